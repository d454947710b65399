/*
 * Shows one recruitment entry as a list row: updateData copies the model's post, company name and
 * salary into three text views from item_view_recruitment_list.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.RecruitmentModel;

public class RecruitmentListItemView extends GpMiscListViewItem<RecruitmentModel> {

    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_salary)
    TextView tv_salary;

    public RecruitmentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_recruitment_list;
    }

    /**
     * Each bind overwrites all three texts, so a reused row keeps nothing from its previous entry.
     */
    @Override
    protected void updateData(final RecruitmentModel data, final int position) {
        tv_post.setText(data.getPost());
        tv_company_name.setText(data.getCompanyName());
        tv_salary.setText(data.getSalary());
    }
}
