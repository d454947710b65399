/*
 * Shows a visitor QR code built from the visitorCode extra, with the room name, and lets the user
 * save the share card as an image or share it to QQ through the Tencent SDK. Both actions need
 * storage permission. checkPermission either lets the action run at once or asks the user, and
 * onRequestPermissionsResult later resumes the action recorded in clickId. The card is the
 * rl_share layout drawn into a bitmap by loadBitmapFromView. Saving runs on a worker thread, while
 * QQ sharing writes the image to a file and passes its path to the SDK, whose result reaches
 * MyIUiListener through onActivityResult.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.FileUtils;
import cn.lorvatix.zhsq.utils.QRCode;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.WeiChatUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.AppHolder;
import callback.ArgCallback;

public class VisitorCodeActivity extends BaseActivity
{
    /**
     * Request code for the storage permission; checkPermission and onRequestPermissionsResult use
     * the same value 4001 written as a literal.
     */
    public static final int REQUEST_PERMISSIONS = 4001;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.lin_share)
    LinearLayout lin_share;

    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.tv_use)
    TextView tv_use;

    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.tv_door_name)
    TextView tv_door_name;

    @BindView(R.id.tv_use_time)
    TextView tv_use_time;

    private boolean isNum = false;
    private String mVisitorCode = "";
    private String mRoomName = "";

    /**
     * bitmap holds the last rendered share card, so a share resumed after the permission prompt
     * can reuse it; bitmapCode is the QR image and is recycled in onDestroy.
     */
    Bitmap bitmap;
    Bitmap bitmapCode;
    /**
     * Id of the last tapped button, read after the permission prompt to choose between saving and
     * sharing.
     */
    private int clickId = 0;

    private Bundle params;
    MyIUiListener mIUiListener;
    private Tencent mTencent;
    /**
     * Returns true only when both storage permissions are granted. Otherwise it shows an
     * explanation dialog and returns false, and the caller must not proceed; a request started
     * from that dialog resumes the action later in onRequestPermissionsResult.
     */
    private boolean checkPermission()
    {
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            return true;
        } else
        {
            DialogUtil.alert("该功能需要您授予【存储】权限，用于保存访客邀请码，请授予权限", getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener()
            {
                @Override
                public boolean onClick(Dialog dialog, int which)
                {
                    // Only a which value of 2 starts the system permission request; any other
                    // value just closes the dialog, and nothing is resumed.
                    if (which == 2)
                    {
                        ActivityCompat.requestPermissions(VisitorCodeActivity.this, permissions, 4001);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel()
                {
                }
            });
            return false;
        }
    }

    /**
     * Below Android M permissions are granted at install time, so the result is true. On M and
     * later, an app targeting M uses the runtime check, while a lower target goes through
     * PermissionChecker, which also consults app ops.
     */
    private boolean checkSelfPermission(Activity activity, String permission)
    {
        int target = activity.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (target >= Build.VERSION_CODES.M)
            {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            } else
            {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
            return true;

        } else
        {
            return true;
        }
    }

    private void doSave()
    {
        // The card is drawn here, on the main thread; only the save runs on the worker.
        final Bitmap bitmap = loadBitmapFromView(rl_share);
        new Thread()
        {
            @Override
            public void run()
            {
                // Gives this worker thread a Looper so the toast can be shown from it; loop() then
                // runs what is queued and returns, as the looper is quit first.
                Looper.prepare();
                FileUtils.saveImageToLocalGallery(VisitorCodeActivity.this, bitmap);
                ToastUtil.show(getString(R.string.saved_successfully));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Builds the QR bitmap from mVisitorCode, which must already have been read from the intent,
     * as initViews does before calling this.
     */
    private void initKey()
    {
        bitmapCode = QRCode.createQRCode(mVisitorCode, 1000);
        img_code.setImageBitmap(bitmapCode);

        tv_share.setText(R.string.share_qr_code);
        tv_use.setText(R.string.qr_use);
        img_code.setVisibility(View.VISIBLE);
    }

    /**
     * v must already be laid out: before that its width or height is 0, and Bitmap.createBitmap
     * throws IllegalArgumentException for a zero size.
     */
    private Bitmap loadBitmapFromView(View v)
    {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Only a successful share gives feedback; an error or a cancel shows nothing.
     */
    class MyIUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object o)
        {
            ToastUtil.show(getString(R.string.successful_sharing));
        }

        @Override
        public void onError(UiError error)
        {

        }

        @Override
        public void onCancel()
        {

        }
    }

    /**
     * Writes the bitmap to a file and passes its path as imageLocalUrl with req_type 5. mTencent
     * and mIUiListener must already exist, and initViews creates them before any tap can arrive.
     */
    private void shareImgToQQ(Bitmap bitmap)
    {
        String path = FileUtils.saveImageToGallery(this, bitmap);
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        mTencent.shareToQQ(VisitorCodeActivity.this, params, mIUiListener);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setTitle(getString(R.string.guest_invitation_new));

        // The SDK instance and its listener are created before any tap can reach shareImgToQQ and
        // before onActivityResult can use them.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppHolder.getApp());

        mIUiListener = new MyIUiListener();

        // These are the extras that VisitorAddActivity.submit passes when it opens this screen.
        mRoomName = getIntent().getStringExtra("roomName");
        mVisitorCode = getIntent().getStringExtra("visitorCode");

        tv_door_name.setText(mRoomName);

        initKey();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the SDK, so MyIUiListener receives the share
        // outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (requestCode == 10100)
        {
            // For request code 10100 with one of these result codes, the data is also passed to
            // handleResultData.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)
            {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_save, R.id.tv_share})
    public void onClick(View v)
    {
        // Recorded before the permission check, so onRequestPermissionsResult can replay the same
        // action.
        clickId = v.getId();
        switch (v.getId())
        {
            case R.id.tv_save:
                if (checkPermission())
                {
                    doSave();
                }
                break;

            case R.id.tv_share:
                // Stored in the field rather than a local, so a share resumed after a permission
                // prompt uses this same card.
                bitmap = loadBitmapFromView(rl_share);
                WeiChatUtil.showShare(bitmap, isNum, "", new ArgCallback<String>()
                {
                    @Override
                    public void run(String arg)
                    {
                        // Shares to QQ at once only if permission is already granted; otherwise
                        // the prompt runs, and the share resumes after the grant.
                        if (checkPermission())
                        {
                            shareImgToQQ(bitmap);
                        }
                    }
                });
                break;

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Recycles the QR bitmap and drops the reference, so its pixel memory is released when the
        // activity ends.
        if(bitmapCode!=null)
        {
            bitmapCode.recycle();
            bitmapCode = null;
        }
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_visitor_code;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 4001)
        {
            // An empty result array counts as a denial; Android returns one when the request is
            // interrupted. For example, results of [GRANTED, DENIED] set allGranted to false and
            // show the no-permission toast.
            boolean allGranted = grantResults.length > 0;

            for (int i = 0; i < grantResults.length; i++)
            {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    allGranted = false;
                }
            }

            if (allGranted)
            {
                // Resumes whichever action led to the prompt; for a share, bitmap still holds the
                // card rendered at the time of the tap.
                if (R.id.tv_share == clickId)
                {
                    shareImgToQQ(bitmap);
                } else if (R.id.tv_save == clickId)
                {
                    doSave();
                }
            } else
            {
                ToastUtil.show("没有获取对应的权限");
            }

        }
    }
}
