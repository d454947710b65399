/*
 * Helpers that drive the smart-door screens as a user would, and read the server's stored rows for
 * checks. Views are found by their shown text and pressed on the nearest view that takes a tap,
 * and list rows are read through their adapters so off-screen rows count too. Dialogs, date
 * selectors and sheets are always the latest one ShadowDialog reports, and their animations are
 * pushed to the end by hand. Lookups poll with waitUntil, and replies are given time with real
 * sleeps, since screens fill in after network replies arrive.
 */
package cn.lorvatix.zhsq.smartdoor;

import static cn.lorvatix.zhsq.AppDriver.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.view.animation.*;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.PickerView;
import cn.lorvatix.zhsq.control.TimeSelector;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewItem;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.activity.ChangeNowCommunityActivity;

import com.google.gson.JsonObject;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.*;

import org.robolectric.shadows.ShadowDialog;

/** Drives the smart-door screens as a finger does, and reads the stand-in server's rows. */
final class DoorDriver {
    private DoorDriver() {
    }

    static HomeActivity home() {
        HomeActivity home = loginToHome(USER1_PHONE, PASSWORD);
        // An id of 0 means the house or organization is not loaded yet, so both must be set before
        // the home screen is used.
        waitUntil("house", () -> LoginManager.getInstance().getMyHouseInfo().getId() != 0
                && LoginManager.getInstance().getMyOrganizationInfo().getId() != 0);
        return home;
    }

    /** Changes the community, closes the screen, back on home (which resumes). */
    static void switchCommunity(HomeActivity home, Activity screen, String community, int orgId) {
        click(screen, R.id.tv_change_house);
        tapText(follow(ChangeNowCommunityActivity.class), community);
        screen.finish();
        // Finishing the screen does not resume home here, so onResume is called by hand to let
        // home reload the house after the switch.
        resume(home);
        // The organization id is compared as a string with the id asked for.
        waitUntil("house in " + community, () -> String.valueOf(orgId).equals(LoginManager.getInstance().getMyHouseInfo().getOrganizationId()));
    }

    static void resume(Activity a) {
        // The instrumentation calls onResume directly, without moving the activity through any
        // other lifecycle step.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** Home icons and some buttons drop a second tap within 1 s of wall time. */
    static void openIcon(Activity home, String title) throws InterruptedException {
        // 1050 ms of real time is just over the one-second window, so this tap is never dropped as
        // a repeat.
        Thread.sleep(1050);
        tapText(home, title);
    }

    static void slowClick(Activity a, int id) throws InterruptedException {
        Thread.sleep(1050);
        click(a, id);
    }

    /** Lets replies in flight arrive. */
    static void settle() throws InterruptedException {
        // The sleep lets network threads deliver replies, and the idle then runs the main-looper
        // work those replies posted.
        Thread.sleep(500);
        idle(500);
    }

    /** Taps a shown text: a view with a listener (or a radio button) is clicked, a list or grid row tapped. */
    static void tapText(View root, String text) {
        View[] f = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (f[0] = find(root, text)) != null);
        // The climb stops when the parent is not a View, which happens past the top view.
        for (View p = f[0]; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // The nearest candidate wins, so a clickable view inside a row is pressed rather than
            // the row as a whole.
            if (p.hasOnClickListeners() || p instanceof CompoundButton) {
                press(p);
                return;
            }
            if (p instanceof GpMiscListViewItem || p instanceof GpMiscGridViewItem) {
                tap(p);
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + text);
    }

    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    static void press(View v) {
        v.performClick();
        idle(0);
    }

    private static View find(View v, String text) {
        // A view that is invisible or gone hides its whole subtree, so hidden copies of a text
        // never match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must equal the trimmed label exactly; the first match depth-first is the one
        // returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (built by the list's adapter) holding the text. */
    static View row(View root, String text) {
        View[] f = new View[1];
        waitUntil("a row with " + text, () -> {
            idle(50); // lists may load after a delay
            AbsListView list = listOf(root);
            // Rows are built from the adapter with no recycled view, so rows scrolled off screen
            // are searched too.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // f[0] keeps the last row built; when the check returns true, that row is the
                // match.
                if (visibleText(f[0] = list.getAdapter().getView(i, null, list)).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        return f[0];
    }

    static String rows(Activity a, String text) {
        // The call waits until the text appears in some row, so the list is filled before every
        // row is read.
        row(a, text);
        AbsListView list = listOf(a.getWindow().getDecorView());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(visibleText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    private static AbsListView listOf(View v) {
        // The search includes the view itself and returns the first list depth-first, the same
        // list that row() searches.
        if (v instanceof AbsListView) {
            return (AbsListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView l = listOf(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Scrolls the latest date selector's columns (year, month, day) to the date and confirms it. */
    static void pickDate(Calendar c) {
        TimeSelector selector = (TimeSelector) ShadowDialog.getLatestDialog();
        ViewGroup columns = selector.findViewById(R.id.ll_container);
        // The year column holds 60 years before the current one, so the current year is index 60
        // and the previous year 59; the month is already zero-based, and the day is shifted by
        // one.
        int[] index = {c.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 60, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1};
        for (int i = 0; i < columns.getChildCount(); i++) {
            ((PickerView) columns.getChildAt(i)).setSelectedIndex(index[i]);
            // Setting the index alone does not tell the selector, so its change callback is called
            // for each column in order.
            selector.onSelectedIndexChanged((PickerView) columns.getChildAt(i), index[i]);
        }
        press(selector.findViewById(R.id.btn_ok));
    }

    static void confirm() {
        press(dialogView().findViewById(R.id.btn_right));
    }

    /** Clicks a view of the latest sheet once it has slid in (or, position >= 0, picks that row of its list); it slides out. */
    static void pick(int id, int position) {
        View root = dialogView();
        // The sheet's slide-in is finished first, so the tap reaches views in their final place.
        endAnimations(root);
        if (position < 0) {
            root.findViewById(id).performClick();
        } else {
            ListView list = root.findViewById(id);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        // A second pass runs the slide-out the click started.
        endAnimations(root);
    }

    /** View animations advance as a window draws, which this host does not do: each is run to its end. */
    static void endAnimations(View v) {
        Animation a = v.getAnimation();
        for (long t = 0; a != null && t < 2; t++) {
            // t = 0 starts the animation at the current time, and t = 1 lands an hour later, past
            // its end.
            a.getTransformation(AnimationUtils.currentAnimationTimeMillis() + t * 3_600_000, new Transformation());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            endAnimations(((ViewGroup) v).getChildAt(i));
        }
        // The idle runs once for each view visited, so a deep tree waits many times.
        idle(500);
    }

    static String decode(ImageView image) throws Exception {
        Bitmap bmp = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // Throws a ZXing NotFoundException when no QR code is found, and a ClassCastException when
        // the image is not a bitmap.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
    }

    /** Fields of the server row with the id (or of the table's last row), joined by "|". */
    static String serverRow(String table, String id, String... fields) {
        JsonObject row = null;
        for (JsonObject r : serverRows(table)) {
            // Each row is kept as it goes, so an id that never matches leaves the last row; an
            // empty table leaves null, and the field reads below then throw.
            row = r;
            if (row.get("id").getAsString().equals(id)) {
                break;
            }
        }
        StringJoiner out = new StringJoiner("|");
        for (String f : fields) {
            // Fields are read in the order given; for example, fields "a" and "b" holding 1 and x
            // give "1|x".
            out.add(row.get(f).getAsString());
        }
        return out.toString();
    }
}
