/*
 * Deletes the logged-in user's account after an SMS code check. getCode starts a countdown on the
 * code text view and requests a code for the account's phone number. deleteAccount checks the
 * entered code, sends it, and on success clears the community info, logs out and closes the
 * screen. onClick drops fast repeat clicks and hides the keyboard before it dispatches, and
 * onDestroy stops the countdown.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.utils.TimeCount;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.KeyboardUtils;

import callback.ResultCallback;

public class DeleteAccountActivity extends BaseActivity {
    @BindView(R.id.edt_code)
    EditText edt_code;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    TimeCount timeCount;

    private void deleteAccount() {
        // Codes shorter than 4 characters are rejected locally; for example, "123" only shows the
        // prompt. No upper length limit is checked here.
        if (edt_code.getText().toString().length() < 4) {
            ToastUtil.show(getString(R.string.please_enter_verification_code));
            return;
        }

        showWaiting(null);
        MyManager.getInstance().deleteAccount(edt_code.getText().toString(), new ResultCallback<String, String>() {
            @Override
            public void run(String o, String s) {
                hideWaiting();
                // A null first argument means success. On any other value the callback only hides
                // the waiting indicator, and no message is shown.
                if (null == o) {
                    ToastUtil.show(getString(R.string.logout_successful));
                    LoginManager.getInstance().setCommunityInfo(null);//清空小区信息
                    LoginManager.getInstance().logout(false);//退出登录
                    finish();
                }
            }
        });
    }


    private void getCode() {
        // The countdown starts before the request is sent, so it runs whether or not the code is
        // delivered. The callback shows a toast only when the result is true.
        timeCount.start();
        LoginManager.getInstance().getCode(LoginManager.getInstance().getAccount().getPhone(),
                new ResultCallback<Boolean, String>() {
                    @Override
                    public void run(Boolean aBoolean, String s) {
                        if (aBoolean) {
                            ToastUtil.show(getString(R.string.verification_code_sent_successfully));
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.logout2));
        // Created here, after the views are bound, because it needs tv_get_code. It is given 60000
        // and 1000, which as milliseconds is a 60-second run in 1-second steps.
        timeCount = new TimeCount(60000, 1000, tv_get_code);
    }

    @Override
    @OnClick({R.id.btn_delete, R.id.tv_get_code})
    public void onClick(View v) {
        // Returns at once when isFastClick reports a click that came too soon, so neither the code
        // request nor the deletion can be fired twice in a row.
        if (isFastClick()) return;
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.btn_delete:
                deleteAccount();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the screen is destroyed before initViews has
        // created the timer.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }
}
