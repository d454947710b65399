package cn.lorvatix.zhsq.home;

import static cn.lorvatix.zhsq.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.city.view.CommunityListItemView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Steps the home job tests share. */
final class Home {
    private Home() {
    }

    /** Logs in and answers the app's first question, the community, with 阳光花园 (community 1). */
    static HomeActivity open(String phone) {
        HomeActivity home = loginToHome(phone, PASSWORD);
        press("请先选择您房屋所在小区", R.id.btn_right);
        tap(row(follow(ChooseCommunityAcitvity.class), CommunityListItemView.class, "阳光花园"));
        waitUntil("community picked", () -> text(home, R.id.base_tv_left).equals("阳光花园"));
        return home;
    }

    static String screen(Activity screen) {
        return visibleText(screen.getWindow().getDecorView());
    }

    static void tab(HomeActivity home, String tag) {
        ((FragmentTabHost) view(home, android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle(100);
    }

    static void push(String type, String data) {
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        message.getExtrasMap().put("type", type);
        message.getExtrasMap().put("data", data);
        MobPush.deliverNotifyMessage(RuntimeEnvironment.getApplication(), message);
        idle(0);
    }

    /** Real time passing (the app's click guards read the wall clock). */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void press(String dialogText, int buttonId) { // AlertDialogBase: btn_left 1, btn_right 2
        dialog(dialogText).findViewById(buttonId).performClick();
        idle(0);
    }

    /** The first view of the given class whose text contains the given text, once one shows it. */
    static <T extends View> T row(Activity screen, Class<T> cls, String text) {
        List<T> found = new ArrayList<>();
        waitUntil("a " + cls.getSimpleName() + " showing " + text, () -> {
            idle(20);
            found.clear();
            collect(screen.getWindow().getDecorView(), cls, text, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static <T extends View> void collect(View v, Class<T> cls, String text, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (cls.isInstance(v) && visibleText(v).contains(text)) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, text, out);
            }
        }
    }

    /** The icon with the given title in a pane of icons (an IconFragment's grid), once it shows. */
    static View icon(Activity screen, int pane, String title) {
        View[] hit = new View[1];
        waitUntil("icon " + title, () -> {
            idle(20);
            List<RecyclerView> grids = new ArrayList<>();
            collect(screen.findViewById(pane), RecyclerView.class, "", grids);
            for (int i = 0; !grids.isEmpty() && i < grids.get(0).getChildCount(); i++) {
                if (visibleText(grids.get(0).getChildAt(i)).trim().equals(title)) {
                    hit[0] = grids.get(0).getChildAt(i);
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    static String icons(Activity screen, int pane) {
        idle(0);
        return visibleText(screen.findViewById(pane));
    }

    /** A finger tap on an item of a HorizontalListView (the list takes the tap, not the item). */
    static void tapItem(View item) {
        tap((View) item.getParent(), item.getLeft() + 5, item.getTop() + 5);
    }

    /** The screen the app asked for last (without building it), or null. */
    static Intent started() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    static void assertStarted(Class<? extends Activity> screen) {
        Intent next = started();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** A new account with an identity name and no house (a row put in the server's store). */
    static String userWithoutHouse() {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        Object store = server().store;
        synchronized (store) {
            try {
                ClassLoader server = store.getClass().getClassLoader();
                Object row = server.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, "{\"phone\":\""
                        + phone + "\",\"password\":\"1a64a010767f0725fb52111b0a9e9f84\",\"name\":\"王五\",\"nickName\":\"王五\"}");
                row = row.getClass().getMethod("getAsJsonObject").invoke(row);
                store.getClass().getMethod("insert", String.class, row.getClass()).invoke(store, "users", row);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return phone;
    }
}
