/*
 * Loading indicator whose content is just the view_waiting layout; initViews adds nothing beyond
 * BaseView's own.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

/**
 * 加载框
 */

public class WaitingView extends BaseView {

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_waiting;
    }
}
