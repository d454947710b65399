/*
 * Backs the home screen by wrapping its server calls and a small cached menu-icon list. Each
 * request method builds a JSON body from its arguments and posts it through the Retrofit service.
 * The reply passes through DefaultTransformer and then an ApiSubscriber, which calls the caller's
 * ResultCallback as run(errorMessage, null) on failure or run(null, data) on success. Every
 * resulting Subscription goes into the static composite `subscription`, which getInstance creates
 * when it is null, so getInstance must run before any request method adds to it. checkIDAndHouse
 * is a synchronous gate that shows a certification dialog and returns false when the identity name
 * or house is missing.
 */
package cn.lorvatix.zhsq.module.home;

import android.app.Dialog;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.home.model.ActivityUserModel;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.home.model.IconModel;
import cn.lorvatix.zhsq.module.home.model.MenuIconModel;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.my.activity.MyIDAuthActivity;
import cn.lorvatix.zhsq.module.smartdoor.model.QrCodeModel;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorModel;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorQrCodeParamModel;
import cn.lorvatix.zhsq.module.smarthome.activity.MyHouseAuthActivity;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.service.entity.ResponseListDataBody;
import cn.lorvatix.zhsq.utils.DialogUtil;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.InstanceCache;
import com.renrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页 Manager
 */
public class HomeManager extends BaseModuleManager {

    /**
     * In-memory copy of the menu icon list; stays null until getMenuIconModelList finds a cached
     * value or setMenuIconModelList assigns one.
     */
    private List<MenuIconModel> menuIconModelList;

    /**
     * Named "home" cache that holds the menu icon list under the key "menuIconModelList" between
     * sessions.
     */
    private ObjectCache cache = ObjectCache.getInstance("home");

    /**
     * 获取实例
     */
    public static HomeManager getInstance() {
        // `subscription` is static, because it is used here in a static method. It is created
        // lazily so the request methods' subscription.add calls do not meet a null composite.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        // Returns the HomeManager that InstanceCache holds for this class rather than calling a
        // constructor here.
        return InstanceCache.getInstance(HomeManager.class);
    }

    /**
     * Posts organizationId=userid and name=iconid to addIconChoice; on success the callback
     * receives the response's string data.
     */
    public void addIconChoice(String userid, String iconid, final ResultCallback<String, String> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("organizationId", userid);
        body.addParameter("name", iconid);
        // Serialises the parameters with getBodyJosn and sends them as a UTF-8 JSON body, the same
        // way in every request method below.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addIconChoice(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {

                    @Override
                    protected void callbackError(String msg) {
                        // A null callback is tolerated: the request still runs and its result is
                        // simply dropped, here and in every other request method.
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        // Registering the request in the shared composite lets it be unsubscribed together with
        // the manager's other pending requests.
        subscription.add(cDisposable);
    }

    /**
     * Returns true only when the account name is not blank and the house id is non-zero. Otherwise
     * it shows a dialog and returns false at once, without waiting for the user's choice. The name
     * is checked first, so a user missing both sees only the identity dialog. For example, name ""
     * with house id 5 gives the identity prompt and false.
     */
    public boolean checkIDAndHouse() {
        if (StringUtils.isBlank(LoginManager.getInstance().getAccount().getName())) {
            DialogUtil.alert(App.getinst().getString(R.string.identity_verification_not_completed), App.getinst().getString(R.string.cancel), App.getinst().getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int index) {
                    // Only button index 2 starts MyIDAuthActivity; any other index closes the
                    // dialog without navigating.
                    if (2 == index) {
                        SytActivityManager.startNew(MyIDAuthActivity.class);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }


            });

            return false;
        } else if (LoginManager.getInstance().getMyHouseInfo().getId() == 0) {
            DialogUtil.alert(App.getinst().getString(R.string.house_is_not_certified), App.getinst().getString(R.string.cancel), App.getinst().getString(R.string.go_to_certification), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int index) {
                    if (2 == index) {
                        // As in the identity branch, only index 2 navigates, here to
                        // MyHouseAuthActivity.
                        SytActivityManager.startNew(MyHouseAuthActivity.class);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }


            });
            return false;
        } else {
            return true;
        }
    }

    @Override
    public EventBus getEventBus() {
        // Uses the serial EventBus registered under the name "HomeManager" for this module's
        // events.
        return EventBus.getSerial("HomeManager");
    }

    /**
     * Loads the list from the cache on first use. The TypeToken supplies the full generic type,
     * which erasure would otherwise lose, so Gson can rebuild List<MenuIconModel>.
     */
    public List<MenuIconModel> getMenuIconModelList() {
        if (menuIconModelList == null) {
            menuIconModelList = (List<MenuIconModel>) cache.getValueAsType("menuIconModelList", new TypeToken<List<MenuIconModel>>() {
            }.getType());
            if (menuIconModelList == null) {
                // When the cache has nothing, a new empty list is returned but not stored. The
                // next call tries the cache again, and items added to this returned list are not
                // kept.
                return new ArrayList<>();
            } else {
                return menuIconModelList;
            }
        } else {
            return menuIconModelList;
        }
    }

    /**
     * Updates the field and writes the same list to the "home" cache, so later reads in this or a
     * new process see it.
     */
    public void setMenuIconModelList(List<MenuIconModel> menuIconModelList) {
        this.menuIconModelList = menuIconModelList;
        cache.putObject("menuIconModelList", menuIconModelList);
    }

    /**
     * Fetches the icon list for organizationId=userid and passes the whole data list to the
     * callback.
     */
    public void reqIconList(String userid, final ResultCallback<String, List<IconModel>> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("organizationId", userid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .iconList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<IconModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<IconModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);

    }

    /**
     * Fetches the door list for organizationId=userid; the data list goes to the callback
     * unchanged.
     */
    public void getDoorList(String userid, final ResultCallback<String, List<DoorInfoModel>> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("organizationId", userid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getDoorList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<DoorInfoModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<DoorInfoModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * The page number and size are passed as strings exactly as given, along with organizationId.
     */
    public void getNoticeList(String pageNum, String pageSize, String userid, final ResultCallback<String, List<NoticeInfoModel>> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("pageNum", pageNum);
        body.addParameter("pageSize", pageSize);
        body.addParameter("organizationId", userid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getNoticeList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<NoticeInfoModel>> responseDataBody) {
                        if (callback != null) {
                            // Only the inner list of the paged wrapper is handed on, so paging
                            // details in ResponseListDataBody are not passed to the caller.
                            callback.run(null, responseDataBody.getData().getList());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * Looks up one notice by its id and passes the NoticeInfoModel to the callback.
     */
    public void getNoticeDetail(String noticeId, final ResultCallback<String, NoticeInfoModel> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("id", noticeId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getNoticeDetail(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<NoticeInfoModel>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<NoticeInfoModel> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * Requests a page of activities for the organization; personNum is always sent as "3"
     * regardless of the caller.
     */
    public void getActivityList(String pageNum, String pageSize, String userid, final ResultCallback<String, List<ActivityInfoModel>> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("pageNum", pageNum);
        body.addParameter("pageSize", pageSize);
        body.addParameter("organizationId", userid);
        body.addParameter("personNum", "3");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getActivityList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<ActivityInfoModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<ActivityInfoModel>> responseDataBody) {
                        if (callback != null) {
                            // As with notices, only getList() of the paged data reaches the
                            // callback.
                            callback.run(null, responseDataBody.getData().getList());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * Requests the users who entered the activity with the given id; the list goes to the callback
     * as returned.
     */
    public void getEnterUserList(String activityId, final ResultCallback<String, List<ActivityUserModel>> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("id", activityId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getEnterUserList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<ActivityUserModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<ActivityUserModel>> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * Fetches one activity by id, again sending personNum as the fixed "3" used by
     * getActivityList.
     */
    public void getActivityDetail(String activityId, final ResultCallback<String, ActivityInfoModel> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("id", activityId);
        body.addParameter("personNum", "3");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getActivityDetail(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ActivityInfoModel>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ActivityInfoModel> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);
    }

    /**
     * Sends activityId with num fixed at "1", so each call asks for a single entry.
     */
    public void enterActivity(String activityId, final ResultCallback<String, String> callback) {

        BodyModel body = new BodyModel();
        body.addParameter("activityId", activityId);
        body.addParameter("num", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .enterActivity(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        subscription.add(cDisposable);
    }


    /**
     * Unlike the notice and activity lists, paging arguments here are ints converted with
     * String.valueOf, so pageNum 2 and pageSize 10 are sent as "2" and "10".
     */
    public void getVisitorList(int pageNum, int pageSize, String organizationId, final ResultCallback<String, List<VisitorModel>> callback) {
        BodyModel model = new BodyModel();
        model.addParameter("pageNum", String.valueOf(pageNum));
        model.addParameter("pageSize", String.valueOf(pageSize));
        model.addParameter("organizationId", organizationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class).getVisitorList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<VisitorModel>>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<VisitorModel>> responseDataBody) {
                        if (callback != null) {
                            // Hands the caller just the visitor list from the paged response.
                            callback.run(null, responseDataBody.getData().getList());
                        }
                    }
                });
        subscription.add(cDisposable);
    }


    /**
     * Copies eight fields from param into the body one by one, so param itself must be non-null.
     * The callback receives the QrCodeModel from getVisitQrCode.
     */
    public void getVisitorQRCode(VisitorQrCodeParamModel param, final ResultCallback<String, QrCodeModel> callback) {
        BodyModel model = new BodyModel();
        model.addParameter("organizationId", param.getOrganizationId());
        model.addParameter("roomId", param.getRoomId());
        model.addParameter("visitorName", param.getVisitorName());
        model.addParameter("gender", param.getGender());
        model.addParameter("phone", param.getPhone());
        model.addParameter("visitorReason", param.getVisitorReason());
        model.addParameter("visitorEffectiveTime", param.getVisitorEffectiveTime());
        model.addParameter("visitorLeaveTime", param.getVisitorLeaveTime());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription cDisposable = RetrofitHelper.getInstance().createService(RetrofitService.class).getVisitQrCode(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<QrCodeModel>>() {

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<QrCodeModel> responseDataBody) {
                        if (callback != null) {
                            callback.run(null, responseDataBody.getData());
                        }
                    }
                });
        // Tracked like every other request so it can be cancelled with the rest of the manager's
        // subscriptions.
        subscription.add(cDisposable);

    }
}
