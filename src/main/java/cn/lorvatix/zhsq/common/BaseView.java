/*
 * FrameLayout base that inflates its subclass layout into itself, binds ButterKnife fields and
 * makes a loading dialog, all inside the constructor. onLoad is posted to run after construction.
 * runWithLoaded holds runnables until onLoad has run, then runs them in order. Touches hide the
 * keyboard, and lifecycle calls go to SytViewManager.
 */
package cn.lorvatix.zhsq.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.ConfirmPopupWindow;
import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends FrameLayout {
    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = ConfirmPopupWindow.createLoadingDialog(context);
        // These run from the base constructor, so subclass field initializers have not run yet
        // when getContentView and initViews are called.
        setContent();
        initViews();
        
        // Posting moves onLoad to the message queue, after the constructor, so it runs after
        // subclass construction is done.
        post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });
    }

    private boolean loaded = false ;
    
    /**
     * An override must call super, or loaded stays false and queued runnables never run.
     */
    protected void onLoad() {
        loaded = true;
        checkAndRun();
    }

    private void checkAndRun() {
        if (!loaded) {
            return;
        }
        // Queued runnables run in the order they were added and are removed before running. Once
        // loaded, new ones run at once.
        while (runnableWithLoaded.size() > 0) {
            runnableWithLoaded.remove(0).run();
        }
    }

    private List<Runnable> runnableWithLoaded = new ArrayList<>();
    
    /**
     * For example, A and B queued before load run as A then B when onLoad fires.
     */
    public void runWithLoaded(Runnable runnable) {
        runnableWithLoaded.add(runnable);
        checkAndRun();
    }

    protected abstract int getContentView();

    protected View rootView ;
    protected Unbinder unbinder;

    protected void initViews() {
    }

    private void setContent() {
        // With attachToRoot true, inflate returns this view, so rootView is the BaseView itself.
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), this, true);
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    public Dialog mLoading;

    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }
    
    public void onPause() {
        SytViewManager.onPause(this);
    }

    public void onResume() {
        SytViewManager.onResume(this);
    }

    public void showWaiting() {
        mLoading.show();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }
}
