/*
 * In-memory contact list built from the chat SDK's conversations. Each partner not seen before is
 * added, with the account name as nickname. Entries are keyed by name, so duplicates are skipped.
 * closeDB empties the list, for example before another user logs in.
 */
package com.example.ezb.chat.db;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前聊天用户的联系人缓存（有会话的用户），切换用户前关闭
 */
public class DemoDBManager {

	private static DemoDBManager dbMgr = new DemoDBManager();
	/**
	 * Insertion-ordered, so contacts keep the order in which they were first seen.
	 */
	private final Map<String, EaseUser> contacts = new LinkedHashMap<String, EaseUser>();

	public static synchronized DemoDBManager getInstance() {
		return dbMgr;
	}

	// 联系人列表：加入新会话的用户
	public synchronized List<EaseUser> getContactList() {
		// Only adds entries; a contact whose conversation is gone stays until closeDB.
		for (String name : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
			if (!contacts.containsKey(name)) {
				EaseUser user = new EaseUser(name);
				user.setNick(name);
				contacts.put(name, user);
			}
		}
		// Returns a copy, so a caller's list does not change when the cache changes later.
		return new ArrayList<EaseUser>(contacts.values());
	}

	public synchronized void closeDB() {
		contacts.clear();
	}
}
