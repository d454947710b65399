/*
 * Shows one announcement, with its title in a text view and its content in a WebView. The notice
 * to show comes either from the "noticeInfoModel" extra, read in initViews, or from push data in
 * the intent, read by dealPushResponse on create and on each new intent. Either path then calls
 * getNoticeDetail, which uses only the notice id to fetch the full notice, stores it with
 * LoginManager and fills the views. The noticeInfoModel field is shared by all these steps and is
 * replaced by the fetched copy on success.
 */
package cn.lorvatix.zhsq.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushMessage;

import callback.ResultCallback;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_notice_name)
    TextView tv_notice_name;

    @BindView(R.id.web_view_content)
    WebView web_view_content;

    NoticeInfoModel noticeInfoModel;
    String id;

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.announcement_details));
        noticeInfoModel = (NoticeInfoModel) getIntent().getSerializableExtra("noticeInfoModel");
        // With no extra the screen fetches nothing here; a push intent may still supply the notice
        // through dealPushResponse.
        if (null == noticeInfoModel){
            return;
        }
        getNoticeDetail();
    }

    private void getNoticeDetail() {
        showWaiting(null);
        // The id is sent as a string. A non-null msg is an error and leaves the views untouched
        // once the waiting indicator is hidden.
        HomeManager.getInstance().getNoticeDetail(noticeInfoModel.getId()+"", new ResultCallback<String, NoticeInfoModel>() {
            @Override
            public void run(String msg, NoticeInfoModel notcie) {
                hideWaiting();
                if (msg == null) {
                    noticeInfoModel = notcie;
                    LoginManager.getInstance().setNoticeDataModel(noticeInfoModel);
                    setData();
                }
            }
        });
    }

    private void setData() {
        tv_notice_name.setText(noticeInfoModel.getTitle());

        // Html.fromHtml decodes the content first, so entity-escaped markup such as &lt;p&gt;
        // reaches the WebView as HTML.
        String html = Html.fromHtml(noticeInfoModel.getContent()).toString();

        // Both the base URL and the history URL are null, and the content is declared as UTF-8
        // HTML.
        web_view_content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealPushResponse(getIntent());
    }

    @Override
    protected void onLeftBtnClick(View view) {
        super.onLeftBtnClick(view);
        SytActivityManager.hsaHomeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see the new intent rather than the one the
        // activity started with.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * 消息响应
     * @param intent
     */
    private void dealPushResponse(Intent intent) {
        LogUtil.d("ssssssssNoticeDetailActivity", "111");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Every key is checked, so an intent holding both push keys fetches the notice
                // twice.
                for (String key : bundle.keySet()) {
                    LogUtil.d("ssssssssNoticeDetailActivity", key);
                    if (key.equals("pushData")) {
                        LogUtil.d("ssssssssNoticeDetailActivity", "11" + bundle.get(key).toString());
                        try {
                            Gson gson = new Gson();
                            // Push data is JSON twice over: the data field of the outer
                            // LaunchModel holds the notice as its own JSON string.
                            LaunchModel launchModel = gson.fromJson(bundle.get(key).toString(), LaunchModel.class);
                            noticeInfoModel = gson.fromJson(launchModel.getData(), NoticeInfoModel.class);

                            getNoticeDetail();
                        }
                        catch (Exception burt) {
                            LogUtil.d("sssssssNoticeDetailActivity", burt.getMessage());
                        }
                    }
                    else if (key.equals("key_message")) {
                        try {
                            // Here the value is a MiPushMessage whose extra map holds the same
                            // pushData JSON; a value of another type throws ClassCastException,
                            // which is caught below.
                            MiPushMessage msg = (MiPushMessage) bundle.get(key);
                            Gson gson = new Gson();
                            LaunchModel launchModel = gson.fromJson((String) msg.getExtra().get("pushData"), LaunchModel.class);
                            noticeInfoModel = gson.fromJson(launchModel.getData(), NoticeInfoModel.class);

                            getNoticeDetail();
                        }
                        catch (Exception burt) {
                            LogUtil.d("sssssssHomeActivity", burt.getMessage());
                        }
                    }
                }
            }
        }
    }
}
