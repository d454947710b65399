/*
 * Adapter that shows a list of strings as cells, one cell per entry. An entry equal to the
 * localized delete string shows an image instead of text. A tap on a cell or on its image goes to
 * the registered OnItemClickLitener with the cell view and the position it was bound at. The
 * listener is attached only during binding, so it must be set before items are bound to take
 * effect.
 */
package cn.lorvatix.zhsq.module.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardRecyclerAdapter extends RecyclerView.Adapter<KeyboardRecyclerAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater inflater;
    private List<String> list = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, replacing the empty default; a null list
     * would make getItemCount throw.
     */
    public KeyboardRecyclerAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * When a different list is passed, the current list is emptied before the reference is
     * swapped, so the list handed in earlier is cleared as well. Passing the same list keeps its
     * contents and only refreshes the view.
     */
    public void setData(List<String> list) {
        if (this.list != list) this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Entries are matched by text, so for ["1", "2", delete] two cells show digit labels and
        // the third shows only the image.
        if(list.get(position).equals(context.getString(R.string.delete))){
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mTxt.setVisibility(View.GONE);
        }else{
            holder.mImg.setVisibility(View.GONE);
            holder.mTxt.setVisibility(View.VISIBLE);
            holder.mTxt.setText(list.get(position));
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
            // The image has its own listener that reports the same itemView and position, so a tap
            // on the icon is reported like a tap on the cell.
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_recycler_keyboard, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        // The child views are looked up once per holder here, and binding reuses them.
        holder.mTxt = (TextView) view.findViewById(R.id.item_text);
        holder.mImg = (ImageView) view.findViewById(R.id.item_image);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxt;
        ImageView mImg;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
