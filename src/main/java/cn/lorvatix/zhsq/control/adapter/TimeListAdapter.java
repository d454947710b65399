/*
 * ListView adapter that shows WeekTImeModel rows as TimeListItemView and keeps a single selection.
 * Clicking a row first notifies the external single-click listener, then clears every row's
 * checked flag, checks the clicked model, and refreshes the list. The adapter holds the caller's
 * list by reference through both the constructor and setData.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickListeners;
import app.AppHolder;

public class TimeListAdapter extends BaseAdapter {
    private List<WeekTImeModel> data = new ArrayList<>();
    ClickListeners.SingleClickListener<WeekTImeModel> onSingleClickLitener;

    public TimeListAdapter(List<WeekTImeModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row listener is attached only when a view is created. Recycled views keep it,
            // which works because it acts on the model passed to onClick rather than on a
            // position. The view is built with the application context from AppHolder.
            convertView = new TimeListItemView(AppHolder.getApp(), null);
            ((TimeListItemView) convertView).setListener(new GpMiscListViewItem.GpMiscListViewItemListener<WeekTImeModel>() {
                @Override
                public boolean canTouch(GpMiscListViewItem item) {
                    return true;
                }

                @Override
                public void onClick(WeekTImeModel weekTImeModel) {
                    //处理item中的点击事件
                    if (onSingleClickLitener != null)
                        onSingleClickLitener.onSingleClick(weekTImeModel);
                    for (WeekTImeModel object : data) {
                        object.setChecked(false);
                    }
                    weekTImeModel.setChecked(true);
                    notifyDataSetChanged();
                }

                @Override
                public void onLongClick(WeekTImeModel weekTImeModel) {

                }

                @Override
                public void onCmd(int cmd, WeekTImeModel weekTImeModel, int arg) {

                }
            });
        }
        (((TimeListItemView) convertView)).setData(data.get(position), position);

        return convertView;

    }

    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<WeekTImeModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }

    public ClickListeners.SingleClickListener<WeekTImeModel> getOnSingleClickLitener() {
        return onSingleClickLitener;
    }

    public void setData(List<WeekTImeModel> data) {
        // Replaces the held list reference rather than copying the contents, then redraws.
        this.data = data;
        notifyDataSetChanged();
    }
}
