/*
 * Gives BaseView the view_smart_home layout through getContentView; initViews and onLoad only
 * defer to BaseView and add no behaviour of their own.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

public class SmartHomeView extends BaseView {
  public SmartHomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  public void onLoad() {
    super.onLoad();
  }

  @Override
  protected int getContentView() {
    return R.layout.view_smart_home;
  }
}
