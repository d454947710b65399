/*
 * Launch screen: initViews makes lin_account transparent for images, hides the toolbar and the
 * status bar, then calls doSomeThing to route onward. If a home or login activity already exists
 * it just closes. Otherwise, after a one-second delay on the main thread, it closes and opens
 * HomeActivity when LoginManager reports a login, or LoginActivity when it does not.
 */
package cn.lorvatix.zhsq.module.launch;

import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;

import com.renrimex.utils.ThreadUtils;

public class LaunchActivity extends BaseActivity {
  @BindView(R.id.lin_account)
  LinearLayout lin_account;

  private void doSomeThing() {
    // Skips the delayed routing when either target screen already exists, so this launch does not
    // open another one.
    if (SytActivityManager.hasHomeActivity() || SytActivityManager.hasLoginActivity()) {
      finish();
      return;
    }
    ThreadUtils.runOnMainThreadDelayed(
        new Runnable() {
          @Override
          public void run() {
            start();
          }
        },
        1000);
  }

  private void start() {
    finish();
    if (LoginManager.getInstance().isLogin()) {
      SytActivityManager.startNew(HomeActivity.class);
    } else {
      SytActivityManager.startNew(LoginActivity.class);
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTransparentForImageView(lin_account);
    hideToolbar();
    hideStatus();
    doSomeThing();
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_launch;
  }
}
