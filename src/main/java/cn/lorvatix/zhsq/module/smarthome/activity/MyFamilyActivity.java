/*
 * Lists the user's family members, switching between an empty layout and the list after each load.
 * The first click on an item asks for confirmation and then deletes that member through
 * MyHomeManager, reloading the list afterwards. A plain item click opens that member's details,
 * and both add buttons open the add-family screen. The activity subscribes to MyHomeManager's
 * event bus from initViews until onDestroy. An addFamily event, or the "showDialog" intent extra,
 * sets a flag that makes the next onResume show a prompt offering to open the new member's
 * details.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialog;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.MyFamilyAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import app.listeners.ClickListeners;

import com.renrimex.data.EventBus;

import callback.ResultCallback;

/**
 * 我的家人
 */
public class MyFamilyActivity extends BaseActivity {

    @BindView(R.id.lv_family)
    GpListView lv_family;

    @BindView(R.id.lin_no_family)
    LinearLayout lin_no_family;

    @BindView(R.id.lin_family)
    LinearLayout lin_family;

    AlertDialog alertDialog;

    MyFamilyAdapter myFamilyAdapter;

    /**
     * Set by the intent extra or an addFamily event, and cleared by showDialog so each trigger
     * shows the prompt only once.
     */
    private boolean bShowDialog = false;

    /**
     * The member the prompt will open; it comes from the intent or from the latest addFamily
     * event.
     */
    private MemberInfoModel mMemberInfoModel;

    /**
     * Shows a waiting indicator, removes the member, and on success shows a toast and reloads the
     * list; on failure it only hides the indicator.
     */
    private void deleteFamily(String personId) {
        showWaiting(null);
        MyHomeManager.getInstance().deleteFamily(personId + "", new ResultCallback<String, String>() {
            @Override
            public void run(String ex, String result) {
                hideWaiting();
                if (ex == null) {
                    ToastUtil.show(getString(R.string.successfully_deleted));
                    lv_family.refresh();

                }
            }
        });
    }


    private void addSubscriber() {
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Handles only events whose type is addFamily and ignores all others. The event data is cast
     * to MemberInfoModel, so that event must carry one.
     */
    @EventBus.Subscribe
    private void onEvent(HouseEvent hostEvent) {
        if (hostEvent.getArg().eventType == MyHomeManager.addFamily) {
            bShowDialog = true;
            mMemberInfoModel = (MemberInfoModel) hostEvent.getArg().data;

        }
    }

    /**
     * Created when the activity is built, so its messages are handled on the main thread. Only
     * message 1 is acted on, and it shows the prompt.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showDialog();
            }
        }
    };

    private void showDialog() {
        // The flag is reset before the dialog opens, so a later onResume does not show it again.
        bShowDialog = false;
        alertDialog = DialogUtil.alert(
                getString(R.string.alert_add_family_suc),
                getString(R.string.cancel),
                getString(R.string.go_add),
                new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dlg, int which) {
                        if (which == 2) {
                            // Index 2 is the "go add" button; it opens the details of the stored
                            // member.
                            SytActivityManager.startNew(FamilyDetailActivity.class,"memberInfoModel",mMemberInfoModel);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });


    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration must come before any addFamily event can arrive; onDestroy removes it
        // again.
        addSubscriber();
        setTitle(getString(R.string.family_list));

        bShowDialog = getIntent().getBooleanExtra("showDialog", false);
        mMemberInfoModel = (MemberInfoModel) getIntent().getSerializableExtra("memberInfoModel");
        myFamilyAdapter = new MyFamilyAdapter();
        // On the first click, a confirmation dialog is shown before the member is deleted.
        myFamilyAdapter.setOnDoubleClickLitener(new ClickListeners.DualClickListener<MemberInfoModel>() {
            @Override
            public void onFirstClick(final MemberInfoModel element, int position) {
                DialogUtil.alert(
                        getString(R.string.confirm_delete),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dlg, int which) {
                                if (which == 2) {
                                    // The member's own id is passed as the person id to delete.
                                    deleteFamily(element.getId() + "");
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
            }

            @Override
            public void onSecondClick(MemberInfoModel element, int position) {

            }
        });
        myFamilyAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<MemberInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean ok) {
                // The layout is chosen by the current data count alone, whatever ok says: zero
                // items shows the empty layout, otherwise the list.
                if (myFamilyAdapter.getData().size() == 0) {
                    lin_no_family.setVisibility(View.VISIBLE);
                    lin_family.setVisibility(View.GONE);
                }else{
                    lin_family.setVisibility(View.VISIBLE);
                    lin_no_family.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(MemberInfoModel element) {
                SytActivityManager.startNew(FamilyDetailActivity.class,"memberInfoModel",element);
            }

            @Override
            public void onLongClick(MemberInfoModel element) {

            }

            @Override
            public void onCmd(int actionId, MemberInfoModel element) {

            }
        });
        lv_family.setAdapter(myFamilyAdapter);
    }

    @OnClick({R.id.btn_add_family, R.id.btn_add_family1})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both add buttons lead to the same screen.
            case R.id.btn_add_family1:
            case R.id.btn_add_family:
                SytActivityManager.startNew(AddFamilyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this finished activity.
        removeSubscriber();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is refreshed on every resume. If the flag is set, message 1 is posted after 500
        // ms to show the prompt.
        lv_family.refresh();
        if (bShowDialog) {
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }
}
