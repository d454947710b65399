/*
 * Shows DoorInfoModel rows in a RecyclerView, one view_item_door layout per row, filled from the
 * list handed to setData. onCreateViewHolder looks up the two text views once and keeps them on
 * the holder, and onBindViewHolder fills them for each position. A listener set through
 * setOnItemClickLitener receives the row's model when its id text is tapped; it has to be set
 * before rows are bound.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;

import java.util.ArrayList;
import java.util.List;

public class DoorAdapter extends RecyclerView.Adapter<DoorAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<DoorInfoModel> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public DoorAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public DoorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.view_item_door, parent, false);
        DoorAdapter.ViewHolder vh = new DoorAdapter.ViewHolder(mView);
        vh.tv_room_id = (TextView) mView.findViewById(R.id.tv_room_id);
        vh.tv_room_name = (TextView) mView.findViewById(R.id.tv_room_name);
        return vh;
    }


    @Override
    public void onBindViewHolder(DoorAdapter.ViewHolder holder, final int position) {

        holder.tv_room_id.setText(list.get(position).getName());
        holder.tv_room_name.setText(list.get(position).getName());

        // Rows bound while no listener is set get no click handler on the id text.
        if (mOnItemClickLitener != null) {
            holder.tv_room_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onClick(list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        TextView tv_room_id;
        TextView tv_room_name;
    }

    /**
     * A different list causes the held one to be emptied before it is replaced; passing the same
     * list only redraws every row.
     */
    public void setData(List<DoorInfoModel> mList) {
        if (list != mList) {
            list.clear();
        }
        this.list = mList;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onClick(DoorInfoModel model);
    }

}
