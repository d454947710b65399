/*
 * Shows the user's messages in one list that switches among three feeds: property announcements,
 * community activities and key information. Each feed has its own adapter, and all three are built
 * in initViews. The three header images swap which adapter the list uses, and the announcement
 * feed is shown first. Announcement taps open the notice detail screen and activity taps open the
 * activity detail screen. An activity's sign-up button asks for confirmation and calls
 * enterActivity, or sends the user to identity verification when the account has no name. The type
 * field is shared between the tab handler and the message feed's click listener.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.adapter.HomeActivityAdapter;
import cn.lorvatix.zhsq.module.home.adapter.MessageListAdapter;
import cn.lorvatix.zhsq.module.home.adapter.NoticeListAdapter;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import app.listeners.ClickListeners;

import com.renrimex.utils.StringUtils;

import callback.ResultCallback;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.lv_message)
    GpListView lv_message;

    @BindView(R.id.tv_message_title)
    TextView tv_message_title;

    NoticeListAdapter noticeListAdapter;
    HomeActivityAdapter homeActivityAdapter;
    MessageListAdapter messageListAdapter;
    /**
     * Starts at 0 and is only ever set to 2, by the key-information tab; nothing sets it back, so
     * once that tab is chosen it stays 2 for the life of the activity.
     */
    private int type=0;

    @OnClick({R.id.img_wygg, R.id.img_sqgg, R.id.img_ysxx})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.img_wygg:
                tv_message_title.setText(R.string.property_announcement);
                lv_message.setAdapter(noticeListAdapter);
                // Each switch calls refresh so the newly attached adapter loads its data.
                lv_message.refresh();
                break;
            case R.id.img_sqgg:
                tv_message_title.setText(R.string.community_activity);
                lv_message.setAdapter(homeActivityAdapter);
                lv_message.refresh();
                break;
            case R.id.img_ysxx:
                // This branch passes type to the adapter instead of calling refresh on the list.
                type = 2;
                tv_message_title.setText(R.string.key_information);
                lv_message.setAdapter(messageListAdapter);
                messageListAdapter.setType(type);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.my_message));

        // All three adapters must exist before OnClick can swap them in, so they are built here
        // before the first setAdapter.
        initNotice();
        initHomeActive();
        initMessages();

        lv_message.setAdapter(noticeListAdapter);
        lv_message.refresh();
    }

    private void initNotice() {
        noticeListAdapter = new NoticeListAdapter();
        noticeListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<NoticeInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean successful) {

            }

            @Override
            public void onClick(NoticeInfoModel data) {
                // The whole model is passed as the "noticeInfoModel" extra, the key
                // NoticeDetailActivity reads it back under.
                SytActivityManager.startNew(NoticeDetailActivity.class, "noticeInfoModel", data);
            }

            @Override
            public void onLongClick(final NoticeInfoModel data) {

            }

            @Override
            public void onCmd(int button, NoticeInfoModel data) {

            }
        });
    }

    private void initHomeActive() {
        homeActivityAdapter = new HomeActivityAdapter();
        homeActivityAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ActivityInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean successful) {

            }

            @Override
            public void onClick(ActivityInfoModel data) {
                // Only the id is passed, converted to a string by concatenation; for example, id
                // 17 becomes "17".
                SytActivityManager.startNew(ActivityDetailActivity.class, "id", data.getId() + "");
            }

            @Override
            public void onLongClick(final ActivityInfoModel data) {

            }

            @Override
            public void onCmd(int button, ActivityInfoModel data) {

            }
        });
        // Sign-up uses a separate listener from the row click above: the row opens details, and
        // this one registers.
        homeActivityAdapter.setOnSingleClickLitener(new ClickListeners.SingleClickListener<ActivityInfoModel>() {
            @Override
            public void onSingleClick(final ActivityInfoModel data) {
                // A blank account name counts as unverified identity, so the dialog offers
                // verification instead of sign-up, and button 2 opens MyIDAuthActivity.
                if (StringUtils.isBlank(LoginManager.getInstance().getAccount().getName())) {
                    DialogUtil.alert(getString(R.string.identity_verification_not_completed),
                            getString(R.string.cancel),
                            getString(R.string.go_to_certification),
                            new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dialog, int buttonID) {
                                    if (2 == buttonID) {
                                        SytActivityManager.startNew(MyIDAuthActivity.class);
                                    }
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            });
                } else {
                    DialogUtil.alert(getString(R.string.confirm_registration),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dialog, int buttonID) {
                                    if (2 == buttonID) {
                                        enterActivity(data.getId() + "");
                                    }
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            });
                }
            }
        });
    }

    private void initMessages() {
        // type is still 0 here because initViews runs before any tab tap; the adapter is told 2
        // later through setType.
        messageListAdapter = new MessageListAdapter(type);
        messageListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<NoticeInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean successful) {

            }

            @Override
            public void onClick(NoticeInfoModel data) {
                // Message details open only while type is not 2, so after the key-information tab
                // has been picked, taps on message rows do nothing.
                if(type != 2){
                    SytActivityManager.startNew(NoticeDetailActivity.class, "noticeInfoModel", data);
                }
            }

            @Override
            public void onLongClick(NoticeInfoModel data) {

            }

            @Override
            public void onCmd(int button, NoticeInfoModel data) {

            }
        });
    }

    private void enterActivity(String activityId) {
        showWaiting(null);
        // A null first callback argument means the sign-up succeeded; otherwise it is the error
        // text to toast.
        HomeManager.getInstance().enterActivity(activityId, new ResultCallback<String, String>() {
            @Override
            public void run(String rc, String s) {
                hideWaiting();
                if (rc == null) {
                    ToastUtil.show(getString(R.string.sign_up_successfully));
                    // Reloads whichever feed adapter the list holds at that moment.
                    lv_message.refresh();
                } else {
                    ToastUtil.show(rc);
                }
            }
        });
    }
}
