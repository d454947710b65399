/*
 * Shows the invitation record screen: initViews sets its title on top of the base setup, and the
 * right button opens AddFamilyActivity. The list field lv_face is bound from the layout.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.smarthome.activity.AddFamilyActivity;

public class VisitorHistoryActivity extends BaseActivity {
  @BindView(R.id.lv_face)
  GpListView lv_face;

  @Override
  protected int getContentView() {
    return R.layout.activity_visitor_history;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle(getString(R.string.invitation_record));
  }

  @Override
  protected void onRightBtnClick(View v) {
    super.onRightBtnClick(v);
    // Runs after the base handling of the right button.
    SytActivityManager.startNew(AddFamilyActivity.class);
  }
}
