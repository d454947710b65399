/*
 * List row for picking a house. It shows a MyHouseModel's name beside an icon that switches
 * between selected and unselected according to the model's isSelected flag. The layout is
 * item_view_choose_room.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

public class ChooseRoomItemView extends GpMiscListViewItem<MyHouseModel> {
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.img_type)
    ImageView img_type;
    public ChooseRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(MyHouseModel myHouseModel, int position) {
        tv_house_name.setText(myHouseModel.getName());
        // Both branches set an image, so each bind overwrites the previous icon.
        if(myHouseModel.isSelected()){
            img_type.setImageResource(R.mipmap.icon_selected);
        }else {
            img_type.setImageResource(R.mipmap.icon_unselect);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_choose_room;
    }
}
