// Stand-in for the Hikvision cloud video-intercom SDK (com.hikvision.cloud.sdk), which is not
// rebuilt here: a small replacement written from the app's calls. No Hikvision cloud or door
// station exists on this host: every request succeeds and its callback is posted to the main
// thread, as the SDK reports results.
// It remembers the last call signal sent, for a caller (a test) that plays the door station.
package com.hikvision.cloud.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.TalkCallInfo;

public class CloudOpenSDK {

    private static final CloudOpenSDK INSTANCE = new CloudOpenSDK();

    private volatile String lastSignal;

    public static CloudOpenSDK getInstance() {
        return INSTANCE;
    }

    public CloudOpenSDK setLogDebugMode(boolean debug) {
        return this;
    }

    public void init(Application application, String accessToken, OnCommonCallBack callBack) {
        succeed(callBack);
    }

    public CloudVideoPlayer createPlayer(String deviceSerial, int channelNo) {
        return new CloudVideoPlayer(deviceSerial, channelNo);
    }

    /** Sends "answer", "reject" or "hangUp" to the door station of info. */
    public void sendVideoIntercomCallSignal(TalkCallInfo info, String cmdType, OnCommonCallBack callBack) {
        lastSignal = cmdType + " " + info;
        succeed(callBack);
    }

    /** The last signal sent: the command, a space, then the TalkCallInfo; null if none yet. */
    public String getLastSignal() {
        return lastSignal;
    }

    private void succeed(final OnCommonCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
