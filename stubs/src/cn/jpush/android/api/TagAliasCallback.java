/*
 * Stand-in for the JPush push SDK's tag and alias callback (the push service cannot be had here).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
