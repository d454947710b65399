/*
 * Shows a slide-in dialog for picking a day and a time slot, and passes the result as one string
 * to a callback. initViews builds seven consecutive days, starting today before 17:00 and tomorrow
 * from 17:00 on, with the first day checked. Tapping a day fills the slot list, and tapping a slot
 * closes the dialog and reports the chosen day, a space, and the slot. Tapping outside or pressing
 * back reports an empty string. The day and time fields and the shared calendar ca carry state
 * between the click handlers, getDay and initTime.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.adapter.TimeListAdapter;
import cn.lorvatix.zhsq.control.adapter.WeekListAdapter;
import cn.lorvatix.zhsq.control.adapter.WeekTImeModel;

import com.renrimex.ui.ViewLayout;
import com.renrimex.utils.ViewAnimationHelper;
import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.listeners.ClickListeners.PositionClickListener;
import app.listeners.ClickListeners.SingleClickListener;
import callback.ArgCallback;

@ViewLayout()
public class ItemSelectorTimeListView<T> extends BaseDialog {

    /**
     * Cleared in hideWithAnim only when it still points at the closing dialog, so a newer dialog
     * made by show stays tracked.
     */
    private static ItemSelectorTimeListView instance;

    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_week)
    ListView lv_week;
    @BindView(R.id.lv_time)
    ListView lv_time;

    /**
     * Filled by the day and slot click handlers; day stays blank until a day is tapped, and getDay
     * then supplies the default.
     */
    String day = "";
    String time = "";

    private SingleClickListener<String> mListener;

    private static Context context;

    List<WeekTImeModel> week = new ArrayList<>();
    /**
     * ca is reset to the current time by initViews and getDay, and initTime reads its hour;
     * nowCalendar is rebuilt on each initTime call.
     */
    Calendar nowCalendar, ca;
    WeekListAdapter weekListAdapter;
    TimeListAdapter timeListAdapter;
    Date date = new Date();
    String today = "";

    public ItemSelectorTimeListView(@NonNull Context context) {
        super(context);
    }

    public static ItemSelectorTimeListView getInstance() {
        return instance;
    }

    /**
     * Slides out, dismisses, clears instance if it still refers to this dialog, then runs
     * completeRunnable, so callbacks fire after the dialog is gone.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        ViewAnimationHelper.slideOut(mViewContainer, 3, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (instance == ItemSelectorTimeListView.this) {
                    instance = null;
                }
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
    }

    public static boolean isshow() {
        if (instance != null && instance.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the plain list selector there is nothing to check, so any tracked dialog is always
     * dismissed and replaced before the new one shows.
     */
    public static <ItemType> void show(final ArgCallback<String> callback) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        ItemSelectorTimeListView<ItemType> floosDialog = new ItemSelectorTimeListView<>(SytActivityManager.lastOrDefault());
        instance = floosDialog;
        floosDialog.setListener(new SingleClickListener<String>() {
            @Override
            public void onSingleClick(String o) {
                if (callback != null) {
                    callback.run(o);
                }
            }
        });
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        date = new Date();
        ca = Calendar.getInstance();
        week = new ArrayList<>();
        // Before 17:00 the list starts today; from 17:00 on, every day gets an extra step, so the
        // list starts tomorrow.
        if (ca.get(Calendar.HOUR_OF_DAY) < 17) {
            for (int i = 0; i < 7; i++) {
                // The first pass adds 0 days so today is entry 0, and each later pass moves one
                // day on, giving seven consecutive dates.
                ca.add(Calendar.DATE, i == 0 ? 0 : 1);
                String year = String.valueOf(ca.get(Calendar.YEAR));
                // Calendar months count from 0, hence the +1; the date text is not zero-padded, so
                // the fifth of March comes out as year-3-5.
                String month = String.valueOf(ca.get(Calendar.MONTH) + 1);
                String day = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
                WeekTImeModel weekTImeModel = new WeekTImeModel();
                weekTImeModel.setChecked(i == 0 ? true : false);
                weekTImeModel.setTime(year + "-" + month + "-" + day);
                week.add(weekTImeModel);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                ca.add(Calendar.DATE, 1);
                String year = String.valueOf(ca.get(Calendar.YEAR));
                String month = String.valueOf(ca.get(Calendar.MONTH) + 1);
                String day = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
                week.add(new WeekTImeModel(year + "-" + month + "-" + day, i == 0 ? true : false));
            }
        }
        weekListAdapter = new WeekListAdapter(week);
        weekListAdapter.setOnSingleClickLitener(new PositionClickListener<WeekTImeModel>() {
            @Override
            public void onSingleAndPositionClick(WeekTImeModel weekTImeModel, int position) {
                // Only the first entry can be today, so it gets the slots left after the current
                // hour; every other day gets all four.
                day = weekTImeModel.getTime();
                if (position == 0) {
                    timeListAdapter.setData(initTime(weekTImeModel));
                } else {
                    List<WeekTImeModel> list = new ArrayList<>();
                    list.add(new WeekTImeModel("08:00-11:00"));
                    list.add(new WeekTImeModel("11:00-14:00"));
                    list.add(new WeekTImeModel("14:00-17:00"));
                    list.add(new WeekTImeModel("17:00-21:00"));
                    timeListAdapter.setData(list);
                }
            }

            @Override
            public void onSingleAndPositionClick(WeekTImeModel weekTImeModel, int i, View v) {

            }

        });
        lv_week.setAdapter(weekListAdapter);
        // The slot list starts from entry 0's slots, so it matches the pre-checked day before any
        // day is tapped.
        timeListAdapter = new TimeListAdapter(initTime(week.get(0)));
        timeListAdapter.setOnSingleClickLitener(new SingleClickListener<WeekTImeModel>() {
            @Override
            public void onSingleClick(WeekTImeModel weekTImeModel) {
                time = weekTImeModel.getTime();
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // If no day was tapped, getDay works out the same default first day,
                            // giving for example Y-M-D followed by " 14:00-17:00".
                            mListener.onSingleClick((StringUtils.isBlank(day) ? getDay() : day) + " " + time);
                        }
                    }
                });
            }
        });
        lv_time.setAdapter(timeListAdapter);
        // A tap on the root view is a cancel and reports an empty string, as back does.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSingleClick( "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the list's first date by the same 17:00 rule: today before 17:00, otherwise today
     * plus one day; each loop runs once.
     */
    private String getDay() {
        ca = Calendar.getInstance();
        String day = "";
        if (ca.get(Calendar.HOUR_OF_DAY) < 17) {
            for (int i = 0; i < 1; i++) {
                ca.add(Calendar.DATE, i);
                String year = String.valueOf(ca.get(Calendar.YEAR));
                String month = String.valueOf(ca.get(Calendar.MONTH) + 1);
                String days = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
                day = year + "-" + month + "-" + days;
            }
        } else {
            for (int i = 0; i < 1; i++) {
                ca.add(Calendar.DATE, i + 1);
                String year = String.valueOf(ca.get(Calendar.YEAR));
                String month = String.valueOf(ca.get(Calendar.MONTH) + 1);
                String days = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
                day = year + "-" + month + "-" + days;
            }
        }
        return day;
    }

    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSingleClick( "");
                }
            }
        });
    }


    /**
     * Lists the bookable slots for a day: all four unless the day is today and the hour is 8 or
     * later.
     */
    private List<WeekTImeModel> initTime(WeekTImeModel weekTImeModel) {
        List<WeekTImeModel> list = new ArrayList<>();
        nowCalendar = Calendar.getInstance();
        // The hour comes from the shared ca, not from nowCalendar; today, in the same unpadded
        // format as the week entries, is what the day's text is compared with.
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        today = String.valueOf(nowCalendar.get(Calendar.YEAR)) + "-" + String.valueOf(nowCalendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(nowCalendar.get(Calendar.DAY_OF_MONTH));
        if (hour < 8 || (!weekTImeModel.getTime().equals(today))) {
            list.add(new WeekTImeModel("08:00-11:00"));
            list.add(new WeekTImeModel("11:00-14:00"));
            list.add(new WeekTImeModel("14:00-17:00"));
            list.add(new WeekTImeModel("17:00-21:00"));
        } else {
            // Slots whose start hour has passed are dropped; at hour 12 on today only 14:00-17:00
            // and 17:00-21:00 remain, and from 17 on the list is empty.
            if (hour < 11) {
                list.add(new WeekTImeModel("11:00-14:00"));
                list.add(new WeekTImeModel("14:00-17:00"));
                list.add(new WeekTImeModel("17:00-21:00"));
            } else if (hour < 14) {
                list.add(new WeekTImeModel("14:00-17:00"));
                list.add(new WeekTImeModel("17:00-21:00"));
            } else if (hour < 17) {
                list.add(new WeekTImeModel("17:00-21:00"));
            }
        }
        return list;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_maintain_time_selector;
    }

    public void setListener(SingleClickListener<String> listener) {
        mListener = listener;
    }

    /**
     * Only the top line's visibility changes here; titleRl is left as it is.
     */
    public void setTitle(String title) {
        if (StringUtils.isBlank(title)) {
            mViewTopLine.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        // The container is made visible and slid in 30 ms after the dialog appears.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                ViewAnimationHelper.slideIn(mViewContainer, 3, null);
            }
        }, 30);
    }
}
