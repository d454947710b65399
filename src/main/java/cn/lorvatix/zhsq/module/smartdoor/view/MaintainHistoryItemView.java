/*
 * Renders one maintenance request as a history list row: a picture, the room name, the appointment
 * time and a colored status label. Each updateData call sets every bound view from the model. The
 * binding class therefore has to fill the bound fields before updateData runs.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;

import app.listeners.ClickListeners;

public class MaintainHistoryItemView extends GpMiscListViewItem<MaintainHistoryModel>
{
    private ClickListeners.DualClickListener<MaintainHistoryModel> onDoubleClickLitener;

    /**
     * 图片
     */
    @BindView(R.id.img_banner)
    MyImageView img_banner;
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

    public MaintainHistoryItemView(Context context, AttributeSet attributeSet)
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
        img_banner.setSize(60);
        img_banner.setCircularGlideRound(model.getPicUrl());

        // Prefixing an empty string turns any value into text, so a null room name or time appears
        // as the word null rather than as blank text.
        tv_house_name.setText("" + model.getRoomName());
        tv_time.setText("" + model.getAppointmentTime());

        // Status 0 shows wait_todo and status 1 shows in_maintenance, both in red_f5. Status 2
        // shows the comment label in orange. Any other value, such as 3, 7 or -1, falls to the
        // last branch and shows completed in blue_1a.
        if (model.getStatus() == 0)
        {
            //待处理
            tv_type.setText(R.string.wait_todo);
            tv_type.setTextColor(getResources().getColor(R.color.red_f5));
        }
        else if (model.getStatus() == 1)
        {
            //维修中
            tv_type.setText(R.string.in_maintenance);
            tv_type.setTextColor(getResources().getColor(R.color.red_f5));
        }
        else if (model.getStatus() == 2)
        {
            //待评价
            tv_type.setText(R.string.comment);
            tv_type.setTextColor(getResources().getColor(R.color.orange));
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
        return R.layout.item_view_maintain_history;
    }
}
