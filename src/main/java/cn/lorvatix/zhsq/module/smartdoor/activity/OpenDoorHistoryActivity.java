/*
 * Lists door-opening records for one month, which the user chooses. The month is kept as "yyyyMM"
 * text in tv_data: initViews seeds it with the current month and builds the adapter from that
 * text. Each date picked in TimeSelector rewrites the label and passes the same format to the
 * adapter's setData. onStop clears the shared module subscriptions.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.control.TimeSelector;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.smartdoor.adapter.OpenDoorHistoryAdapter;

import com.renrimex.utils.DateUtils;

import java.util.Date;

import callback.ArgCallback;

public class OpenDoorHistoryActivity extends BaseActivity {

    @BindView(R.id.lv_history)
    GpListView lv_history;
    @BindView(R.id.tv_data)
    TextView tv_data;
    OpenDoorHistoryAdapter openDoorHistoryAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_open_door_history;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.door_opening_record));
        tv_data.setText(DateUtils.formatDate(new Date(), "yyyyMM") + "");
        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector.show(0, new Date(), new ArgCallback<Date>() {
                    @Override
                    public void run(Date arg) {
                        tv_data.setText(DateUtils.formatDate(arg, "yyyyMM") + "");
                        openDoorHistoryAdapter.setData(DateUtils.formatDate(arg, "yyyyMM"));
                    }
                });
            }
        });
        // Reads the month back from the label set just above, so the first query always matches
        // what the label shows; this line must stay after that setText.
        openDoorHistoryAdapter = new OpenDoorHistoryAdapter(tv_data.getText().toString());
        lv_history.setAdapter(openDoorHistoryAdapter);
        lv_history.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseModuleManager.clearSubscription();
    }
}
