/*
 * Lists the meters of the logged-in user's client for one selected month and opens a day-by-day
 * screen for a tapped meter. On creation the current year and month become strTime, which is shown
 * in the title and sent as a request. The reply arrives at the shared handler, is parsed with Gson
 * and drawn as one row per entry. Tapping the title time opens a TimeDialog, which posts the
 * picked month to the same handler; the handler stores it and sends the request again.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ElecAutomaticMeterReadingDetail extends EZBBaseActivity implements
		OnClickListener {

	/**
	 * Message code that tags the report reply, so handleMessage can tell it apart from
	 * TimeDialog.TIME_MSG.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0X112;
	private LinearLayout layoutView;
	private TextView tvTime;
	/**
	 * Selected month as year-month, with the month not zero-padded. Every request and the detail
	 * screen split it on the hyphen, so it must keep that shape.
	 */
	private String strTime = "";
	private TimeDialog timeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_detail);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		initTime();
	}

	private void initTime() {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		calendar.setTime(myDate);
		int year = calendar.get(Calendar.YEAR);// 获取年份
		int month = calendar.get(Calendar.MONTH) + 1;// 获取月份
		strTime = year + "-" + month;
		tvTime.setText(strTime);
		// The dialog receives the handler, so a picked month arrives as a TIME_MSG message rather
		// than through a callback here.
		timeDialog = new TimeDialog(this, R.style.MyDialog, handler);
		getElecMeterClientMonthData();
	}

	private void getElecMeterClientMonthData() {
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();
		ArrayList<String> list = new ArrayList<String>();
		// Builds one pipe-separated command: report name, year, park id, month, an empty field,
		// then client id. For strTime of the form Y-M, split()[0] gives Y and split()[1] gives M.
		// Loading stays on until the NET_AUTOMATIC_QUERY reply turns it off.
		list.add("API|AutomaticElectricDailyDetailReport|"
				+ strTime.split("-")[0] + "|" + parkid + "|"
				+ strTime.split("-")[1] + "||" + ClientID);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	/**
	 * Three outcomes clear the rows already shown before the toast: a null entity, a null or empty
	 * data list, and any exception while parsing or drawing. This keeps an earlier month's list
	 * from staying visible next to the message.
	 */
	private void anaElecMeterClientMonthData(String json) {
		try {
			TypeToken<ElecMeterMonthDataEntity> mToken = new TypeToken<ElecMeterMonthDataEntity>() {
			};
			ElecMeterMonthDataEntity mEntity = new Gson().fromJson(json,
					mToken.getType());
			if (mEntity == null) {
				layoutView.removeAllViews();
				Toast.makeText(ElecAutomaticMeterReadingDetail.this, "未获取到数据",
						Toast.LENGTH_LONG).show();
			} else {
				if (mEntity.getData() == null || mEntity.getData().size() < 1) {
					layoutView.removeAllViews();
					Toast.makeText(ElecAutomaticMeterReadingDetail.this,
							"未获取到数据", Toast.LENGTH_LONG).show();
				} else {
					initData(mEntity.getData());
				}
			}
		} catch (Exception e) {
			layoutView.removeAllViews();
			Toast.makeText(ElecAutomaticMeterReadingDetail.this, "数据异常",
					Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage() + "");
		}
	}

	private void initData(
			ArrayList<ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2> data) {
		// Rebuilds the list from scratch, one inflated row per entry. The meter code is written
		// only when it is non-null, so a null leaves the layout's default text.
		layoutView.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(this);
		int leng = data.size();
		for (int i = 0; i < leng; i++) {
			View view = mInflater.inflate(
					R.layout.item_elec_automatic_meter_reading_1, null);
			TextView tv2 = (TextView) view
					.findViewById(R.id.item_elec_automatic_2);
			final ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec = data
					.get(i);
			if (elec.getDBCode() != null) {
				tv2.setText(elec.getDBCode());
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ElecAutomaticMeterReadingDetail.this,
							ElecAutomaticMeterReadingDetail2.class);
					// strTime is read when the row is tapped, not when the row was built. The
					// entry itself travels as an extra, and the day-by-day screen reads it back.
					intent.putExtra("strTime", strTime);
					intent.putExtra("elec", elec);
					startActivity(intent);
				}
			});
			layoutView.addView(view);// 动态添加子布局到view视图中
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			timeDialog.show();
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TimeDialog.TIME_MSG: {
				LogUtil.d("msg.obj===" + msg.obj);
				// The new month replaces strTime before the request is sent again, because
				// getElecMeterClientMonthData reads that field.
				strTime = msg.obj + "";
				tvTime.setText(strTime);
				getElecMeterClientMonthData();
				break;
			}
			case NET_AUTOMATIC_QUERY:
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				// msg.obj + "" turns a null payload into the text null instead of throwing before
				// the parse.
				anaElecMeterClientMonthData(msg.obj + "");
				break;
			default:
				break;
			}
		};
	};

}
