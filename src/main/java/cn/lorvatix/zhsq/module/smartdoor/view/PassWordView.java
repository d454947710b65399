/*
 * Shows a door access password as text: setData writes the given string into the single
 * tv_pass_word view of the item_view_pass_word layout.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

/**
 * 电子门禁密码展示
 */
public class PassWordView extends BaseView
{

    @BindView(R.id.tv_pass_word)
    TextView tv_pass_word;

    public PassWordView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public void setData(String password)
    {
        // A null password shows as empty text in the TextView.
        tv_pass_word.setText(password);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.item_view_pass_word;
    }
}
