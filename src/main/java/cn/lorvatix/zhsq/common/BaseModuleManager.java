/*
 * Gives module managers event posting through a bus each subclass supplies, plus one static
 * subscription set shared by all subclasses.
 */
package cn.lorvatix.zhsq.common;

import com.renrimex.data.EventBus;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseModuleManager {
    protected static CompositeSubscription subscription; //保存订阅

    //清除订阅
    public static void clearSubscription() {
        // Does nothing until some subclass assigns the field.
        if (subscription != null) {
            subscription.clear();
        }
    }

    //发射信号
    protected void postEvent(EventBus.Event event) {
        getEventBus().post(event);
    }

    public abstract EventBus getEventBus();
}
