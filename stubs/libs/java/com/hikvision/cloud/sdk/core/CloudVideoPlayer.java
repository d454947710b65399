// Stand-in for the Hikvision cloud video-intercom SDK (com.hikvision.cloud.sdk), which is not
// rebuilt here: a small replacement written from the app's calls. No Hikvision cloud or door
// station exists on this host: every request succeeds and its callback is posted to the main
// thread, as the SDK reports results.
// A player of one door station channel: live view into a surface, and voice talk. With no
// camera behind it, starting and stopping report success to the listeners and show nothing.
package com.hikvision.cloud.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class CloudVideoPlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private CloudOpenSDKListener.OnRealPlayListener realPlayListener;
    private CloudOpenSDKListener.OnVoiceTalkListener voiceTalkListener;

    public CloudVideoPlayer(String deviceSerial, int channelNo) {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setOnRealPlayListener(CloudOpenSDKListener.OnRealPlayListener listener) {
        this.realPlayListener = listener;
    }

    public void setOnVoicTalkListener(CloudOpenSDKListener.OnVoiceTalkListener listener) {
        this.voiceTalkListener = listener;
    }

    public void closeSound() {
    }

    public void startRealPlay() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (realPlayListener != null) {
                    realPlayListener.onRealPlaySuccess();
                }
            }
        });
    }

    public void stopRealPlay() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (realPlayListener != null) {
                    realPlayListener.onStopRealPlaySuccess();
                }
            }
        });
    }

    public void startVoiceTalk() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (voiceTalkListener != null) {
                    voiceTalkListener.onStartVoiceTalkSuccess();
                }
            }
        });
    }

    public void stopVoiceTalk() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (voiceTalkListener != null) {
                    voiceTalkListener.onStopVoiceTalkSuccess();
                }
            }
        });
    }
}
