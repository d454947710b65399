/*
 * Runs Home's everyday jobs end to end under a 1600dp-tall screen: the tabs and toolbar, the
 * header's banner, latest notice and icon grid, editing the chosen icons, activity sign-up, the
 * notice and message lists, the door list, the loading done at start, push handling and the back
 * button. Most tests begin with Home.open, which logs in and picks 阳光花园, and find views through
 * Home's polling helpers because content arrives asynchronously. Screens the app starts are
 * checked through the shadow application's intent queue by assertStarted or started, which drain
 * it. Effects on the server are checked by reading its stored rows with serverRows.
 */
package cn.lorvatix.zhsq.home;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.home.Home.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.TemplateClickableItem;
import cn.lorvatix.zhsq.module.home.activity.*;
import cn.lorvatix.zhsq.module.home.view.*;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.AccountInfoActivity;
import cn.lorvatix.zhsq.module.my.activity.SettingActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;
import cn.lorvatix.zhsq.module.videocall.model.CallRespInfoModel;

import com.mob.pushsdk.MobPush;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1600dp")
public class HomeJobsTest extends AppTest {
    @Test
    public void threeTabsSwitchAndTheToolbarFollows() {
        HomeActivity home = Home.open(USER1_PHONE);
        assertEquals("智慧社区", text(home, R.id.base_tv_title));
        tab(home, "myHome");
        assertEquals(View.GONE, view(home, R.id.base_toolbar).getVisibility());
        assertTrue(screen(home).contains("社区门禁"));
        tab(home, "center");
        assertEquals(View.GONE, view(home, R.id.base_toolbar).getVisibility());
        assertTrue(screen(home).contains("我的房屋"));
        tab(home, "home");
        assertEquals(View.VISIBLE, view(home, R.id.base_toolbar).getVisibility());
        assertEquals("阳光花园", text(home, R.id.base_tv_left));
    }

    @Test
    public void headerShowsBannerLatestNoticeAndSevenIconsPlusMore() {
        HomeActivity home = Home.open(USER1_PHONE);
        waitUntil("headline", () -> text(home, R.id.tv_notice_title1).equals("·小区停水通知"));
        // The banner's second child is expected to hold two children.
        assertEquals(2, ((ViewGroup) ((ViewGroup) view(home, R.id.banner)).getChildAt(1)).getChildCount());
        icon(home, R.id.fl_more, "更多功能");
        // Seven chosen icons followed by the fixed 更多功能 entry, eight lines in all.
        assertEquals("智能门禁\n智能访客\n一键报修\n访客邀请\n身份认证\n房屋管理\n添加亲友\n更多功能\n", icons(home, R.id.fl_more));
        click(home, R.id.tv_notice_title1);
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        waitUntil("notice title", () -> text(detail, R.id.tv_notice_name).equals("小区停水通知"));
    }

    @Test
    public void iconOpensItsScreenThroughTheCheckAndTheTapIsRecorded() {
        HomeActivity home = Home.open(USER1_PHONE);
        // The tap is recorded on the server asynchronously, so a snapshot of the rows is taken to
        // detect the change.
        String before = serverRows("iconChoices").toString();
        icon(home, R.id.fl_more, "智能门禁").performClick();
        assertStarted(SmartDoorActivity.class);
        waitUntil("tap recorded", () -> !serverRows("iconChoices").toString().equals(before));
        // The recorded row ties the icon name to user 1 and organisation 1.
        assertTrue(serverRows("iconChoices").toString().contains("\"userId\":\"1\",\"organizationId\":\"1\",\"name\":\"智能门禁\""));
    }

    @Test
    public void moreFeaturesEditsTheChosenIconsAndHomeFollows() {
        HomeActivity home = Home.open(USER1_PHONE);
        icon(home, R.id.fl_more, "更多功能").performClick();
        AllIconActivity all = follow(AllIconActivity.class);
        icon(all, R.id.fl_3, "人员关怀");
        click(all, R.id.tv_edit);
        // In edit mode the button reads 保存, and taps on icons change the chosen set instead of
        // opening screens.
        assertEquals("保存", text(all, R.id.tv_edit));
        icon(all, R.id.fl_3, "投票").performClick();
        icon(all, R.id.fl_2, "一键报修").performClick();
        icon(all, R.id.fl_3, "常用电话").performClick();
        icon(all, R.id.fl_1, "一键报修").performClick();
        // Taps in fl_3 and fl_2 add to the chosen pane fl_1, and a tap inside fl_1 takes an icon
        // out again, so 一键报修 is added and then removed, leaving 投票 and 常用电话.
        assertEquals("投票\n常用电话\n", icons(all, R.id.fl_1));
        click(all, R.id.tv_edit);
        assertEquals("编辑", text(all, R.id.tv_edit));
        waitUntil("home grid follows", () -> icons(home, R.id.fl_more).startsWith("投票\n常用电话\n智能门禁\n"));
        // After the save, Home's grid begins with the two icons chosen here and still has eight
        // entries.
        assertEquals(8, icons(home, R.id.fl_more).split("\n").length);
    }

    @Test
    public void activityListDetailSignUpAndRegistrants() {
        HomeActivity home = Home.open(USER1_PHONE);
        tap(row(home, HomeActivityItemView.class, "社区亲子运动会"));
        ActivityDetailActivity detail = follow(ActivityDetailActivity.class);
        waitUntil("detail", () -> text(detail, R.id.tv_activity_title).equals("社区亲子运动会"));
        assertEquals("免费", text(detail, R.id.tv_activity_money));
        assertEquals("立即报名", text(detail, R.id.btn_add));
        click(detail, R.id.btn_add);
        // Sign-up asks for confirmation first; the right button confirms.
        press("确定报名", R.id.btn_right);
        waitForToast("报名成功");
        // After a successful sign-up the button switches to the signed-up label, and the
        // registrant list then includes the current user.
        assertEquals("已报名", text(detail, R.id.btn_add));
        click(detail, R.id.lin_person);
        ActivityPersonListActivity people = follow(ActivityPersonListActivity.class);
        row(people, PersonListItemView.class, "张三");
    }

    @Test
    public void noticeListOpensNoticeDetail() {
        HomeActivity home = Home.open(USER1_PHONE);
        click(home, R.id.tv_more);
        NoticeListActivity list = follow(NoticeListActivity.class);
        row(list, NoticeListItemView.class, "冬季消防安全提示");
        // The list is expected to show 冬季消防安全提示 and not to show 物业费缴纳通知.
        assertFalse(screen(list).contains("物业费缴纳通知"));
        tap(row(list, NoticeListItemView.class, "电梯年检安排"));
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        waitUntil("notice title", () -> text(detail, R.id.tv_notice_name).equals("电梯年检安排"));
    }

    @Test
    public void myMessagesShowNoticesActivitiesAndKeptKeyMessages() {
        HomeActivity home = Home.open(USER1_PHONE);
        push("3102", "{\"id\":31,\"title\":\"访客钥匙已生成\",\"content\":\"一 100%#1\"}");
        // Two key-message pushes are kept in order of arrival.
        push("3104", "{\"id\":32,\"title\":\"门禁卡已挂失\",\"content\":\"二\"}");
        click(home, R.id.base_right_btn);
        MyMessageActivity messages = follow(MyMessageActivity.class);
        row(messages, NoticeListItemView.class, "小区停水通知");
        click(messages, R.id.img_sqgg);
        row(messages, HomeActivityItemView.class, "社区亲子运动会");
        // The key-message tab is opened twice, and each time the later push, 门禁卡已挂失, is expected
        // above the earlier one.
        for (int i = 0; i < 2; i++) {
            click(messages, R.id.img_ysxx);
            String shown = visibleText(row(messages, View.class, "访客钥匙已生成"));
            assertTrue(shown, shown.indexOf("门禁卡已挂失") < shown.indexOf("访客钥匙已生成"));
        }
        // The content is shown as written: '%' and '#' are text, not URL escapes.
        android.webkit.WebView content = row(messages, MessageListItemView.class, "访客钥匙已生成").findViewById(R.id.webView);
        assertEquals("一 100%#1", org.robolectric.Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data);
        // In the key-message view the screen title reads 重要信息.
        assertEquals("重要信息", text(messages, R.id.tv_message_title));
    }

    @Test
    public void doorListOpensADoorRemotelyAndSwitchesCommunity() {
        HomeActivity home = Home.open(USER1_PHONE);
        tab(home, "myHome");
        tap(row(home, OrderGridItemView.class, "1栋1单元"));
        // The confirmation names the door; once it is accepted, the server stores an open record
        // with the door's id and name.
        press("是否打开1栋1单元？", R.id.btn_right);
        waitForToast("开门成功");
        assertTrue(serverRows("openRecords").toString().contains("\"doorId\":\"2\",\"doorName\":\"1栋1单元\""));
        // The community strip is a HorizontalListView, so the tap goes to the list at the item's
        // position; the door grid then shows only 和谐家园's doors.
        tapItem(row(home, HCommunityView.class, "和谐家园"));
        row(home, OrderGridItemView.class, "和谐家园南门");
        assertFalse(screen(home).contains("1栋1单元"));
    }

    @Test
    public void startLoadsUserMqttHouseOrganisationAndSetsPushAliasAndTags() {
        loginToHome(USER1_PHONE, PASSWORD);
        // Loading at start is asynchronous; the wait ends once the house, organisation 1 and the
        // MQTT settings are all in LoginManager.
        waitUntil("house and organisation picked", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0
                && LoginManager.getInstance().getMyOrganizationInfo().getId() == 1 && LoginManager.getInstance().getMQTTInfoModel() != null);
        // The push alias and tags are expected to be set from the logged-in user and the
        // organisation.
        assertEquals("u_prod_1", MobPush.getAlias());
        assertTrue(java.util.Arrays.asList(MobPush.getTags()).contains("zlp_app_organization_prod_2"));
        assertTrue(Integer.parseInt(LoginManager.getInstance().getMyHouseCount()) > 0);
        assertEquals("张三", LoginManager.getInstance().getAccount().getName());
    }

    @Test
    public void pushesAreKeptByTypeAndACallOpensTheCallScreen() {
        loginToHome(USER1_PHONE, PASSWORD);
        push("2100", "{\"id\":21,\"title\":\"公告推送\"}");
        push("2104", "{\"id\":22,\"title\":\"活动推送\"}");
        push("3102", "{\"id\":23,\"title\":\"钥匙推送\"}");
        // Each push type is kept in its own list: notices, activities and key messages.
        assertEquals(1, LoginManager.getInstance().getNoticeDataModel().size());
        assertEquals(1, LoginManager.getInstance().getActivityDataModel().size());
        assertEquals("钥匙推送", LoginManager.getInstance().getKeyDataModel().get(0).getTitle());
        // A type 4000 push starts the video-call screen, carrying the push's id 77 in its model.
        push("4000", "{\"id\":77,\"deviceId\":1,\"brand\":1}");
        android.content.Intent call = started();
        assertEquals(VideoChatCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(77, ((CallRespInfoModel) call.getSerializableExtra("callRespInfoModel")).getData().getId());
    }

    @Test
    public void backAsksToKeepAliveUntilDontAskThenPressAgainExits() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        home.onBackPressed();
        // The right button keeps the app running in the background, stores "true" and leaves Home
        // open.
        press("后台运行提示", R.id.btn_right);
        assertFalse(home.isFinishing());
        assertEquals("true", LoginManager.getInstance().getKeeplive());
        home.onBackPressed();
        ((CheckBox) dialog("后台运行提示").findViewById(R.id.my_checkbox)).setChecked(true);
        press("后台运行提示", R.id.btn_right);
        // The 2.1 s wait lets the wall-clock guard count the next back press as a first press,
        // which only shows the toast.
        sleep(2100);
        home.onBackPressed();
        waitForToast("再按一次退出程序");
        assertFalse(home.isFinishing());
        sleep(500);
        // A second back press 0.5 s later falls inside the window and finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void meTabShowsTheUserAndItsMenuOpensTheScreens() {
        HomeActivity home = Home.open(USER1_PHONE);
        waitUntil("house picked", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0);
        tab(home, "center");
        // The me tab shows the current house from LoginManager, the user's name and the count of
        // certified houses.
        assertEquals(LoginManager.getInstance().getMyHouseInfo().getName(), text(home, R.id.tv_house_name));
        assertTrue(text(home, R.id.tv_house_name).startsWith("阳光花园"));
        assertEquals("张三", text(home, R.id.tv_user_name));
        assertEquals("已认证" + LoginManager.getInstance().getMyHouseCount() + "处", text(home, R.id.tv_my_house_count));
        row(home, TemplateClickableItem.class, "我的家人").performClick();
        assertStarted(MyFamilyActivity.class);
        row(home, TemplateClickableItem.class, "设置").performClick();
        assertStarted(SettingActivity.class);
        click(home, R.id.tv_smart_door);
        assertStarted(SmartDoorActivity.class);
        click(home, R.id.lin_my_home_info);
        assertStarted(MyHouseActivity.class);
        click(home, R.id.lin_my_info);
        assertStarted(AccountInfoActivity.class);
    }
}
