/*
 * Runs a Runnable after an optional delay and then repeatedly, on a pool thread or posted to the
 * main looper, until stop() is called. start submits one control loop to a cached thread pool.
 * Each pass dispatches the wrapped task, may wait on this object's monitor until the wrapper calls
 * notifyAll, then checks the stopped flag and sleeps for the interval. A negative interval means a
 * single run; zero means runs back to back.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RepeatTask {

	public static RepeatTask schedule(int delay, int interval, Runnable r, boolean runOnMainThread, boolean synchronous) {
		RepeatTask task = new RepeatTask(r, runOnMainThread, synchronous);
		task.start(delay, interval);
		return task;
	}

	public static RepeatTask scheduleOnce(int delay, Runnable r, boolean runOnMainThread) {
		RepeatTask task = new RepeatTask(r, runOnMainThread, false);
		task.runAfterDelay(delay);
		return task;
	}

	private ExecutorService executor = Executors.newCachedThreadPool();
	private Handler handler;
	private boolean synchronous = true;
	private boolean onMainThread = false;
	private volatile boolean stopped = true;
	private Runnable task;

	public RepeatTask(final Runnable r, boolean onMainThread, boolean synchronous) {
		this.onMainThread = onMainThread;
		this.synchronous = synchronous;
		this.task = new Runnable() {
			public void run() {
				// Holding the monitor and calling notifyAll in finally wakes a waiting loop even
				// when r throws.
				synchronized (RepeatTask.this) {
					try {
						r.run();
					} finally {
						RepeatTask.this.notifyAll();
					}
				}
			}
		};
		if (onMainThread) {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	public void runAfterDelay(long delay) {
		start(delay, -1);
	}

	public synchronized void start(final long delay, final long interval) {
		stopped = false;
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					if (delay > 0) {
						Thread.sleep(delay);
					}
					for (;;) {
						if (onMainThread) {
							// Posting while holding the monitor means the task cannot call
							// notifyAll before wait() releases the monitor.
							synchronized (RepeatTask.this) {
								handler.post(task);
								if (synchronous) {
									RepeatTask.this.wait();
								}
							}
						} else {
							if (synchronous) {
								task.run();
							} else {
								synchronized (RepeatTask.this) {
									executor.submit(task);
									if (interval == 0) {
										RepeatTask.this.wait();
									}
								}
							}
						}
						if (stopped) {
							return;
						}
						if (interval > 0) {
							Thread.sleep(interval);
							if (stopped) {
								return;
							}
						} else if (interval < 0) {
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Only sets the flag; a run already dispatched still completes, and the loop exits at its next
	 * check.
	 */
	public synchronized void stop() {
		stopped = true;
	}

}
