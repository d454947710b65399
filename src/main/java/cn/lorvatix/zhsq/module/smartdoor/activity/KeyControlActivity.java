/*
 * Shows the key management screen. It only sets the title and supplies the activity_key_control
 * layout.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;

/**
 * @describe 钥匙管理
 */
public class KeyControlActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.key_management));

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_key_control;
    }
}
