/*
 * Robolectric tests of the checks and limits behind the smart-door jobs: community gating of the
 * smart visitor, the order of form validations, the 48-hour visit window, which repair fields are
 * required, the evaluation's required score and text, and which repair days and time slots are
 * offered. Each test drives the screens from the home icons with the shared driver helpers. The
 * local helpers press a submit button and wait for the expected toast, or read the lists of the
 * latest dialog.
 */
package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;
import static cn.lorvatix.zhsq.smartdoor.DoorDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.*;

import com.wrbug.timeline.TimeLineView;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;

/** The rules the smart door jobs rest on. */
public class SmartDoorRulesTest extends AppTest {

    @Test
    public void visitorFieldsAndTheVisitWindowAreChecked() throws Exception {
        HomeActivity home = home();
        openIcon(home, "智能访客");
        waitForToast("当前小区暂未开通此功能"); // 阳光花园 has no smart visitor (jointHik 0)
        openIcon(home, "智能门禁");
        switchCommunity(home, follow(SmartDoorActivity.class), "和谐家园", 2);
        openIcon(home, "智能访客");
        slowClick(follow(VisitorControlNewActivity.class), R.id.btn_add);
        VisitorAddActivity add = follow(VisitorAddActivity.class);
        // Each submit fails on the first empty or wrong field, so the toasts come in form order:
        // name, phone, phone format.
        submitExpecting(add, "请输入姓名");
        type(add, R.id.et_name, "吴九");
        submitExpecting(add, "请输入手机号码");
        // Seven digits is rejected as malformed rather than as missing.
        type(add, R.id.et_phone, "1370000");
        submitExpecting(add, "请输入正确的手机号码");
        type(add, R.id.et_phone, "13700000009");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        slowClick(add, R.id.tv_visit_time_start);
        pickDate(day); // a start in the past snaps back to today
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) view(add, R.id.tv_visit_time_start)).getText());
        // The day sits two days back, so adding five makes the end three days from today, beyond
        // 48 hours from a start of today.
        day.add(Calendar.DATE, 2 + 3);
        slowClick(add, R.id.tv_visit_time_end);
        pickDate(day);
        submitExpecting(add, "访问时间不能超过48小时");
        // Four days back gives yesterday, before today's start; this is rejected by the server,
        // not the form.
        day.add(Calendar.DATE, -4);
        slowClick(add, R.id.tv_visit_time_end);
        pickDate(day);
        submitExpecting(add, "结束时间须晚于开始时间"); // the server's check
        // Three days on gives today plus two, exactly 48 hours after today's start, which passes.
        day.add(Calendar.DATE, 3);
        slowClick(add, R.id.tv_visit_time_end);
        pickDate(day);
        slowClick(add, R.id.btn_submit); // exactly 48 hours
        follow(VisitorCodeActivity.class);
    }

    @Test
    public void repairFormEvaluationAndStatusSteps() throws Exception {
        openIcon(home(), "一键报修");
        MaintainActivity repairs = follow(MaintainActivity.class);
        click(repairs, R.id.btn_create);
        CreateMaintainActivity form = follow(CreateMaintainActivity.class);
        // Checks run remark, then area, then time, so each fix reveals the next toast.
        createExpecting(form, "请输入报修详情");
        type(form, R.id.ed_remark, "空调不制冷");
        createExpecting(form, "请选择报修区域");
        tapText(form, "个人区域");
        createExpecting(form, "请选择预约时间");
        // Switching to the public area drops the time requirement, so the same form now submits.
        tapText(form, "公共区域"); // no slot for a public area: the repair goes through
        createExpecting(form, "提交成功");
        repairs.findViewById(R.id.base_right_btn).performClick();
        // History opens from the title button; the seeded 门锁松动 repair is finished but not yet
        // evaluated.
        tap(row(follow(MaintainHistoryActivity.class), "门锁松动")); // repaired, awaiting its evaluation
        MaintainDetailActivity repaired = follow(MaintainDetailActivity.class);
        waitUntil("repaired", () -> text(repaired).contains("已更换锁芯"));
        // A repaired but unevaluated repair shows the third timeline step.
        assertEquals(3, ((TimeLineView) view(repaired, R.id.timeLineView)).getStep());
        click(repaired, R.id.btn_to_evaluate);
        EvaluationActivity evaluate = follow(EvaluationActivity.class);
        click(evaluate, R.id.btn_to_evaluate);
        // The score is checked before the text, so with neither given only the score toast shows.
        assertEquals("请先为本次维修评分", lastToast());
        ((RatingBar) view(evaluate, R.id.ratingBar)).setRating(3.5f);
        click(evaluate, R.id.btn_to_evaluate);
        assertEquals("请输入您对本次维修的评价", lastToast());
    }

    @Test
    public void repairDaysAndTimeSlotsOffered() throws Exception {
        openIcon(home(), "一键报修");
        click(follow(MaintainActivity.class), R.id.btn_create);
        click(follow(CreateMaintainActivity.class), R.id.tv_time);
        idle(100);
        Calendar day = Calendar.getInstance();
        int hour = day.get(Calendar.HOUR_OF_DAY);
        List<String> days = new ArrayList<>();
        // The first offered day is today before 17:00 and tomorrow from 17:00 on, and seven days
        // follow, unpadded as year-month-day; at 18:00 on 30 June the list runs 2025-7-1 to
        // 2025-7-7.
        for (day.add(Calendar.DATE, hour < 17 ? 0 : 1); days.size() < 7; day.add(Calendar.DATE, 1)) {
            days.add(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH));
        }
        List<String> slots = Arrays.asList("08:00-11:00", "11:00-14:00", "14:00-17:00", "17:00-21:00");
        // Counts the slots of today already begun: at 12:00 hour < 14 gives 2, leaving 14:00-17:00
        // and 17:00-21:00; before 8:00, or from 17:00 when the list starts tomorrow, all four
        // remain.
        int passed = hour < 8 || hour >= 17 ? 0 : hour < 11 ? 1 : hour < 14 ? 2 : 3;
        assertEquals(days, items(R.id.lv_week));
        assertEquals(slots.subList(passed, 4), items(R.id.lv_time));
        // Any day after the first offers every slot.
        tapText(dialogView(), days.get(1));
        assertEquals(slots, items(R.id.lv_time));
    }

    private static void submitExpecting(VisitorAddActivity add, String toast) throws Exception {
        slowClick(add, R.id.btn_submit);
        waitForToast(toast);
    }

    private static void createExpecting(CreateMaintainActivity form, String toast) {
        // Each create press shows a confirm dialog before the form is checked, so it is confirmed
        // even when a validation toast is expected.
        click(form, R.id.btn_create);
        confirm();
        waitForToast(toast);
    }

    private static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts of a list of the latest sheet. */
    private static List<String> items(int listId) {
        // The adapter's views are built directly, so entries scrolled out of sight are counted
        // too.
        ListView list = dialogView().findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(visibleText(list.getAdapter().getView(i, null, list)).trim());
        }
        return out;
    }
}
