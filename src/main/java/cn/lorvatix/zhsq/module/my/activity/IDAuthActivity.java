/*
 * Shows the account's identity-authentication state. onResume reads the current account every time
 * the screen comes to the front, so the state is current after returning from MyIDAuthActivity. A
 * blank face URL shows the unauthenticated layout. Otherwise the authenticated panel is shown,
 * with the rounded face image, the name and the phone number. Each of the four clickable views
 * opens MyIDAuthActivity.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.model.UserInfoModel;
import cn.lorvatix.zhsq.utils.ImageViewUtil;

import com.renrimex.utils.StringUtils;

public class IDAuthActivity extends BaseActivity {

    @BindView(R.id.lin_un_auth)
    LinearLayout lin_un_auth;
    @BindView(R.id.rel_auth)
    RelativeLayout rel_auth;

    @BindView(R.id.img_heads)
    ImageView img_heads;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    UserInfoModel userInfoModel;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.authentication));
    }

    @Override
    @OnClick({R.id.btn_id_auth, R.id.btn_id_auth1, R.id.img_heads, R.id.lin_auth})
    public void onClick(View v) {
        // All four ids fall through to the same case, so each one opens the same screen.
        switch (v.getId()) {
            case R.id.img_heads:
            case R.id.btn_id_auth:
            case R.id.btn_id_auth1:
            case R.id.lin_auth:
                SytActivityManager.startNew(MyIDAuthActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfoModel = LoginManager.getInstance().getAccount();
        // The face URL alone decides which of the two panels is visible. Exactly one panel is
        // shown and the other is set to GONE.
        if (StringUtils.isBlank(userInfoModel.getFaceUrl())) {
            lin_un_auth.setVisibility(View.VISIBLE);
            rel_auth.setVisibility(View.GONE);
        } else {//已认证
            rel_auth.setVisibility(View.VISIBLE);
            lin_un_auth.setVisibility(View.GONE);
            // The image, name and phone are filled in only in the authenticated branch. In the
            // other branch these views keep whatever they showed before.
            ImageViewUtil.setScaleUrlGlideRound(img_heads, userInfoModel.getFaceUrl());
            tv_name.setText(userInfoModel.getName());
            tv_phone.setText(userInfoModel.getPhone());
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_id_auth;
    }
}
