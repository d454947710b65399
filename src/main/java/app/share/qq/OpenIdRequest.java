package app.share.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.a_2;
import com.tencent.open.utils.f_2;

/**
 * 获取openid
 */
public class OpenIdRequest extends a_2 {

    public static final String OPEN_ID_URL = "https://openmobile.qq.com/oauth2.0/me";

    public OpenIdRequest(Context context, com.tencent.connect.auth.b_2 token) {
        super(token);
    }

    /**
     * Sends a GET to the absolute OPEN_ID_URL using the parameters from b() plus unionid=1, and
     * reports to listener through an a_2.a_3 wrapper.
     */
    public void requestOpenId(com.tencent.tauth.b_2 listener) {
        Bundle params = b();
        params.putString("unionid", "1");
        a_2.a_3 callback = new a_2.a_3(listener);

        com.tencent.open.utils.a_2.l(b, f_2.a()
                , OPEN_ID_URL, params, "GET", callback);
    }
}
