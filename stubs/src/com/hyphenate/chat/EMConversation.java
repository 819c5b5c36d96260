/*
 * Stand-in for the Hyphenate chat SDK's conversation (the chat service cannot be had here): the
 * messages between the signed-in user and one other user, oldest first.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String conversationId;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String conversationId) {
		this.conversationId = conversationId;
	}

	public String conversationId() {
		return conversationId;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	synchronized void add(EMMessage m) {
		messages.add(m);
	}
}
