/*
 * Stand-in for the JPush push SDK (the push service cannot be had here): gives this install a
 * registration id, keeps the alias and tags it is given, and delivers no pushes. Only the members
 * this app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	private static final String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
	private static String alias;
	private static Set<String> tags = new LinkedHashSet<String>();

	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** The tags joined with commas, as the service keeps them. */
	public static String getStringTags(Set<String> tagSet) {
		return TextUtils.join(",", tagSet);
	}

	/** Keeps the alias and tags and reports success (code 0). */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
			TagAliasCallback callback) {
		alias = newAlias;
		tags = new LinkedHashSet<String>(newTags);
		// Calls back at once with code 0, unlike JPush, which answers later with the service's
		// result.
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
