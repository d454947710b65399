/*
 * Collects a name and one checked face photo, then submits them. Tapping the adapter's add tile
 * opens a dialog, and confirming it opens PictureManager's picker with cropping. The picked path
 * goes to uploadImage, which compresses it and sends it to checkImage. A URL that passes is added
 * to both imgList and the adapter. Submitting checks both inputs, then calls
 * MyManager.changeAuthInfo and LoginManager.getUserInfo in turn. Only when both succeed does it
 * open ChooseOldCommunityActivity and finish. Activity and permission results are forwarded to
 * selectPictureManager, which initViews creates before any of them can arrive.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.PathUtils;
import com.renrimex.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证: the user's real name and a face photo that has passed face/checkImage are saved with
 * changeAuthInfo. The cached account is then read again from the server, so both the name
 * (checked by HomeManager.checkIDAndHouse) and the face URL (shown by IDAuthActivity) are set,
 * and the user goes on to link the houses of communities already on record.
 */
public class MyIDAuthActivity extends BaseActivity {

    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Shows the picked photo next to an add tile. Its remove clicks report adapter positions that
     * imgList mirrors.
     */
    AddAndListPhotoAdapter recyclerAdapter;
    /**
     * Created once in initSelectPictureManager. The dialog and both result forwards use it without
     * a null check.
     */
    PictureManager selectPictureManager;

    /**
     * URL of the face photo that passed the check; it is kept in step with the adapter's photo.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_my_id_auth;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.authentication));
        initPhotoView();
        // Prefills the name from the cached account when one is already on record.
        String name = LoginManager.getInstance().getAccount().getName();
        if (!StringUtils.isBlank(name)) {
            ed_user_name.setText(name);
        }
    }

    @Override
    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        // Repeated quick taps are dropped, so one tap cannot send two submissions.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                changeAuthInfo();
                break;
        }
    }

    /**
     * 提交实名认证
     */
    private void changeAuthInfo() {
        // The name is checked first. With both inputs missing, only the name message shows.
        if (StringUtils.isBlank(ed_user_name.getText().toString())) {
            ToastUtil.show(getString(R.string.please_type_in_your_name));
            return;
        }
        if (imgList.size() == 0) {
            ToastUtil.show(getString(R.string.please_upload_a_face_photo));
            return;
        }
        showWaiting(null);
        // The name is sent trimmed. imgList.get(0) is the single checked photo URL, because the
        // adapter allows only one photo.
        MyManager.getInstance().changeAuthInfo(ed_user_name.getText().toString().trim(), imgList.get(0), new ResultCallback<String, String>() {
            @Override
            public void run(String error, String s) {
                // On error the waiting view is hidden here. On success it stays up until
                // getUserInfo answers.
                if (error != null) {
                    hideWaiting();
                    ToastUtil.show(error);
                    return;
                }
                // The account is read again so every screen sees the new name and face URL.
                LoginManager.getInstance().getUserInfo(new ResultCallback<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String message) {
                        // Hidden before either branch, so the waiting view never stays after the
                        // account refresh.
                        hideWaiting();
                        if (success) {
                            ToastUtil.show(getString(R.string.submitted_successfully));
                            // The next screen is started before this one finishes. The user
                            // continues to link houses only after a successful refresh.
                            SytActivityManager.startNew(ChooseOldCommunityActivity.class);
                            finish();
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
            }
        });
    }

    private void initPhotoView() {
        // One face photo only.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, FullyGridLayoutManager.VERTICAL, false);
        // Must run before the adapter can show its add tile, because showFaceEntryDialog calls
        // into selectPictureManager.
        initSelectPictureManager();
        recycler.setLayoutManager(manager);
        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();
        // Limits the adapter to one photo, which matches the single-column grid above.
        recyclerAdapter.setMaxSize(1);
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {
                showFaceEntryDialog();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removes the same position from imgList so that the submitted URL matches what is
                // shown.
                imgList.remove(position);
            }
        });
    }

    private void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            // The picked picture is cropped before onPictureSelect receives its path.
            selectPictureManager.setNeedCrop(true);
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
                    ToastUtil.show(e.getMessage());
                }
            });
        }
    }

    private void showFaceEntryDialog() {
        DialogUtil.showFaceEntryDialog(getString(R.string.face_entry), getString(R.string.confirm),
                new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int button) {
                        selectPictureManager.showSelectPicturePopupWindow1();
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
    }

    /**
     * Compresses the picked photo and has the server check it as a face; only a photo that passes
     * is kept, and its URL is what changeAuthInfo sends.
     */
    private void uploadImage(String path) {
        // Every path out ends in hideWaiting, either in the checkImage callback or in onError.
        showWaiting(null);
        File f = new File(path);
        // Waits at most 2 s for the picked file to have content; an empty one then fails the face check.
        long deadline = System.currentTimeMillis() + 2000;
        while (f.length() == 0 && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Luban.with(this).load(path)
                .ignoreBy(100)
                .setTargetDir(PathUtils.getExternalAppCachePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        CityAndCommunityManager.getInstance().checkImage(file, new ResultCallback<String, String>() {
                            @Override
                            public void run(String error, String url) {
                                hideWaiting();
                                if (error == null) {
                                    // A URL is stored only when the check passes. A failure shows
                                    // the error and adds nothing, so submitting stays blocked
                                    // until a photo passes.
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
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results reach PictureManager here, which then calls onPictureSelect.
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to PictureManager so that it can open the picker it asked
        // permission for.
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
