/*
 * Shows the current user's repair reports in a list. On creation it sends a request keyed by the
 * user's park and client IDs through NetRequestUtil. The reply arrives on the handler as
 * NET_REPAIR_LIST and is parsed with Gson into an ObstacleRepairEntity. The first non-empty parse
 * builds the adapter around the returned list, and later parses refill that same list. Tapping a
 * row opens the detail screen with that entry and the image URL. The "new" title button opens the
 * report form, and a returned result reloads the list.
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
import com.example.ezb.adapter.ObstaclesRepairAdapter;
import com.example.ezb.entity.ObstacleRepairEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 障碍报修列表
 */
public class ObstaclesRepairListActivity22 extends EZBBaseActivity implements View.OnClickListener {
	
	
	/**
	 * Null until the first non-empty reply. After that the same list object is reused, because the
	 * adapter was built over it.
	 */
	private List<ObstacleRepairEntity.ObstacleRepairEntity2> mList;
	private ObstaclesRepairAdapter adapter;
	/**
	 * Base image URL from the latest non-empty reply, passed to the adapter and to the detail
	 * screen.
	 */
	private String ImageUrl;

	private static final int NET_REPAIR_LIST = 0x110;
	private static final int REQUEST_CODE = 0xFA;
	//网络请求回调
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// The loading indicator is cleared for every message, whatever its code, before
			// dispatch.
			setLoading(false);
			switch (msg.what) {
			case NET_REPAIR_LIST:
				LogUtil.d("msg.obj==="+msg.obj);  		
				// Concatenating with "" yields a String even when the payload is null, so parsing
				// always gets text.
				parserRepairList(msg.obj+"");
				break;
			default:
				break;
			}
			
		};
	};
	private ListView lv;
	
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

	/**
	 * 初始化视图
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		
		lv = (ListView)findViewById(R.id.activity_obstacles_repair_list_lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(ObstaclesRepairListActivity22.this,ObstaclesRepairDetailActivity.class);
				// The position indexes mList directly, which matches the rows because the adapter
				// displays that same list.
				it.putExtra("repair", mList.get(position));
				it.putExtra("ImageUrl", ImageUrl);
				startActivity(it);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		
		// When the form finishes without result data, no reload happens.
		if(data == null){
			return;
		}
		if(requestCode == REQUEST_CODE){
			getRepairList();
		}
	}
	
	/**
	 * 获取报修列表
	 */
	private void getRepairList() {
		ArrayList<String> list = new ArrayList<String>();
		// Builds the pipe-delimited command "Ezb|RepairSys|<parkId>|<clientId>", for example park
		// 3 and client 42 give "Ezb|RepairSys|3|42".
		list.add("Ezb|RepairSys|" + EZBApplication.getUser_2().getParkId() + 
				"|" + EZBApplication.getUser_2().getClientId());
		
		NetRequestUtil.getNetResult(list, handler, NET_REPAIR_LIST);
		setLoading(true);
	}
	
	/**
	 * 解析报修列表
	 */
	private void parserRepairList(String result) {
		try {
			TypeToken<ObstacleRepairEntity> token=new TypeToken<ObstacleRepairEntity>(){};
			ObstacleRepairEntity r=new Gson().fromJson(result, token.getType());
			
			// A null result and empty data show the same toast and leave any earlier list on
			// screen unchanged.
			if(r==null){
				Toast.makeText(this, "没有你的障碍报修", Toast.LENGTH_SHORT).show();
			}else if(r.getData()==null || r.getData().size()<1){
				Toast.makeText(this, "没有你的障碍报修", Toast.LENGTH_SHORT).show();
			}else{
				ImageUrl = r.getImageUrl();
				
				// On a reload the contents are swapped in place and the adapter is notified, so
				// the ListView keeps the same adapter.
				if(mList!=null){
					mList.clear();
					mList.addAll(r.getData());
					
					adapter.notifyDataSetChanged();
				}else{
					mList=r.getData();
					
					adapter = new ObstaclesRepairAdapter(this,mList,ImageUrl);
					
					lv.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			// Any exception here, including malformed JSON, shows the "network busy" toast.
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
}
