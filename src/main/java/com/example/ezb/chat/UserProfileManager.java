/*
 * Keeps the current chat user's account and nickname, read from the chat SDK on a background
 * thread.
 */
package com.example.ezb.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 当前聊天用户的资料（账号与昵称）
 */
public class UserProfileManager {

	private EaseUser currentUser;

	// 从聊天服务读取当前用户资料
	public void asyncGetCurrentUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Built fully before it is assigned, so currentUser moves from one complete object
				// to another.
				EaseUser user = new EaseUser(EMClient.getInstance().getCurrentUser());
				user.setNick(EMClient.getInstance().getCurrentUserNick());
				currentUser = user;
			}
		}).start();
	}
}
