/*
 * Drives the smart-home screens as a user would, starting from the home screen, the my-houses list
 * or a push intent, and checks both what the screens show and what the server then holds. Each
 * test makes its own users and applications through token-based server calls before opening
 * screens, so the lists it reads hold known rows. The AppDriver and Houses helpers do the
 * clicking, waiting and row lookup. fromPush builds a screen straight from the intent a
 * notification would carry, skipping the list that would normally open it.
 */
package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.smarthome.Houses.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The jobs of the smart-home screens, each from the home screen (or a push), through the stand-in server. */
public class SmartHomeJobsTest extends AppTest {
    /** A screen opened from a push notification, whose payload names the record. */
    static <T extends Activity> T fromPush(Class<T> screen, String id) {
        // The payload is JSON whose data field is itself a JSON string: for id 42 the extra reads
        // {"data":"{\"id\":42}"}. The id goes in unquoted, so it lands as a bare JSON value.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pushData", "{\"data\":\"{\\\"id\\\":" + id + "}\"}");
        // setup() takes the screen through create, start and resume, so it has already begun
        // loading the record when it is returned.
        return Robolectric.buildActivity(screen, push).setup().get();
    }

    @Test
    public void myHousesSwitchMembersAddAndRecords() {
        // The list shows the current house among others, and the row asked for must carry both the
        // address and the 当前房屋 mark.
        MyHouseActivity houses = myHouses(USER1_PHONE);
        HomeActivity home = HomeActivity.getInstance();
        String own = visibleText(row(houses, R.id.lv_house, "阳光花园1栋1单元101", "当前房屋"));
        // The row's text must name the owner role and hold a line that is only a member count,
        // such as "3人". The (?s) flag lets .* cross the line breaks.
        assertTrue(own, own.contains("业主") && own.matches("(?s).*\\n\\d+人\\n.*"));
        // Switching to the other community's house makes it current: the login state's community
        // id becomes 2 and that row gains the current mark.
        row(houses, R.id.lv_house, "和谐家园A座1单元101", "家庭成员").findViewById(R.id.tv_change_house).performClick();
        assertEquals(2, LoginManager.getInstance().getCommunityInfo().getId());
        row(houses, R.id.lv_house, "和谐家园A座1单元101", "当前房屋");
        // The home title changes only after pending work settles, so it is read after settle().
        settle();
        assertEquals("和谐家园", text(home, R.id.base_tv_left));

        // From the same list the test opens the member manager, then the certification form, then
        // the history from the title bar's right button, where the first house shows as passed.
        row(houses, R.id.lv_house, "阳光花园1栋1单元101").findViewById(R.id.tv_member).performClick();
        MemberMangerActivity members = follow(MemberMangerActivity.class);
        row(members, R.id.lv_family, "张三（我）");
        click(houses, R.id.btn_add_house);
        follow(MyHouseAuthActivity.class);
        click(houses, R.id.base_right_btn);
        row(follow(MyHouseApplyHistoryActivity.class), R.id.lv_house, "阳光花园1栋1单元101", "已通过");
    }

    @Test
    public void certifyAHouseAsTenantWithAPhoto() throws Exception {
        // A fresh user has no certified house, so the first entry of the me menu raises a confirm
        // dialog before the form.
        menu(me(home(freshUser("赵一"))), 0);
        confirm(); // "house not certified": go to certification
        MyHouseAuthActivity auth = follow(MyHouseAuthActivity.class);
        click(auth, R.id.tv_community);
        // The three chooser screens are kept so the test can back out of them in reverse later;
        // the last two slots fill as each screen opens.
        Activity[] chain = {follow(ChooseCommunityAcitvity.class), null, null};
        tap(row(chain[0], R.id.lv_community, "阳光花园"));
        tap(row(chain[1] = follow(HouseSelectedActivity.class), R.id.lv_house, "1栋"));
        tap(row(chain[2] = follow(HouseSelectedActivity.class), R.id.lv_house, "1单元"));
        Activity rooms = follow(SimpleRoomSelectedActivity.class);
        // The room list loads asynchronously, so the test waits for 102 to appear before clicking
        // it.
        waitUntil("room 102", () -> findText(rooms.findViewById(R.id.recycler), "102") != null);
        findText(rooms.findViewById(R.id.recycler), "102").performClick();
        waitForText(auth.findViewById(R.id.tv_simple_room), "102");
        // Backing out from the last chooser (index 2) down to the first must finish each one and
        // leave the form on top.
        for (int i = 2; i >= 0; i--) {
            back(chain[i]); // the chooser chain closes as the user comes back through it
            assertTrue(chain[i].isFinishing());
        }
        // Type 3 needs a lease end date, so the date dialog is opened and confirmed before the
        // photo is added.
        click(auth, R.id.tv_type_3);
        click(auth, R.id.tv_time);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        tapAddPhoto(auth);
        shootPhoto(auth, true);
        // The counter reading 1/3 shows that one photo, of at most three, is attached.
        waitForText(auth.findViewById(R.id.tv_photo_count), "1/3");
        click(auth, R.id.btn_house_auth);
        click(follow(MyHouseAuthApplyActivity.class), R.id.tv_detail);
        // Submitting opens the applied screen, and its detail link leads to the history, where the
        // new room is pending review.
        row(follow(MyHouseApplyHistoryActivity.class), R.id.lv_house, "阳光花园1栋1单元102", "待审核");
    }

    @Test
    public void certificationRecordsCancelDeleteAndDetail() {
        // Two applications are filed through the server so the history holds known rows. Only the
        // second one's id is kept, for the detail checks.
        String phone = freshUser("钱二");
        String token = token(phone);
        apply(token, 3, 2, "");
        String id = apply(token, 4, 2, "");
        click(myHouses(phone), R.id.base_right_btn);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        // A pending row offers cancel. Once cancelled (已撤销) it offers delete, and deleting removes
        // the row.
        row(records, R.id.lv_house, "阳光花园1栋1单元201").findViewById(R.id.tv_cancel).performClick();
        confirm("撤销成功");
        row(records, R.id.lv_house, "阳光花园1栋1单元201", "已撤销").findViewById(R.id.tv_delete).performClick();
        confirm("删除成功");
        waitGone(records, R.id.lv_house, "阳光花园1栋1单元201");

        // Tapping a row starts the detail screen with the application id as its id extra. The test
        // checks that intent, then opens the detail itself through fromPush.
        tap(row(records, R.id.lv_house, "阳光花园1栋2单元101"));
        assertEquals(id, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
        MyHouseApplyDetailActivity detail = fromPush(MyHouseApplyDetailActivity.class, id);
        waitForText(detail.findViewById(R.id.tv_status), "待审核");
        assertEquals("钱二", text(detail, R.id.tv_name));
        // The detail has a single button whose action follows the status: cancel while pending,
        // delete once cancelled. Deleting closes the screen.
        assertEquals("撤销认证", text(detail, R.id.btn_cancel));
        click(detail, R.id.btn_cancel);
        confirm();
        waitForText(detail.findViewById(R.id.tv_status), "已撤销");
        assertEquals("删除记录", text(detail, R.id.btn_cancel));
        click(detail, R.id.btn_cancel);
        confirm("删除成功");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void houseMembersAddFamilyRemoveAndDeleteHouse() {
        // resident gives a user who already lives in a house. The family member is added through
        // the server so it appears in the chooser.
        String phone = resident("林一");
        String token = token(phone);
        call(token, "user-server/app/family/add", "name", "孙小妹", "faceUrl", "http://127.0.0.1/face.jpg");
        row(myHouses(phone), R.id.lv_house, "和谐家园A座1单元201").findViewById(R.id.tv_member).performClick();
        MemberMangerActivity members = follow(MemberMangerActivity.class);
        tap(row(members, R.id.lv_family, "林一（我）"));
        // The user's own detail hides the delete button.
        assertEquals(View.GONE, follow(MemberDetailActivity.class).findViewById(R.id.btn_delete).getVisibility());

        // The right button opens the family chooser, and a member added to the house drops out of
        // the chooser list.
        click(members, R.id.base_right_btn);
        Activity choose = follow(ChooseFamilyActivity.class);
        tap(row(choose, R.id.lv_family, "孙小妹"));
        click(choose, R.id.btn_add_family);
        confirm("添加成功！等待审核");
        waitGone(choose, R.id.lv_family, "孙小妹");

        // Returning to the member manager must show the new member, who can then be removed from
        // its detail.
        back(members);
        tap(row(members, R.id.lv_family, "孙小妹"));
        MemberDetailActivity detail = follow(MemberDetailActivity.class);
        assertEquals("家庭成员", text(detail, R.id.tv_type));
        click(detail, R.id.btn_delete);
        confirm("删除成功");
        back(members);
        waitGone(members, R.id.lv_family, "孙小妹");

        // Deleting the house closes the manager and leaves the user's room list on the server
        // empty.
        click(members, R.id.btn_delete_house);
        confirm("删除成功");
        assertTrue(members.isFinishing());
        assertEquals(0, call(token, "community-server/app/room/getMyList").getAsJsonArray("data").size());
    }

    @Test
    public void myFamilyAddWithFacePutIntoHouseTakeOutAndDelete() throws Exception {
        String phone = resident("林三");
        // For a resident, the first me-menu entry opens the family screen, which starts with its
        // empty view.
        menu(me(home(phone)), 0);
        MyFamilyActivity family = follow(MyFamilyActivity.class);
        waitUntil("no family yet", () -> family.findViewById(R.id.lin_no_family).getVisibility() == View.VISIBLE);
        click(family, R.id.btn_add_family1);
        AddFamilyActivity add = follow(AddFamilyActivity.class);
        type(add, R.id.ed_user_name, "周小五");
        // Adding a photo first shows advice in a dialog. The idle lets the camera step start
        // before a photo is shot.
        tapAddPhoto(add);
        confirm(); // the face-entry advice
        idle(500);
        shootPhoto(add, true);
        // The photo's delete icon appears only once the face photo has passed its check.
        waitUntil("face photo checked", () -> add.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        click(add, R.id.btn_add_family);
        waitForToast("操作成功");
        settle();
        back(family);
        row(family, R.id.lv_family, "周小五");
        // Back on the family list the app asks whether to add houses for the new member;
        // confirming opens its detail.
        confirm(); // "add houses for the new member?"
        FamilyDetailActivity detail = follow(FamilyDetailActivity.class);
        assertEquals("周小五", text(detail, R.id.tv_name));
        click(detail, R.id.btn_add_house);
        ChooseRoomActivity rooms = follow(ChooseRoomActivity.class);
        tap(row(rooms, R.id.lv_house, "明湖苑3号楼1单元102"));
        click(rooms, R.id.btn_add_family);
        confirm("添加成功，等待审核");
        back(detail);
        // The room just added is listed on the member's detail and can be removed from there.
        row(detail, R.id.lv_house, "明湖苑3号楼1单元102").findViewById(R.id.lin_delete).performClick();
        confirm("删除成功");
        waitGone(detail, R.id.lv_house, "明湖苑3号楼1单元102");

        // Deleting the only member brings the empty view back.
        row(family, R.id.lv_family, "周小五").findViewById(R.id.tv_delete).performClick();
        confirm("删除成功");
        waitUntil("no family again", () -> family.findViewById(R.id.lin_no_family).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changeTheCurrentCommunity() {
        HomeActivity home = home(USER1_PHONE);
        me(home).findViewById(R.id.tv_smart_door).performClick();
        click(follow(SmartDoorActivity.class), R.id.tv_change_house);
        ChangeNowCommunityActivity communities = follow(ChangeNowCommunityActivity.class);
        row(communities, R.id.lv_house, "阳光花园", "业主");
        tap(row(communities, R.id.lv_house, "和谐家园"));
        // Picking a community closes the chooser and makes it current. The organization, community
        // and house ids read 2, 2 and 0, joined into one string so a mismatch shows all three at
        // once.
        assertTrue(communities.isFinishing());
        LoginManager login = LoginManager.getInstance();
        assertEquals("2 2 0", login.getMyOrganizationInfo().getId() + " " + login.getCommunityInfo().getId() + " " + login.getMyHouseInfo().getId());
        settle();
        assertEquals("和谐家园", text(home, R.id.base_tv_left));
    }

    @Test
    public void auditApplicationsPassRejectHistoryAndDelete() {
        // Both fresh users apply with 1 as the first argument; the first applies as type 3 with an
        // end date, which the audit row shows as 租客. Once passed, that user's room list holds
        // 阳光花园1栋1单元101.
        String passedToken = token(freshUser("吴五"));
        apply(passedToken, 1, 3, "2030-12-31");
        String rejectedId = apply(token(freshUser("郑六")), 1, 2, "");
        menu(me(home(USER1_PHONE)), 1);
        MemberAuditingActivity auditing = follow(MemberAuditingActivity.class);
        // Passing removes the row from the pending list and gives the applicant the room on the
        // server.
        row(auditing, R.id.lv_family, "吴五", "租客").findViewById(R.id.tv_pass).performClick();
        confirm("操作成功");
        waitGone(auditing, R.id.lv_family, "吴五");
        assertTrue(call(passedToken, "community-server/app/room/getMyList").toString().contains("阳光花园1栋1单元101"));

        // The other application is opened as if from a push, and refusing it turns its status to
        // 已拒绝.
        MemberAuditingDetailActivity detail = fromPush(MemberAuditingDetailActivity.class, rejectedId);
        waitForText(detail.findViewById(R.id.tv_apply_type), "待审核");
        assertEquals("郑六", text(detail, R.id.tv_name));
        click(detail, R.id.tv_refuse);
        confirm();
        waitForText(detail.findViewById(R.id.tv_apply_type), "已拒绝");

        // The history keeps handled applications. The passed one's detail shows its end date as
        // the last second of that day, and deleting it closes the screen.
        click(auditing, R.id.base_right_btn);
        MemberAuditingHistoryActivity history = follow(MemberAuditingHistoryActivity.class);
        row(history, R.id.lv_history, "郑六", "已拒绝");
        tap(row(history, R.id.lv_history, "吴五"));
        MemberAuditingDetailActivity handled = follow(MemberAuditingDetailActivity.class);
        waitForText(handled.findViewById(R.id.tv_apply_type), "已通过");
        assertEquals("2030-12-31 23:59:59", text(handled, R.id.tv_end_time));
        click(handled, R.id.btn_delete);
        confirm("删除成功");
        assertTrue(handled.isFinishing());
    }
}
