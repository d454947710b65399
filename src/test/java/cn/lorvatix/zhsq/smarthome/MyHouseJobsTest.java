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

import org.junit.Test;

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
        System.out.println("AUTH: " + visibleText(auth.getWindow().getDecorView()));

        click(auth, R.id.tv_type_3);
        click(auth, R.id.tv_time);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_ok).performClick();
        idle(0);
        Houses.takePhoto(auth);
        Houses.waitForText(auth.findViewById(R.id.tv_photo_count), "1/3");
        click(auth, R.id.btn_house_auth);
        follow(cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthApplyActivity.class);
    }
}
