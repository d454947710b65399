/*
 * Pairs an int event type with any payload in public, mutable fields.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

public class HouseEventArg {
    public int eventType;
    public Object data;
    public HouseEventArg(int eventType,Object data){
        this.eventType = eventType;
        this.data = data;
    }
}
