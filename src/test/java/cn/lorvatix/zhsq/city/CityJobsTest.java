package cn.lorvatix.zhsq.city;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.city.activity.CityListActivity;
import cn.lorvatix.zhsq.module.city.view.CommunityListItemView;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The community chooser and the city list, reached from Home as a user reaches them. */
public class CityJobsTest extends AppTest {

    @Test
    public void homePromptOpensNearbyListAndPickGoesBackHome() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        press(dialog("请先选择您房屋所在小区"), R.id.btn_right);
        ChooseCommunityAcitvity chooser = follow(ChooseCommunityAcitvity.class);
        List<View> rows = rows(chooser, "阳光花园");
        assertEquals("阳光花园\n0.62Km\n和谐家园\n2.53Km\n", text(rows));
        tap(rows.get(0));
        assertTrue(chooser.isFinishing());
        assertEquals(1, LoginManager.getInstance().getCommunityInfo().getId());
        assertEquals("阳光花园", ((TextView) view(home, R.id.base_tv_left)).getText().toString());
    }

    @Test
    public void searchFromHomeToolbarPicksCommunityByName() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        press(dialog("请先选择您房屋所在小区"), R.id.btn_left);
        click(home, R.id.base_left_btn);
        ChooseCommunityAcitvity chooser = follow(ChooseCommunityAcitvity.class);
        rows(chooser, "和谐家园");
        AutoCompleteTextView search = view(chooser, R.id.edt_search);
        search.requestFocus();
        search.setText("和谐");
        AppDriver.waitUntil("suggestions", () -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        AppDriver.idle(0);
        assertTrue(search.isPopupShowing());
        search.setListSelection(0);
        search.performCompletion();
        AppDriver.idle(0);
        assertTrue(chooser.isFinishing());
        assertEquals(2, LoginManager.getInstance().getCommunityInfo().getId());
        assertEquals("和谐家园", ((TextView) view(home, R.id.base_tv_left)).getText().toString());
    }

    @Test
    public void locateMeAsksPermissionChecksGpsAndReloadsByDistance() {
        ChooseCommunityAcitvity chooser = chooserFromHome();
        rows(chooser, "阳光花园");
        LocationManager lm = (LocationManager) chooser.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        click(chooser, R.id.tv_re_location);
        press(dialog("需要访问您的位置信息"), R.id.btn_right);
        String[] asked = shadowOf(chooser).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        chooser.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppDriver.idle(0);
        press(dialog("需要访问您的位置信息"), R.id.btn_right);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(chooser, R.id.tv_re_location);
        assertEquals("定位中…", ((TextView) view(chooser, R.id.tv_re_location)).getText().toString());
        // The first fix finds no address (the host's geocoder has none yet): the app keeps listening.
        shadowOf(lm).simulateLocation(fix(29.9146, 121.5536));
        AppDriver.idle(0);
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("浙江省");
        here.setLocality("宁波市");
        here.setSubLocality("江北区");
        shadowOf((Geocoder) field(chooser, "geocoder")).setFromLocation(Collections.singletonList(here));
        shadowOf(lm).simulateLocation(fix(29.9145, 121.5535));
        List<View> rows = rows(chooser, "和谐家园");
        assertTrue(text(rows), text(rows).startsWith("和谐家园\n0."));
        assertEquals("宁波市", ((TextView) view(chooser, R.id.tv_city)).getText().toString());
        assertEquals("江北区", ((TextView) view(chooser, R.id.tv_area)).getText().toString());
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ChooseCommunityAcitvity chooserFromHome() {
        AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        press(dialog("请先选择您房屋所在小区"), R.id.btn_right);
        return follow(ChooseCommunityAcitvity.class);
    }

    private static Dialog dialog(String text) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing() && visibleText(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog showing " + text);
    }

    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** The community rows once one of them shows the given text. */
    private static List<View> rows(Activity screen, String text) {
        List<View> rows = new ArrayList<>();
        AppDriver.waitUntil("a row " + text, () -> {
            AppDriver.idle(20);
            rows.clear();
            collect(screen.getWindow().getDecorView(), rows);
            return text(rows).contains(text);
        });
        return rows;
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof CommunityListItemView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String text(List<View> rows) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows) {
            sb.append(visibleText(row));
        }
        return sb.toString();
    }

    /** A finger tap on a list row (rows take taps through a gesture detector, not a click listener). */
    private static void tap(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idle(0);
    }
}
