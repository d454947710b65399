/*
 * Dialog that shows the dialog_login layout. ButterKnife binds the close image and the
 * retrieve-password button and routes clicks on both into onClick, where the close icon dismisses
 * the dialog.
 */
package cn.lorvatix.zhsq.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;

public class LoginDialog extends BaseDialog implements View.OnClickListener {


    /**
     * These fields are filled by LoginDialog_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.btn_retrieve_pwd) Button btnRetrievePwd;
    @BindView(R.id.iv_close) ImageView ivClose;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_login;
    }

    @Override
    @OnClick({R.id.iv_close, R.id.btn_retrieve_pwd})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
