// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// Base of the open-API request classes (app/share/qq): the token, the common request
// parameters, and the adapter from a request listener to an IUiListener.
package com.tencent.connect.common;

import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.IOException;

public class BaseApi {

    protected QQToken mToken;

    public BaseApi(QQToken token) {
        this.mToken = token;
    }

    public BaseApi(QQAuth auth, QQToken token) {
        this.mToken = token;
    }

    /** The parameters every open-API request carries (the app id). */
    protected Bundle composeCGIParams() {
        Bundle params = new Bundle();
        if (mToken != null) {
            params.putString("oauth_consumer_key", mToken.getAppId());
        }
        return params;
    }

    /** Hands a request's outcome to an IUiListener: the JSON reply, or an error. */
    public static class TempRequestListener implements IRequestListener {
        private final IUiListener listener;

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }

        @Override
        public void onIOException(IOException e) {
            if (listener != null) {
                listener.onError(new UiError(-2, e.getMessage(), null));
            }
        }
    }
}
