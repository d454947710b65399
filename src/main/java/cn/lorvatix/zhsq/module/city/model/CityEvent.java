/*
 * Carries a CityEventArg on the event bus, and getArg casts the stored argument back to that type.
 */
package cn.lorvatix.zhsq.module.city.model;

import com.renrimex.data.EventBus;

public class CityEvent extends EventBus.Event {
    public CityEvent(Object sender, CityEventArg arg) {
        super(sender, arg);
    }

    public CityEventArg getArg(){
        return (CityEventArg) arg;
    }
}
