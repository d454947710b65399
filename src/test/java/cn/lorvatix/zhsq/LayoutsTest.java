/*
 * Inflates every layout file found in the source tree under the app theme and collects each
 * failure instead of stopping at the first one.
 */
package cn.lorvatix.zhsq;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the app inflates with the app's theme (its custom views and their attributes included). */
public class LayoutsTest extends AppTest {
    @Test
    public void everyLayoutInflates() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // File names come from the source folder relative to the working directory, so the test
        // must run from the module root.
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            // "a.xml" becomes the resource name "a".
            String layout = name.replace(".xml", "");
            try {
                // An unknown name gives id 0, which makes inflate throw; that is caught and
                // recorded.
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(layout + ": " + e);
            }
        }
        // This guards against a wrong or near-empty folder letting the test pass with nothing
        // checked.
        assertTrue(names.length > 100);
        // The message lists every failing layout with its exception.
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
