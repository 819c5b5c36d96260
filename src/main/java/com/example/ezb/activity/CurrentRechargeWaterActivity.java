/*
 * Runs the same month-list flow as CurrentRechargeActivity, with the same layout, adapter, entity
 * and parsing. The request it sends is tagged PrepaidCustomerRechargeWater. onCreate turns the
 * "time" extra into a date range and sends the request. The handler hides the loading dialog and
 * passes the reply to parserContentList, which fills the ListView and has getTotal sum the amounts
 * into tvTotal. Empty results and exceptions become toasts.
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
import com.example.ezb.adapter.CurrentRechargeAdapter;
import com.example.ezb.entity.CurrentRechargeEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CurrentRechargeWaterActivity extends EZBBaseActivity implements View.OnClickListener {

	private TextView tvTime;
	private TextView tvTotal;// 总计
	/**
	 * Running sum; each getTotal call adds to it from its current value.
	 */
	private float total = 0;
	private ListView lv;

	private CurrentRechargeAdapter adapter;
	private List<CurrentRechargeEntity.CurrentRechargeEntity2> mList;
	/**
	 * Message code shared by the request and the handler switch; the value is the same as in
	 * CurrentRechargeActivity, which is harmless because each activity has its own handler.
	 */
	private static final int NET_LIST = 0x110;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				// The reply object is turned into text with + "", so a null obj still reaches the
				// parser as a String.
				parserContentList(msg.obj + "");
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_recharge);
		initView();
		String time = getIntent().getStringExtra("time");//2016-04
		// End date comes from getDefaultDay; for month 04 it formats as day 30.
		getRechargeList(time+"-1",getDefaultDay(time));
	}

	public String getDefaultDay(String time) {
		String str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar lastDate = Calendar.getInstance();

		// The month is reduced by one because Calendar counts January as 0; the day is fixed to 1
		// so adding a month cannot overflow into the following month.
		lastDate.set(Integer.valueOf(time.split("-")[0]), Integer.valueOf(time.split("-")[1]) - 1, 1);// 设为当前月的1号
		lastDate.add(Calendar.MONTH, 1);// 加一个月，变为下月的1号
		// Stepping back one day from the next month's first lands on this month's last day,
		// whether it has 28, 29, 30 or 31 days.
		lastDate.add(Calendar.DATE, -1);// 减去一天，变为当月最后一天

		str = sdf.format(lastDate.getTime());
		return str;
	}

	public String getFirstDay() {
		String str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.DATE, 1);// 设为当前月的1号
		str = sdf.format(lastDate.getTime());
		return str;

	}

	private void initView() {
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTotal = (TextView) findViewById(R.id.activity_current_recharge_total);
		lv = (ListView) findViewById(R.id.activity_current_recharge_lv);

		tvTime.setOnClickListener(this);

		findViewById(R.id.title_back).setOnClickListener(this);
	}

	/**
	 * The request is sent first and the dialog shown after; the handler's setLoading(false) closes
	 * it when the reply comes.
	 */
	private void getRechargeList(String start,String end) {
		ArrayList<String> list = new ArrayList<String>();
		// Same field order as the non-water request: prefix, park id, client id, start, end.
		list.add("Ezb|PrepaidCustomerRechargeWater|" + EZBApplication.getUser_2().getParkId() + "|"
				+ EZBApplication.getUser_2().getClientId() + "|" + start + "|" + end);
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		setLoading(true);
	}

	private void parserContentList(String json) {
		try {
			CurrentRechargeEntity res;
			TypeToken<CurrentRechargeEntity> hptt = new TypeToken<CurrentRechargeEntity>() {
			};
			res = new Gson().fromJson(json, hptt.getType());
			if (res == null) {
				Toast.makeText(CurrentRechargeWaterActivity.this, "没有你的充值记录", Toast.LENGTH_SHORT).show();
			} else {
				// A null data field and an empty list both lead to the no-records toast instead of
				// touching the adapter.
				if (res.getData() != null && res.getData().size() >= 1) {
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						// mList is the list the adapter holds, so clearing and refilling it is
						// enough for the adapter to see the new rows.
						adapter.notifyDataSetChanged();
						getTotal();
					} else {
						mList = res.getData();
						adapter = new CurrentRechargeAdapter(
								CurrentRechargeWaterActivity.this, mList);
						lv.setAdapter(adapter);
						getTotal();
					}
				} else {
					Toast.makeText(CurrentRechargeWaterActivity.this, "没有你的充值记录", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			// Any exception during decoding, adapter update or summing shows the busy toast.
			Toast.makeText(CurrentRechargeWaterActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void getTotal(){
		if(mList!=null){
			int num = mList.size();
			for(int j=0;j<num;j++){
				total = total+Float.valueOf(mList.get(j).getRechargeFloat());
			}
			tvTotal.setText("本期充值总计："+total);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		}
	}

}
