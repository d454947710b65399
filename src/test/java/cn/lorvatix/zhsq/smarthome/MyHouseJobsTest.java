package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberMangerActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseApplyHistoryActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthActivity;

import android.content.Intent;

import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseApplyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class MyHouseJobsTest extends AppTest {
    @Test
    public void myHousesListSwitchAndMembers() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        Houses.meTab(home).findViewById(R.id.lin_my_home_info).performClick();
        MyHouseActivity houses = follow(MyHouseActivity.class);
        View own = Houses.row(houses, R.id.lv_house, "阳光花园1栋1单元101");
        String ownText = visibleText(own);
        assertTrue(ownText, ownText.contains("业主") && ownText.contains("当前房屋"));
        View other = Houses.row(houses, R.id.lv_house, "和谐家园A座1单元101");
        assertTrue(visibleText(other), visibleText(other).contains("家庭成员") && visibleText(other).contains("切换"));

        other.findViewById(R.id.tv_change_house).performClick();
        idle(0);
        assertEquals(2, LoginManager.getInstance().getCommunityInfo().getId());
        assertEquals("和谐家园", ((TextView) home.findViewById(R.id.base_tv_left)).getText().toString());
        Houses.waitForText(Houses.row(houses, R.id.lv_house, "和谐家园A座1单元101"), "当前房屋");

        Houses.row(houses, R.id.lv_house, "阳光花园1栋1单元101").findViewById(R.id.tv_member).performClick();
        MemberMangerActivity members = follow(MemberMangerActivity.class);
        Houses.row(members, R.id.lv_family, "张三（我）");
        Houses.row(members, R.id.lv_family, "张小花");

        click(houses, R.id.btn_add_house);
        follow(MyHouseAuthActivity.class);
        click(houses, R.id.base_right_btn);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        assertTrue(visibleText(Houses.row(records, R.id.lv_house, "阳光花园1栋1单元101")).contains("已通过"));
    }

    @Test
    public void certifyAHouseAsTenantWithPhoto() {
        String phone = Houses.freshUser("赵一");
        HomeActivity home = loginToHome(phone, PASSWORD);
        cn.lorvatix.zhsq.control.TemplateListView menu = Houses.meTab(home).findViewById(R.id.template_list_view);
        menu.getView(0).performClick();
        Houses.confirm();
        MyHouseAuthActivity auth = follow(MyHouseAuthActivity.class);
        click(auth, R.id.tv_community);
        Activity communities = follow(cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity.class);
        Houses.tap(Houses.row(communities, R.id.lv_community, "阳光花园"));
        Activity buildings = follow(cn.lorvatix.zhsq.module.smarthome.activity.HouseSelectedActivity.class);
        Houses.tap(Houses.row(buildings, R.id.lv_house, "1栋"));
        Activity units = follow(cn.lorvatix.zhsq.module.smarthome.activity.HouseSelectedActivity.class);
        Houses.tap(Houses.row(units, R.id.lv_house, "1单元"));
        Activity rooms = follow(cn.lorvatix.zhsq.module.smarthome.activity.SimpleRoomSelectedActivity.class);
        waitUntil("room 102", () -> Houses.findText(rooms.findViewById(R.id.recycler), "102") != null);
        Houses.findText(rooms.findViewById(R.id.recycler), "102").performClick();
        Houses.waitForText(auth.findViewById(R.id.tv_simple_room), "102");

        click(auth, R.id.tv_type_3);
        click(auth, R.id.tv_time);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_ok).performClick();
        idle(0);
        Houses.tapAddPhoto(auth);
        Houses.shootPhoto(auth);
        Houses.waitForText(auth.findViewById(R.id.tv_photo_count), "1/3");
        click(auth, R.id.btn_house_auth);
        Activity submitted = follow(cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthApplyActivity.class);
        click(submitted, R.id.tv_detail);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        assertTrue(visibleText(Houses.row(records, R.id.lv_house, "阳光花园1栋1单元102")).contains("待审核"));
    }

    @Test
    public void certificationRecordsCancelDeleteAndDetail() {
        String phone = Houses.freshUser("钱二");
        String token = Houses.token(phone);
        Houses.call(token, "community-server/app/roomApply/apply", "{\"roomId\":\"3\",\"personType\":\"2\",\"validityType\":\"1\"}");
        Houses.call(token, "community-server/app/roomApply/apply", "{\"roomId\":\"4\",\"personType\":\"2\",\"validityType\":\"1\"}");
        HomeActivity home = loginToHome(phone, PASSWORD);
        Houses.meTab(home).findViewById(R.id.lin_my_home_info).performClick();
        click(follow(MyHouseActivity.class), R.id.base_right_btn);
        MyHouseApplyHistoryActivity records = follow(MyHouseApplyHistoryActivity.class);
        View row = Houses.row(records, R.id.lv_house, "阳光花园1栋1单元201");
        assertTrue(visibleText(row).contains("待审核"));
        row.findViewById(R.id.tv_cancel).performClick();
        Houses.confirm();
        waitForToast("撤销成功");
        row = Houses.row(records, R.id.lv_house, "阳光花园1栋1单元201");
        Houses.waitForText(row, "已撤销");
        row.findViewById(R.id.tv_delete).performClick();
        Houses.confirm();
        waitForToast("删除成功");
        waitUntil("record gone", () -> Houses.findText(records.findViewById(R.id.lv_house), "阳光花园1栋1单元201") == null);

        // The detail of the other one, as a push notification opens it.
        Houses.tap(Houses.row(records, R.id.lv_house, "阳光花园1栋2单元101"));
        String id = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyHouseApplyDetailActivity.class)
                .putExtra("pushData", "{\"type\":\"roomApply\",\"data\":\"{\\\"id\\\":" + id + "}\"}");
        MyHouseApplyDetailActivity detail = Robolectric.buildActivity(MyHouseApplyDetailActivity.class, push).setup().get();
        Houses.waitForText(detail.findViewById(R.id.tv_status), "待审核");
        assertEquals("钱二", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("撤销认证", ((TextView) detail.findViewById(R.id.btn_cancel)).getText().toString());
        click(detail, R.id.btn_cancel);
        Houses.confirm();
        Houses.waitForText(detail.findViewById(R.id.tv_status), "已撤销");
        assertEquals("删除记录", ((TextView) detail.findViewById(R.id.btn_cancel)).getText().toString());
        click(detail, R.id.btn_cancel);
        Houses.confirm();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
    }
}
