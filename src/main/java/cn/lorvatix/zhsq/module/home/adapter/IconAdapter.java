/*
 * Binds MenuIconModel items into item_view_icon cells with their title and icon, plus an option
 * badge whose visibility and picture depend on pageType, status and the item's checked flag;
 * changing either setting rebinds every cell.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<MenuIconModel, BaseViewHolder> {

    private int pageType;
    private int status;

    public IconAdapter(int pageType, int status, @Nullable List<MenuIconModel> data) {
        super(R.layout.item_view_icon, data);
        this.pageType = pageType;
        this.status = status;
    }

    public int getPageType() {
        return pageType;
    }

    public int getStatus() {
        return status;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    /**
     * 1 显示 0隐藏
     *
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuIconModel item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setImageResource(R.id.iv_icon, item.getImgRes())
                .setVisible(R.id.iv_option, (pageType == 0 && status == 1) || pageType == 1 && status == 1 && !item.getChecked())
                .setImageResource(R.id.iv_option, pageType == 0 ? R.drawable.ic_remove_circle_red_24dp : R.drawable.ic_add_circle_red_24dp);
    }
}
