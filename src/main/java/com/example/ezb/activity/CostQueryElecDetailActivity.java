/*
 * Lists the electricity charge lines for one client for the month before the "year-month" passed
 * in the "time" extra, and sums them. onCreate binds the views, then sends a single request. The
 * handler clears loading and hands the reply to parserContentList, which fills or refills the
 * list. getTotal then adds up the charges by type code into three labels.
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
import com.example.ezb.adapter.CostQueryElecDetailAdapter;
import com.example.ezb.entity.CostQueryElecDetailEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CostQueryElecDetailActivity extends EZBBaseActivity implements
		View.OnClickListener {
	private CostQueryElecDetailAdapter adapter;
	private ListView lv;
	private List<CostQueryElecDetailEntity.CostQueryElecDetailEntity2> mList;
	private static final int NET_LIST = 0x110;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				parserContentList(msg.obj + "");
				break;
			default:

				break;
			}
		}
	};
	private TextView tvTotal1, tvTotal2, tvTotal3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_query_elec_detail);
		initView();
		// The extra must be "year-month". A missing extra makes startTime null, and split then
		// throws NullPointerException.
		String startTime = getIntent().getStringExtra("time");
		getConsumptionList(startTime);
	}

	private void initView() {
		tvTotal1 = (TextView) findViewById(R.id.activity_cost_query_detail_total_1);
		tvTotal2 = (TextView) findViewById(R.id.activity_cost_query_detail_total_2);
		tvTotal3 = (TextView) findViewById(R.id.activity_cost_query_detail_total_3);
		lv = (ListView) findViewById(R.id.activity_cost_query_detail_lv);
		findViewById(R.id.title_back).setOnClickListener(this);
	}

	/* 以下是网络请求 */
	/**
	 * 获取上个月的电费明细列表
	 */
	private void getConsumptionList(String startTime) {
		ArrayList<String> list = new ArrayList<String>();
		String parkid = EZBApplication.getUser_2().getParkId();
		String clientid = EZBApplication.getUser_2().getClientId();
		String strs[] = startTime.split("-");
		int year=Integer.valueOf(strs[0]);
		int month=Integer.valueOf(strs[1]);
		// Steps back one month with year rollover, as CostQueryActivity.ymContains does, so the
		// month fetched here is the month checked there. Month 1 becomes 12 of the previous year,
		// and month 7 becomes 6.
		if(month==1){
			month=12;
			year=year-1;
		}else{
			month=month-1;
		}
		// For park P, client C and previous month Y-M this produces
		// "Ezb|ElecFinanceCalMeterLine|P|C|Y|M".
		list.add("Ezb|ElecFinanceCalMeterLine|" + parkid + "|" + clientid + "|"
				+ year + "|" + month);
		NetRequestUtil.getNetResult(list, handler, NET_LIST);
		this.setLoading(true);
	}

	/**
	 * 解析电费明细列表
	 * 
	 * @param json
	 */
	private void parserContentList(String json) {
		try {
			TypeToken<CostQueryElecDetailEntity> hptt = new TypeToken<CostQueryElecDetailEntity>() {};
			CostQueryElecDetailEntity res = new Gson().fromJson(json,
					hptt.getType());
			if (res == null) {
				Toast.makeText(this, "没有你的消费记录", Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty reply shows only a toast, leaving any earlier list and totals in place.
			if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(this, "没有你的消费记录", Toast.LENGTH_SHORT).show();
				return;
			}
			// Later loads refill the same list object so the adapter keeps its reference. Totals
			// are recomputed after the list is updated in both branches.
			if (mList != null) {
				mList.clear();
				mList.addAll(res.getData());
				adapter.notifyDataSetChanged();
				getTotal();
			} else {
				mList = res.getData();
				adapter = new CostQueryElecDetailAdapter(this, mList);
				lv.setAdapter(adapter);
				getTotal();
			}
		} catch (Exception e) {
			// 出现json解析异常
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	private void getTotal() {
		if (mList == null) {
			return;
		}
		CostQueryElecDetailEntity.CostQueryElecDetailEntity2 cq;
		float total3 = 0, total1 = 0, total2 = 0, total;
		int num = mList.size();
		for (int i = 0; i < num; i++) {
			cq = mList.get(i);
			// ChargeMoney must parse as a float. A null or non-numeric value throws into
			// parserContentList's catch after the list has already been shown, so the busy toast
			// appears and the labels keep their old text.
			total = Float.valueOf(cq.getChargeMoney());
			// E3 amounts add to the power-loss label and E4 amounts to the basic-fee label, while
			// every line, whatever its code, adds to the overall total. Lines of E3 10, E4 20 and
			// another code 5 give 10.0, 20.0 and 35.0.
			if ("E3".equals(cq.getChargeTypeCode())) {
				total1 += total;
			} else if ("E4".equals(cq.getChargeTypeCode())) {
				total2 += total;
			}
			total3 += total;
		}
		tvTotal1.setText("电损 " + total1);
		tvTotal2.setText("基本电费 " + total2);
		tvTotal3.setText("合计 " + total3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

}
