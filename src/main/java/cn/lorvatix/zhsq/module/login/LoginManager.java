/*
 * Keeps the signed-in session, per-user preferences and cached home data in one persistent object
 * cache named "account", and runs the account-related HTTP requests that fill it. Most getters
 * load a value from the cache once, keep it in a field and hand back a default when it is absent.
 * Request methods build a JSON body, call the Retrofit service, add the subscription to the shared
 * CompositeSubscription and report through a ResultCallback of success flag and message.
 * Login-type calls store the token first, then fetch the user info, which saves the account and
 * starts a background profile fetch before the caller hears of success. Per-user getters and
 * setters build their keys from getAccount().getId(), so they expect a cached account. Sign-out
 * clears the cached session and returns to LoginActivity, and the static AppHolder.isBadToken flag
 * makes a token-expiry sign-out happen only once until a new token is stored.
 */
package cn.lorvatix.zhsq.module.login;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.activity.LoginActivity;
import cn.lorvatix.zhsq.module.login.model.MQTTInfoModel;
import cn.lorvatix.zhsq.module.login.model.UserInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.service.entity.user.Token;
import cn.lorvatix.zhsq.service.entity.user.WxAccessToken;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.InstanceCache;
import com.renrimex.utils.HashUtils;
import com.renrimex.utils.StringUtils;
import com.mob.pushsdk.MobPush;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;
import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Obtained through getInstance(), which returns the instance held by InstanceCache, so every
 * caller shares the fields below. The fields act as in-memory copies of cache entries: a null
 * field or an empty list means "not loaded yet", and the next getter call reads the cache again.
 */
public class LoginManager extends BaseModuleManager {


    /**
     * Every value in this class is saved under a string key in this cache. Keys built with the
     * account id keep one user's settings apart from another's on the same device.
     */
    private ObjectCache cache = ObjectCache.getInstance("account");
    /**
     * Memo for the "personalData" entry, filled by getPersonalData() and replaced by
     * setPersonalData().
     */
    private UserInfoModel personalData;
    /**
     * Memo for the "userInfoModel" entry. Whether it is null decides isLogin().
     */
    private UserInfoModel userInfoModel;
    /**
     * Per-user switches held as the strings "true"/"false". Each getter supplies its own default
     * when the stored value is blank.
     */
    private String message;
    private String music;
    private String vibrator;
    /**
     * Memo for the "myHouseCount" entry. Unlike the switches above, its key has no account id.
     */
    private String myHouseCount;
    private String keeplive;
    private String keepliveDialog;
    private String bleOpen;
    /**
     * Bound to the main looper. Within this class it is used only to drop pending work when a
     * token-expiry sign-out starts.
     */
    private Handler badTokenHandler = new Handler(Looper.getMainLooper());
    private Dialog badTokenDialog = null;
    /**
     * Memoized notice lists, one per kind. An empty list means the JSON stored under
     * "<id>_activity", "<id>_key" or "<id>_notice" has not been read yet.
     */
    private List<NoticeInfoModel> activityList = new ArrayList<>();
    private List<NoticeInfoModel> keyList = new ArrayList<>();
    private List<NoticeInfoModel> noticeList = new ArrayList<>();
    private MQTTInfoModel mqttInfoModel;
    private MyHouseModel myHouseInfo;
    private MyOrganizationInfoModel myOrganizationInfo;
    private CommunityListModel communityInfoModel;
    private WxAccessToken wxAccessToken;

    /**
     * Also creates the static CompositeSubscription in BaseModuleManager when it is still null,
     * because every request method below adds its subscription to it.
     */
    public static LoginManager getInstance() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return (LoginManager) InstanceCache.getInstance(LoginManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Events for this module go through the serial bus named "account", the same name as the
        // cache.
        return EventBus.getSerial("account");
    }

    /**
     * Returns 0 when no count has been stored yet, so callers can compare or increment it without
     * a null check.
     */
    public Integer getPwdErrNum() {
        Integer errnum = cache.getValueAs("pwdErrNum", Integer.class);
        return errnum == null ? 0 : errnum;
    }

    /**
     * Stores the count as given. Passing null makes the next getPwdErrNum() return 0 again.
     */
    public void setPwdErrNum(Integer pwdNum) {
        cache.putObject("pwdErrNum", pwdNum);
    }

    /**
     * Returns 0 when nothing has been stored. The int literal is widened to long by the
     * conditional expression, then boxed to Long.
     */
    public Long getPwdErrTime() {
        Long errTime = cache.getValueAs("pwdErrTime", Long.class);
        return errTime == null ? 0 : errTime;
    }

    public void setPwdErrTime(Long pwdTime) {
        cache.putObject("pwdErrTime", pwdTime);
    }

    /**
     * 获取本地缓存的 个人资料
     */
    public UserInfoModel getPersonalData() {
        // The cache is read only while the field is null. If the cache entry is also null, each
        // call repeats the lookup.
        if (personalData == null) {
            personalData = cache.getValueAs("personalData", UserInfoModel.class);
        }
        return personalData;
    }

    /**
     * 本地保存个人资料
     */
    public void setPersonalData(UserInfoModel userInfoModel) {
        // Updates the memo and the persistent entry together, so a later getPersonalData() in this
        // process returns this object without reading the cache.
        this.personalData = userInfoModel;
        cache.putObject("personalData", this.personalData);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Login state depends only on the cached account, not on the stored access token.
        return getAccount() != null;
    }

    /**
     * 获取登录用户的信息
     */
    public UserInfoModel getAccount() {
        // Same lazy load as getPersonalData(), under the key "userInfoModel".
        if (userInfoModel == null) {
            userInfoModel = cache.getValueAs("userInfoModel", UserInfoModel.class);
        }
        return userInfoModel;
    }

    /**
     * 本地保存登录用户的信息
     */
    public void setAccount(UserInfoModel user) {
        // Passing null clears both the memo and the stored account, which makes isLogin() false.
        this.userInfoModel = user;
        cache.putObject("userInfoModel", this.userInfoModel);
    }

    /**
     * 本地消息通知
     */
    public String getMessage() {
        // The key is "message" followed by the account id, e.g. id 42 gives "message42". The value
        // is memoized after the first read, and a blank or missing value is reported as "true", so
        // notifications count as enabled by default.
        if (message == null)
            message = cache.getValueAs("message" + getAccount().getId(), String.class);
        return StringUtils.isBlank(message) ? "true" : message;
    }

    /**
     * 本地消息通知
     */
    public void setMessage(String message) {
        this.message = message;
        // Only the exact string "true" restarts push delivery. Any other value, "True" or "false"
        // alike, stops it.
        if (this.message.equals("true")) {
            MobPush.restartPush();
        } else {
            MobPush.stopPush();
        }
        // Persisted under the same per-account key that getMessage() reads, after the push SDK
        // state has been switched.
        cache.putObject("message" + getAccount().getId(), this.message);
    }

    /**
     * 本地消息通知
     */
    public String getMusic() {
        // Blank or missing is read as "true", the same default as getMessage().
        if (music == null)
            music = cache.getValueAs("music" + getAccount().getId(), String.class);
        return StringUtils.isBlank(music) ? "true" : music;
    }

    /**
     * 本地消息通知
     */
    public void setMusic(String music) {
        // Writes only the local flag. Unlike setMessage(), it does not touch the push SDK.
        this.music = music;
        cache.putObject("music" + getAccount().getId(), this.music);
    }

    /**
     * 本地消息通知
     */
    public String getVibrator() {
        // Key "vibrator" plus account id. The default when blank is "true".
        if (vibrator == null)
            vibrator = cache.getValueAs("vibrator" + getAccount().getId(), String.class);
        return StringUtils.isBlank(vibrator) ? "true" : vibrator;
    }

    /**
     * 本地消息通知
     */
    public void setVibrator(String vibrator) {
        this.vibrator = vibrator;
        cache.putObject("vibrator" + getAccount().getId(), this.vibrator);
    }


    /**
     * 保活
     */
    public String getKeeplive() {
        // A failure during the lookup is caught and printed, and the method falls through to the
        // default. That includes a null account making getId() throw. Here the default is "false".
        try {
            if (keeplive == null) keeplive = cache.getValueAs("keeplive" + getAccount().getId(), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A blank or never-loaded value gives "false", so the feature is off until it is set.
        return StringUtils.isBlank(keeplive) ? "false" : keeplive;
    }

    /**
     * 保活
     */
    public void setKeeplive(String keeplive) {
        // Persisted under the per-account key, so each account keeps its own choice.
        this.keeplive = keeplive;
        cache.putObject("keeplive" + getAccount().getId(), this.keeplive);
    }

    /**
     * 保活
     */
    public String getKeepliveDialog() {
        // Key "keepliveDialog" plus account id. The default is "false". Unlike getKeeplive(), a
        // missing account is not caught here.
        if (keepliveDialog == null)
            keepliveDialog = cache.getValueAs("keepliveDialog" + getAccount().getId(), String.class);
        return StringUtils.isBlank(keepliveDialog) ? "false" : keepliveDialog;
    }

    /**
     * 保活
     */
    public void setKeepliveDialog(String keepliveDialog) {
        this.keepliveDialog = keepliveDialog;
        cache.putObject("keepliveDialog" + getAccount().getId(), this.keepliveDialog);
    }

    /**
     * 蓝牙开门
     */
    public String getBleOpen() {
        // Key "bleOpen" plus account id. Blank or missing means "false".
        if (bleOpen == null)
            bleOpen = cache.getValueAs("bleOpen" + getAccount().getId(), String.class);
        return StringUtils.isBlank(bleOpen) ? "false" : bleOpen;
    }

    /**
     * 蓝牙开门
     */
    public void setBleOpen(String bleOpen) {
        this.bleOpen = bleOpen;
        // Persists the argument itself. It is the same reference just assigned to the field.
        cache.putObject("bleOpen" + getAccount().getId(), bleOpen);
    }


    /**
     * 获取本地缓存的活动列表
     */
    public List<NoticeInfoModel> getActivityDataModel() {
        // A non-empty memo is returned as the live list, so changes by the caller affect what
        // later calls see. When it is empty, the JSON stored under "<id>_activity" (e.g.
        // "42_activity") is parsed with Gson into the memo. If nothing is stored, a new empty list
        // is returned and not kept.
        if (activityList.size() > 0) {
            return activityList;
        } else {
            String noticeInfoModel = cache.getValueAs(getAccount().getId() + "_" + "activity", String.class);
            if (StringUtils.isBlank(noticeInfoModel)) return new ArrayList<>();
            Gson gson = new Gson();
            activityList = gson.fromJson(noticeInfoModel, new TypeToken<List<NoticeInfoModel>>() {
            }.getType());
            return activityList;
        }
    }

    /**
     * 本地保存活动(已存在则不添加)
     */
    public void setActivityDataModel(NoticeInfoModel newDeviceModel) {
        // Loads the current list, scans it for an entry with the same id, and appends only when
        // none matched. The whole list is then rewritten as JSON. Example: stored ids [1, 2];
        // adding id 2 changes nothing, adding id 3 saves [1, 2, 3].
        activityList = getActivityDataModel();
        boolean rev = true;
        for (int i = 0; i < activityList.size(); i++) {
            if (newDeviceModel.getId() == activityList.get(i).getId()) {
                rev = false;
            }
        }
        if (rev) {
            activityList.add(newDeviceModel);
            // The full list is re-serialized each time, so the stored JSON always matches the
            // in-memory list after an append.
            cache.putObject(getAccount().getId() + "_" + "activity", ObjectCache.toJson(activityList));
        }
    }

    /**
     * 获取本地缓存的 key 列表
     */
    public List<NoticeInfoModel> getKeyDataModel() {
        // Same load rule as getActivityDataModel(), reading the key "<id>_key".
        if (keyList.size() > 0) {
            return keyList;
        } else {
            String noticeInfoModel = cache.getValueAs(getAccount().getId() + "_" + "key", String.class);
            if (StringUtils.isBlank(noticeInfoModel)) return new ArrayList<>();
            Gson gson = new Gson();
            keyList = gson.fromJson(noticeInfoModel, new TypeToken<List<NoticeInfoModel>>() {
            }.getType());
            return keyList;
        }
    }

    /**
     * 本地保存 key(已存在则不添加)
     */
    public void setKeyDataModel(NoticeInfoModel newDeviceModel) {
        // Same de-duplicate-then-append rule as setActivityDataModel(). Only a new id causes a
        // write to "<id>_key".
        keyList = getKeyDataModel();
        boolean rev = true;
        for (int i = 0; i < keyList.size(); i++) {
            if (newDeviceModel.getId() == keyList.get(i).getId()) {
                rev = false;
            }
        }
        if (rev) {
            keyList.add(newDeviceModel);
            cache.putObject(getAccount().getId() + "_" + "key", ObjectCache.toJson(keyList));
        }
    }

    /**
     * 获取本地缓存的通知列表
     */
    public List<NoticeInfoModel> getNoticeDataModel() {
        // Same load rule as the other lists, reading the key "<id>_notice". A missing entry gives
        // a fresh empty list that is not memoized.
        if (noticeList.size() > 0) {
            return noticeList;
        } else {
            String noticeInfoModel = cache.getValueAs(getAccount().getId() + "_" + "notice", String.class);
            if (StringUtils.isBlank(noticeInfoModel)) return new ArrayList<>();
            Gson gson = new Gson();
            noticeList = gson.fromJson(noticeInfoModel, new TypeToken<List<NoticeInfoModel>>() {
            }.getType());
            return noticeList;
        }
    }

    /**
     * 本地保存通知(已存在则不添加)
     */
    public void setNoticeDataModel(NoticeInfoModel newDeviceModel) {
        // Appends only when no stored entry has the same id, then saves the whole list under
        // "<id>_notice".
        noticeList = getNoticeDataModel();
        boolean rev = true;
        for (int i = 0; i < noticeList.size(); i++) {
            if (newDeviceModel.getId() == noticeList.get(i).getId()) {
                rev = false;
            }
        }
        if (rev) {
            noticeList.add(newDeviceModel);
            cache.putObject(getAccount().getId() + "_" + "notice", ObjectCache.toJson(noticeList));
        }
    }

    /**
     * 区分是否同意协议
     */
    public boolean getAgreed() {
        // Returns true as soon as any Boolean has been stored under "agreed". The stored value
        // itself is not looked at.
        Boolean agreed = cache.getValueAs("agreed", Boolean.class);
        return agreed != null;
    }

    /**
     * 区分是否同意协议
     */
    public void setAgreed(boolean agreed) {
        // Not tied to an account id, so the stored value applies to every user of the device.
        cache.putObject("agreed", agreed);
    }

    /**
     * 获取本地保存的账号
     */
    public String getLoginPhone() {
        // Returns "" rather than null when no phone is stored or it is blank, so login screens can
        // place it straight into a text field.
        if (!StringUtils.isBlank(cache.getValueAs("phone", String.class))) {
            return cache.getValueAs("phone", String.class);
        } else {
            return "";
        }
    }

    /**
     * 本地保存登录手机号
     */
    public void setLoginPhone(String phone) {
        // Called by the login, register, wxLogin and bindPhone flows after they succeed, so it
        // holds the last phone used to sign in.
        cache.putObject("phone", phone);
    }

    /**
     * 区分是否已查看
     */
    public boolean getIssee() {
        // As with getAgreed(), only the presence of a stored Boolean under "isSee" is checked, not
        // whether it is true.
        Boolean agreed = cache.getValueAs("isSee", Boolean.class);
        return agreed != null;
    }

    /**
     * 区分是否已查看
     */
    public void setIsss(boolean agreed) {
        // Writes under "isSee", the same key getIssee() reads.
        cache.putObject("isSee", agreed);
    }

    /**
     * Memoized on first read. The key is not per account, so the value stays until it is replaced
     * by setMQTTInfoModel().
     */
    public MQTTInfoModel getMQTTInfoModel() {
        if (mqttInfoModel == null) {
            mqttInfoModel = cache.getValueAs("mqttInfoModel", MQTTInfoModel.class);
        }
        return mqttInfoModel;
    }

    /**
     * Called with the response of mqttRegister(). Passing null clears the memo and the stored
     * entry.
     */
    public void setMQTTInfoModel(MQTTInfoModel user) {
        this.mqttInfoModel = user;
        cache.putObject("mqttInfoModel", mqttInfoModel);
    }

    /**
     * Blank or missing values become "", so callers get a non-null string even before a count is
     * stored.
     */
    public String getMyHouseCount() {
        if (myHouseCount == null) {
            myHouseCount = cache.getValueAs("myHouseCount", String.class);
        }
        return StringUtils.isBlank(myHouseCount) ? "" : myHouseCount;
    }

    public void setMyHouseCount(String myHouseCount) {
        this.myHouseCount = myHouseCount;
        cache.putObject("myHouseCount", myHouseCount);
    }

    /**
     * Memoized once found. When nothing is cached, a new empty MyHouseModel is returned on each
     * call and kept neither in the field nor in the cache, so changes to it are not saved.
     */
    public MyHouseModel getMyHouseInfo() {
        if (myHouseInfo == null) {
            myHouseInfo = cache.getValueAs("myHouseInfo", MyHouseModel.class);
        }
        return myHouseInfo == null ? new MyHouseModel() : myHouseInfo;
    }

    /**
     * logout(boolean) passes null here to clear the house data.
     */
    public void setMyHouseInfo(MyHouseModel myHouseInfo) {
        this.myHouseInfo = myHouseInfo;
        cache.putObject("myHouseInfo", myHouseInfo);
    }

    /**
     * Same rule as getMyHouseInfo(): never returns null, and the empty fallback is a new, unsaved
     * object each time.
     */
    public MyOrganizationInfoModel getMyOrganizationInfo() {
        if (myOrganizationInfo == null) {
            myOrganizationInfo = cache.getValueAs("myOrganizationInfo", MyOrganizationInfoModel.class);
        }
        return myOrganizationInfo == null ? new MyOrganizationInfoModel() : myOrganizationInfo;
    }

    /**
     * Also cleared with null by logout(boolean).
     */
    public void setMyOrganizationInfo(MyOrganizationInfoModel myOrganizationInfo) {
        this.myOrganizationInfo = myOrganizationInfo;
        cache.putObject("myOrganizationInfo", myOrganizationInfo);
    }

    /**
     * Same never-null, unsaved-fallback rule as the house and organization getters.
     */
    public CommunityListModel getCommunityInfo() {
        if (communityInfoModel == null) {
            communityInfoModel = cache.getValueAs("communityInfoModel", CommunityListModel.class);
        }
        return communityInfoModel == null ? new CommunityListModel() : communityInfoModel;
    }

    public void setCommunityInfo(CommunityListModel communityInfoModel) {
        this.communityInfoModel = communityInfoModel;
        cache.putObject("communityInfoModel", communityInfoModel);
    }

    /**
     * Returns a new empty WxAccessToken when none is cached, so callers must check its fields, not
     * the reference.
     */
    public WxAccessToken getWxAccessToken() {
        if (wxAccessToken == null) {
            wxAccessToken = cache.getValueAs("wxAccessToken", WxAccessToken.class);
        }
        return wxAccessToken == null ? new WxAccessToken() : wxAccessToken;
    }

    /**
     * Filled by wxAccessToken() whenever a non-null response arrives, even if the unionid is
     * empty.
     */
    public void setWxAccessToken(WxAccessToken wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
        cache.putObject("wxAccessToken", wxAccessToken);
    }


    /**
     * 登录
     */
    public void login(String phone, String pwd, final ResultCallback<Boolean, String> callback) {
        // The password is passed through HashUtils.hash before it is put in the body, so the plain
        // text is not placed in the request. The phone is sent as given.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phone", phone);
        bodyModel.addParameter("password", HashUtils.hash(pwd));
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // DefaultTransformer is applied to the call, and ApiSubscriber routes the result to
        // callbackError() or callback() below.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .login(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        // Request failures go to the caller as (false, message). Nothing in the
                        // cache is changed on this path.
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        // The new token is saved before getUserInfo() is issued. The caller's
                        // callback fires only after that second request finishes, so login reports
                        // success only once the account is cached.
                        setAccess_token(data.getData().token);
                        getUserInfo(new ResultCallback<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String errorMessage) {
                                if (success) {
                                    if (callback != null) {
                                        // The phone is remembered only when the profile request
                                        // succeeds and a callback was given.
                                        setLoginPhone(phone);
                                        callback.run(Boolean.TRUE, App.getinst().getString(R.string.login_successful));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.run(Boolean.FALSE, errorMessage);
                                    }
                                }
                            }
                        });
                    }
                });
        // Added to the shared CompositeSubscription, so unsubscribing the composite also cancels
        // this request.
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 退出登录
     */
    public void logout(boolean isLogout) {
        // Does nothing when no account is cached, so repeated calls, such as one from
        // logoutRemove() after a manual sign-out, leave the state as it is.
        if (isLogin()) {
            // Removes the push alias before the account is cleared.
            MobPush.deleteAlias();
            setAccount(null);
            // The token is set to "" rather than null, so getAccess_token() returns an empty
            // string after sign-out.
            setAccess_token("");
            setMyOrganizationInfo(null);
            setMyHouseInfo(null);
            // The per-user settings and lists are cached per account: the next account loads its own.
            message = music = vibrator = keeplive = keepliveDialog = bleOpen = null;
            activityList = new ArrayList<>(); keyList = new ArrayList<>(); noticeList = new ArrayList<>();
            // Opens the login screen with the extra "isLogout" set to the argument, so that screen
            // can tell a token-expiry sign-out (true from logoutRemove()) from other calls.
            SytActivityManager.startNew(LoginActivity.class, "isLogout", isLogout);
            // The other activities are closed 200 ms later on the main thread, after the login
            // screen has been requested. finishAllWithoutLogin is named to keep the login screen
            // open.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    SytActivityManager.finishAllWithoutLogin();
                }
            }, 200);

        }
    }

    /**
     * token 失效时退出登录, 只执行一次
     */
    public void logoutRemove(String msg) {
        // The static AppHolder.isBadToken flag lets only the first call sign the user out. Later
        // calls do nothing until wxLogin() or bindPhone() sets the flag back to false after
        // storing a new token. The msg argument is not used here.
        if (!AppHolder.isBadToken) {
            AppHolder.isBadToken = true;
            // Drops every pending callback and message posted to badTokenHandler before the
            // sign-out runs.
            badTokenHandler.removeCallbacksAndMessages(null);
            System.out.println("---------------- isLogout = true");
            logout(true);
        }
    }

    /**
     * 获取登录用户的个人资料
     */
    public void getPersonalData(final ResultCallback<Boolean, String> callback) {
        // On success the profile goes into the cache through setPersonalData(), and the callback
        // gets (true, ""). A null callback is allowed: the data is still cached.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getPersonalData()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UserInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<UserInfoModel> data) {
                        setPersonalData(data.getData());
                        if (callback != null) {
                            callback.run(Boolean.TRUE, "");
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 获取登录用户的信息
     */
    public void getUserInfo(final ResultCallback<Boolean, String> callback) {
        // On success, and only when a callback was given, the account is saved, a profile fetch is
        // started whose result is only cached, and (true, "") is sent to the caller without
        // waiting for that fetch.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getUserInfo()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UserInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<UserInfoModel> data) {
                        if (callback != null) {
                            setAccount(data.getData());
                            // The empty callback means a failed profile fetch is ignored here. The
                            // login counts as successful once the account itself is stored.
                            getPersonalData(new ResultCallback<Boolean, String>() {
                                @Override
                                public void run(Boolean success, String errorMessage) {

                                }
                            });
                            callback.run(Boolean.TRUE, "");
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 注册接口
     */
    public void register(String mobile, String password, String captcha, final ResultCallback<Boolean, String> callback) {
        // Register sends the phone, the hashed password and the SMS code. The Token in a
        // successful response is not stored, so the user is not signed in by this call.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phone", mobile);
        bodyModel.addParameter("password", HashUtils.hash(password));
        bodyModel.addParameter("smsCode", captcha);
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .register(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        if (callback != null) {
                            // Only the phone is remembered for the login screen, then the
                            // localized success text is returned.
                            setLoginPhone(mobile);
                            callback.run(Boolean.TRUE, App.getinst().getString(R.string.registration_success));
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 获取验证码接口
     */
    public void getCode(String phone, final ResultCallback<Boolean, String> callback) {
        // Requests an SMS code for the phone. On success the server's own message is passed back
        // as the callback text.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phone", phone);
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getCode(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        if (callback != null) {
                            callback.run(Boolean.TRUE, data.getMessage());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 检查手机号是否已经存在
     */
    public void oauthExist(String phone, final ResultCallback<Boolean, String> callback) {
        // The callback flag only says whether the request succeeded. The server's message is
        // passed through unchanged, and callers must read it to learn whether the phone already
        // exists.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phone", phone);
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .oauthExist(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            callback.run(Boolean.TRUE, data.getMessage());
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * MQTT 注册, 以当前用户 id 作为 clientId
     */
    public void mqttRegister(final ResultCallback<Boolean, String> callback) {
        // The current account id is used as the MQTT clientId, so a cached account is needed
        // before this is called.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("clientId", LoginManager.getInstance().getAccount().getId());
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .mqttRegister(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<MQTTInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<MQTTInfoModel> data) {
                        if (callback != null) {
                            // The returned broker info is persisted so that getMQTTInfoModel() can
                            // serve it without another request.
                            setMQTTInfoModel(data.getData());
                            callback.run(Boolean.TRUE, App.getinst().getString(R.string.login_successful));
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }


    /**
     * 微信登陆
     */
    public void wxLogin(String wxId, final ResultCallback<Boolean, String> callback) {
        // Sends only the WeChat identifier. A successful response carries a token in the same
        // shape as the phone login.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("wxId", wxId);
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .wxLogin(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        // Saves the token and clears AppHolder.isBadToken, so a later expired
                        // token can trigger logoutRemove() again. It then loads the user info just
                        // as login() does.
                        setAccess_token(data.getData().token);
                        AppHolder.isBadToken = false;
                        getUserInfo(new ResultCallback<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String errorMessage) {
                                if (success) {
                                    if (callback != null) {
                                        // The phone comes from the account that getUserInfo() has
                                        // just cached, because this flow has no phone parameter.
                                        setLoginPhone(getAccount().getPhone());
                                        callback.run(Boolean.TRUE, App.getinst().getString(R.string.login_successful));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.run(Boolean.FALSE, errorMessage);
                                    }
                                }
                            }
                        });
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 绑定手机号接口
     */
    public void bindPhone(String wxId, String phone, String smsCode, final ResultCallback<Boolean, String> callback) {
        // Links a phone to a WeChat identifier using the SMS code. The returned token signs the
        // user in the same way as wxLogin().
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("wxId", wxId);
        bodyModel.addParameter("phone", phone);
        bodyModel.addParameter("smsCode", smsCode);
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .bindPhone(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        // As in wxLogin(), the token is stored and the expiry guard reset before
                        // the user info is fetched.
                        setAccess_token(data.getData().token);
                        AppHolder.isBadToken = false;
                        getUserInfo(new ResultCallback<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String errorMessage) {
                                if (success) {
                                    if (callback != null) {
                                        setLoginPhone(phone);
                                        callback.run(Boolean.TRUE, App.getinst().getString(R.string.login_successful));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.run(Boolean.FALSE, errorMessage);
                                    }
                                }
                            }
                        });
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 修改密码接口
     */
    public void changePassword(String password, String newPassword, final ResultCallback<Boolean, String> callback) {
        // Both the current and the new password are hashed with HashUtils before sending. On
        // success the callback gets a null message, and no local state changes.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("password", HashUtils.hash(password));
        bodyModel.addParameter("newPassword", HashUtils.hash(newPassword));
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .changePassword(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            callback.run(Boolean.TRUE, null);
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 忘记密码接口
     */
    public void forgetPassword(String phone, String smsCode, String password, final ResultCallback<Boolean, String> callback) {
        // Resets the password with the phone and SMS code. The new password is hashed before
        // sending. On success the callback gets a null message, and nothing is cached.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phone", phone);
        bodyModel.addParameter("smsCode", smsCode);
        bodyModel.addParameter("password", HashUtils.hash(password));
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .forgetPassword(body)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<Token> data) {
                        if (callback != null) {
                            callback.run(Boolean.TRUE, null);
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 注销接口
     */
    public void logout(final ResultCallback<Boolean, String> callback) {
        // Only informs the server. Clearing the local session is done by logout(boolean).
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .logout()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMessage) {
                        if (callback != null) {
                            callback.run(Boolean.FALSE, errorMessage);
                        }
                    }
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            callback.run(Boolean.TRUE, "");
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }


    /**
     * 微信授权code获取access_token
     */
    public void wxAccessToken(String code, final ResultCallback<Boolean, String> callback) {
        // The base address can be replaced through the system property "zhsq.wx.url". The query
        // adds the app credentials, the authorization code from the caller and
        // grant_type=authorization_code.
        String url = System.getProperty("zhsq.wx.url", "https://api.weixin.qq.com/sns/oauth2/access_token") + "?" +
                "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WX_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code";
        // This call uses its own schedulers instead of DefaultTransformer: it subscribes on the IO
        // scheduler and delivers on the Android main thread. The raw WxAccessToken is received,
        // not a ResponseDataBody.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .wxAccessToken(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<WxAccessToken>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error is printed and reported with a fixed
                        // failure message, whatever the cause.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.run(Boolean.FALSE, "获取微信Unionid异常");
                        }
                    }
                    @Override
                    public void onNext(WxAccessToken wxAccessToken) {
                        // A non-null response is cached first. Success then depends only on a
                        // non-empty unionid: an empty unionid still leaves the token cached but
                        // reports failure.
                        if (wxAccessToken != null) {
                            setWxAccessToken(wxAccessToken);
                            if (!TextUtils.isEmpty(wxAccessToken.getUnionid())) {
                                callback.run(Boolean.TRUE, "");
                            } else {
                                callback.run(Boolean.FALSE, "获取微信Unionid失败");
                            }
                        } else {
                            callback.run(Boolean.FALSE, "获取微信AccessToken失败");
                        }
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * Not memoized: each call reads the cache. It returns null if no token was ever stored and ""
     * after logout(boolean).
     */
    public String getAccess_token() {
        return cache.getValueAs("Access_token", String.class);
    }

    /**
     * Written by login(), wxLogin() and bindPhone() before they fetch the user info, and by
     * logout(boolean) with "".
     */
    public void setAccess_token(String access_token) {
        cache.putObject("Access_token", access_token);
    }


}
