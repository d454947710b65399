/*
 * Renders one content row of the city list by showing the city's name. The divider line is hidden
 * while the row's menu flag is set and shown otherwise.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.ContactsModel;

public class CityItemView extends GpMiscListViewItem<ContactsModel<CityInfoModel>> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vv_line)
    View vv_line;
    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(ContactsModel<CityInfoModel> data, int index) {
        // Appending an empty string turns a null name into the text "null" instead of passing
        // null. The row's payload must be non-null, or this line throws.
        tv_title.setText(data.getContacts().getName() + "");
        if (data.isShowMenu()) {
            // GONE also frees the divider's space, so the row is shorter while the menu flag is
            // set.
            vv_line.setVisibility(GONE);
        } else {
            vv_line.setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_city_list;
    }
}
