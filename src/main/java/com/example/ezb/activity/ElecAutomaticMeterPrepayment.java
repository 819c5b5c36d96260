/*
 * Shows one year's electric prepaid summary, one row per month plus a row of yearly totals.
 * initTime sets strTime to the current year, creates the TimeDialog and sends the first request.
 * The handler takes two kinds of message. A network reply hides the loading dialog and is decoded
 * by anaElecMeterClientMonthData, whose first data entry goes to initData. A year chosen in
 * TimeDialog replaces strTime and sends a new request. initData clears the layout and appends
 * twelve month rows through initItem and one yearly row through initItem2; null, empty or
 * unparsable replies clear the rows and show a toast.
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

public class ElecAutomaticMeterPrepayment extends EZBBaseActivity implements
		View.OnClickListener {

	// 年份
	private TextView tvTime;
	// 时间选择
	private TimeDialog timeDialog;
	// 存放数据
	private LinearLayout layoutView;
	// 时间
	private String strTime = "";

	// 访问网络
	private static final int NET_AUTOMATIC_QUERY = 0x112;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The time branch does not hide the dialog itself; the request it sends shows it, and
			// the network branch hides it.
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				anaElecMeterClientMonthData(msg.obj+"");
				break;
			case TimeDialog.TIME_MSG:
				// 时间选择框返回的年份
				LogUtil.d("msg.obj===" + msg.obj);
				// strTime must be set before getElecMeterClientMonthData, which reads it to build
				// the request.
				strTime = msg.obj + "";
				tvTime.setText(strTime);
				getElecMeterClientMonthData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_pre_payment);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvTime.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);
		initTime();
	}

	/**
	 * 初始化时间
	 */
	private void initTime() {
		// Only the year is taken from the current date; it becomes the first query and the title
		// text.
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		int year = d.get(Calendar.YEAR);
		strTime = year + "";
		tvTime.setText(strTime);
		// Built once and reused on every title_time click; the year picked comes back to this
		// handler as TimeDialog.TIME_MSG.
		timeDialog = new TimeDialog(this, R.style.MyDialog, handler, 1);

		// The first query runs during onCreate, through initView, after tvTime and layoutView are
		// bound.
		getElecMeterClientMonthData();
	}

	/**
	 * 访问网络，获取月度数据信息
	 */
	private void getElecMeterClientMonthData() {
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();
		ArrayList<String> list = new ArrayList<String>();
		// The request is a pipe-delimited string: the fixed prefix, then year, park id and client
		// id.
		list.add("API|ElectricPrepaidSummaryReport|" + strTime + "|" + parkid
				+ "|" + ClientID);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	/**
	 * 分析月度数据
	 * 
	 * @param str
	 *            Json格式
	 */
	private void anaElecMeterClientMonthData(String str) {
		try {
			ElecMeterPrepayment mEntity;
			TypeToken<ElecMeterPrepayment> mToken = new TypeToken<ElecMeterPrepayment>() {
			};
			mEntity = new Gson().fromJson(str, mToken.getType());
			// Null, empty and failed results all clear the rows, so rows from an earlier year are
			// not left under the new year's title.
			if (mEntity == null) {
				layoutView.removeAllViews();
				Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
			} else {
				if (mEntity.getData() != null && mEntity.getData().size() >= 1) {
					// Only the first element is used; it carries all twelve months and the yearly
					// totals.
					initData(mEntity.getData().get(0));
				} else {
					layoutView.removeAllViews();
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			layoutView.removeAllViews();
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			// The + "" keeps the log call from receiving null when the exception has no message.
			LogUtil.d(e.getMessage() + "");
		}
	}

	/**
	 * 动态添加一项月数据
	 * 
	 * @param month
	 *            月份
	 * @param qcje
	 *            期初金额
	 * @param bqcz
	 *            本期充值
	 * @param bqxf
	 *            本期消费
	 * @param bqtk
	 *            本期退款
	 * @param qmje
	 *            期末金额
	 * @param zczje
	 *            总充值金额
	 * @param zxfje
	 * @param ztkje
	 */
	private void initItem(String month, String qcje, String bqcz,
			String bqxf, String bqtk, String qmje, String zczje,
			String zxfje, String ztkje) {
		// Each call inflates a new copy of the item layout with no parent and appends it, so rows
		// appear in the order initData calls this method.
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_elec_automatic_meter_pre_payment, null);

		// Each view id receives one argument in parameter order: month label, then the eight
		// amounts.
		TextView tv = (TextView) view.findViewById(R.id.ID_TEXT_RQYF);
		TextView tv1 = (TextView) view.findViewById(R.id.ID_TEXT_CQJE);
		TextView tv2 = (TextView) view.findViewById(R.id.ID_TEXT_CZJE);
		TextView tv3 = (TextView) view.findViewById(R.id.ID_TEXT_XFJE);
		TextView tv4 = (TextView) view.findViewById(R.id.ID_TEXT_TKJE);
		TextView tv5 = (TextView) view.findViewById(R.id.ID_TEXT_QMJE);
		TextView tv6 = (TextView) view.findViewById(R.id.ID_TEXT_CQZJE);
		TextView tv7 = (TextView) view.findViewById(R.id.ID_TEXT_XFZJE);
		TextView tv8 = (TextView) view.findViewById(R.id.ID_TEXT_TKZJE);

		tv.setText(month);
		tv1.setText(qcje);
		tv2.setText(bqcz);
		tv3.setText(bqxf);
		tv4.setText(bqtk);
		tv5.setText(qmje);
		tv6.setText(zczje);
		tv7.setText(zxfje);
		tv8.setText(ztkje);

		// Appended at the end of layoutView, after any rows already added.
		layoutView.addView(view);
	}

	/**
	 * 动态添加一项年数据
	 * 
	 * @param ncqje
	 *            年初期金额
	 * @param nqmje
	 *            年期末金额
	 * @param nczje
	 *            年充值金额
	 * @param nxfje
	 *            年消费金额
	 * @param ntkje
	 *            年退款金额
	 */
	private void initItem2(String ncqje, String nqmje, String nczje,
			String nxfje, String ntkje) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_elec_automatic_meter_pre_payment, null);

		// Uses the same item layout as initItem but hides ID_ELECMETER_YEAR_DATA and shows
		// ID_ELECMETER_DATA, so only the five fields filled below are visible in this row.
		LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.ID_ELECMETER_YEAR_DATA);
		LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.ID_ELECMETER_DATA);
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.VISIBLE);
		
		TextView tv1 = (TextView) view.findViewById(R.id.ID_TEXT_NCQJE);
		TextView tv2 = (TextView) view.findViewById(R.id.ID_TEXT_NQMJE);
		TextView tv3 = (TextView) view.findViewById(R.id.ID_TEXT_NCZJE);
		TextView tv4 = (TextView) view.findViewById(R.id.ID_TEXT_NXFJE);
		TextView tv5 = (TextView) view.findViewById(R.id.ID_TEXT_NTKJE);

		tv1.setText(ncqje);
		tv2.setText(nqmje);
		tv3.setText(nczje);
		tv4.setText(nxfje);
		tv5.setText(ntkje);

		layoutView.addView(view);
	}

	/**
	 * 初始化数据
	 * 
	 * @param elec
	 *            数据信息 ElecMeterPrepayment2
	 */
	private void initData(ElecMeterPrepayment.ElecMeterPrepayment2 elec) {
		// Clearing first makes each query replace the rows instead of appending, leaving exactly
		// 13 rows after a successful result.
		layoutView.removeAllViews();
		if (elec == null) {
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		} else {
			// Month N reads the getters ending in N; the label text is fixed, so the rows always
			// run from 1月份 to 12月份 in call order.
			initItem("1月份", elec.getQCJE1(), elec.getBQCZ1(), elec.getBQXF1(),
					elec.getBQTK1(), elec.getQMJE1(), elec.getZCZJE1(),
					elec.getZXFJE1(), elec.getZTKJE1());
			initItem("2月份", elec.getQCJE2(), elec.getBQCZ2(), elec.getBQXF2(),
					elec.getBQTK2(), elec.getQMJE2(), elec.getZCZJE2(),
					elec.getZXFJE2(), elec.getZTKJE2());
			initItem("3月份", elec.getQCJE3(), elec.getBQCZ3(), elec.getBQXF3(),
					elec.getBQTK3(), elec.getQMJE3(), elec.getZCZJE3(),
					elec.getZXFJE3(), elec.getZTKJE3());
			initItem("4月份", elec.getQCJE4(), elec.getBQCZ4(), elec.getBQXF4(),
					elec.getBQTK4(), elec.getQMJE4(), elec.getZCZJE4(),
					elec.getZXFJE4(), elec.getZTKJE4());
			initItem("5月份", elec.getQCJE5(), elec.getBQCZ5(), elec.getBQXF5(),
					elec.getBQTK5(), elec.getQMJE5(), elec.getZCZJE5(),
					elec.getZXFJE5(), elec.getZTKJE5());
			initItem("6月份", elec.getQCJE6(), elec.getBQCZ6(), elec.getBQXF6(),
					elec.getBQTK6(), elec.getQMJE6(), elec.getZCZJE6(),
					elec.getZXFJE6(), elec.getZTKJE6());
			initItem("7月份", elec.getQCJE7(), elec.getBQCZ7(), elec.getBQXF7(),
					elec.getBQTK7(), elec.getQMJE7(), elec.getZCZJE7(),
					elec.getZXFJE7(), elec.getZTKJE7());
			initItem("8月份", elec.getQCJE8(), elec.getBQCZ8(), elec.getBQXF8(),
					elec.getBQTK8(), elec.getQMJE8(), elec.getZCZJE8(),
					elec.getZXFJE8(), elec.getZTKJE8());
			initItem("9月份", elec.getQCJE9(), elec.getBQCZ9(), elec.getBQXF9(),
					elec.getBQTK9(), elec.getQMJE9(), elec.getZCZJE9(),
					elec.getZXFJE9(), elec.getZTKJE9());
			initItem("10月份", elec.getQCJE10(), elec.getBQCZ10(), elec.getBQXF10(),
					elec.getBQTK10(), elec.getQMJE10(), elec.getZCZJE10(),
					elec.getZXFJE10(), elec.getZTKJE10());
			initItem("11月份", elec.getQCJE11(), elec.getBQCZ11(), elec.getBQXF11(),
					elec.getBQTK11(), elec.getQMJE11(), elec.getZCZJE11(),
					elec.getZXFJE11(), elec.getZTKJE11());
			initItem("12月份", elec.getQCJE12(), elec.getBQCZ12(), elec.getBQXF12(),
					elec.getBQTK12(), elec.getQMJE12(), elec.getZCZJE12(),
					elec.getZXFJE12(), elec.getZTKJE12());

			// The yearly row goes last, below the twelfth month.
			initItem2(elec.getDNQC(), elec.getDNQM(), elec.getDNCZ(),
					elec.getDNXF(), elec.getDNTK());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_time:
			// Only shows the picker; the new year and the refetch come later, when TIME_MSG
			// reaches the handler.
			timeDialog.show();
			break;
		}
	}
}
