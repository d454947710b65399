/*
 * Defines a confirmation dialog built on AlertDialogBase that carries one checkbox. The checkbox's
 * first state comes from LoginManager's keep-live setting, and callers read the box through
 * getCheckBox(). It also provides static helpers that return the screen size in pixels.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.login.LoginManager;

public class KeepLiveDialog extends AlertDialogBase {
    CheckBox checkBox;

    public KeepLiveDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Returns the display height in pixels from the context's display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Returns null until initViews has run.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    protected void initViews() {
        super.initViews();
        checkBox = findViewById(R.id.my_checkbox);

        // The box starts checked only when the stored value is exactly the string "true"; any
        // other value leaves it unchecked.
        checkBox.setChecked(LoginManager.getInstance().getKeepliveDialog().equals("true") ? true : false);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        setContentVisibility(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_keeplive;
    }


}
