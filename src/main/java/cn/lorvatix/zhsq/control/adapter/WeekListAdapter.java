/*
 * Backs a single-choice list of WeekTImeModel rows drawn by WeekListItemView. The constructor
 * keeps the caller's list rather than copying it, so rows reflect the caller's later changes after
 * notifyDataSetChanged. A tap reports the model and its index to the optional position listener,
 * then marks only that model as checked and redraws every row.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;

import app.AppHolder;

import app.listeners.ClickListeners;

import java.util.ArrayList;
import java.util.List;

public class WeekListAdapter extends BaseAdapter {

    private List<WeekTImeModel> data = new ArrayList<>();

    public WeekListAdapter(List<WeekTImeModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The listener is attached only when a new view is built, so each view gets it once; it
        // then serves whichever model setData binds later.
        if (view == null) {
            // Rows are built with the application context and no attributes.
            view = new WeekListItemView(AppHolder.getApp(), null);

            ((WeekListItemView) view).setListener(new WeekListItemView.GpMiscListViewItemListener<WeekTImeModel>() {
                @Override
                public void onCmd(int id, WeekTImeModel data, int position) {

                }

                @Override
                public void onClick(WeekTImeModel data) {

                    if (onSingleClickLitener != null) {
                        // The index comes from indexOf, so the first equal entry's index is
                        // reported. The listener runs before the flags change, so the previous
                        // selection is still set when it is called.
                        onSingleClickLitener.onSingleAndPositionClick(data, WeekListAdapter.this.data.indexOf(data));
                    }


                    // Clearing every flag first keeps at most one row checked; for example,
                    // tapping row 2 after row 0 leaves only row 2 checked.
                    for (WeekTImeModel one : WeekListAdapter.this.data) {
                        one.setChecked(false);
                    }
                    data.setChecked(true);

                    // The redraw makes each visible row restyle itself by its new flag.
                    notifyDataSetChanged();

                }

                @Override
                public void onLongClick(WeekTImeModel data) {

                }

                @Override
                public boolean canTouch(GpMiscListViewItem item) {
                    return true;
                }
            });

        }
        ((WeekListItemView) view).setData(data.get(position), position);


        return view;
    }

    /**
     * This listener is optional; when it is null, a tap only changes the selection.
     */
    ClickListeners.PositionClickListener<WeekTImeModel> onSingleClickLitener;

    public ClickListeners.PositionClickListener<WeekTImeModel> getOnSingleClickLitener() {
        return onSingleClickLitener;
    }

    public void setOnSingleClickLitener(ClickListeners.PositionClickListener<WeekTImeModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }
}
