/*
 * Runs the full flow for getting one picture: a chooser offers camera, album or an optional
 * default image, then the result can be cropped by UCrop and the final file path goes to a
 * PictureSelectListner. The host activity has to pass its onActivityResult and
 * onRequestPermissionsResult calls to the matching methods here, because each step ends by
 * starting another activity or a permission request. The fileName and oldFileName fields carry
 * state between those calls: the camera writes to fileName, and the crop step moves output to a
 * new name and records the old one. Util resolves content and document Uris into filesystem paths.
 */
package cn.lorvatix.zhsq.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.ItemSelectorView;
import cn.lorvatix.zhsq.utils.DialogUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.PathUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callback.ItemCallback;

public class PictureManager {

    public static final int TAKE_PHOTO_CODE = 1000;
    /**
     * Evaluates to 2000, which keeps album results apart from camera results (1000) in
     * onActivityResult.
     */
    public static final int CHOOSE_PHOTO_CODE = TAKE_PHOTO_CODE + 1000;
    public static final int PICTURE_CROP_CODE = 3403;
    /**
     * onRequestPermissionsResult only handles results that carry this code.
     */
    public static final int REQUEST_PERMISSIONS = 4000;
    Activity activity;
    /**
     * 输出的文件及Uri
     */
    private Uri outImageUri;
    /**
     * Shared across calls: takePhoto creates the file under this name, and onActivityResult later
     * rebuilds the path from it, so the name must not change between the two.
     */
    private String fileName;
    private boolean isNeedCrop = false;
    private boolean isScale = true;
    /**
     * When true, an existing file is kept and a fresh name is generated, instead of the old file
     * being deleted and reused.
     */
    private boolean isContinuous = false;
    /**
     * Adds a third chooser entry, index 2, which reports a fixed default image instead of a local
     * file.
     */
    private boolean isDefaultPic = false;
    /**
     * These defaults give a 2:3 crop ratio, and 600×900 keeps that same ratio.
     */
    private int aspectX = 2;
    private int aspectY = 3;
    private int outputX = 600;
    private int outputY = 900;
    /**
     * Set only when a crop needs a new output name; the crop result handler deletes this earlier
     * file.
     */
    private String oldFileName;
    PictureSelectListner pictureSelectListner;


    public PictureManager(Activity activity) {
        this(activity, null);
    }

    public PictureManager(Activity activity, PictureSelectListner listner) {
        this.activity = activity;
        this.pictureSelectListner = listner;

        // Example: package "a.b" at 1700000000000 ms gives "a.b_1700000000000.jpg", under the app
        // pictures directory.
        fileName = activity.getPackageName() + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Returns a mutable copy of src with content drawn at offset (x, y) from the bottom edge, or
     * null when src is empty or content is null; src is left as it is unless recycle is set.
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize, int color, float x,
                                          float y, boolean isBottom, boolean recycle) {
        if (isEmptyBitmap(src) || content == null) {
            return null;
        }
        // The copy is mutable, which lets the Canvas draw on it without touching src.
        Bitmap ret = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        // The baseline puts the text's bounding box y pixels above the bottom edge. Example:
        // height 1000, bounds top −30 and height 40, y 10 gives baseline 1000−40+30−10 = 980, so
        // glyphs end at 990. The x value right-aligns the box x pixels from the right edge.
        canvas.drawText(content, src.getWidth() - x - bounds.width() - bounds.left,
                src.getHeight() - bounds.height() - bounds.top - y, paint);
        if (isBottom) {
            canvas.drawText(content, x, src.getHeight() - bounds.height() - bounds.top - y, paint);
        } else {
            canvas.drawText(content, src.getWidth() - x - bounds.width() - bounds.left,
                    src.getHeight() - bounds.height() - bounds.top - y, paint);
        }
        // src is only recycled after the copy is made, so ret stays valid.
        if (recycle && !src.isRecycled()) src.recycle();
        return ret;
    }

    /**
     * A bitmap with zero width or height counts as empty, the same as null.
     */
    public static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Returns true only when all three permissions are already held. Otherwise it shows an
     * explanation dialog and returns false, and the caller stops; the flow picks up again in
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        if (checkSelfPermission(activity, Manifest.permission.CAMERA) &&
                checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            return true;
        }
        DialogUtil.alert("该功能需要您授予【存储/相机】权限，用于选择图片或拍照，请授予权限",
                activity.getString(R.string.cancel), activity.getString(R.string.confirm),
                new AlertDialogBase.DialogListener() {

                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // Only button index 2 requests the permissions. Any other choice just
                        // closes the dialog, and the chooser is not shown.
                        if (which == 2) {
                            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
        return false;
    }


    /**
     * Before API 23 permissions are granted at install, so it reports true. Apps targeting 23+ ask
     * the activity. Older targets running on 23+ go through the support PermissionChecker.
     */
    private boolean checkSelfPermission(Activity activity, String permission) {
        final int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;

        final boolean result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = true;
        } else if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // target 6.0 及以上使用运行时权限检查
            result = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            result = PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * 选择相册图片
     */
    private void choosePhoto() {



        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置文件类型
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, CHOOSE_PHOTO_CODE);
    }

    /**
     * CROP_PICTURE 裁剪图片
     */
    private void cropPicture(Uri uri) {
        // Passing true makes a new output name when the current file exists, so the crop never
        // overwrites its own source photo; it also sets outImageUri, which is read below.
        initSavedFile(true);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);

        Log.d("PictureManager", uri + " " + outImageUri);
        // On API 30+ both Uris are granted to this app's own package so UCrop can read the source
        // and write the output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.grantUriPermission(activity.getPackageName(), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.grantUriPermission(activity.getPackageName(), outImageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }


        // UCrop returns its result to the activity under UCrop.REQUEST_CROP, and the output is
        // capped at outputX×outputY.
        UCrop.of(uri, outImageUri)
                .withAspectRatio(aspectX, aspectY)
                .withMaxResultSize(outputX, outputY)
                .withOptions(options)

                .start(activity);


    }

    /**
     * 初始化保存图片的文件及Uri
     */
    private void initSavedFile(boolean is11Cut) {
        // The pictures directory is created when it is missing. A plain file with that name is
        // deleted and replaced by a directory.
        File file = new File(PathUtils.getExternalAppPicturesPath());
        if (!file.exists()) { //不存在则直接创建
            boolean mkdir = file.mkdir();
            System.out.println(mkdir + " AA");
        } else {
            if (!file.isDirectory()) { //存在不是一个文件夹则删除从创建文件夹
                file.delete();
                file.mkdir();
            }
        }

        File photofiles = new File(PathUtils.getExternalAppPicturesPath(), fileName);
        Log.d("PictureManager", "" + photofiles.getPath());
        try {
            if (photofiles.exists()) {
                // In continuous or crop mode the existing file is kept: a new timestamped name is
                // chosen and the method calls itself again until it finds a name that is not
                // taken.
                if (isContinuous || is11Cut) {
                    if (is11Cut) {
                        oldFileName = fileName;
                    }
                    fileName = activity.getPackageName() + "_" + System.currentTimeMillis() + ".jpg";
                    initSavedFile(is11Cut);
                    return;
                }
                // In the default mode the previous photo under the same name is deleted and the
                // file is created again empty.
                photofiles.delete();
            }

            Log.d("PictureManager", "" + photofiles.createNewFile()); // 新建文件

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: a camera shot on API 28 gets a FileProvider Uri; a crop output on API 28 gets a
        // file Uri; on API 30 both get FileProvider Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (!is11Cut || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
            outImageUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", photofiles);
            Log.d("PictureManager", "AAA----- BB ");
        } else {
            Log.d("PictureManager", "AAA-----" + Build.VERSION.SDK_INT + "---" + is11Cut);
            outImageUri = Uri.fromFile(photofiles);
        }
        Log.d("PictureManager", "" + outImageUri);


    }

    /**
     * 显示选择图片的弹窗
     */
    private void showSelectPicturePopupWindow() {

        // If the listener is null, requireNonNull throws an NPE with this message; otherwise the
        // error is passed to the listener.
        if (activity == null) {
            Objects.requireNonNull(pictureSelectListner, "上下文activity不可为空").throwError(new NullPointerException("上下文activity不可为空"));

        }

        if (!checkPermission()) {
            return;
        }

        // List positions map to actions: 0 is camera, 1 is album, 2 is the default picture, and
        // index 2 exists only when isDefaultPic is set.
        List<String> items=new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");

        if (isDefaultPic) {
            items.add("使用默认照片");
        }

        ItemSelectorView.show("", items, new ItemCallback<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView popupWindow2, Integer integer, String s) {
                if (integer==0) {
                    takePhoto();
                } else if (integer==1) {
                    choosePhoto();
                } else if (integer==2) {
                    if (pictureSelectListner != null) {
                        pictureSelectListner.onDefaultPicSelect("https://images.example/face/15953411196781A2194210EDE412E9D90A2CF53A57B5D.jpg");
                    }
                }
            }
        });


    }

    /**
     * 调用系统拍照，获取照片
     */
    private void takePhoto() {
        // Passing false deletes any old file under fileName or, in continuous mode, moves to a new
        // name, and it sets outImageUri.
        initSavedFile(false);

        //意图  拍照
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera app writes the full image to outImageUri, which is fileName's file, so the
        // result intent needs no data.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
        getImageByCamera.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(getImageByCamera, TAKE_PHOTO_CODE);
    }

    /**
     * Only RESULT_OK results are handled; cancelled or failed requests are ignored with no
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PictureManager", requestCode + " " + resultCode + " " + data);
        if (resultCode == Activity.RESULT_OK) {
            // Rebuilt from fileName, so for camera results it points to the file takePhoto
            // prepared.
            File photofiles = new File(PathUtils.getExternalAppPicturesPath(), fileName);
            Log.d("PictureManager", photofiles.exists() + " " + photofiles.getPath());
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    if (isNeedCrop) {
                        Uri uri;
                        // Below API 24 a file Uri is used; from 24 on, the FileProvider with
                        // authority "<package>.fileprovider" is used.
                        if (Build.VERSION.SDK_INT < 24) {
                            //小于24获取Uri
                            uri = Uri.fromFile(photofiles);
                        } else {
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photofiles);
                        }
                        Log.d("PictureManager", "" + uri);
                        cropPicture(uri);
                    } else {
                        if (pictureSelectListner != null)
                            pictureSelectListner.onPictureSelect(photofiles.getAbsolutePath());
                    }
                    break;
                case CHOOSE_PHOTO_CODE:
                    // For album picks the selection comes in the result intent, and Util turns it
                    // into a path.
                    Uri uri = data.getData();
                    Log.d("PictureManager", "" + uri);
                    String imagePath = Util.getFilePathByUri(activity, uri);
                    Log.d("PictureManager", "" + imagePath);
                    // When no path can be found the listener receives an NPE rather than a
                    // picture.
                    if (TextUtils.isEmpty(imagePath)) {
                        if (pictureSelectListner != null) {
                            pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                        }
                        return;
                    }
                    Log.d("PictureManager", "" + isNeedCrop);
                    if (isNeedCrop) {
                        File file = new File(imagePath);
                        Uri uri2;
                        if (Build.VERSION.SDK_INT < 24) {
                            //小于24获取Uri
                            uri2 = Uri.fromFile(file);
                        } else {
                            uri2 = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        }

                        Bitmap bm = ImageUtils.getBitmap(file);

                        // Cropping needs at least 400×400 pixels and a file of at least 120×1024 =
                        // 122880 bytes. Example: an 800×600 image of 100 KB is rejected and the
                        // alert is shown.
                        if (bm != null && (bm.getWidth() >= 400 && bm.getHeight() >= 400) && (file.length() >= 120 * 1024)) {
                            cropPicture(uri2);
                        } else {
                            DialogUtil.alert("图片像素不能低于400×400，大小不能低于120KB", "确认", new AlertDialogBase.DialogListener() {

                                @Override
                                public boolean onClick(Dialog dialog, int which) {
                                    dialog.dismiss();
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            });
                        }


                        // The bitmap was decoded only for the size check, so it is freed once the
                        // decision is made.
                        if (bm != null) bm.recycle();
                    } else {


                        Log.d("PictureManager", "AAAAA");
                        if (pictureSelectListner != null) {
                            Log.d("PictureManager", "AAAAABBBB");
                            pictureSelectListner.onPictureSelect(imagePath);
                            Log.d("PictureManager", "AAAAABBBBCCCC");
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped file's path comes from UCrop's output Uri, which is the
                    // outImageUri set in cropPicture.
                    Uri resultUri = UCrop.getOutput(data);
                    Log.d("PictureManager", "resultUri = " + resultUri);
                    String path = UriUtils.uri2File(resultUri).getAbsolutePath();
                    Log.d("PictureManager", "" + path);
                    if (!TextUtils.isEmpty(oldFileName)) {
                        File oldFile = new File(PathUtils.getExternalAppPicturesPath(), oldFileName);
                        // deleteOnExit removes the earlier source file only when the JVM exits,
                        // not right away.
                        oldFile.deleteOnExit();
                    }

                    if (TextUtils.isEmpty(path)) {
                        if (pictureSelectListner != null) {
                            pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                        }
                        return;
                    }

                    if (pictureSelectListner != null) {

                        pictureSelectListner.onPictureSelect(path);
                    }
                    break;
            }
        }
    }

    /**
     * Any entry that is not granted gives a toast, and so does an empty result array (an
     * interrupted request).
     */
    public void onRequestPermissionsResult(int requestCodes, String[] permissions, int[] grantResults) {
        switch (requestCodes) {
            case REQUEST_PERMISSIONS:
                boolean isSuccess = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                    }
                }

                // Continues the flow that checkPermission interrupted by opening the chooser
                // again.
                if (isSuccess) {
                    showSelectPicturePopupWindow();
                } else {
                    Toast.makeText(activity, "没有获取对应的权限", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * The ratio and the output size feed UCrop in cropPicture; they apply only when
     * setNeedCrop(true) is in effect.
     */
    public PictureManager setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public PictureManager setContinuous(boolean continuous) {
        isContinuous = continuous;
        return this;
    }

    public PictureManager setDefaultPic(boolean defaultPic) {
        isDefaultPic = defaultPic;
        return this;
    }

    /**
     * When true, camera and album results go through UCrop before the listener is called; when
     * false, the raw path is delivered directly.
     */
    public PictureManager setNeedCrop(boolean needCrop) {
        isNeedCrop = needCrop;
        return this;
    }

    public PictureManager setOutPutSize(int x, int y) {
        this.outputX = x;
        this.outputY = y;
        return this;
    }

    public void setPictureSelectListner(PictureSelectListner pictureSelectListner) {
        this.pictureSelectListner = pictureSelectListner;
    }

    public PictureManager setScaleAble(boolean scale) {
        this.isScale = scale;
        return this;
    }

    /**
     * The public entry point; it behaves like the private showSelectPicturePopupWindow, which is
     * reused after permissions are granted.
     */
    public void showSelectPicturePopupWindow1() {

        if (activity == null) {
            Objects.requireNonNull(pictureSelectListner, "上下文activity不可为空").throwError(new NullPointerException("上下文activity不可为空"));

        }

        if (!checkPermission()) {
            return;
        }

        List<String> items=new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");

        if (isDefaultPic) {
            items.add("使用默认照片");
        }

        ItemSelectorView.show("", items, new ItemCallback<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView popupWindow2, Integer integer, String s) {
                if (integer==0) {
                    takePhoto();
                } else if (integer==1) {
                    choosePhoto();
                } else if (integer==2) {
                    if (pictureSelectListner != null) {
                        pictureSelectListner.onDefaultPicSelect("https://images.example/face/15953411196781A2194210EDE412E9D90A2CF53A57B5D.jpg");
                    }
                }
            }
        });


    }

    /**
     * onPictureSelect receives a filesystem path, onDefaultPicSelect receives a remote address,
     * and throwError reports a missing path or a null activity.
     */
    public interface PictureSelectListner {

        void onPictureSelect(String path);

        void throwError(Exception e);

        void onDefaultPicSelect(String path);
    }

    public static class Util {

        /**
         * 通过Uri 获取图片实际路径
         */
        public static String getFilePathByUri(Context context, Uri u) {
            // A null context or Uri gives null; a null return also means the Uri kind was not
            // recognised.
            if (context == null || u == null) {
                return null;
            }
            String imagePath = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (DocumentsContract.isDocumentUri(context, u)) {
                    // 如果是document类型的 uri, 则通过document id来进行处理
                    String documentId = DocumentsContract.getDocumentId(u);
                    // Media document ids have the form "image:42", so the part after the colon
                    // becomes the selection "_id=42" against external images.
                    if ("com.android.providers.media.documents".equals(u.getAuthority())) {
                        String id = documentId.split(":")[1];//解析出数字格式的Id
                        String selection = "_id=" + id;
                        imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(u.getAuthority())) {
                        try {
                            // A numeric download id is appended to the public downloads Uri; a
                            // non-numeric id causes a NumberFormatException and falls back to
                            // querying the original Uri.
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId));
                            imagePath = getImagePath(context, contentUri, null);
                        } catch (NumberFormatException e) {
                            imagePath = getImagePath(context, u, null);
                        }
                    }
                } else if ("content".equalsIgnoreCase(u.getScheme())) {
                    // 如果是 content 类型的 Uri
                    imagePath = getImagePath(context, u, null);
                } else if ("file".equalsIgnoreCase(u.getScheme())) {
                    // 如果是 file 类型的 Uri,直接获取图片对应的路径
                    imagePath = u.getPath();
                }
            } else {
                // 4.4一下系统使用的是 content 类型的Uri
                if ("content".equalsIgnoreCase(u.getScheme())) {
                    imagePath = getImagePath(context, u, null);
                } else if ("file".equalsIgnoreCase(u.getScheme())) {
                    imagePath = u.getPath();
                }
            }
            return imagePath;
        }

        /**
         * 获取图片实际地址
         */
        public static String getImagePath(Context context, Uri externalContentUri, String selection) {
            String path = null;
            // Only the first row is read, and null is returned when the query gives no cursor, no
            // rows or no DATA column.
            Cursor cursor = context.getContentResolver().query(externalContentUri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // When the DATA column is missing, no path is returned.
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            return path;
        }

        /**
         * Builds, but does not start, an intent for this app's system details page, with NEW_TASK
         * so a non-activity context can launch it.
         */
        public static Intent getSettingIntent(Context context) {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // API 9+ uses the app-details settings action with a package: Uri; API 8 and below use
            // the settings component with the package name as an extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            return localIntent;
        }

    }
}
