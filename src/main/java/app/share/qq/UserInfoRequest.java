/*
 * Wraps two GET calls against the QQ Connect API, both built on BaseApi's shared token and
 * parameter bundle. Each request takes the common parameters from composeCGIParams() and wraps the
 * caller's IUiListener in a TempRequestListener. It then hands the call to HttpUtils.requestAsync,
 * so results come back through the listener, not as a return value.
 */
package app.share.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.Global;

/**
 * 获取用户信息
 */
public class UserInfoRequest extends BaseApi {

    public static final String ME_PATH = "oauth2.0/m_me";

    /**
     * The Context argument is not used by either constructor.
     */
    public UserInfoRequest(Context context, com.tencent.connect.auth.QQToken token) {
        super(token);
    }

    /**
     * This overload passes both the QQAuth and the token to BaseApi.
     */
    public UserInfoRequest(Context context, QQAuth qqToken, com.tencent.connect.auth.QQToken token) {
        super(qqToken,token);
    }

    /**
     * 获取用户信息
     *
     * @param listener 回调监听器
     */
    public void requestMeInfo(com.tencent.tauth.IUiListener listener) {
        // Only the parameters from composeCGIParams() are sent; no extra keys are added.
        Bundle params = composeCGIParams();
        BaseApi.TempRequestListener callback = new BaseApi.TempRequestListener(listener);

        // The path is relative, so HttpUtils resolves it rather than this class using an absolute
        // URL.
        com.tencent.open.utils.HttpUtils.requestAsync(mToken, Global.getContext()
                , ME_PATH, params, "GET", callback);
    }

    /**
     * 获取用户信息
     *
     * @param listener 回调监听器
     */
    public void requestSimpleUserInfo(com.tencent.tauth.IUiListener listener) {
        // This request sends the same parameters as requestMeInfo, and only the
        // "user/get_simple_userinfo" path differs.
        Bundle params = composeCGIParams();
        BaseApi.TempRequestListener callback = new BaseApi.TempRequestListener(listener);

        com.tencent.open.utils.HttpUtils.requestAsync(mToken, Global.getContext()
                , "user/get_simple_userinfo", params, "GET", callback);
    }
}
