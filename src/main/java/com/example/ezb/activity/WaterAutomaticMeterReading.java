/*
 * Menu screen that reuses the electric meter reading layout for water meters. It relabels the
 * title and the first three entries and hides the fourth and fifth. A tap on an entry opens the
 * daily total, daily detail or prepayment report activity.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;

public class WaterAutomaticMeterReading extends EZBBaseActivity implements View.OnClickListener {
	private TextView title, menue1, menue2, menue3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);

		title = (TextView) findViewById(R.id.title_text);

		menue1 = (TextView) findViewById(R.id.activity_elect_automatic_meter_reading_menu_1);
		menue1.setOnClickListener(this);
		menue2 = (TextView) findViewById(R.id.activity_elect_automatic_meter_reading_menu_2);
		menue2.setOnClickListener(this);
		menue3 = (TextView) findViewById(R.id.activity_elect_automatic_meter_reading_menu_3);
		menue3.setOnClickListener(this);

		// This menu handles only three entries; the fourth and fifth are hidden and get no click
		// listener.
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_4).setVisibility(View.GONE);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_5).setVisibility(View.GONE);

		title.setText("自动水表日抄表汇总");
		menue1.setText("自动水表每日抄表总报表");
		menue2.setText("自动水表每日抄表明细报表");
		menue3.setText("水表预付费总报表");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.activity_elect_automatic_meter_reading_menu_1:
			// The intents carry no extras, so each report screen must find its own context; the
			// prepayment report, for example, reads the current user and the current year itself.
			Intent intent1 = new Intent(WaterAutomaticMeterReading.this, WaterAutomaticMeterReadingTotal.class);
			startActivity(intent1);
			break;
		case R.id.activity_elect_automatic_meter_reading_menu_2:
			Intent intent2 = new Intent(WaterAutomaticMeterReading.this, WaterAutomaticMeterReadingDetail.class);
			startActivity(intent2);
			break;
		case R.id.activity_elect_automatic_meter_reading_menu_3:
			Intent intent3 = new Intent(WaterAutomaticMeterReading.this, WaterAutomaticMeterPrepayment.class);
			startActivity(intent3);
			break;

		default:
			break;
		}
	}

}
