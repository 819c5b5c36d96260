/*
 * Shows one month of electricity readings as a table with one row per day, plus an average row and
 * a total row, each split into four band columns. initTime sets the current year and month, then
 * sends two requests at once: the month data and the list of metering modes. Both replies, and the
 * month picked in TimeDialog, come back through the shared handler, keyed by message code. The
 * shared fields strTime and strMode go into every month-data request. A new month or a new mode
 * triggers a re-query, which rebuilds every row in layoutView.
 */
package com.example.ezb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.example.ezb.entity.ElecMeterMonthDataFGPEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.view.TimeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 峰谷平电表数据
 */
public class ElecAutomaticMeterReadingTotalFGP extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Holds the table rows; every rebuild or failed load clears it first.
	 */
	private LinearLayout layoutView;
	/**
	 * Reply code for month data; it must differ from NET_MODE and TimeDialog.TIME_MSG so
	 * handleMessage can tell the three apart.
	 */
	private static final int NET_AUTOMATIC_QUERY = 0X112;
	private TimeDialog timeDialog;
	/**
	 * Year, hyphen, then the 1-based month without zero padding; getMaxDay and the request builder
	 * both split this on "-".
	 */
	private String strTime = "";
	/**
	 * An empty value means no mode filter; it is sent as the last request field.
	 */
	private String strMode = "";
	private TextView tvTime, tvMode;
	private AlertDialog.Builder modeDialog;
	/**
	 * Stays null until a mode reply parses, so modeDialog also stays null until then.
	 */
	private String[] arrMode;
	private static final int NET_MODE = 0X113;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elect_automatic_meter_reading_total_fgp);
		initView();
	}

	/**
	 * @Description: 初始化
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.title_time);
		tvMode = (TextView) findViewById(R.id.title_mode);
		tvTime.setOnClickListener(this);
		tvMode.setOnClickListener(this);
		layoutView = (LinearLayout) findViewById(R.id.layout_add);

		initTime();
	}

	/**
	 * @Description:初始化对话框
	 */
	private void initMode() {
		// Keeps the builder rather than a dialog, so each show() makes a new dialog whose checked
		// item starts at index 0 again.
		modeDialog = new AlertDialog.Builder(this)
				.setTitle("单选框")
				.setSingleChoiceItems(arrMode, 0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The label shows the chosen text. The "全部" entry, though, is sent
								// as an empty mode field.
								strMode = arrMode[which];
								tvMode.setText(strMode);
								if ("全部".equals(strMode)) {
									strMode = "";
								}
								// Re-queries with the current month and the new mode before the
								// dialog closes.
								getElecMeterClientMonthData();

								dialog.dismiss();

							}
						}).setNegativeButton("取消", null);

	}

	/**
	 * @Description:初始化时间
	 */
	private void initTime() {
		// Calendar.MONTH is 0-based, hence the +1 below.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		c.setTime(myDate);
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH) + 1;
		strTime = Year + "-" + Month;
		tvTime.setText(strTime);
		// The handler lets TimeDialog post its pick as TIME_MSG, with the new month string in
		// msg.obj.
		timeDialog = new TimeDialog(this, R.style.MyDialog, handler);
		// Both requests go out back to back, and their replies may arrive in either order. Each is
		// handled on its own, and modes are not needed for the first month query because strMode
		// starts empty.
		getElecMeterClientMonthData();
		getElecMode();
	}

	/**
	 * @Description:获取计量方式
	 */
	private void getElecMode() {
		ArrayList<String> list = new ArrayList<String>();
		// A request is a pipe-separated string that starts with the "API" prefix and the endpoint
		// name.
		list.add("API|ElecPriceMode");
		NetRequestUtil.getNetResult(list, handler, NET_MODE);
		setLoading(true);
	}

	/**
	 * @Description:解析计量方式
	 */
	private void praiseElecMode(String str) {
		// Expects an object with a "Data" array whose elements each carry "priceMode". On a JSON
		// error it only prints the stack trace, so arrMode and modeDialog keep their earlier
		// values.
		try {
			JSONObject jsonObject = new JSONObject(str);
			JSONArray array = jsonObject.getJSONArray("Data");
			int leng = array.length();
			arrMode = new String[leng];
			JSONObject ob;
			for (int i = 0; i < leng; i++) {
				ob = array.getJSONObject(i);
				arrMode[i] = ob.getString("priceMode");
			}
			// Built only after arrMode is filled, because the builder captures the array as its
			// item list.
			initMode();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @Description:网络获取峰谷平电表数据
	 */
	private void getElecMeterClientMonthData() {
		String parkid = EZBApplication.getUser_2().getParkId();
		String ClientID = EZBApplication.getUser_2().getClientId();

		ArrayList<String> list = new ArrayList<String>();
		// The field order is endpoint, year, park id, month, client id, mode. With strMode empty
		// the string ends in "|", which leaves an empty final field.
		list.add("API|ElecMeterClientMonthDateJFGP|" + strTime.split("-")[0]
				+ "|" + parkid + "|" + strTime.split("-")[1] + "|" + ClientID
				+ "|" + strMode);
		NetRequestUtil.getNetResult(list, handler, NET_AUTOMATIC_QUERY);
		setLoading(true);
	}

	/**
	 * @Description:解析峰谷平电表数据
	 */
	private void anaElecMeterClientMonthData(String str) {
		try {
			// The anonymous subclass captures the entity type for Gson.
			TypeToken<ElecMeterMonthDataFGPEntity> MToken = new TypeToken<ElecMeterMonthDataFGPEntity>() {
			};
			Gson gson = new Gson();
			ElecMeterMonthDataFGPEntity mEntity = gson.fromJson(str,
					MToken.getType());
			// A null entity, a null Data list and an empty list all give the same toast on an
			// empty table. When a list is present, only its first element is shown.
			if (null == mEntity) {
				layoutView.removeAllViews();
				Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
			} else {
				if (null == mEntity.getData()) {
					layoutView.removeAllViews();
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				} else if (mEntity.getData().size() < 1) {
					layoutView.removeAllViews();
					Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
				} else {
					initData(mEntity.getData().get(0));
				}
			}
		} catch (Exception e) {
			layoutView.removeAllViews();
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			LogUtil.d(e.getMessage() + "");
		}
	}

	/**
	 * @Description:获得该月份最大天数
	 */
	private int getMaxDay() {
		// Parses the two halves of strTime. For the month "2" this gives 29 in a leap year and 28
		// otherwise, and for "4" it gives 30.
		int year = Integer.valueOf(strTime.split("-")[0]);
		int month = Integer.valueOf(strTime.split("-")[1]);
		Calendar cal = Calendar.getInstance();
		// 先设为1号，避免当前日期超出目标月份天数时滚动到下个月
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// 设置年份
		cal.set(Calendar.YEAR, year);
		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		// 获取某月最大天数
		int dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return dateOfMonth;
	}

	/**
	 * @Description:添加项目
	 */
	private void initItem(String date, String all, String actual, String j,
			String actualJ, String f, String actualF, String g, String actualG,
			String p, String actualP) {
		// With a null parent the row root's layout_* attributes are ignored, so addView gives the
		// row LinearLayout's default params.
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_elec_meter_jfgp, null);
		TextView tvDate = (TextView) view.findViewById(R.id.ID_ELEC_JFGP_DATA);
		TextView tvAll = (TextView) view.findViewById(R.id.ID_DATE_TABLE_ALL);
		TextView tvActual = (TextView) view
				.findViewById(R.id.ID_DATE_TABLE_ACTUAL);
		TextView tvJ = (TextView) view.findViewById(R.id.ID_DATE_TABLE_J);
		TextView tvActualJ = (TextView) view
				.findViewById(R.id.ID_DATE_TABLE_ACTUAL_J);
		TextView tvF = (TextView) view.findViewById(R.id.ID_DATE_TABLE_F);
		TextView tvActualF = (TextView) view
				.findViewById(R.id.ID_DATE_TABLE_ACTUAL_F);
		TextView tvG = (TextView) view.findViewById(R.id.ID_DATE_TABLE_G);
		TextView tvActualG = (TextView) view
				.findViewById(R.id.ID_DATE_TABLE_ACTUAL_G);
		TextView tvP = (TextView) view.findViewById(R.id.ID_DATE_TABLE_P);
		TextView tvActualP = (TextView) view
				.findViewById(R.id.ID_DATE_TABLE_ACTUAL_P);

		tvDate.setText(date);
		// A null or empty value leaves the cell's layout text in place; the other nine cells
		// follow the same rule.
		if (null != all && !"".equals(all)) {
			tvAll.setText(all);
		}
		if (null != actual && !"".equals(actual)) {
			tvActual.setText(actual);
		}
		if (null != j && !"".equals(j)) {
			tvJ.setText(j);
		}
		if (null != actualJ && !"".equals(actualJ)) {
			tvActualJ.setText(actualJ);
		}
		if (null != f && !"".equals(f)) {
			tvF.setText(f);
		}
		if (null != actualF && !"".equals(actualF)) {
			tvActualF.setText(actualF);
		}
		if (null != g && !"".equals(g)) {
			tvG.setText(g);
		}
		if (null != actualG && !"".equals(actualG)) {
			tvActualG.setText(actualG);
		}
		if (null != p && !"".equals(p)) {
			tvP.setText(p);
		}
		if (null != actualP && !"".equals(actualP)) {
			tvActualP.setText(actualP);
		}

		// Rows are appended in call order, so the table order is the order of the initItem calls
		// in initData.
		layoutView.addView(view);
	}

	/**
	 * @Description:初始化数据
	 */
	private void initData(ElecMeterMonthDataFGPEntity.ElecMeterMonthDataFGPEntity2 elec) {
		// Cleared first so that a re-query replaces the rows instead of adding to them.
		layoutView.removeAllViews();
		if (null == elec) {
			Toast.makeText(this, "未获取到数据", Toast.LENGTH_LONG).show();
		} else {
			// Days 1 to 27 are always added, since every month has at least 28 days. Days 28 to 31
			// depend on dayNum: a 30-day month adds 28, 29 and 30 and skips 31.
			int dayNum = getMaxDay();
			initItem("1", elec.getYL1(), elec.getSJYL1(), elec.getYLJ1(),
					elec.getSJYLJ1(), elec.getYLF1(), elec.getSJYLF1(),
					elec.getYLG1(), elec.getSJYLG1(), elec.getYLP1(),
					elec.getSJYLP1());
			initItem("2", elec.getYL2(), elec.getSJYL2(), elec.getYLJ2(),
					elec.getSJYLJ2(), elec.getYLF2(), elec.getSJYLF2(),
					elec.getYLG2(), elec.getSJYLG2(), elec.getYLP2(),
					elec.getSJYLP2());
			initItem("3", elec.getYL3(), elec.getSJYL3(), elec.getYLJ3(),
					elec.getSJYLJ3(), elec.getYLF3(), elec.getSJYLF3(),
					elec.getYLG3(), elec.getSJYLG3(), elec.getYLP3(),
					elec.getSJYLP3());
			initItem("4", elec.getYL4(), elec.getSJYL4(), elec.getYLJ4(),
					elec.getSJYLJ4(), elec.getYLF4(), elec.getSJYLF4(),
					elec.getYLG4(), elec.getSJYLG4(), elec.getYLP4(),
					elec.getSJYLP4());
			initItem("5", elec.getYL5(), elec.getSJYL5(), elec.getYLJ5(),
					elec.getSJYLJ5(), elec.getYLF5(), elec.getSJYLF5(),
					elec.getYLG5(), elec.getSJYLG5(), elec.getYLP5(),
					elec.getSJYLP5());
			initItem("6", elec.getYL6(), elec.getSJYL6(), elec.getYLJ6(),
					elec.getSJYLJ6(), elec.getYLF6(), elec.getSJYLF6(),
					elec.getYLG6(), elec.getSJYLG6(), elec.getYLP6(),
					elec.getSJYLP6());
			initItem("7", elec.getYL7(), elec.getSJYL7(), elec.getYLJ7(),
					elec.getSJYLJ7(), elec.getYLF7(), elec.getSJYLF7(),
					elec.getYLG7(), elec.getSJYLG7(), elec.getYLP7(),
					elec.getSJYLP7());
			initItem("8", elec.getYL8(), elec.getSJYL8(), elec.getYLJ8(),
					elec.getSJYLJ8(), elec.getYLF8(), elec.getSJYLF8(),
					elec.getYLG8(), elec.getSJYLG8(), elec.getYLP8(),
					elec.getSJYLP8());
			initItem("9", elec.getYL9(), elec.getSJYL9(), elec.getYLJ9(),
					elec.getSJYLJ9(), elec.getYLF9(), elec.getSJYLF9(),
					elec.getYLG9(), elec.getSJYLG9(), elec.getYLP9(),
					elec.getSJYLP9());
			initItem("10", elec.getYL10(), elec.getSJYL10(), elec.getYLJ10(),
					elec.getSJYLJ10(), elec.getYLF10(), elec.getSJYLF10(),
					elec.getYLG10(), elec.getSJYLG10(), elec.getYLP10(),
					elec.getSJYLP10());
			initItem("11", elec.getYL11(), elec.getSJYL11(), elec.getYLJ11(),
					elec.getSJYLJ11(), elec.getYLF11(), elec.getSJYLF11(),
					elec.getYLG11(), elec.getSJYLG11(), elec.getYLP11(),
					elec.getSJYLP11());
			initItem("12", elec.getYL12(), elec.getSJYL12(), elec.getYLJ12(),
					elec.getSJYLJ12(), elec.getYLF12(), elec.getSJYLF12(),
					elec.getYLG12(), elec.getSJYLG12(), elec.getYLP12(),
					elec.getSJYLP12());
			initItem("13", elec.getYL13(), elec.getSJYL13(), elec.getYLJ13(),
					elec.getSJYLJ13(), elec.getYLF13(), elec.getSJYLF13(),
					elec.getYLG13(), elec.getSJYLG13(), elec.getYLP13(),
					elec.getSJYLP13());
			initItem("14", elec.getYL14(), elec.getSJYL14(), elec.getYLJ14(),
					elec.getSJYLJ14(), elec.getYLF14(), elec.getSJYLF14(),
					elec.getYLG14(), elec.getSJYLG14(), elec.getYLP14(),
					elec.getSJYLP14());
			initItem("15", elec.getYL15(), elec.getSJYL15(), elec.getYLJ15(),
					elec.getSJYLJ15(), elec.getYLF15(), elec.getSJYLF15(),
					elec.getYLG15(), elec.getSJYLG15(), elec.getYLP15(),
					elec.getSJYLP15());
			initItem("16", elec.getYL16(), elec.getSJYL16(), elec.getYLJ16(),
					elec.getSJYLJ16(), elec.getYLF16(), elec.getSJYLF16(),
					elec.getYLG16(), elec.getSJYLG16(), elec.getYLP16(),
					elec.getSJYLP16());
			initItem("17", elec.getYL17(), elec.getSJYL17(), elec.getYLJ17(),
					elec.getSJYLJ17(), elec.getYLF17(), elec.getSJYLF17(),
					elec.getYLG17(), elec.getSJYLG17(), elec.getYLP17(),
					elec.getSJYLP17());
			initItem("18", elec.getYL18(), elec.getSJYL18(), elec.getYLJ18(),
					elec.getSJYLJ18(), elec.getYLF18(), elec.getSJYLF18(),
					elec.getYLG18(), elec.getSJYLG18(), elec.getYLP18(),
					elec.getSJYLP18());
			initItem("19", elec.getYL19(), elec.getSJYL19(), elec.getYLJ19(),
					elec.getSJYLJ19(), elec.getYLF19(), elec.getSJYLF19(),
					elec.getYLG19(), elec.getSJYLG19(), elec.getYLP19(),
					elec.getSJYLP19());
			initItem("20", elec.getYL20(), elec.getSJYL20(), elec.getYLJ20(),
					elec.getSJYLJ20(), elec.getYLF20(), elec.getSJYLF20(),
					elec.getYLG20(), elec.getSJYLG20(), elec.getYLP20(),
					elec.getSJYLP20());
			initItem("21", elec.getYL21(), elec.getSJYL21(), elec.getYLJ21(),
					elec.getSJYLJ21(), elec.getYLF21(), elec.getSJYLF21(),
					elec.getYLG21(), elec.getSJYLG21(), elec.getYLP21(),
					elec.getSJYLP21());
			initItem("22", elec.getYL22(), elec.getSJYL22(), elec.getYLJ22(),
					elec.getSJYLJ22(), elec.getYLF22(), elec.getSJYLF22(),
					elec.getYLG22(), elec.getSJYLG22(), elec.getYLP22(),
					elec.getSJYLP22());
			initItem("23", elec.getYL23(), elec.getSJYL23(), elec.getYLJ23(),
					elec.getSJYLJ23(), elec.getYLF23(), elec.getSJYLF23(),
					elec.getYLG23(), elec.getSJYLG23(), elec.getYLP23(),
					elec.getSJYLP23());
			initItem("24", elec.getYL24(), elec.getSJYL24(), elec.getYLJ24(),
					elec.getSJYLJ24(), elec.getYLF24(), elec.getSJYLF24(),
					elec.getYLG24(), elec.getSJYLG24(), elec.getYLP24(),
					elec.getSJYLP24());
			initItem("25", elec.getYL25(), elec.getSJYL25(), elec.getYLJ25(),
					elec.getSJYLJ25(), elec.getYLF25(), elec.getSJYLF25(),
					elec.getYLG25(), elec.getSJYLG25(), elec.getYLP25(),
					elec.getSJYLP25());
			initItem("26", elec.getYL26(), elec.getSJYL26(), elec.getYLJ26(),
					elec.getSJYLJ26(), elec.getYLF26(), elec.getSJYLF26(),
					elec.getYLG26(), elec.getSJYLG26(), elec.getYLP26(),
					elec.getSJYLP26());
			initItem("27", elec.getYL27(), elec.getSJYL27(), elec.getYLJ27(),
					elec.getSJYLJ27(), elec.getYLF27(), elec.getSJYLF27(),
					elec.getYLG27(), elec.getSJYLG27(), elec.getYLP27(),
					elec.getSJYLP27());
			if (dayNum >= 28) {
				initItem("28", elec.getYL28(), elec.getSJYL28(),
						elec.getYLJ28(), elec.getSJYLJ28(), elec.getYLF28(),
						elec.getSJYLF28(), elec.getYLG28(), elec.getSJYLG28(),
						elec.getYLP28(), elec.getSJYLP28());

			}
			if (dayNum >= 29) {
				initItem("29", elec.getYL29(), elec.getSJYL29(),
						elec.getYLJ29(), elec.getSJYLJ29(), elec.getYLF29(),
						elec.getSJYLF29(), elec.getYLG29(), elec.getSJYLG29(),
						elec.getYLP29(), elec.getSJYLP29());

			}
			if (dayNum >= 30) {
				initItem("30", elec.getYL30(), elec.getSJYL30(),
						elec.getYLJ30(), elec.getSJYLJ30(), elec.getYLF30(),
						elec.getSJYLF30(), elec.getYLG30(), elec.getSJYLG30(),
						elec.getYLP30(), elec.getSJYLP30());

			}
			if (dayNum >= 31) {
				initItem("31", elec.getYL31(), elec.getSJYL31(),
						elec.getYLJ31(), elec.getSJYLJ31(), elec.getYLF31(),
						elec.getSJYLF31(), elec.getYLG31(), elec.getSJYLG31(),
						elec.getYLP31(), elec.getSJYLP31());
			}
			// Two summary rows follow the day rows and use the same ten-value column layout.
			initItem("平均用量", elec.getPJS(), elec.getSJPJS(), elec.getPJSJ(),
					elec.getSJPJSJ(), elec.getPJSF(), elec.getSJPJSF(),
					elec.getPJSG(), elec.getSJPJSG(), elec.getPJSP(),
					elec.getSJPJSP());
			initItem("总用量", elec.getYLZS(), elec.getSJYLZS(), elec.getYLZSJ(),
					elec.getSJYLZSJ(), elec.getYLZSF(), elec.getSJYLZSF(),
					elec.getYLZSG(), elec.getSJYLZSG(), elec.getYLZSP(),
					elec.getSJYLZSP());
		}
	}

	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity. It
	 * receives network replies and TimeDialog picks alike.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_AUTOMATIC_QUERY:
				// msg.obj + "" turns a null result into the text "null". Gson parses that to a
				// null entity, which gives the no-data toast.
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				anaElecMeterClientMonthData(msg.obj + "");
				break;
			case TimeDialog.TIME_MSG:
				LogUtil.d("msg.obj===" + msg.obj);
				// Trusts TimeDialog to send the same year-hyphen-month form that getMaxDay and the
				// request builder split.
				strTime = msg.obj + "";
				tvTime.setText(strTime);
				getElecMeterClientMonthData();

				break;
			case NET_MODE:

				// Builds arrMode and the mode dialog from the reply.
				praiseElecMode(msg.obj + "");
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.title_time:
			// timeDialog is created during onCreate, so it exists by the time any click can
			// arrive.
			timeDialog.show();
			break;
		case R.id.title_mode:

			// Until the first mode reply parses, a tap on the mode label does nothing.
			if (null != modeDialog) {
				modeDialog.show();
			}
			break;
		default:
			break;
		}
	}
}
