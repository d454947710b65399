/*
 * Renders one door in a two-column grid: sizes the cell to half the screen width, shows the door
 * name and a gate or unit-door label, and gives the inner panel a white background with a shadow.
 * All of it is redone on every updateData call, so a reused cell gets fresh sizes and shadow.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.grid.GpMiscGridViewItem;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;
import com.sxu.shadowdrawable.ShadowDrawable;

import app.listeners.TextFormatter;

public class OrderGridItemView extends GpMiscGridViewItem<DoorInfoModel> {

    private Context context;

    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.lin_main)
    LinearLayout lin_main;
    @BindView(R.id.lin_contant)
    LinearLayout lin_contant;

    public OrderGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void updateData(DoorInfoModel data, int index) {
        // Example: a 1080-wide screen gives 540.0, so lin_main becomes 540 and lin_contant 530; a
        // width of 1081 gives 540.5, cut to 540 by the int cast.
        double w = ScreenHelper.getInstance().width / 2.0;
        KeyboardUtils.setViewWidth(lin_main, (int) w);
        KeyboardUtils.setViewWidth(lin_contant, (int) w - 10);

        tv_room_name.setText(data.getName());
        // Only isGateDevice equal to 1 gives the gate label; 0 or any other value shows unit door.
        TextFormatter.setTextOrEmpty(tv_community_name, context.getString(data.getIsGateDevice() == 1 ? R.string.gate : R.string.unit_door));

        // All four background colors are opaque white.
        ShadowDrawable.setShadowDrawable(lin_contant,
                new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")},
                KeyboardUtils.dp2px(5.0F)
                // 阴影颜色
                , Color.parseColor("#20000000")
                // 阴影宽度
                , KeyboardUtils.dp2px(5.0F)
                // 水平方向偏移
                , 0
                // 垂直方向偏移
                , KeyboardUtils.dp2px(5.0F));


    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_door;
    }
}
