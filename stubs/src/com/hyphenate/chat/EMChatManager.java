/*
 * Stand-in for the Hyphenate chat SDK's chat manager (the chat service cannot be had here).
 * Conversations live in memory, so there is nothing to load from disk.
 */
package com.hyphenate.chat;

public class EMChatManager {
	public void loadAllConversations() {
	}
}
