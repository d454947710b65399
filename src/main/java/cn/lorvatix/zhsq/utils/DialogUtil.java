/*
 * Builds, sets up and shows dialogs on the activity returned by
 * SytActivityManager.lastOrDefault(), and hands back the dialog already on screen. Every public
 * alert overload passes into the private alert. There, m equal to 1 gives one button and any other
 * value gives left and right buttons, while flag shows the close icon. The edit, face-entry and
 * keep-live dialogs are set up directly, each getting its listener before show.
 */
package cn.lorvatix.zhsq.utils;

import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialog;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.EditTextDialog;
import cn.lorvatix.zhsq.control.FaceEntryDialog;
import cn.lorvatix.zhsq.control.KeepLiveDialog;

/**
 * 弹窗工具类
 */

public class DialogUtil {

    /**
     * 弹窗
     * @param title
     * @return
     */
    public static AlertDialog alert(String title) {
        // One button with a null label, no listener and no close icon.
        return alert(title, 1, null, null, null, false);
    }

    /**
     * alert
     * @param title
     * @param cancel
     * @param confirm
     * @param onCancelCallback
     * @return
     */
    public static AlertDialog alertWithClose(String title, String cancel, String confirm, AlertDialogBase.DialogListener onCancelCallback) {
        // The only alert variant that shows the close icon, with two buttons.
        return alert(title, 0, cancel, confirm, onCancelCallback, true);
    }

    /**
     * createCoustomEditDialog
     * @param title
     * @param m
     * @param hint
     * @param length
     * @param onCancelCallback
     * @return
     */
    public static EditTextDialog createCoustomEditDialog(String title, int m,
                                                  String hint, int length, AlertDialogBase.DialogListener onCancelCallback) {
        // Limits input length with setEtCoustomLength, while createEditDialog limits the allowed
        // characters with setDigits instead.
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setProperty(m, hint);
        dialog.setEtCoustomLength(length);
        dialog.setListener(onCancelCallback);
        dialog.show();
        return dialog;
    }

    /**
     * createEditDialog
     * @param digits
     * @param title
     * @param m
     * @param hint
     * @param onCancelCallback
     * @return
     */
    public static EditTextDialog createEditDialog(String digits, String title, int m,
                                                  String hint, AlertDialogBase.DialogListener onCancelCallback) {
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setProperty(m, hint);
        dialog.setDigits(digits);
        dialog.setListener(onCancelCallback);
        dialog.show();
        return dialog;
    }

    /**
     * 显示FaceEntryDialog
     * @param title
     * @param positiveButton
     * @param onCancelCallback
     */
    public static FaceEntryDialog showFaceEntryDialog(String title, String positiveButton, AlertDialogBase.DialogListener onCancelCallback) {
        // One button labelled positiveButton and no close icon; setTexts runs after the mode is
        // set and before show.
        FaceEntryDialog dialog = new FaceEntryDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setListener(onCancelCallback);
        dialog.setSingleMode(positiveButton);
        dialog.setIvCloseVisibility(false);
        dialog.setTexts();
        dialog.show();
        return dialog;
    }

    /**
     * 显示保活的dialog
     * @param title
     * @param onCancelCallback
     */
    public static KeepLiveDialog showKeepLiveDialog(String title, AlertDialogBase.DialogListener onCancelCallback) {
        // The two button labels are fixed, and the close icon is hidden.
        KeepLiveDialog dialog = new KeepLiveDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setListener(onCancelCallback);
        dialog.setLeftRightMode("拒绝","同意");
        dialog.setIvCloseVisibility(false);
        dialog.show();
        return dialog;
    }

    /**
     * alert
     * @param title
     * @param onCancelCallback
     * @return
     */
    public static AlertDialog alert(String title, AlertDialogBase.DialogListener onCancelCallback) {
        // One button with its default label and the given listener.
        return alert(title, 1, null, null, onCancelCallback, false);
    }

    /**
     * alert
     * @param title
     * @param confirm
     * @param onCancelCallback
     * @return
     */
    public static AlertDialog alert(String title, String confirm, AlertDialogBase.DialogListener onCancelCallback) {
        // One button labelled confirm.
        return alert(title, 1, null, confirm, onCancelCallback, false);
    }

    /**
     * alert
     * @param title
     * @param cancel
     * @param confirm
     * @param onCancelCallback
     * @return
     */
    public static AlertDialog alert(String title, String cancel, String confirm, AlertDialogBase.DialogListener onCancelCallback) {
        // Two buttons labelled cancel and confirm, without a close icon.
        return alert(title, 0, cancel, confirm, onCancelCallback, false);
    }

    /**
     * alert
     * @param title
     * @param m 1 单按钮模式, 其他为左右按钮模式
     * @param cancel
     * @param confirm
     * @param onCancelCallback
     * @param flag
     * @return
     */
    private static AlertDialog alert(String title, int m, String cancel, String confirm,
                                     AlertDialogBase.DialogListener onCancelCallback, boolean flag) {
        AlertDialog dialog = new AlertDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setIvCloseVisibility(flag);
        // In single mode only confirm is used and cancel is ignored.
        if (m == 1) {
            dialog.setSingleMode(confirm);
        } else {
            dialog.setLeftRightMode(cancel, confirm);
        }
        dialog.setListener(onCancelCallback);
        // Shown before return, so callers get a dialog that is already displayed.
        dialog.show();
        return dialog;
    }


}
