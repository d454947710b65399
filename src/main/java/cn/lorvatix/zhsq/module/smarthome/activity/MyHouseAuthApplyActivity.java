/*
 * Shows the housing-certification screen with two buttons; each tap calls finish() before starting
 * the next screen, so this screen is not left on the back stack. The "add" button opens the
 * certification form, and the "detail" button opens the application history.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.view.View;

import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;

public class MyHouseAuthApplyActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_my_house_auth_apply;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.housing_certification));
    }


    @Override
    @OnClick({R.id.tv_add, R.id.tv_detail})
    public void onClick(View view) {
        // Both branches close this screen first and then start the target screen through
        // SytActivityManager; any other view id is ignored.
        if (view.getId() == R.id.tv_add) {
            finish();
            SytActivityManager.startNew(MyHouseAuthActivity.class);
        } else if (view.getId() == R.id.tv_detail) {
            finish();
            SytActivityManager.startNew(MyHouseApplyHistoryActivity.class);
        }
    }
}
