/*
 * Shows one month's prepaid electricity balance for the user's park and client. The month defaults
 * to the current year and month. Picking another month in TimeDialog posts TIME_MSG to the same
 * handler, which stores the month and requests again. Each reply comes back as NET_DATA, and
 * org.json reads the first "Data" element into four text views. The consumption and recharge views
 * open detail screens only once they hold text. The pay button only hides the keyboard and shows
 * an "in development" toast.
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

import org.json.JSONException;
import org.json.JSONObject;

/**电费
 */
public class PowerRateActivity extends EZBBaseActivity implements View.OnClickListener {
	
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private EditText edPay;
	private TextView tvTime;
	/**
	 * Holds the month as "year-month" without zero padding, so March ends in "-3", not "-03".
	 */
	private String timeM;
	/**
	 * Built with this activity's handler, so each selection arrives as a TIME_MSG message.
	 */
	private TimeDialog YMDialog;
	
	private static final int NET_DATA = 0x113;
	
	
	//网络请求回调
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// This also runs for TIME_MSG, where requestData then sets loading back on at once.
			setLoading(false);
			switch (msg.what) {
			// 年月选择对话框返回的时间
			case TimeDialog.TIME_MSG:
				LogUtil.d("msg.obj==="+msg.obj);  		
				// requestData turns each "-" in this text into "|", so the dialog's text must use
				// the same hyphenated form to produce the year and month fields.
				timeM = msg.obj+"";
				tvTime.setText(timeM);
				requestData();
				break;
			case NET_DATA:
				LogUtil.d("msg.obj==="+msg.obj);  		
				parserData(msg.obj+"");
				break;
			default:
				break;
			}
			
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power_rate);

		initView();
	}

	private void initView() {
		tv1 = (TextView)findViewById(R.id.activity_power_rate_1);
		tv2 = (TextView)findViewById(R.id.activity_power_rate_2);
		tv3 = (TextView)findViewById(R.id.activity_power_rate_3);
		tv4 = (TextView)findViewById(R.id.activity_power_rate_4);
		edPay = (EditText)findViewById(R.id.activity_power_rate_pay);
		
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_power_rate_pay_btn).setOnClickListener(this);
		
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		// 获取日历
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		c.setTime(myDate);
		// 取得系统日期:
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		int month = c.get(Calendar.MONTH) + 1;
		timeM = year + "-" + month;
		tvTime.setText(timeM);

		// Created before the first request, so a later selection always has a dialog to come from.
		YMDialog = new TimeDialog(this, R.style.MyDialog, handler);
		
		requestData();
	}

	private void requestData() {
		ArrayList<String> list = new ArrayList<String>();
		// Builds "Ezb|PrepaidCustomerBalancce|<parkId>|<clientId>|<year>|<month>". A timeM of
		// "Y-M" becomes "Y|M", giving six pipe-separated fields.
		list.add("Ezb|PrepaidCustomerBalancce|" + EZBApplication.getUser_2().getParkId() + ""
				+ "|" + EZBApplication.getUser_2().getClientId() + "|" + timeM.replace("-", "|"));

		NetRequestUtil.getNetResult(list, handler, NET_DATA);
		setLoading(true);
	}

	/**
	 * 解析电费数据
	 */
	private void parserData(String result) {
		try {
			  
		        JSONObject jsonObject = new JSONObject(result);
		        // Only the first element is read. A missing "Data" key, an empty array or a
		        // non-JSON reply throws JSONException, which is handled below.
		        JSONObject jsonObject2 = jsonObject.getJSONArray("Data")
		                .getJSONObject(0);
		        
		        String BeginBalance = jsonObject2.getString("BeginBalance");
		        String PeriodHappen = jsonObject2.getString("PeriodHappen");
		        String PeriodRecharge = jsonObject2.getString("PeriodRecharge");
		        String EndBalance = jsonObject2.getString("EndBalance");

		        // The mapping is tv1 begin balance, tv2 end balance, tv3 consumption and tv4
		        // recharge, so the order differs from the order in which the keys are read.
		        tv1.setText(BeginBalance);
		        tv2.setText(EndBalance);
		        tv3.setText(PeriodHappen);
		        tv4.setText(PeriodRecharge);
		    } catch (JSONException e) {
		        e.printStackTrace();
		    	// Blanking matters because onClick treats empty tv3 or tv4 text as "no data" and
		    	// opens no detail screen.
		    	tv1.setText("");
		        tv2.setText("");
		        tv3.setText("");
		        tv4.setText("");
		    }
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			
			break;
		case R.id.title_time:
			YMDialog.show();
			break;
		case R.id.activity_power_rate_3:
			// The text is empty before the first reply and after a failed parse, and then nothing
			// opens.
			String curCost = tv3.getText().toString().trim();
			if(!"".equals(curCost)){
				Intent it = new Intent(this,CurrentConsumptionActivity.class);
				// The detail screen receives the hyphenated "year-month" string, not the pipe
				// form.
				it.putExtra("time", timeM);
				startActivity(it);
			}
			
			break;
		case R.id.activity_power_rate_4:
			String curCharge = tv4.getText().toString().trim();
			if(!"".equals(curCharge)){
				Intent itCr = new Intent(this,CurrentRechargeActivity.class);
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
	 * Any exception is swallowed, including the case where no view has focus and getCurrentFocus
	 * returns null, so the pay handler still shows its toast.
	 */
	private void hideKeyboard(){
		try{
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			//隐藏软键盘
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			
		}
		
	}

}
