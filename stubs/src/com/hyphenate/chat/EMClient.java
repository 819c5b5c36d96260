/*
 * Stand-in for the Hyphenate chat SDK's client (the chat service cannot be had here): signs in
 * locally and keeps the signed-in user and nick in memory; only the members this app calls.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

	private static final EMClient instance = new EMClient();
	private final EMGroupManager groupManager = new EMGroupManager();
	private final EMChatManager chatManager = new EMChatManager();
	private volatile String currentUser;
	private volatile String nick;

	public static EMClient getInstance() {
		return instance;
	}

	/** Signs in on a worker thread, as the SDK does, and answers the callback there. */
	public void login(final String username, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any non-empty password succeeds here, while the Hyphenate SDK checks it with the
				// server.
				if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
					callback.onError(1, "invalid user name or password");
					return;
				}
				currentUser = username;
				nick = username;
				callback.onSuccess();
			}
		}).start();
	}

	public boolean isLoggedInBefore() {
		return currentUser != null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public boolean updateCurrentUserNick(String nickname) {
		if (currentUser == null) {
			return false;
		}
		nick = nickname;
		return true;
	}

	public String getCurrentUserNick() {
		return nick;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}
}
