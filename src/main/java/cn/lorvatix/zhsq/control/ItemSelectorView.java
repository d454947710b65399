/*
 * Shows a dialog that lists items and reports which one the user picked. The static show() method
 * dismisses any earlier dialog, builds a new one, wraps the caller's callback as the listener,
 * sets the title and items, then shows it. Shared static state is the single `instance` field.
 * Each way of closing the dialog (row tap, root tap, back press) first slides the container out
 * and dismisses it, then tells the listener. A cancel is reported as index -1 with a null item.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;

import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.ViewAnimationHelper;
import com.renrimex.utils.StringUtils;

import java.util.List;

import callback.ItemCallback;

/**
 * Generic dialog over items of type T; each row shows the item's toString().
 */
public class ItemSelectorView<T> extends BaseDialog {
    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.waiting_view)
    ProgressBar waitingView;
    @BindView(R.id.lv_numbers)
    AutoSizeListView mLvNumbers;

    /**
     * Read directly by SelectorAdapter and by the row-click handler, so a row's position indexes
     * straight into this list.
     */
    private List<T> mItems;
    private ItemSelectorViewListener mListener;
    /**
     * Holds the dialog most recently created by show(); show() replaces it, so only one dialog is
     * tracked at a time.
     */
    private static ItemSelectorView instance = null;

    /**
     * On a row tap, index is the row position and item is mItems.get(index); on a cancel, index is
     * -1 and item is null.
     */
    public interface ItemSelectorViewListener<T> {
        void onSelected(ItemSelectorView view, int index, T item);
    }

    public ItemSelectorView(@NonNull Context context) {
        super(context);
    }


    /**
     * May return null if show() never ran, or a dialog that has already been dismissed.
     */
    public static ItemSelectorView getInstance() {
        return instance;
    }

    /**
     * Order is slide-out, then dismiss(), then completeRunnable, so listeners always run after the
     * dialog has closed.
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
     * A null or empty list returns at once: no dialog is created, the previous instance is left
     * alone and the callback never fires.
     */
    public static <ItemType> void show(String title, List<ItemType> items, final ItemCallback<ItemSelectorView, Integer, ItemType> callback) {
        if (items == null || items.size() == 0)
            return;

        // The earlier dialog is dismissed directly, without the slide-out, so its listener is not
        // told of a cancel.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemSelectorView(SytActivityManager.lastOrDefault());
        // Adapts the ItemCallback to the listener interface; a null callback makes every selection
        // a no-op.
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorView view, int index, ItemType item) {
                if (callback != null) {
                    callback.run(view, index, item);
                }
            }
        });
        // Title and items must be set before show(), because show() reads mItems.size().
        instance.setTitle(title);
        instance.setItems(items);
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // position is captured as final so the runnable, which runs after the slide-out finishes,
        // can still look up the tapped item.
        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorView.this, position, mItems.get(position));
                        }
                    }
                });


            }
        });

        // A tap on the dialog's root view counts as a cancel and reports (-1, null).
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorView.this, -1, null);
                        }
                    }
                });


            }
        });

    }

    /**
     * Replaces the default back handling so that back also animates out and reports a cancel.
     */
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSelected(ItemSelectorView.this, -1, null);
                }
            }
        });
    }

    /**
     * mItems must be assigned before the adapter is built, because the adapter's constructor
     * passes mItems to ArrayAdapter; each call installs a fresh adapter.
     */
    public void setItems(List<T> items) {
        mItems = items;
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    /**
     * A blank title hides both the divider line and the title row; the progress bar's visibility
     * is only updated when a title is present.
     */
    public void setTitle(String title) {
        if (StringUtils.isBlank(title)) {
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // The spinner is shown only when the title equals this exact string; any other title
            // hides it.
            if (title.equals("选择打印机")){
                waitingView.setVisibility(View.VISIBLE);
            }else {
                waitingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setItems must have been called first; an empty list leaves the dialog unshown.
     */
    @Override
    public void show() {
        if (mItems.size() == 0) {
            return;
        }

        super.show();
        // The container is made visible and slid in 30 ms after the window is shown.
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
        return R.layout.view_item_selector;
    }

    /**
     * getCount reads mItems each time, and getView inflates a new row on every call instead of
     * reusing convertView.
     */
    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId, mItems);
        }

        public int getCount() {
            return (mItems == null) ? 0 : mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // With no items, getView returns null.
            if (getCount() == 0)
                return null;
            View view = getLayoutInflater().inflate(R.layout.item_selector, null);
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText(mItems.get(position).toString());
            return view;
        }

    }
}
