// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which is not rebuilt here: a small
// replacement written from the app's calls. The message a Xiaomi push notification puts in the
// intent that opens the app (extra "key_message"); the app reads its extras (key "pushData").
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private Map<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
