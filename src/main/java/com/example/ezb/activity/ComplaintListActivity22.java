/*
 * Shows the current user's complaints as a list. The request string is built from the user's park
 * and client ids and sent through NetRequestUtil. The reply comes back as a Message on the
 * handler, which clears the loading state and passes the JSON to parserComplainList. Tapping a row
 * opens ComplaintDetailActivity with that entry and the image URL. The title "new" button opens
 * ComplaintActivity for a result, and a returned Intent triggers a reload. mList and adapter are
 * created on the first non-empty reply and refilled in place after that.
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
import com.example.ezb.adapter.ComplaintAdapter;
import com.example.ezb.entity.ComplaintEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListActivity22 extends EZBBaseActivity implements
		View.OnClickListener {
	private ListView lv;
	private ComplaintAdapter adapter;
	private List<ComplaintEntity.ComplaintEntity2> mList;
	private static final int REQUEST_CODE = 250;
	private static final int NET_COMPLAINT_LIST = 0x110;
	private String ImageUrl;
	/**
	 * Every reply clears the loading indicator first, even one with an unknown message code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_COMPLAINT_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				// Concatenating with "" turns a null obj into the text "null" instead of throwing
				// here.
				parserComplainList(msg.obj + "");
				break;
			default:

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compaint__list);
		initView();
		getComplainList();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		lv = (ListView) findViewById(R.id.activity_complaint_list_lv);
		// 设置listview的点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent(ComplaintListActivity22.this,
						ComplaintDetailActivity.class);
				// arg2 is the row position, which indexes mList, the same list the adapter
				// displays.
				it.putExtra("complaint", mList.get(arg2));
				it.putExtra("ImageUrl", ImageUrl);
				startActivity(it);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_new:
			Intent it = new Intent(this, ComplaintActivity.class);
			startActivityForResult(it, REQUEST_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when ComplaintActivity returned an Intent; resultCode is not checked, and a
		// plain back press with no data leaves the list as it is.
		if (data != null && requestCode == REQUEST_CODE) {
			getComplainList();
		}
	}

	/* 以下是网络请求 */
	/**
	 * 获取投诉列表
	 */
	private void getComplainList() {
		ArrayList<String> list = new ArrayList<String>();
		// For park id P and client id C this produces "Ezb|ComplaintSys|P|C".
		list.add("Ezb|ComplaintSys|" + EZBApplication.getUser_2().getParkId()
				+ "|" + EZBApplication.getUser_2().getClientId());
		NetRequestUtil.getNetResult(list, handler, NET_COMPLAINT_LIST);
		this.setLoading(true);
	}

	/**
	 * 解析用户投诉列表
	 * 
	 * @param json
	 */
	private void parserComplainList(String json) {
		try {
			TypeToken<ComplaintEntity> hptt = new TypeToken<ComplaintEntity>() {};
			ComplaintEntity res = new Gson().fromJson(json, hptt.getType());
			if (res == null) {
				Toast.makeText(this, "没有你的投诉", Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty reply only shows a toast, so the list from the previous load stays on
			// screen.
			if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(this, "没有你的投诉", Toast.LENGTH_SHORT).show();
				return;
			}

			ImageUrl = res.getImageUrl();
			// Later loads refill the existing list object and notify the adapter, so the adapter
			// keeps the same list reference.
			if (mList != null) {
				mList.clear();
				mList.addAll(res.getData());
				adapter.notifyDataSetChanged();
			} else {
				mList = res.getData();
				adapter = new ComplaintAdapter(this, mList,ImageUrl);
				lv.setAdapter(adapter);
			}
		} catch (Exception e) {
			// 出现json解析异常
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
