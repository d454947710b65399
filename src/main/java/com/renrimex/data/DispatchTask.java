/*
 * Carries one event and its bus so that an executor thread can pass the event to the bus's
 * dispatch step.
 */
package com.renrimex.data;

class DispatchTask implements Runnable {

    final EventBus.Event event;

    final EventBus bus;

    DispatchTask(EventBus bus, EventBus.Event event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        bus.dispatchEvent(event);
    }
}
