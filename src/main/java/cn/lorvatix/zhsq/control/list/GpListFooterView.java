/*
 * Footer for GpListView that shows one of three panels: loading more, a failed load with a retry
 * button, or no more data. Each show method sets all three panels, so exactly one is visible
 * afterwards. The retry button forwards to the listener from setListener; GpListView registers
 * itself there.
 */
package cn.lorvatix.zhsq.control.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

public class GpListFooterView extends BaseView {

    @BindView(R.id.view_loading)
    View viewLoading;

    @BindView(R.id.view_error)
    View viewError;

    @BindView(R.id.view_no_more)
    View viewNoMore;

    @BindView(R.id.tv_no_more)
    TextView tvNoMore;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    public GpListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The listener is read at click time, so it may be set after initViews; while it is null,
        // a tap does nothing.
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * 获取FrameLayout中的布局id
     */
    @Override
    protected int getContentView() {
        return R.layout.view_gp_list_footer;
    }


    /**
     * 控件的点击监听
     */
    public interface GpListFooterViewListener {
        void onRetry();
    }


    private GpListFooterViewListener listener;

    public void setListener(GpListFooterViewListener listener) {
        this.listener = listener;
    }


    public void showLoadingMore() {
        // Any exception, such as a NullPointerException from a panel that is not yet bound, is
        // printed and swallowed, and the footer keeps its previous state.
        try {
            viewError.setVisibility(View.GONE);
            viewLoading.setVisibility(View.VISIBLE);
            viewNoMore.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoMore(String text) {
        try {
            viewError.setVisibility(View.GONE);
            viewLoading.setVisibility(View.GONE);
            viewNoMore.setVisibility(View.VISIBLE);
            // Null or empty text keeps the label's current text; GpListView always passes null
            // here.
            if (!TextUtils.isEmpty(text))
                tvNoMore.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRetryMore() {
        try {
            // The error panel is the one that holds the retry button.
            viewError.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
            viewNoMore.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
