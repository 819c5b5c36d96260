/*
 * Shows the consumption details for the single day passed in the "time" extra, for electricity or,
 * when the "water" extra is true, for water. onCreate sends one request through NetRequestUtil.
 * The handler passes the reply to parserContentList, which fills the list and then calls getTotal
 * to show the sum of every row's amount.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.CurrentDayConsumptionAdapter;
import com.example.ezb.entity.CurrentDayConsumptionEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：当前消费的用电(或用水)-当天的消费详情
 */
public class CurrentDayConsumptionActivity extends EZBBaseActivity implements View.OnClickListener {
	private static final int NET_LIST = 0x110;
	/**
	 * Running sum that getTotal adds each row's amount total into.
	 */
	private float total = 0.00f;
	private TextView tvTime;
	private TextView tvTotal;
	private ListView lv;
	private CurrentDayConsumptionAdapter adapter;
	private List<CurrentDayConsumptionEntity.CurrentDayConsumptionEntity2> mList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_day_consumption);
		initView();
		// The date comes from the tapped row of either monthly list.
		String startTime = getIntent().getStringExtra("time");
		getConsumptionList(startTime);
	}
	
	/**
	 * 功能 ：初始化控件
	 */
	private void initView() {
		tvTime = (TextView)findViewById(R.id.title_time);
		tvTotal = (TextView)findViewById(R.id.activity_current_day_consumption_total);
		lv = (ListView)findViewById(R.id.activity_current_day_consumption_lv);
		tvTime.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
	}
	
	/**
	 * 功能 ：查询某一天的消费明细 parkId,customerCode,date
	 */
	private void getConsumptionList(String startTime) {
		ArrayList<String> list = new ArrayList<String>();
		// The date string is passed through exactly as received in the "time" extra. The request
		// string is pipe-separated: service name, park id, client id, date. The "water" extra
		// asks the water service for the day.
		list.add("Ezb|PrepaidCustomerConsumptionLine" + (getIntent().getBooleanExtra("water", false) ? "Water" : "") + "|" + EZBApplication.getUser_2().getParkId() + "|" + EZBApplication.getUser_2().getClientId() + "|" + startTime );
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		// The loading state set here is cleared by the handler on any reply.
		setLoading(true);
	}
	
	/***
	 * 功能 ： 获取数据
	 */
	private void parserContentList(String json) {
		try {
			TypeToken<CurrentDayConsumptionEntity> hptt = new TypeToken<CurrentDayConsumptionEntity>() {
			};
			CurrentDayConsumptionEntity res = new Gson().fromJson(json,
					hptt.getType());
			// A null result and a reply without data rows both show this toast, and the list is
			// left as it was.
			if (res == null) {
				Toast.makeText(this, "没有你的日消费记录", Toast.LENGTH_SHORT).show();
			} else {
				if (res.getData() != null && res.getData().size() >= 1) {
					// The first reply's list becomes mList and backs a new adapter; later replies
					// are copied into it so the adapter keeps working on the same object.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
						getTotal();
					} else {
						mList = res.getData();
						adapter = new CurrentDayConsumptionAdapter(CurrentDayConsumptionActivity.this, mList);
						lv.setAdapter(adapter);
						getTotal();
					}
				} else {
					Toast.makeText(this, "没有你的日消费记录", Toast.LENGTH_SHORT).show();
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
				// Each amount total is parsed as a float; text that cannot be parsed throws into
				// parserContentList's catch, which shows the busy toast.
				total += Float.valueOf(mList.get(i).getAmountTotal());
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
		// Turns the reply object into text with + "", so a null object is parsed as the string
		// "null".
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
