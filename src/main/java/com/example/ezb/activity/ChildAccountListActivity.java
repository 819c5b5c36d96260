/*
 * Lists the sub-accounts of the logged-in user's park and client. The list is fetched on create,
 * and fetched again when the add screen returns with an Intent. Replies come through `handler` to
 * `parserChildAccountList`. It builds the adapter on the first non-empty result and afterwards
 * refills the same list.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ChildAccountAdapter;
import com.example.ezb.entity.ChildAccountEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChildAccountListActivity extends EZBBaseActivity implements View.OnClickListener{
	
	private static final int NET_LIST = 272;
	/**
	 * Request code for the add screen. It has the same value as the result code that screen sets.
	 */
	private static final int REQUEST_CODE = 250;
	private ListView lv;
	private ChildAccountAdapter adapter;
	private List<ChildAccountEntity.ChildAccountEntity2> mList;
	private String ImageUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_account_list);
		initView();
		getChildAccountList();
	}
	
	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		lv = (ListView) findViewById(R.id.activity_child_account_list_lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.title_new:
			Intent it = new Intent(this,ChildAccountAddActivity.class);
			startActivityForResult(it, REQUEST_CODE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on `data` rather than `resultCode`. Leaving the add screen with back sets
		// no result, so `data` is null and no reload happens.
		if (data != null) {
			if (requestCode == REQUEST_CODE){
				getChildAccountList();
			}
		}
	}
	
	private void getChildAccountList(){
		ArrayList<String> list = new ArrayList<String>();
		// Queries by park id and client id, separated by pipes.
		list.add("Ezb|PMSystemUserS|"+EZBApplication.getUser_2().getParkId() +"|"+ EZBApplication.getUser_2().getClientId());
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		setLoading(true);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			setLoading(false);
			switch(msg.what){
			case NET_LIST:
				LogUtil.d("msg.obj==="+msg.obj);
				parserChildAccountList(msg.obj+"");
				break;
			}
		}
	};
	
	private void parserChildAccountList(String json){
		try {
			TypeToken<ChildAccountEntity> hptt = new TypeToken<ChildAccountEntity>() {};
			ChildAccountEntity res = new Gson().fromJson(json,hptt.getType());
			if(res == null){
				Toast.makeText(this, "\u6682\u65e0\u4f60\u7684\u5b50\u8d26\u53f7", Toast.LENGTH_SHORT).show();
			}else{
				// An empty Data array shows a toast and leaves the current list as it was.
				if(res.getData() != null && res.getData().size() >= 1){
					ImageUrl = res.getImageUrl();
					// `mList` stays null until the first non-empty reply. After that the adapter
					// keeps this list, so it is cleared and refilled in place.
					if(mList != null){
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
					}else{
						mList = res.getData();
						adapter = new ChildAccountAdapter(this, mList);
						lv.setAdapter(adapter);
					}
				}else{
					Toast.makeText(this, "\u6682\u65e0\u4f60\u7684\u5b50\u8d26\u53f7", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
		}
	}
}
