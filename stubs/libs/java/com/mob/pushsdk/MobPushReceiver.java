// Stand-in for MobPush (com.mob.pushsdk), the push service, which is not rebuilt here: a small
// replacement written from the app's calls. No push server exists on this host; a caller (a test,
// playing the push service) hands a message to the registered receivers with MobPush.deliver*.
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
