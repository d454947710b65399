/*
 * Event subclass that carries a HouseEventArg; getArg casts the inherited arg back to that type.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import com.renrimex.data.EventBus;

public class HouseEvent extends EventBus.Event {

    public HouseEvent(Object source, HouseEventArg arg){
        super(source,arg);
    }

    public HouseEventArg getArg(){
        return (HouseEventArg) arg;
    }
}
