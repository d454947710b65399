/*
 * Builds the home screen header: a shortcut icon grid, an auto-playing banner and a one-line
 * notice strip with a link to the full notice list. When the base view loads, onLoad builds the
 * icons into an IconFragment placed in R.id.fl_more, sets up the banner, then fetches notices.
 * refresh repeats only the notice fetch. The request answers through a callback that stores the
 * list in noticeInfoModels and redraws the strip, whose TextView is looked up in initViews and so
 * is null-checked. Icon taps are routed by comparing each item's title to localized strings, and
 * most targets open only after HomeManager's ID-and-house check passes.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.recyclerbanner.RecyclerViewBannerNormal;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.activity.AllIconActivity;
import cn.lorvatix.zhsq.module.home.activity.IconFragment;
import cn.lorvatix.zhsq.module.home.activity.NoticeDetailActivity;
import cn.lorvatix.zhsq.module.home.activity.NoticeListActivity;
import cn.lorvatix.zhsq.module.home.adapter.RecyclerAdapter;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.IDAuthActivity;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.MaintainActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorControlActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.AddFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.utils.ClickUtils;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.example.library.banner.RecyclerViewBannerBase;
import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ResultCallback;

public class HomeHeaderView extends BaseView implements View.OnClickListener {
    @BindView(R.id.banner)
    RecyclerViewBannerNormal banner;
    @BindView(R.id.view_recycler)
    RecyclerView viewRecycler;
    /**
     * Built by getAllIcoList and read again by position inside its click listener, so item order
     * must match what the adapter shows.
     */
    private List<MenuIconModel> meun_list;
    /**
     * Kept for string lookups, the layout manager and dialogs; titles are compared against strings
     * read through it, so it must be set before any tap arrives.
     */
    private Context context;
    /**
     * Replaced by a new IconFragment each time getAllIcoList0 runs; the earlier instance is
     * dropped from this field.
     */
    private IconFragment mFragment1;
    /**
     * Supplied by the host through the constructor; getAllIcoList0 uses it to place the icon
     * fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Takes a FragmentManager besides the usual view arguments because the shortcut grid built in
     * onLoad is shown as a fragment, not inside this view's own RecyclerView.
     */
    public HomeHeaderView(Context context, FragmentManager fragmentManager, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }


    /**
     * Fills viewRecycler with a fixed eight-entry menu, the more-features item last, and wires
     * each tap to the screen matching that entry's title.
     */
    private void getAllIcoList() {
        meun_list = new ArrayList<>();
        meun_list.add(new MenuIconModel(context.getString(R.string.smart_access_control), R.mipmap.icon_znmj));
        meun_list.add(new MenuIconModel(context.getString(R.string.guest_invitation), R.mipmap.icon_fk));
        meun_list.add(new MenuIconModel(context.getString(R.string.one_click_repair), R.mipmap.icon_yjbx));
        meun_list.add(new MenuIconModel(context.getString(R.string.authentication), R.mipmap.icon_home_id_auth));
        meun_list.add(new MenuIconModel(context.getString(R.string.house_management), R.mipmap.icon_home_fwgl));
        meun_list.add(new MenuIconModel(context.getString(R.string.family_add), R.mipmap.icon_home_add_family));
        meun_list.add(new MenuIconModel(context.getString(R.string.resident_review), R.mipmap.icon_home_member_apply));
        meun_list.add(new MenuIconModel(context.getString(R.string.more_features), R.mipmap.icon_more));

        // With four columns the eight entries lay out as two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        viewRecycler.setLayoutManager(manager);//设置为一个4列的纵向网格布局
        adapter = new RecyclerAdapter(context, meun_list);
        viewRecycler.setAdapter(adapter);
        adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The model is read before the double-click guard, which then drops a tap that
                // follows too soon after the previous one.
                MenuIconModel model = meun_list.get(position);
                if (!ClickUtils.isNoDoubleClick()) {
                    return;
                }
                // Dispatch is by title text, so renaming a string resource or adding a menu entry
                // with a new title needs a matching branch here; any unmatched title falls to the
                // final else and opens the all-icons screen.
                if (model.getTitle().equals(context.getString(R.string.smart_access_control))) {
                    //智能门禁
                    if (HomeManager.getInstance().checkIDAndHouse()) {
                        // Starts the screen only when checkIDAndHouse returns true; otherwise this
                        // branch starts nothing.
                        SytActivityManager.startNew(SmartDoorActivity.class);
                    }
                } else if (model.getTitle().equals(context.getString(R.string.guest_invitation))) {
                    //访客控
                    if (HomeManager.getInstance().checkIDAndHouse()) {
                        SytActivityManager.startNew(VisitorControlActivity.class);
                    }
                } else if (model.getTitle().equals(context.getString(R.string.one_click_repair))) {
                    //一键报修
                    if (HomeManager.getInstance().checkIDAndHouse()) {
                        SytActivityManager.startNew(MaintainActivity.class);
                    }
                } else if (model.getTitle().equals(context.getString(R.string.authentication))) {
                    //身份认证
                    SytActivityManager.startNew(IDAuthActivity.class);
                }  else if (model.getTitle().equals(context.getString(R.string.house_management))) {
                    //房屋管理
                    if (StringUtils.isBlank(LoginManager.getInstance().getAccount().getName())) {
                        // House management checks only that the account name is not blank, not the
                        // ID-and-house check used by the other branches; a blank name shows this
                        // prompt instead of opening the house screen.
                        DialogUtil.alert(context.getString(R.string.identity_verification_not_completed), context.getString(R.string.cancel), context.getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                // Only button index 2 starts the certification screen; any other
                                // index starts nothing.
                                if (which == 2) {
                                    // 去认证
                                    SytActivityManager.startNew(MyIDAuthActivity.class);
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
                    } else {
                        // 已实名认证
                        SytActivityManager.startNew(MyHouseActivity.class);
                    }
                } else if (model.getTitle().equals(context.getString(R.string.family_add))) {
                    //添加家属
                    if (HomeManager.getInstance().checkIDAndHouse()) {
                        // The only branch here that passes an extra to the started screen.
                        SytActivityManager.startNew(AddFamilyActivity.class, "fromHome", true);
                    }
                } else if (model.getTitle().equals(context.getString(R.string.resident_review))) {
                    //居民审核
                    if (HomeManager.getInstance().checkIDAndHouse()) {
                        SytActivityManager.startNew(MemberAuditingActivity.class);
                    }
                } else {
                    //更多功能
                    SytActivityManager.startNew(AllIconActivity.class);
                }
            }

            @Override
            public void onEditClick(View view, int position) {

            }
        });
    }

    RecyclerAdapter adapter;
    /**
     * Looked up by id in initViews rather than bound, so it stays null if the layout lacks that
     * id, and initNotice then leaves the strip alone.
     */
    TextView tv_notice_title1;
    /**
     * Starts empty so initNotice can run before any response and show the placeholder text.
     */
    List<NoticeInfoModel> noticeInfoModels = new ArrayList<>();


    /**
     * 获取公告列表
     */
    private void getList() {
        // The community id is turned into a string by concatenation before the request is sent.
        HomeManager.getInstance().getNoticeList("1", "10"
                , LoginManager.getInstance().getCommunityInfo().getId() + "", new ResultCallback<String, List<NoticeInfoModel>>() {
            @Override
            public void run(String error, List<NoticeInfoModel> result) {
                // On error the previous list is kept and initNotice still runs, so the strip shows
                // the last loaded notices or the placeholder.
                if (error == null) {
                    noticeInfoModels = result;
                }
                initNotice();
            }
        });
    }

    /**
     * Shows only the first notice title, prefixed with a dot, or the no-announcement text when the
     * list is empty. Example: notices titled A and B put "·A" on screen, and a tap opens the
     * detail for A.
     */
    private void initNotice() {
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < noticeInfoModels.size(); i++) {
            titles.add("·" + noticeInfoModels.get(i).getTitle());
        }
        if (titles.size() == 0) {
            titles.add(context.getString(R.string._no_announcement));
        }
        if (tv_notice_title1 != null) {
            tv_notice_title1.setText(titles.get(0));
            tv_notice_title1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time against the current list, since a later refresh may have
                    // replaced it after the listener was set.
                    if (noticeInfoModels.size() > 0) {
                        SytActivityManager.startNew(NoticeDetailActivity.class,"noticeInfoModel",noticeInfoModels.get(0));
                    } else {
                        ToastUtil.show(context.getString(R.string.no_announcement));
                    }
                }
            });
        }
    }

    /**
     * Starts from a copy of HomeManager's menu list, so additions here do not change that list,
     * tops it up toward seven from defaults, then appends more-features as the last entry.
     */
    public void getAllIcoList0() {
        List<MenuIconModel> list = new ArrayList<>(HomeManager.getInstance().getMenuIconModelList());

        // Only lists under seven entries are padded; a list of seven or more is used as it is,
        // plus the more-features entry.
        if (list.size() < 7) {


            List<MenuIconModel> list1 = new ArrayList<>();
            list1.add(new MenuIconModel(context.getString(R.string.smart_access_control), R.mipmap.icon_znmj));
            list1.add(new MenuIconModel(context.getString(R.string.guest_invitation_new), R.mipmap.icon_fk));
            list1.add(new MenuIconModel(context.getString(R.string.one_click_repair), R.mipmap.icon_yjbx));
            list1.add(new MenuIconModel(context.getString(R.string.guest_invitation), R.mipmap.icon_mskm));
            list1.add(new MenuIconModel(context.getString(R.string.authentication), R.mipmap.icon_home_id_auth));
            list1.add(new MenuIconModel(context.getString(R.string.house_management), R.mipmap.icon_home_fwgl));
            list1.add(new MenuIconModel(context.getString(R.string.family_add), R.mipmap.icon_home_add_family));
            list1.add(new MenuIconModel(context.getString(R.string.resident_review), R.mipmap.icon_home_member_apply));
            List<MenuIconModel> addList = new ArrayList<>();
            // Each default whose title is not already present is queued, and the loop stops as
            // soon as existing plus queued entries reach seven. Example: five entries including
            // smart access control: that default is skipped, the next two are queued, the total
            // hits seven and the loop ends; with more-features the grid shows eight. If the
            // defaults run out first, the list stays under seven.
            for (MenuIconModel model : list1) {
                boolean isHave = false;
                for (MenuIconModel model1 : list) {
                    if (model1.getTitle().equals(model.getTitle())) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    addList.add(model);
                }
                if ((list.size() + addList.size()) == 7) {
                    break;
                }
            }
            list.addAll(addList);
        }
        list.add(new MenuIconModel(context.getString(R.string.more_features), R.mipmap.icon_more));

        mFragment1 = new IconFragment();
        mFragment1.setDataList(list);
        // commitAllowingStateLoss lets the replace run even after the host has saved its state,
        // without throwing, at the cost of the change being lost if that saved state is restored.
        fragmentManager.beginTransaction().replace(R.id.fl_more, mFragment1).commitAllowingStateLoss();


    }

    /**
     * Gives the banner two fixed entries and a click handler that does nothing, then turns on the
     * indicator and auto-play.
     */
    public void initBanner() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");

        banner.initBannerImageView(list, new RecyclerViewBannerBase.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        banner.setShowIndicator(true);
        banner.setAutoPlaying(true);
        banner.setIndicatorInterval(5000);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fills the reference that initNotice null-checks before writing to the strip.
        tv_notice_title1 = (TextView) findViewById(R.id.tv_notice_title1);
    }

    @Override
    protected int getContentView() {
        // The binding requires banner, view_recycler and tv_more in this layout and throws if any
        // is missing.
        return R.layout.view_home_header;
    }

    @OnClick({R.id.tv_more})
    @Override
    public void onClick(View view) {
        // Reached through the generated binding's debounced listener on tv_more; any other view id
        // does nothing.
        if (view.getId() == R.id.tv_more) {
            SytActivityManager.startNew(NoticeListActivity.class);
        }
    }

    @Override
    protected void onLoad() {
        // Icon and banner setup finish at once; refresh then starts the asynchronous notice
        // request, whose callback fills the strip later.
        super.onLoad();
        // 获取快捷图标列表与显示
        getAllIcoList0();
        // 轮播图
        initBanner();
        refresh();
    }

    /**
     * Reloads notices only; the icons and banner are left as they are.
     */
    public void refresh() {
        getList();
    }

    /**
     * 设置自动向上滚动
     *
     * @param context      上下文
     * @param viewFlipper  控件
     * @param strTextArray 数据内容
     */
    public void startFlipping(Context context, ViewFlipper viewFlipper, List<String> strTextArray) {
        // Each string becomes its own inflated item_notice_view row added to the flipper, and
        // flipping starts once all rows are in.
        viewFlipper.setInAnimation(context, R.anim.notice_in);
        viewFlipper.setOutAnimation(context, R.anim.notice_out);

        for (String string : strTextArray) {
            // 自动添加View
            String notice = string;
            // Inflated with the application context and no parent, so the row root's layout params
            // from XML are not applied; addView gives it default ones.
            View noticeView = LayoutInflater.from(AppHolder.getApp()).inflate(R.layout.item_notice_view, null);

            TextView textView = (TextView) noticeView.findViewById(R.id.tv_notice_title1);
            textView.setText(notice);

            viewFlipper.addView(noticeView);

        }
        viewFlipper.startFlipping();
    }
}
