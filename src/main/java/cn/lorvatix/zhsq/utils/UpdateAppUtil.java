/*
 * Fetches the newest version record on an IO thread, compares its number with the installed
 * versionCode on the main thread, and then either shows an update dialog or, for a check the user
 * asked for, a toast. showUpdateDialog and checkUpdate differ only in the asked flag and the
 * listener they pass to the shared check.
 */
package cn.lorvatix.zhsq.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.login.model.UpdataModel;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * App update check: asks the update service (an outside service, like WeChat's token URL; system property
 * zhsq.update.url) for the newest version and compares it with the installed versionCode. A newer one is offered
 * in a dialog whose confirm opens its download address.
 */
public class UpdateAppUtil {
    /**
     * Called when a check ends with a record or an error, after any toast or dialog has been
     * started.
     */
    public interface OnCheckResultListener {
        void onCheckResult();
    }

    /**
     * Silent check at start-up: a dialog shows only when a newer version exists.
     */
    public static void showUpdateDialog(Activity activity) {
        check(activity, false, null);
    }

    /**
     * Check asked for by the user: a newer version is offered, otherwise a toast tells that this is the newest
     * version or why the check failed; the listener runs in every case.
     */
    public static void checkUpdate(Activity activity, OnCheckResultListener listener) {
        check(activity, true, listener);
    }

    private static void check(final Activity activity, final boolean asked, final OnCheckResultListener listener) {
        // The update address can be set through this system property; without it the built-in
        // default is used.
        String url = System.getProperty("zhsq.update.url", "https://update.community.example/app/latest");
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // toasts and the dialog need.
        RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .checkUpdate(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdataModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The start-up check stays silent on errors; only a check the user asked
                        // for maps the exception type to a message.
                        if (asked) {
                            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                                ToastUtil.show("网络异常，请检查网络");
                            } else if (e instanceof SocketTimeoutException) {
                                ToastUtil.show("网络异常，请稍后再试！");
                            } else if (e instanceof JsonSyntaxException) {
                                ToastUtil.show("数据异常");
                            } else {
                                ToastUtil.show("请求失败");
                            }
                        }
                        // The listener runs after any error toast.
                        done(listener);
                    }

                    @Override
                    public void onNext(UpdataModel model) {
                        // newVersion is read as an integer and compared with versionCode; e.g.
                        // "12" against an installed 11 offers the update, but against 12 it does
                        // not.
                        if (model != null && Integer.parseInt(model.newVersion.trim()) > installedVersion(activity)) {
                            offer(activity, model);
                        } else if (asked) {
                            ToastUtil.show(activity.getString(R.string.already_the_latest_version));
                        }
                        // onCompleted does nothing, so for a check that delivers one record the
                        // listener runs once, here.
                        done(listener);
                    }
                });
    }

    private static void done(OnCheckResultListener listener) {
        if (listener != null) {
            listener.onCheckResult();
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive version number then counts as
     * newer.
     */
    private static int installedVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static void offer(Activity activity, final UpdataModel model) {
        DialogUtil.alert(
                activity.getString(R.string.new_version_found, model.newVersionName, model.updateDescription),
                activity.getString(R.string.cancel), activity.getString(R.string.update_now),
                new AlertDialogBase.DialogListener() {
                    @Override
                    public void onDialogCancel() {

                    }

                    @Override
                    public boolean onClick(Dialog dlg, int btn) {
                        // Only DIALOG_BUTTON_RIGHT opens apkUrl with a VIEW intent, and both
                        // buttons return true.
                        if (btn == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            // The intent is started from the dialog's own context.
                            dlg.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.apkUrl)));
                        }
                        return true;
                    }
                });
    }
}
