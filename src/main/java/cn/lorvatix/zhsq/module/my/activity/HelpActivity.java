package cn.lorvatix.zhsq.module.my.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;

/**
 * 使用说明和帮助: the help page of the app, shown inside the screen.
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected int getContentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.description_and_help));
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        // Links of the help page open here, not in an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        // The help page lives beside the user agreement and privacy policy that AboutActivity opens.
        web_view.loadUrl("https://help.community-app.example/Help.html");
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
