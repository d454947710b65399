// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// Keeps the application context the SDK was created with (set by Tencent.createInstance).
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
