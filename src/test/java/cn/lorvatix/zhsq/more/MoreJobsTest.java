/*
 * Runs the jobs of the "more" screens end to end. Each test logs user 1 in through
 * MoreDriver.moreFeatures, opens one entry, finds list rows and options by their visible text, and
 * checks what the server sends back. The questionnaire and vote tests first copy record "1" under
 * a title ending in System.nanoTime(), so each run gets a fresh item no one has answered yet. A
 * 1600dp-tall screen is configured, so more of each screen is laid out and shown for MoreDriver's
 * lookups, which skip views that are not shown.
 */
package cn.lorvatix.zhsq.more;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static cn.lorvatix.zhsq.more.MoreDriver.moreFeatures;
import static cn.lorvatix.zhsq.more.MoreDriver.open;
import static cn.lorvatix.zhsq.more.MoreDriver.option;
import static cn.lorvatix.zhsq.more.MoreDriver.row;
import static cn.lorvatix.zhsq.AppDriver.tap;
import static cn.lorvatix.zhsq.more.MoreDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.more.activity.CommunityRecruitmentActivity;
import cn.lorvatix.zhsq.module.more.activity.CommunityRecruitmentDetailActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireListActivity;
import cn.lorvatix.zhsq.module.more.activity.TelListActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteListActivity;
import cn.lorvatix.zhsq.stub.MoreApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the "more" screens, each from the home grid's "more features": questionnaire, vote, recruitment, phones. */
@Config(qualifiers = "h1600dp")
public class MoreJobsTest extends AppTest {

    /** Submits the answers, sees the completion panel, then the results; the list row turns to "participated". */
    private static void submitAndSeeResults(Activity form, Activity list, String title, String chosen) {
        // Submitting shows a completion panel first; only its button leads on to the results.
        click(form, R.id.btn_submit);
        waitUntil("completion panel", () -> view(form, R.id.ll_view_complete).isShown());
        click(form, R.id.btn_complete);
        // Each result line reads the option, four spaces, then a percentage with two decimals. The
        // chosen option at 100.00% means this is the only answer counted on the fresh copy.
        waitUntil("results", () -> visibleText(form.getWindow().getDecorView()).contains(chosen + "    100.00%"));
        assertFalse(view(form, R.id.btn_submit).isShown());
        // The list refreshes by itself after answering; polling covers its reload.
        waitUntil("list row answered", () -> visibleText(row(list, title)).contains("已参与"));
        assertTrue(visibleText(row(list, title)).contains("点击查看结果"));
    }

    @Test
    public void answerAQuestionnaireAndSeeItsResults() {
        // The nanoTime suffix keeps the title unique, so rows from earlier runs don't match.
        String title = "环境调查" + System.nanoTime();
        MoreApi.copy("questionnaires", "1", title);
        QuestionnaireListActivity list = open(moreFeatures(), R.id.lin_questionnaire, QuestionnaireListActivity.class);
        // With the title removed, the row must show exactly the "fill in" action and the published
        // state, on two lines.
        assertEquals("点击填写\n已发布", visibleText(row(list, title)).replace(title + "\n", "").trim());
        assertTrue(visibleText(row(list, "物业服务评价")).contains("已结束"));
        assertTrue(visibleText(row(list, "停车位规划意见征集")).contains("未发布"));
        // No row containing "翠湖苑" may appear in this list.
        assertFalse(visibleText(list.getWindow().getDecorView()).contains("翠湖苑"));

        tap(row(list, title));
        QuestionnaireActivity form = follow(QuestionnaireActivity.class);
        // Waits for the form's intro text, so its questions have loaded before any option is
        // tapped.
        withText(form.getWindow().getDecorView(), TextView.class, "为了改善小区环境");
        option(form, "一般");
        option(form, "健身器材");
        option(form, "快递柜");
        // Every text starts with "", so this takes the first shown EditText, the open-answer
        // field.
        EditText text = withText(form.getWindow().getDecorView(), EditText.class, "");
        text.setText("多装路灯");
        submitAndSeeResults(form, list, title, "一般");
        String results = visibleText(form.getWindow().getDecorView());
        assertTrue(results, results.contains("\n满意    0.00%") && results.contains("健身器材    100.00%")
                && results.contains("充电桩    0.00%") && results.contains("多装路灯"));
        // After submitting, the written answer stays shown but can no longer be edited.
        assertFalse(withText(form.getWindow().getDecorView(), EditText.class, "多装路灯").isEnabled());
    }

    @Test
    public void voteAndSeeTheResults() {
        String title = "收益投票" + System.nanoTime();
        MoreApi.copy("votes", "1", title);
        VoteListActivity list = open(moreFeatures(), R.id.lin_vote, VoteListActivity.class);
        assertTrue(visibleText(row(list, title)).contains("点击填写"));
        assertTrue(visibleText(row(list, "年度优秀楼长评选")).contains("已结束"));

        tap(row(list, title));
        VoteActivity form = follow(VoteActivity.class);
        option(form, "道路修缮");
        option(form, "便民超市");
        option(form, "洗衣房");
        // "洗衣房" and "道路修缮" both reach 100% below, so they belong to different questions.
        submitAndSeeResults(form, list, title, "道路修缮");
        String results = visibleText(form.getWindow().getDecorView());
        assertTrue(results, results.contains("更换电梯    0.00%") && results.contains("洗衣房    100.00%")
                && results.contains("共享单车点    0.00%"));
    }

    @Test
    public void readACommunityJobPost() {
        CommunityRecruitmentActivity list = open(moreFeatures(), R.id.lin_community_recruitment, CommunityRecruitmentActivity.class);
        assertTrue(visibleText(row(list, "保洁员")).contains("3500元/月"));
        // This post must not be listed.
        assertFalse(visibleText(list.getWindow().getDecorView()).contains("水电维修工"));

        tap(row(list, "小区保安"));
        CommunityRecruitmentDetailActivity detail = follow(CommunityRecruitmentDetailActivity.class);
        // The detail fields fill in after a request, so the post name is polled before the other
        // fields are read.
        waitUntil("post", () -> "小区保安".contentEquals(((TextView) view(detail, R.id.tv_post)).getText()));
        assertEquals("阳光物业服务有限公司", ((TextView) view(detail, R.id.tv_company_name)).getText().toString());
        assertEquals("4000-5000元/月", ((TextView) view(detail, R.id.tv_salary)).getText().toString());
        // The job text goes into the WebView as HTML data with a base URL, not loaded from an
        // address.
        assertTrue(shadowOf((WebView) view(detail, R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("岗位职责"));
    }

    @Test
    public void callAFrequentlyUsedNumber() {
        TelListActivity list = open(moreFeatures(), R.id.lin_tel, TelListActivity.class);
        assertTrue(visibleText(row(list, "社区居委会")).contains("057188880003"));

        tap(row(list, "物业服务中心"));
        // Tapping a number first asks for the CALL_PHONE permission.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric shows no system permission dialog, so the grant is recorded and the result
        // delivered by hand with request code 1.
        list.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(confirm.getWindow().getDecorView()).contains("拨打物业服务中心"));
        // The right button confirms, and the screen then starts a direct call to the tapped row's
        // number.
        confirm.findViewById(R.id.btn_right).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188880001", call.getDataString());
    }
}
