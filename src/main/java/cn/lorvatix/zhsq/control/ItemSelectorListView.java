/*
 * Shows a slide-in dialog with a list of items and reports the user's pick through a listener. The
 * static show method replaces any tracked dialog with a new one, wraps the caller's callback in a
 * listener, then sets the title and items and shows it. Every way out (tapping a row, tapping the
 * root view, tapping the dismiss text, pressing back) first plays the slide-out animation and
 * dismisses, and only then calls the listener. A row tap passes its index and item; the other
 * exits pass -1 and null.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;

import com.renrimex.ui.ViewLayout;
import com.renrimex.utils.ViewAnimationHelper;
import com.renrimex.utils.StringUtils;
import com.renrimex.utils.KeyboardUtils;

import java.util.List;

import callback.ItemCallback;

@ViewLayout()
public class ItemSelectorListView<T> extends BaseDialog {

    /**
     * Tracks the dialog most recently opened by show; hideWithAnim here does not clear it, so
     * isshow also checks isShowing.
     */
    private static ItemSelectorListView instance;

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
    ListView mLvNumbers;
    @BindView(R.id.tv_title_dismiss)
    TextView tvTitleDismiss;

    /**
     * Backs the adapter directly; the adapter reads this list for its count and each row's text,
     * so it is not copied.
     */
    private List<T> mItems;

    private ItemSelectorListViewListener mListener;

    /**
     * Static, and written by the adapter's constructor through instance; getView reads it to
     * resolve the text color.
     */
    private static Context context;

    public ItemSelectorListView(@NonNull Context context) {
        super(context);
    }

    public static ItemSelectorListView getInstance() {
        return instance;
    }

    /**
     * Slides the container out, dismisses, then runs completeRunnable, so listeners always fire
     * after the dialog is gone; a null runnable just dismisses.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        ViewAnimationHelper.slideOut(mViewContainer, 3, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
    }

    public static boolean isshow() {
        if (instance != null && instance.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null or empty list, so no empty dialog is shown and any already tracked
     * dialog stays as it is.
     */
    public static <ItemType> void show(String title, List<ItemType> items, final ItemCallback<ItemSelectorListView, Integer, ItemType> callback) {
        if (items != null && items.size() != 0) {
            if (instance != null) {
                instance.dismiss();
                instance = null;
            }
            // Built on the context from SytActivityManager.lastOrDefault() and stored in instance
            // before the adapter is created, because the adapter's constructor writes through
            // instance.
            ItemSelectorListView<ItemType> floosDialog = new ItemSelectorListView<>(SytActivityManager.lastOrDefault());
            instance = floosDialog;
            floosDialog.setListener(new ItemSelectorListViewListener<ItemType>() {
                @Override
                public void onSelected(ItemSelectorListView itemSelectorDialog, int index, ItemType item) {
                    if (callback != null) {
                        callback.run(itemSelectorDialog, index, item);
                    }
                }
            });

            // setTitle and setItems use the bound views, so they run after construction and before
            // show; show then returns early if the list is empty.
            instance.setTitle(title);
            instance.setItems(items);
            instance.show();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // position indexes mItems directly because the adapter's count is
                            // mItems.size().
                            mListener.onSelected(ItemSelectorListView.this, position, mItems.get(position));
                        }
                    }
                });
            }
        });
        // A tap on the root view counts as a cancel and reports -1 with a null item, the same as
        // the dismiss text and back.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                        }
                    }
                });
            }
        });
        tvTitleDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this,-1, null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSelected(ItemSelectorListView.this,-1, null);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_selectorlist;
    }

    /**
     * Renders each element of mItems with its toString as centred black text in a newly inflated
     * item_selector row.
     */
    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(@NonNull Context context, @LayoutRes int resource) {
            super(context, resource, mItems);
            instance.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows rather than throwing.
            return (mItems == null) ? 0 : mItems.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int count = getCount();
            if (count == 0) {
                return null;
            }

            // A new row is inflated on every call and convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_selector, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(KeyboardUtils.dpToPx(10.0F), 0, 0, 0);
            tvTitle.setTextColor(ContextCompat.getColor(instance.context,R.color.black));
            tvTitle.setText(mItems.get(position).toString());
            return view;
        }
    }

    /**
     * Lists over five items get a fixed 240dp height so the list scrolls; with 6 items the height
     * is 240dp, with 5 it wraps its content.
     */
    public void setItems(List<T> items) {
        mItems = items;
        ViewGroup.LayoutParams layoutParams = mLvNumbers.getLayoutParams();
        if (mItems.size() > 5) {
            layoutParams.height = KeyboardUtils.dpToPx(240.0F);
            mLvNumbers.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLvNumbers.setLayoutParams(layoutParams);
        }
        // A new adapter is set on each call, so the rows are rebuilt from the new list.
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    public void setListener(ItemSelectorListViewListener listener) {
        mListener = listener;
    }

    public interface ItemSelectorListViewListener<T1> {
        void onSelected(ItemSelectorListView itemSelectorDialog, int i, T1 item);
    }

    /**
     * A blank title hides both the top line and the title bar; otherwise both are shown and the
     * text is set.
     */
    public void setTitle(String title) {
        if (StringUtils.isBlank(title)){
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        }else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // Only this exact title shows the progress spinner; any other title hides it.
            if (title.equals("选择打印机")){
                waitingView.setVisibility(View.VISIBLE);
            }else {
                waitingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        if (mItems.size()==0){
            return;
        }
        super.show();
        // The container is shown and slid in 30 ms after the dialog itself appears.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                ViewAnimationHelper.slideIn(mViewContainer, 3, null);
            }
        }, 30);
    }
}
