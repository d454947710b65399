/*
 * Applies one scheduling policy to any Rx stream through compose: subscription and unsubscription
 * run on the IO scheduler, and later operators and subscribers run on the Android main thread.
 */
package cn.lorvatix.zhsq.service;

import cn.lorvatix.zhsq.service.entity.ApiException;
import cn.lorvatix.zhsq.service.entity.BaseDataBody;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//返回数据过滤 错误码处理
public class DefaultTransformer<T> implements Observable.Transformer<T, T> {
    /**
     * Lets callers write compose(DefaultTransformer.create()) with T inferred from the stream.
     */
    public static <T> DefaultTransformer<T> create() {
        return new DefaultTransformer<>();
    }
    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<T,T>() {
                    @Override
                    public T call(T resp) {
                        // Runs on the main thread because observeOn comes first; each item must be
                        // a ResponseDataBody, otherwise the ClassCastException goes to onError,
                        // and the item is passed on unchanged.
                        BaseDataBody msg = (ResponseDataBody) resp;
                        if (msg.getCode() != 10000) {
                            // 仅创建异常对象，不抛出
                            ApiException exception = new ApiException(msg.getCode(), msg.getMessage());
                        }
                        return resp;
                    }
                });
    }
}
