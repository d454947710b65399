/*
 * Wraps the server calls for video intercom: asking for, confirming and hanging up a call by id,
 * and fetching an access token. Each request method builds a call through RetrofitHelper's
 * RetrofitService and applies DefaultTransformer. It then reports through a ResultCallback as
 * (error, null) on failure or (null, data) on success. Every resulting Subscription is added to
 * the static composite. The request methods need that composite to exist before they run, and
 * getInstance makes sure it does. Instances come from InstanceCache keyed by this class.
 */
package cn.lorvatix.zhsq.module.videocall;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.videocall.model.AskInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.HKAuthModel;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.data.EventBus;
import com.renrimex.data.InstanceCache;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VideoManager  extends BaseModuleManager {

    /**
     * Creates the shared composite lazily before handing out the cached instance, so requests made
     * through the returned manager have a container to register into.
     */
    public static VideoManager getInstance() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return InstanceCache.getInstance(VideoManager.class);
    }

    /**
     * 通知服务器拨打可视对讲
     */
    public void videoCallAsk(String id ,final ResultCallback<String, AskInfoModel> callback) {

        BodyModel bodyModel = new BodyModel();
        // Concatenating with "" turns the id into a String, so a null id is sent as the text
        // "null" rather than being left out.
        bodyModel.addParameter("id",""+id);
        // Sent as a UTF-8 JSON body built from the single id parameter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // The local name hides the static field, which is why the add below qualifies it with
        // VideoManager.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .videoCallAsk(body)
                .compose(DefaultTransformer.<ResponseDataBody<AskInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<AskInfoModel>>() {
                    @Override
                    protected void callbackError(String error) {
                        // With a null callback the request still runs and its outcome is dropped.
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<AskInfoModel> bodyResultBody) {
                        if(callback != null) {
                            callback.run(null, bodyResultBody.getData());
                        }
                    }
                });
        // Registering in the composite lets all pending requests of this manager be unsubscribed
        // together.
        VideoManager.subscription.add(subscription);
    }

    /**
     * 通知服务器确认可视对讲
     */
    public void videoCallAffirm(String id ,final ResultCallback<String, String > callback) {

        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("id",""+id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .videoCallAffirm(body)
                .compose(DefaultTransformer.<ResponseDataBody<String >>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> bodyResultBody) {
                        if(callback != null) {
                            callback.run(null, bodyResultBody.getData());
                        }
                    }
                });
        VideoManager.subscription.add(subscription);
    }


    /**
     * 通知服务器挂断可视对讲
     */
    public void videoCalHangup(String id, final ResultCallback<String, AskInfoModel> callback) {

        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("id",""+id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .videoCalHangup(body)
                .compose(DefaultTransformer.<ResponseDataBody<AskInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<AskInfoModel>>() {
                    @Override
                    protected void callbackError(String error) {
                        // Logging sits inside the null check, so nothing is logged when no
                        // callback is given.
                        if (callback != null) {
                            LogUtil.e("挂断可视对讲-->","+++"+error);
                            callback.run(error, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<AskInfoModel> bodyResultBody) {
                        if(callback != null) {

                            LogUtil.e("挂断可视对讲-->","---"+bodyResultBody.getData());
                            callback.run(null, bodyResultBody.getData());
                        }
                    }
                });
        VideoManager.subscription.add(subscription);
    }


    /**
     *  获取 Hik access token
     */
    public void getHKToken(final ResultCallback<String, String> callback) {
        // Unlike the other three calls, this request carries no body and takes no id.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getHKToken()
                .compose(DefaultTransformer.<ResponseDataBody<HKAuthModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<HKAuthModel>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<HKAuthModel> bodyResultBody) {
                        if(callback != null) {
                            // Only the access_token of HKAuthModel is passed on; the rest of the
                            // auth data is discarded.
                            callback.run(null, bodyResultBody.getData().getAccess_token());
                        }
                    }
                });
        VideoManager.subscription.add(subscription);
    }
    /**
     * Events for this module go through the serial bus named "VideoManager".
     */
    @Override public EventBus getEventBus() {
        return EventBus.getSerial("VideoManager");
    }
}
