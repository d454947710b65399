/*
 * Lists announcements and opens NoticeDetailActivity for the tapped one. initViews builds the
 * adapter, sets its listener, attaches it to the list and calls refresh to load the first data;
 * only the click callback does anything.
 */
package cn.lorvatix.zhsq.module.home.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.home.adapter.NoticeListAdapter;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.lv_notice)
    GpListView lv_notice;

    NoticeListAdapter noticeListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.announcement_list));

        noticeListAdapter = new NoticeListAdapter();
        noticeListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<NoticeInfoModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean successful) {

            }

            @Override
            public void onClick(NoticeInfoModel data) {
                // The key must match the "noticeInfoModel" extra that NoticeDetailActivity reads.
                SytActivityManager.startNew(NoticeDetailActivity.class, "noticeInfoModel", data);
            }

            @Override
            public void onLongClick(final NoticeInfoModel data) {

            }

            @Override
            public void onCmd(int button, NoticeInfoModel data) {

            }
        });

        // The listener is set before the adapter is attached, and refresh after setAdapter starts
        // loading the first data into it.
        lv_notice.setAdapter(noticeListAdapter);
        lv_notice.refresh();
    }
}
