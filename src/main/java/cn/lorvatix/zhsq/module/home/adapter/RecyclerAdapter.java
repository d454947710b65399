/*
 * Shows MenuIconModel items as icon-and-title cells in a RecyclerView, using the list passed to
 * the constructor or to setData. onCreateViewHolder finds the image, text and sizing layout once
 * per holder. onBindViewHolder sizes each cell to a quarter of the screen width, sets a 25 dp
 * square icon and, if a listener is set, reports taps with the item view and the bound position.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private List<MenuIconModel> list = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;

    public RecyclerAdapter(Context context, List<MenuIconModel> mlist) {
        this.inflater = LayoutInflater.from(context);
        this.list = mlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.item_recycler_1, parent, false);
        ViewHolder vh = new ViewHolder(mView);
        vh.mImg = (ImageView) mView.findViewById(R.id.item_image);
        vh.mTxt = (TextView) mView.findViewById(R.id.item_text);
        vh.linSize = (LinearLayout) mView.findViewById(R.id.lin_size);
        return vh;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Four cells fit across the screen: on a 1080-pixel-wide screen, each cell's sizing layout
        // is set to 270 pixels, and the integer cast drops any remainder.
        int size = (int) (ScreenHelper.getInstance().screenWidth) / 4;
        KeyboardUtils.setViewWidth(holder.linSize, size);
        holder.mImg.setImageResource(list.get(position).getImgRes());
        holder.mTxt.setText(list.get(position).getTitle());
        // Requires the icon to sit in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams; the icon is forced to 25 dp on each side whatever the layout
        // file says.
        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) holder.mImg.getLayoutParams();
        par.height = KeyboardUtils.dp2px(25.0F);
        par.width = KeyboardUtils.dp2px(25.0F);
        holder.mImg.setLayoutParams(par);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;
        LinearLayout linSize;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * A different list causes the held one to be emptied before it is replaced; passing the same
     * list just redraws every row.
     */
    public void setData(List<MenuIconModel> mList) {
        if (list != mList) {
            list.clear();
        }
        list = mList;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //声明接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onEditClick(View view, int position);
    }

}
