package cn.lorvatix.zhsq;

import cn.lorvatix.zhsq.module.launch.LaunchActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherReachesLoginWithoutSavedAccount() {
        AppDriver.server();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppDriver.idle(1500);
        AppDriver.follow(LoginActivity.class);
    }
}
