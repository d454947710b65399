/*
 * Checks the limits the smart-home flows keep: the certification form's required fields in chooser
 * order, the photos and date each role needs, the color and buttons of each application status,
 * member removal by owners only, and the name and face checks when adding family. Records are
 * prepared through server calls made with each user's token before the screens open.
 */
package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.smarthome.Houses.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.smarthome.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules the smart-home jobs rest on: the chooser order, the photos each role needs, the badges, who may do what. */
public class SmartHomeRulesTest extends AppTest {
    @Test
    public void chooserOrderSearchAndPhotosRequiredPerRole() {
        click(myHouses(freshUser("冯七")), R.id.btn_add_house);
        MyHouseAuthActivity auth = follow(MyHouseAuthActivity.class);
        // Each chooser and the submit button is clicked while nothing is chosen. Each toast names
        // the first missing level, so submit asks for the community again.
        int[] steps = {R.id.tv_simple_binding, R.id.tv_simple_unit, R.id.tv_simple_room, R.id.btn_house_auth};
        String[] toasts = {"请选择小区", "请选择楼栋", "请选择单元", "请选择小区"};
        for (int i = 0; i < steps.length; i++) {
            click(auth, steps[i]);
            waitForToast(toasts[i]);
        }
        click(auth, R.id.tv_community);
        tap(row(follow(ChooseCommunityAcitvity.class), R.id.lv_community, "阳光花园"));
        // search picks a match at each chooser level. The unit level's title joins the community
        // and the building with a middle dot.
        search(follow(HouseSelectedActivity.class), "2栋");
        Activity units = follow(HouseSelectedActivity.class);
        assertEquals("阳光花园·2栋", text(units, R.id.tv_house_name));
        search(units, "1单元");
        search(follow(SimpleRoomSelectedActivity.class), "101");
        waitForText(auth.findViewById(R.id.tv_simple_room), "101");
        waitNotBusy(); // the community's photo rules: 阳光花园 asks owners and tenants for photos
        // With the room chosen, submitting without photos asks for supporting material. Type 3
        // then shows the date row and asks for the lease end date, while type 2 goes on to the
        // applied screen.
        click(auth, R.id.btn_house_auth);
        waitForToast("请上传认证辅助资料");
        click(auth, R.id.tv_type_3);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.lin_time).getVisibility());
        click(auth, R.id.btn_house_auth);
        waitForToast("请选择租期到期日期");
        click(auth, R.id.tv_type_2);
        click(auth, R.id.btn_house_auth);
        follow(MyHouseAuthApplyActivity.class);
    }

    @Test
    public void statusBadgesAndOnlyTheOwnerRemovesMembers() {
        String owner = resident("林二");
        String phone = freshUser("褚九");
        String token = token(phone);
        // The resident owner audits two applications for 9, one with status 3 and one with status
        // 2, which yields one passed and one rejected row. A third application is cancelled and a
        // fourth is left pending.
        for (String status : new String[]{"3", "2"}) {
            call(token(owner), "community-server/app/roomAudit/audit", "id", apply(token, 9, 2, ""), "status", status);
        }
        call(token, "community-server/app/roomApply/cancel", "id", apply(token, 3, 2, ""));
        apply(token, 10, 2, "");
        MyHouseActivity houses = myHouses(phone);
        click(houses, R.id.base_right_btn);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        // Each status text is paired with the color resource its text must use. Only the first,
        // pending row shows cancel and every other row shows delete; the identity test badge ==
        // badges[0] picks out that first pair.
        String[][] badges = {{"待审核", "blue_1a"}, {"已撤销", "orange"}, {"已通过", "green_0b"}, {"已拒绝", "red_f5"}};
        for (String[] badge : badges) {
            View row = row(records, R.id.lv_house, badge[0]);
            int color = records.getResources().getColor(records.getResources().getIdentifier(badge[1], "color", records.getPackageName()));
            assertEquals(badge[0], color, findText(row, badge[0]).getCurrentTextColor());
            assertEquals(badge[0], badge == badges[0], row.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
            assertEquals(badge[0], badge != badges[0], row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        }

        row(houses, R.id.lv_house, "明湖苑3号楼1单元101").findViewById(R.id.tv_member).performClick();
        MemberMangerActivity members = follow(MemberMangerActivity.class);
        // For a family member the right title is empty, so there is no add button.
        assertEquals("", text(members, R.id.base_tv_right)); // no "add family" for a family member
        tap(row(members, R.id.lv_family, "林二"));
        MemberDetailActivity detail = follow(MemberDetailActivity.class);
        click(detail, R.id.btn_delete);
        // Only the owner may delete members, so the detail stays open.
        confirm("只有业主可以删除成员");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void familyNeedsANameAndAFaceThatPassesTheCheck() throws Exception {
        menu(me(home(USER1_PHONE)), 0);
        click(follow(MyFamilyActivity.class), R.id.btn_add_family);
        AddFamilyActivity add = follow(AddFamilyActivity.class);
        // The form asks for the name first, then for the face photo.
        click(add, R.id.btn_add_family);
        waitForToast("请输入姓名");
        type(add, R.id.ed_user_name, "卫十");
        click(add, R.id.btn_add_family);
        waitForToast("请上传人脸照片");
        tapAddPhoto(add);
        confirm();
        idle(500);
        // shootPhoto with false supplies a face that fails the check, which raises an alert
        // carrying the quality message.
        shootPhoto(add, false);
        waitUntil("the face check's alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("人脸照片质量不符要求"));
    }
}
