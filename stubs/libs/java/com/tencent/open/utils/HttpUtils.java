// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// Open-API requests: the QQ open service cannot be reached from this host, so every request
// fails with an IOException reported to the listener (off the caller's thread, as a network
// request would).
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;

public class HttpUtils {

    public static void requestAsync(QQToken token, Context context, final String url, Bundle params,
                                    String httpMethod, final IRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIOException(new IOException("QQ open service not reachable: " + url));
                }
            }
        }, "qq-open-request").start();
    }
}
