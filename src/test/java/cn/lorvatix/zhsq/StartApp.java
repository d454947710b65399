/*
 * Starts the launcher activity against the stub server, lets it route for 1.5 s, builds the first
 * activity it started, then prints that screen's visible text and saves a PNG of its decor view.
 */
package cn.lorvatix.zhsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.lorvatix.zhsq.module.launch.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the stand-ins up, the manifest's launcher activity, then the screen it routes
 * to. Prints that screen's visible text and writes a screenshot (system property shot.file, default
 * target/start.png). Run by {@link RunApp}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.server();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppDriver.idle(1500);
        // Only the first started activity is taken; a launcher that started none is captured
        // itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = launch;
        if (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, next).setup().get();
            AppDriver.idle(500);
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.print(AppDriver.visibleText(decor));
        // The bitmap takes the decor view's laid-out size, which follows the screen set by the
        // Config qualifiers.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path comes from the shot.file system property, defaulting to target/start.png under
        // the working directory.
        File out = new File(System.getProperty("shot.file", "target/start.png"));
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
