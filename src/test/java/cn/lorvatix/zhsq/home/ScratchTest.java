package cn.lorvatix.zhsq.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import cn.lorvatix.zhsq.AppDriver;
import cn.lorvatix.zhsq.AppTest;
import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScratchTest extends AppTest {
    static void dialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            System.out.println("DIALOG " + d.isShowing() + " " + d.getClass().getSimpleName() + " " + AppDriver.visibleText(d.getWindow().getDecorView()).replace('\n', '|'));
        }
    }
    static void dump(android.view.View v, String ind) {
        if (v instanceof android.widget.TabWidget || v instanceof android.widget.TabHost || ind.length() < 40) System.out.println("V " + ind + v.getClass().getSimpleName() + " " + (v instanceof android.view.ViewGroup ? ((android.view.ViewGroup) v).getChildCount() : -1) + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void explore() {
        HomeActivity home = AppDriver.loginToHome(AppDriver.USER1_PHONE, AppDriver.PASSWORD);
        AppDriver.idle(2000);
        dialogs();
        android.support.v4.app.FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        System.out.println("TABS "+tabs+" "+tabs.getTabWidget()+" count "+tabs.getTabWidget().getTabCount()+" cur "+tabs.getCurrentTabTag()+" finishing "+home.isFinishing()+" "+(HomeActivity.getInstance()==home)); dump(home.getWindow().getDecorView(), ""); tabs.setCurrentTab(1);
        AppDriver.idle(1000);
        System.out.println("MYHOME TEXT\n" + AppDriver.visibleText(home.getWindow().getDecorView()));
        tabs.setCurrentTab(2);
        AppDriver.idle(1000);
        System.out.println("ME TEXT\n" + AppDriver.visibleText(home.getWindow().getDecorView()));
        System.out.println("ALIAS " + MobPush.getAlias() + " TAGS " + java.util.Arrays.toString(MobPush.getTags()) + " MSG " + LoginManager.getInstance().getMessage());
        MobPushNotifyMessage m = new MobPushNotifyMessage();
        HashMap<String, String> ex = new HashMap<>();
        ex.put("type", "3102");
        ex.put("data", "{\"id\":7,\"title\":\"钥匙\",\"content\":\"您的访客钥匙已生成\",\"startTime\":\"2026-12-16 10:00:00\"}");
        m.setExtrasMap(ex);
        MobPush.deliverNotifyMessage(home, m);
        AppDriver.idle(100);
        System.out.println("KEY " + LoginManager.getInstance().getKeyDataModel().size());
        home.onBackPressed();
        AppDriver.idle(100);
        dialogs();
    }
}
