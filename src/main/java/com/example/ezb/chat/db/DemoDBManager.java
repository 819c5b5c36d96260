package com.example.ezb.chat.db;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前聊天用户的本地联系人缓存，切换用户前关闭
 */
public class DemoDBManager {

	private static DemoDBManager dbMgr = new DemoDBManager();
	private final Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();

	public static synchronized DemoDBManager getInstance() {
		return dbMgr;
	}

	public synchronized void closeDB() {
		contacts.clear();
	}
}
