/*
 * Turns each network response or failure into one of two subclass callbacks: callback for success,
 * or callbackError with a message for the user. onNext casts each item to ResponseDataBody and
 * routes it by its code. onError sorts the throwable by type, shows a toast for connection and
 * timeout failures, and logs out on an HTTP 401. onStart and onCompleted do nothing, so subclasses
 * only supply the two abstract methods.
 */
package cn.lorvatix.zhsq.service.entity;

import android.util.Log;

import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.activity.BindPhoneActivity;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 网络请求封装
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An ApiException reaches neither callback nor toast; it is only printed and logged.
        if(e instanceof ApiException) {
            // ApiException 不回调
        }else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            callbackError("网络异常，请检查网络");
            ToastUtil.show("网络异常，请检查网络");
        }else if (e instanceof TimeoutException||e instanceof SocketTimeoutException) {
            callbackError("网络异常，请稍后再试");
            ToastUtil.show("网络异常，请稍后再试！");
        }else if (e instanceof HttpException) {
            String error = e.getMessage();
            // A 401 is found by a substring match on the message, so any HttpException whose
            // message contains "401" logs the user out.
            if(error.contains("401")){
                LoginManager.getInstance().logoutRemove("您的账号在其他手机登录");
                callbackError("请重新登录");
            }else{
                callbackError("请求异常");
            }
        }else if(e instanceof JsonSyntaxException){
            callbackError("数据异常");
        }else {
            callbackError("请求失败");
        }
        // Appending "" means a null message is logged as the text "null".
        Log.d("异常：", e.getMessage()+"");
    }

    @Override
    public void onNext(T model) {
        boolean modelFlag = model!=null;
        // A null item gets the data error message and never reaches the cast below.
        if(!modelFlag){
            callbackError("数据异常");
            return;
        }
        // Any item that is not a ResponseDataBody throws ClassCastException here.
        ResponseDataBody responseDataBody = (ResponseDataBody)model;
        boolean statusFlag = responseDataBody.getCode()==0;
        if(modelFlag&statusFlag){
            callback(model);
        }
        else{
            // Codes 3 and 401 log out without calling either callback, so the subclass gets no
            // reply.
            if(responseDataBody.getCode()==3){
                LoginManager.getInstance().logoutRemove("您的账号在其他手机登录");
            }
            else if(responseDataBody.getCode()==401){
                LoginManager.getInstance().logoutRemove("您的账号在其他手机登录");
            }
            else if(responseDataBody.getCode()==6){
                callbackError(responseDataBody.getMessage());
            }
            else if(responseDataBody.getCode()==214){
                // Code 214 is handed over as a success even though it is not 0.
                callback(model);
            }
            else if(responseDataBody.getCode()==104006){
                // Code 104006 opens the bind-phone screen and calls neither callback.
                SytActivityManager.startNew(BindPhoneActivity.class);
            }
            else{
                callbackError(responseDataBody.getMessage());
            }
        }
    }

    protected abstract void callback(T model);

    protected abstract void callbackError(String msg);
}
