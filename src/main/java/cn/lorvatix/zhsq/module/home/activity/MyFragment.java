/*
 * Builds the personal page: two shadowed panels, a six-row menu in a TemplateListView, and a
 * header filled from LoginManager each time the fragment resumes. Menu rows are created in onLoad
 * from the items list. A row tap goes to onClick(int), which routes by the row's icon resource.
 * Header taps arrive through onClick(View), which MyFragment_ViewBinding wires up. The family,
 * resident-review and smart-door routes pass through HomeManager.checkIDAndHouse() first, while
 * the home-info panel asks for identity verification when the account has no name.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseFragment;
import cn.lorvatix.zhsq.common.MenuItem;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.TemplateClickableItem;
import cn.lorvatix.zhsq.control.TemplateListView;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.model.UserInfoModel;
import cn.lorvatix.zhsq.module.my.activity.AccountInfoActivity;
import cn.lorvatix.zhsq.module.my.activity.HelpActivity;
import cn.lorvatix.zhsq.module.my.activity.IDAuthActivity;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.my.activity.ServiceCenterActivity;
import cn.lorvatix.zhsq.module.my.activity.SettingActivity;
import cn.lorvatix.zhsq.module.my.activity.ShareActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.utils.CleanMessageUtil;
import cn.lorvatix.zhsq.utils.DialogUtil;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    /**
     * Menu rows in display order; rebuilt on each onLoad and read by position in the list adapter
     * and in onClick(int).
     */
    private List<MenuItem> items;

    @BindView(R.id.lin_mid)
    LinearLayout lin_mid;
    @BindView(R.id.tv_id_auth)
    TextView tv_id_auth;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_my_house_count)
    TextView tv_my_house_count;
    @BindView(R.id.user_hear)
    MyImageView user_hear;

    @BindView(R.id.lin_my_home_info)
    LinearLayout lin_my_home_info;

    @BindView(R.id.template_list_view)
    TemplateListView templateListView;
    @BindView(R.id.view_status)
    View view_status;

    /**
     * Profile shown in the header, reread in onResume.
     */
    UserInfoModel personalData;

    /**
     * The icon resource of each row is also its routing key in onClick(int), so rows need distinct
     * icons to open different screens.
     */
    private void initData(){
        items=new ArrayList<MenuItem>();
        items.clear();
        items.add(new MenuItem(R.mipmap.icno_my_family,getString(R.string.my_family_members)));

        items.add(new MenuItem(R.mipmap.icno_my_mjgl,getString(R.string.resident_review)));
        items.add(new MenuItem(R.mipmap.icno_my_kf,getString(R.string.service_center)));
        items.add(new MenuItem(R.mipmap.icno_my_help,getString(R.string.description_and_help)));
        items.add(new MenuItem(R.mipmap.icno_my_share,getString(R.string.share)));
        items.add(new MenuItem(R.mipmap.icno_my_setting,getString(R.string.settings)));
    }

    private void onClick(int position){
        // Switching on the icon instead of the position keeps routing right if rows are reordered;
        // an icon with no case does nothing.
        switch (items.get(position).iconResource){
            case R.mipmap.icno_my_family:
                if (HomeManager.getInstance().checkIDAndHouse()){
                    SytActivityManager.startNew(MyFamilyActivity.class);
                }
                break;
            case R.mipmap.icno_my_kf:
                SytActivityManager.startNew(ServiceCenterActivity.class);
                break;
            case R.mipmap.icno_my_setting://设置
                SytActivityManager.startNew(SettingActivity.class);
                break;
            case R.mipmap.icno_my_help://使用帮助
                SytActivityManager.startNew(HelpActivity.class);
                break;
            case R.mipmap.icno_my_share:
                SytActivityManager.startNew(ShareActivity.class);
                break;
            case R.mipmap.icno_my_mjgl:
                if (HomeManager.getInstance().checkIDAndHouse()){
                    SytActivityManager.startNew(MemberAuditingActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoad() {

        // Gives lin_mid a white background and a translucent black shadow; the sizes are converted
        // from dp so they scale with screen density.
        ShadowDrawable.setShadowDrawable(lin_mid,
                new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")
                        , Color.parseColor("#FFFFFFFF")}, UIUtil.dp2px(50),
                Color.parseColor("#30000000"), UIUtil.dp2px(10),
                0, UIUtil.dp2px(5));

        // The home-info panel uses the same call, with a blue fill and a translucent shadow of the
        // same blue.
        ShadowDrawable.setShadowDrawable(lin_my_home_info, new int[]{Color.parseColor("#2196F5"), Color.parseColor("#2196F5"), Color.parseColor
                        ("#2196F5")
                        , Color.parseColor("#2196F5")}, UIUtil.dp2px(5),
                Color.parseColor("#602196F5"), UIUtil.dp2px(10),
                0, UIUtil.dp2px(5));
        // items must exist before the adapter below is asked for row heights and views.
        initData();

        templateListView.setAdapter(new TemplateListView.TemplateListViewAdapter() {

            @Override
            public int itemHeight(int position) {
                // Rows with either of these two titles are 55dp tall, and every other row is 50dp.
                if (items.get(position).title.equals(getString(R.string.account_information))){
                    return UIUtil.dp2px(55);
                }
                if (items.get(position).title.equals(getString(R.string.clean_cache_data))){
                    return UIUtil.dp2px(55);
                }
                return UIUtil.dp2px(50);
            }

            @Override
            public View getItem(int position) {
                MenuItem menuItem=items.get(position);
                // A new row view is built on every call, so settings such as the message marker or
                // line height never carry over between rows.
                TemplateClickableItem item = new TemplateClickableItem(UIUtil.getContext(), null);
                // Rows with a positive hasMessage show a message marker.
                if (menuItem.hasMessage>0)
                    item.isShowMessage(true);
                if (menuItem.title.equals(getString(R.string.account_information))){
                    item.setLineHeight(5);
                }
                if (menuItem.title.equals(getString(R.string.clean_cache_data))){
                    item.setLineHeight(5);
                    // The clean-cache row shows the current total cache size on its right.
                    item.setRightContent(CleanMessageUtil.getTotalCacheSize(getActivity()));
                }
                item.setProperty(menuItem.iconResource, menuItem.title, true,true);
                return item;
            }
            @Override
            public void onClick(int position) {
                // Qualified with MyFragment.this because a bare onClick(position) here would
                // resolve to this adapter method and call itself without end.
                MyFragment.this.onClick(position);
            }

            @Override
            public boolean clickable(int position) {
                // Every row accepts taps.
                return true;
            }
        });
        // The row count comes from items, matching the positions that the adapter methods index.
        templateListView.setCount(items.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status-bar spacer is sized on every resume to the device's status bar height.
        UIUtil.setViewHeight(view_status, UIUtil.getStatusBarHeight(getActivity()));
        // Header fields are reread on every resume, so changes made in other screens show when the
        // user returns.
        personalData=LoginManager.getInstance().getPersonalData();
        // Nothing is cached until the first profile reply; the account holds the same fields.
        if (personalData == null) personalData = LoginManager.getInstance().getAccount();
        // Shows a placeholder when there is no nickname; the description falls back to the login
        // phone when the intro is empty.
        String nick_name=StringUtil.isEmpty(personalData.getNickName())?getString(R.string.no_nickname):personalData.getNickName();
        tv_user_name.setText(nick_name);
        tv_desc.setText(StringUtil.isEmpty(personalData.getIntro())?LoginManager.getInstance().getLoginPhone():personalData.getIntro());
        user_hear.setSize(70);
        // Loads the portrait URL into the round avatar at size 70.
        user_hear.setCircleUrlRound(personalData.getPortrait());

        // An empty house name means no verified house; otherwise the count text is the verified
        // text, then the count, then the place text, so a count of 2 puts 2 between the two
        // strings.
        if (StringUtil.isEmpty(LoginManager.getInstance().getMyHouseInfo().getName())){
            tv_house_name.setText(R.string.no_certified_houses);
            tv_my_house_count.setText(R.string.not_certified);
        }else {
            tv_house_name.setText(LoginManager.getInstance().getMyHouseInfo().getName());
            tv_my_house_count.setText(getString(R.string.verified)+LoginManager.getInstance().getMyHouseCount()+getString(R.string.place));
        }

    }

    /**
     * Bound to four header views by MyFragment_ViewBinding, and each id routes to one screen.
     */
    @OnClick({R.id.tv_id_auth, R.id.tv_smart_door, R.id.lin_my_home_info, R.id.lin_my_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_id_auth:
                SytActivityManager.startNew(IDAuthActivity.class);
                break;
            case R.id.tv_smart_door:
                if (HomeManager.getInstance().checkIDAndHouse()){
                    SytActivityManager.startNew(SmartDoorActivity.class);
                }
                break;
            case R.id.lin_my_home_info:
                // Same empty-name test as the house_management icon in IconFragment: without a
                // name, a dialog appears whose button 2 opens MyIDAuthActivity; with a name, the
                // house screen opens directly.
                if (StringUtil.isEmpty(LoginManager.getInstance().getAccount().getName())) {//不证
                    DialogUtil.alert(getString(R.string.identity_verification_not_completed), getString(R.string.cancel), getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int buttonId) {
                            if (2 == buttonId) {
                                SytActivityManager.startNew(MyIDAuthActivity.class);
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                } else {//证
                    SytActivityManager.startNew(MyHouseActivity.class);
                }
                break;
            case R.id.lin_my_info:
                // Falls into default, which only breaks.
                SytActivityManager.startNew(AccountInfoActivity.class);
            default:
                break;
        }



    }
}
