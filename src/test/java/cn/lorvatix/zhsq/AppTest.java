package cn.lorvatix.zhsq;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/** Base of the job tests: the stand-in server up, and a freshly started app. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    @Before
    public void startStandInsAndFreshApp() {
        AppDriver.server();
        AppDriver.freshApp();
    }

    @After
    public void endApp() {
        AppDriver.endApp();
    }
}
