package keepalive;

import android.content.Context;
import android.os.PowerManager;

/**
 * Background keep-alive: a partial wake lock keeps the CPU, and so the MQTT connection that
 * delivers door calls, running while the screen is off.
 */
public class KeepAliveHelper {
    private static PowerManager.WakeLock wakeLock;

    public static synchronized void startKeepLive(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zhsq:keeplive");
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static synchronized void stopKeepLive(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
