/*
 * Shows the prepaid water account for one month: opening balance, closing balance, usage and
 * recharges. initView fills the views, sets timeM to the current month and sends the first
 * request. The reply reaches handler as NET_DATA, and parserData writes the four values. Picking
 * another month through TimeDialog updates timeM and requests again, and the usage and recharge
 * values open detail screens for that month.
 */
package com.example.ezb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水表预付费查询
 */
public class WaterRateActivity extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Message code that routes the balance reply to parserData.
	 */
	private static final int NET_DATA = 0x113;
	private TextView tvTime, tv1, tv2, tv3, tv4;
	private EditText edPay;
	// PrepaidCustomer 水
	// 余额;用水;累计充值
	private TimeDialog YMDialog;
	private String timeM;// 年-月 例如: 2015-11

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the power-rate layout; initView replaces the title text with the water query
		// title.
		setContentView(R.layout.activity_power_rate);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title_text)).setText("水表预付费查询");
		tv1 = (TextView) findViewById(R.id.activity_power_rate_1);
		tv2 = (TextView) findViewById(R.id.activity_power_rate_2);
		tv3 = (TextView) findViewById(R.id.activity_power_rate_3);
		tv4 = (TextView) findViewById(R.id.activity_power_rate_4);
		edPay = (EditText) findViewById(R.id.activity_power_rate_pay);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_power_rate_pay_btn).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		// Unlike the usage screen, this starts at the current month. The zero-based month is
		// incremented and not zero-padded.
		timeM = d.get(Calendar.YEAR) + "-" + (d.get(Calendar.MONTH) + 1);
		tvTime.setText(timeM);
		YMDialog = new TimeDialog(this, R.style.MyDialog, handler);
		requestData();
	}

	/**
	 * 水表预付费查询(积分制) #输入：Ezb|PrepaidCustomerBalancceWater|园区ID|租户ID|年|月
	 * ##返回字段：BeginBalance、PeriodHappen、PeriodRecharge、EndBalance
	 */
	private void requestData() {
		ArrayList<String> list = new ArrayList<String>();
		// Replacing the dash turns year-month into year|month, so the request ends with two
		// separate fields.
		list.add("Ezb|PrepaidCustomerBalancceWater|"
				+ EZBApplication.getUser_2().getParkId() + "|"
				+ EZBApplication.getUser_2().getClientId() + "|"
				+ timeM.replace("-", "|"));
		NetRequestUtil.getNetResult(list, handler, NET_DATA);
		setLoading(true);
	}

	private void parserData(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Only the first object of the Data array is read. An empty array makes
			// getJSONObject(0) throw JSONException, which lands in the clearing branch.
			JSONArray jsonArray = jsonObject.getJSONArray("Data");
			JSONObject jsonObject2 = jsonArray.getJSONObject(0);
			String BeginBalance = jsonObject2.getString("BeginBalance");// 初期余额
			String PeriodHappen = jsonObject2.getString("PeriodHappen");// 本期发生
			String PeriodRecharge = jsonObject2.getString("PeriodRecharge");// 本期充值
			String EndBalance = jsonObject2.getString("EndBalance");// 期末余额
			// The views are not filled in field order: tv2 shows EndBalance and tv3 shows
			// PeriodHappen.
			tv1.setText(BeginBalance);
			tv2.setText(EndBalance);
			tv3.setText(PeriodHappen);
			tv4.setText(PeriodRecharge);
		} catch (JSONException e) {
			e.printStackTrace();
			// Clearing matters because onClick opens the detail screens only when tv3 or tv4 is
			// non-empty.
			tv1.setText("");
			tv2.setText("");
			tv3.setText("");
			tv4.setText("");
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message, including the month choice, clears the loading state first.
			setLoading(false);
			switch (msg.what) {
			case NET_DATA:
				LogUtil.d("msg.obj===" + msg.obj);
				parserData("" + msg.obj);
				break;
			case TimeDialog.TIME_MSG:// 年月选择框返回
				LogUtil.d("msg.obj===" + msg.obj);
				timeM = "" + msg.obj;
				tvTime.setText(timeM);
				requestData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			YMDialog.show();
			break;
		case R.id.activity_power_rate_3:
			String curCost = tv3.getText().toString().trim();
			// An empty usage value, as left by a failed parse, blocks the detail screen. Otherwise
			// the selected month is passed as the time extra.
			if (!"".equals(curCost)) {
				Intent it = new Intent(this, CurrentConsumptionWaterActivity.class);
				it.putExtra("time", timeM);
				startActivity(it);
			}
			break;
		case R.id.activity_power_rate_4:
			String curCharge = tv4.getText().toString().trim();
			if (!"".equals(curCharge)) {
				Intent itCr = new Intent(this,
						CurrentRechargeWaterActivity.class);
				itCr.putExtra("time", timeM);
				startActivity(itCr);
			}
			break;
		case R.id.activity_power_rate_pay_btn:
			hideKeyboard();
			Toast.makeText(this, "开发中", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/**
	 * If nothing has focus, getCurrentFocus returns null and the resulting exception is swallowed,
	 * so the call does nothing.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

}
