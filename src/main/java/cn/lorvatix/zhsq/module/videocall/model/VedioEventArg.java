/*
 * Mutable pair of an integer event type and untyped payload data.
 */
package cn.lorvatix.zhsq.module.videocall.model;

public class VedioEventArg {
	public int eventType;
	public Object data;

	public VedioEventArg(int eventType, Object data) {
		this.eventType = eventType;
		this.data = data;
	}
}
