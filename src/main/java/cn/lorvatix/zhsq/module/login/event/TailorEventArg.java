/*
 * Plain holder pairing an integer event type code with an untyped payload.
 */
package cn.lorvatix.zhsq.module.login.event;

public class TailorEventArg {
    public int eventType;
    public Object data;
    public TailorEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
