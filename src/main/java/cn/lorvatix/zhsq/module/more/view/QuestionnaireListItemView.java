/*
 * Shows one row of the questionnaire list: the title, an action hint and a status label. Both
 * labels are derived from the questionnaire's status code together with a second code, where 1
 * means the user has taken part. updateData simply copies these derived strings into the three
 * bound text views.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireListModel;

/**
 * 问卷调查ItemView
 *
 */

public class QuestionnaireListItemView extends GpMiscListViewItem<QuestionnaireListModel> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_status)
    TextView tv_status;

    private Context context;

    public QuestionnaireListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Status 1 gives participated when j is 1 and published otherwise; 2 gives finished, and 0 or
     * an unknown code gives unpublished.
     */
    private String conventStatus(int i, int j) {
        switch (i) {
            case 0:
                return context.getResources().getString(R.string.unpublished);
            case 1:
                if (j == 1) {
                    return getResources().getString(R.string.participated);
                }
                return context.getResources().getString(R.string.published);
            case 2:
                return context.getResources().getString(R.string.finished);
            default:
                return context.getResources().getString(R.string.unpublished);
        }
    }

    /**
     * Picks the hint: view results for status 2, or for status 1 with j equal to 1; every other
     * combination, unknown codes included, gives fill in.
     */
    private String conventStr(int i, int j) {
        switch (i) {
            case 0:
                return context.getResources().getString(R.string.click_to_fill_in);
            case 1:
                if (j == 1) {
                    return getResources().getString(R.string.click_to_view_results);
                }
                return context.getResources().getString(R.string.click_to_fill_in);
            case 2:
                return context.getResources().getString(R.string.click_to_view_results);
            default:
                return context.getResources().getString(R.string.click_to_fill_in);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_questionnaire_list;
    }

    @Override
    protected void updateData(final QuestionnaireListModel data, int index) {
        tv_name.setText(data.getTitle());
        // tv_company_name carries the action hint text rather than a name.
        tv_company_name.setText(conventStr(data.getStatus(), data.getQuestionnaireStatus()));
        tv_status.setText(conventStatus(data.getStatus(), data.getQuestionnaireStatus()));
    }
}
