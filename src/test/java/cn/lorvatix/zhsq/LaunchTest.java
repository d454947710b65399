/*
 * With a fresh app and no saved account, the launcher must route to the login screen within 1.5 s
 * of looper time.
 */
package cn.lorvatix.zhsq;

import cn.lorvatix.zhsq.module.launch.LaunchActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {
    @Test
    public void launcherReachesLoginWithoutSavedAccount() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppDriver.idle(1500);
        AppDriver.follow(LoginActivity.class);
    }
}
