/*
 * Lists the questionnaires of the logged-in user's organization, and a tap opens
 * QuestionnaireActivity with the item's id and a finished flag. The activity registers on
 * MoreManager's event bus in initViews and unregisters in onDestroy. While registered, a
 * questionnaireComplete event refreshes the list, so a submission made in QuestionnaireActivity
 * shows up here.
 */
package cn.lorvatix.zhsq.module.more.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.adapter.QuestionnaireListAdapter;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireListModel;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;

import com.renrimex.data.EventBus;

public class QuestionnaireListActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    GpListView lv_list;
    QuestionnaireListAdapter mAdapter;

    private void addSubscriber() {
        MoreManager.getInstance().getEventBus().register(this);
    }

    /**
     * Found by the bus through this annotation even though it is private; it ignores every
     * HouseEvent type except questionnaireComplete.
     */
    @EventBus.Subscribe
    private void onEvent(HouseEvent event) {

        if (event.getArg().eventType == MyHomeManager.questionnaireComplete) {
            lv_list.refresh();
        }
    }

    private void removeSubscriber() {
        MoreManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration happens before the first load, so a completion event from this point on
        // triggers a refresh.
        addSubscriber();
        setTitle(getString(R.string.questionnaire));
        // Turns the organization id into a string by concatenating it with an empty string; this
        // line throws if getMyOrganizationInfo returns null.
        mAdapter = new QuestionnaireListAdapter("" + LoginManager.getInstance().getMyOrganizationInfo().getId());

        mAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<QuestionnaireListModel>() {
            @Override
            public void onClick(final QuestionnaireListModel model) {
                // Status 2 sets finished to true, so QuestionnaireActivity opens read-only and
                // without its submit button.
                SytActivityManager.startNew(QuestionnaireActivity.class,"id",String.valueOf(model.getId()),"finished",model.getStatus() == 2);
            }

            @Override
            public void onLongClick(QuestionnaireListModel questionnaireListModel) {

            }

            @Override
            public void onCmd(int cmd, QuestionnaireListModel model) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean newData) {

            }
        });
        lv_list.setAdapter(mAdapter);
        lv_list.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering removes the bus's reference to this activity, so later events no longer
        // reach a destroyed screen.
        removeSubscriber();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_questionnaire_list;
    }
}
