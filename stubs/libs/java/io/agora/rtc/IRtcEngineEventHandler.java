// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), whose engine needs Android native libraries
// that do not load on this host: a small replacement written from the app's calls. No media
// flows; the engine plays the channel: joining succeeds and the door station (uid DOOR_UID) is
// already in the room and sending video; leaving succeeds. Events reach the handler on the
// engine's own background thread, as with the real engine.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Statistics of a finished session (what onLeaveChannel receives). */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }
}
