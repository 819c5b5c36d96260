/*
 * The My tab. In onResume it shows the logged-in user's name and client from EZBApplication, or a
 * login prompt when no user is set. A tap on the user area opens login or personal information,
 * based on the same check. Refreshing in onResume updates the header when the user comes back from
 * logging in.
 */
package com.example.ezb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.activity.LoginActivity;
import com.example.ezb.activity.PersonalInformationActivity;

/**
 * 我的：未登录时进入登录，已登录时显示用户并进入个人信息
 */
public class MyFragment extends Fragment implements View.OnClickListener {

	private TextView tvName, tvClient;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		tvName = (TextView) view.findViewById(R.id.fragment_my_name);
		tvClient = (TextView) view.findViewById(R.id.fragment_my_client);
		view.findViewById(R.id.fragment_my_user).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume rather than once, because login happens in another activity.
		if (EZBApplication.getUser_2() == null) {
			tvName.setText("未登录，点击登录");
			tvClient.setText("");
		} else {
			tvName.setText(EZBApplication.getUser_2().getChinaName());
			tvClient.setText(EZBApplication.getUser_2().getClientName());
		}
	}

	@Override
	public void onClick(View v) {
		// Decided at tap time, so it follows the current login state.
		if (EZBApplication.getUser_2() == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else {
			startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
		}
	}
}
