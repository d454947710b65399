/*
 * Event whose argument is a VedioEventArg, which getArg casts back from the base arg field.
 */
package cn.lorvatix.zhsq.module.videocall.model;

import com.renrimex.data.EventBus;

public class VedioEvent extends EventBus.Event {
	public VedioEvent(Object source, VedioEventArg arg) {
		super(source, arg);
	}

	public VedioEventArg getArg() {
		return (VedioEventArg) arg;
	}
}
