/*
 * Shows a visitor key for one door and lets the user save or share it as an image. initViews
 * fetches the key using the 'id' extra. On success, initKey fills the card either with the
 * password digits in a one-row grid (type 1) or with a QR code of the password. Sharing draws the
 * lin_share card into the bitmap field and hands it to WeiChatUtil.showShare, whose callback sends
 * the image to QQ. If storage permission is still needed, onRequestPermissionsResult shares that
 * same bitmap later. Saving draws the card on the main thread and writes it to the gallery on a
 * worker thread.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smartdoor.adapter.Recycler1Adapter;
import cn.lorvatix.zhsq.module.smartdoor.model.KeyInfoModel;
import cn.lorvatix.zhsq.utils.FileUtils;
import cn.lorvatix.zhsq.utils.QRCode;
import cn.lorvatix.zhsq.utils.ToastUtil;
import cn.lorvatix.zhsq.utils.WeiChatUtil;

import com.renrimex.utils.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ArgCallback;
import callback.ResultCallback;

/**
 * 访客钥匙
 */
public class VisitorKeyActivity extends BaseActivity {


  /**
   * Both buttons snapshot lin_share at its current size, so they only work once the card has been
   * laid out with a non-zero width and height.
   */
  @Override
  @OnClick({R.id.tv_save, R.id.tv_share})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_share:
        // Kept in the field, not a local, because when permission must be requested the share
        // resumes later in onRequestPermissionsResult with this same bitmap.
        bitmap = loadBitmapFromView(lin_share);
        // isNum and passWord tell showShare whether the key is a digit password and give the text
        // built in initKey. Both keep their defaults (false, empty) until the key has loaded.
        WeiChatUtil.showShare(
                bitmap,
                isNum,
                passWord,
                new ArgCallback<String>() {

                  @Override
                  public void run(String weChatCode) {
                    // When permission is missing, checkPermission starts the request and returns
                    // false. The share then continues from onRequestPermissionsResult instead of
                    // here.
                    if (checkPermission()) {
                        shareImgToQQ(bitmap);
                    }
                  }
                });

        break;
      case R.id.tv_save:
        // Looper.prepare lets ToastUtil.show run on this worker thread. Looper.loop then runs what
        // is queued and returns, as the looper is quit first. The card is drawn on the main thread.
        final Bitmap shot = loadBitmapFromView(lin_share);
        new Thread() {
          @Override
          public void run() {
            Looper.prepare();
            FileUtils.saveImageToLocalGallery(VisitorKeyActivity.this, shot);
            ToastUtil.show(getString(R.string.saved_successfully));
            Looper.myLooper().quitSafely();
            Looper.loop();
          }
        }.start();

        break;
    }
  }

  /**
   * Null until getDeviceCode succeeds; initKey returns without changes while it is null.
   */
  KeyInfoModel keyInfoModel;

  Recycler1Adapter passWordAdapter;

  @BindView(R.id.viewRecycler)
  RecyclerView viewRecycler;
  @BindView(R.id.img_code)
  ImageView img_code;

  @BindView(R.id.tv_share)
  TextView tv_share;

  @BindView(R.id.tv_door_name)
  TextView tv_door_name;

  @BindView(R.id.tv_use)
  TextView tv_use;

  @BindView(R.id.tv_use_time)
  TextView tv_use_time;

  @BindView(R.id.lin_number)
  LinearLayout lin_number;

  @BindView(R.id.lin_share)
  LinearLayout lin_share;

  /**
   * Set true only in initKey for type 1 keys; read when sharing.
   */
  private boolean isNum = false;
  /**
   * Share text: the password placed between the door_code_ and door_code_1 strings.
   */
  String passWord = "";
  Bitmap bitmap;
  /**
   * The QR bitmap, recycled and cleared in onDestroy.
   */
  Bitmap bitmapCode;

  @Override
  protected int getContentView() {
    return R.layout.activity_visitor_key;
  }

  MyIUiListener mIUiListener;

  @Override
  protected void initViews() {
    super.initViews();
    setTitle(getString(R.string.guest_invitation));
    // Starts the key request before the Tencent instance is created; the card is filled only when
    // the callback runs.
    getDeviceCode(getIntent().getStringExtra("id"));
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppHolder.getApp());
    // One listener serves both shareToQQ and the result forwarding in onActivityResult.
    mIUiListener = new MyIUiListener();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes every activity result to the Tencent SDK with mIUiListener, so the QQ share outcome
    // reaches MyIUiListener.
    Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    // QQ 分享结果回调
    if (requestCode == 10100) {
      if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
        Tencent.handleResultData(data, mIUiListener);
      }
    }
  }

  class MyIUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
      // Only a completed share shows a message; errors and cancels are ignored.
      ToastUtil.show(getString(R.string.successful_sharing));

    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }

  }

  private Tencent mTencent; //qq分享对象
  private Bundle params;//qq分享bundle


  // 动态权限请求码
  public static final int REQUEST_PERMISSIONS = 4001;

  /**
   * Returns true at once when checkAllPermission passes. Otherwise it asks for the two storage
   * permissions and returns false, leaving the outcome to onRequestPermissionsResult under
   * REQUEST_PERMISSIONS.
   */
  private boolean checkPermission() {
    String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    if (checkAllPermission()) {
      return true;
    } else {
      ActivityCompat.requestPermissions(this, strings, REQUEST_PERMISSIONS);
      return false;
    }
  }

  /*打开应用设置页*/
  private void showSettingDialog() {
    startActivity(PictureManager.Util.getSettingIntent(this));
  }

  private boolean checkAllPermission() {
    // All three checks must pass; the && chain stops at the first one that fails.
    return checkSelfPermission(this, Manifest.permission.CAMERA)
            && checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /**
   * Below Android 6.0 permissions are granted at install, so it returns true without checking. On
   * 6.0 and up, apps targeting 6.0 or later use the activity's own check. Older targets go through
   * PermissionChecker, which also reflects app-ops state.
   */
  private boolean checkSelfPermission(Activity activity, String permission) {
    int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    if (targetSdkVersion >= Build.VERSION_CODES.M) {
      //目标 SDK 为 6.0 及以上
      return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    } else {
      return PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Any other request code matches no case and does nothing.
      case REQUEST_PERMISSIONS:
        // Sharing goes ahead only if every requested permission was granted. An empty grantResults
        // array (an interrupted request) does not.
        boolean isOk = grantResults.length > 0;
        // Example: grantResults {GRANTED, DENIED} sets isOk to false on the second entry, while
        // {GRANTED, GRANTED} leaves it true.
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            continue;
          } else {
            isOk = false;
          }
        }
        if (isOk) {
            shareImgToQQ(bitmap);
        } else {
          ToastUtil.show("没有获取对应的权限");
          // On refusal the user is sent to the app's settings page to grant permissions by hand.
          showSettingDialog();
        }
    }
  }

  /**
   * 分享图片到qq
   *
   * @param b 分享图片的Bitmap对象
   */
  private void shareImgToQQ(Bitmap b) {
    // The QQ share receives a file path under imageLocalUrl, so the bitmap is first saved and its
    // path passed on.
    String picPath = FileUtils.saveImageToGallery(this, b);
    params = new Bundle();
    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", picPath);
    mTencent.shareToQQ(this, params, mIUiListener);
  }

  private void getDeviceCode(String deviceCode) {
    // The waiting indicator is hidden in the callback whether the request succeeds or fails.
    showWaiting(null);
    MyDoorManager.getInstance().getDeviceCode(deviceCode, new ResultCallback<String, KeyInfoModel>() {
      @Override
      public void run(String error, KeyInfoModel resultData) {
        hideWaiting();
        if (error == null) {
          keyInfoModel = resultData;
          initKey();
        } else {
          ToastUtil.show(error);
        }
      }
    });
  }

  private void initKey() {
    if (keyInfoModel == null) {
      return;
    }
    // Appending an empty string turns a missing extra into the text "null" rather than passing
    // null to setText.
    tv_door_name.setText(getIntent().getStringExtra("dervice_name") + "");
    tv_use_time.setText(keyInfoModel.getTimes() + "");
    // Type 1 shows the password as separate digits and marks the key as numeric; any other type
    // shows it as a QR code.
    if (keyInfoModel.getType() == 1) {
      isNum = true;
      tv_share.setText(getString(R.string.share_password));
      tv_use.setText(R.string.password_use);
      passWord = getString(R.string.door_code_) + keyInfoModel.getOpenPassword() + getString(R.string.door_code_1);
      // Splitting on the empty string gives one element per character. Blank elements, such as
      // spaces or a leading empty element on older runtimes, are dropped. Example: "4821" gives
      // [4, 8, 2, 1].
      String[] passWord = keyInfoModel.getOpenPassword().split("");
      List<String> data = new ArrayList<>();
      for (int i = 0; i < passWord.length; i++) {
        if (!StringUtils.isBlank(passWord[i])) {
          data.add(passWord[i]);
        }
      }
      // The span count equals the digit count, so all digits sit in one row: four digits give four
      // columns.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this, data.size(), GridLayoutManager.VERTICAL, false);
      viewRecycler.setLayoutManager(gridLayoutManager);
      passWordAdapter = new Recycler1Adapter(this, data);
      viewRecycler.setAdapter(passWordAdapter);
      lin_number.setVisibility(View.VISIBLE);
    } else {
      // Encodes the password into a QR bitmap with size argument 1000 and keeps it for recycling
      // in onDestroy.
      bitmapCode = QRCode.createQRCode(keyInfoModel.getOpenPassword(), 1000);
      img_code.setImageBitmap(bitmapCode);
      tv_share.setText(R.string.share_qr_code);
      tv_use.setText(R.string.qr_use);
      img_code.setVisibility(View.VISIBLE);
    }
  }

  /**
   * view转换成bitmap
   *
   * @param v
   * @return
   */
  private Bitmap loadBitmapFromView(View v) {
    // Width and height must be non-zero, or Bitmap.createBitmap throws IllegalArgumentException.
    int w = v.getWidth();
    int h = v.getHeight();
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

    Canvas c = new Canvas(bmp);
    // Filled white first, so transparent parts of the view come out white in the saved or shared
    // image.
    c.drawColor(Color.WHITE);
    // Lays the view out at the origin with its current size so it draws from (0, 0) on the canvas.
    v.layout(0, 0, w, h);
    v.draw(c);

    return bmp;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the QR bitmap is recycled here; the share and save snapshots are not.
    if (bitmapCode != null) {
      bitmapCode.recycle();
      bitmapCode = null;
    }
  }
}
