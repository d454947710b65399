/*
 * Sends the "my" section's account and profile requests. Each request method packs its arguments
 * into a BodyModel, turns that into a JSON body and calls the matching RetrofitService endpoint
 * through RetrofitHelper. It then reports back through an optional ResultCallback, as (error,
 * null) on failure or (null, data) on success. Every Rx Subscription goes into one static
 * CompositeSubscription, which getInstance creates on its first call, so getInstance must run
 * before any request method. getEventBus names the serial EventBus for this manager.
 */
package cn.lorvatix.zhsq.module.my;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.my.model.CustomerModel;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.service.entity.ResponseListDataBody;

import com.renrimex.data.EventBus;
import com.renrimex.data.InstanceCache;

import java.util.List;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MyManager extends BaseModuleManager {
    /**
     * Creates the shared subscription container if it does not exist yet, then returns the
     * instance from InstanceCache. The request methods add to that container without checking it
     * for null, so this step has to come first.
     */
    public static MyManager getInstance() {
        if (subscription == null)
            subscription = new CompositeSubscription();
        return InstanceCache.getInstance(MyManager.class);
    }

    /**
     * 修改实名认证信息
     *
     * @param name
     * @param picUrl
     * @param callback
     */
    public void changeAuthInfo(String name, String picUrl, final ResultCallback<String, String> callback) {
        // The name and picture URL are sent under the keys name and faceUrl, and on success the
        // server's String data goes to the callback.
        BodyModel params = new BodyModel();
        params.addParameter("name", name);
        params.addParameter("faceUrl", picUrl);
        // Each request body in this class is built the same way: the parameter map's JSON text,
        // posted as application/json with a UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        // The chain runs in a fixed order: service call, then the shared DefaultTransformer, then
        // an ApiSubscriber that turns the outcome into one callback call.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .changeAuthInfo(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    // On failure only the error text goes back. A null callback is allowed; the
                    // request is still sent and its outcome is simply dropped.
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        // The local variable hides the static container, hence the explicit MyManager prefix.
        // Adding it here lets all pending requests be unsubscribed together.
        MyManager.subscription.add(subscription);
    }

    /**
     * 修改个人资料
     *
     * @param name
     * @param picUrl
     * @param sex
     * @param intro
     * @param birthday
     * @param callback
     */
    public void changePersonalData(String name, String picUrl, String sex, String intro, String birthday, final ResultCallback<String, String> callback) {
        // The display name is sent as nickName and the picture as portrait; sex, intro and
        // birthday keep their own names.
        BodyModel params = new BodyModel();
        params.addParameter("nickName", name);
        params.addParameter("portrait", picUrl);
        params.addParameter("sex", sex);
        params.addParameter("intro", intro);
        params.addParameter("birthday", birthday);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .changePersonalData(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        // Unlike the other success paths, this one reports (null, null), so a
                        // caller can only tell success by the error argument being null.
                        if (callback != null)
                            callback.run(null, null);
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 修改手机号
     *
     * @param smsCode
     * @param newMobile
     * @param newSmscode
     */
    public void changePhone(String smsCode, String newMobile, String newSmscode, final ResultCallback<String, String> callback) {
        // Three values are sent: the first code as smsCode, the new number as newPhone and the
        // second code as newSmsCode.
        BodyModel params = new BodyModel();
        params.addParameter("smsCode", smsCode);
        params.addParameter("newPhone", newMobile);
        params.addParameter("newSmsCode", newSmscode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .changePhone(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 获取用户组织列表
     */
    public void getUserOrganizationList(final ResultCallback<String, List<MyHouseModel>> callback) {
        // No request body is sent. The MyHouseModel list from the response data goes to the
        // callback as it is.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUserOrganizationList()
                .compose(DefaultTransformer.<ResponseDataBody<List<MyHouseModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MyHouseModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MyHouseModel>> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 删除账号
     *
     * @param captcha
     * @param callback
     */
    public void deleteAccount(String captcha, final ResultCallback<String, String> callback) {
        // The captcha argument is sent under the key smsCode.
        BodyModel params = new BodyModel();
        params.addParameter("smsCode", captcha);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteAccount(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 获取客服列表
     *
     * @param callback
     */
    public void getCustomerList(final ResultCallback<String, List<CustomerModel>> callback) {
        // No request body; the CustomerModel list from the response data is passed straight to the
        // callback.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getCustomerList()
                .compose(DefaultTransformer.<ResponseDataBody<List<CustomerModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CustomerModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CustomerModel>> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 提交意见反馈
     *
     * @param content
     * @param phoneNumber
     * @param picUrls
     * @param callback
     */
    public void submitSuggest(String content, String phoneNumber, String picUrls, final ResultCallback<String, String> callback) {
        // phoneNumber is sent as contact, and picUrls goes out as one string under picUrl, so any
        // joining of several URLs happens before this call.
        BodyModel params = new BodyModel();
        params.addParameter("content", content);
        params.addParameter("contact", phoneNumber);
        params.addParameter("picUrl", picUrls);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .submitSuggest(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 获取意见反馈列表
     *
     * @param page
     * @param pageSize
     * @param callback
     */
    public void suggestList(int page, int pageSize, final ResultCallback<String, List<SuggestModel>> callback) {
        // The numbers become strings by concatenation. For example, page 2 with pageSize 20 is
        // sent as pageNum "2" and pageSize "20".
        BodyModel params = new BodyModel();
        params.addParameter("pageNum", "" + page);
        params.addParameter("pageSize", "" + pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .suggestList(body)
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<SuggestModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<SuggestModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<SuggestModel>> responseDataBody) {
                        // The response holds a paged body, and only its getList() result reaches
                        // the callback. The other fields of that body are not passed on.
                        if (callback != null)
                            callback.run(null, responseDataBody.getData().getList());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 获取物业消息记录列表
     *
     * @param callback
     */
    public void getPropertyCallList(final ResultCallback<String, List<CustomerModel>> callback) {
        // This endpoint's list also uses CustomerModel as its element type and is handed to the
        // callback unchanged.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPropertyCallList()
                .compose(DefaultTransformer.<ResponseDataBody<List<CustomerModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CustomerModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<CustomerModel>> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    /**
     * 同步数据
     *
     * @param ids
     * @param callback
     */
    public void syncData(String ids, final ResultCallback<String, String> callback) {
        // ids is sent as one string under the key ids; any list of ids must already be joined into
        // it.
        BodyModel params = new BodyModel();
        params.addParameter("ids", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .syncData(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if (callback != null)
                            callback.run(error, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody.getData());
                    }
                });
        MyManager.subscription.add(subscription);
    }

    @Override
    public EventBus getEventBus() {
        // Returns the serial bus keyed "MyManager", the same key on every call.
        return EventBus.getSerial("MyManager");
    }
}
