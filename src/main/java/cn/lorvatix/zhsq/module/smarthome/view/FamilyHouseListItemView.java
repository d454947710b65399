/*
 * List row that shows a RoomInfoModel's name and a delete area, using layout
 * view_item_family_house_list. A tap on the delete area reports the row's model to an optional
 * dual-click listener.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;

import app.listeners.ClickListeners;
import app.listeners.TextFormatter;

public class FamilyHouseListItemView extends GpMiscListViewItem<RoomInfoModel> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lin_delete)
    LinearLayout lin_delete;

    /**
     * May stay null. It is read when the click happens rather than during binding, so setting it
     * after updateData still takes effect.
     */
    private ClickListeners.DualClickListener<RoomInfoModel> onDoubleClickLitener;

    public FamilyHouseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickListeners.DualClickListener<RoomInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<RoomInfoModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    @Override
    protected void updateData(RoomInfoModel roomInfoModel, int position) {
        TextFormatter.setTextOrEmpty(tv_name, roomInfoModel.getName());
        // Each updateData call installs a new listener in place of the old one, so a tap always
        // reports the model from the latest bind.
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a tap on the delete area does nothing.
                if (onDoubleClickLitener != null) {
                    // Always passes 0 as the second argument, not the row position, and never
                    // calls the listener's other callbacks.
                    onDoubleClickLitener.onFirstClick(roomInfoModel,0);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_family_house_list;
    }
}
