/*
 * Keeps a single lazily created instance holding the chat user name and a lazily created profile
 * manager. isLoggedIn asks the chat SDK directly.
 */
package com.example.ezb.chat;

import com.hyphenate.chat.EMClient;

/**
 * 聊天帮助类：当前聊天用户与其资料
 */
public class DemoHelper {

	private static DemoHelper instance;
	private String username;
	private UserProfileManager userProManager;

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public synchronized static DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	// 是否已登录聊天服务
	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	public void setCurrentUserName(String username) {
		this.username = username;
	}

	/**
	 * Created on the first call and reused after that.
	 */
	public UserProfileManager getUserProfileManager() {
		if (userProManager == null) {
			userProManager = new UserProfileManager();
		}
		return userProManager;
	}
}
