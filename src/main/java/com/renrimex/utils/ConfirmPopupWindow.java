/*
 * A full-screen popup built from one confirm layout, with a shared instance created against the
 * application context. Each show method inflates a fresh copy of that layout and makes it the
 * content, filling the screen with focus and a translucent dark background. It then hides, fills
 * or wires the message, cancel, fg, confirm and custom-view parts for its case. These methods only
 * prepare the popup; showAtCenter must be called afterwards to display it over an activity. A
 * separate static helper builds a non-cancellable loading dialog.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppHolder;
import cn.lorvatix.zhsq.R;

public class ConfirmPopupWindow extends PopupWindow {
    /**
     * Holds the layout from the latest show call; every show method replaces it, and
     * getConfirmView hands it out.
     */
    private View contentView;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ConfirmPopupWindow instance;

    public ConfirmPopupWindow(Context context) {
        this(context, null);
    }

    public ConfirmPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds, but does not show, a dialog whose content is the dialog_view container from the
     * loading layout. Both width and height are -2, which is WRAP_CONTENT.
     */
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // The back key won't close it, so the caller must dismiss it.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(-2,-2));// 设置布局
        return loadingDialog;

    }

    /**
     * Expects calls from a single thread, such as the main thread, because the null check and
     * assignment are not guarded. The first call binds the popup to the application context.
     */
    public static ConfirmPopupWindow getInstance() {
        if (null == instance) {
            instance = new ConfirmPopupWindow(AppHolder.getApp());
        }
        return instance;
    }

    /**
     * Shows the message with one confirm button only; cancel and fg are set to GONE, and the
     * confirm label stays as the layout defines it.
     */
    public void showMessageWithConfirm(String message, View.OnClickListener confirm) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout root's own size parameters; the popup's
        // size comes from the setWidth and setHeight calls below.
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.fg).setVisibility(View.GONE);
        // Nothing here dismisses the popup, so closing it after confirm is left to the listener or
        // to the popup's own handling.
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
    }

    /**
     * Same as showMessageWithConfirm, but the confirm button is also relabeled with the given
     * text.
     */
    public void showMessageWithConfirmText(String message, String text,View.OnClickListener confirm) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.fg).setVisibility(View.GONE);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
        ((TextView)contentView.findViewById(R.id.confirm)).setText(text);
    }

    /**
     * Replaces the message with a caller-supplied view placed in viewContent, which is made
     * visible; only the confirm button remains.
     */
    public void showCustomView(View view,View.OnClickListener confirm) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The message is hidden, so the custom view is the only body content.
        contentView.findViewById(R.id.tvMessage).setVisibility(View.GONE);
        contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.fg).setVisibility(View.GONE);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
        LinearLayout viewContent = (LinearLayout) contentView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        // viewContent is empty because the layout was just inflated. The passed view must not
        // already have a parent, or addView throws IllegalStateException.
        viewContent.addView(view);
    }

    /**
     * Same as showCustomView, but the confirm button is also relabeled with the given text.
     */
    public void showCustomViewWithConfirmText(View view,String text, View.OnClickListener confirm) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.findViewById(R.id.tvMessage).setVisibility(View.GONE);
        contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.fg).setVisibility(View.GONE);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
        ((TextView)contentView.findViewById(R.id.confirm)).setText(text);
        LinearLayout viewContent = (LinearLayout) contentView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        viewContent.addView(view);
    }

    /**
     * The fullest variant: message, custom view and both buttons, each with its own label and
     * listener. Nothing is hidden, so fg stays as the layout defines it.
     */
    public void showCustomViewWithButtons(View view,String message,String confirmText,View.OnClickListener confirm,String cancelText,View.OnClickListener cancel) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        ((TextView) contentView.findViewById(R.id.tvMessage)).setText(message);
        contentView.findViewById(R.id.cancel).setOnClickListener(cancel);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
        ((TextView) contentView.findViewById(R.id.confirm)).setText(confirmText);
        ((TextView) contentView.findViewById(R.id.cancel)).setText(cancelText);
        // The view must not have a parent yet, since addView rejects a view that is already
        // attached elsewhere.
        LinearLayout viewContent = (LinearLayout) contentView.findViewById(R.id.viewContent);
        viewContent.setVisibility(View.VISIBLE);
        viewContent.addView(view);
    }

    /**
     * Message with both buttons visible and wired, keeping the layout's default labels.
     */
    public void showMessageWithButtons(String message, View.OnClickListener confirm,View.OnClickListener cancel) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        contentView.findViewById(R.id.cancel).setOnClickListener(cancel);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
    }

    /**
     * Same as showMessageWithButtons, but also relabels both buttons.
     */
    public void showMessageWithButtonTexts(String message,String confirmText,View.OnClickListener confirm,String cancelText,View.OnClickListener cancel) {
        LayoutInflater inflater = (LayoutInflater) AppHolder.getApp().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        contentView.findViewById(R.id.cancel).setOnClickListener(cancel);
        contentView.findViewById(R.id.confirm).setOnClickListener(confirm);
        ((TextView)contentView.findViewById(R.id.confirm)).setText(confirmText);
        ((TextView)contentView.findViewById(R.id.cancel)).setText(cancelText);
    }

    /**
     * Returns null before any show method has run, and afterwards the layout from the latest call.
     */
    public View getConfirmView() {
        return contentView;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The popup anchors to
     * the first child of the activity's content frame and returns silently if that frame is empty.
     * It is centered with a vertical offset equal to the status bar height.
     */
    public void showAtCenter(Context context) {
        Activity activity = (Activity) context;
        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
        View renderView = vg.getChildAt(0);
        if (null == renderView) return;
        //控制窗口出现的位置
        this.showAtLocation(renderView, Gravity.CENTER, 0, ScreenHelper.getStatusBarHeight(context));
    }

}
