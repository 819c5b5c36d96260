/*
 * Queries water usage for the logged-in user's park and tenant in two modes: a daily automatic
 * reading and a monthly manual reading. initTimeDialog must run before the first request because
 * it seeds timeA and timeM from yesterday's date. Each request hands a pipe-separated command and
 * the shared handler to NetRequestUtil. The reply comes back as NET_AUTOMATIC_QUERY and is parsed
 * into mList, which the adapter displays. tabType decides which picker the time label opens and
 * which request a date change triggers.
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
import com.example.ezb.adapter.WaterAutomaticAdapter;
import com.example.ezb.entity.WaterAutomaticEntity;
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

/**
 * 用水查询
 */
public class WaterConsumptionQueryActivity extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Message code shared by the automatic and the manual replies, so both are parsed by
	 * parserAutomaticList into the same list.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0x112;
	private int tabType = 1;// 自动抄表==1 手动抄表==2
	private DatePickerDialog timeDialog;
	private TimeDialog YMDialog;
	private String timeA;// 年-月-日 例如: 2015-11-12
	private String timeM;// 年-月 例如: 2015-11
	private TextView tvTime;
	private ListView lv;
	private WaterAutomaticAdapter adapter;
	/**
	 * Created from the first non-empty reply and shared with the adapter. Later replies refill
	 * this same list in place so the adapter sees the change. It is null exactly while adapter is
	 * null.
	 */
	private List<WaterAutomaticEntity.WaterAutomaticEntity2> mList;
	private TextView tab1, tab2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_consumption_query);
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

	/*
	 * #用水情况查询(积分制-手动抄表) #输入：API|ManualColdHeatWater|园区ID|租户ID|年|月
	 */
	private void getManualWaterList() {
		ArrayList<String> list = new ArrayList<String>();
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		// timeM holds year-month, so splitting on the dash sends year and month as two separate
		// fields, giving ...|year|month.
		String[] arr = timeM.split("-");
		list.add("API|ManualColdHeatWater|" + parkId + "|" + clientId + "|"
				+ arr[0] + "|" + arr[1]);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	/**
	 * #用水情况查询(积分制-自动抄表) #输入：API|ElecAutoRecordingWater|园区ID|租户ID|年-月-日
	 */
	private void getAutomaticList() {
		ArrayList<String> list = new ArrayList<String>();
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		list.add("API|ElecAutoRecordingWater|" + parkId + "|" + clientId + "|"
				+ timeA);
		LogUtil.d("msg.obj===" + list.toString());
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		// handleMessage clears the loading state when any message arrives.
		setLoading(true);
	}

	private void parserAutomaticList(String json) {
		try {
			TypeToken<WaterAutomaticEntity> hptt = new TypeToken<WaterAutomaticEntity>() {
			};
			WaterAutomaticEntity res = new Gson().fromJson(json, hptt.getType());
			// A null result and an empty Data list are handled alike: a toast, then the rows from
			// the previous query are cleared so they do not stay on screen.
			if (res == null) {
				Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
				if (mList != null) {
					mList.clear();
					adapter.notifyDataSetChanged();
				}
				return;
			} else if (res.getData() == null || res.getData().size() < 1) {
				Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
				if (mList != null) {
					mList.clear();
					adapter.notifyDataSetChanged();
				}
				return;
			}
			// Reuse the existing list and adapter when present; only the first non-empty reply
			// attaches an adapter to the ListView.
			if (mList != null) {
				mList.clear();
				mList.addAll(res.getData());
				adapter.notifyDataSetChanged();
			} else {
				mList = res.getData();
				adapter = new WaterAutomaticAdapter(this, mList);
				lv.setAdapter(adapter);
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			if (mList != null) {
				mList.clear();
				adapter.notifyDataSetChanged();
			}
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including the month dialog's reply, so the loading state is
			// cleared before a new request sets it again.
			setLoading(false);
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				LogUtil.d("msg.obj===" + msg.obj);
				// Prefixing an empty string turns a null obj into the text null, which Gson reads
				// as a null result, so that case takes the no-data path.
				parserAutomaticList("" + msg.obj);
				break;
			// TimeDialog sends TIME_MSG with "year-month" as the value.
			case TimeDialog.TIME_MSG:// 年月选择框返回
				LogUtil.d("msg.obj===" + msg.obj);
				timeM = "" + msg.obj;
				tvTime.setText(timeM);
				getManualWaterList();
				break;
			default:
				break;
			}
		}
	};

	private void initTimeDialog() {
		// Both default dates start from yesterday. On the first of a month, subtracting a day
		// rolls back to the previous month's last day, and timeM takes that previous month as
		// well.
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		d.add(Calendar.DAY_OF_MONTH, -1); // 昨日。
		int year = d.get(Calendar.YEAR);
		int month = d.get(Calendar.MONTH);
		int day = d.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, hence the +1. No field is zero-padded, so month index 2
		// is written as 3.
		timeA = year + "-" + (month + 1) + "-" + day;
		timeM = year + "-" + (month + 1);
		tvTime.setText(timeA);
		// The day picker opens at yesterday. Choosing a date rewrites timeA and reruns the
		// automatic query.
		timeDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						timeA = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						tvTime.setText(timeA);
						getAutomaticList();
					}
				}, year, month, day);
		// Passing handler lets the month choice re-enter handleMessage, which stores timeM and
		// runs the manual query.
		YMDialog = new TimeDialog(this, R.style.MyDialog, handler);
	}

	/**
	 * The selected tab gets the menu drawable and the other gets plain blue. The time label
	 * switches to the date format that tab's query uses.
	 */
	private void updateTab() {
		if (tabType == 1) {
			tab1.setBackgroundResource(R.drawable.use_electricity_menu);
			tab2.setBackgroundColor(getResources().getColor(R.color.ezb_blue));
			tvTime.setText(timeA);
		} else {
			tab2.setBackgroundResource(R.drawable.use_electricity_menu);
			tab1.setBackgroundColor(getResources().getColor(R.color.ezb_blue));
			tvTime.setText(timeM);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			// The time label opens the day picker on the automatic tab and the year-month dialog
			// on the manual tab.
			if (tabType == 1) {
				timeDialog.show();
			} else {
				YMDialog.show();
			}
			break;
		case R.id.activity_electricity__tab_1:
			// Tapping the tab already shown does nothing. Switching refreshes the tab styles and
			// reloads with that tab's stored date.
			if (tabType == 2) {
				tabType = 1;
				updateTab();
				getAutomaticList();
			}
			break;
		case R.id.activity_electricity__tab_2:
			if (tabType == 1) {
				tabType = 2;
				updateTab();
				getManualWaterList();
			}
			break;
		default:
			break;
		}
	}

}
