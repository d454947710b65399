/*
 * Pair of start and end date fields backed by drop-down views. Tapping one opens a TimeSelector in
 * the current mode. A picked date is accepted only if the start stays no later than the end; both
 * fields are then reformatted and the listener gets the pair. setRange sets both bounds in code,
 * trimmed to the start of their month or day in the coarser modes, and does not notify the
 * listener. Call setMode before setRange or any tap, because mode chooses the selector columns,
 * the display format and that trimming.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.DateUtils;

import java.util.Date;

import callback.ArgCallback;

public class TimeRangeView extends BaseView implements View.OnClickListener {
    private Date startTime = null;
    private Date endTime = null;
    /**
     * Holds one of TimeSelector's MODE_ constants; the default 0 is MODE_YM.
     */
    private int mode = 0;

    @BindView(R.id.view_start)
    DropDownView viewStart;

    @BindView(R.id.view_end)
    DropDownView viewEnd;

    public TimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onChanged() {
        if (listener != null) {
            listener.onChanged(startTime, endTime);
        }
    }

    private void updateView(){
        // Text changes only once both bounds are set, so after picking just one side the
        // placeholder from initViews stays. A mode outside the three constants changes nothing.
        if (startTime != null && endTime != null) {
            switch (mode) {
                case TimeSelector.MODE_YM:
                    viewStart.setText(DateUtils.formatDate(startTime, "yyyy-MM"));
                    viewEnd.setText(DateUtils.formatDate(endTime, "yyyy-MM"));
                    break;
                case TimeSelector.MODE_YMD:
                    viewStart.setText(DateUtils.formatDate(startTime, "yyyy-MM-dd"));
                    viewEnd.setText(DateUtils.formatDate(endTime, "yyyy-MM-dd"));
                    break;
                case TimeSelector.MODE_YMDHM:
                    viewStart.setText(DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm"));
                    viewEnd.setText(DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm"));
                    break;
            }
        }
    }

    /**
     * In YM and YMD modes the stored end is passed through DateUtils.endOfMonth or endOfDay before
     * it is returned. Any other mode returns it as stored, and getStartTime always returns the
     * start as stored.
     */
    public Date getEndTime() {
        switch (mode) {
            case TimeSelector.MODE_YM:
                return DateUtils.endOfMonth(endTime, 1);
            case TimeSelector.MODE_YMD:
                return DateUtils.endOfDay(endTime, 1);
            default:
                return endTime;
        }
    }

    public TimeRangeViewListener getListener() {
        return listener;
    }

    public Date getStartTime() {
        return startTime;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_range;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewStart.setOnClickListener(this);
        viewEnd.setOnClickListener(this);
        viewStart.setText("请选择");
        viewEnd.setText("请选择");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_start:
                TimeSelector.show(mode, startTime, new ArgCallback<Date>() {
                    @Override
                    public void run(Date arg) {
                        // Equal times pass. In YMD mode picked dates carry hour and minute 0,
                        // which matches the start-of-day values setRange stores, so the comparison
                        // works on whole days.
                        if (endTime != null && arg.getTime() > endTime.getTime()) {
                            ToastUtil.show("开始时间不能大于结束时间");
                        } else {
                            startTime = arg;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
            case R.id.view_end:
                TimeSelector.show(mode, endTime, new ArgCallback<Date>() {
                    @Override
                    public void run(Date arg) {
                        // Mirror check for the end: a pick earlier than the start is rejected with
                        // a toast and endTime is kept.
                        if (startTime != null && arg.getTime() < startTime.getTime()) {
                            ToastUtil.show("结束时间不能小于开始时间");
                        } else {
                            endTime = arg;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setListener(TimeRangeViewListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Reads the current mode, so calling setMode afterwards leaves the stored values trimmed for
     * the old mode.
     */
    public void setRange(Date start, Date end) {
        switch (mode) {
            case TimeSelector.MODE_YM:
                this.startTime = DateUtils.startOfMonth(start);
                this.endTime = DateUtils.startOfMonth(end);
                break;
            case TimeSelector.MODE_YMD:
                this.startTime = DateUtils.startOfDay(start);
                this.endTime = DateUtils.startOfDay(end);
                break;
            default:
                this.startTime = start;
                this.endTime = end;
                break;
        }
        updateView();
    }

    private TimeRangeViewListener listener;
    public interface TimeRangeViewListener{
        void onChanged(Date start, Date end);
    }
}
