/*
 * Stand-in for the Hyphenate chat SDK's message (the chat service cannot be had here): a text
 * message from the signed-in user to another user.
 */
package com.hyphenate.chat;

public class EMMessage {
	private final String from;
	private final String to;
	private final EMTextMessageBody body;
	private final long msgTime = System.currentTimeMillis();

	private EMMessage(String from, String to, String text) {
		this.from = from;
		this.to = to;
		this.body = new EMTextMessageBody(text);
	}

	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public EMTextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
