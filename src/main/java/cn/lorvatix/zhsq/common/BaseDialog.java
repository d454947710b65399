package cn.lorvatix.zhsq.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorvatix.zhsq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: a full-screen, transparent, untitled window whose content is the
 * subclass layout, built and bound in the constructor, so setters work before show(). onLoad runs
 * once the dialog is on screen.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    protected View rootView;
    private Unbinder unbinder;
    private final List<OnCancelListener> cancelListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setOnCancelListener(this);
        setOnDismissListener(this);
        initViews();
        // A subclass may have replaced the content after the binding (AlertDialogBase puts its own
        // frame around a second copy of the layout): bind again to the views on screen.
        if (rootView != null && rootView != boundView) {
            bind();
        }
        rootView.post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });
    }

    private View boundView;

    protected abstract int getContentView();

    protected void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), null);
        setContentView(rootView);
        bind();
    }

    private void bind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        boundView = rootView;
    }

    /**
     * Runs after construction, when the dialog has been shown.
     */
    protected void onLoad() {
    }

    public void addOnCancelListener(OnCancelListener listener) {
        cancelListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(cancelListeners)) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
