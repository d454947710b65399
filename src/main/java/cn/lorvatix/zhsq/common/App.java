package cn.lorvatix.zhsq.common;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import cn.lorvatix.zhsq.module.login.LoginManager;

import app.AppHolder;
import keepalive.KeepAliveHelper;

/**
 * The application: registers itself in AppHolder before anything reads it, and carries the few
 * process-wide flags the screens share.
 */
public class App extends Application {
    private static App inst;
    public static WindowManager mWdm;

    /**
     * Set when a room has been chosen, so the house/room picker screens close as they unwind.
     */
    private boolean chooseFinish;
    /**
     * Set when a city has been chosen, so the province/city picker screens close as they unwind.
     */
    private boolean chooseCityFinish;

    public static App getinst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        AppHolder.setApp(this);
        mWdm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Keep-alive switched on by the signed-in user survives a restart of the process.
        if (LoginManager.getInstance().isLogin() && "true".equals(LoginManager.getInstance().getKeeplive())) {
            keepLive(false);
        }
    }

    /**
     * Keeps the process running in the background so incoming door calls (MQTT) still arrive.
     * fromPrompt is true when the user has just agreed in the keep-alive prompt.
     */
    public void keepLive(boolean fromPrompt) {
        KeepAliveHelper.startKeepLive(this);
    }

    /**
     * Late start of the third-party SDKs that may only run after the user accepted the privacy
     * terms at login. No analytics SDK is part of this build, so there is nothing to start.
     */
    public void initUM() {
    }

    public boolean isChooseFinish() {
        return chooseFinish;
    }

    public void setChooseFinish(boolean chooseFinish) {
        this.chooseFinish = chooseFinish;
    }

    public boolean isChooseCityFinish() {
        return chooseCityFinish;
    }

    public void setChooseCityFinish(boolean chooseCityFinish) {
        this.chooseCityFinish = chooseCityFinish;
    }
}
