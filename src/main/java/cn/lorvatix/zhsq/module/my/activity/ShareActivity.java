/*
 * Shows a bundled QR code image and lets the user save it to the gallery or share it, first
 * through WeiChatUtil's share sheet and then through the QQ SDK. Both actions need
 * external-storage read and write permission. checkPermission either returns true at once or asks
 * through a dialog and returns false. In the second case clickId, the id of the last tapped
 * button, tells onRequestPermissionsResult which action to resume after the grant. QQ results
 * arrive through onActivityResult and go to a single MyIUiListener, which shows a toast on
 * success. The bitmap decoded in initViews is recycled in onDestroy.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.FileUtils;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.WeiChatUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.AppHolder;
import callback.ArgCallback;

public class ShareActivity extends BaseActivity {
    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSIONS = 4001;
    @BindView(R.id.lin_code)
    LinearLayout lin_code;
    @BindView(R.id.img_share)
    ImageView img_share;
    /**
     * Decoded separately from the image view's resource; it is the bitmap that gets shared and
     * saved.
     */
    Bitmap bitmapCode;
    private Tencent mTencent;
    MyIUiListener mIUiListener;
    private Bundle params;
    /**
     * Set on every tap, before any permission check, so the permission result can resume the right
     * action.
     */
    private int clickId;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.share));
        bitmapCode = ImageUtils.getBitmap(R.mipmap.zhsq_qrcode);
        img_share.setImageResource(R.mipmap.zhsq_qrcode);
        // Created with the application context rather than the activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppHolder.getApp());
        mIUiListener = new MyIUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK first. Request 10100 with one of the listed
        // result codes is also sent through handleResultData to the same listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                IUiListener listener = mIUiListener;
                Tencent.handleResultData(data, listener);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_share, R.id.tv_save})
    public void onClick(View btn) {
        clickId = btn.getId();
        switch (btn.getId()) {
            case R.id.tv_share:
                // The string handed back by the share sheet is ignored; the QQ share starts only
                // if permission is already held, and otherwise resumes after the grant.
                WeiChatUtil.showShare(bitmapCode, new ArgCallback<String>() {
                    @Override
                    public void run(String arg0) {
                    if (checkPermission()){
                        shareImgToQQ(bitmapCode);
                        }
                    }
                });
                break;
            case R.id.tv_save:
                if (checkPermission()){
                    doSave();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to null after recycling so the recycled bitmap is not reused.
        if (bitmapCode != null) {
            bitmapCode.recycle();
            bitmapCode = null;
        }
    }

    /**
     * Only a completed share gives feedback; errors and cancels are silent.
     */
    class MyIUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtil.show(getString(R.string.successful_sharing));
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Returns true only when both storage permissions are held. Otherwise it shows an explanation
     * dialog and returns false at once, without waiting for the user's choice.
     */
    private boolean checkPermission() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;
        } else {
            DialogUtil.alert("该功能需要您授予【存储】权限，用于保存二维码，请授予权限", getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dlg, int btn) {
                    if (btn == 2) {
                        // Only button 2 requests both permissions; the result arrives in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(ShareActivity.this, permission, REQUEST_PERMISSIONS);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }
            });
            return false;
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so the result stays true. On newer systems,
     * apps targeting M or later use the activity's own check, and older targets go through
     * PermissionChecker.
     */
    private boolean checkSelfPermission(Activity activity, String permission) {
        boolean isOk=true;
        int targetSdkVersion;
        int sysVersion = Build.VERSION.SDK_INT;
        if(sysVersion>=23){
            targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            isOk =  targetSdkVersion >= Build.VERSION_CODES.M ? (activity.checkSelfPermission(permission)== PackageManager.PERMISSION_GRANTED) :(PermissionChecker.checkSelfPermission(activity, permission)== PermissionChecker.PERMISSION_GRANTED);
        }
        return isOk;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean flag = grantResults.length > 0;
            // One denied entry fails the whole request, and so does an empty result array.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                }
            }
            // Resumes whichever action was tapped last; a share or save started before the dialog
            // is not repeated in any other way.
            if (flag) {
                if (R.id.tv_share == clickId) {
                    shareImgToQQ(bitmapCode);
                }else if (R.id.tv_save == clickId) {
                    doSave();
                }
            } else {
                ToastUtil.show("没有获取对应的权限");
            }
        }
    }

    private void shareImgToQQ(Bitmap bitmap) {
        // The bitmap is first written to the gallery so the SDK gets a local file path to share.
        String imgPath = FileUtils.saveImageToGallery(this, bitmap);
        // 调用sdk的分享方法
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imgPath);
        mTencent.shareToQQ(this, params, mIUiListener);
    }

    /**
     * Saving runs off the main thread. Looper.prepare lets the toast be shown from this thread,
     * and Looper.loop processes what is queued after the save, then returns, as the looper is quit.
     */
    private void doSave() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                FileUtils.saveImageToLocalGallery(ShareActivity.this, bitmapCode);
                ToastUtil.show(getString(R.string.saved_successfully));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }
}
