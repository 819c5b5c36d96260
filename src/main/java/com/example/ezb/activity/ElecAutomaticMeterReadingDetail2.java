/*
 * Shows one meter's daily readings for a month as a table. The month string and the meter entry
 * both come from the launching intent. Each day becomes a row holding the day number and two
 * values, followed by an average row and a total row. The number of day rows follows the real
 * length of the month. The shared total layout is reused, so the title text is overwritten and the
 * time control hidden.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.entity.ElecMeterMonthDataEntity;

import java.util.Calendar;

public class ElecAutomaticMeterReadingDetail2 extends EZBBaseActivity implements OnClickListener{

	private LinearLayout layoutView;
	private TextView tvTime;
	private String strTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_total);
		// initView must run before initData, because the rows are added to layoutView and initView
		// is where it is looked up.
		initView();
		strTime  = getIntent().getStringExtra("strTime");
		// Read with getSerializableExtra, matching the entry the list screen put into the intent.
		// A missing extra gives null, and then only a toast is shown.
		ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec = (ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2)getIntent().getSerializableExtra("elec");
		initData(elec);
	}
	
	private void initView(){
		((TextView)findViewById(R.id.title_text)).setText("自动电表每日抄表明细表");
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setVisibility(View.GONE);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
	}
	
	/**
	 * Parses strTime as year-month and returns that month's day count. Non-numeric parts or a
	 * missing hyphen throw, so strTime must keep the shape the list screen sends.
	 */
	private int getMaxDay(){
		int year = Integer.valueOf(strTime.split("-")[0]);
		int month = Integer.valueOf(strTime.split("-")[1]);
		Calendar cal = Calendar.getInstance();
		// start from the first day so a late current day doesn't roll into the next month
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		// Calendar months are zero-based, so month 1 maps to index 0.
		cal.set(Calendar.MONTH, month - 1);
		int dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return dateOfMonth;
	}
	
	/**
	 * Inflates one table row. The label goes to the first column. The two values fill the second
	 * and third columns only when they are non-empty; otherwise the layout's defaults stay.
	 */
	private void initItem(String index,String planned,String actual){
		View view = LayoutInflater.from(this).inflate(R.layout.item_elec_automatic_meter_reading, null);
		TextView tv1 = (TextView)view.findViewById(R.id.item_elec_automatic_1);
		TextView tv2 = (TextView)view.findViewById(R.id.item_elec_automatic_2);
		TextView tv3 = (TextView)view.findViewById(R.id.item_elec_automatic_3);
		tv1.setText(index);
		if(planned !=null && !"".equals(planned)){
			tv2.setText(planned);
		}
		if(actual !=null && !"".equals(actual)){
			tv3.setText(actual);
		}
		layoutView.addView(view);
	}
	
	private void initData(ElecMeterMonthDataEntity.ElecMeterMonthDataEntity2 elec){
		if(elec == null){
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		}else{
			// Computed only after the null check, so a missing entry never reaches the string
			// parsing.
			int dayNum = getMaxDay();
			initItem("1",elec.getYL1(), elec.getSJYL1());
			initItem("2",elec.getYL2(), elec.getSJYL2());
			initItem("3",elec.getYL3(), elec.getSJYL3());
			initItem("4",elec.getYL4(), elec.getSJYL4());
			initItem("5",elec.getYL5(), elec.getSJYL5());
			initItem("6",elec.getYL6(), elec.getSJYL6());
			initItem("7",elec.getYL7(), elec.getSJYL7());
			initItem("8",elec.getYL8(), elec.getSJYL8());
			initItem("9",elec.getYL9(), elec.getSJYL9());
			initItem("10",elec.getYL10(), elec.getSJYL10());
			initItem("11",elec.getYL11(), elec.getSJYL11());
			initItem("12",elec.getYL12(), elec.getSJYL12());
			initItem("13",elec.getYL13(), elec.getSJYL13());
			initItem("14",elec.getYL14(), elec.getSJYL14());
			initItem("15",elec.getYL15(), elec.getSJYL15());
			initItem("16",elec.getYL16(), elec.getSJYL16());
			initItem("17",elec.getYL17(), elec.getSJYL17());
			initItem("18",elec.getYL18(), elec.getSJYL18());
			initItem("19",elec.getYL19(), elec.getSJYL19());
			initItem("20",elec.getYL20(), elec.getSJYL20());
			initItem("21",elec.getYL21(), elec.getSJYL21());
			initItem("22",elec.getYL22(), elec.getSJYL22());
			initItem("23",elec.getYL23(), elec.getSJYL23());
			initItem("24",elec.getYL24(), elec.getSJYL24());
			initItem("25",elec.getYL25(), elec.getSJYL25());
			initItem("26",elec.getYL26(), elec.getSJYL26());
			initItem("27",elec.getYL27(), elec.getSJYL27());
			// Day rows after 27 depend on the month length. A 30-day month gives dayNum 30, so
			// rows 28 to 30 are added and 31 is skipped. A 28-day month adds only row 28.
			if(dayNum >= 28)
				initItem("28",elec.getYL28(), elec.getSJYL28());
			if(dayNum >= 29)
				initItem("29",elec.getYL29(), elec.getSJYL29());
			if(dayNum >= 30)
				initItem("30",elec.getYL30(), elec.getSJYL30());
			if(dayNum >= 31)
				initItem("31",elec.getYL31(), elec.getSJYL31());
			
			// The average and total rows always follow the day rows. They use the average and
			// total getters in the same column order.
			initItem("平均用量",elec.getPJS(), elec.getSJPJS());
			initItem("总用量",elec.getYLZS(), elec.getSJYLZS());

		}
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
