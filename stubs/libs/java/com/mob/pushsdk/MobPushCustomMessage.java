// Stand-in for MobPush (com.mob.pushsdk), the push service, which is not rebuilt here: a small
// replacement written from the app's calls. No push server exists on this host; a caller (a test,
// playing the push service) hands a message to the registered receivers with MobPush.deliver*.
// A custom (in-app, not shown) message: its text content.
package com.mob.pushsdk;

import java.io.Serializable;

public class MobPushCustomMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
