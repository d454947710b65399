/*
 * Renders one house as a list row: its name, the person count followed by a unit text, and a role
 * label chosen from the model's type code.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

public class MaintainChooseRoomItemView extends GpMiscListViewItem<MyHouseModel>
{
    private Context context;

    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;

    public MaintainChooseRoomItemView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.context = context;
    }

    @Override
    protected void updateData(MyHouseModel model, int position)
    {
        tv_house_name.setText(model.getName());
        // The number is joined straight to the people string with no separator; for 3 people the
        // text is 3 followed by that string.
        tv_num.setText(model.getPersonNum() + context.getString(R.string.people));

        // Types 1, 2 and 3 map to owner, family member and tenant. Any other value leaves tv_type
        // with its previous text.
        if (model.getType() == 1)
        {
            tv_type.setText(R.string.owner);
        }
        else if (model.getType() == 2)
        {
            tv_type.setText(R.string.family_members);
        }
        else if (model.getType() == 3)
        {
            tv_type.setText(R.string.tenant);
        }
    }

    @Override
    protected int getContentView()
    {
        return R.layout.item_view_maintain_choose_room;
    }
}
