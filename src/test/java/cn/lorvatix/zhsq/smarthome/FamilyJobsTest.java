package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.TemplateListView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.AddFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.ChooseFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.ChooseRoomActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.FamilyDetailActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberDetailActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberMangerActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyFamilyActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class FamilyJobsTest extends AppTest {
    @Test
    public void houseMembersAddFamilyRemoveAndDeleteHouse() {
        String phone = Houses.freshUser("孙三");
        Houses.seat(phone, 8, 1);
        String token = Houses.token(phone);
        Houses.call(token, "user-server/app/family/add", "{\"name\":\"孙小妹\",\"faceUrl\":\"http://127.0.0.1/face.jpg\"}");
        HomeActivity home = loginToHome(phone, PASSWORD);
        Houses.meTab(home).findViewById(R.id.lin_my_home_info).performClick();
        MyHouseActivity houses = follow(MyHouseActivity.class);
        Houses.row(houses, R.id.lv_house, "和谐家园A座1单元201").findViewById(R.id.tv_member).performClick();
        ActivityController<MemberMangerActivity> back = Houses.followBack(MemberMangerActivity.class);
        MemberMangerActivity members = back.get();
        Houses.tap(Houses.row(members, R.id.lv_family, "孙三（我）"));
        MemberDetailActivity me = follow(MemberDetailActivity.class);
        assertEquals(View.GONE, me.findViewById(R.id.btn_delete).getVisibility());

        click(members, R.id.base_right_btn);
        Activity choose = follow(ChooseFamilyActivity.class);
        Houses.tap(Houses.row(choose, R.id.lv_family, "孙小妹"));
        click(choose, R.id.btn_add_family);
        Houses.confirm();
        waitForToast("添加成功！等待审核");
        waitUntil("family added", () -> Houses.findText(choose.findViewById(R.id.lv_family), "孙小妹") == null);

        back.pause().resume();
        Houses.tap(Houses.row(members, R.id.lv_family, "孙小妹"));
        MemberDetailActivity detail = follow(MemberDetailActivity.class);
        assertEquals("家庭成员", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        click(detail, R.id.btn_delete);
        Houses.confirm();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        back.pause().resume();
        waitUntil("member removed", () -> Houses.findText(members.findViewById(R.id.lv_family), "孙小妹") == null);

        click(members, R.id.btn_delete_house);
        Houses.confirm();
        waitForToast("删除成功");
        assertTrue(members.isFinishing());
        assertEquals(0, Houses.call(token, "community-server/app/room/getMyList", "{}").getAsJsonArray("data").size());
    }

    @Test
    public void myFamilyAddWithFacePutIntoHouseTakeOutAndDelete() {
        String phone = Houses.freshUser("周四");
        Houses.seat(phone, 10, 1);
        HomeActivity home = loginToHome(phone, PASSWORD);
        waitUntil("the current house", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0);
        TemplateListView menu = Houses.meTab(home).findViewById(R.id.template_list_view);
        menu.getView(0).performClick();
        ActivityController<MyFamilyActivity> back = Houses.followBack(MyFamilyActivity.class);
        MyFamilyActivity family = back.get();
        waitUntil("no family yet", () -> family.findViewById(R.id.lin_no_family).getVisibility() == View.VISIBLE);
        click(family, R.id.btn_add_family1);

        AddFamilyActivity add = follow(AddFamilyActivity.class);
        type(add, R.id.ed_user_name, "周小五");
        Houses.tapAddPhoto(add);
        Houses.confirm();
        idle(500);
        Houses.shootPhoto(add);
        waitUntil("face photo checked", () -> ((android.view.ViewGroup) add.findViewById(R.id.recycler)).getChildAt(0)
                .findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        click(add, R.id.btn_add_family);
        waitForToast("操作成功");
        assertTrue(add.isFinishing());
        Houses.settle();
        back.pause().resume();
        Houses.row(family, R.id.lv_family, "周小五");
        Houses.confirm();
        ActivityController<FamilyDetailActivity> backDetail = Houses.followBack(FamilyDetailActivity.class);
        FamilyDetailActivity detail = backDetail.get();
        assertEquals("周小五", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.btn_add_house);
        ChooseRoomActivity rooms = follow(ChooseRoomActivity.class);
        Houses.tap(Houses.row(rooms, R.id.lv_house, "明湖苑3号楼1单元102"));
        click(rooms, R.id.btn_add_family);
        Houses.confirm();
        waitForToast("添加成功，等待审核");
        backDetail.pause().resume();
        View room = Houses.row(detail, R.id.lv_house, "明湖苑3号楼1单元102");
        room.findViewById(R.id.lin_delete).performClick();
        Houses.confirm();
        waitForToast("删除成功");
        waitUntil("taken out", () -> Houses.findText(detail.findViewById(R.id.lv_house), "明湖苑3号楼1单元102") == null);

        Houses.row(family, R.id.lv_family, "周小五").findViewById(R.id.tv_delete).performClick();
        Houses.confirm();
        waitForToast("删除成功");
        waitUntil("no family again", () -> family.findViewById(R.id.lin_no_family).getVisibility() == View.VISIBLE);
    }
}
