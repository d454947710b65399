/*
 * Shows one phone directory entry as a list row: updateData puts the model's name and number into
 * two text views from item_view_tel_list.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.TelListModel;

public class TelListItemView extends GpMiscListViewItem<TelListModel> {

    /**
     * Constructor context, used by conventStatus to read string resources.
     */
    private Context context;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    public TelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_tel_list;
    }

    /**
     * Maps a status code to a label: 0 is unpublished, 1 published and 2 finished. Any other
     * value, such as 3 or -1, falls back to unpublished.
     */
    private String conventStatus(int status){
        switch (status){
            case 0:
                return context.getResources().getString(R.string.unpublished);
            case 1:
                return context.getResources().getString(R.string.published);
            case 2:
                return context.getResources().getString(R.string.finished);
            default:
                return context.getResources().getString(R.string.unpublished);
        }
    }

    /**
     * Both texts are overwritten on every bind, so a reused row shows only the current entry.
     */
    @Override
    protected void updateData(final TelListModel data, final int position) {
        tv_name.setText(data.getName());
        tv_tel.setText(data.getTel());
    }
}
