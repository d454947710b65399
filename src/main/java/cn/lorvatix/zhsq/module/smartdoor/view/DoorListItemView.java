/*
 * Shows one door in a list row: the row uses the item_view_door_list layout and writes the door
 * model's name into its single device name text view.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;

public class DoorListItemView extends GpMiscListViewItem<DoorInfoModel>
{
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    public DoorListItemView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected void updateData(DoorInfoModel model, int position)
    {
        // A null name shows as empty text, while a null model throws a NullPointerException here.
        tv_device_name.setText(model.getName());
    }

    @Override
    protected int getContentView()
    {
        return R.layout.item_view_door_list;
    }
}
