/*
 * Collects a family member's name and one face photo, then submits them through
 * MyHomeManager.addFamily. The photo comes from PictureManager with cropping enabled. The chosen
 * file is awaited on disk, compressed with Luban and checked by
 * CityAndCommunityManager.checkImage; only then is its URL added to both imgList and the adapter,
 * which holds at most one photo. A successful submission posts an addFamily event on the home
 * event bus, finishes the screen and, when started with fromHome, opens MyFamilyActivity.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.PhotoUtils;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.renrimex.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddFamilyActivity extends BaseActivity {

    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    private String id;

    @BindView(R.id.tv_please)
    TextView tvPlease;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Displays the picked photo next to the add tile; its remove callback also drives removal from
     * imgList by position.
     */
    AddAndListPhotoAdapter recyclerAdapter;
    PictureManager selectPictureManager;

    /**
     * Read from the fromHome intent extra in initViews. When true, a successful add opens
     * MyFamilyActivity with showDialog set and the new member attached.
     */
    boolean bFromHome = false;

    /**
     * Holds the URLs of photos that passed the check, in order. addFamily requires it to be
     * non-empty and passes it through PhotoUtils.strUrl. Its indices must stay aligned with the
     * adapter's photos, because onRemoveClick removes by the adapter's position.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_add_family;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.add_family));

        // initPhotoView also creates selectPictureManager. The permission and activity result
        // callbacks use that manager without a null check.
        initPhotoView();
        bFromHome = getIntent().getBooleanExtra("fromHome", false);

        // Builds the hint from four string pieces in alternating colours: grey for the first and
        // third, blue for the second and fourth.
        SpanUtils.with(tvPlease)
                .append(getString(R.string.tip_authentication1)).setForegroundColor(ColorUtils.getColor(R.color.c9))
                .append(getString(R.string.tip_authentication2)).setForegroundColor(ColorUtils.getColor(R.color.blue_1a))
                .append(getString(R.string.and)).setForegroundColor(ColorUtils.getColor(R.color.c9))
                .append(getString(R.string.tip_authentication3)).setForegroundColor(ColorUtils.getColor(R.color.blue_1a))
                .create();

    }

    @Override
    @OnClick(R.id.btn_add_family)
    public void onClick(View v) {
        // Only btn_add_family is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.btn_add_family:
                addFamily();
                break;
        }
    }

    private void addFamily() {
        // A blank name is reported before a missing photo. Either check returns before the waiting
        // indicator appears.
        if (StringUtils.isBlank(ed_user_name.getText().toString())) {
            ToastUtil.show(getString(R.string.please_type_in_your_name));
            return;
        }

        if(imgList.size() == 0){
            ToastUtil.show(getString(R.string.please_upload_a_face_photo));
            return;
        }

        // The indicator stays up until the callback runs, which hides it on both success and
        // error.
        showWaiting(null);
        MyHomeManager.getInstance().addFamily(ed_user_name.getText().toString(), PhotoUtils.strUrl(imgList), new ResultCallback<String, MemberInfoModel>() {
            @Override
            public void run(String error, MemberInfoModel memberInfoModel) {
                hideWaiting();
                if (error == null) {
                    ToastUtil.show(getString(R.string.successful_operation));
                    // The new member is posted under the addFamily key before finish is called and
                    // before MyFamilyActivity is started.
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent("HGN", new HouseEventArg(MyHomeManager.addFamily, memberInfoModel)));
                    finish();

                    // finish does not end this method, so the next activity can still be started
                    // from here.
                    if (bFromHome) {
                        SytActivityManager.startNew(MyFamilyActivity.class,
                                "showDialog", true
                                , "memberInfoModel", memberInfoModel
                        );
                    }
                } else {
                    ToastUtil.show(error);
                }
            }
        });
    }

    private void initPhotoView() {
        // A grid of one column, so photos stack vertically.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(this, 1, FullyGridLayoutManager.VERTICAL, false);
        initSelectPictureManager();
        recycler.setLayoutManager(mgr);

        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();
        // Limits the adapter to a single photo, which matches the one face image sent by
        // addFamily.
        recyclerAdapter.setMaxSize(1);
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {
                showFaceEntryDialog();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removes the same index from imgList, so the URL list keeps tracking the adapter.
                imgList.remove(position);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initSelectPictureManager() {
        // The null check means a second call keeps the existing manager and its listener.
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(true);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onDefaultPicSelect(String localPath) {

                }

                @Override
                public void onPictureSelect(String localPath) {
                    // Each selected picture goes straight to uploadImage. onDefaultPicSelect does
                    // nothing, and errors are only printed.
                    uploadImage(localPath);
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    private void showAlert(String err){
        String tip;

        // Maps the service's error text to a tip using the first matching substring, checked in
        // this fixed order. An error that contains both the low-confidence and the clarity markers
        // gets the low-confidence tip. Text matching none of them gets the general photo-quality
        // tip.
        if(err.contains("置信度低")){
            tip = "特征点置信度低，请重新拍照或更换照片。";
        }else if(err.contains("瞳距")){
            tip = "人脸眼瞳距过小，请靠近拍照或更换照片。";
        }else if(err.contains("清晰度")){
            tip = "人脸清晰度低，请重新拍照或更换照片。";
        }else if(err.contains("可见性")){
            tip = "人脸可见性差，请重新拍照或更换照片。";
        }else if(err.contains("总评分")){
            tip = "人脸照片总评分低，请重新拍照或更换照片。";
        }else{
            tip = "人脸照片质量不符要求，请重新拍照或更换照片。";
        }
        DialogUtil.alert(tip, getString(R.string.confirm), new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int button) {
                return true;
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    private void showFaceEntryDialog() {
        DialogUtil.showFaceEntryDialog(
                getString(R.string.face_entry),
                getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int button) {
                        // Confirming the face-entry dialog opens the picture source popup;
                        // cancelling does nothing.
                        selectPictureManager.showSelectPicturePopupWindow1();
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });

    }

    private void uploadImage(String localPath) {
        // This indicator is hidden either by a compression failure or by the check callback,
        // whichever ends the flow. onStart leaves it alone.
        showWaiting(null);

        // wait until the selected picture has been written to disk
        File file = new File(localPath);
        // Polls every 20 ms, for at most 2 s, until the file has content before compressing. An
        // interrupt is only logged, and polling goes on; a file still empty then fails the face check.
        long deadline = System.currentTimeMillis() + 2000;
        while(file.length() == 0 && System.currentTimeMillis() < deadline){
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Luban leaves files of 196 KB or less uncompressed. Its output goes to the app's external
        // cache directory.
        Luban.with(this)
                .load(localPath)
                .ignoreBy(196)
                .setTargetDir(PathUtils.getExternalAppCachePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the indicator is cleared, the error is shown and no
                        // photo is added.
                        hideWaiting();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A null first argument means the compressed image passed and the second
                        // argument is its uploaded URL. Otherwise the first argument is error
                        // text, which goes to showAlert.
                        CityAndCommunityManager.getInstance().checkImage(file, new ResultCallback<String, String>() {
                            @Override
                            public void run(String s, String imgUrl) {
                                hideWaiting();
                                if (s == null) {
                                    // The URL is added to imgList and to the adapter together, so
                                    // their positions stay matched.
                                    imgList.add(imgUrl);
                                    recyclerAdapter.addImgUrl(imgUrl);
                                } else {
                                    showAlert(s);
                                }
                            }
                        });
                    }
                }).launch();
    }
}
