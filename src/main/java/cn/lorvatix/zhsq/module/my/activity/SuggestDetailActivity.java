/*
 * Shows one submitted feedback entry read-only: its text, its contact, any reply and its photos.
 * initViews decodes the entry from the JSON string extra "param", which SuggestHistoryActivity
 * sends, and then fills the photo grid and the text fields from it. suggestModel must be set
 * before initPhotoView runs, because that method reads the picture list from it. The right
 * title-bar button opens the feedback history.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuggestDetailActivity extends BaseActivity {
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.edt_reply)
    EditText edt_reply;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    AddAndListPhotoAdapter recyclerAdapter;

    private SuggestModel suggestModel;
    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_detail;
    }


    private void initPhotoView() {
        // Three columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();
        recycler.setAdapter(recyclerAdapter);

        // Both callbacks are left empty, so add and remove taps change nothing on this read-only
        // screen.
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onRemoveClick(int position) {

            }
        });
        // getPicUrl holds comma-separated URLs: "a.jpg,b.jpg" gives two entries, while a null or
        // empty value gives an empty list instead of one blank entry from split.
        List<String> imgUrls = StringUtils.isEmpty(suggestModel.getPicUrl())
                ? new ArrayList<String>()
                : Arrays.asList(suggestModel.getPicUrl().split(","));
        // The limit is set to the URL count before the URLs are added, so with two URLs the
        // maximum is 2.
        recyclerAdapter.setMaxSize(imgUrls.size());
        recyclerAdapter.addImgUrls2(imgUrls);
        // Without photos only the add button would be left, so the grid is hidden.
        recycler.setVisibility(imgUrls.isEmpty() ? View.GONE : View.VISIBLE);
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.feedback));
        String param = getIntent().getStringExtra("param");
        // The extra must hold a JSON SuggestModel, because every call below dereferences the
        // decoded result.
        suggestModel = new Gson().fromJson(param, SuggestModel.class);

        initPhotoView();
        edt_content.setText(suggestModel.getContent());
        ed_phone.setText(suggestModel.getContact());

        // The reply field is filled only when a reply exists; otherwise it keeps whatever the
        // layout gives it.
        if (!StringUtils.isEmpty(suggestModel.getReplyContent())){
            edt_reply.setText(suggestModel.getReplyContent());
        }

    }

    @Override
    protected void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        SytActivityManager.startNew(SuggestHistoryActivity.class);
    }
}
