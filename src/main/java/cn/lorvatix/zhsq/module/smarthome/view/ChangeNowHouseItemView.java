/*
 * List row that shows a MyOrganizationInfoModel's name and a localized label for its type, drawn
 * from layout item_view_change_now_community. The TextView fields are injected through @BindView
 * and filled in the updateData override.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;

public class ChangeNowHouseItemView extends GpMiscListViewItem<MyOrganizationInfoModel> {
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Kept from the constructor so that updateData can resolve the label strings.
     */
    private Context context;

    public ChangeNowHouseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void updateData(MyOrganizationInfoModel myOrganizationInfoModel, int position) {
        tv_house_name.setText(myOrganizationInfoModel.getName());
        // 1:所有人，2:家庭成员，3:租户
        if(myOrganizationInfoModel.getType()==1){
            tv_type.setText(context.getString(R.string.owner));
        }else if(myOrganizationInfoModel.getType()==2){
            tv_type.setText(context.getString(R.string.family_members));
        }else if(myOrganizationInfoModel.getType()==3){
            tv_type.setText(context.getString(R.string.tenant));
        }
    }

    @Override
    protected int getContentView() {
        // This layout must contain tv_house_name and tv_type, because the binding class requires
        // both ids.
        return R.layout.item_view_change_now_community;
    }
}
