/*
 * One-to-one text chat with the account given in the user-id extra. It lists the conversation's
 * messages as sender and text, and sends typed text. The screen closes at once if the chat SDK has
 * no logged-in user or no partner was given. After each send, the whole list is rebuilt from the
 * conversation.
 */
package com.example.ezb.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.activity.EZBBaseActivity;
import com.example.ezb.chat.Constant;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面：与 userId 的会话，发送文字消息
 */
public class ChatActivity extends EZBBaseActivity implements View.OnClickListener {

	private String toChatUsername;
	private EditText edInput;
	/**
	 * Backing list of the ArrayAdapter. It is cleared and refilled in place, because the adapter
	 * holds this same list.
	 */
	private List<String> mList = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getIntent().getStringExtra(Constant.EXTRA_USER_ID);
		// Checked before any view is wired up; finish followed by return keeps the rest of setup
		// from running.
		if (!EMClient.getInstance().isLoggedInBefore() || toChatUsername == null) {
			Toast.makeText(this, "聊天服务未登录，请重新登录", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		((TextView) findViewById(R.id.title_text)).setText(toChatUsername);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.chat_send).setOnClickListener(this);
		edInput = (EditText) findViewById(R.id.chat_input);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList);
		((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
		showMessages();
	}

	private void showMessages() {
		// Rebuilds from the conversation's messages each time instead of appending, so the list
		// matches the conversation after a send.
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
		mList.clear();
		for (EMMessage m : conversation.getAllMessages()) {
			mList.add(m.getFrom() + "：" + m.getBody().getMessage());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.chat_send:
			String content = edInput.getText().toString().trim();
			// Input that is only whitespace counts as empty after trim.
			if ("".equals(content)) {
				Toast.makeText(this, "消息不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			EMClient.getInstance().chatManager().sendMessage(
					EMMessage.createTxtSendMessage(content, toChatUsername));
			// The input is cleared right after the send call and before the list is refreshed.
			edInput.setText("");
			showMessages();
			break;
		}
	}
}
