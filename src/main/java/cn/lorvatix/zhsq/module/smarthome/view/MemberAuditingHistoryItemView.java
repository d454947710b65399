/*
 * History row for one room audit record (RoomAuditModel), drawn from layout
 * item_view_member_auditing_history. It shows a round avatar, the room and person names, and the
 * update time. It also shows a person-type label and a status badge, and each status gets its own
 * text, background and text color. All six views are injected through @BindView and are set in
 * updateData.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;

public class MemberAuditingHistoryItemView extends GpMiscListViewItem<RoomAuditModel> {
    @BindView(R.id.img_heads)
    MyImageView img_heads;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;

    /**
     * Kept from the constructor to look up label strings. Colors come from getResources instead.
     */
    private Context context;
    public MemberAuditingHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void updateData(RoomAuditModel roomAuditModel, int position) {
        // The size is set on every bind and before the URL load, so each avatar request sees size
        // 50.
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(roomAuditModel.getFaceUrl());
        // Appending "" turns a null room name into the text "null" rather than passing null to
        // setText. The same holds for the person name on the next line.
        tv_house_name.setText(roomAuditModel.getRoomName()+"");
        tv_name.setText(roomAuditModel.getName()+"");
        // Unlike the two names above, this value is passed to setText as it is.
        tv_time.setText(roomAuditModel.getUpdateTime());
        // 1:所有人，2:家庭成员，其他:租户
        if(roomAuditModel.getPersonType()==1){
            tv_type.setText(context.getString(R.string.owner));
        }else if(roomAuditModel.getPersonType()==2){
            tv_type.setText(context.getString(R.string.family_members));
        }else {
            tv_type.setText(context.getString(R.string.tenant));
        }
        //0:待审核 1:撤销 2:通过 3:拒绝
        if(roomAuditModel.getStatus()==0){
            tv_apply_type.setText(context.getString(R.string.pending));
            // Each branch sets text, background and text color together so that the badge style
            // always matches its label.
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_blue);
            tv_apply_type.setTextColor(getResources().getColor(R.color.blue_1a));
        }else if(roomAuditModel.getStatus()==1){
            tv_apply_type.setText(context.getString(R.string.revoked));
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_orange);
            tv_apply_type.setTextColor(getResources().getColor(R.color.orange));
        }
        else if(roomAuditModel.getStatus()==2){
            tv_apply_type.setText(context.getString(R.string.passed));
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_green);
            tv_apply_type.setTextColor(getResources().getColor(R.color.green_0b));
        }
        else if(roomAuditModel.getStatus()==3){
            tv_apply_type.setText(context.getString(R.string.rejected));
            tv_apply_type.setBackgroundResource(R.drawable.radius_boder_round_red);
            tv_apply_type.setTextColor(getResources().getColor(R.color.red_f5));
        }

    }


    @Override
    protected int getContentView() {
        return R.layout.item_view_member_auditing_history;
    }
}
