/*
 * Moves work onto the Android main thread through one static Handler bound to the main looper,
 * created in the static initializer. runOnMainThread runs immediately when already on the main
 * thread and posts otherwise. The post helpers wrap a callback and its arguments in a Runnable and
 * send it through runOnMainThread, ignoring null callbacks.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import callback.ArgCallback;
import callback.Callback;
import callback.ResultCallback;

public class ThreadUtils {
	private static Handler MAIN_HANDLER;

	static {
		MAIN_HANDLER = new Handler(Looper.getMainLooper());
	}

	public static boolean isMainThread() {
		return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
	}

	public static void runOnMainThread(Runnable r) {
		if (r == null) {
			return;
		}
		if (isMainThread()) {
			r.run();
		} else {
			MAIN_HANDLER.post(r);
		}
	}

	public static void runOnMainThreadDelayed(final Runnable r, int delayMillis) {
		if (r == null) {
			return;
		}
		// Posts even when called from the main thread, so the runnable always runs later.
		MAIN_HANDLER.postDelayed(r, delayMillis);
	}

	public static <T> void postValue(final ArgCallback<T> callback, final T value) {
		if (callback == null) {
			return;
		}
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				callback.run(value);
			}
		});
	}

	public static <T, T1> void postValues(final ResultCallback<T, T1> callback, final T value, final T1 value1) {
		if (callback == null) {
			return;
		}
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				callback.run(value, value1);
			}
		});
	}

	public static void postCallback(final Callback callback) {
		if (callback == null) {
			return;
		}
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				callback.run();
			}
		});
	}

}
