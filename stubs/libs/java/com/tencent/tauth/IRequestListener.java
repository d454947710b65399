// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// The listener of an open-API request (HttpUtils.requestAsync).
package com.tencent.tauth;

import org.json.JSONObject;

import java.io.IOException;

public interface IRequestListener {
    void onComplete(JSONObject response);

    void onIOException(IOException e);
}
