/*
 * Shows one month of per-day readings fetched from the network and lets the user change the month.
 * initView wires the title views and calls initTime, which sets strTime to the current year and
 * month, creates the TimeDialog bound to handler and sends the first request. The reply and the
 * dialog's chosen month both arrive as messages on handler. A reply is parsed by
 * anaElecMeterClientMonthData and drawn by initData, while a new month updates strTime and
 * requests again. strTime is the state that the request, the title text and getMaxDay all read.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.ElecMeterMonthDataEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ElecAutomaticMeterReadingTotal extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Passed with each request and matched in handleMessage to send the reply to parsing.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0x112;
	
	private LinearLayout layoutView;
	private TextView tvTime;
	private TimeDialog timeDialog;
	/**
	 * Kept as "year-month"; both the request builder and getMaxDay split it on "-".
	 */
	private String strTime="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_total);
		initView();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				// Loading is switched off before parsing, whatever the reply holds.
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				// Concatenating with "" turns a null obj into the text "null", which Gson parses
				// to null, so it ends in the no-data toast.
				anaElecMeterClientMonthData("" + msg.obj);
				break;
			// month picked in the time dialog
			case TimeDialog.TIME_MSG:
				LogUtil.d("msg.obj===" + msg.obj);
				// Stored before the request, because getElecMeterClientMonthData reads strTime
				// instead of taking a parameter.
				strTime="" + msg.obj;
				tvTime.setText(strTime);
				getElecMeterClientMonthData();
				break;
			}
		};
	};

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		initTime();
	}
	
	private void initTime() {
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		int year = d.get(Calendar.YEAR);
		// One is added for zero-based months, and the month is not zero-padded, so March gives a
		// month part of "3".
		int month = (d.get(Calendar.MONTH) + 1);
		strTime=year+"-"+month;
		tvTime.setText(strTime);
		// The dialog gets the same handler, which is how its TIME_MSG reaches handleMessage.
		timeDialog = new TimeDialog(this, R.style.MyDialog, handler);
		getElecMeterClientMonthData();
	}

	private void getElecMeterClientMonthData() {
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();
		ArrayList<String> list = new ArrayList<String>();
		// Fields are pipe-separated in the order year, park id, month, client id, with year and
		// month split from strTime.
		list.add("API|AutomaticElectricDailyReport|"+strTime.split("-")[0]+ "|" + parkid + "|" + strTime.split("-")[1]+"|"+ClientID);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}
	
	/**
	 * Only the first entry of getData is drawn and any further entries are ignored. A null entity
	 * or an empty list clears the table and shows the no-data toast. Any exception, from parsing
	 * or from drawing in initData, clears the table and shows a different message.
	 */
	private void anaElecMeterClientMonthData(String str) {
		try {
			TypeToken<ElecMeterMonthDataEntity> mToken = new TypeToken<ElecMeterMonthDataEntity>() {
			};
			ElecMeterMonthDataEntity mEntity = new Gson().fromJson(str,
					mToken.getType());

			if (mEntity == null) {
				layoutView.removeAllViews();
				Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
			} else {
				if (mEntity.getData() != null
						&& mEntity.getData().size() >= 1)
					initData(mEntity.getData().get(0));
				else {
					layoutView.removeAllViews();
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			layoutView.removeAllViews();
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		    LogUtil.d(e.getMessage() + "");
		}
	}
	
	/**
	 * Same month-length calculation as in the detail screen, but it reads the strTime field, so it
	 * follows the most recently chosen month.
	 */
	private int getMaxDay() {
		int year=Integer.valueOf(strTime.split("-")[0]);
		int month=Integer.valueOf(strTime.split("-")[1]);
		Calendar cal = Calendar.getInstance();
        // start from day 1 so the current day cannot roll the date into the next month
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month -1);
        int dateOfMonth = cal.getActualMaximum(Calendar.DATE);
		return dateOfMonth;
	}
	
	private void initItem(String index,String yl,String sjyl) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_elec_automatic_meter_reading, null);
		TextView tv1=(TextView)view.findViewById(R.id.item_elec_automatic_1);
		TextView tv2=(TextView)view.findViewById(R.id.item_elec_automatic_2);
		TextView tv3=(TextView)view.findViewById(R.id.item_elec_automatic_3);

		tv1.setText(index);
		if(yl != null && !"".equals(yl))
			tv2.setText(yl);
		if(sjyl != null && !"".equals(sjyl))
			tv3.setText(sjyl);
		layoutView.addView(view);
	}
	
	/**
	 * Clearing first keeps a month change from appending to the old table. Rows 28 to 31 are added
	 * only up to getMaxDay's result, and the average and total rows always come last.
	 */
	private void initData(ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec) {
		layoutView.removeAllViews();
		if(elec == null) {
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		}
		else {
			int dayNum=getMaxDay();

			initItem("1",elec.getYL1(),elec.getSJYL1());
			initItem("2",elec.getYL2(),elec.getSJYL2());
			initItem("3",elec.getYL3(),elec.getSJYL3());
			initItem("4",elec.getYL4(),elec.getSJYL4());
			initItem("5",elec.getYL5(),elec.getSJYL5());
			initItem("6",elec.getYL6(),elec.getSJYL6());
			initItem("7",elec.getYL7(),elec.getSJYL7());
			initItem("8",elec.getYL8(),elec.getSJYL8());
			initItem("9",elec.getYL9(),elec.getSJYL9());
			initItem("10",elec.getYL10(),elec.getSJYL10());
			initItem("11",elec.getYL11(),elec.getSJYL11());
			initItem("12",elec.getYL12(),elec.getSJYL12());
			initItem("13",elec.getYL13(),elec.getSJYL13());
			initItem("14",elec.getYL14(),elec.getSJYL14());
			initItem("15",elec.getYL15(),elec.getSJYL15());
			initItem("16",elec.getYL16(),elec.getSJYL16());
			initItem("17",elec.getYL17(),elec.getSJYL17());
			initItem("18",elec.getYL18(),elec.getSJYL18());
			initItem("19",elec.getYL19(),elec.getSJYL19());
			initItem("20",elec.getYL20(),elec.getSJYL20());
			initItem("21",elec.getYL21(),elec.getSJYL21());
			initItem("22",elec.getYL22(),elec.getSJYL22());
			initItem("23",elec.getYL23(),elec.getSJYL23());
			initItem("24",elec.getYL24(),elec.getSJYL24());
			initItem("25",elec.getYL25(),elec.getSJYL25());
			initItem("26",elec.getYL26(),elec.getSJYL26());
			initItem("27",elec.getYL27(),elec.getSJYL27());
			if(dayNum >= 28)
				initItem("28",elec.getYL28(),elec.getSJYL28());
			if(dayNum >= 29)
				initItem("29",elec.getYL29(),elec.getSJYL29());
			if(dayNum >= 30)
				initItem("30",elec.getYL30(),elec.getSJYL30());
			if(dayNum >= 31)
				initItem("31",elec.getYL31(),elec.getSJYL31());
			initItem("平均用量",elec.getPJS(),elec.getSJPJS());
			initItem("总用量",elec.getYLZS(),elec.getSJYLZS());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			timeDialog.show();
			break;
		}
	}



}
