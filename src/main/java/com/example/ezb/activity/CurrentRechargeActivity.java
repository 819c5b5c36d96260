/*
 * Lists one month's prepaid recharge records and their sum. onCreate reads the "time" extra, turns
 * it into a first-to-last-day range, and getRechargeList sends the request through NetRequestUtil,
 * tagged NET_LIST, while the base class loading dialog shows. The reply comes back through
 * handler, which hides the dialog and hands the text to parserContentList. That method decodes it
 * with Gson, puts the rows into the ListView adapter, and calls getTotal to write the sum into
 * tvTotal. A null or empty result, or any exception while parsing or summing, ends in a toast.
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

public class CurrentRechargeActivity extends EZBBaseActivity implements View.OnClickListener {

	private TextView tvTime;
	private TextView tvTotal;// 总计
	/**
	 * getTotal adds every row's amount onto this field, which starts at 0.
	 */
	private float total = 0;
	private ListView lv;

	private CurrentRechargeAdapter adapter;
	private List<CurrentRechargeEntity.CurrentRechargeEntity2> mList;
	/**
	 * Passed to NetRequestUtil with the handler, so the reply arrives with this msg.what.
	 */
	private static final int NET_LIST = 0x110;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// This runs before the switch, so the dialog closes whatever message arrives.
			setLoading(false);
			switch (msg.what) {
			case NET_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				// The concatenation always yields a String, even when obj is null.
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
		// The start is the raw text plus "-1", so month 04 gives a start ending in "04-1", and
		// getDefaultDay supplies the end as yyyy-MM-dd.
		getRechargeList(time+"-1",getDefaultDay(time));
	}

	/**
	 * Expects "year-month" text; a missing dash or non-numeric part throws here, before any
	 * request is sent.
	 */
	public String getDefaultDay(String time) {
		String str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar lastDate = Calendar.getInstance();

		// Calendar months are zero-based, hence the minus 1. For month 02 of a leap year this sets
		// Feb 1, then Mar 1, then Feb 29, which is formatted as day 29.
		lastDate.set(Integer.valueOf(time.split("-")[0]), Integer.valueOf(time.split("-")[1]) - 1, 1);// 设为当前月的1号
		lastDate.add(Calendar.MONTH, 1);// 加一个月，变为下月的1号
		lastDate.add(Calendar.DATE, -1);// 减去一天，变为当月最后一天

		str = sdf.format(lastDate.getTime());
		return str;
	}

	/**
	 * Uses today's date with the day set to 1, so the result is the first day of the current
	 * month.
	 */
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

	private void getRechargeList(String start,String end) {
		ArrayList<String> list = new ArrayList<String>();
		// The request is one pipe-delimited string: a fixed prefix, then park id, client id, start
		// and end.
		list.add("Ezb|PrepaidCustomerRecharge|" + EZBApplication.getUser_2().getParkId() + "|"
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
				Toast.makeText(CurrentRechargeActivity.this, "没有你的充值记录", Toast.LENGTH_SHORT).show();
			} else {
				if (res.getData() != null && res.getData().size() >= 1) {
					// Later replies refill the existing list in place, because the adapter keeps
					// the reference it was built with; notifyDataSetChanged then redraws from it.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
						getTotal();
					} else {
						// On the first reply the decoded list itself becomes mList and the adapter
						// is built around it.
						mList = res.getData();
						adapter = new CurrentRechargeAdapter(
								CurrentRechargeActivity.this, mList);
						lv.setAdapter(adapter);
						getTotal();
					}
				} else {
					Toast.makeText(CurrentRechargeActivity.this, "没有你的充值记录", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			// Malformed JSON and a non-numeric amount in getTotal both end up here, because
			// getTotal runs inside this try.
			Toast.makeText(CurrentRechargeActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void getTotal(){
		if(mList!=null){
			int num = mList.size();
			for(int j=0;j<num;j++){
				// Amounts go through Float.valueOf and are summed; rows of 50.5 and 20 add 70.5 to
				// whatever total already held.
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
