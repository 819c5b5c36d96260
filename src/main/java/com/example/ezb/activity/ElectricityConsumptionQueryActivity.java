/*
 * Shows electricity consumption history in one list, with two tabs: automatically collected data,
 * queried by a year-month-day date, and manually entered data, queried by year-month. Each query
 * is a single pipe-joined string sent through NetRequestUtil together with the activity's handler.
 * The handler parses the reply into the shared list and adapter. The date picker serves tab 1.
 * TimeDialog serves tab 2 and posts its year-month back to the same handler, which updates the
 * title and re-queries.
 */
package com.example.ezb.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ElecAutomaticAdapter;
import com.example.ezb.entity.ElecAutomaticEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ElectricityConsumptionQueryActivity extends EZBBaseActivity implements
		View.OnClickListener {
	private TextView tab1, tab2, tvTime;
	/**
	 * 1 means the automatic tab and 2 the manual tab; the value decides which dialog the time
	 * title opens and which time string it shows.
	 */
	private int tabType = 1;

	private ListView lv;
	private ElecAutomaticAdapter adapter;

	/**
	 * timeA is "year-month-day" and timeM is "year-month", with a 1-based month and no zero
	 * padding, so the third month gives "…-3-…".
	 */
	private String timeA, timeM;

	/**
	 * Both the automatic and the manual queries use this code, so either reply is parsed by
	 * parserAutomaticList.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0x112;


	private DatePickerDialog timeDialog;

	private TimeDialog YMDialog;

	/**
	 * Stays null until the first non-empty result; it is created together with adapter, so a
	 * non-null mList always comes with a non-null adapter.
	 */
	private List<ElecAutomaticEntity.ElecAutomaticEntity2> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricity_consumption_query);
		// initView must run first because initTimeDialog writes to tvTime, and initTimeDialog must
		// run before getAutomaticList because it sets timeA.
		initView();
		initTimeDialog();
		getAutomaticList();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tab1 = (TextView) findViewById(R.id.activity_electricity__tab_1);
		tab2 = (TextView) findViewById(R.id.activity_electricity__tab_2);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.activity_electricity_consumption_query_lv);
	}

	private void getManualElecList() {// 获取手动录入历史数据
		ArrayList<String> mList = new ArrayList<String>();
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		// Needs timeM to contain a "-"; arr[0] is the year and arr[1] the month.
		String[] arr = timeM.split("-");
		mList.add("Ezb|ManualElec|" + parkId + "|" + clientId + "|" + arr[0]
				+ "|" + arr[1]);
		NetRequestUtil.getNetResult(mList, handler, NET_AUTOMATIC_QUERY);

		// Cleared again in handleMessage when any message arrives.
		setLoading(true);
	}

	private void getAutomaticList() {// 获取自动采集历史列表
		ArrayList<String> mList = new ArrayList<String>();
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		mList.add("Ezb|Automatic|" + parkId + "|" + clientId + "|" + timeA);
		NetRequestUtil.getNetResult(mList, handler, NET_AUTOMATIC_QUERY);

		setLoading(true);
	}

	/**
	 * 解析自动获取数据
	 * 
	 * @param json
	 */
	private void parserAutomaticList(String json) {
		try {
			// The anonymous subclass captures the generic type that Gson needs.
			TypeToken<ElecAutomaticEntity> mToken = new TypeToken<ElecAutomaticEntity>() {
			};
			ElecAutomaticEntity res = new Gson().fromJson(json,
					mToken.getType());

			// Gson returns null for empty input, which is treated the same as an empty Data list.
			if (res == null) {
				Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
				if (mList != null) {
					mList.clear();
					adapter.notifyDataSetChanged();
				}
			} else {
				if (res.getData() == null || res.getData().size() < 1) {
					Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
					if (mList != null) {
						mList.clear();
						adapter.notifyDataSetChanged();
					}
				} else {
					// The same list instance that the adapter holds is refilled, so
					// notifyDataSetChanged is enough to redraw.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
					} else {
						// On the first result the adapter wraps the entity's own list; later clear
						// and addAll calls change that list in place.
						mList = res.getData();
						adapter = new ElecAutomaticAdapter(this, mList);
						lv.setAdapter(adapter);
					}
				}
			}
		} catch (Exception e) {
			// Any parse failure empties the list that is shown, so stale rows from the other tab
			// do not stay visible.
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			if (mList != null) {
				mList.clear();
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 年月Dialog
	 */
	private void initTimeDialog() {// 初始化时间控件
		Calendar myCal = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		myCal.setTime(myDate);
		// Defaults to yesterday; on the first of a month Calendar rolls back to the last day of
		// the previous month.
		myCal.add(Calendar.DAY_OF_MONTH, -1);
		int m_nianInt = myCal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the strings add 1 while DatePickerDialog gets the raw
		// value.
		int m_yueInt = myCal.get(Calendar.MONTH);
		int m_riInt = myCal.get(Calendar.DAY_OF_MONTH);

		timeA = m_nianInt + "-" + (m_yueInt + 1) + "-" + m_riInt;
		timeM = m_nianInt + "-" + (m_yueInt + 1);
		tvTime.setText(timeA);

		timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker paramDatePicker, int paramInt1,
					int paramInt2, int paramInt3) {
				// The picker's month is zero-based as well, hence the +1.
				timeA = paramInt1 + "-" + (paramInt2 + 1) + "-" + paramInt3;
				tvTime.setText(timeA);
				getAutomaticList();
			}
		}, m_nianInt, m_yueInt, m_riInt);

		// The dialog reports its choice through this handler as TimeDialog.TIME_MSG.
		YMDialog = new TimeDialog(this, R.style.MyDialog, handler);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The loading state is cleared for every message, including TIME_MSG, where
			// getManualElecList sets it again at once.
			setLoading(false);
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				LogUtil.d("msg.obj===" + msg.obj);
				parserAutomaticList(msg.obj + "");
				break;
			case TimeDialog.TIME_MSG:// 年月返回
				LogUtil.d("msg.obj===" + msg.obj);
				// The dialog's result must be in "year-month" form, because getManualElecList
				// splits it on "-".
				timeM = msg.obj + "";
				tvTime.setText(timeM);
				getManualElecList();
				break;
			}

		};
	};

	/**
	 * Only redraws the tab backgrounds and the title text; the caller starts the matching query.
	 */
	private void updateTab(){
		if(tabType == 1){
			tab1.setBackgroundResource(R.drawable.use_electricity_menu);
			tab2.setBackgroundColor(getResources().getColor(R.color.ezb_blue));
			tvTime.setText(timeA);
		}else{
			tab2.setBackgroundResource(R.drawable.use_electricity_menu);
			tab1.setBackgroundColor(getResources().getColor(R.color.ezb_blue));
			tvTime.setText(timeM);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			if (tabType == 1) {
				timeDialog.show();
			} else {
				YMDialog.show();
			}
			break;
		case R.id.activity_electricity__tab_1:// 自动采集Tag
			// Acts only when the other tab is active, so tapping the current tab again does not
			// refetch.
			if (tabType == 2) {
				tabType = 1;
				updateTab();
				getAutomaticList();
			}
			break;
		case R.id.activity_electricity__tab_2:// 手动录入Tag
			if (tabType == 1) {
				tabType = 2;
				updateTab();
				getManualElecList();
			}
			break;
		}
	}
}
