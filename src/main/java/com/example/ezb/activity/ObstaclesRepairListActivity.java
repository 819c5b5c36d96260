/*
 * Lists the current user's repair reports page by page in a pull-to-refresh list, opens a report's
 * detail screen on tap and starts the new-report screen from the title bar. Each fetch sends park,
 * client, page number and page size, and handler passes the answer to parserRepairList. xFlag
 * decides whether an answer replaces the list (first load, pull-down, return from the new-report
 * screen) or is appended (load more). Only a replacing answer updates totalPage.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ObstaclesRepairAdapter;
import com.example.ezb.entity.ObstacleRepairEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.pull.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ObstaclesRepairListActivity extends EZBBaseActivity implements View.OnClickListener{
	private static final int REQUEST_CODE = 0xfa;
	private static final int NET_REPAIR_LIST = 0x110;
	private List<ObstacleRepairEntity.ObstacleRepairEntity2> mList;
	private XListView lv;
	private ObstaclesRepairAdapter adapter;
	/**
	 * Prefix for image file names, shared with the row adapter and passed to the detail screen.
	 */
	private String ImageUrl="http://203.0.113.10:8003/Meeting/";
	
	/**
	 * True means the next answer replaces the list; currentPage starts at 1, totalPage is read
	 * from a replacing answer, and currentNum is the page size sent with each request.
	 */
	private boolean xFlag=true;
	private int currentPage=1;
	private int totalPage=1;
	private int currentNum=5;
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_REPAIR_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				// Both pull indicators stop before parsing, so they end even when parsing fails.
				onLoad();
				parserRepairList("" + msg.obj);
				break;
			}
		};
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_obstacles_repair_list);
		initView();
		
		getRepairList();
	}


	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		lv = (XListView) findViewById(R.id.activity_obstacles_repair_list_lv);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(ObstaclesRepairListActivity.this,ObstaclesRepairDetailActivity.class);
				// List positions are one ahead of mList, e.g. row position 1 opens mList.get(0).
				it.putExtra("repair", mList.get(position-1));
				it.putExtra("ImageUrl", ImageUrl);
				startActivity(it);
			}
		});
		
		lv.setPullLoadEnable(true);
		
		mList = new ArrayList<ObstacleRepairEntity.ObstacleRepairEntity2>();
		adapter = new ObstaclesRepairAdapter(this, mList, ImageUrl);
		lv.setAdapter(adapter);
		
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				xFlag=true;
				currentPage = 1;
				getRepairList();
			}
			@Override
			public void onLoadMore() {
				xFlag=false;
				// Asks for the next page only while pages remain; otherwise it tells the user and
				// stops the indicator itself, since no request will answer.
				if(currentPage<totalPage){
					currentPage++;
					getRepairList();
				}else{
					Toast.makeText(ObstaclesRepairListActivity.this, "数据已全部加载", Toast.LENGTH_LONG).show();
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
			Intent it = new Intent(this,ObstaclesRepairActivity.class);
			startActivityForResult(it, REQUEST_CODE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result that carries data reloads from page 1; returning without data leaves the
		// list as it was.
		if(data != null){
			if (requestCode == REQUEST_CODE) {
				xFlag=true;
				currentPage=1;
				getRepairList();
			}
		}
	}

	
	private void getRepairList() {
		ArrayList<String> list = new ArrayList<String>();
		// Same pipe-separated format as the other requests; the page number and size select one
		// slice of the user's reports.
		list.add("API|RepairList|"+EZBApplication.getUser_2().getParkId()+"|"+EZBApplication.getUser_2().getClientId()+"|"+currentPage+"|"+currentNum);

		NetRequestUtil.getNetResult(list, handler, NET_REPAIR_LIST);
		setLoading(true);
	}
	
	private void parserRepairList(String json) {
		try {
			TypeToken<ObstacleRepairEntity> hptt = new TypeToken<ObstacleRepairEntity>() {
			};
			ObstacleRepairEntity res = new Gson().fromJson(json, hptt.getType());
			// An empty answer shows a toast but keeps whatever the list already holds.
			if (res == null) {
				Toast.makeText(this, "没有你的障碍报修", Toast.LENGTH_SHORT).show();
			} else if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(this, "没有你的障碍报修", Toast.LENGTH_SHORT).show();
			} else {
				if(xFlag){
					// The total page count is carried on each row as ZYS and read from the first
					// one; a non-numeric value throws into the catch before the list changes.
					totalPage = Integer.valueOf(res.getData().get(0).getZYS());
					mList.clear();
				}
				mList.addAll(res.getData());
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}
}
