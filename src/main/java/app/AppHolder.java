package app;

import android.app.Application;

/**
 * Process-wide holder of the Application, set by {@code App.onCreate} before anything reads it.
 */
public class AppHolder {
    private static Application app;

    /** Set when a bad token has logged the user out, so the logout runs once; login clears it. */
    public static boolean isBadToken;

    public static Application getApp() {
        return app;
    }

    public static void setApp(Application application) {
        app = application;
    }
}
