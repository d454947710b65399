/*
 * List row with one TextView that shows either a RoomInfoModel's room name or its building name. A
 * type chosen at construction decides which one, so the same row class can serve two kinds of
 * selection lists.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;

import app.listeners.TextFormatter;

public class HouseSelectedListItemView extends GpMiscListViewItem<RoomInfoModel> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Set once, in the constructor. A value of 2 shows the room name, and any other value, 0
     * included, shows the building name.
     */
    int type = 0;

    public HouseSelectedListItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }

    @Override
    protected void updateData(RoomInfoModel roomInfoModel, int position) {
        if (type == 2) {
            TextFormatter.setTextOrEmpty(tv_name, roomInfoModel.getName());
        } else {
            TextFormatter.setTextOrEmpty(tv_name, roomInfoModel.getBuildingName());
        }
    }

    @Override
    protected int getContentView() {
        // This layout must contain tv_name, because the binding requires it.
        return R.layout.view_item_house_selected_list;
    }
}
