/*
 * Lists chat contacts from DemoDBManager by nickname and opens ChatActivity for the tapped one.
 * The list reloads in onResume, so conversations started elsewhere appear on return. contacts and
 * names are kept in the same order, and the click handler relies on that to map a row to its user.
 */
package com.example.ezb.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.activity.EZBBaseActivity;
import com.example.ezb.chat.Constant;
import com.example.ezb.chat.db.DemoDBManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用联系人：有会话的用户，点击进入单聊
 */
public class ContactActivity extends EZBBaseActivity {

	private List<EaseUser> contacts = new ArrayList<EaseUser>();
	/**
	 * Adapter's list, parallel to contacts: entry i is the nickname of contacts.get(i).
	 */
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView lv = (ListView) findViewById(R.id.contact_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(ContactActivity.this, ChatActivity.class);
				// The row position indexes contacts directly. This works because names was built
				// from contacts in the same order.
				it.putExtra(Constant.EXTRA_USER_ID, contacts.get(position).getUsername());
				startActivity(it);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When not logged in, the previous list stays on screen unchanged.
		if (!EMClient.getInstance().isLoggedInBefore()) {
			Toast.makeText(this, "聊天服务未登录，请重新登录", Toast.LENGTH_SHORT).show();
			return;
		}
		// contacts is replaced by a fresh copy. names is refilled in place, because the adapter
		// holds that list.
		contacts = DemoDBManager.getInstance().getContactList();
		names.clear();
		for (EaseUser u : contacts) {
			names.add(u.getNick());
		}
		adapter.notifyDataSetChanged();
	}
}
