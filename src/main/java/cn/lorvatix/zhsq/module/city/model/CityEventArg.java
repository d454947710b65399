/*
 * Pairs an integer event type with an untyped payload, which a CityEvent carries.
 */
package cn.lorvatix.zhsq.module.city.model;

public class CityEventArg {

    public int eventType;

    public Object data;

    public CityEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
