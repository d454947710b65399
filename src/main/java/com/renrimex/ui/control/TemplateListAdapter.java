/*
 * Adapter that leaves row creation and filling to subclasses. getView asks createView for a new
 * row only when no recycled view is passed in, and calls bindView with the item at that position
 * on every call. setData replaces the whole list and triggers a refresh.
 */
package com.renrimex.ui.control;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TemplateListAdapter<T> extends BaseAdapter {
    private List<T> data;

    @Override
    public int getCount() {
        // Until setData runs, the list is empty rather than failing.
        if(null==data) {
            Log.d("ASL", hashCode() + " getCount:" + data);
            return 0;
        }
        Log.d("ASL", hashCode() + " getCount:" + data.size());
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    protected abstract View createView(T model);

    protected abstract void bindView(View view, T model);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = createView(data.get(position));
        }
        bindView(convertView, data.get(position));
        return convertView;
    }

    public void setData(List<T> data) {
        this.data = data;
        // The size is read for logging, so passing null throws here before the refresh.
        Log.d("ASL", hashCode() + " setData:" + this.data.size());
        notifyDataSetChanged();
    }
}
