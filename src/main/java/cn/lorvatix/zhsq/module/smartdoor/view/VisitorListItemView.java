/*
 * Renders one visitor entry in a list from a VisitorModel. updateData fills the name, room and
 * start date, then picks one of two states by comparing the leave time with the current clock. A
 * visitor who is still valid shows a countdown and a share button that opens the visitor code
 * screen. An expired visitor shows the second timeout label and a button that reopens the
 * add-visitor screen, prefilled with the same visitor's details. Both click listeners are replaced
 * on every call, so a reused item acts on the data it was last given.
 */
package cn.lorvatix.zhsq.module.smartdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorAddActivity;
import cn.lorvatix.zhsq.module.smartdoor.activity.VisitorCodeActivity;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorModel;

import com.blankj.utilcode.util.TimeUtils;

public class VisitorListItemView extends GpMiscListViewItem<VisitorModel> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    /**
     * Shown only for expired visitors, and its text is never set in this class.
     */
    @BindView(R.id.tv_timeout2)
    TextView tvTimeout2;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Shown only for expired visitors; tvShare is its counterpart for visitors who are still
     * valid.
     */
    @BindView(R.id.tv_re)
    TextView tvRe;

    public VisitorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(VisitorModel data, int position) {

        tvName.setText(data.getVisitorName());

        long now = System.currentTimeMillis();

        // Only a positive difference selects the valid branch, so a leave time exactly equal to
        // now counts as expired.
        if (data.getVisitorLeaveTime().getTime() - now > 0) {
            tvTimeout.setVisibility(View.VISIBLE);
            tvTimeout2.setVisibility(View.GONE);
            String str = TimeUtils.getFitTimeSpan(data.getVisitorLeaveTime().getTime(), now, 3);
            // The span covers up to three units of the remaining time. An empty span falls back to
            // a fixed expiring-soon text; otherwise the span gets an expiry suffix.
            tvTimeout.setText(str.isEmpty() ? "即将过期" : str + "后过期");
            tvShare.setVisibility(View.VISIBLE);
            tvRe.setVisibility(View.GONE);

        } else {
            tvTimeout.setVisibility(View.GONE);
            tvTimeout2.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
            tvRe.setVisibility(View.VISIBLE);
        }

        tvRoom.setText(data.getRoomName());
        // The effective time is shown as a date only, in year-month-day form, with no time of day.
        tvTime.setText(TimeUtils.date2String(data.getVisitorEffectiveTime(), "yyyy-MM-dd"));

        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SytActivityManager.startNew(VisitorCodeActivity.class, "roomName", data.getRoomName(), "visitorCode", data.getVisitorCode());
            }
        });

        tvRe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the organization, room and personal fields as alternating key and value
                // extras, plus a type extra of 1, so the add screen starts from this visitor's
                // data.
                SytActivityManager.startNew(VisitorAddActivity.class,
                        "type", 1
                        , "organizationId", data.getOrganizationId()
                        , "organizationName", data.getOrganizationName()
                        , "roomId", data.getRoomId()
                        , "roomName", data.getRoomName()
                        , "visitorName", data.getVisitorName()
                        , "gender", data.getGender()
                        , "phone", data.getPhone()
                );
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_visitor_list;
    }
}
