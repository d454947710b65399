package app.share.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.Global;

/**
 * 获取openid
 */
public class OpenIdRequest extends BaseApi {

    public static final String OPEN_ID_URL = "https://openmobile.qq.com/oauth2.0/me";

    public OpenIdRequest(Context context, com.tencent.connect.auth.QQToken token) {
        super(token);
    }

    /**
     * Sends a GET to the absolute OPEN_ID_URL using the parameters from composeCGIParams() plus
     * unionid=1, and reports to listener through a TempRequestListener wrapper.
     */
    public void requestOpenId(com.tencent.tauth.IUiListener listener) {
        Bundle params = composeCGIParams();
        params.putString("unionid", "1");
        BaseApi.TempRequestListener callback = new BaseApi.TempRequestListener(listener);

        com.tencent.open.utils.HttpUtils.requestAsync(mToken, Global.getContext()
                , OPEN_ID_URL, params, "GET", callback);
    }
}
