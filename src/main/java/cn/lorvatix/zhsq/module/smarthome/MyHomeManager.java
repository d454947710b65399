/*
 * Sends the home, room, family, member, audit and organization requests through one shared
 * pattern. Methods that take parameters first put them by name into a BodyModel and turn its
 * getBodyJosn output into a JSON RequestBody. Each method then creates the RetrofitService proxy
 * through RetrofitHelper, passes the observable through DefaultTransformer and subscribes with an
 * ApiSubscriber. That subscriber hands the caller a ResultCallback pair: either the error text
 * with null data, or null with the unwrapped data. Every Subscription is added to the static
 * composite, which getInstance creates when it is null, so getInstance should run before any
 * request method.
 */
package cn.lorvatix.zhsq.module.smarthome;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.smarthome.model.ApplyAttachModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseDetailModel;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseApplyModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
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

/**
 * Keeps no request state of its own. The only bookkeeping is the inherited static subscription
 * composite, so requests started by any caller are collected in one place.
 */
public class MyHomeManager extends BaseModuleManager {
    /**
     * Event codes shared as public static ints, each a distinct value between 2000 and 2010. They
     * are not final, so any class can reassign them, and code comparing against them reads
     * whatever value is current at that moment.
     */
    public static int addFamily = 2006;
    public static int community = 2000;
    public static int binding = 2001;
    public static int unit = 2002;
    public static int room = 2003;
    public static int MyHouseChange = 2004;
    public static int communityChange = 2005;
    public static int voteComplete = 2007;
    public static int questionnaireComplete = 2008;
    public static int moreEdit = 2009;
    public static int VISITOR_LIST=2010;

    /**
     * Because subscription is read in a static method, it is a static field. The null check
     * creates the composite lazily on first use and keeps reusing it while it stays non-null. The
     * request methods call add on it without checking, so they depend on this having run.
     */
    public static MyHomeManager getInstance() {
        if (null == subscription) {
            subscription = new CompositeSubscription();
        }
        // The instance comes from InstanceCache keyed by this class, not from a constructor call
        // in this file.
        return InstanceCache.getInstance(MyHomeManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // The bus is looked up by the fixed name "MyHomeManager" on every call, so all callers ask
        // for the same named serial bus.
        return EventBus.getSerial("MyHomeManager");
    }

    /**
     * Fetches the current user's house list and sends no request body. On success the callback
     * receives body.getData() unchanged, so an empty or null list from the server reaches the
     * caller as is.
     */
    public void getMyList(final ResultCallback<String, List<MyHouseModel>> callback) {

        // The order is required: the proxy is created, the endpoint is called, DefaultTransformer
        // is applied, and then subscribe starts the request and returns the handle kept below.
        // Without subscribe, no request would run.
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getMyList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MyHouseModel>>>() {
                    // ApiSubscriber calls this when the request fails. The data argument is always
                    // null on this path, so the error string is the only signal the caller gets.
                    @Override
                    protected void callbackError(String errorMessage) {
                        // A null callback does not cancel the request; the outcome is simply
                        // dropped. Every method in this class follows that rule.
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MyHouseModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        // Registering the handle in the shared composite lets all pending requests be cancelled
        // together. In RxJava 1, adding to a composite that is already unsubscribed unsubscribes
        // the new handle at once.
        subscription.add(subscri);
    }

    /**
     * Reads one room application by id. The "" + id concatenation turns a null id into the
     * four-character string "null", so the server receives a literal value rather than a missing
     * parameter.
     */
    public void getRoomApplyDetail(String id, final ResultCallback<String, HouseDetailModel> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);

        // The parameters serialized by getBodyJosn become the raw request body with a JSON UTF-8
        // media type. Every method here that sends a body builds its RequestBody this same way.
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRoomApplyDetail(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<HouseDetailModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<HouseDetailModel> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Sends an audit decision. Both id and status go through "" + concatenation. For example, id
     * "17" and status "1" are sent as "17" and "1", while a null for either is sent as "null".
     * Success yields the server's string data.
     */
    public void setRoomAudit(String id, String status, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        body.addParameter("status", "" + status);

        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setRoomAudit(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }


    /**
     * Returns the members for the given id as a list of MemberInfoModel. The id is coerced with ""
     * + id, and the list is passed through without filtering or sorting.
     */
    public void getPersonList(String id, final ResultCallback<String, List<MemberInfoModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);

        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getPersonList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MemberInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MemberInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Requests the family list and sends no parameters. Unlike getPersonList, no id is sent, so
     * the result depends only on what the server ties to the request.
     */
    public void getFamilyList(final ResultCallback<String, List<MemberInfoModel>> callback) {

        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getFamilyList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MemberInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MemberInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }


    /**
     * Creates a family member from a name and a face image URL. Neither value is concatenated, so
     * a null name or faceUrl reaches BodyModel as null rather than "null". The created member
     * comes back as a MemberInfoModel.
     */
    public void addFamily(String name, String faceUrl, final ResultCallback<String, MemberInfoModel> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("name", name);
        body.addParameter("faceUrl", faceUrl);

        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .addFamily(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<MemberInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<MemberInfoModel> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }


    /**
     * Requests a paged list of the user's room applications. pageNum and pageSize are ints turned
     * into decimal strings: page 2 with size 10 sends "2" and "10". finish is passed through
     * unchanged. The data is read as a plain list, unlike the paged getRoomAuditList, which
     * unwraps a list wrapper.
     */
    public void getRoomApplyList(int pageNum, int pageSize, String finish,final ResultCallback<String, List<MyHouseApplyModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("pageNum", "" + pageNum);
        body.addParameter("pageSize", "" + pageSize);
        body.addParameter("finish", finish);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRoomApplyList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MyHouseApplyModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MyHouseApplyModel>> body) {
                        if (null != callback) {

                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Fetches attachment data for an application id. The id is passed as is, so a null stays null
     * here, unlike getRoomApplyDetail, which sends "null".
     */
    public void getParamer(String id, final ResultCallback<String, ApplyAttachModel> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getParamer(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ApplyAttachModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ApplyAttachModel> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    //我的房屋申请
    public void apply(String roomId,String personType,String validityType,String validityDate, String attachUrl,final ResultCallback<String, List<RoomInfoModel>> callback) {
        // Builds a room application from five string fields, each passed unchanged under its own
        // key. The server answers with a list of RoomInfoModel rather than a status string, and
        // the method hands that list straight to the callback.
        BodyModel body = new BodyModel();
        body.addParameter("roomId", roomId);
        body.addParameter("personType", personType);
        body.addParameter("validityType", validityType);
        body.addParameter("validityDate", validityDate);
        body.addParameter("attachUrl", attachUrl);

        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .apply(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<RoomInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<RoomInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Cancels a room application by id. The id is not coerced, and the callback receives the
     * server's string data on success.
     */
    public void roomApplyCancel(String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .roomApplyCancel(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Deletes a room application by id, built exactly like roomApplyCancel. Only the endpoint
     * differs, so a caller that mixes up the two reaches the other server action.
     */
    public void roomApplyDelete(String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .roomApplyDelete(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Lists rooms for one community. The three getSimple calls nest by their parameters: this one
     * takes only communityId, getSimpleUnitList adds a buildingName, and getSimpleRoomList takes a
     * unitId. All three answer with lists of RoomInfoModel.
     */
    public void getSimpleBindingList(String communityId, final ResultCallback<String, List<RoomInfoModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("communityId", communityId);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getSimpleBindingList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<RoomInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<RoomInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }
    //简化后的单元列表接口
    public void getSimpleUnitList(String communityId, String buildingName, final ResultCallback<String, List<RoomInfoModel>> callback) {
        // Both values are sent unchanged, and the building is identified by its name rather than
        // by an id. A null communityId or buildingName is not turned into "null" here.
        BodyModel body = new BodyModel();
        body.addParameter("communityId", communityId);
        body.addParameter("buildingName", buildingName);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getSimpleUnitList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<RoomInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<RoomInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Lists the rooms for one unit id. The id is not coerced, so null stays null, and the reply
     * uses the same RoomInfoModel list type as the other simple lookups.
     */
    public void getSimpleRoomList(String unitId, final ResultCallback<String, List<RoomInfoModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("unitId", unitId);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getSimpleRoomList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<RoomInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<RoomInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Lists members that are not yet added for the given id, with "" + id coercion. The reply type
     * matches getPersonList, so a caller can show both lists with the same model.
     */
    public void getNoAddFamilyList(String id, final ResultCallback<String, List<MemberInfoModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getNoAddFamilyList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MemberInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MemberInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Attaches members to the entity named by id. ids is a single string, not a list, and is sent
     * unchanged; this method neither splits nor checks it.
     */
    public void addRoomFamily(String id, String ids, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", id);
        body.addParameter("ids", ids);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .addRoomFamily(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Lists the rooms linked to the given id, with "" + id coercion. The reply is a list of
     * RoomInfoModel like the other room lookups.
     */
    public void getFamilyRoomList(String id, final ResultCallback<String, List<RoomInfoModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getFamilyRoomList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<RoomInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<RoomInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Deletes a room by id, turning a null id into "null" before sending. The callback receives
     * the server's string data, which is passed through without parsing.
     */
    public void roomDelete(String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .roomDelete(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());

                        }
                    }
                });
        subscription.add(subscri);
    }


    /**
     * Links rooms to a family. Unlike addRoomFamily, both familyId and ids go through "" +
     * concatenation, so a null ids is sent here as "null" rather than as null.
     */
    public void addfamilyRoom(String familyId, String ids, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("familyId", "" + familyId);
        body.addParameter("ids", "" + ids);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .addfamilyRoom(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Removes personId from the entity named by id. Both values are coerced with "" +, so missing
     * values are sent as "null".
     */
    public void deletePerson(String id, String personId, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        body.addParameter("personId", "" + personId);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .deletePerson(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Deletes a family by id, with "" + id coercion. Only the server's string reply comes back,
     * and no local state changes here.
     */
    public void deleteFamily(String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .deleteFamily(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Unlinks one room, given by id, from the family given by familyId. Both are coerced with ""
     * +, and the key names differ from deletePerson's id and personId.
     */
    public void deletefamilyRoom(String familyId, String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("familyId", "" + familyId);
        body.addParameter("id", "" + id);

        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .deletefamilyRoom(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Deletes an audit record by id, with "" + id coercion. The success data is the server's
     * string, passed through as is.
     */
    public void deleteRoomAudit(String id, final ResultCallback<String, String> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .deleteRoomAudit(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Requests a paged audit list. Its page parameters are encoded like getRoomApplyList's: page 1
     * with size 20 sends "1" and "20". The response data is a ResponseListDataBody, and only its
     * getList() result reaches the callback, so any other wrapper fields are dropped.
     */
    public void getRoomAuditList(int pageNum, int pageSize, String finish, final ResultCallback<String, List<RoomAuditModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("pageNum", "" + pageNum);
        body.addParameter("pageSize", "" + pageSize);
        body.addParameter("finish", finish);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRoomAuditList(bodys)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<RoomAuditModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<RoomAuditModel>> body) {
                        if (null != callback) {
                            // The list is read one level deeper than in the other list calls:
                            // first getData(), then getList() on the wrapper.
                            callback.run(null, body.getData().getList());
                        }
                    }
                });
        subscription.add(subscri);
    }


    /**
     * An overload that shares the name getRoomAuditList but calls getRoomAuditDetailList and
     * returns a single RoomAuditModel. Java picks it by its arguments: (int, int, String,
     * callback) gives the paged list, and (String, callback) gives this one record.
     */
    public void getRoomAuditList(String id, final ResultCallback<String, RoomAuditModel> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getRoomAuditDetailList(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<RoomAuditModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<RoomAuditModel> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    /**
     * Lists houses not yet added for the given id. It uses the same MyHouseModel list type as
     * getMyList, and the id is coerced with "" + id.
     */
    public void getNoAddRoomList(String id, final ResultCallback<String, List<MyHouseModel>> callback) {
        BodyModel body = new BodyModel();
        body.addParameter("id", "" + id);
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getNoAddRoomList(bodys).compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MyHouseModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MyHouseModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        subscription.add(subscri);
    }

    //关联组织
    public void getOrganizationList(final ResultCallback<String, List<MyOrganizationInfoModel>> callback) {

        // Fetches the organizations linked to the user and sends no request body. The list of
        // MyOrganizationInfoModel reaches the callback without any unwrapping.
        Subscription subscri = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getOrganizationList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MyOrganizationInfoModel>>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (null != callback) {
                            callback.run(errorMessage, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<MyOrganizationInfoModel>> body) {
                        if (null != callback) {
                            callback.run(null, body.getData());
                        }
                    }
                });
        // Like every other request here, this handle joins the shared composite, so cancelling
        // that composite also stops this request if it is still pending.
        subscription.add(subscri);
    }
}
