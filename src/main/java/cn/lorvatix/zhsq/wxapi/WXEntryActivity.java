/*
 * Receives WeChat SDK callbacks: handleIntent in onCreate and onNewIntent decodes the incoming
 * intent and calls onReq or onResp. A successful auth response carries a one-time code, which
 * getAccessToken trades through LoginManager for a token; on success wxLogin signs in with that
 * token's union id and then picks the next screen. Every onResp branch finishes the activity and
 * shows a toast with the outcome, and share responses end there.
 */
package cn.lorvatix.zhsq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.ResultCallback;

public class WXEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private IWXAPI api;
    private Button regBtn, launchBtn, checkBtn, gotoBtn,
            payBtn, favButton;


    /**
     * First step of the login chain: wxLogin runs only when the exchange succeeds, because it
     * reads the union id from the token LoginManager stores; a failure just shows the returned
     * tip.
     */
    private void getAccessToken(String code) {
        //获取授权
        LoginManager.getInstance().wxAccessToken(code, new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean ok, String infoTip) {
                if (ok) {
                    //获取微信信息，需要获取授权之后才能调用
                    wxLogin();
                } else {
                    ToastUtil.show(infoTip);
                }
            }
        });
    }


    private void wxLogin() {
        // Meant to run only after getAccessToken has succeeded, since the union id comes from the
        // access token held by LoginManager.
        LoginManager.getInstance().wxLogin(LoginManager.getInstance().getWxAccessToken().getUnionid(), new ResultCallback<Boolean, String>() {

            @Override
            public void run(Boolean ok, String infoTip) {
                if (ok) {
                    finish();
                    // The login screen is closed as well, so going back from the next screen does
                    // not land on it.
                    SytActivityManager.finishActivity(LoginActivity.class);
                    //跳转
                    if (StringUtils.isBlank(LoginManager.getInstance().getCommunityInfo().getName())) {
                        SytActivityManager.startNew(ChooseCommunityAcitvity.class, "from", "login");
                    } else {
                        SytActivityManager.startNew(HomeActivity.class);
                    }

                } else {
                    ToastUtil.show(infoTip);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        // The third argument turns off the SDK's signature check of the WeChat app.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 处理微信回调传入的 Intent
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this activity is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Holds a string resource id for the toast; every branch below replaces the initial 0.
        int result = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;

                // Auth and share responses both arrive as ERR_OK, so the command type tells them
                // apart.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                    LogUtil.d("ssssssss", resp1.code + "");
                    // This value is the authorization code that getAccessToken exchanges for the
                    // real access token.
                    String accessToken = resp1.code;
                    //获取授权
                    getAccessToken(accessToken);
                } else {
                    //分享成功
                    result = R.string.share_success;
                }
                // The activity finishes right after the token exchange starts, while the login
                // callbacks above complete later.
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                finish();
                break;
        }
        // Exactly one toast per response: success, share success, cancel, denied or unknown, as
        // chosen by the switch.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }


    private void goToGetMsg() {
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
    }


}
