/*
 * Shows each string of a list in its own PassWordView. createView builds an empty view, and
 * bindView casts the view it is given back to PassWordView and fills it with the string.
 */
package cn.lorvatix.zhsq.module.smartdoor.adapter;

import android.view.View;

import cn.lorvatix.zhsq.module.smartdoor.view.PassWordView;

import com.renrimex.ui.control.TemplateListAdapter;

import app.AppHolder;

public class PassWordAdapter extends TemplateListAdapter<String> {

    @Override
    protected void bindView(View view, String item) {
        PassWordView att = (PassWordView) view;
        att.setData(item);
    }

    @Override
    protected View createView(String s) {
        PassWordView att = new PassWordView(AppHolder.getApp(), null);
        return att;
    }
}
