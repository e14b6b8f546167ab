/*
 * Stand-in for the usage-statistics SDK (com.mobclick.android), which no registry serves and which
 * reports to its maker's servers. Here sessions and error reports are recorded in the log, and the
 * update check has no server to ask. Only the members that the app calls.
 */
package com.mobclick.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

	public static void onResume(Context context) {
		String name = context.getClass().getName();
		resumedAt.put(name, SystemClock.elapsedRealtime());
		Log.i(TAG, "session start: " + name);
	}

	public static void onPause(Context context) {
		String name = context.getClass().getName();
		Long start = resumedAt.remove(name);
		long shown = start == null ? 0 : SystemClock.elapsedRealtime() - start;
		Log.i(TAG, "session end: " + name + ", shown " + shown + " ms");
	}

	public static void onError(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof ErrorReporter)) {
			Thread.setDefaultUncaughtExceptionHandler(new ErrorReporter(current));
		}
	}

	/**
	 * Every call logs the same line and never offers an update, unlike the real SDK, which asks
	 * its server for a newer version.
	 */
	public static void update(Context context) {
		Log.i(TAG, "update: no newer version");
	}

	private static class ErrorReporter implements Thread.UncaughtExceptionHandler {
		private final Thread.UncaughtExceptionHandler previous;

		ErrorReporter(Thread.UncaughtExceptionHandler previous) {
			this.previous = previous;
		}

		public void uncaughtException(Thread thread, Throwable error) {
			Log.e(TAG, "error report from " + thread.getName(), error);
			if (previous != null) {
				previous.uncaughtException(thread, error);
			}
		}
	}
}
