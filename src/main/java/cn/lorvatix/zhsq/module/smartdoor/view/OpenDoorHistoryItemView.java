/*
 * Renders one door opening record as a list row: the device name, the opening detail, the opening
 * time and a label for how the door was opened. The label comes from the integer opening type
 * through a chain of comparisons, each of which sets a string resource. Each updateData call fills
 * the views from the bound fields, which the binding class sets.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.model.OpenDoorHistoryModel;

import app.listeners.ClickListeners;
import app.listeners.TextFormatter;

public class OpenDoorHistoryItemView extends GpMiscListViewItem<OpenDoorHistoryModel>
{
    private ClickListeners.DualClickListener<OpenDoorHistoryModel> onDoubleClickLitener;

    @BindView(R.id.tv_door_name)
    TextView tv_door_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;


    public OpenDoorHistoryItemView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public ClickListeners.DualClickListener<OpenDoorHistoryModel> getOnDoubleClickLitener()
    {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<OpenDoorHistoryModel> onDoubleClickLitener)
    {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    @Override
    protected void updateData(OpenDoorHistoryModel model, int position)
    {
        // The detail goes into tv_name and the device name into tv_door_name, so the view field
        // names do not match the model values they show.
        tv_name.setText(model.getOpenDetail());
        tv_door_name.setText(model.getDeviceName());

        TextFormatter.setTextOrEmpty(tv_time, model.getOpenTime());

        // Codes 7 and 10 both show call_intercom. Codes 6 and 8, and any value outside 1 to 12,
        // set no label, so tv_type stays empty.
        tv_type.setText("");
        // Because tv_type is cleared first, a view that showed a code 1 record and then gets a
        // code 6 record does not keep the face opening label.
        if (model.getOpenType() == 1)
        {
            tv_type.setText(R.string.face_open_the_door);
        }
        else if (model.getOpenType() == 2)
        {
            tv_type.setText(R.string.swipe_card);
        }
        else if (model.getOpenType() == 3)
        {
            tv_type.setText(R.string.pwd_open);
        }
        else if (model.getOpenType() == 4)
        {
            // Codes 4 and 12 map to two different QR code strings, temporary_qr_code and
            // resident_qr_code.
            tv_type.setText(R.string.temporary_qr_code);
        }
        else if (model.getOpenType() == 5)
        {
            tv_type.setText(R.string.phone_open);
        }
        else if (model.getOpenType() == 6)
        {
            //不设置类型文字
        }
        else if (model.getOpenType() == 7)
        {
            tv_type.setText(R.string.call_intercom);
        }
        else if (model.getOpenType() == 8)
        {
            //不设置类型文字
        }
        else if (model.getOpenType() == 9)
        {
            tv_type.setText(R.string.remote_capture);
        }
        else if (model.getOpenType() == 10)
        {
            tv_type.setText(R.string.call_intercom);
        }
        else if (model.getOpenType() == 11)
        {
            // Code 11 uses temporary_password, a label that differs from pwd_open for code 3.
            tv_type.setText(R.string.temporary_password);
        }
        else if (model.getOpenType() == 12)
        {
            tv_type.setText(R.string.resident_qr_code);
        }

    }

    @Override
    protected int getContentView()
    {
        return R.layout.item_view_open_door_history;
    }
}
