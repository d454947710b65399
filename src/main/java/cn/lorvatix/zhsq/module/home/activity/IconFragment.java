/*
 * Shows a four-column grid of menu icons and handles taps in one of two modes held in mStatus. In
 * mode 0 a tap runs toNext, which records the choice with HomeManager and then matches the icon's
 * title against string resources to open a screen, most of them only after
 * HomeManager.checkIDAndHouse() passes. In mode 1 the host AllIconActivity edits a selection: on
 * page type 0 a tap removes the icon, and on any other page type it adds the icon unless the host
 * already holds seven or more. setDataList and setPageType must run before onLoad builds the
 * adapter, and setStatus must run after it.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseFragment;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.adapter.IconAdapter;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.activity.CommunityRecruitmentActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireListActivity;
import cn.lorvatix.zhsq.module.more.activity.TelListActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteListActivity;
import cn.lorvatix.zhsq.module.my.activity.IDAuthActivity;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.MaintainActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorControlActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorControlNewActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.AddFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.utils.ClickUtils;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

/**
 * Registered as the adapter's item click listener in onLoad, so every grid tap arrives in
 * onItemClick.
 */
public class IconFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    //0  正常显示  1  修改状态
    private int mStatus = 0;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Passed to the adapter in onLoad and indexed by adapter position in onItemClick, so replacing
     * it after onLoad through setDataList leaves the adapter holding the earlier list.
     */
    private List<MenuIconModel> mDataList = new ArrayList<>();
    private IconAdapter mAdapter;
    /**
     * Chooses the edit behaviour in onItemClick: 0 removes on tap and any other value adds on tap;
     * it is also handed to the adapter once, in onLoad.
     */
    private int mPageType;

    /**
     * Host screen, cast on the first edit-mode tap; the cast throws ClassCastException if the
     * fragment sits in any other activity.
     */
    private AllIconActivity mActivity;

    @Override
    protected int getContentView() {
        return R.layout.fragment_icon;
    }

    @Override
    protected void onLoad() {
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Page type and list are read only here, so their setters must run first; the mode is
        // pushed again later by setStatus.
        mAdapter = new IconAdapter(mPageType, mStatus, mDataList);
        mAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mAdapter);
    }

    public List<MenuIconModel> getDataList() {
        return mDataList;
    }

    /**
     * Replaces only this fragment's field; see mDataList for why this belongs before onLoad.
     */
    public void setDataList(List<MenuIconModel> dataList) {
        mDataList = dataList;
    }

    public void setPageType(int type) {
        mPageType = type;
    }

    public void setStatus(int status) {
        mStatus = status;
        // mAdapter is created in onLoad, so calling setStatus earlier throws NullPointerException;
        // updating both keeps click handling and the adapter in the same mode.
        mAdapter.setStatus(status);
    }

    /**
     * Uses the title when the path is empty, otherwise the path. The result is only matched
     * against the final fallback.
     */
    private String getPathOrTitle(MenuIconModel model){
        String pathString = "";
        if(StringUtils.isEmpty(model.getPath())){
            pathString = model.getTitle();
        }else {
            pathString = model.getPath();
        }
        return pathString;
    }
    /**
     * Handles a normal-mode tap: the title tests run top to bottom, and the first one that matches
     * handles the tap and returns.
     */
    private void toNext(MenuIconModel model) {
        // A tap that ClickUtils rejects as a quick repeat does nothing, not even the choice record
        // below.
        if (!ClickUtils.isNoDoubleClick()) {
            return;
        }
        //addIconChoice
        HomeManager.getInstance().addIconChoice(String.valueOf(LoginManager.getInstance().getCommunityInfo().getId()),model.getTitle(),new ResultCallback<String, String>() {
            // The reply to addIconChoice is discarded, and the record is sent before any gate
            // below, so it is made even when the tap opens nothing.
            @Override
            public void run(String s, String s2) {

            }
        });
        // A gated branch starts its screen only when checkIDAndHouse() returns true; on false it
        // still returns, so a failed check never reaches the AllIconActivity fallback at the end.
        if (model.getTitle().equals(getString(R.string.smart_access_control))) {
            //智能门禁
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(SmartDoorActivity.class);
            }
            return;
        }

        if (model.getTitle().equals(getString(R.string.guest_invitation_new))){
            //智能访客
            if (HomeManager.getInstance().checkIDAndHouse()) {
                // Besides the identity and house check, the community must report getJointHik()
                // equal to 1; any other value shows a toast instead of opening the screen.
                if (LoginManager.getInstance().getMyOrganizationInfo().getJointHik()==1){
                    SytActivityManager.startNew(VisitorControlNewActivity.class);
                }else {
                    ToastUtil.show("当前小区暂未开通此功能");
                }

            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.guest_invitation))) {
            //访客邀请
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(VisitorControlActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.one_click_repair))) {
            //一键报修
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(MaintainActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.authentication))) {
            //身份认证
            SytActivityManager.startNew(IDAuthActivity.class);
            return;
        }
        if (model.getTitle().equals(getString(R.string.house_management))) {
            // An empty account name is taken as identity not verified; instead of the house
            // screen, a dialog offers to go to certification.
            if (!StringUtil.isEmpty(LoginManager.getInstance().getAccount().getName())) {//证
                //我家
                SytActivityManager.startNew(MyHouseActivity.class);
            } else {//不证
                DialogUtil.alert(getString(R.string.identity_verification_not_completed), getString(R.string.cancel), getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int buttonId) {
                        // Only button id 2 starts MyIDAuthActivity; any other id starts nothing.
                        if (2 == buttonId) {
                            SytActivityManager.startNew(MyIDAuthActivity.class);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.family_add))) {
            //添加亲友
            if (HomeManager.getInstance().checkIDAndHouse()) {
                // Passes the extra fromHome=true to AddFamilyActivity.
                SytActivityManager.startNew(AddFamilyActivity.class, "fromHome", true);
            }
            return;
        }

        if (model.getTitle().equals(getString(R.string.resident_review))) {
            //人员审核
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(MemberAuditingActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.community_recruitment))) {
            //招募
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(CommunityRecruitmentActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.vote))) {
            //投票
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(VoteListActivity.class);
            }
            return;
        }

        if (model.getTitle().equals(getString(R.string.questionnaire))) {
            //问卷调查
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(QuestionnaireListActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.frequently_used_telephone))) {
            //常用电话
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }
            return;
        }
        if (model.getTitle().equals(getString(R.string.suggestions))) {
            //投诉建议
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }
        if (model.getTitle().equals(getString(R.string.uncivilized_report))) {
            //不文明举报
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }
        if (model.getTitle().equals(getString(R.string.community_publicity))) {
            //社区公示
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }
        if (model.getTitle().equals(getString(R.string.role_model))) {
            //榜样风采
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }
        if (model.getTitle().equals(getString(R.string.community_exposure_platform))) {
            //小区曝光台
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }

        if (model.getTitle().equals(getString(R.string.community_news))) {
            //小区资讯
            if (HomeManager.getInstance().checkIDAndHouse()) {
                SytActivityManager.startNew(TelListActivity.class);
            }

            return;
        }

        // Only this last test uses getPathOrTitle: when the path, or the title if the path is
        // empty, equals the ren_yuan_guan_huai string, the gate is checked but nothing opens. Any
        // icon not matched anywhere opens AllIconActivity; for example, an icon with an empty path
        // and an unmatched title goes there unless that title equals ren_yuan_guan_huai.
        if (getPathOrTitle(model).equals(getString(R.string.ren_yuan_guan_huai))) {
            //人员关怀
            HomeManager.getInstance().checkIDAndHouse();
        } else {
            SytActivityManager.startNew(AllIconActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Mode 0 navigates, mode 1 edits, and any other mode ignores the tap.
        if (mStatus == 0) {
            //正常模式
            toNext(mDataList.get(position));
        } else if (mStatus == 1) {
            //修改模式
            if (mActivity == null) {
                mActivity = (AllIconActivity) getActivity();
            }
            if (mPageType == 0) {//上面显示
                // The host is given the position before the local list shrinks, and the adapter is
                // notified last so its removal matches the updated list.
                mActivity.removeItem(position);
                mDataList.remove(position);
                mAdapter.notifyItemRemoved(position);
            } else {//下面显示
                // The limit is checked before the checked state, so once the host's getDataList1()
                // holds 7 or more, even an already checked icon shows the toast; with 6, an
                // unchecked icon is added.
                if (mActivity.getDataList1().size() >= 7 ) {
                    ToastUtil.show(getString(R.string.can_choose_at_most_));
                } else {
                    // An icon already checked is not added again, so repeated taps on the same
                    // icon add it once.
                    if(mDataList.get(position).getChecked()){
                        return;
                    }
                    mActivity.addItem(mDataList.get(position));
                    // Marking the model checked arms the guard above for later taps, and only this
                    // cell is redrawn.
                    mDataList.get(position).setChecked(true);
                    mAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Redraws every cell; like setStatus, it needs onLoad to have created the adapter.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }
}
