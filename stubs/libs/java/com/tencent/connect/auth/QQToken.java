// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// The app's QQ credentials (only the app id: no sign-in happens on this host).
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
