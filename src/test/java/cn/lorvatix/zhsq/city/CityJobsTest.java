/*
 * Drives the community chooser and the city list through Robolectric the way a user reaches them:
 * log in to Home, answer the community prompt, then tap rows, type a search, feed location fixes,
 * or walk the province, city and area lists. chooser() logs in and accepts the prompt. next()
 * polls the application's started-intent queue and builds the matching activity with its
 * controller, so tests can later pause and resume it. rows(), collect() and text() gather the
 * community rows and render their visible text for exact comparison; names() and row() do the same
 * for a CityListActivity's ListView. Screens load asynchronously, so helpers poll with
 * AppDriver.waitUntil and assertions follow a wait that has already seen the expected first row.
 */
package cn.lorvatix.zhsq.city;

import static cn.lorvatix.zhsq.AppDriver.click;
import static cn.lorvatix.zhsq.AppDriver.dialog;
import static cn.lorvatix.zhsq.AppDriver.follow;
import static cn.lorvatix.zhsq.AppDriver.tap;
import static cn.lorvatix.zhsq.AppDriver.view;
import static cn.lorvatix.zhsq.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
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
import cn.lorvatix.zhsq.module.smarthome.activity.HouseSelectedActivity;
import cn.lorvatix.zhsq.module.smarthome.model.AddHouseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The community chooser and the city list, reached from Home as a user reaches them. */
public class CityJobsTest extends AppTest {

    /**
     * A full round trip from the prompt: the chooser lists the nearby communities, and a tap on
     * one closes the chooser and changes Home's toolbar label.
     */
    @Test
    public void homePromptOpensNearbyListAndPickGoesBackHome() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        // The prompt's right button accepts it and starts the chooser.
        press(dialog("请先选择您房屋所在小区"), R.id.btn_right);
        ChooseCommunityAcitvity chooser = follow(ChooseCommunityAcitvity.class);
        List<View> rows = rows(chooser, "阳光花园");
        // Each row renders as its name and then its distance, each ending in a newline, so two
        // rows join into this four-line string with the nearer community first.
        assertEquals("阳光花园\n0.62Km\n和谐家园\n2.53Km\n", text(rows));
        tap(rows.get(0));
        assertTrue(chooser.isFinishing());
        // The pick is kept in LoginManager at once, but Home's label updates later, so the label
        // is polled rather than asserted.
        assertEquals(1, LoginManager.getInstance().getCommunityInfo().getId());
        AppDriver.waitUntil("Home shows 阳光花园", () -> "阳光花园".equals(((TextView) view(home, R.id.base_tv_left)).getText().toString()));
    }

    @Test
    public void searchFromHomeToolbarPicksCommunityByName() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        // The left button dismisses the prompt without opening anything, so the chooser is reached
        // through the toolbar's left button instead.
        press(dialog("请先选择您房屋所在小区"), R.id.btn_left);
        click(home, R.id.base_left_btn);
        ChooseCommunityAcitvity chooser = follow(ChooseCommunityAcitvity.class);
        // Waiting for the list first means the communities are loaded before the search text is
        // typed.
        rows(chooser, "阳光花园");
        AutoCompleteTextView search = view(chooser, R.id.edt_search);
        search.requestFocus();
        search.setText("和谐");
        // Suggestions are filtered asynchronously; "和谐" is expected to match exactly one
        // community.
        AppDriver.waitUntil("suggestions", () -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        AppDriver.idle(0);
        assertTrue(search.isPopupShowing());
        search.setListSelection(0);
        // Selecting index 0 and then completing acts as a tap on the suggestion, which picks
        // community 2 and closes the chooser.
        search.performCompletion();
        AppDriver.idle(0);
        assertTrue(chooser.isFinishing());
        assertEquals(2, LoginManager.getInstance().getCommunityInfo().getId());
        AppDriver.waitUntil("Home shows 和谐家园", () -> "和谐家园".equals(((TextView) view(home, R.id.base_tv_left)).getText().toString()));
    }

    @Test
    public void locateMeAsksPermissionChecksGpsAndReloadsByDistance() {
        ChooseCommunityAcitvity chooser = chooser().get();
        rows(chooser, "阳光花园");
        LocationManager lm = (LocationManager) chooser.getSystemService(Context.LOCATION_SERVICE);
        // Location services start switched off, so once permission is granted the app must send
        // the user to the system settings rather than start locating.
        shadowOf(lm).setLocationEnabled(false);
        click(chooser, R.id.tv_re_location);
        // The first press of this dialog makes the chooser ask for runtime permissions; the
        // permissions it requested are read back and granted.
        press(dialog("需要访问您的位置信息"), R.id.btn_right);
        String[] asked = shadowOf(chooser).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with request code 1 and two GRANTED entries, followed by
        // idle, so that the chooser goes on to its location-service check.
        chooser.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppDriver.idle(0);
        // The same dialog title appears again, now for the disabled service; its right button
        // opens the location-source settings for a result.
        press(dialog("需要访问您的位置信息"), R.id.btn_right);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(chooser, R.id.tv_re_location);
        // With GPS enabled, the button label changes to the locating text until a usable fix
        // arrives.
        assertEquals("定位中…", ((TextView) view(chooser, R.id.tv_re_location)).getText().toString());
        // The first fix finds no address (the host's geocoder has none yet): the app keeps listening.
        shadowOf(lm).simulateLocation(fix(29.9146, 121.5536));
        AppDriver.idle(0);
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("浙江省");
        here.setLocality("宁波市");
        here.setSubLocality("鄞州区");
        // The chooser's private geocoder is read by reflection so that its shadow can return an
        // address for the next fix.
        shadowOf((Geocoder) field(chooser, "geocoder")).setFromLocation(Collections.singletonList(here));
        shadowOf(lm).simulateLocation(fix(29.8262, 121.5484));
        // Matched to 鄞州区 of assets/city.json: its communities, by distance from the fix.
        assertEquals("明湖苑\n0.10Km\n", text(rows(chooser, "明湖苑")));
        assertEquals("宁波市", ((TextView) view(chooser, R.id.tv_city)).getText().toString());
        assertEquals("鄞州区", ((TextView) view(chooser, R.id.tv_area)).getText().toString());
    }

    /**
     * Province, then city, then area, each a new CityListActivity started by the one before it;
     * the area pick reloads the chooser for that district.
     */
    @Test
    public void switchCityGoesProvinceCityAreaThenReloadsAndClosesTheChain() {
        ActivityController<ChooseCommunityAcitvity> chooser = chooser();
        rows(chooser.get(), "阳光花园");
        click(chooser.get(), R.id.base_right_btn);
        // The toolbar's right button opens the first level, the province list.
        ActivityController<CityListActivity> provinces = next(CityListActivity.class);
        tap(row(provinces.get(), "浙江省"));
        ActivityController<CityListActivity> cities = next(CityListActivity.class);
        // Cities are grouped under the first letter of their pinyin, each group led by a
        // one-letter header row.
        assertEquals("H\n杭州市\n湖州市\nN\n宁波市\nS\n绍兴市\nW\n温州市\n", names(cities.get()));
        tap(row(cities.get(), "宁波市"));
        ActivityController<CityListActivity> areas = next(CityListActivity.class);
        tap(row(areas.get(), "鄞州区"));
        // Choosing an area closes the area list at once; the city and province lists stay until
        // they come back to the front.
        assertTrue(areas.get().isFinishing());
        assertEquals("明湖苑\n8.00Km\n", text(rows(chooser.get(), "明湖苑")));
        assertEquals("宁波市", ((TextView) view(chooser.get(), R.id.tv_city)).getText().toString());
        assertEquals("鄞州区", ((TextView) view(chooser.get(), R.id.tv_area)).getText().toString());
        // Each lower level closes itself as it comes back to the front; the chooser then clears the flag.
        cities.pause().resume();
        provinces.pause().resume();
        assertTrue(cities.get().isFinishing() && provinces.get().isFinishing());
        chooser.pause().resume();
        assertFalse(chooser.get().isFinishing());
        assertFalse(App.getinst().isChooseCityFinish());
    }

    /**
     * Adds a province whose cities include one named with a leading digit, then checks the
     * grouping and the letter side bar.
     */
    @Test
    public void cityListGroupsByPinyinInitialWithHashLastAndSideBarJumps() throws Exception {
        String province = AppDriver.server().store.newId();
        addRegion(province, "皖南省", "", 0);
        for (String city : new String[]{"9号城", "安庆市", "滁州市", "安顺市"}) {
            // The regions go straight into the server's store before the chooser is opened, so the
            // province list is loaded with them in it.
            addRegion(AppDriver.server().store.newId(), city, province, 1);
        }
        ActivityController<ChooseCommunityAcitvity> chooser = chooser();
        click(chooser.get(), R.id.tv_city);
        ActivityController<CityListActivity> provinces = next(CityListActivity.class);
        tap(row(provinces.get(), "皖南省"));
        CityListActivity cities = next(CityListActivity.class).get();
        // 安庆市 and 安顺市 share the A group, and the digit-named 9号城 goes under '#', which comes after
        // every letter group.
        assertEquals("A\n安庆市\n安顺市\nC\n滁州市\n#\n9号城\n", names(cities));
        View sideBar = view(cities, R.id.sidrbar);
        // The bar is taken as 27 equal slots, and 2.5 slots down is the middle of the third; for a
        // bar 270 px tall, y is 25.
        float y = sideBar.getHeight() * 2.5f / 27; // the third letter, C
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Adapter positions run A 0, 安庆市 1, 安顺市 2, C 3, so a jump to C selects position 3.
        assertEquals(3, ((ListView) view(cities, R.id.list_view)).getSelectedItemPosition());
        assertEquals("C", ((TextView) view(cities, R.id.tv_title_show)).getText().toString());
    }

    @Test
    public void pickBranchesOnWhereTheChooserWasOpenedFrom() {
        // From login (a new WeChat account): the community is kept and Home opens.
        ChooseCommunityAcitvity fromLogin = Robolectric.buildActivity(ChooseCommunityAcitvity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseCommunityAcitvity.class).putExtra("from", "login")).setup().get();
        tap(rows(fromLogin, "阳光花园").get(1));
        assertTrue(fromLogin.isFinishing());
        assertEquals("和谐家园", LoginManager.getInstance().getCommunityInfo().getName());
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // From house certification (no "from"): on to the buildings of that community; the chooser stays
        // until a room is picked, which sets the finish flag that closes it on its return.
        ActivityController<ChooseCommunityAcitvity> fromHouse = Robolectric.buildActivity(ChooseCommunityAcitvity.class).setup();
        tap(rows(fromHouse.get(), "阳光花园").get(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseSelectedActivity.class.getName(), next.getComponent().getClassName());
        // The four extras are joined with '|' so a single assertion checks the title, the
        // community name, its id and the type.
        assertEquals("选择楼栋|阳光花园|1|1", next.getStringExtra("title") + "|" + next.getStringExtra("mid_name") + "|"
                + next.getStringExtra("communityId") + "|" + next.getIntExtra("type", 0));
        assertEquals("1", ((AddHouseModel) next.getSerializableExtra("addHouseModel")).getCommunitId());
        assertFalse(fromHouse.get().isFinishing());
        // Sets the flag a room pick would set; resuming the chooser then makes it finish itself.
        App.getinst().setChooseFinish(true);
        fromHouse.pause().resume();
        assertTrue(fromHouse.get().isFinishing());
    }

    private static void addRegion(String id, String name, String parentId, int level) throws Exception {
        // The store's rows are Gson objects of the server's class loader: parse the row there.
        Object store = AppDriver.server().store;
        // Loading the class with the store's own class loader makes the parsed row an instance of
        // the server's Gson classes rather than of the test's copy.
        Class<?> parser = Class.forName("com.google.gson.JsonParser", true, store.getClass().getClassLoader());
        Object row = parser.getMethod("parseString", String.class).invoke(null, "{\"id\":\"" + id + "\",\"name\":\""
                + name + "\",\"parentId\":\"" + parentId + "\",\"level\":" + level + "}");
        // The append is made while holding the store's lock, the same lock Home.userWithoutHouse
        // takes when it inserts a user.
        synchronized (store) {
            ((List<Object>) (List<?>) AppDriver.server().store.rows("regions")).add(row);
        }
    }

    /** The city list's rows as shown: group letters and names. */
    private static String names(CityListActivity screen) {
        // Polls until the adapter has rows, then renders every adapter position with a fresh view
        // from getView, so rows outside the visible area are included too.
        ListView list = view(screen, R.id.list_view);
        AppDriver.waitUntil("city list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(visibleText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** A row of the city list by its name. */
    private static View row(CityListActivity screen, String name) {
        // names() is called only for its wait; the scan then looks at laid-out children, so the
        // row must be on screen to be found.
        names(screen);
        ListView list = view(screen, R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the name plus a newline keeps a one-letter header row such as "N\n" from
            // matching a city name.
            if (visibleText(list.getChildAt(i)).equals(name + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + visibleText(list));
    }

    /** Waits for the app to start a screen and brings it up, keeping its lifecycle at hand. */
    private static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in this
        // one-element array for use after the wait.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("start of " + screen.getSimpleName(),
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume; the idle that follows lets
        // its first posted work run.
        ActivityController<T> c = Robolectric.buildActivity(screen, next[0]).setup();
        AppDriver.idle(0);
        return c;
    }

    /**
     * Builds a GPS-provider fix at the given latitude and longitude, stamped with the current
     * wall-clock time.
     */
    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * Looks only at fields declared by the object's runtime class, not its superclasses; any
     * reflection failure fails the test as an AssertionError.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Home's "pick a community" prompt opens the chooser. */
    private static ActivityController<ChooseCommunityAcitvity> chooser() {
        AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        press(dialog("请先选择您房屋所在小区"), R.id.btn_right);
        return next(ChooseCommunityAcitvity.class);
    }

    /**
     * The idle after the click runs the work it posted, so the next dialog or started screen can
     * be seen.
     */
    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** The community rows once the first one is the given community. */
    private static List<View> rows(Activity screen, String first) {
        List<View> rows = new ArrayList<>();
        AppDriver.waitUntil("first row " + first, () -> {
            AppDriver.idle(20);
            rows.clear();
            collect(screen.getWindow().getDecorView(), rows);
            return text(rows).startsWith(first + "\n");
        });
        return rows;
    }

    private static void collect(View v, List<View> out) {
        // The walk is depth-first and stops at a community row, so rows come back in screen order
        // and none of their child views are collected.
        if (v instanceof CommunityListItemView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Joins the rows' visible text in list order; an empty list gives the empty string.
     */
    private static String text(List<View> rows) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows) {
            sb.append(visibleText(row));
        }
        return sb.toString();
    }

}
