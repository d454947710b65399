/*
 * Collects a feedback message, a contact phone prefilled from the logged-in account, and photos,
 * then submits them through MyManager. Photo picking goes through PictureManager, which receives
 * this activity's activity and permission results. Each picked file is compressed with Luban, then
 * uploaded through CityAndCommunityManager, and the returned URL is added to both imgList and the
 * grid adapter. submitSuggest sends imgList after passing it through PhotoUtils.strUrl. Remove
 * taps in the adapter drop entries from imgList by position, so the two must stay in the same
 * order. The right title button opens the feedback history.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.utils.PhotoUtils;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.PathUtils;
import com.renrimex.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    PictureManager selectPictureManager;
    AddAndListPhotoAdapter recyclerAdapter;
    /**
     * URLs of uploaded photos, in the order they were added to the adapter.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_sugges;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.feedback));
        // The left title button is labelled cancel and coloured red.
        setLeftBtn(0, getString(R.string.cancel), R.color.red_e3);
        setRightBtn(getString(R.string.history));
        initPhotoView();
        // The account phone is converted to text by concatenation.
        ed_phone.setText("" + LoginManager.getInstance().getAccount().getPhone());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was launched from this activity, so its result must be forwarded. The manager
        // is created in initViews, before any result can arrive.
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRightBtnClick(View btn) {
        super.onRightBtnClick(btn);
        SytActivityManager.startNew(SuggestHistoryActivity.class);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClick(View btn) {
        // Repeated fast taps are ignored, so a feedback message is not submitted twice.
        if (isFastClick()) {
            return;
        }
        switch (btn.getId()) {
            case R.id.btn_submit:
                submitSuggest();
                break;
            default:
                break;
        }
    }

    /**
     * 提交反馈建议
     */
    private void submitSuggest() {
        // Content is checked before the phone, so with both blank only the content prompt is
        // shown.
        if (StringUtils.isBlank(edt_content.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_suggestions));
            return;
        }

        if (StringUtils.isBlank(ed_phone.getText().toString())) {
            ToastUtil.show(getString(R.string.please_enter_contact_information));
            return;
        }
        showWaiting(null);
        MyManager.getInstance().submitSuggest(edt_content.getText().toString(), ed_phone.getText().toString(), PhotoUtils.strUrl(imgList), new ResultCallback<String, String>() {
            @Override
            public void run(String aBoolean, String s) {
                hideWaiting();
                // Success is signalled by a null first argument; only then does the screen show a
                // toast and close.
                if (aBoolean == null) {
                    ToastUtil.show(getString(R.string.submitted_successfully));
                    finish();
                }
            }
        });
    }

    /*=======================意见反馈上传图片================================*/

    private void uploadImage(String path) {
        // The waiting indicator is hidden only by the compression error or the upload callback.
        showWaiting(null);
        File f = new File(path);
        // Polls in 20 ms steps until the picked file has content, blocking the calling thread for
        // at most 2 s. A file that stays empty then fails in the upload, which says so.
        long deadline = System.currentTimeMillis() + 2000;
        while (f.length() == 0 && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Compression output goes to the app's external cache directory, and only that compressed
        // file is uploaded.
        Luban.with(this).load(path) //传人要压缩的图片
                .ignoreBy(100)         //不压缩小于100KB的图片
                .setTargetDir(PathUtils.getExternalAppCachePath()) //设置压缩后的保存目录
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A null error means the upload worked and url holds the address to keep.
                        CityAndCommunityManager.getInstance().upload(file, new ResultCallback<String, String>() {
                            @Override
                            public void run(String error, String url) {
                                hideWaiting();
                                if (error == null) {
                                    // The URL is added to imgList and the adapter at the same
                                    // moment, which keeps their positions aligned for removal.
                                    imgList.add(url);
                                    recyclerAdapter.addImgUrl(url);
                                } else {
                                    ToastUtil.show(error);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaiting();
                        ToastUtil.show(e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * Creates the manager only once, so calling this again keeps the existing listener.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String path) {
                    uploadImage(path);
                }

                @Override
                public void onDefaultPicSelect(String path) {
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void initPhotoView() {
        // The photo grid has three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        initSelectPictureManager();
        recycler.setLayoutManager(manager);
        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {
                selectPictureManager.showSelectPicturePopupWindow1();
            }

            @Override
            public void onRemoveClick(int position) {
                // The adapter position is used directly as an index into imgList, which relies on
                // both lists holding the photos in the same order.
                imgList.remove(position);
            }
        });
    }
}
