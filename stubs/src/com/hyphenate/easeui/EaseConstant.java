/*
 * Stand-in for the Hyphenate EaseUI constants class (the chat UI kit cannot be had here).
 */
package com.hyphenate.easeui;

public class EaseConstant {
	public static final String EXTRA_USER_ID = "userId";
}
