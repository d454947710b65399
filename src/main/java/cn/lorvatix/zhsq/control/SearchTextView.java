package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

/**
 * Plain search box (an EditText over a background, with an overlay hint and a style label): the
 * suggestion-less form of AutoCompleteSearchTextView, whose layout it shares.
 */
public class SearchTextView extends BaseView {
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.view_style_num)
    TextView viewStyleNum;

    @BindView(R.id.view_bg_search)
    FrameLayout viewBgSearch;

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_auto_search_text;
    }

    public String getText() {
        return edtSearch.getText().toString();
    }
}
