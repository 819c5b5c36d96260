/*
 * Displays the logged-in user's details, read from EZBApplication.getUser_2(), and links to the
 * password-change screen. It makes no network call, so the fields show whatever that user object
 * holds when the screen is created.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;

/**个人信息
 */
public class PersonalInformationActivity extends EZBBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_infomation);
		
		initView();
	}

	/**
	 * The fields are filled once at creation. The phone field is filled from the login name, so it
	 * shows the same value as the login-name field.
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_personal_information_modify_password).setOnClickListener(this);
		
		((TextView)findViewById(R.id.activity_personal_information_login_name)).setText(EZBApplication.getUser_2().getLoginName());
		((TextView)findViewById(R.id.activity_personal_information_real_name)).setText(EZBApplication.getUser_2().getChinaName());
		((TextView)findViewById(R.id.activity_personal_information_tel)).setText(EZBApplication.getUser_2().getLoginName());
		((TextView)findViewById(R.id.activity_personal_information_client_name)).setText(EZBApplication.getUser_2().getClientName());
		((TextView)findViewById(R.id.activity_personal_information_client_id)).setText(EZBApplication.getUser_2().getClientId());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			
			break;
		case R.id.activity_personal_information_modify_password:
			// The password screen is started with plain startActivity, so nothing here refreshes
			// when it returns.
			Intent it = new Intent(PersonalInformationActivity.this,ModidyPassWordActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}

}
