/*
 * Lists the prepaid consumption records for every day of the month given in the "time" extra and
 * shows their sum. onCreate turns that month into a first-day and last-day pair and sends a
 * PrepaidCustomerConsumptionHead request. The handler passes the reply to parserContentList, which
 * fills the list and calls getTotal. Tapping a row opens CurrentDayConsumptionActivity with that
 * row's date.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.CurrentConsumptionAdapter;
import com.example.ezb.entity.CurrentConsumptionEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能 ：当前消费的用电
 */
public class CurrentConsumptionActivity extends EZBBaseActivity implements View.OnClickListener {
	private static final int NET_LIST = 0x110;
	/**
	 * Running sum that getTotal adds each row's consumption into before writing it to tvTotal.
	 */
	private float total = 0.00f;
	private TextView tvTime;
	private TextView tvTotal;
	private ListView lv;
	private CurrentConsumptionAdapter adapter;
	private List<CurrentConsumptionEntity.CurrentConsumptionEntity2> mList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_consumption);
		initView();
		String time = getIntent().getStringExtra("time");
		// The start date is the month with "-1" appended. For "2020-02", the range is "2020-02-1"
		// to "2020-02-29".
		getConsumptionList(time + "-1", getDefaultDay(time));
	}
	
	/*** 
	 * 功能 ： 获取某年某月的最后一天
	 */
	public String getDefaultDay(String time) {  
        String str = "";  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        Calendar lastDate = Calendar.getInstance();  
        // Worked example for "2020-02": this sets 1 February 2020, adding a month gives 1 March,
        // and subtracting a day gives 29 February, which is formatted as "2020-02-29".
        lastDate.set(Integer.valueOf(time.split("-")[0]), Integer.valueOf(time.split("-")[1]) - 1, 1);// 设为该月1号（Calendar的月份从0开始）  
        lastDate.add(Calendar.MONTH, 1);// 加一个月  
        // Stepping back from the first day of the next month lands on the true last day of any
        // month, including leap years.
        lastDate.add(Calendar.DATE, -1);// 减一天  
  
        str = sdf.format(lastDate.getTime());  
        return str;  
    }  
	
	/*** 
	 * 功能 ： 获取当前月的第一天
	 */
	public String getFirstDay(String time) {  
        String str = "";  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        Calendar lastDate = Calendar.getInstance();  
        lastDate.set(Calendar.DATE, 1);// 设为当前月的1号  
        str = sdf.format(lastDate.getTime());  
        return str;  
    }  
	
	/**
	 * 功能 ：初始化控件
	 */
	private void initView() {
		tvTime = (TextView)findViewById(R.id.title_time);
		tvTotal = (TextView)findViewById(R.id.activity_current_consumption_total);
		lv = (ListView)findViewById(R.id.activity_current_consumption_lv);
		tvTime.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mList directly; rows exist only after a reply has set the
				// adapter, so mList is filled by then.
				Intent it = new Intent(CurrentConsumptionActivity.this,CurrentDayConsumptionActivity.class);
				it.putExtra("time", mList.get(position).getConsumptionDate());
				startActivity(it);
			}
		});
	}
	
	/**
	 * 功能 ：根据区间段查询列表 parkId,customerCode,beginTime,endTime
	 */
	private void getConsumptionList(String startTime, String endTime) {
		ArrayList<String> list = new ArrayList<String>();
		// The pipe-separated fields are the service name, park id, client id, start date and end
		// date.
		list.add("Ezb|PrepaidCustomerConsumptionHead|" + EZBApplication.getUser_2().getParkId() + "|" + EZBApplication.getUser_2().getClientId() + "|" + startTime +"|" + endTime);
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		// The handler turns loading off again for every message it receives, whatever its code.
		setLoading(true);
	}
	
	/***
	 * 功能 ： 获取数据
	 */
	private void parserContentList(String json) {
		try {
			TypeToken<CurrentConsumptionEntity> hptt = new TypeToken<CurrentConsumptionEntity>() {
			};
			CurrentConsumptionEntity res = new Gson().fromJson(json,
					hptt.getType());
			if (res == null) {
				Toast.makeText(this, "没有你的消费记录", Toast.LENGTH_SHORT).show();
			} else {
				if (res.getData() != null && res.getData().size() >= 1) {
					// The first non-empty reply adopts the parsed list and creates the adapter;
					// later replies copy into that same list so the adapter stays bound to it.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
						getTotal();
					} else {
						mList = res.getData();
						adapter = new CurrentConsumptionAdapter(CurrentConsumptionActivity.this, mList);
						lv.setAdapter(adapter);
						getTotal();
					}
				} else {
					// The same toast covers a null parse result and a reply with no data rows.
					Toast.makeText(this, "没有你的消费记录", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 功能 ： 设置总记录
	 */
	private void getTotal() {
		if (mList != null) {
			int num = mList.size();
			for (int i = 0; i < num; i++) {
				// Each consumption value is parsed as a float; a value that cannot be parsed
				// throws into parserContentList's catch and shows the busy toast.
				total += Float.valueOf(mList.get(i).getConsumption());
			}
			tvTotal.setText("总计：" + total);
		}
	}

	/**
	 * 功能 ；响应多个view事件
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	// 返回结果处理
	private Handler handler = new Handler() {
		// Runs on the thread that created the activity, so the list and text views are updated
		// from the message without switching threads.
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_LIST:
				LogUtil.d("msg.obj===" + msg.obj );
				parserContentList(msg.obj + "");
				break;
			default:
				break;
			}
		};
	};
}
