/*
 * One label in the community strip. It shows an organization's name and sets bold or normal weight
 * depending on whether that organization is the selected one.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;

public class HCommunityView extends BaseView {

    @BindView(R.id.tv_community_name)
    TextView tv_community_name;

    public HCommunityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {

        return R.layout.item_view_hcommunity;
    }

    public void setData(MyOrganizationInfoModel myOrganizationInfoModel, int posit){
        tv_community_name.setText(myOrganizationInfoModel.getName());
        // -1 is the no-selection value set by DoorView.refresh; the row is then bold only when its
        // id matches the logged-in organization's id.
        if(posit == -1){
            if( LoginManager.getInstance().getMyOrganizationInfo().getId() == myOrganizationInfoModel.getId()){
                tv_community_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            }else{
                tv_community_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//普通
            }
        }else{
            // Otherwise posit holds the selected id: posit 5 bolds the row with id 5 and leaves id
            // 7 normal. Both branches set a weight, so a reused row drops an earlier bold.
            if( posit == myOrganizationInfoModel.getId()){
                tv_community_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            }else{
                tv_community_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//普通
            }

        }
    }
}
