/*
 * RecyclerView adapter for a photo grid in which an entry whose imgUrl is "bitmap" acts as the add
 * button and sits at the end of the list. initAddPhoto has to put that entry in first; addImgUrl
 * and addImgUrls2 then insert photos in front of it and drop it once the list exceeds maxCount.
 * The delete button removes a photo and calls add() to bring the button back. Tapping the add
 * entry calls onAddClick, and tapping a photo opens ViewPagerActivity with the list and the tapped
 * index. Clicks are wired only if a listener is set before the rows are bound.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.ViewPagerActivity;
import cn.lorvatix.zhsq.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图片上传
 */

public class AddAndListPhotoAdapter extends RecyclerView.Adapter<AddAndListPhotoAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The add entry counts toward this limit while present. With 9, a list of 8 photos plus the
     * add entry takes one more photo, and the add entry is then dropped, leaving 9 photos.
     */
    private int maxCount = 9;//最大数
    private List<PhotoInfoModel> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;

    public interface OnItemClickLitener {
        void onAddClick();

        void onRemoveClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        ImageView mDelete;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the adapter's own list, including the add entry when present.
     */
    public List<PhotoInfoModel> getAllImage() {
        return list;
    }

    public AddAndListPhotoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public AddAndListPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_add_and_list_photo, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mPhoto = (ImageView) view.findViewById(R.id.view_goods_header);
        viewHolder.mDelete = (ImageView) view.findViewById(R.id.iv_delete);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The "bitmap" marker shows the add icon, and the add entry never shows a delete icon.
        if (list.get(position).imgUrl.equals("bitmap"))
        {
            holder.mDelete.setVisibility(View.INVISIBLE);
            ((ImageView) holder.mPhoto).setImageResource(R.mipmap.icon_picture);
        } else {
            // isEdit is false for photos added through addImgUrls2, so they cannot be deleted from
            // the grid.
            if(list.get(position).isEdit)
            {
                holder.mDelete.setVisibility(View.VISIBLE);
            }else {
                holder.mDelete.setVisibility(View.INVISIBLE);
            }
            ImageViewUtil.setScaleFXGlide((ImageView) holder.mPhoto,list.get(position).imgUrl);
        }

        if (mOnItemClickLitener != null) {
            // position is captured at bind time. Every change here calls notifyDataSetChanged,
            // which rebinds all rows, so the captured index stays current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).imgUrl.equals("bitmap"))
                        mOnItemClickLitener.onAddClick();
                    else
                    {
                        // Passes the whole list, including the add entry if present, together with
                        // the tapped index.
                        SytActivityManager.startNew(ViewPagerActivity.class, "showData", list,"image_index",position);


                    }
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is: drop the entry, report its old position, restore the add entry
                    // via add(), then refresh the rows.
                    list.remove(position);
                    mOnItemClickLitener.onRemoveClick(position);
                    add();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 初始添加一个添加按钮
     */
    public void initAddPhoto() {

        PhotoInfoModel photoInfoModel = new PhotoInfoModel();
        photoInfoModel.imgUrl = "bitmap";
        list.add(photoInfoModel);
        notifyDataSetChanged();

    }

    /**
     * 添加完后判断是否需要添加按钮  做个数判断
     */
    public void add() {
        // Restores the add entry only when exactly maxCount - 1 entries remain and none of them is
        // the add entry. This is the case after deleting one photo from a full list of 9.
        if (list.size() == maxCount - 1) {
            boolean isHaveAdd = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).imgUrl.equals("bitmap")) {
                    isHaveAdd = true;
                    break;
                }
            }
            if (!isHaveAdd) {
                PhotoInfoModel photoInfoModel = new PhotoInfoModel();
                photoInfoModel.imgUrl = "bitmap";
                list.add(photoInfoModel);
            }

        }
    }

    /**
     * 添加一个图片url
     */
    public void addImgUrl(String url) {
        PhotoInfoModel photoInfoModel = new PhotoInfoModel();
        photoInfoModel.imgUrl = url;
        // The photo is inserted before the last entry, which is expected to be the add button. On
        // an empty list the index is -1 and this throws, so initAddPhoto must run first. A full
        // list without the add button takes no more photos.
        if (list.size() >= maxCount && !list.get(list.size() - 1).imgUrl.equals("bitmap")) {
            return;
        }
        list.add(list.size() - 1, photoInfoModel);
        // Inserting into a list that already held maxCount entries with the add entry last pushes
        // the size over the limit. Removing the last entry then drops the add entry.
        if (list.size() > maxCount) {
            list.remove(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加多个图片url
     */
    public void addImgUrls2(List<String> urls) {
        // Each URL is handled like addImgUrl but marked not editable. The loop stops at the first
        // URL that no longer fits, and the rows are refreshed only once at the end.
        for(String url:urls)
        {
            PhotoInfoModel photoInfoModel = new PhotoInfoModel();
            photoInfoModel.imgUrl = url;
            photoInfoModel.isEdit=false;
            if (list.size() >= maxCount && !list.get(list.size() - 1).imgUrl.equals("bitmap")) {
                break;
            }
            list.add(list.size() - 1, photoInfoModel);
            if (list.size() > maxCount) {
                list.remove(list.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置图片数据
     */
    public void setData(List<PhotoInfoModel> data) {
        // When a different list is passed, this clears the previously held list object, then adopts
        // the caller's list itself. Later adds and removes here change the caller's list.
        if (list != data) {
            list.clear();
        }
        list = data;
        notifyDataSetChanged();
    }

    /**
     * 设置数量
     */
    public void setMaxSize(int maxCount) {
        // Does not trim entries already in the list; the new limit applies from the next add.
        this.maxCount = maxCount;
    }

}
