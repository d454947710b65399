/*
 * Feeds a RecyclerView with strings, one per row, each shown in the tv_pass_word text of an
 * item_view_pass_word layout. The adapter works on the list object it is handed rather than a
 * copy, so the item count and row text follow that list. setData swaps in a new list and then
 * calls notifyDataSetChanged.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;

import java.util.ArrayList;
import java.util.List;

public class Recycler1Adapter extends RecyclerView.Adapter<Recycler1Adapter.ViewHolder> {

    /**
     * The constructor replaces this initial empty list, so a null list passed there makes
     * getItemCount throw.
     */
    private List<String> list = new ArrayList<String>();
    private LayoutInflater inflater;

    public Recycler1Adapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The previous list, unless it is the one passed in, is emptied in place before being replaced,
     * so any other holder of it sees it empty.
     */
    public void setData(List<String> list) {
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be within the current list; rows are read straight from it without a
        // copy.
        holder.tv_pass_word.setText(list.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves adding the row to the RecyclerView itself; parent only supplies the
        // layout parameters.
        View view = inflater.inflate(R.layout.item_view_pass_word, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The text view is found once per holder here, so onBindViewHolder only has to set the
        // text.
        viewHolder.tv_pass_word = (TextView) view.findViewById(R.id.tv_pass_word);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pass_word;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
