/*
 * Checks the call screen's rules, reached through the helpers of VideoCallJobsTest. Brand 2 calls
 * go through CloudOpenSDK signals, ringing and vibration follow the user's settings and the ringer
 * mode, and each end-of-call message or push closes the screen with its own toast. Every test
 * first runs homeListening, then places calls with ring and reads the results through players,
 * callField and the SDK's last signal.
 */
package cn.lorvatix.zhsq.videocall;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.server;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.waitForToast;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;
import static cn.lorvatix.zhsq.videocall.VideoCallJobsTest.callField;
import static cn.lorvatix.zhsq.videocall.VideoCallJobsTest.homeListening;
import static cn.lorvatix.zhsq.videocall.VideoCallJobsTest.players;
import static cn.lorvatix.zhsq.videocall.VideoCallJobsTest.ring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;

import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;
import cn.lorvatix.zhsq.stub.VideoApi;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rules of the call screen: the Hikvision brand, call settings, which messages close the screen. */
public class VideoCallRulesTest extends AppTest {
    /**
     * The text each signal to the SDK carries after its verb, as getLastSignal returns it.
     */
    static final String ROOM = "TalkCallInfo{E12345678 room 1203 period 1 building 0 unit 0 floor 12 dev  wall}";

    /** A Hikvision door calls and the call is answered once the SDK is ready. */
    static VideoChatCallActivity answeredHikCall(String[] call) throws Exception {
        // Brand 2 shows the video talk player area in place of the remote video container.
        VideoChatCallActivity screen = ring(2, call);
        assertEquals(View.VISIBLE, view(screen, R.id.videotalk_player_area).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.remote_video_view_container).getVisibility());
        // The test polls the private isInit flag by reflection, so answer is clicked only after
        // the SDK has been set up with the server's token.
        Field init = VideoChatCallActivity.class.getDeclaredField("isInit");
        init.setAccessible(true);
        waitUntil("Hikvision SDK init with the server's token", () -> {
            try {
                return init.getBoolean(screen);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        click(screen, R.id.btn_answer);
        waitForToast("接听成功");
        // Answering sends an answer signal for the room, and the server marks the call talking.
        assertEquals("answer " + ROOM, CloudOpenSDK.getInstance().getLastSignal());
        assertEquals("talking", callField(call[0], "status"));
        assertEquals(View.VISIBLE, view(screen, R.id.tv_from_and_time).getVisibility());
        return screen;
    }

    @Test
    public void hikvisionCallAnswersBySignalThenHangsUpOrRejectsAfterOpeningTheDoor() throws Exception {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity screen = answeredHikCall(call);
        // Hanging up sends hangUp. On this brand the open-door button sends reject and ends the
        // call. Either way the screen closes.
        click(screen, R.id.btn_end_call);
        waitForToast("挂断成功");
        assertEquals("hangUp " + ROOM, CloudOpenSDK.getInstance().getLastSignal());
        assertEquals("hangUp", callField(call[0], "endReason"));
        assertTrue(screen.isFinishing());

        screen = answeredHikCall(call);
        click(screen, R.id.btn_open_door);
        waitForToast("拒接成功");
        assertEquals("reject " + ROOM, CloudOpenSDK.getInstance().getLastSignal());
        assertEquals("ended", callField(call[0], "status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callSettingsAndRingerModeDecideRingingAndVibration() {
        homeListening();
        Context app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        String[] call = new String[1];
        // With vibration off the ring plays but nothing vibrates. players is not cleared between
        // rings, so a size that stays at 1 means no new player was created for a later call.
        LoginManager.getInstance().setVibrator("false");
        ring(1, call);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // With music off no player is created.
        LoginManager.getInstance().setMusic("false");
        ring(1, call);
        assertEquals(1, players.size());

        LoginManager.getInstance().setMusic("true");
        LoginManager.getInstance().setVibrator("true");
        // Silent ringer mode blocks both ringing and vibration even with both settings on; vibrate
        // mode vibrates without creating a player.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ring(1, call);
        assertEquals(1, players.size());
        assertFalse(shadowOf(vibrator).isVibrating());

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ring(1, call);
        assertEquals(1, players.size());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void everyEndOfCallMessageClosesTheScreenWithItsReasonButANewCallDoesNot() {
        homeListening();
        String[] call = new String[1];
        VideoChatCallActivity first = ring(1, call);
        // A second call arriving while the first screen is open does not close it.
        VideoChatCallActivity second = ring(2, call);
        assertFalse(first.isFinishing());
        String[][] ends = {{"4004", "已被其他家人接听"}, {"4006", "已拒绝"}, {"4008", "通话已结束"}, {"4010", "呼叫已被处理"}};
        // The first pass ends the second call's screen, and each later pass rings again. Each code
        // closes the screen with its toast, and the server marks the call ended.
        for (String[] end : ends) {
            VideoChatCallActivity screen = second != null ? second : ring(1, call);
            second = null;
            VideoApi.end(server(), call[0], Integer.parseInt(end[0]));
            waitForToast(end[1]);
            assertTrue(screen.isFinishing());
            assertEquals("ended", callField(call[0], "status"));
        }

        // A type 4002 push delivered through MobPush closes the screen with the same cancel toast
        // as a cancel ended on the server.
        VideoChatCallActivity screen = ring(1, call);
        MobPushNotifyMessage push = new MobPushNotifyMessage();
        push.getExtrasMap().put("type", "4002");
        MobPush.deliverNotifyMessage(RuntimeEnvironment.getApplication(), push);
        waitForToast("对方已取消呼叫");
        assertTrue(screen.isFinishing());
    }
}
