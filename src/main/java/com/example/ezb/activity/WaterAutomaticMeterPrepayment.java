/*
 * Shows a yearly water prepayment report for the current user's park and client, as twelve monthly
 * rows followed by one row of year totals. On start, initTime sets strTime to the current year and
 * requests that year's report. Picking a year in the TimeDialog posts TIME_MSG to the same
 * handler, which replaces strTime and requests the report again. The reply is read with Gson into
 * ElecMeterPrepayment, and the first entry of its data list fills layoutView. layoutView is
 * cleared on every parse outcome, so rows from an earlier year are not left beside new ones.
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
import com.example.ezb.entity.ElecMeterPrepayment;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WaterAutomaticMeterPrepayment extends EZBBaseActivity implements View.OnClickListener {

	/**
	 * Request code returned as msg.what; it must differ from TimeDialog.TIME_MSG, because both
	 * kinds of message arrive on the same handler.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0X0112;
	private String strTime = "";// 时间参数字符串：年份
	private LinearLayout layoutView;
	private TextView tvTime;
	private TimeDialog timeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_pre_payment);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_text)).setText("水表预付费总报表");
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);

		initTime();

	}

	private void initTime() {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		Date date = new Date();
		cal.setTime(date);

		// Only the year of the device clock is used; it becomes strTime, is shown in the title and
		// is sent in the first request.
		int year = cal.get(Calendar.YEAR);

		strTime = year + "";
		tvTime.setText(strTime);
		// The dialog is built once and given this handler, so a picked year arrives as a TIME_MSG
		// message.
		timeDialog = new TimeDialog(WaterAutomaticMeterPrepayment.this, R.style.MyDialog, handler, 1);

		// Loads the current year right away, so the screen fills without the dialog being opened.
		getWaterMeterClientMonthData();

	}

	// Message:API|WaterPrepaidSummaryReport|年份|园区编号|ClientID
	private void getWaterMeterClientMonthData() {
		// getUser_2() must already hold a user here; the park and client ids are placed into the
		// request as they are.
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();

		ArrayList<String> paramList = new ArrayList<String>();
		// Joined in the order year, park, client, matching the message format above.
		paramList.add("API|WaterPrepaidSummaryReport|" + strTime + "|" + parkid + "|" + ClientID);

		NetRequestUtil.getNetResult(paramList, handler, NET_AUTOMATIC_QUERY);
		// Cleared in the handler's NET_AUTOMATIC_QUERY branch; the TIME_MSG branch does not touch
		// it.
		setLoading(true);
	}

	private void anaWaterMeterClientMonthData(String s) {
		try {
			TypeToken<ElecMeterPrepayment> mToken = new TypeToken<ElecMeterPrepayment>() {
			};
			// Gson returns null for empty text or for "null", which is what a null msg.obj
			// becomes; malformed JSON throws and lands in the catch below.
			ElecMeterPrepayment mEntity = new Gson().fromJson(s, mToken.getType());

			if (mEntity == null) {
				layoutView.removeAllViews();
				Toast.makeText(WaterAutomaticMeterPrepayment.this, "未获取到数据", Toast.LENGTH_LONG).show();
				return;
			}
			// Only the first element of the data list is shown; any further elements are ignored.
			if (mEntity.getData() == null || mEntity.getData().size() < 1) {
				layoutView.removeAllViews();
				Toast.makeText(WaterAutomaticMeterPrepayment.this, "未获取到数据", Toast.LENGTH_LONG).show();
				return;
			}
			initData(mEntity.getData().get(0));

		} catch (Exception e) {
			// Catches any exception, including ones raised while rows are inflated in initData,
			// and removes whatever rows were already added.
			layoutView.removeAllViews();
			Toast.makeText(WaterAutomaticMeterPrepayment.this, "数据异常", Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage() + "");
		}
	}

	// 月度预付费明细内容
	private void initItem(String time, String qcje, String bqcz, String bqxf, String bqtk, String qmje, String zczje, String zxfje, String ztkje) {
		// Inflated without a parent, so the layout's root layout params are dropped and layoutView
		// applies its defaults when the row is added.
		View view = LayoutInflater.from(WaterAutomaticMeterPrepayment.this).inflate(R.layout.item_elec_automatic_meter_pre_payment, null);
		TextView tvTime = (TextView) view.findViewById(R.id.ID_TEXT_RQYF);
		TextView tvQcje = (TextView) view.findViewById(R.id.ID_TEXT_CQJE);
		TextView tvBqcz = (TextView) view.findViewById(R.id.ID_TEXT_CZJE);
		TextView tvBqxf = (TextView) view.findViewById(R.id.ID_TEXT_XFJE);
		TextView tvBqtk = (TextView) view.findViewById(R.id.ID_TEXT_TKJE);
		TextView tvQmje = (TextView) view.findViewById(R.id.ID_TEXT_QMJE);
		TextView tvCzzje = (TextView) view.findViewById(R.id.ID_TEXT_CQZJE);
		TextView tvZxfje = (TextView) view.findViewById(R.id.ID_TEXT_XFZJE);
		TextView tvZtkje = (TextView) view.findViewById(R.id.ID_TEXT_TKZJE);

		tvTime.setText(time);
		tvQcje.setText(qcje);
		tvBqcz.setText(bqcz);
		tvBqxf.setText(bqxf);
		tvBqtk.setText(bqtk);
		tvQmje.setText(qmje);
		tvCzzje.setText(zczje);
		tvZxfje.setText(zxfje);
		tvZtkje.setText(ztkje);

		// Rows are appended, so call order sets screen order; initData clears layoutView before
		// adding rows.
		layoutView.addView(view);
	}

	// 年度数据
	private void initItem2(String ncqje, String nqmje, String nczje, String nxfje, String ntkje) {
		// Uses the same item layout as the monthly rows; hiding ID_ELECMETER_YEAR_DATA and showing
		// ID_ELECMETER_DATA switches it to the year-totals form.
		View view = LayoutInflater.from(WaterAutomaticMeterPrepayment.this).inflate(R.layout.item_elec_automatic_meter_pre_payment, null);
		LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ID_ELECMETER_YEAR_DATA);
		LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ID_ELECMETER_DATA);
		ll1.setVisibility(View.GONE);
		ll2.setVisibility(View.VISIBLE);

		TextView tvNcqje = (TextView) view.findViewById(R.id.ID_TEXT_NCQJE);
		TextView tvNqmje = (TextView) view.findViewById(R.id.ID_TEXT_NQMJE);
		TextView tvNczje = (TextView) view.findViewById(R.id.ID_TEXT_NCZJE);
		TextView tvNxfje = (TextView) view.findViewById(R.id.ID_TEXT_NXFJE);
		TextView tvNtkje = (TextView) view.findViewById(R.id.ID_TEXT_NTKJE);

		tvNcqje.setText(ncqje);
		tvNqmje.setText(nqmje);
		tvNczje.setText(nczje);
		tvNxfje.setText(nxfje);
		tvNtkje.setText(ntkje);

		layoutView.addView(view);
	}

	private void initData(ElecMeterPrepayment.ElecMeterPrepayment2 elec) {
		// Cleared before the null check, so a failed load never leaves the previous year's rows on
		// screen.
		layoutView.removeAllViews();
		if (elec == null) {
			Toast.makeText(WaterAutomaticMeterPrepayment.this, "未获取到数据", Toast.LENGTH_LONG).show();
			return;
		}

		// Months 1 to 12 are added in order from their numbered getters, giving twelve monthly
		// rows, and the year-totals row is added last, below them.
		initItem("1月份", elec.getQCJE1(), elec.getBQCZ1(), elec.getBQXF1(), elec.getBQTK1(), elec.getQMJE1(), elec.getZCZJE1(),
				elec.getZXFJE1(), elec.getZTKJE1());
		initItem("2月份", elec.getQCJE2(), elec.getBQCZ2(), elec.getBQXF2(), elec.getBQTK2(), elec.getQMJE2(), elec.getZCZJE2(),
				elec.getZXFJE2(), elec.getZTKJE2());
		initItem("3月份", elec.getQCJE3(), elec.getBQCZ3(), elec.getBQXF3(), elec.getBQTK3(), elec.getQMJE3(), elec.getZCZJE3(),
				elec.getZXFJE3(), elec.getZTKJE3());
		initItem("4月份", elec.getQCJE4(), elec.getBQCZ4(), elec.getBQXF4(), elec.getBQTK4(), elec.getQMJE4(), elec.getZCZJE4(),
				elec.getZXFJE4(), elec.getZTKJE4());
		initItem("5月份", elec.getQCJE5(), elec.getBQCZ5(), elec.getBQXF5(), elec.getBQTK5(), elec.getQMJE5(), elec.getZCZJE5(),
				elec.getZXFJE5(), elec.getZTKJE5());
		initItem("6月份", elec.getQCJE6(), elec.getBQCZ6(), elec.getBQXF6(), elec.getBQTK6(), elec.getQMJE6(), elec.getZCZJE6(),
				elec.getZXFJE6(), elec.getZTKJE6());
		initItem("7月份", elec.getQCJE7(), elec.getBQCZ7(), elec.getBQXF7(), elec.getBQTK7(), elec.getQMJE7(), elec.getZCZJE7(),
				elec.getZXFJE7(), elec.getZTKJE7());
		initItem("8月份", elec.getQCJE8(), elec.getBQCZ8(), elec.getBQXF8(), elec.getBQTK8(), elec.getQMJE8(), elec.getZCZJE8(),
				elec.getZXFJE8(), elec.getZTKJE8());
		initItem("9月份", elec.getQCJE9(), elec.getBQCZ9(), elec.getBQXF9(), elec.getBQTK9(), elec.getQMJE9(), elec.getZCZJE9(),
				elec.getZXFJE9(), elec.getZTKJE9());
		initItem("10月份", elec.getQCJE10(), elec.getBQCZ10(), elec.getBQXF10(), elec.getBQTK10(), elec.getQMJE10(), elec.getZCZJE10(),
				elec.getZXFJE10(), elec.getZTKJE10());
		initItem("11月份", elec.getQCJE11(), elec.getBQCZ11(), elec.getBQXF11(), elec.getBQTK11(), elec.getQMJE11(), elec.getZCZJE11(),
				elec.getZXFJE11(), elec.getZTKJE11());
		initItem("12月份", elec.getQCJE12(), elec.getBQCZ12(), elec.getBQXF12(), elec.getBQTK12(), elec.getQMJE12(), elec.getZCZJE12(),
				elec.getZXFJE12(), elec.getZTKJE12());
		initItem2(elec.getDNQC(), elec.getDNQM(), elec.getDNCZ(), elec.getDNXF(), elec.getDNTK());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.title_time:
			// Opens the year picker; the picked year comes back as TIME_MSG and starts a new
			// request.
			timeDialog.show();
			break;

		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				// Only the network reply clears the loading state; a TIME_MSG starts a new
				// request, which sets it again.
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				anaWaterMeterClientMonthData(msg.obj + "");
				break;

			case TimeDialog.TIME_MSG:// 时间选择对话框返回所选年份
				LogUtil.d("msg.obj===" + msg.obj);
				// The picked year replaces strTime before the request, so both the title and the
				// new query use it.
				strTime = msg.obj + "";
				tvTime.setText(strTime);
				getWaterMeterClientMonthData();
				break;

			default:
				break;
			}

		}
	};

}
