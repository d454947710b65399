/*
 * Dialog that shows an image loaded from a URL, closes on tap and offers to save the image on long
 * press. Saving downloads the bitmap on a worker thread into the bitmap field, then sends a
 * message to handler. The gallery write and the toasts therefore run on the handler's thread. The
 * static show opens the dialog on the most recent activity, or a default one.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseDialog;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.utils.FileUtils;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

import callback.ItemCallback;

public class ImageViewer extends BaseDialog {

    @BindView(R.id.img)
    ImageView img;

    private String url;
    private Bitmap bitmap = null;

    public ImageViewer(Context context) {
        super(context);
    }

    public static void show(String url) {
        ImageViewer dialog = new ImageViewer(SytActivityManager.lastOrDefault());
        dialog.show();
        dialog.setUrl(url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("保存");
                ItemSelectorView.show("保存图片", list, new ItemCallback<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView view, Integer position, String text) {
                        // "Save" is the only option. A blank URL fails at once and closes the
                        // dialog.
                        if (position == 0) {
                            if (!StringUtils.isBlank(url)) {
                                // The download runs off the UI thread; the message passes the
                                // result back to handler.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bitmap = FileUtils.getBitmap(url);
                                        handler.sendEmptyMessage(0x123);
                                    }
                                }).start();
                            } else {
                                ToastUtil.show("保存失败");
                                cancel();
                            }
                        }
                    }
                });
                // Returning true consumes the long press, so the tap listener's cancel does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the dialog.
     * Only message 0x123 is handled. A failed save closes the dialog; a successful one leaves it
     * open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                if (bitmap != null) {
                    FileUtils.saveImageToGallery(AppHolder.getApp(), bitmap);
                    ToastUtil.show("保存成功");
                } else {
                    ToastUtil.show("保存失败");
                    cancel();
                }
            }
        }
    };

    /**
     * Keeps url for a later save and starts loading the image into img through ImageViewUtil.
     */
    public void setUrl(String url) {
        this.url = url;
        ImageViewUtil.setScaleUrlGlide(img, url);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_image_viewer;
    }
}
