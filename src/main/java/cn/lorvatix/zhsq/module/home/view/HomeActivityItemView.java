/*
 * Fills one activity list row: up to three participant avatars, a banner image, title, address,
 * registration deadline, sign-up count and a register button. The button's label and tap handling
 * depend on whether the user has already signed up. updateData rebinds every view from the item it
 * receives. Taps on the button go to the listener set through setOnSingleClickLitener.
 */
package cn.lorvatix.zhsq.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;

import com.renrimex.utils.StringUtils;

import app.listeners.ClickListeners;
import app.listeners.TextFormatter;

public class HomeActivityItemView extends GpMiscListViewItem<ActivityInfoModel> {
    @BindView(R.id.user_one)
    MyImageView user_one;
    @BindView(R.id.user_two)
    MyImageView user_two;
    @BindView(R.id.user_three)
    MyImageView user_three;
    @BindView(R.id.img_banner)
    MyImageView img_banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    ClickListeners.SingleClickListener<ActivityInfoModel> onSingleClickLitener;
    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<ActivityInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }

    public HomeActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_home_activity;
    }

    @Override
    protected void updateData(ActivityInfoModel data, int position) {
        // All three avatars are hidden first, so a row filled earlier by an item with more
        // participants doesn't keep extra avatars visible.
        user_one.setVisibility(GONE);
        user_two.setVisibility(GONE);
        user_three.setVisibility(GONE);
        // Each check shows one more avatar from the front of getUsers(). With two users, user_one
        // and user_two show and user_three stays hidden; with more than three users, still only
        // three show.
        if ( data.getUsers().size() > 0){
            user_one.setVisibility(VISIBLE);
            user_one.setSize(24);
            user_one.setCircleUrlRound( data.getUsers().get(0).getPortrait());
        }
        if ( data.getUsers().size() > 1){
            user_two.setSize(24);
            user_two.setVisibility(VISIBLE);
            user_two.setCircleUrlRound( data.getUsers().get(1).getPortrait());
        }
        if ( data.getUsers().size() > 2){
            user_three.setSize(24);
            user_three.setVisibility(VISIBLE);
            user_three.setCircleUrlRound( data.getUsers().get(2).getPortrait());
        }
        img_banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img_banner.setSize(95);
        img_banner.setCircularGlideRound(data.getPicUrl());
        TextFormatter.setTextOrEmpty(tv_title,data.getTitle());
        // A blank place leaves only the label prefix instead of printing a missing value; the
        // deadline line below follows the same rule.
        tv_address.setText(App.getinst().getResources().getString(R.string.address_)+(StringUtils.isBlank(data.getPlace())?"":data.getPlace()));
        tv_time.setText(App.getinst().getResources().getString(R.string.deadline_for_registration)+(!StringUtils.isBlank(data.getEnterEndTime())?data.getEnterEndTime():""));
        // Counts above 3 get the R.string.kind prefix: 5 gives kind, then "5", then
        // people_sign_up, while 3 gives just "3" and people_sign_up.
        tv_num.setText((data.getEnterNum()>3?App.getinst().getResources().getString(R.string.kind):"")+data.getEnterNum()+App.getinst().getResources().getString(R.string.people_sign_up));
        // The listener is set again on every updateData call, so it refers to the item currently
        // shown in this row.
        tv_enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored once getEntered() is non-zero, matching the registered label
                // set below.
                if (onSingleClickLitener !=null && data.getEntered()==0){
                    onSingleClickLitener.onSingleClick(data);
                }
            }
        });
        if(data.getEntered() ==0){
            tv_enter.setText(R.string.register_now);
        }else {
            tv_enter.setText(R.string.registered);
        }

    }

}
