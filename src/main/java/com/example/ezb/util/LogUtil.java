/*
 * Sends messages to Android's log at info, debug or error level under one fixed tag, but only
 * while the FLAG constant is true.
 */
package com.example.ezb.util;

import android.util.Log;

/**
 * log 打印工具类
 * 
 */
public class LogUtil {
	// log 日志标记
	private static final String TAG = "com.example.ezb";
	// log 开启状态
	private static final boolean FLAG = true;

	public static void i(String s) {
		if (FLAG) {
			Log.i(TAG, s);
		}
	}

	public static void d(String s) {
		if (FLAG) {
			Log.d(TAG, s);
		}
	}

	public static void e(String s) {
		if (FLAG) {
			Log.e(TAG, s);
		}
	}
}
