package cn.lorvatix.zhsq.login;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;

import org.junit.Test;

public class LoginJobsTest extends AppTest {
    @Test
    public void logInWithPhoneAndPasswordOpensHome() {
        AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
    }
}
