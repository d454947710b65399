/*
 * Account and security screen. It shows the logged-in account's phone number, and its three rows
 * open the change-phone, change-password and delete-account screens.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.ChangePasswordActivity;

/**
 * 账户和安全
 */
public class AccountAndSafeActivity extends BaseActivity {

    /**
     * Shows the current phone number and also serves as the tap target for changing it.
     */
    @BindView(R.id.tv_change_phone)
    TextView tv_change_phone;//修改账号


    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.account_and_security));
        // Needs LoginManager to hold an account. Concatenating with the empty string turns the
        // phone value into text for setText.
        tv_change_phone.setText("" + LoginManager.getInstance().getAccount().getPhone());
    }

    @Override
    @OnClick({R.id.tv_change_phone, R.id.tv_change_pwd, R.id.tv_delete})
    public void onClick(View v) {
        // One handler serves all three rows, and each row opens its screen with no extras.
        switch (v.getId()) {
            case R.id.tv_change_phone:
                //修改手机号
                SytActivityManager.startNew(ChangePhoneActivity.class);
                break;
            case R.id.tv_change_pwd:
                //修改密码
                SytActivityManager.startNew(ChangePasswordActivity.class);
                break;
            case R.id.tv_delete:
                //删除账户
                SytActivityManager.startNew(DeleteAccountActivity.class);
                break;
        }
    }

    @Override
    protected int getContentView() {
        // The layout must hold tv_change_phone, tv_change_pwd and tv_delete, since the binding
        // requires each of them.
        return R.layout.activity_account_and_safe;
    }
}
