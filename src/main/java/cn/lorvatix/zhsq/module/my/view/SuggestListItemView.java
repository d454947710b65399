/*
 * Draws one feedback row for SuggestListAdapter: the feedback text plus one of two status labels,
 * chosen by whether a reply exists.
 */
package cn.lorvatix.zhsq.module.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;

import com.blankj.utilcode.util.StringUtils;

public class SuggestListItemView extends GpMiscListViewItem<SuggestModel> {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_re)
    TextView tvRe;
    @BindView(R.id.tv_re1)
    TextView tvRe1;

    public SuggestListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_suggest_list;
    }

    @Override
    protected void updateData(SuggestModel suggestModel, int i) {
       tvContent.setText(suggestModel.getContent());
       // Exactly one label is visible: tvRe when the reply is null or empty, tvRe1 when it has
       // text. Both labels are set each time, so binding a new model never leaves both showing.
       if (StringUtils.isEmpty(suggestModel.getReplyContent())){
           tvRe.setVisibility(View.VISIBLE);
           tvRe1.setVisibility(View.GONE);
       }else {
           tvRe.setVisibility(View.GONE);
           tvRe1.setVisibility(View.VISIBLE);
       }
    }
}
