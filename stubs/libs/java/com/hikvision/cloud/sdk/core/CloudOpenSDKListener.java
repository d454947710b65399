// Stand-in for the Hikvision cloud video-intercom SDK (com.hikvision.cloud.sdk), which is not
// rebuilt here: a small replacement written from the app's calls. No Hikvision cloud or door
// station exists on this host: every request succeeds and its callback is posted to the main
// thread, as the SDK reports results.
// The listeners of a player's live view and voice talk.
package com.hikvision.cloud.sdk.core;

public interface CloudOpenSDKListener {

    interface OnRealPlayListener {
        void onRealPlaySuccess();

        void onRealPlayFailed(int errorCode, String deviceSerial, String moduleCode, String timestamp);

        void onStopRealPlaySuccess();

        void onVideoSizeChanged(int width, int height);
    }

    interface OnVoiceTalkListener {
        void onStartVoiceTalkSuccess();

        void onStopVoiceTalkSuccess();

        void onVoiceTalkFail(int errorCode, String deviceSerial, String moduleCode, String timestamp);
    }
}
