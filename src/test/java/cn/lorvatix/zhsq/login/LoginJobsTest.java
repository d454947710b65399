package cn.lorvatix.zhsq.login;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.type;

import android.widget.CheckBox;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.launch.LaunchActivity;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginJobsTest extends AppTest {
    private LoginActivity openLogin() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppDriver.idle(1500);
        return AppDriver.follow(LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPasswordOpensHome() {
        LoginActivity login = openLogin();
        ((CheckBox) AppDriver.view(login, R.id.cb_tip)).setChecked(true);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pwd, "Abc12345");
        click(login, R.id.btn_login);
        AppDriver.follow(HomeActivity.class);
    }
}
