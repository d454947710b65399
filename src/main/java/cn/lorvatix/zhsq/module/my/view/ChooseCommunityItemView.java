/*
 * Draws one house row for ChooseCommunityAdapter: the house name and an icon showing whether that
 * house is marked selected. updateData sets both the text and the icon for each model. Because
 * both branches set the icon, it never keeps the state of an earlier model bound to this view.
 */
package cn.lorvatix.zhsq.module.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

public class ChooseCommunityItemView extends GpMiscListViewItem<MyHouseModel> {
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.img_type)
    ImageView img_type;

    public ChooseCommunityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_choose_community;
    }

    @Override
    protected void updateData(MyHouseModel myHouseModel, int i) {
        tv_house_name.setText(myHouseModel.getName());

        if (myHouseModel.isSelected()){
            img_type.setImageResource(R.mipmap.icon_selected);
        }else {
            img_type.setImageResource(R.mipmap.icon_unselect);
        }
    }
}
