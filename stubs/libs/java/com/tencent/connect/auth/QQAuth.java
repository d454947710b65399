// Stand-in for the Tencent QQ open SDK (QQ sign-in and share), which is not rebuilt here: a small
// replacement written from the app's calls. This host has no QQ app and no QQ service: shares
// report "QQ not installed" through the listener, as the SDK does on a phone without QQ.
// The sign-in helper the app's request classes may be built with (no sign-in happens here).
package com.tencent.connect.auth;

public class QQAuth {
}
