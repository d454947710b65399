/*
 * Shows the settings screen, where three switches mirror string flags kept by LoginManager and a
 * set of rows open other screens, confirm logout or cache clearing, or check for updates.
 * initViews reads each flag once to set its switch, then writes "true" or "false" back on every
 * tap of that switch. The keep-alive switch also starts or stops keeping the app alive through the
 * App instance and KeepAliveHelper. Row taps reach onClick through the listeners attached by
 * SettingActivity_ViewBinding. Logout is confirmed in a dialog and then handed to LoginManager's
 * asynchronous logout, whose callback decides between a local logout and an error toast.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.CleanMessageUtil;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.UpdateAppUtil;

import com.renrimex.utils.ScreenHelper;

import callback.ResultCallback;

import keepalive.KeepAliveHelper;

import app.listeners.TextFormatter;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";
    /**
     * Shows the version name and is also one of the click targets handled in onClick, where it
     * starts the update check.
     */
    @BindView(R.id.tv_check_update)
    TextView tv_check_update;
    @BindView(R.id.switcher_message)
    Switch switcher_message;
    @BindView(R.id.switcher_ble_open)
    Switch switcher_ble_open;
    // 防水杀
    @BindView(R.id.switcher_keeplive)
    Switch switcher_keeplive;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.settings));
        // Only the exact stored string "true" turns the switch on; any other value leaves it off.
        if (LoginManager.getInstance().getMessage().equals("true")) {
            switcher_message.setChecked(true);
        }else {
            switcher_message.setChecked(false);
        }
        // A click listener is used rather than a change listener, so the setChecked calls above
        // never write the flag back; by the time onClick runs the switch has already toggled, so
        // isChecked gives the new state.
        switcher_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switcher_message.isChecked()) {
                    LoginManager.getInstance().setMessage("true");
                } else {
                    LoginManager.getInstance().setMessage("false");
                }
            }
        });

        if (LoginManager.getInstance().getBleOpen().equals("true")) {
            switcher_ble_open.setChecked(true);
        }else {
            switcher_ble_open.setChecked(false);
        }
        switcher_ble_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switcher_ble_open.isChecked()) {
                    LoginManager.getInstance().setBleOpen("true");
                } else {
                    LoginManager.getInstance().setBleOpen("false");
                }
            }
        });

        if (LoginManager.getInstance().getKeeplive().equals("true")) {
            switcher_keeplive.setChecked(true);
        }else {
            switcher_keeplive.setChecked(false);
        }
        switcher_keeplive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning on saves the flag before starting keep-alive through the App instance;
                // turning off saves the flag and stops it through KeepAliveHelper.
                if (switcher_keeplive.isChecked()) {
                    LoginManager.getInstance().setKeeplive("true");
                    App.getinst().keepLive(false);
                } else {
                    LoginManager.getInstance().setKeeplive("false");
                    KeepAliveHelper.stopKeepLive(App.getinst());
                }
            }
        });
        // The label is the app's version name with a "V" in front.
        TextFormatter.setTextOrEmpty(tv_check_update, "V" + ScreenHelper.getVersionName(this));
    }

    @Override
    @OnClick({R.id.tv_call_setting, R.id.tv_check_update, R.id.tv_account, R.id.tv_about, R.id.btn_logout, R.id.tv_clear})
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.tv_account:
                SytActivityManager.startNew(AccountAndSafeActivity.class);
                break;
            case R.id.tv_about:
                SytActivityManager.startNew(AboutActivity.class);
                break;
            case R.id.btn_logout:
                // Logout only goes ahead when the dialog reports button 2; any other button and a
                // cancel leave the user logged in.
                DialogUtil.alert(
                        getString(R.string.confirm_to_log_out), getString(R.string.cancel), getString(R.string.confirm),
                        new AlertDialogBase.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(Dialog dlg, int btn) {
                                if (btn == 2) {
                                    logout();
                                }
                                return true;
                            }
                        });
                break;
            case R.id.tv_call_setting:
                SytActivityManager.startNew(CallSettingActivity.class);
                break;
            case R.id.tv_clear:
                // Clearing the cache is confirmed the same way, and the success toast is shown
                // right after clearAllCache returns.
                DialogUtil.alert(
                        getString(R.string.clean_the_cache), getString(R.string.cancel), getString(R.string.confirm),
                        new AlertDialogBase.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(Dialog dlg, int btn) {
                                if (btn == 2) {
                                    CleanMessageUtil.clearAllCache(SettingActivity.this);
                                    ToastUtil.show(getString(R.string.cleaned_up_successfully));
                                }
                                return true;
                            }

                        });
                break;
            case R.id.tv_check_update:
                // The waiting indicator stays up until UpdateAppUtil calls onCheckResult, which is
                // the only place it is hidden.
                showWaiting(getString(R.string.check_for_updates));
                UpdateAppUtil.checkUpdate(this, new UpdateAppUtil.OnCheckResultListener() {
                    @Override
                    public void onCheckResult() {
                        hideWaiting();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Asks LoginManager to log out and waits for its callback. A true first argument leads to the
     * local logout(false) call. Otherwise the second argument is shown as a toast and the user
     * stays logged in.
     */
    private void logout() {
        showWaiting(null);
        LoginManager.getInstance().logout(new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean arg0, String arg1) {
                hideWaiting();
                if (arg0) {
                    LoginManager.getInstance().logout(false);
                } else {
                    ToastUtil.show(arg1);
                }
            }
        });
    }

}
