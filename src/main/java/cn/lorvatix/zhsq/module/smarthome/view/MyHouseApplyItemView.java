/*
 * Draws one row of a user's room applications: the room name, the applicant name, a coloured
 * status badge, a role label and at most one action. updateData first hides both cancel and
 * delete. The status then decides which of them to show and which text, background and colour the
 * badge gets. Cancel reports to the listener's onFirstClick and delete to onSecondClick, each with
 * the model and position captured at bind time. The listener field is read when tapped, so it can
 * be set after binding.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseApplyModel;

import app.listeners.ClickListeners;

/**
 * <pre>
 *     户室申请记录
 * </pre>
 */
public class MyHouseApplyItemView extends GpMiscListViewItem<MyHouseApplyModel> {

    public ClickListeners.DualClickListener<MyHouseApplyModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MyHouseApplyModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    private ClickListeners.DualClickListener<MyHouseApplyModel> onDoubleClickLitener;


    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;
    @BindView(R.id.tv_person_type)
    TextView tv_person_type;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    private Context context;

    public MyHouseApplyItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void updateData(final MyHouseApplyModel data, final int position) {

        tv_house_name.setText(data.getRoomName());
        // Both actions start hidden on each call, so the status alone decides what is shown. A
        // status outside 0 to 3 shows neither action and leaves the badge's text, background and
        // colour as they were.
        tv_cancel.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);
        // Status 0 is the only case that shows cancel. Statuses 1, 2 and 3 each show delete with
        // their own string, rounded background and text colour; for example, 3 gives the rejected
        // string on the red background with red text.
        if (data.getStatus() == 0) {
            tv_apply_type.setText(context.getString(R.string.pending));
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_blue);
            tv_apply_type.setTextColor(getResources().getColor(R.color.blue_1a));
            tv_cancel.setVisibility(View.VISIBLE); // 只有待处理的才有撤销按钮
        } else if (data.getStatus() == 1) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_apply_type.setText(context.getString(R.string.revoked));
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_orange);
            tv_apply_type.setTextColor(getResources().getColor(R.color.orange));
        } else if (data.getStatus() == 2) {
            tv_apply_type.setText(context.getString(R.string.passed));
            tv_delete.setVisibility(View.VISIBLE);
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_green);
            tv_apply_type.setTextColor(getResources().getColor(R.color.green_0b));
        } else if (data.getStatus() == 3) {
            tv_apply_type.setText(context.getString(R.string.rejected));
            tv_delete.setVisibility(View.VISIBLE);
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_red);
            tv_apply_type.setTextColor(getResources().getColor(R.color.red_f5));
        }
        // 1 = 业主，2 = 家庭成员，3 = 租客
        if (data.getPersonType() == 1) {
            // Unlike the audit row, a role code other than 1, 2 or 3 sets no text here, so the
            // label keeps whatever it last held.
            tv_person_type.setText(context.getString(R.string.owner));
        } else if (data.getPersonType() == 2) {
            tv_person_type.setText(context.getString(R.string.family_members));
        } else if (data.getPersonType() == 3) {
            tv_person_type.setText(context.getString(R.string.tenant));
        }
        // Concatenating an empty string turns the returned name into text; a null name would read
        // as null.
        tv_user_name.setText( data.getName()+"");
        // Both handlers are replaced on every bind, so a tap reports the data and position of the
        // latest updateData call; with no listener set, taps do nothing.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    onDoubleClickLitener.onFirstClick(data, position);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    onDoubleClickLitener.onSecondClick(data, position);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_my_house_apply;
    }
}
