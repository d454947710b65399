/*
 * List row for picking family members. It shows a MemberInfoModel's name, a round avatar loaded
 * from the model's face URL, and an icon that reflects the model's isSelected flag. The layout is
 * item_view_choose_family.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;

public class ChooseFamilyItemView extends GpMiscListViewItem<MemberInfoModel> {
    @BindView(R.id.img_heads)
    MyImageView img_heads;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_type)
    ImageView img_type;
    public ChooseFamilyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(MemberInfoModel memberInfoModel, int position) {
        tv_name.setText(memberInfoModel.getName());
        // Called before setCircleUrlRound on every bind, so each avatar load sees size 50.
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(memberInfoModel.getFaceUrl());
        // Both branches set the icon, so every call replaces whatever mark an earlier call left.
        if(memberInfoModel.isSelected()){
            img_type.setImageResource(R.mipmap.icon_selected);
        }else {
            img_type.setImageResource(R.mipmap.icon_unselect);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_choose_family;
    }
}
