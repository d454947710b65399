/*
 * Loads one recruitment entry using the "id" extra and shows its post, company name and salary in
 * text views, with its HTML content in a WebView. The request starts in initViews. Its callback
 * either shows the error as a toast or fills in every view.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.module.more.MoreManager;
import cn.lorvatix.zhsq.module.more.model.RecruitmentDetailModel;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

public class CommunityRecruitmentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.job_details));
        // JavaScript is enabled so that scripts in the content can run, and both pinch zoom and
        // the on-screen zoom buttons are turned off.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // The list screen puts the id under "id" as a String. If the extra is missing,
        // getStringExtra returns null and that null is passed on.
        MoreManager.getInstance().getRecruitmentDetail(getIntent().getStringExtra("id"), new ResultCallback<String, RecruitmentDetailModel>() {
            @Override
            public void run(String error, RecruitmentDetailModel model) {
                // On error the model is never read, and the views keep their layout defaults.
                if (error != null) {
                    ToastUtil.show(error);
                    return;
                }
                tvPost.setText(model.getPost());
                tvCompanyName.setText(model.getCompanyName());
                tvSalary.setText(model.getSalary());
                // The HTML string is loaded with a null base URL and a null history URL, and
                // decoded as utf-8.
                mWebView.loadDataWithBaseURL(null,model.getContent(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_community_recruitment_detail;
    }
}
