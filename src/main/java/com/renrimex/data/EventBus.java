/*
 * Named, process-wide buses deliver posted events to registered objects by reflection. post queues
 * a DispatchTask on the bus executor, which calls dispatchEvent. dispatchEvent scans each
 * subscriber's declared methods for @Subscribe with one parameter whose type is exactly the
 * event's runtime class, and runs each match through an InvokeTask, either inline or on the main
 * looper. Serial buses share a Counter with those tasks so the worker blocks until every matched
 * handler has run.
 */
package com.renrimex.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import collection.ListenerList;

public class EventBus {

    /**
     * A name keeps the mode it was first created with.
     */
    private static HashMap<String, EventBus> instances = new HashMap<>();
    boolean async;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private ListenerList<Object> subscribers = new ListenerList<Object>();

    /**
     * A cached pool lets an async bus dispatch several events at once, while the single worker of
     * a serial bus dispatches events one after another in post order.
     */
    private EventBus(boolean async) {
        this.async = async;
        if (async) {
            executor = Executors.newCachedThreadPool();
        } else {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * For example, getAsync("a") followed by getSerial("a") returns the same async bus both times.
     */
    private synchronized static EventBus getOrCreate(String name, boolean async) {
        if (!instances.containsKey(name)) {
            instances.put(name, new EventBus(async));
        }
        return instances.get(name);
    }

    public synchronized static EventBus getAsync(String name) {
        return getOrCreate(name, true);
    }

    public synchronized static EventBus getSerial(String name) {
        return getOrCreate(name, false);
    }

    /**
     * Runs on the bus executor, never on the poster's thread. Subscribers are copied under the bus
     * lock, so register and unregister cannot change them while they are walked.
     */
    final void dispatchEvent(Event event) {
        final ArrayList<Object> snapshot = new ArrayList<Object>();
        synchronized (this) {
            for (Object subscriber : subscribers) {
                snapshot.add(subscriber);
            }
        }
        // The total is the snapshot size, so in serial mode every entry, whether null, unmatched
        // or handled, must add to the count before the wait below can end.
        final Counter counter = new Counter(snapshot.size());
        for (Object subscriber : snapshot) {
            if (subscriber == null) {
                if (!async) {
                    synchronized (counter) {
                        counter.increment();
                    }
                }
                continue;
            }
            boolean handled = false;
            for (Method method : subscriber.getClass().getDeclaredMethods()) {
                Subscribe anno = method.getAnnotation(Subscribe.class);
                if (anno != null) {
                    Class[] pts = method.getParameterTypes();
                    // The match needs exact class equality, so a handler taking a superclass of
                    // the posted event is not chosen.
                    if (pts.length == 1 && pts[0] == event.getClass()) {
                        handled = true;
                        UiTask task = new InvokeTask(this, counter, method, subscriber, event);
                        // Because runOnUIThread defaults to true, handlers go to the main looper
                        // unless they opt out, and opted-out handlers run synchronously on this
                        // executor thread.
                        if (anno.runOnUIThread()) {
                            task.onUiThread = true;
                            mainHandler.post(task);
                        } else {
                            task.run();
                        }
                    }
                }
            }
            if (!handled && !async) {
                synchronized (counter) {
                    counter.increment();
                }
            }
        }
        if (!async) {
            // In serial mode, release the queued UI tasks and block until all handlers have run
            try {
                Log.d("EVENT", "wait");
                // Holding the event lock while setting ready means a UI task that finishes last
                // can only notify once this thread is inside wait. A single notify is enough
                // because UI tasks run one at a time on the main looper, so at most one of them
                // waits on counter.
                synchronized (event) {
                    synchronized (counter) {
                        Log.d("EVENT", "counter notify");
                        counter.ready.set(true);
                        counter.notify();
                    }
                    if (!counter.isComplete()) {
                        event.wait();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Duplicates are ignored, so an object gets one snapshot entry however often it registers.
     */
    public synchronized void register(Object o) {
        if (!subscribers.contains(o)) {
            subscribers.add(o);
        }
    }

    /**
     * Null events are dropped, and the call returns once the task is queued, before any handler
     * runs.
     */
    public void post(Event event) {
        if (event == null) {
            return;
        }
        executor.submit(new DispatchTask(this, event));
    }

    public synchronized void unregister(Object o) {
        if (subscribers.contains(o)) {
            subscribers.remove(o);
        }
    }

    /**
     * dispatchEvent sets onUiThread before posting, and InvokeTask reads it to decide whether to
     * wait and notify.
     */
    class UiTask implements Runnable {

        public boolean onUiThread;

        @Override
        public void run() {

        }
    }

    /**
     * Its runtime class selects handlers, and in serial mode the instance is also the monitor the
     * dispatch thread waits on.
     */
    public static class Event {

        public Object sender, arg;

        public Event(Object sender, Object arg) {
            this.sender = sender;
            this.arg = arg;
        }
    }

    /**
     * ready flips to true only after the dispatch thread has created every task for the event.
     */
    class Counter {
        AtomicBoolean ready = new AtomicBoolean(false);
        private int count;
        private int total;

        Counter(int total) {
            this.total = total;
        }

        void increment() {
            count++;
            Log.d("EVENT", "counter add count:" + count);
        }

        boolean isComplete() {
            return total == count;
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Subscribe {

        boolean runOnUIThread() default true;
    }
}
