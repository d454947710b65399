/*
 * Binds MyOrganizationInfoModel items into HCommunityView rows, giving every row the same posit
 * value alongside its model; setPosit changes that value and rebinds all rows.
 */
package cn.lorvatix.zhsq.module.home.adapter;

import android.view.View;

import cn.lorvatix.zhsq.module.home.view.HCommunityView;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;

import com.renrimex.ui.control.TemplateListAdapter;

import app.AppHolder;

public class HCommunityAdapter extends TemplateListAdapter<MyOrganizationInfoModel> {

    /**
     * Stays -1 until setPosit is called, and the same value reaches every row.
     */
    private int posit = -1;

    public void setPosit(int posit) {
        this.posit = posit;
        notifyDataSetChanged();
    }

    @Override
    protected View createView(MyOrganizationInfoModel myOrganizationInfoModel) {
        return new HCommunityView(AppHolder.getApp(), null);
    }

    @Override
    protected void bindView(View view, MyOrganizationInfoModel myOrganizationInfoModel) {
        ((HCommunityView) view).setData(myOrganizationInfoModel, posit);
    }
}
