/*
 * Stand-in for the Hyphenate chat SDK's group manager (the chat service cannot be had here).
 * This stand-in keeps no groups, so loading them finds none.
 */
package com.hyphenate.chat;

public class EMGroupManager {
	/**
	 * Does nothing here, unlike the SDK, which loads groups from its local database.
	 */
	public void loadAllGroups() {
	}
}
