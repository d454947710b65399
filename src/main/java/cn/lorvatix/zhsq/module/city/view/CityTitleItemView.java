/*
 * Renders a section header row of the city list by showing only the row's sort letter.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.ContactsModel;

public class CityTitleItemView extends GpMiscListViewItem<ContactsModel<CityInfoModel>> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    public CityTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(ContactsModel<CityInfoModel> data, int index) {
        // Shows "null" rather than failing when no sort letter was set. The payload is never read
        // here, so a header row may carry none.
        tv_title.setText(data.getSortLetters() + "");
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_city_title;
    }

}
