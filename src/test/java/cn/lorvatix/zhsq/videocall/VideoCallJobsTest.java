/*
 * Tests the incoming door call from the app's side. After login the test waits until messages on
 * user 1's topic reach the app; then a door call is placed on the server, and the call screen it
 * opens is answered, used to open the door or hung up. Probe listens on the video manager's event
 * bus to learn when a message has been handled. Every test starts with homeListening, which also
 * grants the screen's permissions and records each created MediaPlayer in players. ring returns
 * the screen, and callField reads the call's row back from the server.
 */
package cn.lorvatix.zhsq.videocall;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.server;
import static cn.lorvatix.zhsq.AppDriver.serverRows;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.videocall.VideoManager;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;
import cn.lorvatix.zhsq.module.videocall.model.VedioEvent;
import cn.lorvatix.zhsq.stub.VideoApi;

import com.google.gson.JsonObject;
import com.renrimex.data.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/** Jobs of the incoming door call: MQTT after login, the call screen, answer, open the door, hang up, ended elsewhere. */
public class VideoCallJobsTest extends AppTest {
    /**
     * The media info registered for this URI gives a 3000 ms clip, so the shadow player can
     * prepare and play the ringtone.
     */
    static final String RING_URI = "android.resource://cn.lorvatix.zhsq/2131623937";
    /**
     * The create listener adds to this list while tests read it, so it is a copy-on-write list.
     */
    static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    /** Records the call events the app posts on its video bus. */
    static final class Probe {
        /**
         * Bus callbacks add to this list while waitUntil polls it from the test.
         */
        final List<Integer> types = new CopyOnWriteArrayList<>();

        @EventBus.Subscribe
        void onEvent(VedioEvent event) {
            // Only the event type is kept; the waits below look for 1 after a topic message and
            // 4000 after a call message.
            types.add(event.getArg().eventType);
        }
    }

    /**
     * Logs in as user 1 (who has granted the call permissions) and waits until messages on the user's topic reach
     * the app (MQTTManager subscribed).
     */
    static void homeListening() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(RING_URI)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // players is static, so it is cleared for each test; from here on the listener adds every
        // player created.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        Probe probe = listen();
        // Holds the earliest time for the next publish. Starting at 0 makes the first poll publish
        // at once.
        long[] next = {0};
        waitUntil("a message on zlp_app_1", () -> {
            if (System.currentTimeMillis() > next[0]) {
                // Type 1 is republished every 300 ms until the app reports it, so a publish made
                // before the subscription is complete does not stall the test.
                server().broker.publish("zlp_app_1", "{\"type\":1,\"msgid\":0}");
                next[0] = System.currentTimeMillis() + 300;
            }
            return probe.types.contains(1);
        });
        // The probe is removed so later events no longer reach it.
        VideoManager.getInstance().getEventBus().unregister(probe);
    }

    static Probe listen() {
        Probe probe = new Probe();
        VideoManager.getInstance().getEventBus().register(probe);
        return probe;
    }

    /**
     * A door of the brand calls user 1; returns the call screen the app opens. The screen is built once the app
     * has handled the call's message: the app's serial bus holds its lock while handlers run on the main thread.
     */
    static VideoChatCallActivity ring(int brand, String[] call) {
        Probe probe = listen();
        // The new call's id goes out through call[0], which callers hand to callField.
        call[0] = VideoApi.ring(server(), "1", brand);
        waitUntil("the call's message handled", () -> probe.types.contains(4000));
        VideoManager.getInstance().getEventBus().unregister(probe);
        // The call screen is taken only after 4000 has been seen, since the app opens it while
        // handling that message.
        return follow(VideoChatCallActivity.class);
    }

    static String callField(String callId, String field) {
        // Scans the server's videoCalls rows for the id and returns null when either the call or
        // the field is missing.
        for (JsonObject row : serverRows("videoCalls")) {
            if (callId.equals(row.get("id").getAsString())) {
                return row.has(field) ? row.get(field).getAsString() : null;
            }
        }
        return null;
    }

    @Test
    public void afterLoginHomeRegistersForMqttAndSubscribesToTheUsersTopic() {
        homeListening();
        // The MQTT info from login must point at the server's broker, with user 1's id as the
        // client id.
        assertEquals(server().broker.uri(), LoginManager.getInstance().getMQTTInfoModel().getServiceInfo());
        assertEquals("1", LoginManager.getInstance().getMQTTInfoModel().getClientId());
    }

    @Test
    public void doorCallOpensTheCallScreenWhichRingsAndVibrates() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = ring(1, call);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(callField(call[0], "callName"), ((TextView) view(screen, R.id.tv_door_name)).getText().toString());
        assertEquals(View.VISIBLE, view(screen, R.id.iv_img).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.tv_from_and_time).getVisibility());
        // The server marks the call ringing once the app affirms it, and the ringtone is checked
        // only after that.
        waitUntil("the call affirmed", () -> "ringing".equals(callField(call[0], "status")));
        // One player has been created since homeListening, looping the ring URI, and the vibrator
        // repeats its pattern from index 0.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        assertEquals(DataSource.toDataSource(screen, Uri.parse(RING_URI)), shadowOf(players.get(0)).getDataSource());
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(0, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void answerJoinsTheAgoraChannelAndTheTimerRuns() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = ring(1, call);
        ViewGroup remote = view(screen, R.id.remote_video_view_container);
        assertEquals(View.VISIBLE, remote.getVisibility());
        click(screen, R.id.btn_answer);
        // Answering adds one view to the remote container once the door's video arrives. The call
        // is then talking and the ring stops.
        waitUntil("the door's video", () -> remote.getChildCount() == 1);
        assertEquals("talking", callField(call[0], "status"));
        assertFalse(players.get(0).isPlaying());
        assertEquals(View.GONE, view(screen, R.id.lin_take).getVisibility());
        // After about 2.1 s the timer reads something like 通话中 00:00:02, and the prefix check
        // accepts any seconds digit from 0 to 9.
        AppDriver.idle(2100);
        assertTrue(((TextView) view(screen, R.id.tv_from_and_time)).getText().toString().startsWith("通话中 00:00:0"));
    }

    @Test
    public void openTheDoorFromTheCallThenHangUp() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = ring(1, call);
        // The count is taken before the click, so the new record sits at index opened.
        int opened = serverRows("openRecords").size();
        click(screen, R.id.btn_open_door);
        waitForToast("开门成功");
        waitUntil("the screen closed", screen::isFinishing);
        assertEquals("ended", callField(call[0], "status"));
        List<JsonObject> records = serverRows("openRecords");
        assertEquals(opened + 1, records.size());
        // The new record has openType 7 and names the calling device as its door.
        assertEquals("7", records.get(opened).get("openType").getAsString());
        assertEquals(callField(call[0], "deviceId"), records.get(opened).get("doorId").getAsString());
    }

    @Test
    public void hangUpAnAnsweredCallOrRefuseARingingOne() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = ring(1, call);
        click(screen, R.id.btn_answer);
        ViewGroup remote = view(screen, R.id.remote_video_view_container);
        waitUntil("the door's video", () -> remote.getChildCount() == 1);
        click(screen, R.id.btn_end_call);
        waitUntil("the screen closed", screen::isFinishing);
        // Hanging up an answered call removes the video view and records hangUp; ending a call
        // that is still ringing records reject.
        assertEquals(0, remote.getChildCount());
        assertEquals("hangUp", callField(call[0], "endReason"));

        screen = ring(1, call);
        click(screen, R.id.btn_end_call);
        waitUntil("the screen closed", screen::isFinishing);
        assertEquals("ended", callField(call[0], "status"));
        assertEquals("reject", callField(call[0], "endReason"));
    }

    @Test
    public void callCancelledByTheDoorClosesTheScreen() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = ring(2, call);
        // Ending the call on the server as cancelled shows the cancel toast and closes the screen.
        VideoApi.end(server(), call[0], VideoApi.CANCELLED);
        waitForToast("对方已取消呼叫");
        assertTrue(screen.isFinishing());
    }
}
