/*
 * Base fragment that builds its view once: it inflates a shared frame layout, puts the subclass
 * layout inside it, binds ButterKnife fields and makes a loading dialog. Touching the root view
 * hides the soft keyboard. The subclass onLoad runs once, on the first onResume. Pause, resume and
 * destroy events are also passed to SytViewManager.
 */
package cn.lorvatix.zhsq.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.SizeChangedFrameLayout;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.utils.ConfirmPopupWindow;
import com.renrimex.utils.KeyboardUtils;

public abstract class BaseFragment extends Fragment {
    protected abstract int getContentView();
    
    private View rootView;
    protected abstract void onLoad();
    private Unbinder unbinder;
    private SizeChangedFrameLayout flContainer;
    /**
     * Starts true and is cleared after the first onLoad, so returning to this fragment later does
     * not load it again.
     */
    private boolean isFirstResume = true;

    protected void addHideKeyboardView(View v) {
        v.setOnTouchListener(hideKeyboardTouchListener);
    }

    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the first event of a touch hides the keyboard, not every move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getActivity() != null) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
            // Returning false leaves the touch unconsumed, so the view still handles it as usual.
            return false;
        }
    };

    public void hideWaiting() {
        // mLoading is set in onCreateView, so this and showWaiting need that call to have happened
        // first.
        mLoading.dismiss();
    }
    
    public Dialog mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so a fragment that comes back reuses its
        // layout, bindings and dialog instead of building them again.
        if (rootView == null) {
            rootView = LayoutInflater.from(KeyboardUtils.getAppContext()).inflate(R.layout.fragment_base, null);
            flContainer = (SizeChangedFrameLayout) rootView.findViewById(R.id.fl_container);
            mLoading = ConfirmPopupWindow.createLoadingDialog(getActivity());
            // The subclass layout becomes the only child added here, inside the size-aware
            // container.
            flContainer.addView(View.inflate(KeyboardUtils.getAppContext(), getContentView(), null));
            rootView.setOnTouchListener(hideKeyboardTouchListener);
            // Binding runs after the content is added so the subclass views can be found.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SytViewManager.onDestroy(this);
        // Guards against a destroy without any onCreateView, when nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        SytViewManager.onPause(this);
    }

    @Override
    public void onResume() {
        LogUtil.d("FRAGMENT", "onResume");
        // onLoad runs before super.onResume, so subclass loading starts before the fragment counts
        // as resumed.
        if (isFirstResume) {
            LogUtil.d("FRAGMENT", "onLoad");
            onLoad();
            isFirstResume = false;
        }
        super.onResume();
        SytViewManager.onResume(this);
    }

    public void showWaiting(String waitingMessage) {
        mLoading.show();
    }
}
