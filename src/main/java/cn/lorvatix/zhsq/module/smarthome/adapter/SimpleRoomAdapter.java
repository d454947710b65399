/*
 * Binds RoomInfoModel entries to RecyclerView items that show each room's name, with each item's
 * main layout set to a third of the screen width. setData replaces the whole content and redraws.
 * A name becomes clickable only when a listener was set before its item was bound, and the click
 * passes the room at that item's position.
 */
package cn.lorvatix.zhsq.module.smarthome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class SimpleRoomAdapter extends RecyclerView.Adapter<SimpleRoomAdapter.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private List<RoomInfoModel> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public SimpleRoomAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<RoomInfoModel> list) {
        // The argument must not be null, since addAll would throw a NullPointerException.
        this.list.clear();
        // The given list is copied, so later changes to it show only after another setData call.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int width = ScreenHelper.getInstance().width;
        // Truncated third of the screen width: a width of 1080 gives 360, and 1081 also gives 360.
        int assemWidth = (int) (width / 3.0);
        KeyboardUtils.setViewWidth(holder.lin_main, assemWidth);
        holder.tv_room_id.setText(list.get(position).getName());
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.tv_room_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room is looked up from the internal list when clicked, using the
                    // position captured at bind time.
                    mOnItemClickLitener.onClick(list.get(position));
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        View view = inflater.inflate(R.layout.view_item_simple_room, arg0, false);
        ViewHolder holder = new ViewHolder(view);
        // Both views are found once per holder and kept in its fields, so binding never has to
        // call findViewById.
        holder.tv_room_id = (TextView) view.findViewById(R.id.tv_room_id);
        holder.lin_main = (LinearLayout) view.findViewById(R.id.lin_main);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_room_id;
        LinearLayout lin_main;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface OnItemClickLitener {
        void onClick(RoomInfoModel model);
    }
}
