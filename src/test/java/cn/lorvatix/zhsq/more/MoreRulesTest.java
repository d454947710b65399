/*
 * Robolectric tests of the questionnaire and vote forms reached from the all-features screen, plus
 * the error path of a recruitment post that cannot be loaded. The fresh helper copies seed entry
 * "1" of a table on the stub server under a unique title, opens that copy from its list and
 * returns the form activity. The requiredThenMaximum helper then walks that form through the
 * required-topic and maximum-choice checks. The finished-form test opens seeded entries by title
 * and reads the share each option got from its label. The recruitment test logs in and builds its
 * detail screen directly.
 */
package cn.lorvatix.zhsq.more;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.more.MoreDriver.moreFeatures;
import static cn.lorvatix.zhsq.more.MoreDriver.open;
import static cn.lorvatix.zhsq.more.MoreDriver.option;
import static cn.lorvatix.zhsq.more.MoreDriver.row;
import static cn.lorvatix.zhsq.AppDriver.tap;
import static cn.lorvatix.zhsq.more.MoreDriver.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.AllIconActivity;
import cn.lorvatix.zhsq.module.more.activity.CommunityRecruitmentDetailActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireActivity;
import cn.lorvatix.zhsq.module.more.activity.QuestionnaireListActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteActivity;
import cn.lorvatix.zhsq.module.more.activity.VoteListActivity;
import cn.lorvatix.zhsq.stub.MoreApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The rules the questionnaire and vote jobs rest on: required topics, the maximum of choices, the percentages. */
@Config(qualifiers = "h1600dp")
public class MoreRulesTest extends AppTest {

    /** Opens a fresh copy of a seed form from its list. */
    private static <T extends Activity> T fresh(AllIconActivity all, String table, int entry, Class<? extends Activity> list,
                                                Class<T> form) {
        // The nanoTime suffix gives every copy its own title, so row() finds this copy and not one
        // made earlier in the same run.
        String title = "规则" + System.nanoTime();
        MoreApi.copy(table, "1", title);
        // open() taps the given entry on the all-features screen and waits for the list activity;
        // the row showing the title is tapped, and follow returns the form screen that tap
        // started.
        tap(row(open(all, entry, list), title));
        return follow(form);
    }

    /** Required topics are named in order (with the multiple-choice limits); a third choice of at most 2 is refused, every time. */
    private static void requiredThenMaximum(Activity form, String single, String... multiple) {
        // Only looks the single-choice option up, so the form is known to be filled in before the
        // first submit.
        withText(form.getWindow().getDecorView(), CompoundButton.class, single);
        click(form, R.id.btn_submit);
        // Nothing answered yet: the toast names topic 1 alone, which shows topics are checked in
        // order and the first gap stops the check.
        waitForToast("请完成第1题");
        option(form, single);
        click(form, R.id.btn_submit);
        // With topic 1 answered, the toast moves on to topic 2 and adds its limits, at least 1 and
        // at most 2 choices.
        waitForToast("请完成第2题\n至少选择1项\n最多选择2项");
        option(form, multiple[0]);
        option(form, multiple[1]);
        // Two choices are already checked, so a third tap must leave the option unchecked and show
        // the maximum toast.
        assertFalse(option(form, multiple[2]).isChecked());
        waitForToast("最多选择2项");
        // The last option is a fourth one in the questionnaire (four multiple choices) but the
        // same third one in the vote (three), where a second refused tap shows the limit holds on
        // every try.
        assertFalse(option(form, multiple[multiple.length - 1]).isChecked());
        // The form is still open for submitting, since it was never completed.
        assertTrue(view(form, R.id.btn_submit).isShown());
    }

    @Test
    public void requiredTopicsAndTheMaximumOfChoicesAreChecked() {
        AllIconActivity all = moreFeatures();
        // The questionnaire copy passes four multiple-choice options, the vote copy passes three.
        requiredThenMaximum(fresh(all, "questionnaires", R.id.lin_questionnaire, QuestionnaireListActivity.class,
                QuestionnaireActivity.class), "满意", "健身器材", "儿童乐园", "充电桩", "快递柜");
        requiredThenMaximum(fresh(all, "votes", R.id.lin_vote, VoteListActivity.class, VoteActivity.class),
                "更换电梯", "便民超市", "洗衣房", "共享单车点");
    }

    @Test
    public void finishedOnesShowEachOptionsShareOfTheAnswers() {
        AllIconActivity all = moreFeatures();
        tap(row(open(all, R.id.lin_questionnaire, QuestionnaireListActivity.class), "物业服务评价"));
        QuestionnaireActivity questionnaire = follow(QuestionnaireActivity.class);
        // A finished form's option label is the option text, four spaces and its share with two
        // decimals; 66.67% and 33.33% add up to 100, as two answers out of three and one out of
        // three would. The option is disabled, so the answer can no longer change.
        assertFalse(withText(questionnaire.getWindow().getDecorView(), CompoundButton.class, "好    66.67%").isEnabled());
        withText(questionnaire.getWindow().getDecorView(), CompoundButton.class, "差    33.33%");
        // A finished form offers no submit button.
        assertFalse(view(questionnaire, R.id.btn_submit).isShown());

        // The finished vote is checked the same way, found by its seeded title.
        tap(row(open(all, R.id.lin_vote, VoteListActivity.class), "年度优秀楼长评选"));
        VoteActivity vote = follow(VoteActivity.class);
        withText(vote.getWindow().getDecorView(), CompoundButton.class, "王阿姨    66.67%");
        withText(vote.getWindow().getDecorView(), CompoundButton.class, "刘师傅    33.33%");
        assertFalse(view(vote, R.id.btn_submit).isShown());
    }

    @Test
    public void aJobPostThatCannotBeLoadedIsToldNotCrashed() {
        // A logged-in session comes first so the detail screen can query the server.
        AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        // The screen is built directly with an id the server has no post for; setup() runs it
        // through create, start and resume.
        Activity detail = Robolectric.buildActivity(CommunityRecruitmentDetailActivity.class,
                new Intent().putExtra("id", "999999")).setup().get();
        // The failure is reported to the user as a toast.
        waitForToast("招聘信息不存在");
        // The screen stays open instead of finishing or throwing.
        assertFalse(detail.isFinishing());
    }
}
