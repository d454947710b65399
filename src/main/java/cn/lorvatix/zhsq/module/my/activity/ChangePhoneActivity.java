/*
 * Moves the account to a new phone number, which needs one code sent to the current number and
 * another sent to the new one. Each get-code button starts its own 60-second TimeCount before
 * LoginManager is asked to send the code. On submit, register checks both codes and the new number
 * locally, then calls MyManager.changePhone. On success the new number is saved as the login phone
 * and the user is logged out; onDestroy cancels both countdowns.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.utils.TimeCount;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import callback.ResultCallback;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.edt_new_phone)
    EditText edt_new_phone;

    @BindView(R.id.edt_code1)
    EditText edt_code1;

    @BindView(R.id.edt_code2)
    EditText edt_code2;


    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * Bound to R.id.tv_get_code2: the button that sends a code to the new number, counted down by
     * timeCount2.
     */
    @BindView(R.id.tv_get_code2)
    TextView tv_get_code1;

    /**
     * Both timers are created in initViews; getCode1 and getCode2 rely on that.
     */
    TimeCount timeCount1;
    TimeCount timeCount2;

    private void getCode1() {
        // The countdown starts before the request and runs whether or not the send succeeds; only
        // a success shows a toast.
        timeCount1.start();
        LoginManager.getInstance().getCode(tv_phone.getText().toString(), new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean ret, String message) {
                if (ret) {
                    ToastUtil.show(getString(R.string.verification_code_sent_successfully));
                }
            }
        });
    }

    private void getCode2() {
        timeCount2.start();
        // Sends the code to the typed new number; onClick has already checked its format.
        LoginManager.getInstance().getCode(edt_new_phone.getText().toString(), new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean ret, String message) {
                if (ret) {
                    ToastUtil.show(getString(R.string.verification_code_sent_successfully));
                }
            }
        });
    }


    /**
     * 提交修改手机号
     */
    private void register() {
        // A code shorter than 4 characters, such as "123", is rejected here; longer codes pass
        // through and the server decides.
        if (edt_code1.getText().toString().length() < 4) {
            ToastUtil.show(getString(R.string.please_enter_the_old_phone_verification_code));
            return;
        }

        // The new number is checked again even though a code was already requested for it, since
        // the field may have been edited since then.
        if (!StringUtils.isPhoneNumber(edt_new_phone.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
            return;
        }
        if (edt_code2.getText().toString().length() < 4) {
            ToastUtil.show(getString(R.string.please_enter_the_new_phone_verification_code));
            return;
        }
        showWaiting(null);
        MyManager.getInstance().changePhone(edt_code1.getText().toString(), edt_new_phone.getText().toString(), edt_code2.getText().toString(), new ResultCallback<String, String>() {
            @Override
            public void run(String ret, String message) {
                hideWaiting();
                // A null ret is success; otherwise ret holds the error text shown to the user.
                if (null == ret) {
                    ToastUtil.show(getString(R.string.successfully_modified_please_login_again));
                    // Saved before logging out, so the stored login phone matches the account's
                    // new number.
                    LoginManager.getInstance().setLoginPhone(edt_new_phone.getText().toString());
                    LoginManager.getInstance().logout(false);
                } else {
                    ToastUtil.show(ret);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.modify_mobile_phone_number));

        // Concatenating with "" turns the phone value into text; this is the number the first code
        // goes to.
        tv_phone.setText("" + LoginManager.getInstance().getAccount().getPhone());
        // 60 000 ms in total, ticking every 1000 ms, so 60 ticks on that button.
        timeCount1 = new TimeCount(60 * 1000, 1000, tv_get_code);
        timeCount2 = new TimeCount(60 * 1000, 1000, tv_get_code1);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.tv_get_code2, R.id.btn_submit})
    public void onClick(View v) {
        // isFastClick drops rapid repeat taps, on top of the binding's own debounce.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode1();
                break;
            case R.id.tv_get_code2:
                // The new number must be valid before a code is requested for it.
                if (!StringUtils.isPhoneNumber(edt_new_phone.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                getCode2();
                break;

            case R.id.btn_submit:
                register();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdowns so they don't keep updating the buttons after destroy; the null
        // checks cover a destroy before initViews has run.
        if (timeCount1 != null) timeCount1.cancel();
        if (timeCount2 != null) timeCount2.cancel();
        super.onDestroy();
    }
}
