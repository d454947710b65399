/*
 * Shows one house the user belongs to: its name, member count and role label, plus either a
 * current-house marker or a switch action. updateData compares the row's id with the house held by
 * LoginManager. When they match, it also writes this row's model back into LoginManager, so
 * filling the list refreshes the stored current house. The switch text reports to the listener's
 * onFirstClick and the member text to onSecondClick, each with the bound model and position.
 */
package cn.lorvatix.zhsq.module.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;

import app.listeners.ClickListeners;

/**
 * <pre>
 *     我的房子item
 * </pre>
 */
public class MyHouseItemView extends GpMiscListViewItem<MyHouseModel> {

    public ClickListeners.DualClickListener<MyHouseModel> getOnDoubleClickLitener() {
        return onDoubleClickLitener;
    }

    public void setOnDoubleClickLitener(ClickListeners.DualClickListener<MyHouseModel> onDoubleClickLitener) {
        this.onDoubleClickLitener = onDoubleClickLitener;
    }

    private ClickListeners.DualClickListener<MyHouseModel> onDoubleClickLitener;


    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_now_house)
    TextView tv_now_house;
    @BindView(R.id.tv_change_house)
    TextView tv_change_house;
    @BindView(R.id.tv_member)
    TextView tv_member;
    @BindView(R.id.tv_person_num)
    TextView tv_person_num;
    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;
    @BindView(R.id.tv_person_type)
    TextView tv_person_type;
    private Context context;

    public MyHouseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void updateData(final MyHouseModel data, final int position) {
        tv_house_name.setText(data.getName());
        // Appends the people string to the count; for example, a count of 4 shows 4 followed by
        // that string.
        tv_person_num.setText(data.getPersonNum() + context.getString(R.string.people));
        // getMyHouseInfo() is dereferenced directly, so LoginManager must already hold a house
        // before any row is filled.
        if (data.getId() == LoginManager.getInstance().getMyHouseInfo().getId()) {
            tv_now_house.setVisibility(View.VISIBLE);
            tv_change_house.setVisibility(View.GONE);
            // Replaces the stored house with this model of the same id, so later calls to
            // getMyHouseInfo return this row's object.
            LoginManager.getInstance().setMyHouseInfo(data);

        } else {
            // Only houses other than the current one offer the switch action, so onFirstClick can
            // fire only from those rows.
            tv_now_house.setVisibility(View.GONE);
            tv_change_house.setVisibility(View.VISIBLE);
        }
        // 1 = 业主，2 = 家庭成员，3 = 租客
        if (data.getType() == 1) {
            // Type codes outside 1 to 3 set no text and leave the label as it was.
            tv_person_type.setText(context.getString(R.string.owner));
        } else if (data.getType() == 2) {
            tv_person_type.setText(context.getString(R.string.family_members));
        } else if (data.getType() == 3) {
            tv_person_type.setText(context.getString(R.string.tenant));
        }

        // The handlers capture this call's data and position and read the listener when tapped;
        // while the listener is null, both taps do nothing.
        tv_change_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    onDoubleClickLitener.onFirstClick(data, position);
                }
            }
        });
        tv_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickLitener != null) {
                    onDoubleClickLitener.onSecondClick(data, position);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_my_house;
    }
}
