/*
 * Shows the about screen. It sets the title and shows the installed version with a V prefix. Two
 * link rows each open WebViewActivity on a fixed help page, with a localized title.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;

import app.listeners.TextFormatter;

import com.renrimex.utils.ScreenHelper;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.about));
        // Puts V before the version name, so 1.2.0 shows as V1.2.0.
        TextFormatter.setTextOrEmpty(tv_version, "V" + ScreenHelper.getVersionName(this));
    }

    /**
     * Both link views are bound to this handler. The title and address reach WebViewActivity as
     * extras under the keys title and url.
     */
    @Override
    @OnClick({R.id.tv_link_1, R.id.tv_link_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_link_1:
                //用户协议
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.user_agreement), "url", "https://help.community-app.example/UserAgreement.html");
                break;
            case R.id.tv_link_2:
                //隐私协议
                SytActivityManager.startNew(WebViewActivity.class, "title", getString(R.string.privacy_agreement), "url", "https://help.community-app.example/PrivacyAgreement.html");
                break;
        }
    }

    @Override
    protected int getContentView() {
        // The layout must hold tv_version, tv_link_1 and tv_link_2, since the binding looks each
        // one up as required.
        return R.layout.activity_about;
    }
}
