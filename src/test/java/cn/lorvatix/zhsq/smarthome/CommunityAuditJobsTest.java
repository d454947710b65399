package cn.lorvatix.zhsq.smarthome;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.TemplateListView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.activity.SmartDoorActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.ChangeNowCommunityActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingDetailActivity;
import cn.lorvatix.zhsq.module.smarthome.activity.MemberAuditingHistoryActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CommunityAuditJobsTest extends AppTest {
    @Test
    public void changeTheCurrentCommunity() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        waitUntil("the current house", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0);
        Houses.meTab(home).findViewById(R.id.tv_smart_door).performClick();
        click(follow(SmartDoorActivity.class), R.id.tv_change_house);
        ChangeNowCommunityActivity communities = follow(ChangeNowCommunityActivity.class);
        assertTrue(visibleText(Houses.row(communities, R.id.lv_house, "阳光花园")).contains("业主"));
        Houses.tap(Houses.row(communities, R.id.lv_house, "和谐家园"));
        assertTrue(communities.isFinishing());
        assertEquals(2, LoginManager.getInstance().getMyOrganizationInfo().getId());
        assertEquals(2, LoginManager.getInstance().getCommunityInfo().getId());
        assertEquals(0, LoginManager.getInstance().getMyHouseInfo().getId());
        Houses.settle();
        assertEquals("和谐家园", ((TextView) home.findViewById(R.id.base_tv_left)).getText().toString());
    }

    @Test
    public void auditApplicationsPassRejectHistoryAndDelete() {
        String passed = Houses.freshUser("吴五");
        String passedToken = Houses.token(passed);
        Houses.call(passedToken, "community-server/app/roomApply/apply",
                "{\"roomId\":\"1\",\"personType\":\"3\",\"validityType\":\"2\",\"validityDate\":\"2030-12-31\",\"attachUrl\":\"\"}");
        String rejected = Houses.freshUser("郑六");
        Houses.call(Houses.token(rejected), "community-server/app/roomApply/apply", "{\"roomId\":\"1\",\"personType\":\"2\",\"validityType\":\"1\"}");
        String rejectedId = Houses.call(Houses.token(rejected), "community-server/app/roomApply/getList", "{}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();

        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        waitUntil("the current house", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0);
        TemplateListView menu = Houses.meTab(home).findViewById(R.id.template_list_view);
        menu.getView(1).performClick();
        ActivityController<MemberAuditingActivity> back = Houses.followBack(MemberAuditingActivity.class);
        MemberAuditingActivity auditing = back.get();
        View row = Houses.row(auditing, R.id.lv_family, "吴五");
        assertTrue(visibleText(row), visibleText(row).contains("阳光花园1栋1单元101") && visibleText(row).contains("租客"));
        row.findViewById(R.id.tv_pass).performClick();
        Houses.confirm();
        waitForToast("操作成功");
        waitUntil("handled", () -> Houses.findText(auditing.findViewById(R.id.lv_family), "吴五") == null);
        assertTrue(Houses.call(passedToken, "community-server/app/room/getMyList", "{}").toString().contains("阳光花园1栋1单元101"));

        // The other one, as a push notification opens its detail.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MemberAuditingDetailActivity.class)
                .putExtra("pushData", "{\"type\":\"roomAudit\",\"data\":\"{\\\"id\\\":" + rejectedId + "}\"}");
        MemberAuditingDetailActivity detail = Robolectric.buildActivity(MemberAuditingDetailActivity.class, push).setup().get();
        Houses.waitForText(detail.findViewById(R.id.tv_apply_type), "待审核");
        assertEquals("郑六", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.tv_refuse);
        Houses.confirm();
        Houses.waitForText(detail.findViewById(R.id.tv_apply_type), "已拒绝");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_delete).getVisibility());

        click(auditing, R.id.base_right_btn);
        MemberAuditingHistoryActivity history = follow(MemberAuditingHistoryActivity.class);
        assertTrue(visibleText(Houses.row(history, R.id.lv_history, "郑六")).contains("已拒绝"));
        Houses.tap(Houses.row(history, R.id.lv_history, "吴五"));
        MemberAuditingDetailActivity handled = follow(MemberAuditingDetailActivity.class);
        Houses.waitForText(handled.findViewById(R.id.tv_apply_type), "已通过");
        assertEquals("2030-12-31 23:59:59", ((TextView) handled.findViewById(R.id.tv_end_time)).getText().toString());
        click(handled, R.id.btn_delete);
        Houses.confirm();
        waitForToast("删除成功");
        assertTrue(handled.isFinishing());
    }
}
