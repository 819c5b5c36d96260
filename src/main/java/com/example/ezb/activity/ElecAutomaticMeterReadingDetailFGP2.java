/*
 * Shows a read-only per-day table of readings handed over by the starting Intent, with no network
 * access of its own. onCreate inflates the layout and calls initView, which hides the title's time
 * and mode views and sets the title. initView then reads the "strTime" string and the serializable
 * "elec" entity from the Intent and passes both to initData. initData uses getMaxDay to decide how
 * many day rows the month has and calls initItem once per row, and each call appends one row to
 * layoutView. The back button, which finishes the activity, is the only action.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.entity.ElecMeterMonthDataFGPEntity;

import java.util.Calendar;

public class ElecAutomaticMeterReadingDetailFGP2 extends EZBBaseActivity implements
		View.OnClickListener {

	
	/**
	 * Every row from initItem is appended here; it must be found in initView before initData runs,
	 * since initItem and initData use it directly.
	 */
	private LinearLayout layoutView;
	/**
	 * These are kept only so they can be hidden, and are not read again afterwards.
	 */
	private TextView tvTime,tvMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_total_fgp);
		initView();
	}


	/**
	 * Input comes solely from the Intent: strTime is expected as "year-month", the form getMaxDay
	 * splits, and elec as the nested detail entity.
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime=(TextView)findViewById(R.id.title_time);
		tvMode=(TextView)findViewById(R.id.title_mode);
		// Both get hidden and no click listener, so this screen offers no way to change month or
		// mode; the month comes only from the Intent.
		tvTime.setVisibility(View.GONE);
		tvMode.setVisibility(View.GONE);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("电表抄表明细");
		
		String strTime=getIntent().getStringExtra("strTime");
		// getSerializableExtra returns null when the key is absent, and initData turns that case
		// into a toast instead of rows.
		ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2 elec=(ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2) getIntent().getSerializableExtra("elec");
		initData(elec,strTime);
	}


	/**
	 * Splits strTime on "-" into year and month. For example, a month part of "2" in a leap year
	 * sets MONTH to 1, because Calendar months are zero-based, and getActualMaximum then yields
	 * 29. Input without a "-" or with non-numeric parts throws, and nothing here catches it.
	 */
	private int getMaxDay(String strTime) {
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
	
	/**
	 * Builds one table row: index goes to the first cell, then the ten values fill the cells in
	 * pairs (YL/SJYL, then the J, F, G and P pairs) in parameter order, so argument order must
	 * match the cell ids. A null or empty value leaves that cell showing whatever text the layout
	 * defines rather than blanking it.
	 */
	private void initItem(String index,String yl,String sjyl,String ylj,String sjylj,String ylf,String sjylf,String ylg,String sjylg,String ylp,String sjylp) {
		// Inflated with no parent; the row only joins the screen through the addView call at the
		// end.
		View view = LayoutInflater.from(this).inflate(R.layout.item_elec_meter_jfgp, null);
		TextView tv=(TextView)view.findViewById(R.id.ID_ELEC_JFGP_DATA);
		TextView tv1=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ALL);
		TextView tv2=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ACTUAL);
		TextView tv3=(TextView)view.findViewById(R.id.ID_DATE_TABLE_J);
		TextView tv4=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ACTUAL_J);
		TextView tv5=(TextView)view.findViewById(R.id.ID_DATE_TABLE_F);
		TextView tv6=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ACTUAL_F);
		TextView tv7=(TextView)view.findViewById(R.id.ID_DATE_TABLE_G);
		TextView tv8=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ACTUAL_G);
		TextView tv9=(TextView)view.findViewById(R.id.ID_DATE_TABLE_P);
		TextView tv10=(TextView)view.findViewById(R.id.ID_DATE_TABLE_ACTUAL_P);

		tv.setText(index);
		if(yl != null && !"".equals(yl))
			tv1.setText(yl);
		if(sjyl != null && !"".equals(sjyl))
			tv2.setText(sjyl);
		if(ylj != null && !"".equals(ylj))
			tv3.setText(ylj);
		if(sjylj != null && !"".equals(sjylj))
			tv4.setText(sjylj);
		if(ylf != null && !"".equals(ylf))
			tv5.setText(ylf);
		if(sjylf != null && !"".equals(sjylf))
			tv6.setText(sjylf);
		if(ylg != null && !"".equals(ylg))
			tv7.setText(ylg);
		if(sjylg != null && !"".equals(sjylg))
			tv8.setText(sjylg);
		if(ylp != null && !"".equals(ylp))
			tv9.setText(ylp);
		if(sjylp != null && !"".equals(sjylp))
			tv10.setText(sjylp);
		
		// Because rows are appended, the order of initItem calls in initData is the table's row
		// order.
		layoutView.addView(view);
	}
	
	/**
	 * Clears old rows first so a repeated call does not stack a second table under the first. Rows
	 * 1 to 27 are always added and 28 to 31 only while dayNum reaches them, so a 30-day month gets
	 * rows through 30 and a 28-day month stops at 28.
	 */
	private void initData(ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2 elec,String strTime) {
		layoutView.removeAllViews();
		if(elec == null) {
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		}
		else {
			// Computed only when elec is present, so the null case never parses strTime.
			int dayNum=getMaxDay(strTime);
			initItem("1",elec.getYL1(),elec.getSJYL1(),elec.getYLJ1(),elec.getSJYLJ1(),elec.getYLF1(),elec.getSJYLF1(),elec.getYLG1(),elec.getSJYLG1(),elec.getYLP1(),elec.getSJYLP1());
			initItem("2",elec.getYL2(),elec.getSJYL2(),elec.getYLJ2(),elec.getSJYLJ2(),elec.getYLF2(),elec.getSJYLF2(),elec.getYLG2(),elec.getSJYLG2(),elec.getYLP2(),elec.getSJYLP2());
			initItem("3",elec.getYL3(),elec.getSJYL3(),elec.getYLJ3(),elec.getSJYLJ3(),elec.getYLF3(),elec.getSJYLF3(),elec.getYLG3(),elec.getSJYLG3(),elec.getYLP3(),elec.getSJYLP3());
			initItem("4",elec.getYL4(),elec.getSJYL4(),elec.getYLJ4(),elec.getSJYLJ4(),elec.getYLF4(),elec.getSJYLF4(),elec.getYLG4(),elec.getSJYLG4(),elec.getYLP4(),elec.getSJYLP4());
			initItem("5",elec.getYL5(),elec.getSJYL5(),elec.getYLJ5(),elec.getSJYLJ5(),elec.getYLF5(),elec.getSJYLF5(),elec.getYLG5(),elec.getSJYLG5(),elec.getYLP5(),elec.getSJYLP5());
			initItem("6",elec.getYL6(),elec.getSJYL6(),elec.getYLJ6(),elec.getSJYLJ6(),elec.getYLF6(),elec.getSJYLF6(),elec.getYLG6(),elec.getSJYLG6(),elec.getYLP6(),elec.getSJYLP6());
			initItem("7",elec.getYL7(),elec.getSJYL7(),elec.getYLJ7(),elec.getSJYLJ7(),elec.getYLF7(),elec.getSJYLF7(),elec.getYLG7(),elec.getSJYLG7(),elec.getYLP7(),elec.getSJYLP7());
			initItem("8",elec.getYL8(),elec.getSJYL8(),elec.getYLJ8(),elec.getSJYLJ8(),elec.getYLF8(),elec.getSJYLF8(),elec.getYLG8(),elec.getSJYLG8(),elec.getYLP8(),elec.getSJYLP8());
			initItem("9",elec.getYL9(),elec.getSJYL9(),elec.getYLJ9(),elec.getSJYLJ9(),elec.getYLF9(),elec.getSJYLF9(),elec.getYLG9(),elec.getSJYLG9(),elec.getYLP9(),elec.getSJYLP9());
			initItem("10",elec.getYL10(),elec.getSJYL10(),elec.getYLJ10(),elec.getSJYLJ10(),elec.getYLF10(),elec.getSJYLF10(),elec.getYLG10(),elec.getSJYLG10(),elec.getYLP10(),elec.getSJYLP10());
			initItem("11",elec.getYL11(),elec.getSJYL11(),elec.getYLJ11(),elec.getSJYLJ11(),elec.getYLF11(),elec.getSJYLF11(),elec.getYLG11(),elec.getSJYLG11(),elec.getYLP11(),elec.getSJYLP11());
			initItem("12",elec.getYL12(),elec.getSJYL12(),elec.getYLJ12(),elec.getSJYLJ12(),elec.getYLF12(),elec.getSJYLF12(),elec.getYLG12(),elec.getSJYLG12(),elec.getYLP12(),elec.getSJYLP12());
			initItem("13",elec.getYL13(),elec.getSJYL13(),elec.getYLJ13(),elec.getSJYLJ13(),elec.getYLF13(),elec.getSJYLF13(),elec.getYLG13(),elec.getSJYLG13(),elec.getYLP13(),elec.getSJYLP13());
			initItem("14",elec.getYL14(),elec.getSJYL14(),elec.getYLJ14(),elec.getSJYLJ14(),elec.getYLF14(),elec.getSJYLF14(),elec.getYLG14(),elec.getSJYLG14(),elec.getYLP14(),elec.getSJYLP14());
			initItem("15",elec.getYL15(),elec.getSJYL15(),elec.getYLJ15(),elec.getSJYLJ15(),elec.getYLF15(),elec.getSJYLF15(),elec.getYLG15(),elec.getSJYLG15(),elec.getYLP15(),elec.getSJYLP15());
			initItem("16",elec.getYL16(),elec.getSJYL16(),elec.getYLJ16(),elec.getSJYLJ16(),elec.getYLF16(),elec.getSJYLF16(),elec.getYLG16(),elec.getSJYLG16(),elec.getYLP16(),elec.getSJYLP16());
			initItem("17",elec.getYL17(),elec.getSJYL17(),elec.getYLJ17(),elec.getSJYLJ17(),elec.getYLF17(),elec.getSJYLF17(),elec.getYLG17(),elec.getSJYLG17(),elec.getYLP17(),elec.getSJYLP17());
			initItem("18",elec.getYL18(),elec.getSJYL18(),elec.getYLJ18(),elec.getSJYLJ18(),elec.getYLF18(),elec.getSJYLF18(),elec.getYLG18(),elec.getSJYLG18(),elec.getYLP18(),elec.getSJYLP18());
			initItem("19",elec.getYL19(),elec.getSJYL19(),elec.getYLJ19(),elec.getSJYLJ19(),elec.getYLF19(),elec.getSJYLF19(),elec.getYLG19(),elec.getSJYLG19(),elec.getYLP19(),elec.getSJYLP19());
			initItem("20",elec.getYL20(),elec.getSJYL20(),elec.getYLJ20(),elec.getSJYLJ20(),elec.getYLF20(),elec.getSJYLF20(),elec.getYLG20(),elec.getSJYLG20(),elec.getYLP20(),elec.getSJYLP20());
			initItem("21",elec.getYL21(),elec.getSJYL21(),elec.getYLJ21(),elec.getSJYLJ21(),elec.getYLF21(),elec.getSJYLF21(),elec.getYLG21(),elec.getSJYLG21(),elec.getYLP21(),elec.getSJYLP21());
			initItem("22",elec.getYL22(),elec.getSJYL22(),elec.getYLJ22(),elec.getSJYLJ22(),elec.getYLF22(),elec.getSJYLF22(),elec.getYLG22(),elec.getSJYLG22(),elec.getYLP22(),elec.getSJYLP22());
			initItem("23",elec.getYL23(),elec.getSJYL23(),elec.getYLJ23(),elec.getSJYLJ23(),elec.getYLF23(),elec.getSJYLF23(),elec.getYLG23(),elec.getSJYLG23(),elec.getYLP23(),elec.getSJYLP23());
			initItem("24",elec.getYL24(),elec.getSJYL24(),elec.getYLJ24(),elec.getSJYLJ24(),elec.getYLF24(),elec.getSJYLF24(),elec.getYLG24(),elec.getSJYLG24(),elec.getYLP24(),elec.getSJYLP24());
			initItem("25",elec.getYL25(),elec.getSJYL25(),elec.getYLJ25(),elec.getSJYLJ25(),elec.getYLF25(),elec.getSJYLF25(),elec.getYLG25(),elec.getSJYLG25(),elec.getYLP25(),elec.getSJYLP25());
			initItem("26",elec.getYL26(),elec.getSJYL26(),elec.getYLJ26(),elec.getSJYLJ26(),elec.getYLF26(),elec.getSJYLF26(),elec.getYLG26(),elec.getSJYLG26(),elec.getYLP26(),elec.getSJYLP26());
			initItem("27",elec.getYL27(),elec.getSJYL27(),elec.getYLJ27(),elec.getSJYLJ27(),elec.getYLF27(),elec.getSJYLF27(),elec.getYLG27(),elec.getSJYLG27(),elec.getYLP27(),elec.getSJYLP27());
			if(dayNum >= 28)
				initItem("28",elec.getYL28(),elec.getSJYL28(),elec.getYLJ28(),elec.getSJYLJ28(),elec.getYLF28(),elec.getSJYLF28(),elec.getYLG28(),elec.getSJYLG28(),elec.getYLP28(),elec.getSJYLP28());
			if(dayNum >= 29)
				initItem("29",elec.getYL29(),elec.getSJYL29(),elec.getYLJ29(),elec.getSJYLJ29(),elec.getYLF29(),elec.getSJYLF29(),elec.getYLG29(),elec.getSJYLG29(),elec.getYLP29(),elec.getSJYLP29());
			if(dayNum >= 30)
				initItem("30",elec.getYL30(),elec.getSJYL30(),elec.getYLJ30(),elec.getSJYLJ30(),elec.getYLF30(),elec.getSJYLF30(),elec.getYLG30(),elec.getSJYLG30(),elec.getYLP30(),elec.getSJYLP30());
			if(dayNum >= 31)
				initItem("31",elec.getYL31(),elec.getSJYL31(),elec.getYLJ31(),elec.getSJYLJ31(),elec.getYLF31(),elec.getSJYLF31(),elec.getYLG31(),elec.getSJYLG31(),elec.getYLP31(),elec.getSJYLP31());
			// The two summary rows use the same ten-cell layout, labelled by text instead of a day
			// number, and always come after the day rows.
			initItem("平均用量",elec.getPJS(),elec.getSJPJS(),elec.getPJSJ(),elec.getSJPJSJ(),elec.getPJSF(),elec.getSJPJSF(),elec.getPJSG(),elec.getSJPJSG(),elec.getPJSP(),elec.getSJPJSP());
			initItem("总用量",elec.getYLZS(),elec.getSJYLZS(),elec.getYLZSJ(),elec.getSJYLZSJ(),elec.getYLZSF(),elec.getSJYLZSF(),elec.getYLZSG(),elec.getSJYLZSG(),elec.getYLZSP(),elec.getSJYLZSP());
		}
	}

	/**
	 * Only the back button is wired to this listener.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;

		
		}
	}



}
