/*
 * Renders one family-member row with a round avatar, a name and two actions. The add text opens
 * FamilyDetailActivity and passes the row's MemberInfoModel under the extra key memberInfoModel.
 * The delete text reports the model to the listener's onFirstClick.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.activity.FamilyDetailActivity;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;

import app.listeners.ClickListeners;

public class MyFamilyItemView extends GpMiscListViewItem<MemberInfoModel> {

    public ClickListeners.DualClickListener<MemberInfoModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    /**
     * Read at tap time, so a null value makes the delete tap do nothing; this view only ever calls
     * onFirstClick on it.
     */
    private ClickListeners.DualClickListener<MemberInfoModel> onDoubleClickLitener;

    @BindView(R.id.img_heads)
    MyImageView img_heads;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    public MyFamilyItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void updateData(final MemberInfoModel data, int position) {
        img_heads.setSize(50);
        img_heads.setCircleUrlRound(data.getFaceUrl());
        tv_name.setText(data.getName());
        // The handler captures this call's data, so after the row is filled again it opens the
        // newer member.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SytActivityManager.startNew(FamilyDetailActivity.class, "memberInfoModel", data);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    // The position argument here is always 0, so the listener has to identify the
                    // member from the model.
                    onDoubleClickLitener.onFirstClick(data, 0);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_my_family;
    }
}
