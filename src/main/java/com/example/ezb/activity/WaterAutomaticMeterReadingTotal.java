/*
 * Shows one month's daily water usage summary for the logged-in user's park and client. The month
 * starts as the current year and month; a TimeDialog result replaces it and sends a new request.
 * The response comes back on the same handler, is parsed with Gson, and only the first record is
 * drawn as rows for each day in that month plus average and total rows. Each redraw first clears
 * the earlier rows, so switching months replaces the table.
 */
package com.example.ezb.activity;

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
 *	自动水表每天抄表总报表
 */
public class WaterAutomaticMeterReadingTotal extends EZBBaseActivity implements View.OnClickListener {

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
				// strTime must keep the "year-month" shape, because both the request builder and
				// getMaxDay split it on "-".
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
		setContentView(R.layout.activity_elect_automatic_meter_reading_total);
		initView();
	}

	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.title_text)).setText("自动水表每日抄表总报表");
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
		list.add("API|AutomaticWaterDailyReport|"+strTime.split("-")[0]+"|"+parkid+"|"+strTime.split("-")[1]+"|"+ClientID);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		// The loading state turned on here is turned off in the NET_AUTOMATIC_QUERY case when the
		// reply arrives.
		setLoading(true);
	}

	private void anaWaterMeterClientMonthData(String json){
		try {
			TypeToken<ElecMeterMonthDataEntity> mToken = new TypeToken<ElecMeterMonthDataEntity>(){};
			// A null response becomes the text "null", which Gson reads as a null entity and sends
			// to the no-data branch; malformed JSON throws and lands in the catch.
			ElecMeterMonthDataEntity mEntity = new Gson().fromJson(json, mToken.getType());
			if(mEntity == null)
			{
				layoutView.removeAllViews();
				//未获取到数据
				Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
			}else{
				// Only the first record of the list is used; any further records are ignored.
				if(mEntity.getData() != null && mEntity.getData().size()>=1)
				{
					//有数据
					initData(mEntity.getData().get(0));
				}else{
					layoutView.removeAllViews();
					//未获取到数据
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// The catch also covers failures inside initData and getMaxDay, and clears the table
			// so an earlier month's rows are not left on screen.
			layoutView.removeAllViews();
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage()+"");
		}
	}
	/**
	 * Returns the number of days in the month named by strTime.
	 */
	private int getMaxDay(){
		int year = Integer.valueOf(strTime.split("-")[0]);
		int month = Integer.valueOf(strTime.split("-")[1]);
		Calendar cal = Calendar.getInstance();// 获取当前日期
		// The day is set to 1 before the month so that, on a 31st, moving to a 30-day month does
		// not roll over into the next month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month-1);
		// For "2023-4" this gives 30, so row 30 is drawn and row 31 is skipped.
		int dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);// 最大天数
		return dateOfMonth;
	}

	/**
	 * Adds one row: label, daily usage and an actual-usage value; a null or empty value leaves
	 * that cell at its layout default.
	 */
	private void initItem(final String label,String usage,String actualUsage){
		View view = LayoutInflater.from(this).inflate(R.layout.item_elec_automatic_meter_reading, null);
		TextView tv1 = (TextView) view.findViewById(R.id.item_elec_automatic_1);
		TextView tv2 = (TextView) view.findViewById(R.id.item_elec_automatic_2);
		TextView tv3 = (TextView) view.findViewById(R.id.item_elec_automatic_3);
		// The third column is hidden, so only the label and usage are visible.
		tv3.setVisibility(View.GONE);
		tv1.setText(label);
		if(usage != null &&!"".equals(usage))
		{
			tv2.setText(usage);
		}
		if(actualUsage != null &&!"".equals(actualUsage))
		{
			tv3.setText(actualUsage);
		}
		layoutView.addView(view);
	}
	//抄表 读数 用量 1 2 ...31 平均用量 总用量
	private void initData(ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec){
		// Clearing first lets each new month's response replace the earlier rows instead of adding
		// to them.
		layoutView.removeAllViews();
		if(elec == null)
		{
			//未获取到数据
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		}else{
			int dayNum = getMaxDay();
			// Days 1 to 27 are drawn unconditionally because every month has at least 28 days;
			// days 28 to 31 depend on dayNum.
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
			if(dayNum>= 28)
			{
				initItem("28",elec.getYL28(),elec.getSJYL28());
			}
			if(dayNum>= 29)
			{
				initItem("29",elec.getYL29(),elec.getSJYL29());
			}
			if(dayNum>=30)
			{
				initItem("30",elec.getYL30(),elec.getSJYL30());
			}
			if(dayNum>=31)
			{
				initItem("31",elec.getYL31(),elec.getSJYL31());
			}
			// The average and total rows are always added last, after the day rows.
			initItem("平均用量",elec.getPJS(),elec.getSJPJS());
			initItem("总用量",elec.getYLZS(),elec.getSJYLZS());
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
