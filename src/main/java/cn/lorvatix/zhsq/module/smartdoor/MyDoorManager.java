/*
 * Sends smart-door and repair requests to the server and passes each result to a two-argument
 * callback. Every request method puts its string parameters in a BodyModel and wraps its JSON text
 * in a UTF-8 JSON RequestBody. It calls the matching RetrofitService method, applies
 * DefaultTransformer, and subscribes with an ApiSubscriber whose hooks call either
 * callback.run(error, null) or callback.run(null, data). Each Subscription is added to the static
 * CompositeSubscription in BaseModuleManager without a null check, relying on getInstance having
 * created it first.
 */
package cn.lorvatix.zhsq.module.smartdoor;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.model.KeyInfoModel;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;
import cn.lorvatix.zhsq.module.smartdoor.model.OpenDoorHistoryModel;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MyDoorManager extends BaseModuleManager {
    /**
     * Creates the shared static CompositeSubscription on first use, then returns the instance that
     * InstanceCache holds for this class.
     */
    public static MyDoorManager getInstance(){
        if(subscription==null){
            subscription=new CompositeSubscription();
        }
        return (MyDoorManager) InstanceCache.getInstance(MyDoorManager.class);
    }

    /**
     * Posts the gate id under the key "id" and hands the returned KeyInfoModel to the callback. A
     * null callback is allowed: the request still runs, but its result is dropped.
     */
    public void getDeviceCode(String gateId, callback.ResultCallback<String,KeyInfoModel> callback){
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("id",gateId);
        // The JSON text from the BodyModel becomes the request body under a fixed JSON UTF-8 media
        // type. Every method in this class builds its body this way.
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getDeviceCode(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<KeyInfoModel>>() {
                    @Override
                    protected void callbackError(String error) {
                        // A failure reaches the caller as a message string with null data, so
                        // callers test error==null to tell success from failure.
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<KeyInfoModel> body) {
                        if(callback!=null){
                            // On success the error slot is null and the unwrapped data field of
                            // the response is passed on.
                            callback.run(null,body.getData());
                        }
                    }
                });
        // Holding the subscription in the shared composite lets it be unsubscribed together with
        // the other requests' subscriptions.
        BaseModuleManager.subscription.add(subscription);
    }

    /*
    * openType 开门方式
    * */
    public void openDoor(String gateId,String openType, callback.ResultCallback<String,String> callback){
        // Sends the gate id as "id" together with openType through the service's openDoorHistory
        // call, and reports the string data the server returns.
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("id",gateId);
        bodyModel.addParameter("openType",openType);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .openDoorHistory(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if(callback!=null){
                            callback.run(null,body.getData());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * Returns the serial bus keyed by the name "MyDoorManager" for this module's events.
     */
    @Override
    public EventBus getEventBus(){
        return EventBus.getSerial("MyDoorManager");
    }

    /*
 *获取单位ID下所有人员的开门记录
 * organizationId 单位ID
 *  month   月份
 *  pageNum 页码
 *  pageSize    页大小
 * */
    public void getRecordPersonList(String pageNum,String pageSize,String organizationId,String month, callback.ResultCallback<String,List<OpenDoorHistoryModel>> callback){
        // All four values are sent as strings exactly as given, for example pageNum "1" and
        // pageSize "20".
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("pageNum",pageNum);
        bodyModel.addParameter("pageSize",pageSize);
        bodyModel.addParameter("organizationId",organizationId);
        bodyModel.addParameter("month",month);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRecordPersonList(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<OpenDoorHistoryModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<OpenDoorHistoryModel>> body) {
                        if(callback!=null){
                            // Unwraps two levels: the response data is a paged wrapper, and only
                            // its getList result reaches the caller, so any paging totals are not
                            // passed on.
                            callback.run(null,body.getData().getList());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /*
*获取维修记录列表
  finish    是否完成
 * */
    public void getRepairsList(String pageNum,String pageSize,String finish, callback.ResultCallback<String,List<MaintainHistoryModel>> callback){
        // Same paging scheme as getRecordPersonList. finish is sent as a string to filter by
        // completion state, and no organization id is sent.
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("pageNum",pageNum);
        bodyModel.addParameter("pageSize",pageSize);
        bodyModel.addParameter("finish",finish);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRepairsList(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<MaintainHistoryModel>>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<MaintainHistoryModel>> body) {
                        if(callback!=null){
                            // As with the open-door records, only the inner list of
                            // MaintainHistoryModel items is passed on.
                            callback.run(null,body.getData().getList());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /*
*获取维修工单详情
*id 维修ID
* */
    public void getRepairsDetail(String repairId, callback.ResultCallback<String,MaintainHistoryModel> callback){
        // Fetches one repair order by its id, sent under the key "id", and passes the single
        // MaintainHistoryModel on unwrapped.
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("id",repairId);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRepairsDetail(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<MaintainHistoryModel>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<MaintainHistoryModel> body) {
                        if(callback!=null){
                            callback.run(null,body.getData());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /*
    *报修提交
  organizationId    单位ID
        organizationName    单位名称
        roomName    房间名称
        content 内容
        area    区域
        appointmentTime 预约时间
        picUrl  图片地址
    * */
    public void repairsSubmit(MyHouseModel myHouseModel,String content,String area,String appointmentTime,String picUrl,callback.ResultCallback<String,String> callback){
        // Takes the house fields from myHouseModel and the reporter's id, name and phone from the
        // logged-in account, so both a non-null house and a logged-in account are required before
        // calling.
        BodyModel bodyModel=new BodyModel();
        // Concatenating with "" turns each value into a string. A null field therefore becomes the
        // text "null" instead of being left out.
        bodyModel.addParameter("organizationId",""+myHouseModel.getOrganizationId());
        bodyModel.addParameter("organizationName",""+myHouseModel.getOrganizationName());
        bodyModel.addParameter("roomName",""+myHouseModel.getName());
        // The account is looked up again for each of these three fields, not cached.
        bodyModel.addParameter("userId",LoginManager.getInstance().getAccount().getId());
        bodyModel.addParameter("name",LoginManager.getInstance().getAccount().getName());
        bodyModel.addParameter("phone",LoginManager.getInstance().getAccount().getPhone());
        bodyModel.addParameter("content",content);
        bodyModel.addParameter("area",area);
        bodyModel.addParameter("appointmentTime",appointmentTime);
        // picUrl is the single string built from all uploaded image URLs by the caller.
        bodyModel.addParameter("picUrl",picUrl);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .repairsSubmit(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if(callback!=null){
                            callback.run(null,body.getData());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /*
*报修评价
  id   维修ID
        evaluateContent 评价内容
        evaluateScore   评价分数
    * */
    public void repairsEvaluate(String repairId,String evaluateContent,String evaluateScore,callback.ResultCallback<String,String> callback){
        // Sends the repair id as "id" with the evaluation text and score, for example "5", all
        // passed through as given. The string data of the response goes to the callback.
        BodyModel bodyModel=new BodyModel();
        bodyModel.addParameter("id",repairId);
        bodyModel.addParameter("evaluateContent",evaluateContent);
        bodyModel.addParameter("evaluateScore",evaluateScore);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription= RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .repairsEvaluate(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String error) {
                        if(callback!=null){
                            callback.run(error,null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if(callback!=null){
                            callback.run(null,body.getData());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }
}
