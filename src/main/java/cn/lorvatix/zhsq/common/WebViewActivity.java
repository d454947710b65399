package cn.lorvatix.zhsq.common;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;

/**
 * Shows a web page (agreements, help) in the app: extras "title" for the toolbar and "url" for the
 * page. Links open inside; back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onLeftBtnClick(android.view.View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
