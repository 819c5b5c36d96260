/*
 * Shows one month's fee breakdown for the user's park and client. onCreate first requests the
 * months that have a finished monthly settlement, then queries fees for the current month. All
 * replies and the date dialog's choice arrive on one handler. A parsed fee reply becomes
 * coEntity2, and init copies it into the text views. When a total is present, init also requests
 * the account balance, and parserRemainMoney subtracts it from that total. The electricity and
 * water rows open detail screens only when the month before the shown month is in ymList.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.CostQueryEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CostQueryActivity extends EZBBaseActivity implements
		View.OnClickListener {
	private TimeDialog timeDialog;
	private TextView tvTime;
	private static final int NET_QUERY = 0x112;
	private static final int NET_YM = 0x113;
	private static final int NET_QUERY_MONEY = 0x114;
	private CostQueryEntity.CostQueryEntity2 coEntity2;
	/**
	 * Settled "year-month" strings, filled by parserYM and checked by ymContains.
	 */
	private List<String> ymList = new ArrayList<String>();
	/**
	 * Holds the selected "year-month". It stays empty until initTimeDialog sets it to the current
	 * month.
	 */
	private String strTime = "";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Several requests can be in flight at once, such as getYM and custQuery from
			// onCreate, so the first reply to arrive clears the shared loading indicator.
			setLoading(false);
			switch (msg.what) {
			case NET_QUERY_MONEY:
				LogUtil.d("msg.obj===" + msg.obj);
				parserRemainMoney(msg.obj + "");
				break;
			case NET_YM:
				LogUtil.d("msg.obj===" + msg.obj);
				parserYM(msg.obj + "");
				break;
			case NET_QUERY:
				LogUtil.d("msg.obj===" + msg.obj);
				parserCostQuery(msg.obj + "");
				break;
			// TIME_MSG is sent by TimeDialog with the chosen "year-month" string, and choosing one
			// runs a new fee query.
			case TimeDialog.TIME_MSG:
				// 时间选择对话框返回的年月
				CostQueryActivity.this.strTime = msg.obj + "";
				custQuery();
				break;
			default:

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_query);
		getYM();
		initView();
		// Must run before custQuery because it sets strTime. With the initial "", split yields a
		// single element and strs[1] would throw ArrayIndexOutOfBoundsException.
		initTimeDialog();
		custQuery();

	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_cost_query_pay).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
	}

	private void init() {
		if (coEntity2 == null) {
			return;
		}
		((TextView) findViewById(R.id.activity_cost_query_money_1))
				.setText(coEntity2.getWorkshopRent());
		((TextView) findViewById(R.id.activity_cost_query_money_2))
				.setText(coEntity2.getDormRent());
		((TextView) findViewById(R.id.activity_cost_query_money_3))
				.setText(coEntity2.getMonageMoney());
		((TextView) findViewById(R.id.activity_cost_query_money_4))
				.setText(coEntity2.getLiftMoney());
		((TextView) findViewById(R.id.activity_cost_query_money_5))
				.setText(coEntity2.getOtherMoney());
		((TextView) findViewById(R.id.activity_cost_query_total_1))
				.setText(coEntity2.getTotalOne());
		((TextView) findViewById(R.id.activity_cost_query_tax_1))
				.setText(coEntity2.getRentTaxMoney());
		((TextView) findViewById(R.id.activity_cost_query_tax_2))
				.setText(coEntity2.getCodlWaterTaxMoney());
		((TextView) findViewById(R.id.activity_cost_query_tax_3))
				.setText(coEntity2.getHotWaterTaxMoney());
		((TextView) findViewById(R.id.activity_cost_query_tax_4))
				.setText(coEntity2.getElecTaxMoney());
		((TextView) findViewById(R.id.activity_cost_query_total_2))
				.setText(coEntity2.getTotalTwo());
		((TextView) findViewById(R.id.activity_cost_query_total_3))
				.setText(coEntity2.getElecMoney());
		((TextView) findViewById(R.id.activity_cost_query_total_3))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.activity_cost_query_total_4))
				.setText(coEntity2.getWaterMoney());
		((TextView) findViewById(R.id.activity_cost_query_total_4))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.activity_cost_query_total_5))
				.setText(coEntity2.getLastMonthMoney());
		((TextView) findViewById(R.id.activity_cost_query_total_6))
				.setText(coEntity2.getOther());
		((TextView) findViewById(R.id.activity_cost_query_total_7))
				.setText(coEntity2.getTotal());
		// An empty total skips the balance request and resets the total and balance labels.
		// Otherwise the total label is filled later, when the balance reply reaches
		// parserRemainMoney.
		if ("".equals(coEntity2.getTotal())) {
			((TextView) findViewById(R.id.activity_cost_query_total))
					.setText("总计");
			((TextView) findViewById(R.id.activity_cost_query_total_8))
					.setText("");
		} else {
			custQueryRemainMoney();
		}
		tvTime.setText(strTime);
	}

	private void initTimeDialog() {
		// The first call only builds the dialog and sets the default month. Later calls, from
		// tapping the title time, show it.
		if (timeDialog != null) {
			timeDialog.show();
		} else {
			// The dialog gets this handler, so a chosen month comes back as TIME_MSG.
			timeDialog = new TimeDialog(this, R.style.MyDialog, handler);
			// 自带的默认时间
			Calendar d = Calendar.getInstance(Locale.CHINA);
			Date myDate = new Date();
			d.setTime(myDate);
			int year = d.get(Calendar.YEAR);
			int month = d.get(Calendar.MONTH);
			// Calendar.MONTH is zero-based: a MONTH value of 2 gives "year-3".
			strTime = year + "-" + (month + 1);
			tvTime.setText(strTime);
		}
	}

	private void custQuery() {
		ArrayList<String> list = new ArrayList<String>();
		// strTime must contain "-" with the year first; the month part is sent as it stands.
		String strs[] = strTime.split("-");
		// For park P, selected year Y and month M, and client C, this produces
		// "Eyb|hiremoney|P|Y|M|C".
		list.add("Eyb|hiremoney|" + EZBApplication.getUser_2().getParkId() + "|"
				+ strs[0] + "|" + strs[1] + "|"
				+ EZBApplication.getUser_2().getClientId());
		NetRequestUtil.getNetResult(list, handler, NET_QUERY);
		this.setLoading(true);
	}

	private void custQueryRemainMoney() {
		ArrayList<String> list = new ArrayList<String>();
		// The balance request carries only park and client, not the selected month.
		list.add("API|FMFinanceSpePayHead|"
				+ EZBApplication.getUser_2().getParkId() + "|"
				+ EZBApplication.getUser_2().getClientId());
		NetRequestUtil.getNetResult(list, handler, NET_QUERY_MONEY);
		this.setLoading(true);
	}

	private void getYM() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("Ezb|FinanceAccountConfirm|"
				+ EZBApplication.getUser_2().getParkId());
		NetRequestUtil.getNetResult(list, handler, NET_YM);
		this.setLoading(true);
	}

	/**
	 * 剩余金额查询
	 */
	private void parserRemainMoney(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("Data");
			// Only the first entry of Data is read. An empty array or a missing "money" field
			// throws and falls to the catch, which shows the raw total and a blank balance.
			JSONObject j = array.getJSONObject(0);
			String money = j.getString("money");
			((TextView) findViewById(R.id.activity_cost_query_total_8))
					.setText(money);
			// The amount due is the total minus the balance. A total of 500 and money of 120 show
			// "总计：380.0"; a balance equal to or above the total shows 0.00. A non-numeric string
			// throws into the catch.
			float yy = Float.valueOf(coEntity2.getTotal())
					- Float.valueOf(money);
			if (yy > 0) {
				((TextView) findViewById(R.id.activity_cost_query_total))
						.setText("总计：" + yy);
			} else {
				((TextView) findViewById(R.id.activity_cost_query_total))
						.setText("总计：0.00");
			}
		} catch (Exception e) {
			((TextView) findViewById(R.id.activity_cost_query_total))
					.setText("总计：" + coEntity2.getTotal());
			((TextView) findViewById(R.id.activity_cost_query_total_8))
					.setText("");
		}
	}

	/**
	 * 解析费用查询结果
	 * 
	 * @param json
	 */
	private void parserCostQuery(String json) {
		try {
			TypeToken<CostQueryEntity> hptt = new TypeToken<CostQueryEntity>() {};
			CostQueryEntity res = new Gson().fromJson(json, hptt.getType());
			// Null or empty replies still assign a fresh empty entity, so coEntity2 is never null
			// afterwards and init runs.
			if (res == null) {
				Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
				coEntity2 = new CostQueryEntity.CostQueryEntity2();
			} else if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
				coEntity2 = new CostQueryEntity.CostQueryEntity2();
			} else {
				coEntity2 = res.getData().get(0);
			}

			LogUtil.d("getCustName===" + coEntity2.getCustName());
			init();
		} catch (Exception e) {
			Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void parserYM(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("Data");
			int num = array.length();
			// Entries are appended without clearing, since parserYM runs once from onCreate. Each
			// is stored as DataYear + "-" + DataMonth.
			for (int i = 0; i < num; i++) {
				JSONObject jj = array.getJSONObject(i);
				ymList.add(jj.getString("DataYear") + "-"
						+ jj.getString("DataMonth"));
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，可查询的月结水电明细获取失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	private boolean ymContains(String str) {
		String strs[] = str.split("-");
		// Expects "year-month". A missing "-" or a non-numeric part throws here; the onClick
		// callers do not catch this.
		int year = Integer.valueOf(strs[0]);
		int month = Integer.valueOf(strs[1]);
		// Looks up the month before the shown one: month 1 becomes month 12 of the previous year,
		// and month 5 becomes month 4. Both are rebuilt from ints, so leading zeros are dropped
		// before the contains check.
		if(month==1){
			month=12;
			year=year-1;
		}else{
			month=month-1;
		}
		return ymList.contains(year + "-" + month);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			initTimeDialog();
			break;
		case R.id.activity_cost_query_total_3:
			// Reads the title text, which initTimeDialog and init keep equal to strTime.
			String time = tvTime.getText().toString().trim();
			if (this.ymContains(time)) {
				Intent it3 = new Intent(this, CostQueryElecDetailActivity.class);
				// Passes the shown month unchanged; the detail screen steps back one month itself,
				// matching the ymContains check.
				it3.putExtra("time", time);
				startActivity(it3);
			} else {
				Toast.makeText(this, "当前年月还未做月结,暂不可查看", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.activity_cost_query_total_4:
			String time4 = tvTime.getText().toString().trim();
			if (this.ymContains(time4)) {
				Intent it3 = new Intent(this, CostQueryWaterDetailActivity.class);
				it3.putExtra("time", time4);
				startActivity(it3);
			} else {
				Toast.makeText(this, "当前年月还未做月结,暂不可查看", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.activity_cost_query_pay:
			Toast.makeText(this, "开发中", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
