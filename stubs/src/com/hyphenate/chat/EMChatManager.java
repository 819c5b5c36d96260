/*
 * Stand-in for the Hyphenate chat SDK's chat manager (the chat service cannot be had here). The
 * "service" is this JVM's memory: a sent message lands in the conversations of both users, so
 * the other user sees it once signed in.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

	/** Each user's conversations, by the other user. */
	private final Map<String, Map<String, EMConversation>> service = new HashMap<String, Map<String, EMConversation>>();

	/**
	 * Does nothing here. The SDK loads conversations from its local database.
	 */
	public void loadAllConversations() {
	}

	private synchronized Map<String, EMConversation> of(String user) {
		Map<String, EMConversation> m = service.get(user);
		if (m == null) {
			m = new LinkedHashMap<String, EMConversation>();
			service.put(user, m);
		}
		return m;
	}

	private synchronized EMConversation conversation(String user, String other) {
		EMConversation c = of(user).get(other);
		if (c == null) {
			c = new EMConversation(other);
			of(user).put(other, c);
		}
		return c;
	}

	/** The signed-in user's conversation with username, started empty if there is none. */
	public EMConversation getConversation(String username) {
		return conversation(EMClient.getInstance().getCurrentUser(), username);
	}

	/** The signed-in user's conversations, by the other user. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		return new LinkedHashMap<String, EMConversation>(of(EMClient.getInstance().getCurrentUser()));
	}

	/** Delivers the message to both users' conversations; needs a signed-in sender. */
	public void sendMessage(EMMessage message) {
		if (message.getFrom() == null) {
			throw new IllegalStateException("not signed in to chat");
		}
		conversation(message.getFrom(), message.getTo()).add(message);
		conversation(message.getTo(), message.getFrom()).add(message);
	}
}
