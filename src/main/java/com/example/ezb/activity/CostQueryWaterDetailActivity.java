/*
 * Shows the water charge lines for the month before the month given in the "time" extra. onCreate
 * builds the views, then getConsumptionList works out the previous year and month and sends a
 * pipe-separated request through NetRequestUtil with this activity's handler and NET_LIST. The
 * handler clears the loading state and passes the reply text to parserContentList, which parses it
 * with Gson into the list shown by the adapter. getTotal then writes three sums into the header
 * views. The list and adapter are created on the first non-empty reply and refilled in place after
 * that.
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
import com.example.ezb.adapter.CostQueryWaterDetailAdapter;
import com.example.ezb.entity.CostQueryWaterDetailEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：费用查询--水费明细
 */
public class CostQueryWaterDetailActivity extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Tag passed with the request and matched against msg.what in the handler; replies with any
	 * other code are ignored.
	 */
	private static final int NET_LIST = 0x110;
	private TextView tvTotal1;
	private TextView tvTotal2;
	private TextView tvTotal3;
	private ListView lv;
	private CostQueryWaterDetailAdapter adapter;
	/**
	 * Shared with the adapter: later replies clear and refill this same list object so that
	 * notifyDataSetChanged shows the new rows.
	 */
	private List<CostQueryWaterDetailEntity.CostQueryWaterDetailEntity2> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_query_water_detail);
		initView();
		// The value must begin with a year and a month separated by "-", because
		// getConsumptionList splits on that character.
		String startTime = getIntent().getStringExtra("time");
		getConsumptionList(startTime);
	}

	/**
	 * 功能 ：初始化控件
	 */
	private void initView() {
		tvTotal1 = (TextView) findViewById(R.id.activity_cost_query_detail_total_1);
		tvTotal2 = (TextView) findViewById(R.id.activity_cost_query_detail_total_2);
		tvTotal3 = (TextView) findViewById(R.id.activity_cost_query_detail_total_3);
		lv = (ListView) findViewById(R.id.activity_cost_query_detail_lv);
		findViewById(R.id.title_back).setOnClickListener(this);
	}

	/**
	 * 功能 ：查询time的上一个月的水费明细
	 * parkId,customerCode,年,月
	 */
	private void getConsumptionList(String startTime) {
		ArrayList<String> list = new ArrayList<String>();
		String parkid = EZBApplication.getUser_2().getParkId();
		String clientid = EZBApplication.getUser_2().getClientId();
		// A value without a "-" or with non-numeric parts throws here, and nothing in this method
		// catches it.
		String[] arr = startTime.split("-");
		int year = Integer.valueOf(arr[0]);
		int month = Integer.valueOf(arr[1]);
		// Steps back one month, wrapping into the previous year: "2020-01" becomes 2019 and 12,
		// and "2020-05" becomes 2020 and 4.
		if (month == 1) {
			month = 12;
			year--;
		} else {
			month--;
		}
		// The month is joined as a plain int, so April is sent as "4", not "04".
		list.add("Ezb|WaterFinanceCalMeterLine|" + parkid + "|" + clientid + "|"+ year + "|" + month);
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		setLoading(true);
	}

	/***
	 * 功能 ： 获取数据
	 */
	private void parserContentList(String json) {
		try {
			TypeToken<CostQueryWaterDetailEntity> hptt = new TypeToken<CostQueryWaterDetailEntity>() {
			};
			// Malformed JSON throws and falls to the catch below, which shows the busy toast
			// instead of the empty-record toast.
			CostQueryWaterDetailEntity res = new Gson().fromJson(json,
					hptt.getType());
			if (res == null) {
				Toast.makeText(this, "没有你的消费记录", Toast.LENGTH_SHORT).show();
			} else {
				if (res.getData() != null && res.getData().size() >= 1) {
					// On the first reply the parsed list itself becomes mList and is handed to a
					// new adapter; afterwards its contents are copied into the existing list.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
						getTotal();
					} else {
						mList = res.getData();
						adapter = new CostQueryWaterDetailAdapter(this, mList);
						lv.setAdapter(adapter);
						getTotal();
					}
				} else {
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
		// A chargeMoney value that does not parse as a float throws out of this loop into
		// parserContentList's catch, after the list has already been updated.
		if (mList != null) {
			float total1 = 0.00f;// 冷水
			float total2 = 0.00f;// 热水
			float total3 = 0.00f;
			int num = mList.size();
			for (int i = 0; i < num; i++) {
				CostQueryWaterDetailEntity.CostQueryWaterDetailEntity2 cq = mList.get(i);
				float total = Float.valueOf(cq.getChargeMoney());
				// Only "W3" rows are split into cold and hot, and any water type other than "Cold"
				// counts as hot. total3 adds every row. For example, W3/Cold 1.5, W3/Hot 2.0 and
				// another type 3.0 give 1.5, 2.0 and 6.5.
				if ("W3".equals(cq.getChargeTypeCode())) {
					if("Cold".equals(cq.getWaterTypeCode())){
						total1 = total1 + total;
					} else {
						total2 = total2 + total;
					}
				}
				total3 = total3 + total;
			}
			tvTotal1.setText("冷水损  " + total1);
			tvTotal2.setText("热水损  " + total2);
			tvTotal3.setText("合计 " + total3);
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
