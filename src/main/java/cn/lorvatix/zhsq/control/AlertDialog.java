/*
 * Alert dialog whose body is a single text view from dialog_alert, which AlertDialogBase places in
 * its content container. setContent hides that container for null or empty text, so the dialog
 * shrinks to title and buttons, and shows it otherwise.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;

public class AlertDialog extends AlertDialogBase {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public void setContent(String text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setText("");
            setContentVisibility(false);
        } else {
            tvContent.setText(text);
            setContentVisibility(true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_alert;
    }
}
