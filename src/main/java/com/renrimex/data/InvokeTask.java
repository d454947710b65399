/*
 * Runs one subscriber method for one event and, on a serial bus, reports its completion through
 * the shared Counter.
 */
package com.renrimex.data;

import android.util.Log;

import java.lang.reflect.Method;

class InvokeTask extends EventBus.UiTask {

    final EventBus.Counter counter;
    final Object target;
    final EventBus.Event event;
    final EventBus bus;
    final Method method;

    InvokeTask(EventBus bus, EventBus.Counter counter, Method method, Object target, EventBus.Event event) {
        bus.super();
        this.bus = bus;
        this.counter = counter;
        this.method = method;
        this.target = target;
        this.event = event;
    }

    @Override
    public void run() {
        // A UI task on a serial bus must not start until the dispatch thread has queued every task
        // and set ready, so it waits on counter until that notify arrives.
        if (!bus.async && onUiThread) {
            synchronized (counter) {
                try {
                    if (!counter.ready.get()) {
                        Log.d("EVENT", "counter wait");
                        counter.wait();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        method.setAccessible(true);
        try {
            // Exceptions, including those the handler throws that reflection wraps, are printed
            // and swallowed, so the task still counts itself below.
            method.invoke(target, event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!bus.async) {
            counter.increment();
            // Only UI tasks notify, because inline tasks run on the dispatch thread itself, which
            // checks isComplete before it waits.
            if (onUiThread) {
                synchronized (counter) {
                    if (counter.isComplete()) {
                        Log.d("EVENT", "notify");
                        synchronized (event) {
                            event.notify();
                        }
                    }
                }
            }
        }
    }
}
