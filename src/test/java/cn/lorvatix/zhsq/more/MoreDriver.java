package cn.lorvatix.zhsq.more;

import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static cn.lorvatix.zhsq.AppDriver.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.activity.AllIconActivity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

/** The way to the "more" screens (home grid -> more features -> entry) and taps on their rows and options. */
final class MoreDriver {
    private MoreDriver() {
    }

    /** Logs user 1 in, waits for its house and community, opens "more features" from the home grid. */
    static AllIconActivity moreFeatures() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        waitUntil("house and community of user 1", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0
                && LoginManager.getInstance().getMyOrganizationInfo().getId() != 0);
        View more = withText(home.getWindow().getDecorView(), View.class, "更多功能");
        while (!(more.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            more = (View) more.getParent();
        }
        more.performClick();
        return follow(AllIconActivity.class);
    }

    static <T extends Activity> T open(AllIconActivity all, int entry, Class<T> screen) {
        AppDriver.click(all, entry);
        return follow(screen);
    }

    /** All views of a class in a tree. */
    static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static <V extends View> V withText(View root, Class<V> type, String text) {
        Object[] found = new Object[1];
        waitUntil("\"" + text + "\" on screen", () -> {
            for (V v : all(root, type)) {
                if (visibleText(v).startsWith(text)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** The list row showing a text (waits for the list to load). */
    @SuppressWarnings("rawtypes")
    static GpMiscListViewItem row(Activity screen, String text) {
        GpMiscListViewItem[] found = new GpMiscListViewItem[1];
        waitUntil("row \"" + text + "\"", () -> {
            for (GpMiscListViewItem v : all(screen.getWindow().getDecorView(), GpMiscListViewItem.class)) {
                if (visibleText(v).contains(text)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps an option (radio button or check box) by its text, pressed as a finger presses it. */
    static CompoundButton option(Activity screen, String text) {
        CompoundButton b = withText(screen.getWindow().getDecorView(), CompoundButton.class, text);
        b.setPressed(true);
        b.performClick();
        b.setPressed(false);
        AppDriver.idle(0);
        return b;
    }
}
