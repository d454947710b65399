/*
 * Shared frame for dialogs. initViews inflates dialog_base, which holds a title, a content
 * container, left and right buttons and a close icon, then inflates the subclass's getContentView
 * layout into the container. Callers choose a button layout with setLeftRightMode or
 * setSingleMode, which records the mode so onClick can report which button was pressed. A
 * DialogListener receives those clicks and decides through its return value whether the dialog
 * closes; it is also told when the dialog is cancelled.
 */
package cn.lorvatix.zhsq.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;

import com.renrimex.utils.KeyboardUtils;

public abstract class AlertDialogBase extends BaseDialog implements View.OnClickListener {
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    /**
     * Button codes passed to DialogListener.onClick; the right-hand button reports RIGHT or BOTTOM
     * depending on the current mode.
     */
    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    private TextView tvTitle;
    private Button btnLeft;
    private Button btnRight;
    private ImageView ivClose;
    private View viewLine;
    private DialogListener listener;
    protected FrameLayout flContentContainer;

    /**
     * Starts as MODE_LEFT_RIGHT and changes only in showButtonMode; onClick reads it to choose the
     * right button's code.
     */
    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBase(Context context) {
        super(context);
    }

    /**
     * Any value other than MODE_LEFT_RIGHT counts as single-button mode: the left button and
     * divider are hidden, and the right button takes the full-width bottom background.
     */
    private void showButtonMode(int buttonMode) {
        this.mode = buttonMode;

        if (buttonMode == MODE_LEFT_RIGHT) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);

            btnLeft.setBackgroundResource(R.drawable.dialog_left_btn_bg);
            btnRight.setBackgroundResource(R.drawable.dialog_right_btn_bg);
        } else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);

            btnRight.setBackgroundResource(R.drawable.dialog_bottom_btn_bg);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);
        setContentView(rootView);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        flContentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content_container);
        btnLeft = (Button) rootView.findViewById(R.id.btn_left);
        viewLine = rootView.findViewById(R.id.view_line);
        btnRight = (Button) rootView.findViewById(R.id.btn_right);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Inflates the subclass layout with the context from KeyboardUtils and adds it to the
        // container, so setContentVisibility can show or hide it as one unit.
        View contentView = View.inflate(KeyboardUtils.getContext(), getContentView(), null);
        flContentContainer.addView(contentView);

        // A cancel, such as the back key, reaches the listener here; the dismiss calls in onClick
        // do not fire cancel listeners.
        addOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null)
                    listener.onDialogCancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click, buttons included, just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_left:
                if (listener.onClick(this, DIALOG_BUTTON_LEFT))
                    dismiss();
                break;
            case R.id.btn_right:
                // Example: after setSingleMode the mode is MODE_BOTTOM, so a tap on the visible
                // right button reports DIALOG_BUTTON_BOTTOM (0); after setLeftRightMode it reports
                // DIALOG_BUTTON_RIGHT (2).
                if (listener.onClick(this, MODE_LEFT_RIGHT == mode ? DIALOG_BUTTON_RIGHT : DIALOG_BUTTON_BOTTOM))
                    dismiss();
                break;
            // The close icon always dismisses without consulting the listener.
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    protected void setContentVisibility(boolean visibility) {
        flContentContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setIvCloseVisibility(boolean isShow) {
        ivClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty labels fall back to fixed default texts for the two buttons.
     */
    public void setLeftRightMode(String leftText, String rightText) {
        showButtonMode(MODE_LEFT_RIGHT);

        if (TextUtils.isEmpty(leftText)) leftText = "取消";
        btnLeft.setText(leftText);

        if (TextUtils.isEmpty(rightText)) rightText = "确定";
        btnRight.setText(rightText);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setSingleMode(String rightText) {
        showButtonMode(MODE_BOTTOM);

        if (TextUtils.isEmpty(rightText)) rightText = "确定";
        btnRight.setText(rightText);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * onClick returns true to let the dialog dismiss itself, or false to keep it open.
     */
    public interface DialogListener {
        void onDialogCancel();

        /**
         * @param button 左边按钮为1, 右边按钮为2, 单按钮模式下的按钮为0
         */
        boolean onClick(Dialog dialog, int button);
    }
}
