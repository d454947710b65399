/*
 * Shows the user's chosen home-menu icons in fragment 1 and two fixed catalogues in fragments 2
 * (door and household features) and 3 (community features), with each catalogue item checked when
 * its title is already chosen. initData builds all three lists and attaches the fragments before
 * the server icon request, so updateIconData can later append community icons and refresh the
 * fragment it changed. The edit button switches all three fragments between status 0 and 1.
 * Leaving edit mode stores mDataList1 in HomeManager and posts a moreEdit HouseEvent, which
 * HomeFragment answers by reloading its header icons. addItem and removeItem let outside code
 * change the chosen list and the checked marks while editing.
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
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.IconModel;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.activity.CommunityRecruitmentActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireListActivity;
import cn.lorvatix.zhsq.module.more.activity.TelListActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteListActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.MaintainActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorControlActivity;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.utils.DialogUtil;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callback.ResultCallback;

public class AllIconActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * The user's chosen menu, copied from HomeManager; fragment 1 shows it and saving writes it
     * back.
     */
    private List<MenuIconModel> mDataList1 = new ArrayList<>();
    /**
     * Fixed door and household catalogue; its order is the order shown in fragment 2.
     */
    private List<MenuIconModel> dataList2 = new ArrayList<>();
    /**
     * Community catalogue for fragment 3; server icons with a matching path are appended to it.
     */
    private List<MenuIconModel> dataList3 = new ArrayList<>();
    /**
     * Last non-empty icon list from the server, read only by updateIconData.
     */
    private List<IconModel> mIconModelList = new ArrayList<>();

    private IconFragment mFragment1;
    private IconFragment mFragment2;
    private IconFragment mFragment3;

    /**
     * False while browsing; true while editing, when the edit button reads "save".
     */
    boolean isEdit = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_all_icon;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.more_features));
        hideToolbar();
        // Must run before the request below, because its callback uses mFragment2 and mFragment3,
        // which initData creates.
        initData();
        // Icons are requested for the current community id. A null or empty result, including an
        // error, leaves every list as built by initData.
        HomeManager.getInstance().reqIconList(String.valueOf(LoginManager.getInstance().getCommunityInfo().getId()), new ResultCallback<String, List<IconModel>>() {
            @Override
            public void run(String errorInfo, List<IconModel> obj) {
                if (null != obj && obj.size() > 0) {
                    mIconModelList = obj;
                    updateIconData();
                }
            }
        });
    }

    /**
     * Records each catalogue's size, appends matching server icons, then refreshes only a fragment
     * whose list grew. Example: dataList3 holds 4 items and the server sends 3 icons, one of whose
     * paths equals the ren_yuan_guan_huai string, so dataList3 becomes 5, 5 != 4, and fragment 3
     * is refreshed.
     */
    private void updateIconData() {
        int size1 = dataList2.size();
        int size2 = dataList3.size();

        for (IconModel iconModel : mIconModelList) {
            // A model is built for every icon but kept only when its path matches; a matching icon
            // takes the server name and path with the questionnaire image.
            MenuIconModel menuIconModel = new MenuIconModel();
            if (getString(R.string.ren_yuan_guan_huai).equals(iconModel.getPath())) {
                menuIconModel.setTitle(iconModel.getName());
                menuIconModel.setImgRes(R.mipmap.icon_questionnaire);
                menuIconModel.setPath(iconModel.getPath());
                dataList3.add(menuIconModel);
            }
        }

        if (dataList2.size() != size1) {
            mFragment2.setDataList(dataList2);
            mFragment2.notifyDataSetChanged();
        }
        if (dataList3.size() != size2) {
            mFragment3.setDataList(dataList3);
            mFragment3.notifyDataSetChanged();
        }
    }

    /**
     * Copying the manager's list means adding to or removing from the chosen list changes nothing
     * in HomeManager until the user saves.
     */
    private void initData() {
        mDataList1 = new ArrayList<>(HomeManager.getInstance().getMenuIconModelList());

        dataList2.add(new MenuIconModel(getString(R.string.smart_access_control), R.mipmap.icon_znmj));
        dataList2.add(new MenuIconModel(getString(R.string.guest_invitation_new), R.mipmap.icon_fk));
        dataList2.add(new MenuIconModel(getString(R.string.one_click_repair), R.mipmap.icon_yjbx));
        dataList2.add(new MenuIconModel(getString(R.string.guest_invitation), R.mipmap.icon_mskm));
        dataList2.add(new MenuIconModel(getString(R.string.authentication), R.mipmap.icon_home_id_auth));
        dataList2.add(new MenuIconModel(getString(R.string.house_management), R.mipmap.icon_home_fwgl));
        dataList2.add(new MenuIconModel(getString(R.string.family_add), R.mipmap.icon_home_add_family));
        dataList2.add(new MenuIconModel(getString(R.string.resident_review), R.mipmap.icon_home_member_apply));


        dataList3.add(new MenuIconModel(getString(R.string.community_recruitment), R.mipmap.icon_recruitment));
        dataList3.add(new MenuIconModel(getString(R.string.vote), R.mipmap.icon_tou_piao));
        dataList3.add(new MenuIconModel(getString(R.string.questionnaire), R.mipmap.icon_questionnaire));
        dataList3.add(new MenuIconModel(getString(R.string.frequently_used_telephone), R.mipmap.icon_tel));

        // Items are matched by title. A title found in dataList2 skips the dataList3 search, and
        // only the first match in a group is checked. A null title in the chosen list throws a
        // NullPointerException here.
        for (MenuIconModel dataListBean : mDataList1) { //设置已选中的item
            boolean findItem = false;
            for (MenuIconModel menuIconModel : dataList2) {
                if (dataListBean.getTitle().equals(menuIconModel.getTitle())) {
                    menuIconModel.setChecked(true);
                    findItem = true;
                    break;
                }
            }
            if (!findItem) {
                for (MenuIconModel menuIconModel : dataList3) {
                    if (dataListBean.getTitle().equals(menuIconModel.getTitle())) {
                        menuIconModel.setChecked(true);
                        break;
                    }
                }
            }
        }

        // Page type 0 marks the chosen-menu grid; both catalogue grids use page type 1.
        mFragment1 = new IconFragment();
        mFragment1.setPageType(0);
        mFragment1.setDataList(mDataList1);

        mFragment2 = new IconFragment();
        mFragment2.setPageType(1);
        mFragment2.setDataList(dataList2);

        mFragment3 = new IconFragment();
        mFragment3.setPageType(1);
        mFragment3.setDataList(dataList3);

        // Each fragment goes into its own container, fl_1 to fl_3; commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_1, mFragment1)
                .add(R.id.fl_2, mFragment2)
                .add(R.id.fl_3, mFragment3)
                .commit();
    }

    @OnClick({R.id.tv_edit, R.id.btn_left_back, R.id.lin_znmj, R.id.lin_yjbx, R.id.lin_fkyq, R.id.lin_community_recruitment, R.id.lin_vote, R.id.lin_questionnaire, R.id.lin_tel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Saving: every grid returns to status 0 and the edited list is published before
                // the event tells listeners to reload.
                if (isEdit) {
                    isEdit = false;
                    tvEdit.setText(R.string.edit);
                    mFragment1.setStatus(0);
                    mFragment2.setStatus(0);
                    mFragment3.setStatus(0);
                    // Stores the list reference itself, so later changes to mDataList1 are also
                    // seen through HomeManager.
                    HomeManager.getInstance().setMenuIconModelList(mDataList1);
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.moreEdit, null)));
                } else {
                    // Entering edit mode puts every grid into status 1.
                    isEdit = true;
                    tvEdit.setText(R.string.save);
                    mFragment1.setStatus(1);
                    mFragment2.setStatus(1);
                    mFragment3.setStatus(1);
                }
                break;

            case R.id.btn_left_back:
                // Hides the keyboard of whichever activity SytActivityManager reports as current
                // before closing this screen.
                KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
                this.finish();
                break;

            case R.id.lin_znmj://智能门禁
                // Every feature entry below opens its screen only when checkIDAndHouse returns
                // true; otherwise the click does nothing here.
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(SmartDoorActivity.class);
                }
                break;

            case R.id.lin_yjbx://一键报修
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(MaintainActivity.class);
                }
                break;

            case R.id.lin_fkyq://访客邀请
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(VisitorControlActivity.class);
                }
                break;
            case R.id.lin_community_recruitment://小区招募
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(CommunityRecruitmentActivity.class);
                }
                break;
            case R.id.lin_vote://投票
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(VoteListActivity.class);
                }
                break;
            case R.id.lin_questionnaire://问卷
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(QuestionnaireListActivity.class);
                }
                break;
            case R.id.lin_tel://常用电话
                if (HomeManager.getInstance().checkIDAndHouse()) {
                    SytActivityManager.startNew(TelListActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends with no duplicate check, so adding the same item twice shows it twice; the list is
     * handed to fragment 1 again before the refresh.
     */
    public void addItem(MenuIconModel menuIconModel) {
        mDataList1.add(menuIconModel);
        mFragment1.setDataList(mDataList1);
        mFragment1.notifyDataSetChanged();
    }

    /**
     * Clears the checked mark of the catalogue item whose title matches the chosen item at
     * position, searching fragment 2 and then fragment 3 and stopping at the first match.
     * mDataList1 itself is not changed here, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        MenuIconModel chooseIconModel = mDataList1.get(position);
        MenuIconModel iconModel = null;

        List<MenuIconModel> dataList0 = mFragment2.getDataList();
        for (MenuIconModel menuIconModel : dataList0) {
            if (chooseIconModel.getTitle().equals(menuIconModel.getTitle())) {
                iconModel = menuIconModel;
                iconModel.setChecked(false);
                mFragment2.notifyDataSetChanged();
                return;
            }
        }

        List<MenuIconModel> dataList1 = mFragment3.getDataList();
        for (MenuIconModel menuIconModel : dataList1) {
            if (chooseIconModel.getTitle().equals(menuIconModel.getTitle())) {
                iconModel = menuIconModel;
                iconModel.setChecked(false);
                mFragment3.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Shows a fixed "feature not yet available" alert with a single confirm button; neither button
     * nor cancel does anything else.
     */
    public void OtherClick(View view) {
        DialogUtil.alert("功能暂未开放", "确定", new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int which) {
                return true;
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so callers' changes reach what saving stores.
     */
    public List<MenuIconModel> getDataList1() {
        return mDataList1;
    }
}
