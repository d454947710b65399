/*
 * Wraps backend calls for province, city and area lists, nearby organizations, photo checking and
 * photo upload, and also stamps a warning watermark onto a photo. Each request method builds a
 * RequestBody, either a JSON object from BodyModel or the raw bytes of a file. It sends the body
 * through a Retrofit service, runs it through DefaultTransformer and subscribes with an
 * ApiSubscriber. That subscriber reports through ResultCallback.run(error, data): an error string
 * with null data on failure, or null error with the response data on success. Every Subscription
 * is added to the shared static subscription composite, which getInstance creates.
 */
package cn.lorvatix.zhsq.module.city;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import callback.ResultCallback;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.renrimex.data.EventBus;
import com.renrimex.data.InstanceCache;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CityAndCommunityManager extends BaseModuleManager {

    /**
     * Public, static and not final, so any caller can reassign it; nothing in this class reads it.
     */
    public static int CHOOSE_CITY = 10000;

    /**
     * The composite is created only when the field is null, not when it has been unsubscribed. In
     * RxJava 1, anything added to an unsubscribed CompositeSubscription is unsubscribed at once,
     * so requests made after such a teardown would never deliver. The instance itself comes from
     * InstanceCache keyed by this class.
     */
    public static CityAndCommunityManager getInstance() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return InstanceCache.getInstance(CityAndCommunityManager.class);
    }

    // 检测照片
    public void checkImage(File file, final ResultCallback<String, String> callback) {
        // The file's bytes become the body with a fixed image/jpeg type, whatever format the file
        // actually holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        // A fresh service proxy is created on every call. ApiSubscriber splits the outcome into
        // callbackError with a message string, or callback with the parsed body.
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .checkImage(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String s) {
                        // With a null callback the request is still sent and added to the
                        // composite, but its result is dropped.
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) {
                            // Only the data field of the response body is passed on, so a success
                            // whose data is null reaches the caller as (null, null).
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        // Adding to the shared composite ties this request's lifetime to it, so clearing the
        // composite also cancels a request still in flight.
        subscription.add(subscribe);
    }

    // 城市列表
    public void getCityList(String id, final ResultCallback<String, List<CityInfoModel>> callback) {
        // BodyModel collects the parameters and getBodyJosn serializes them into the JSON string
        // used as the request body.
        BodyModel sendPramModel = new BodyModel();
        sendPramModel.addParameter("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), sendPramModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getCityList(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<List<CityInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CityInfoModel>>>() {
                    @Override
                    protected void callbackError(String s) {
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CityInfoModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    // 获取附近组织列表
    public void getNearOrganizationList(String longitude, String latitude, String areaCode, final ResultCallback<String, List<CommunityListModel>> callback) {
        BodyModel sendPramModel = new BodyModel();
        // The type parameter is always the literal "1". Longitude, latitude and areaCode are
        // forwarded as the caller's strings, with no parsing or range check.
        sendPramModel.addParameter("type", "1");
        sendPramModel.addParameter("longitude", longitude);
        sendPramModel.addParameter("latitude", latitude);
        sendPramModel.addParameter("areaCode", areaCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), sendPramModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getNearOrganizationList(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<List<CommunityListModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CommunityListModel>>>() {
                    @Override
                    protected void callbackError(String s) {
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CommunityListModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    // 省
    public void getProvinceList(final ResultCallback<String, List<CityInfoModel>> callback) {
        // This overload takes no arguments and sends no request body, unlike the other list calls.
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getProvinceList()
                .compose(DefaultTransformer.<ResponseDataBody<List<CityInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CityInfoModel>>>() {
                    @Override
                    protected void callbackError(String s) {
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CityInfoModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    // 获取区域列表
    public void getProvinceList(String id, final ResultCallback<String, List<CityInfoModel>> callback) {
        // Despite sharing the name getProvinceList, this overload calls the getAreaList endpoint
        // with the id in a JSON body. Java picks between the two overloads by argument count.
        BodyModel sendPramModel = new BodyModel();
        sendPramModel.addParameter("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), sendPramModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getAreaList(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<List<CityInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CityInfoModel>>>() {
                    @Override
                    protected void callbackError(String s) {
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CityInfoModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    // 上传
    public void upload(File file, final ResultCallback<String, String> callback) {
        // Built the same way as checkImage, with the file sent as image/jpeg, but it goes to the
        // upload endpoint and returns that endpoint's string data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .upload(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String s) {
                        if (callback != null) {
                            callback.run(s, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    // 给图片添加水印并另存为新文件
    public void watermark(final Context context, final File file, final ResultCallback<String, File> callback) {
        // The OnSubscribe body runs on an io thread because of subscribeOn, and its results are
        // delivered on the Android main thread because of observeOn. In RxJava 1, an exception
        // thrown while decoding or drawing inside call is routed to onError, so it also ends in
        // the error callback.
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Six copies of the same text differ only in their X/Y position pairs, such as
                // (0.5, 0), (0, 0.5) and (0.2, 0.85), which spread the mark across the picture.
                // Every copy shares the same color, shadow, alpha, 45 degree rotation and size 30.
                List<WatermarkText> toolList = new ArrayList<>();

                String tool1 = "仅供物业审核使用";
                int rotation1 = 45;
                float size1 = 30;
                double locationX1 = 0.5;
                double locationY1 = 0;
                // An alpha of 180 out of 255 leaves each copy partly see-through, and the grey
                // shadow keeps the white text readable on light areas.
                WatermarkText toolSluggish1 = new WatermarkText(tool1).setPositionX(locationX1).setPositionY(locationY1).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation1).setTextSize(size1);

                String tool2 = "仅供物业审核使用";
                int rotation2 = 45;
                float size2 = 30;
                double locationX2 = 0.2;
                double locationY2 = 0.2;
                WatermarkText toolSluggish2 = new WatermarkText(tool2).setPositionX(locationX2).setPositionY(locationY2).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation2).setTextSize(size2);

                String tool3 = "仅供物业审核使用";
                int rotation3 = 45;
                float size3 = 30;
                double locationX3 = 0;
                double locationY3 = 0.5;
                WatermarkText toolSluggish3 = new WatermarkText(tool3).setPositionX(locationX3).setPositionY(locationY3).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation3).setTextSize(size3);

                String tool4 = "仅供物业审核使用";
                int rotation4 = 45;
                float size4 = 30;
                double locationX4 = 0.4;
                double locationY4 = 0.6;
                WatermarkText toolSluggish4 = new WatermarkText(tool4).setPositionX(locationX4).setPositionY(locationY4).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation4).setTextSize(size4);

                String tool5 = "仅供物业审核使用";
                int rotation5 = 45;
                float size5 = 30;
                double locationX5 = 0.6;
                double locationY5 = 0.3;
                WatermarkText toolSluggish5 = new WatermarkText(tool5).setPositionX(locationX5).setPositionY(locationY5).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation5).setTextSize(size5);

                String tool6 = "仅供物业审核使用";
                int rotation6 = 45;
                float size6 = 30;
                double locationX6 = 0.2;
                double locationY6 = 0.85;
                WatermarkText toolSluggish6 = new WatermarkText(tool6).setPositionX(locationX6).setPositionY(locationY6).setTextColor(Color.WHITE).setTextShadow(0.2f, 8, 8, Color.GRAY).setTextAlpha(180).setRotation(rotation6).setTextSize(size6);

                // The texts are handed to the builder as one list in this order, 1 to 6.
                toolList.add(toolSluggish1);
                toolList.add(toolSluggish2);
                toolList.add(toolSluggish3);
                toolList.add(toolSluggish4);
                toolList.add(toolSluggish5);
                toolList.add(toolSluggish6);

                // The source file is decoded into a Bitmap, the watermarked image is drawn as a
                // new output Bitmap, and the input file is left unchanged.
                Bitmap markBitmap = WatermarkBuilder.create(context, ImageUtils.getBitmap(file))
                        .loadWatermarkTexts(toolList)
                        .getWatermark()
                        .getOutputImage();

                // The output name is the input's name with a "watermark_" prefix, so photo.png
                // becomes watermark_photo.png in the directory given by PathUtils.getExternalAppPicturesPath(). Two inputs with
                // the same file name map to the same output path.
                File watermarkFile = new File(PathUtils.getExternalAppPicturesPath() + "/watermark_" + file.getName());

                // The bytes are always JPEG-compressed, whatever extension the output name
                // inherits from the input. The true flag asks ImageUtils to recycle markBitmap
                // after saving, so the bitmap cannot be used after this line.
                if (!ImageUtils.save(markBitmap, watermarkFile, Bitmap.CompressFormat.JPEG, true)) {
                    // The IOException names the output path, but onError below replaces it with a
                    // fixed message, so the path shows up only in the printed stack trace.
                    subscriber.onError(new IOException("Failed to save " + watermarkFile));
                    return;
                }

                // The new file is delivered only when save reports success.
                subscriber.onNext(watermarkFile);
                // onCompleted follows the single onNext; the observer does nothing on completion
                // because the result has already been delivered.
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every failure, whether a save failure or an exception, is printed and then
                // reported with the same fixed message, so callers cannot tell the causes apart.
                e.printStackTrace();
                if (callback != null) {
                    callback.run("添加水印异常", null);
                }
            }

            @Override
            public void onNext(File watermarkFile) {
                // watermarkFile is the saved copy under the app pictures path, not the input file.
                if (callback != null) {
                    callback.run(null, watermarkFile);
                }
            }
        });
        // Like the network calls, the watermark job joins the shared composite, so clearing it
        // stops delivery of a result still pending.
        subscription.add(subscribe);
    }

    @Override
    public EventBus getEventBus() {
        // The bus is looked up by a fixed string key, so renaming the class does not change which
        // bus is returned.
        return EventBus.getSerial("CityAndCommunityManager");
    }
}
