/*
 * Shows one member of a house as a row with a round avatar, a name and a role label. updateData
 * builds the name text from the model and from the person id stored through setPersonId. That id
 * must therefore be set before the row is filled, or the self marker is not matched. The dual
 * click listener is stored and exposed, but this view wires no click to it.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;

import app.listeners.ClickListeners;

public class MemberMangerItemView extends GpMiscListViewItem<MemberInfoModel> {

    public ClickListeners.DualClickListener<MemberInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    /**
     * Compared against each member's getId(); it stays 0 until setPersonId is called.
     */
    private long mPersonId;

    public long getPersonId() {
        return mPersonId;
    }

    public void setPersonId(long mUserId) {
        this.mPersonId = mUserId;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    private ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener;

    @BindView(R.id.img_heads)
    MyImageView img_heads;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;


    @BindView(R.id.tv_type)
    TextView tv_type;

    private Context context;

    public MemberMangerItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void updateData(MemberInfoModel data, final int position) {
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(data.getFaceUrl());
        // Appends the myself string only when the member's id equals mPersonId. For example, with
        // mPersonId 7, a member with id 7 shows its name followed by that string, and any other id
        // shows the name alone.
        tv_user_name.setText(data.getName() + (data.getId() == mPersonId?getResources().getString(R.string.myself): ""));
        // Type 1 maps to owner and 2 to family members; every other value maps to tenant.
        if (data.getType() == 1) {
            tv_type.setText(context.getString(R.string.owner));
        } else if (data.getType() == 2) {
            tv_type.setText(context.getString(R.string.family_members));
        } else {
            tv_type.setText(context.getString(R.string.tenant));
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_member_manger;
    }
}
