/*
 * Modal date-time picker built from side-by-side PickerView columns. Year and month appear in
 * every mode, a day column from MODE_YMD up, and hour and minute columns in MODE_YMDHM. The static
 * show methods build it on the activity from SytActivityManager.lastOrDefault, store the callback
 * in a static field, display the dialog and then select the default date. Changing year or month
 * rebuilds the day column for that month's length. OK turns the selected columns into a Date for
 * the callback and dismisses, while cancel or dismiss clear the callback.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;

import com.blankj.utilcode.util.TimeUtils;
import com.renrimex.utils.DateUtils;
import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ArgCallback;

public class TimeSelector extends BaseDialog implements View.OnClickListener, PickerView.PickerViewListener{
    /**
     * initWithMode adds columns by comparing against these constants with >, so their relative
     * order matters.
     */
    public static final int MODE_YM = 0;
    public static final int MODE_YMD = 1;
    public static final int MODE_YMDHM = 2;

    private int mode = 0;
    /**
     * The field is static and shared by every instance, so each show call replaces whatever
     * callback was stored before.
     */
    private static ArgCallback<Date> callback;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private PickerView yearPickerView;
    private List<Object> yearData;

    private PickerView monthPickerView;
    private List<Object> monthData;

    private PickerView dayPickerView;
    private List<Object> dayData;

    private PickerView hourPickerView;
    private List<Object> hourData;

    private PickerView minutePickerView;
    private List<Object> minuteData;

    private DateUtils.DateParts dateDefault;

    private boolean limitMinDate=false;

    public TimeSelector(Context context, int mode) {
        super(context);
        initWithMode(mode);
    }

    /**
     * Columns absent in the current mode fall back to day 1, hour 0 and minute 0, so in MODE_YM
     * getDate yields the first day of the month at 00:00.
     */
    private int getDay(){
        if (dayData == null)
            return 1;
        return getValue(dayData, dayPickerView);
    }

    private int getHour(){
        if (hourData == null)
            return 0;
        return getValue(hourData, hourPickerView);
    }

    private int getMinute(){
        if (minuteData == null)
            return 0;
        return getValue(minuteData, minutePickerView);
    }

    private int getMonth(){
        return getValue(monthData, monthPickerView);
    }

    /**
     * The list argument is not read; the number comes from the TimeValue the picker currently has
     * selected.
     */
    private int getValue(List<Object> data, PickerView pv){
        return ((TimeValue)pv.getSelectedValue()).number;
    }

    private int getYear(){
        return getValue(yearData, yearPickerView);
    }

    private void initDayPickerView(int year, int month){
        int day;
        // Month 2 gets 28 or 29 days by leap year. Odd months up to 7 (1, 3, 5, 7) and even months
        // after 7 (8, 10, 12) get 31 days. Months 4, 6, 9 and 11 get 30.
        if (month == 2)
            day = DateUtils.isLeapYear(year) ? 29 : 28;
        else if (month <= 7 && month%2 != 0 || month > 7 && month%2 == 0)
            day = 31;
        else
            day = 30;

        dayData = new ArrayList<>();
        for(int i=1;i<=day;i++){
            dayData.add(new TimeValue(i, "日"));
        }
        // The day picker is created only once, and later calls replace just its data, so the view
        // already added to the container stays in place.
        if (dayPickerView == null)
            dayPickerView = new PickerView(getContext());
        dayPickerView.setData(dayData);
    }

    private void initHourPickerView(){
        hourData = new ArrayList<>();
        for(int i=0;i<=23;i++){
            hourData.add(new TimeValue(i, "时"));
        }
        hourPickerView = new PickerView(getContext());
        hourPickerView.setData(hourData);
    }

    private void initMinutePickerView(){
        minuteData = new ArrayList<>();
        for(int i=0;i<=59;i++){
            minuteData.add(new TimeValue(i, "分"));
        }
        minutePickerView = new PickerView(getContext());
        minutePickerView.setData(minuteData);
    }

    private void initMonthPickerView(DateUtils.DateParts dp){
        monthData = new ArrayList<>();
        for(int i=1;i<=12;i++){
            monthData.add(new TimeValue(i, "月"));
        }
        monthPickerView = new PickerView(getContext());
        monthPickerView.setData(monthData);
        // DateParts months are treated as zero-based here and in setDate, hence the +1 to reach
        // the list's values 1 to 12. No day column exists yet, so this only selects the month.
        setMonth(dp.month+1);
    }

    private void initWithMode(int mode){
        this.mode = mode;

        List<PickerView> pickerViews = new ArrayList<>();
        DateUtils.DateParts dp = DateUtils.toDateParts(new Date());
        initYearPickerView(dp);
        initMonthPickerView(dp);
        pickerViews.add(yearPickerView);
        pickerViews.add(monthPickerView);
        yearPickerView.setListener(this);
        monthPickerView.setListener(this);
        if (mode > MODE_YM) {
            // 日
            initDayPickerView(getYear(), getMonth());
            pickerViews.add(dayPickerView);
            dayPickerView.setListener(this);
        }
        if (mode > MODE_YMD) {
            // 时 + 分
            initHourPickerView();
            initMinutePickerView();
            pickerViews.add(hourPickerView);
            pickerViews.add(minutePickerView);
            hourPickerView.setListener(this);
            minutePickerView.setListener(this);
        }
        // A width of 0 with weights splits the row horizontally: year takes 3 parts and every
        // other column 2, so in MODE_YMDHM the year gets 3 of 11.
        for(PickerView pickerView : pickerViews){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = (pickerView == yearPickerView) ? 3 : 2;
            llContainer.addView(pickerView, params);
        }
    }

    private void initYearPickerView(DateUtils.DateParts dp){
        yearData = new ArrayList<>();
        int year = dp.year;
        // Covers 91 years, from 60 before to 30 after the current year. Selecting the last index
        // starts on the latest year until setDate picks the real one.
        for(int i=year-60;i<=year+30;i++){
            yearData.add(new TimeValue(i, "年"));
        }

        yearPickerView = new PickerView(getContext());
        yearPickerView.setData(yearData);
        yearPickerView.setSelectedIndex(yearData.size()-1);
    }

    /**
     * Order matters: setMonth rebuilds the day list for the chosen year and month before setDay
     * looks up the day. Setters for columns absent in this mode return without effect.
     */
    private void setDate(Date date){
        dateDefault = DateUtils.toDateParts(date);
        setYear(dateDefault.year);
        setMonth(dateDefault.month+1);
        setDay(dateDefault.day);
        setHour(dateDefault.hour);
        setMinute(dateDefault.minute);
    }

    private void setDay(int day){
        setValue(dayPickerView, dayData, day);
    }

    private void setHour(int hour){
        setValue(hourPickerView, hourData, hour);
    }

    private void setLimitMinDate(boolean limitMinDate) {
        this.limitMinDate = limitMinDate;
    }

    private void setMinute(int minute){
        setValue(minutePickerView, minuteData, minute);
    }

    private void setMonth(int month){
        setValue(monthPickerView, monthData, month);
        if (dayPickerView != null) {
            int y = getYear();
            int m = getMonth();
            initDayPickerView(y, m);
        }
    }

    private void setValue(PickerView pickerView, List<Object> data, int i){
        if (pickerView == null || data == null)
            return;
        // A number not found in the list keeps the current selection, so a year outside the
        // 91-year range leaves the year column where it was.
        int index = -1;
        for(int j=0;j<data.size();j++){
            if (((TimeValue)data.get(j)).number == i){
                index = j;
                break;
            }
        }
        if (index >= 0) {
            pickerView.setSelectedIndex(index);
        }
    }

    private void setYear(int year){
        setValue(yearPickerView, yearData, year);
    }

    public static void show(int mode, Date defaultTime, ArgCallback<Date> callback){
        TimeSelector.callback = callback;
        TimeSelector selector = new TimeSelector(SytActivityManager.lastOrDefault(), mode);
        selector.show();
        selector.setDate(defaultTime == null ? new Date() : defaultTime);
    }
    /**
     * limitMinDate 为 true 时，选中的日期早于当前时间一天以上会被重置为当前时间
     */
    public static void show(int mode, Date defaultTime,boolean limitMinDate, ArgCallback<Date> callback){
        TimeSelector.callback = callback;
        TimeSelector selector = new TimeSelector(SytActivityManager.lastOrDefault(), mode);
        selector.show();
        selector.setDate(defaultTime == null ? new Date() : defaultTime);
        // The flag is set after setDate, so selecting the default date is not checked against it.
        selector.setLimitMinDate(limitMinDate);
    }

    public Date getDate(){
        // Builds a yyyy-MM-dd HH:mm:00 string with two-digit padding (month 3 and minute 5 become
        // 03 and 05) and leaves the parsing to DateUtils.parseDate.
        String date = getYear() + "-" + StringUtils.padLeft(String.valueOf(getMonth()), 2, '0') + "-" +
                StringUtils.padLeft(String.valueOf(getDay()), 2, '0') + " " +
                StringUtils.padLeft(String.valueOf(getHour()), 2, '0') + ":" +
                StringUtils.padLeft(String.valueOf(getMinute()), 2, '0') + ":00";
        return DateUtils.parseDate(date);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Clicks on the root view, matched as view_root in onClick, cancel the dialog just like
        // the cancel button.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        callback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.view_root:
                cancel();
                break;
            case R.id.btn_ok:
                // The callback runs before dismiss, because onDismiss nulls the static field.
                if (callback != null) {
                    callback.run(getDate());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback = null;
    }

    @Override
    public void onSelectedIndexChanged(PickerView pv, int index) {
        // In MODE_YM there is no day column, so this returns early and the limitMinDate check
        // below never runs.
        if (dayPickerView == null)
            return;
        if (pv == yearPickerView || pv == monthPickerView){
            // The old day is read before the rebuild. If it no longer fits, the last day is
            // chosen: day 31 on a switch to a 30-day month selects index 29, which is day 30.
            int day = getDay();
            initDayPickerView(getYear(), getMonth());
            if (day > dayData.size()) {
                dayPickerView.setSelectedIndex(dayData.size() - 1);
            }
        }
        System.out.println(getYear() + " " + getMonth() + " " +getDay());
        // 86400000 ms is one day, the unit of the span between the selected date and now; a
        // negative span resets every column to the current time.
        if(limitMinDate && TimeUtils.getTimeSpan(getDate(), new Date(), 86400000) < 0){
          setDate(new Date());
        }
    }

    private class TimeValue{
        public TimeValue(int number, String unit){
            this.number = number;
            this.unit = unit;
        }
        public int number;
        public String unit;

        @Override
        public String toString() {
            // The year label is not padded. Other units are padded to two digits, so 5 minutes
            // shows as 05 followed by its unit.
            if ("年".equals(unit))
                return number + unit;
            String value = String.valueOf(number);
            return StringUtils.padLeft(value, 2, '0') + unit;
        }
    }
}
