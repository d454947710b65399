/*
 * Phone-binding screen: the user enters a phone number, requests a verification code and submits
 * both, so that LoginManager binds the number to the union id from its getWxAccessToken(). Both
 * buttons need the agreement box ticked. A code request also needs a valid phone number, and a
 * sent code starts a countdown on tv_get_code. On success this screen and LoginActivity close and
 * the user goes to community selection or to HomeActivity.
 */
package cn.lorvatix.zhsq.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.home.activity.HomeActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.TimeCount;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

import callback.ResultCallback;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.edt_phone)
  EditText edt_phone;

  @BindView(R.id.edt_code)
  EditText edt_code;

  @BindView(R.id.tv_get_code)
  TextView tv_get_code;

  @BindView(R.id.tv_tip)
  TextView tvTip;

  @BindView(R.id.cb_tip)
  CheckBox cbTip;

  /**
   * Countdown tied to tv_get_code: created in initViews, started only after a code is sent,
   * cancelled in onDestroy.
   */
  TimeCount timeCount;

  /**
   * Checks only that both fields are non-blank. The phone format is not rechecked here, and the
   * code's validity is left to LoginManager.bindPhone.
   */
  private void bindPhone() {
    if (StringUtils.isBlank(edt_phone.getText().toString())) {
      ToastUtil.show(getString(R.string.please_enter_phone_number));
      return;
    }
    if (StringUtils.isBlank(edt_code.getText().toString())) {
      ToastUtil.show(getString(R.string.please_enter_verification_code));
      return;
    }
    showWaiting(null);
    // Needs LoginManager to hold an access token, because its union id is read here and sent along
    // with the phone and the code; the waiting indicator stays up until the callback hides it on
    // either outcome.
    LoginManager.getInstance()
        .bindPhone(
            LoginManager.getInstance().getWxAccessToken().getUnionid(),
            edt_phone.getText().toString(),
            edt_code.getText().toString(),
            new ResultCallback<Boolean, String>() {
              @Override
              public void run(Boolean success, String msg) {
                hideWaiting();
                if (success) {
                  finish();
                  SytActivityManager.finishActivity(LoginActivity.class);
                  // With a blank community name in LoginManager the user goes to
                  // ChooseCommunityAcitvity with the extra from=login; otherwise the user goes
                  // straight to HomeActivity.
                  if (StringUtils.isBlank(LoginManager.getInstance().getCommunityInfo().getName())) {
                    SytActivityManager.startNew(ChooseCommunityAcitvity.class, "from", "login");
                  } else {
                    SytActivityManager.startNew(HomeActivity.class);
                  }
                } else {
                  ToastUtil.show(msg);
                }
              }
            });
  }

  /**
   * Gate for both buttons: returns true when the agreement box is ticked. Otherwise it shows a
   * toast asking the user to tick it to accept the user agreement and the privacy policy, and
   * returns false.
   */
  private boolean checkAuth() {
    if (cbTip.isChecked()) {
      return true;
    }
    ToastUtil.show("请勾选阅读并同意《用户协议》和《隐私政策》");
    return false;
  }

  /**
   * Expects onClick to have validated the phone number already. The countdown starts only on
   * success, so a failed request starts no countdown and only shows msg.
   */
  private void getCode() {
    LoginManager.getInstance()
        .getCode(
            edt_phone.getText().toString(),
            new ResultCallback<Boolean, String>() {
              @Override
              public void run(Boolean success, String msg) {
                if (success) {
                  timeCount.start();
                  ToastUtil.show(getString(R.string.verification_code_sent_successfully));
                } else {
                  ToastUtil.show(msg);
                }
              }
            });
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_bind_phone;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setLeftBtn(R.mipmap.btn_back_black, getString(R.string.return_to_login));
    setTitle("");
    // 60 * 1000 ms in total with a tick every 1 * 1000 ms, which is a 60-second countdown in
    // one-second steps driving tv_get_code.
    timeCount = new TimeCount(60 * 1000, 1 * 1000, tv_get_code);
    // Builds the agreement sentence. Plain parts are gray_bf, and the two agreement names are
    // blue_1a click spans without underline that open WebViewActivity with title and url extras.
    SpanUtils.with(tvTip)
        .append(getString(R.string.binding_means_you_have_agreed))
        .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
        .append(getString(R.string.user_agreement2))
        .setClickSpan(
            ColorUtils.getColor(R.color.blue_1a),
            false,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                SytActivityManager.startNew(
                    WebViewActivity.class,
                    "title", getString(R.string.user_agreement),
                    "url", "https://help.community-app.example/UserAgreement.html");
              }
            })
        .append(getString(R.string.and))
        .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
        .append(getString(R.string.privacy_agreement2))
        .setClickSpan(
            ColorUtils.getColor(R.color.blue_1a),
            false,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                SytActivityManager.startNew(
                    WebViewActivity.class,
                    "title", getString(R.string.privacy_agreement),
                    "url", "https://help.community-app.example/PrivacyAgreement.html");
              }
            })
        .create();
    // Same text and links as tvTip but with the agreed prefix, set on the checkbox's own label.
    SpanUtils.with(cbTip)
        .append(getString(R.string.agreed))
        .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
        .append(getString(R.string.user_agreement2))
        .setClickSpan(
            ColorUtils.getColor(R.color.blue_1a),
            false,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                SytActivityManager.startNew(
                    WebViewActivity.class,
                    "title", getString(R.string.user_agreement),
                    "url","https://help.community-app.example/UserAgreement.html");
              }
            })
        .append(getString(R.string.and))
        .setForegroundColor(ColorUtils.getColor(R.color.gray_bf))
        .append(getString(R.string.privacy_agreement2))
        .setClickSpan(
            ColorUtils.getColor(R.color.blue_1a),
            false,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                SytActivityManager.startNew(
                    WebViewActivity.class,
                    "title", getString(R.string.privacy_agreement),
                    "url", "https://help.community-app.example/PrivacyAgreement.html");
              }
            })
        .create();
  }

  @OnClick({R.id.btn_next, R.id.tv_get_code})
  @Override
  public void onClick(View view) {
    // Drops taps that isFastClick reports as repeats, before any keyboard hiding, validation or
    // request.
    if (isFastClick()) {
      return;
    }
    KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());

    switch (view.getId()) {
      case R.id.btn_next:
        if (checkAuth()) {
          bindPhone();
        }
        break;
      case R.id.tv_get_code:
        if (checkAuth()) {
          // The phone-format check applies only to code requests; btn_next checks only for
          // non-blank input in bindPhone.
          if (!StringUtils.isPhoneNumber(edt_phone.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
            return;
          }
          getCode();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels any running countdown along with the activity; timeCount stays null if initViews
    // never ran.
    if (timeCount != null) {
      timeCount.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Re-reads the agreement flag from LoginManager on every resume, so that value replaces
    // whatever the box showed when the user comes back.
    cbTip.setChecked(LoginManager.getInstance().getAgreed());
  }
}
