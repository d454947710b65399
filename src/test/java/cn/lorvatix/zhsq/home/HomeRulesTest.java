/*
 * Checks the rules Home applies before it opens screens: the identity and house checks on icons
 * and sign-up, the feature check by organisation, the limit of seven chosen icons, sign-up
 * refusals and the end of the activity list, notifications that open the screen their push data
 * names, and a door-call push that reaches a call screen only once. The tests log in as USER2, as
 * a fresh account from userWithoutHouse, or as USER1, and each one expects different prompts.
 * tapIcon waits 1.1 s before each tap because the app drops taps less than a second apart.
 */
package cn.lorvatix.zhsq.home;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.*;
import cn.lorvatix.zhsq.module.home.view.HomeActivityItemView;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.activity.VoteListActivity;
import cn.lorvatix.zhsq.module.my.activity.IDAuthActivity;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthActivity;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1600dp")
public class HomeRulesTest extends AppTest {
    /**
     * Titles of the identity and house prompts.
     */
    private static final String NO_ID = "您还没有完成身份认证", NO_HOUSE = "您还没有认证房屋";

    private static void tapIcon(android.app.Activity screen, int pane, String title) {
        sleep(1100); // taps closer than 1 s apart are dropped
        icon(screen, pane, title).performClick();
    }

    @Test
    public void withoutIdentityIconsAndSignUpAskForItExceptIdentityItself() {
        HomeActivity home = Home.open(USER2_PHONE);
        // Without identity, the sign-up button on an activity row raises the identity prompt; the
        // left button cancels it.
        row(home, HomeActivityItemView.class, "社区亲子运动会").findViewById(R.id.tv_enter).performClick();
        press(NO_ID, R.id.btn_left);
        tapIcon(home, R.id.fl_more, "智能门禁");
        press(NO_ID, R.id.btn_right);
        assertStarted(MyIDAuthActivity.class);
        tapIcon(home, R.id.fl_more, "房屋管理");
        // Cancelling the prompt starts nothing, which started() shows by returning null from the
        // drained queue.
        press(NO_ID, R.id.btn_left);
        assertNull(started());
        // The identity icon itself skips the check and opens the identity screen directly.
        tapIcon(home, R.id.fl_more, "身份认证");
        assertStarted(IDAuthActivity.class);
    }

    @Test
    public void withIdentityButNoHouseIconsAskForTheHouse() {
        HomeActivity home = loginToHome(userWithoutHouse(), PASSWORD);
        tapIcon(home, R.id.fl_more, "添加亲友");
        // With identity but no house, house-dependent icons ask for a house, while 房屋管理 opens its
        // screen directly.
        press(NO_HOUSE, R.id.btn_right);
        assertStarted(MyHouseAuthActivity.class);
        tapIcon(home, R.id.fl_more, "房屋管理");
        assertStarted(MyHouseActivity.class);
    }

    @Test
    public void organisationGateAndTheMorePaneIcons() {
        HomeActivity home = Home.open(USER1_PHONE);
        tapIcon(home, R.id.fl_more, "智能访客");
        // 智能访客 is not enabled for this organisation, so it only shows a toast.
        waitForToast("当前小区暂未开通此功能");
        tapIcon(home, R.id.fl_more, "更多功能");
        AllIconActivity all = follow(AllIconActivity.class);
        tapIcon(all, R.id.fl_3, "人员关怀");
        // 人员关怀 starts nothing.
        assertNull(started());
        tapIcon(all, R.id.fl_3, "投票");
        assertStarted(VoteListActivity.class);
        click(all, R.id.lin_znmj);
        assertStarted(SmartDoorActivity.class);
    }

    @Test
    public void atMostSevenIconsAreChosenAndSavedAsIs() {
        HomeActivity home = Home.open(USER1_PHONE);
        tapIcon(home, R.id.fl_more, "更多功能");
        AllIconActivity all = follow(AllIconActivity.class);
        click(all, R.id.tv_edit);
        for (String title : "智能门禁 智能访客 一键报修 访客邀请 身份认证 房屋管理 添加亲友".split(" ")) {
            icon(all, R.id.fl_2, title).performClick();
        }
        // A repeat tap on an icon already chosen and a tap on an eighth icon still leave seven
        // chosen, with the limit toast.
        icon(all, R.id.fl_2, "智能门禁").performClick();
        icon(all, R.id.fl_3, "投票").performClick();
        waitForToast("最多只能选择7个");
        assertEquals(7, icons(all, R.id.fl_1).split("\n").length);
        click(all, R.id.tv_edit);
        // The saved grid keeps the order the icons were tapped in, followed by 更多功能.
        waitUntil("home grid", () -> icons(home, R.id.fl_more).equals("智能门禁\n智能访客\n一键报修\n访客邀请\n身份认证\n房屋管理\n添加亲友\n更多功能\n"));
    }

    @Test
    public void signUpIsRefusedWhenFullOrClosedAndTheListEnds() {
        HomeActivity home = Home.open(USER1_PHONE);
        String[][] refusals = {{"书法兴趣班", "报名人数已满"}, {"秋季义诊", "报名已截止"}};
        for (String[] refusal : refusals) {
            row(home, HomeActivityItemView.class, refusal[0]).findViewById(R.id.tv_enter).performClick();
            press("确定报名", R.id.btn_right);
            waitForToast(refusal[1]);
        }
        waitUntil("end of the list", () -> screen(home).contains("没有更多了"));
        // Splitting on the label gives one more part than there are labels; for example,
        // "a报名截止：b报名截止：c报名截止：d" gives 4 parts, so 3 labels.
        assertEquals(3, screen(home).split("报名截止：").length - 1);
    }

    @Test
    public void notificationsOpenTheScreenTheyNameAndARecreatedHomeHearsPushesOnce() {
        Home.open(USER1_PHONE);
        // The push's data field is itself a JSON string, which is why its quotes are escaped
        // twice.
        Intent notice = new Intent().putExtra("pushData", "{\"type\":\"2100\",\"data\":\"{\\\"id\\\":2}\"}");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, notice).setup().get();
        waitUntil("notice", () -> text(detail, R.id.tv_notice_name).equals("电梯年检安排"));
        Intent activity = new Intent().putExtra("pushData", "{\"type\":\"2104\",\"data\":\"{\\\"id\\\":4}\"}");
        ActivityDetailActivity event = Robolectric.buildActivity(ActivityDetailActivity.class, activity).setup().get();
        waitUntil("activity", () -> text(event, R.id.tv_activity_title).equals("邻里百家宴"));
        click(event, R.id.btn_add);
        press("确定报名", R.id.btn_right);
        waitForToast("报名成功");
        assertTrue(serverRows("activityEnters").toString().contains("\"activityId\":\"4\",\"userId\":\"1\""));
        // A push for an activity that is gone loads nothing: the people row and sign-up then do nothing.
        Intent gone = new Intent().putExtra("pushData", "{\"type\":\"2104\",\"data\":\"{\\\"id\\\":99}\"}");
        ActivityDetailActivity missing = Robolectric.buildActivity(ActivityDetailActivity.class, gone).setup().get();
        // started() drains the queue first, so the null check at the end sees only what the two
        // clicks start.
        waitUntil("the failed load", () -> !missing.mLoading.isShowing());
        started();
        click(missing, R.id.lin_person);
        click(missing, R.id.btn_add);
        press("确定报名", R.id.btn_right);
        assertNull(started());

        // One live Home gives one call screen; a second Home that is set up and destroyed does not
        // change the count.
        assertEquals(1, calls());
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        assertEquals(1, calls());
        // A new intent with a door-call push, followed by 1.6 s of idle, makes the recreated Home
        // start the call screen.
        Robolectric.buildActivity(HomeActivity.class).setup().newIntent(new Intent().putExtra("pushData", "{\"type\":\"4000\",\"data\":\"{\\\"id\\\":9}\"}"));
        idle(1600);
        assertStarted(VideoChatCallActivity.class);
    }

    /** Call screens asked for by one door-call push (one per listening home screen). */
    private static int calls() {
        // Drains any earlier intents first, then counts only the call screens this one push
        // starts.
        started();
        push("4000", "{\"id\":8,\"deviceId\":1,\"brand\":1}");
        int n = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            n += i.getComponent().getClassName().equals(VideoChatCallActivity.class.getName()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void refusingToRunInTheBackgroundLeaves() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        home.onBackPressed();
        // The left button stores "false" for keep-alive and finishes Home.
        press("后台运行提示", R.id.btn_left);
        assertEquals("false", LoginManager.getInstance().getKeeplive());
        assertTrue(home.isFinishing());
    }
}
