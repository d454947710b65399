/*
 * Shows one notice in a list row: updateData puts the title and the content into two TextViews
 * filled by the generated binding. The content is set as plain text with no HTML conversion, and
 * the index argument is unused.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;

/**
 * 公告列表样本
 */
public class NoticeListItemView extends GpMiscListViewItem<NoticeInfoModel> {

    @BindView(R.id.tv_notice_name)
    TextView tv_notice_name;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;

    public NoticeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(NoticeInfoModel data, int index) {
        tv_notice_name.setText(data.getTitle());
        tv_notice_content.setText(data.getContent());

    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_notice_list;
    }

}
