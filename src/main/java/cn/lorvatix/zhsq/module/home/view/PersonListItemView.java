/*
 * Shows one member in a list row: the nickname as text and the portrait loaded as a circle into a
 * MyImageView. The image size is set to 48 on every bind, before the portrait URL is handed over.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.ActivityUserModel;

/**
 * 成员列表样本
 */
public class PersonListItemView extends GpMiscListViewItem<ActivityUserModel> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.user_head)
    MyImageView user_head;

    public PersonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(ActivityUserModel data, int index) {
        tv_name.setText(data.getNickName());
        user_head.setSize(48.0F);
        user_head.setCircleUrlRound(data.getPortrait());
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_person_list;
    }

}
