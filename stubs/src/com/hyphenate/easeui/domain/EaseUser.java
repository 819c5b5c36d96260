/*
 * Stand-in for the Hyphenate EaseUI user (the chat UI kit cannot be had here): a chat account
 * and its nick.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
	private final String username;
	private String nick;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
