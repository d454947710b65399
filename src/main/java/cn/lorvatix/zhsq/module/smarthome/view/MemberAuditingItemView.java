/*
 * Fills one row of a member-audit list from a RoomAuditModel: a round avatar, the room name, the
 * applicant name, the update time, a role label and two action texts. updateData writes into the
 * fields that the ButterKnife binding class assigns. It wires the refuse text to the listener's
 * onFirstClick and the pass text to onSecondClick, each passing the row's model and position. The
 * listener field is read at tap time, not at bind time, so it can be set before or after
 * updateData runs.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;

import app.listeners.ClickListeners;

public class MemberAuditingItemView extends GpMiscListViewItem<RoomAuditModel> {

    public ClickListeners.DualClickListener<RoomAuditModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<RoomAuditModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    /**
     * Shared by both action handlers; while it is null, taps on refuse and pass do nothing.
     */
    private ClickListeners.DualClickListener<RoomAuditModel> onDoubleClickLitener;

    @BindView(R.id.img_heads)
    MyImageView img_heads;

    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Kept from the constructor so updateData can resolve the role strings.
     */
    private Context context;

    public MemberAuditingItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void updateData(final RoomAuditModel data,final int position) {
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(data.getFaceUrl());
        tv_house_name.setText(data.getRoomName() + "");
        tv_name.setText(data.getName() + "");
        tv_time.setText(data.getUpdateTime());
        // Role code 1 shows the owner string and 2 the family-members string; every other value,
        // such as 0 or 3, falls through to the tenant string.
        if (data.getPersonType() == 1) {
            tv_type.setText(context.getString(R.string.owner));
        } else if (data.getPersonType() == 2) {
            tv_type.setText(context.getString(R.string.family_members));
        } else {
            tv_type.setText(context.getString(R.string.tenant));
        }
        // Handlers are replaced on every updateData call and capture that call's data and
        // position, so a tap always reports the latest bound model.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    onDoubleClickLitener.onFirstClick(data, position);
                }
            }
        });
        tv_pass.setOnClickListener(new View.OnClickListener() {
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
        return R.layout.item_view_member_auditing;
    }
}
