package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.*;

import org.junit.Test;

public class HouseRulesTest extends AppTest {
    @Test
    public void chooserOrderSearchAndPhotosRequiredPerRole() {
        HomeActivity home = loginToHome(Houses.freshUser("冯七"), PASSWORD);
        Houses.meTab(home).findViewById(R.id.lin_my_home_info).performClick();
        click(follow(MyHouseActivity.class), R.id.btn_add_house);
        MyHouseAuthActivity auth = follow(MyHouseAuthActivity.class);
        click(auth, R.id.tv_simple_binding);
        waitForToast("请选择小区");
        click(auth, R.id.tv_simple_unit);
        waitForToast("请选择楼栋");
        click(auth, R.id.tv_simple_room);
        waitForToast("请选择单元");
        click(auth, R.id.btn_house_auth);
        waitForToast("请选择小区");

        click(auth, R.id.tv_community);
        Houses.tap(Houses.row(follow(ChooseCommunityAcitvity.class), R.id.lv_community, "阳光花园"));
        Houses.search(follow(HouseSelectedActivity.class), "2栋");
        Activity units = follow(HouseSelectedActivity.class);
        assertEquals("阳光花园·2栋", ((TextView) units.findViewById(R.id.tv_house_name)).getText().toString());
        Houses.search(units, "1单元");
        Houses.search(follow(SimpleRoomSelectedActivity.class), "101");
        Houses.waitForText(auth.findViewById(R.id.tv_simple_room), "101");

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
        String owner = Houses.freshUser("陈八");
        Houses.seat(owner, 9, 1);
        String ownerToken = Houses.token(owner);
        String phone = Houses.freshUser("褚九");
        String token = Houses.token(phone);
        String family = "{\"roomId\":\"9\",\"personType\":\"2\",\"validityType\":\"1\"}";
        for (String status : new String[]{"3", "2"}) {
            Houses.call(token, "community-server/app/roomApply/apply", family);
            String id = Houses.call(token, "community-server/app/roomApply/getList", "{}").getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("id").getAsString();
            Houses.call(ownerToken, "community-server/app/roomAudit/audit", "{\"id\":\"" + id + "\",\"status\":\"" + status + "\"}");
        }
        Houses.call(token, "community-server/app/roomApply/apply", family.replace("\"9\"", "\"3\""));
        String id = Houses.call(token, "community-server/app/roomApply/getList", "{}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
        Houses.call(token, "community-server/app/roomApply/cancel", "{\"id\":\"" + id + "\"}");
        Houses.call(token, "community-server/app/roomApply/apply", family.replace("\"9\"", "\"10\""));

        HomeActivity home = loginToHome(phone, PASSWORD);
        Houses.meTab(home).findViewById(R.id.lin_my_home_info).performClick();
        MyHouseActivity houses = follow(MyHouseActivity.class);
        click(houses, R.id.base_right_btn);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        Houses.row(records, R.id.lv_house, "已撤销");
        String[][] badges = {{"待审核", "blue_1a"}, {"已撤销", "orange"}, {"已通过", "green_0b"}, {"已拒绝", "red_f5"}};
        for (String[] badge : badges) {
            View row = Houses.row(records, R.id.lv_house, badge[0]);
            TextView text = Houses.findText(row, badge[0]);
            assertEquals(badge[0], records.getResources().getColor(records.getResources().getIdentifier(badge[1], "color", records.getPackageName())),
                    text.getCurrentTextColor());
            assertEquals(badge[0], badge[0].equals("待审核"), row.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
            assertEquals(badge[0], !badge[0].equals("待审核"), row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        }

        Houses.row(houses, R.id.lv_house, "明湖苑3号楼1单元101").findViewById(R.id.tv_member).performClick();
        MemberMangerActivity members = follow(MemberMangerActivity.class);
        assertEquals("", ((TextView) members.findViewById(R.id.base_tv_right)).getText().toString());
        Houses.tap(Houses.row(members, R.id.lv_family, "陈八"));
        MemberDetailActivity detail = follow(MemberDetailActivity.class);
        click(detail, R.id.btn_delete);
        Houses.confirm();
        waitForToast("只有业主可以删除成员");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void familyNeedsANameAndAFaceThatPassesTheCheck() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        waitUntil("the current house", () -> cn.lorvatix.zhsq.module.login.LoginManager.getInstance().getMyHouseInfo().getId() != 0);
        ((cn.lorvatix.zhsq.control.TemplateListView) Houses.meTab(home).findViewById(R.id.template_list_view)).getView(0).performClick();
        MyFamilyActivity family = follow(MyFamilyActivity.class);
        Houses.row(family, R.id.lv_family, "张小花");
        click(family, R.id.btn_add_family);
        AddFamilyActivity add = follow(AddFamilyActivity.class);
        click(add, R.id.btn_add_family);
        waitForToast("请输入姓名");
        type(add, R.id.ed_user_name, "卫十");
        click(add, R.id.btn_add_family);
        waitForToast("请上传人脸照片");
        Houses.tapAddPhoto(add);
        Houses.confirm();
        idle(500);
        Houses.shootPhoto(add, false);
        waitUntil("the face check's alert", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && visibleText(d.getWindow().getDecorView()).contains("人脸照片质量不符要求");
        });
    }
}
