/*
 * Lists meters for a selected month, filtered by a price mode, and opens a per-meter detail screen
 * for a tapped row. Start-up sets strTime to the current month and sends two requests: the report,
 * and a separate request for the list of modes. Both replies arrive at one handler, which tells
 * them apart by message code. The mode reply fills arrMode and builds the choice dialog. Picking a
 * month or a mode stores it in a field and sends the report request again, which reads strTime and
 * strMode at send time.
 */
package com.example.ezb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.example.ezb.entity.ElecMeterMonthDataFGPEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElecAutomaticMeterReadingDetailFGP extends EZBBaseActivity
		implements OnClickListener {

	/**
	 * Reply codes for the report and for the mode list. They must differ from each other and from
	 * TimeDialog.TIME_MSG so the handler's switch can route them.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0X112;
	private static final int NET_MODE = 0X113;
	private LinearLayout layoutView;
	private TextView tvTime;
	private TextView tvMode;
	private String strTime = "";
	/**
	 * Last field of the report request. It is empty until a mode is picked, and set back to empty
	 * when the all entry is chosen.
	 */
	private String strMode = "";
	private TimeDialog timeDialog;
	/**
	 * Stays null until the mode list has been parsed, which is why the mode control checks it
	 * before showing.
	 */
	private AlertDialog.Builder modeDialog;
	private String[] arrMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_total_fgp);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_text)).setText("电表抄表明细");
		tvTime = (TextView) findViewById(R.id.title_time);
		tvMode = (TextView) findViewById(R.id.title_mode);
		tvTime.setOnClickListener(this);
		tvMode.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		initTime();
	}

	/**
	 * Builds the single-choice dialog from arrMode, so it may only be called after arrMode is
	 * filled. Item 0 is preselected each time the builder shows a new dialog.
	 */
	private void initMode() {
		modeDialog = new AlertDialog.Builder(this)
				.setTitle("单选框")
				.setSingleChoiceItems(arrMode, 0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The picked label is shown as chosen, but the all entry is sent
								// as an empty mode, so the request's last field is empty.
								strMode = arrMode[which];
								tvMode.setText(strMode);
								if ("全部".equals(strMode)) {
									strMode = "";
								}
								getElecMeterClientMonthData();
								dialog.dismiss();
							}
						}).setNegativeButton("取消", null);
	}

	private void initTime() {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		calendar.setTime(myDate);
		int year = calendar.get(Calendar.YEAR);// 获取年份
		int month = calendar.get(Calendar.MONTH) + 1;// 获取月份
		strTime = year + "-" + month;
		tvTime.setText(strTime);
		timeDialog = new TimeDialog(this, R.style.MyDialog, handler);
		// The two requests go out one after the other, and each reply is handled under its own
		// code.
		getElecMeterClientMonthData();
		getElecMode();
	}

	private void getElecMode() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("API|ElecPriceMode");
		NetRequestUtil.getNetResult(list, handler, NET_MODE);
		setLoading(true);
	}

	/**
	 * Expects an object whose Data array holds objects with a priceMode string. On a JSONException
	 * the stack trace is printed and initMode is not reached. If no dialog was built before, the
	 * mode control then keeps doing nothing.
	 */
	private void praiseElecMode(String json) {
		try {
			JSONArray array = new JSONObject(json).getJSONArray("Data");
			int leng = array.length();
			arrMode = new String[leng];
			for (int i = 0; i < leng; i++) {
				JSONObject ob = array.getJSONObject(i);
				arrMode[i] = ob.getString("priceMode");
			}
			initMode();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getElecMeterClientMonthData() {
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();
		ArrayList<String> list = new ArrayList<String>();
		// The same command as the plain list screen, with the FGP report name and strMode
		// appended. The fields are year, park id, month, an empty field, client id, and mode.
		list.add("API|AutomaticElectricDailyDetailReportFGP|"
				+ strTime.split("-")[0] + "|" + parkid + "|"
				+ strTime.split("-")[1] + "||" + ClientID + "|" + strMode);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	/**
	 * A null entity, empty data and any exception all clear the old rows before the toast. Rows
	 * from an earlier month or mode therefore never remain on screen.
	 */
	private void anaElecMeterClientMonthData(String json) {
		try {
			TypeToken<ElecMeterMonthDataFGPEntity> mToken = new TypeToken<ElecMeterMonthDataFGPEntity>() {
			};
			ElecMeterMonthDataFGPEntity mEntity = new Gson().fromJson(json,
					mToken.getType());
			if (mEntity == null) {
				layoutView.removeAllViews();
				Toast.makeText(ElecAutomaticMeterReadingDetailFGP.this,
						"未获取到数据", Toast.LENGTH_LONG).show();
			} else {
				if (mEntity.getData() == null || mEntity.getData().size() < 1) {
					layoutView.removeAllViews();
					Toast.makeText(ElecAutomaticMeterReadingDetailFGP.this,
							"未获取到数据", Toast.LENGTH_LONG).show();
				} else {
					initData(mEntity.getData());
				}
			}
		} catch (Exception e) {
			layoutView.removeAllViews();
			Toast.makeText(ElecAutomaticMeterReadingDetailFGP.this, "数据异常",
					Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage() + "");
		}
	}

	private void initData(
			ArrayList<ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2> data) {
		// One row per entry, showing the meter code when it is non-null. Each row's click listener
		// keeps its own entry through the final local variable.
		layoutView.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(this);
		int leng = data.size();
		for (int i = 0; i < leng; i++) {
			View view = mInflater.inflate(
					R.layout.item_elec_automatic_meter_reading_1, null);
			TextView tv2 = (TextView) view
					.findViewById(R.id.item_elec_automatic_2);
			final ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2 elec = data
					.get(i);
			if (elec.getDBCode() != null) {
				tv2.setText(elec.getDBCode());
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ElecAutomaticMeterReadingDetailFGP.this,
							ElecAutomaticMeterReadingDetailFGP2.class);
					// strTime is read at tap time and passed along with the entry to
					// ElecAutomaticMeterReadingDetailFGP2.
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
		case R.id.title_mode:
			// A tap before the mode reply has been parsed is ignored, because the dialog is not
			// built yet.
			if (modeDialog != null) {
				modeDialog.show();
			}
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
				// Stores the picked month before sending the request again. strMode is left as it
				// is, so the mode filter carries over to the new month.
				strTime = msg.obj + "";
				tvTime.setText(strTime);
				getElecMeterClientMonthData();
				break;
			}
			case NET_AUTOMATIC_QUERY:
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				anaElecMeterClientMonthData(msg.obj + "");
				break;
			case NET_MODE:
				// Each mode reply rebuilds arrMode and the dialog builder.
				praiseElecMode(msg.obj + "");
				break;
			default:
				break;
			}
		};
	};

}
