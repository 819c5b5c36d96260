/*
 * Dialog with one or two number wheels for picking a year, or a year and a month, that sends the
 * choice to a Handler and closes. Each wheel listener updates the year or month field and the
 * title; the confirm button wraps the current values in a TIME_MSG message. Which form is built
 * depends on the constructor: the three-argument one builds year and month, the four-argument one
 * year only.
 */
package com.example.ezb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.ezb.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeDialog extends Dialog {
	/**
	 * The what value of every message this dialog sends, for the receiving handler to match.
	 */
	public static final int TIME_MSG = 222;
	// 标题
	private TextView tvTitle;
	// 确定
	private TextView tvSure;
	// 选择年
	private NumberPicker np1;
	// 选择月
	private NumberPicker np2;
	// 类型
	private int type = 2;
	private int year;
	private int month;
	private Handler handler;

	/**
	 * Only sets the layout: no listeners are attached here and handler stays null.
	 */
	public TimeDialog(Context context) {
		super(context);
		setContentView(R.layout.time_dialog);
	}

	public TimeDialog(Context context, int theme, Handler handle) {
		super(context, theme);
		setContentView(R.layout.time_dialog);
		handler = handle;
		initView();
	}

	public TimeDialog(Context context, int theme, Handler handle, int i) {
		super(context, theme);
		setContentView(R.layout.time_dialog);
		handler = handle;
		type = i;
		initViewY();
	}

	// 初始化界面
	private void initView() {
		tvTitle = (TextView) findViewById(R.id.time_dialog_title);
		tvSure = (TextView) findViewById(R.id.time_dialog_Picker_sure);
		np1 = (NumberPicker) findViewById(R.id.time_dialog_Picker_1);
		np2 = (NumberPicker) findViewById(R.id.time_dialog_Picker_2);
		// 得到当前年月
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		year = d.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so add 1 to get 1 to 12 as the month wheel shows.
		month = d.get(Calendar.MONTH) + 1;
		tvTitle.setText(year + "年" + month + "月");
		// 设置滚动条的最大值和最小值、默认值
		np1.setMaxValue(Math.max(2025, year));
		np1.setMinValue(1900);
		np1.setValue(year);
		np1.setFocusable(true);
		// 获取焦点
		np1.setFocusableInTouchMode(true);
		np2.setMaxValue(12);
		np2.setMinValue(1);
		np2.setValue(month);
		np2.setFocusable(true);
		// 获取焦点
		np2.setFocusableInTouchMode(true);
		// 年滚动条改变监听器
		np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				year = newVal;
				tvTitle.setText(year + "年" + month + "月");
			}
		});
		// 月滚动条改变监听器
		np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				month = newVal;
				tvTitle.setText(year + "年" + month + "月");
			}
		});

		// 点击确定，回调“年-月”
		tvSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Message msg = new Message();
				msg.what = TIME_MSG;
				// Sent as year, a dash and an unpadded month, so March gives the year followed by
				// "-3".
				msg.obj = year + "-" + month;
				handler.sendMessage(msg);
				dismiss();
			}
		});

	}

	// 初始化只选择年的界面
	private void initViewY() {
		tvTitle = (TextView) findViewById(R.id.time_dialog_title);
		tvSure = (TextView) findViewById(R.id.time_dialog_Picker_sure);
		np1 = (NumberPicker) findViewById(R.id.time_dialog_Picker_1);
		np2 = (NumberPicker) findViewById(R.id.time_dialog_Picker_2);
		// The month wheel is hidden and left unset; only year is tracked.
		np2.setVisibility(View.GONE);
		// 得到当前年
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		year = d.get(Calendar.YEAR);
		tvTitle.setText(year + "年");
		// 设置滚动条的最大值和最小值、默认值
		np1.setMaxValue(Math.max(2025, year));
		np1.setMinValue(1900);
		np1.setValue(year);
		np1.setFocusable(true);
		// 获取焦点
		np1.setFocusableInTouchMode(true);
		np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				year = newVal;
				tvTitle.setText(year + "年");
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Message msg = new Message();
				msg.what = TIME_MSG;
				// The year-only form sends just the year as text, with no month part.
				msg.obj = String.valueOf(year);
				handler.sendMessage(msg);
				dismiss();
			}
		});
	}
}
