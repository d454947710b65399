/*
 * Renders one community row with the community's name and its distance, rounded to two decimals
 * and followed by a Km suffix.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;

import app.listeners.TextFormatter;

public class CommunityListItemView extends GpMiscListViewItem<CommunityListModel> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    public CommunityListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(CommunityListModel data, int index) {
        TextFormatter.setTextOrEmpty(tv_name, data.getName());
        // For example, a distance of 1.234 shows "1.23Km". String.format uses the default locale,
        // so some locales print a comma as the decimal mark. Because the suffix is always
        // appended, this text is never empty.
        TextFormatter.setTextOrEmpty(tv_distance, String.format("%.2f", data.getDistance()) + "Km");
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_community_list;
    }

}
