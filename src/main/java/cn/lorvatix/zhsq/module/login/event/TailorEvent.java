/*
 * Event whose argument is a TailorEventArg; getEventArg casts the stored arg, so any other type
 * throws ClassCastException.
 */
package cn.lorvatix.zhsq.module.login.event;

import com.renrimex.data.EventBus;

public class TailorEvent extends EventBus.Event {

    public TailorEvent(Object sender, Object arg) {
        super(sender, arg);
    }

    public TailorEventArg getEventArg() {
        return (TailorEventArg) this.arg;
    }
}
