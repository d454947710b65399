// Stand-in for MobPush (com.mob.pushsdk), the push service, which is not rebuilt here: a small
// replacement written from the app's calls. No push server exists on this host; a caller (a test,
// playing the push service) hands a message to the registered receivers with MobPush.deliver*.
// A notification message: the app reads its extras (keys "type" and "data").
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }
}
