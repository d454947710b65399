/*
 * Header view for a vote screen that shows one block of text from view_header_vote; callers set
 * the text through setContent.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

public class VoteHeaderView extends BaseView {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public VoteHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected int getContentView() {
        return R.layout.view_header_vote;
    }

    public VoteHeaderView(Context context, AttributeSet attrs, String type) {
        super(context, attrs);
    }

    /**
     * Writes into tvContent, which the generated binding assigns, so this depends on that binding
     * having run.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }
}
