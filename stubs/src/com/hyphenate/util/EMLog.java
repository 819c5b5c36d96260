/*
 * Stand-in for the Hyphenate chat SDK's logger (the chat service cannot be had here).
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
