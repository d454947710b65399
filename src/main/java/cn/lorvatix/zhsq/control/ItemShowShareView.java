/*
 * Shows a share dialog with WeChat, pyq and an optional copy button. The static show() replaces
 * any earlier dialog and sets a listener that turns each button into a string sent to the caller's
 * ArgCallback: "WeChat", "pyq" or "copy". It also sets whether the copy row is shown. A button tap
 * slides the container out and dismisses the dialog before the callback runs. A root tap or back
 * press closes the dialog without calling back at all.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;

import com.renrimex.utils.ViewAnimationHelper;

import callback.ArgCallback;

public class ItemShowShareView<T> extends BaseDialog {
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.lin_copy)
    LinearLayout lin_copy;
    @BindView(R.id.img_copy)
    ImageView img_copy;
    @BindView(R.id.img_pyq)
    ImageView img_pyq;
    @BindView(R.id.view_container)
    View mViewContainer;
    /**
     * Set only through setListener; show() always supplies one.
     */
    private ItemSelectorViewListener mListener;
    /**
     * The dialog most recently created by show(); a new show() dismisses and replaces it.
     */
    private static ItemShowShareView instance = null;

    /**
     * Has no cancel method, so callers learn nothing when the dialog is closed without a choice.
     */
    public interface ItemSelectorViewListener<T> {
        void onWeChatSelected();
        void onQQSelected();
        void onCopy();
    }

    public ItemShowShareView(@NonNull Context context) {
        super(context);
    }

    public static ItemShowShareView getInstance() {
        return instance;
    }

    /**
     * Slides out, dismisses, then runs completeRunnable, so listener calls happen after the dialog
     * has closed.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        ViewAnimationHelper.slideOut(mViewContainer, 3, new Runnable() {
            @Override
            public void run() {
                dismiss();

                if (completeRunnable != null)
                    completeRunnable.run();
            }
        });
    }

    public static boolean isshow() {
        if (instance == null) {
            return false;
        }
        return instance.isShowing();
    }

    /**
     * Unlike ItemSelectorView.show there is no early return, so every call shows a new dialog.
     */
    public static <ItemType> void show(String title, boolean isCopy, final ArgCallback<String> callback) {

        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemShowShareView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onWeChatSelected() {
                if (callback != null) {
                    callback.run("WeChat");
                }
            }

            @Override
            public void onQQSelected() {
                if (callback != null) {
                    // The img_pyq button routes to onQQSelected, and the callback receives "pyq".
                    callback.run("pyq");
                }
            }

            @Override
            public void onCopy() {
                if (callback != null) {
                    callback.run("copy");
                }
            }

        });
        // showCopy must run before show() so that the copy row's visibility is already set when
        // the slide-in starts.
        instance.showCopy(isCopy);
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onWeChatSelected();
                        }
                    }
                });
            }
        });
        img_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onQQSelected();
                        }
                    }
                });
            }
        });
        // The click is attached to img_copy, while showCopy toggles its container lin_copy; hiding
        // the container hides the button as well.
        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onCopy();
                        }
                    }
                });
            }
        });

        // The empty runnable makes a root tap close the dialog without telling the listener.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * Back press closes the dialog the same silent way as a root tap.
     */
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    /**
     * GONE also removes the copy row from the layout, so the remaining items take up its space.
     */
    public void showCopy(boolean isCopyShow) {

        if (isCopyShow) {
            lin_copy.setVisibility(View.VISIBLE);
        } else {
            lin_copy.setVisibility(View.GONE);
        }
    }

    /**
     * The container is made visible and slid in 30 ms after the window is shown.
     */
    @Override
    public void show() {

        super.show();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                ViewAnimationHelper.slideIn(mViewContainer, 3, null);
            }
        }, 30);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_share;
    }

}
