/*
 * Shows one month's automatic water meter list for the logged-in user's park and client, one row
 * per meter with its code. The month starts as the current year and month and changes when a
 * TimeDialog result arrives. Each change re-sends the request; the response comes back on the same
 * handler, is parsed with Gson and redrawn into layoutView. Tapping a row opens
 * WaterAutomaticMeterReadingDetail2 with the selected month and that meter's record.
 */
package com.example.ezb.activity;

import android.content.Intent;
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

/**
 *	自动水表每日抄表明细
 */
public class WaterAutomaticMeterReadingDetail extends EZBBaseActivity implements View.OnClickListener {

	private TextView tvTime;
	private LinearLayout layoutView;
	private String strTime = "";
	private TimeDialog timeDialog;
	/**
	 * Message code for the network response; NetRequestUtil is given it with the handler so the
	 * reply is routed to the matching case below.
	 */
	private static final int NET_AUTOMATIC_QUERY = 274;
	/**
	 * Runs on the main thread, since the activity builds it, so both the date-pick and the
	 * response cases may touch views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TimeDialog.TIME_MSG:
				//日期选择结果
				LogUtil.d("msg.obj==="+msg.obj);
				// strTime must keep the "year-month" shape, because the request builder splits it
				// on "-".
				strTime = ""+msg.obj;
				tvTime.setText(strTime);
				getWaterMeterClientMonthData();
				break;
			case NET_AUTOMATIC_QUERY:
				setLoading(false);
				LogUtil.d("msg.obj==="+msg.obj);
				anaWaterMeterClientMonthData(""+msg.obj);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_detail);
		initView();
	}

	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.title_text)).setText("自动水表每日抄表明细表");
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		initTime();
	}

	private void initTime(){
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		int year = d.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added; the month is not zero-padded, so March
		// gives "3".
		int month = d.get(Calendar.MONTH)+1;
		strTime = year+"-"+month;
		tvTime.setText(strTime);
		// The dialog is handed this handler so that a picked month comes back as a TIME_MSG
		// message.
		timeDialog = new TimeDialog(this,R.style.MyDialog,handler);
		getWaterMeterClientMonthData();
	}

	private void getWaterMeterClientMonthData(){
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();
		ArrayList<String> list = new ArrayList<String>();
		// Fields are pipe-separated: report name, year (text before the dash), park id, month
		// (text after the dash), client id.
		list.add("API|AutomaticWaterDetailReport|"+strTime.split("-")[0]+"|"+parkid+"|"+strTime.split("-")[1]+"|"+ClientID);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	private void anaWaterMeterClientMonthData(String json){
		try {
			TypeToken<ElecMeterMonthDataEntity> mToken = new TypeToken<ElecMeterMonthDataEntity>(){};
			// A null response becomes the text "null", which Gson reads as a null entity and sends
			// to the no-data branch.
			ElecMeterMonthDataEntity mEntity = new Gson().fromJson(json, mToken.getType());
			if(mEntity == null)
			{
				layoutView.removeAllViews();
				//未获取到数据
				Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
			}else{
				if(mEntity.getData() != null && mEntity.getData().size()>=1)
				{
					//有数据
					initData(mEntity.getData());
				}else{
					layoutView.removeAllViews();
					//未获取到数据
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// The catch also covers failures inside initData, and clears the list so rows from an
			// earlier month are not left on screen.
			layoutView.removeAllViews();
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage()+"");
		}
	}

	private void initData(ArrayList<ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2> Data){
		// Clears the previous month's rows so repeated queries replace the list instead of
		// appending to it.
		layoutView.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(this);
		int leng = Data.size();
		for (int i = 0; i<leng;i++)
		{
			View view = mInflater.inflate(R.layout.item_elec_automatic_meter_reading_1, null);
			TextView tv2 = (TextView) view.findViewById(R.id.item_elec_automatic_2);
			TextView tv1 = (TextView) view.findViewById(R.id.item_elec_automatic_1);
			// Declared final so the click listener below can capture this row's record.
			final ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec = Data.get(i);
			tv1.setText("水表编号： ");
			if(elec.getSBCode() != null)
			{
				tv2.setText(elec.getSBCode());
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(WaterAutomaticMeterReadingDetail.this,WaterAutomaticMeterReadingDetail2.class);
					it.putExtra("strTime", strTime);
					// Passed as a Serializable extra; Detail2 casts it back with
					// getSerializableExtra.
					it.putExtra("elec", elec);
					startActivity(it);
				}
			});
			layoutView.addView(view);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.title_back:
			//返回
			finish();
			break;
		case R.id.title_time:
			//选择时间
			timeDialog.show();
			break;
		default:
			break;
		}

	}
}
