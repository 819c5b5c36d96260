/*
 * Shows the user's complaints a page at a time in a pull-to-refresh list, and opens a tapped one
 * in ComplaintDetailActivity together with the image base URL. xFlag decides how the next response
 * is used: the first load, a refresh or a return from the new-complaint screen resets to page 1
 * and replaces the rows, while load-more appends the next page. Requests go out through
 * NetRequestUtil and come back to the handler, which stops both list spinners before parsing.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ComplaintAdapter;
import com.example.ezb.entity.ComplaintEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.pull.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListActivity extends EZBBaseActivity implements View.OnClickListener {

	private List<ComplaintEntity.ComplaintEntity2> mList;
	private ComplaintAdapter adapter;
	private XListView lv;
	/**
	 * Image base URL shared with the adapter and passed to the detail screen, which appends image
	 * names to it.
	 */
	private String ImageUrl = "http://203.0.113.10:8003/Meeting/";
	private static final int NET_COMPLAINT_LIST = 272;
	private static final int REQUEST_CODE = 250;
	/**
	 * True when the next response replaces the rows, false when it is appended to them.
	 */
	private boolean xFlag = true;
	/**
	 * Pages are 1-based with five rows each; totalPage is updated on each replacing load.
	 */
	private int currentPage = 1, totalPage = 1, currentNum = 5;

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

		lv = (XListView) findViewById(R.id.activity_complaint_list_lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(ComplaintListActivity.this, ComplaintDetailActivity.class);
				// Item positions run one ahead of mList, so the row at position 1 is mList element
				// 0.
				it.putExtra("complaint", mList.get(position - 1));
				it.putExtra("ImageUrl", ImageUrl);
				startActivity(it);
			}
		});
		lv.setPullLoadEnable(true);

		mList = new ArrayList<ComplaintEntity.ComplaintEntity2>();
		adapter = new ComplaintAdapter(this, mList, ImageUrl);
		lv.setAdapter(adapter);

		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				xFlag = true;
				currentPage = 1;
				getComplainList();
			}

			@Override
			public void onLoadMore() {
				xFlag = false;
				// With totalPage 3, load-more fetches pages 2 and 3, and after that only shows the
				// all-loaded toast and stops the spinner.
				if (currentPage < totalPage) {
					currentPage++;
					getComplainList();
				} else {
					Toast.makeText(ComplaintListActivity.this, "数据已全部加载", Toast.LENGTH_LONG).show();
					onLoad();
				}
			}
		});
	}

	private void onLoad() {
		lv.stopRefresh();
		lv.stopLoadMore();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_new:
			Intent it = new Intent(this, ComplaintActivity.class);
			startActivityForResult(it, REQUEST_CODE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries an Intent reloads from page 1; a result with no data changes
		// nothing.
		if (data != null && requestCode == REQUEST_CODE) {
			xFlag = true;
			currentPage = 1;
			getComplainList();
		}
	};

	private void getComplainList() {
		ArrayList<String> list = new ArrayList<String>();
		// Example: park P1 and client C2 on page 2 send API|ComplaintList|P1|C2|2|5.
		list.add("API|ComplaintList|" + EZBApplication.getUser_2().getParkId() + "|" + EZBApplication.getUser_2().getClientId() + "|" + currentPage + "|"
				+ currentNum);
		Log.d("hhhhh", "bbbbbbbbbbb=" + list);
		NetRequestUtil.getNetResult(list, handler, NET_COMPLAINT_LIST);
		setLoading(true);
	}

	private void parserComplainList(String json) {
		try {
			TypeToken<ComplaintEntity> hptt = new TypeToken<ComplaintEntity>() {
			};
			ComplaintEntity res = new Gson().fromJson(json, hptt.getType());
			// A null result and an empty page both show the no-complaints toast and keep the
			// current rows, on later pages as well.
			if (res == null) {
				Toast.makeText(ComplaintListActivity.this, "没有你的投诉", Toast.LENGTH_SHORT).show();
			} else if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(ComplaintListActivity.this, "没有你的投诉", Toast.LENGTH_SHORT).show();
			} else {
				if (xFlag) {
					// The total page count is read only on replacing loads, from the ZYS field of
					// the first row. A non-numeric value lands in the catch below before the shown
					// rows are cleared.
					totalPage = Integer.valueOf(res.getData().get(0).getZYS());
					mList.clear();
				}
				mList.addAll(res.getData());
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Toast.makeText(ComplaintListActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_COMPLAINT_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				onLoad();
				parserComplainList(msg.obj + "");
				break;
			}
		};
	};

}
