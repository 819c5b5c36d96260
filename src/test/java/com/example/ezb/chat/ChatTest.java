/*
 * Robolectric tests for the chat screen. A sent message shows as "sender：text" and clears the
 * input, and it appears for the other account through the contact list. A blank message is refused
 * with a toast. Without a chat sign-in, the screen toasts and closes itself. ChatActivity is built
 * directly with a userId extra, and list rows are read through the adapter items' toString.
 */
package com.example.ezb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.example.ezb.chat.ui.ChatActivity;
import com.example.ezb.chat.ui.ContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends StandinTestBase {

	private static ChatActivity chat(String userId) {
		// setup runs the activity through create, start and resume, so the screen's checks at
		// start have run when this returns.
		return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", userId)).setup().get();
	}

	private static String row(ListView lv, int i) {
		return lv.getAdapter().getItem(i).toString();
	}

	@Test
	public void sentMessageShowsInChatAndContacts() {
		login("13800000001", "123456");
		ChatActivity a = chat("ring002");
		assertEquals("ring002", text(a, R.id.title_text));
		type(a, R.id.chat_input, "你好，想了解一下贵司的产品");
		click(a, R.id.chat_send);
		ListView lv = (ListView) a.findViewById(R.id.chat_list);
		// The sent line appears in the list right after the click, with no wait for a reply.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("ring001：你好，想了解一下贵司的产品", row(lv, 0));
		assertEquals("", text(a, R.id.chat_input));

		// the other user sees the conversation among the contacts and opens it
		login("13800000002", "123456");
		ContactActivity c = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView contacts = (ListView) c.findViewById(R.id.contact_list);
		assertEquals(1, contacts.getAdapter().getCount());
		assertEquals("ring001", row(contacts, 0));
		contacts.performItemClick(null, 0, 0);
		Intent it = shadowOf(c).getNextStartedActivity();
		ChatActivity reply = Robolectric.buildActivity(ChatActivity.class, it).setup().get();
		assertEquals("ring001：你好，想了解一下贵司的产品", row((ListView) reply.findViewById(R.id.chat_list), 0));
	}

	@Test
	public void emptyMessageIsNotSent() {
		login("13800000001", "123456");
		ChatActivity a = chat("ring002");
		// Input made only of spaces counts as empty.
		type(a, R.id.chat_input, "   ");
		click(a, R.id.chat_send);
		assertEquals("消息不能为空", latestToast());
		assertEquals(0, ((ListView) a.findViewById(R.id.chat_list)).getAdapter().getCount());
	}

	@Test
	public void chatNeedsChatSignIn() {
		// No login here, so the screen refuses at start and finishes.
		ChatActivity a = chat("ring002");
		assertEquals("聊天服务未登录，请重新登录", latestToast());
		assertTrue(a.isFinishing());
	}
}
