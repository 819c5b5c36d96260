/*
 * Shows a menu screen with five entries, each of which opens its own report or prepayment
 * activity. The title bar's back control closes the screen. Every clickable view is wired to this
 * activity, so one onClick method dispatches on the id of the view that was tapped.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.ezb.R;

public class ElecAutomaticMeterReading extends EZBBaseActivity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading);
		initView();
	}
	
	/**
	 * Registers this activity as the listener for the back control and for all five menu entries.
	 * A view left out here never reaches onClick.
	 */
	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_1).setOnClickListener(this);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_2).setOnClickListener(this);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_3).setOnClickListener(this);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_4).setOnClickListener(this);
		findViewById(R.id.activity_elect_automatic_meter_reading_menu_5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The cases do not follow the menu numbering. Entries 1 and 4 open the two total screens,
		// 2 and 5 open the two detail screens, and 3 opens prepayment. Any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.activity_elect_automatic_meter_reading_menu_1:{
			Intent intent = new Intent(this,ElecAutomaticMeterReadingTotal.class);
			startActivity(intent);
			break;
		}
		case R.id.activity_elect_automatic_meter_reading_menu_4:{
			Intent intent = new Intent(this,ElecAutomaticMeterReadingTotalFGP.class);
			startActivity(intent);
			break;
		}
		case R.id.activity_elect_automatic_meter_reading_menu_2:{
			Intent intent = new Intent(this,ElecAutomaticMeterReadingDetail.class);
			startActivity(intent);
			break;
		}
		case R.id.activity_elect_automatic_meter_reading_menu_5:{
			Intent intent = new Intent(this,ElecAutomaticMeterReadingDetailFGP.class);
			startActivity(intent);
			break;
		}
		case R.id.activity_elect_automatic_meter_reading_menu_3:{
			Intent intent = new Intent(this,ElecAutomaticMeterPrepayment.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
}
