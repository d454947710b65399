package cn.lorvatix.zhsq;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** `mvn -q test-compile exec:java`: starts the app from its launcher (see {@link StartApp}). */
public final class RunApp {
    private RunApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
