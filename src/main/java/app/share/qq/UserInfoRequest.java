package app.share.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.e_2;
import com.tencent.connect.common.a_2;
import com.tencent.open.utils.f_2;

/**
 * 获取用户信息
 */
public class UserInfoRequest extends a_2 {

    /**
     * A relative path, unlike OpenIdRequest's full URL.
     */
    public static final String ME_PATH = "oauth2.0/m_me";

    public UserInfoRequest(Context context, com.tencent.connect.auth.b_2 token) {
        super(token);
    }

    public UserInfoRequest(Context context, e_2 qqToken, com.tencent.connect.auth.b_2 token) {
        super(qqToken,token);
    }

    /**
     * 获取用户信息
     *
     * @param listener 回调监听器
     */
    public void requestMeInfo(com.tencent.tauth.b_2 listener) {
        // Only the parameters from b() are sent; no extra keys are added.
        Bundle params = b();
        a_2.a_3 callback = new a_2.a_3(listener);

        com.tencent.open.utils.a_2.l(b, f_2.a()
                , ME_PATH, params, "GET", callback);
    }

    /**
     * 获取用户信息
     *
     * @param listener 回调监听器
     */
    public void requestSimpleUserInfo(com.tencent.tauth.b_2 listener) {
        Bundle params = b();
        a_2.a_3 callback = new a_2.a_3(listener);

        // Same GET flow as requestMeInfo; only the path differs.
        com.tencent.open.utils.a_2.l(b, f_2.a()
                , "user/get_simple_userinfo", params, "GET", callback);
    }
}
