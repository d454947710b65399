/*
 * Lists the user's past feedback entries and opens one in SuggestDetailActivity when it is tapped.
 * initViews builds a SuggestListAdapter and gives it a listener. It then hands the adapter to the
 * list view and calls refresh. A tapped entry travels as JSON under the extra "param", which the
 * detail screen decodes back into a SuggestModel.
 */
package cn.lorvatix.zhsq.module.my.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.my.adapter.SuggestListAdapter;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;

import com.google.gson.Gson;

public class SuggestHistoryActivity extends BaseActivity {
    SuggestListAdapter mAdapter;

    @BindView(R.id.lv)
    GpListView lv;
    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.history));

        mAdapter = new SuggestListAdapter();
        // Only onClick acts. Refresh, load-end, command and long-press events are ignored here.
        mAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<SuggestModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean succ) {

            }

            @Override
            public void onCmd(int cmd, SuggestModel info) {

            }

            @Override
            public void onClick(SuggestModel model) {
                SytActivityManager.startNew(SuggestDetailActivity.class, "param", new Gson().toJson(model));
            }

            @Override
            public void onLongClick(SuggestModel model) {

            }
        });
        lv.setAdapter(mAdapter);
        lv.refresh();
    }
}
