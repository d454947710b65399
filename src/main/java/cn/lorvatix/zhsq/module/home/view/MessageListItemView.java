package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;

/**
 * 消息列表样本
 */
public class MessageListItemView extends GpMiscListViewItem<NoticeInfoModel> {

    /**
     * Bound by MessageListItemView_ViewBinding, which throws if the layout lacks any of these ids.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_message_title)
    TextView tv_message_title;

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Item views are reused, so every bound field is overwritten for each row. The title and start
     * time are shown as given.
     */
    @Override
    protected void updateData(NoticeInfoModel data, int index) {

        // The content goes through Html.fromHtml and then toString before the WebView gets it, as
        // in the notice detail; it is loaded as UTF-8 text, so '%' and '#' are shown as they are.
        webView.loadDataWithBaseURL(null, Html.fromHtml(data.getContent()).toString(), "text/html", "UTF-8", null);
        tv_time.setText(data.getStartTime());
        tv_message_title.setText(data.getTitle());

    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_message_list;
    }

}
