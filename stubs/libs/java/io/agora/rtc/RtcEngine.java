// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), whose engine needs Android native libraries
// that do not load on this host: a small replacement written from the app's calls. No media
// flows; the engine plays the channel: joining succeeds and the door station (uid DOOR_UID) is
// already in the room and sending video; leaving succeeds. Events reach the handler on the
// engine's own background thread, as with the real engine.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RtcEngine {

    /** The uid the door station has in every channel. */
    public static final int DOOR_UID = 10001;
    /** The uid given to the app when it joins with uid 0. */
    public static final int ASSIGNED_UID = 20001;

    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService events = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "rtc-engine-events");
            t.setDaemon(true);
            return t;
        }
    });
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Makes the engine (a previous one is destroyed first). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        destroy();
        engine = new RtcEngine(handler);
        return engine;
    }

    /** Ends the engine; events already queued are still delivered. */
    public static synchronized void destroy() {
        if (engine != null) {
            engine.events.shutdown();
            engine = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** Joins: onJoinChannelSuccess, then the door station's onUserJoined and onFirstRemoteVideoDecoded. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        final int localUid = uid != 0 ? uid : ASSIGNED_UID;
        joinedAt = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, localUid, elapsed());
                handler.onUserJoined(DOOR_UID, elapsed());
                handler.onFirstRemoteVideoDecoded(DOOR_UID, 640, 360, elapsed());
            }
        });
        return 0;
    }

    /** Leaves: onLeaveChannel with the time spent in the channel. */
    public int leaveChannel() {
        post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
                stats.totalDuration = elapsed() / 1000;
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    private int elapsed() {
        return joinedAt == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private void post(Runnable r) {
        if (!events.isShutdown()) {
            events.execute(r);
        }
    }
}
