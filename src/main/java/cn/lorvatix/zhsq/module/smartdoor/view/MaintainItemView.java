/*
 * Renders one maintenance record as a detailed list row: area, room name, appointment time,
 * content and a colored status label. It uses the same model type as MaintainHistoryItemView. It
 * shows text fields only, with no picture, and it has three status branches instead of four.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;

import app.listeners.ClickListeners;

public class MaintainItemView extends GpMiscListViewItem<MaintainHistoryModel>
{
    private ClickListeners.DualClickListener<MaintainHistoryModel> onDoubleClickLitener;

    /**
     * 房间面积
     */
    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * 房间名称
     */
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    /**
     * 时间
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * 状态
     */
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * 详情
     */
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    public MaintainItemView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public ClickListeners.DualClickListener<MaintainHistoryModel> getOnDoubleClickLitener()
    {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MaintainHistoryModel> onDoubleClickLitener)
    {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    @Override
    protected void updateData(MaintainHistoryModel model, int position)
    {
        // Each text goes through an empty-string prefix, so a number becomes text and a null value
        // shows as the word null.
        tv_area.setText("" + model.getArea());

        tv_house_name.setText("" + model.getRoomName());
        tv_time.setText("" + model.getAppointmentTime());
        tv_detail.setText("" + model.getContent());

        // Status 0 shows wait_todo in red_e3, and status 1 shows in_maintenance in red_f5. No
        // branch covers 2, so a status of 2, like any other value, shows completed in blue_1a.
        if (model.getStatus() == 0)
        {
            //待处理
            tv_type.setText(R.string.wait_todo);
            // red_e3 differs from red_f5, which the history row uses for this same status.
            tv_type.setTextColor(getResources().getColor(R.color.red_e3));
        }
        else if (model.getStatus() == 1)
        {
            //维修中
            tv_type.setText(R.string.in_maintenance);
            tv_type.setTextColor(getResources().getColor(R.color.red_f5));
        }
        else
        {
            //完成
            tv_type.setText(R.string.completed);
            tv_type.setTextColor(getResources().getColor(R.color.blue_1a));
        }
    }

    @Override
    protected int getContentView()
    {
        return R.layout.item_view_maintain;
    }
}
