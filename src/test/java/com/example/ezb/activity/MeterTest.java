/*
 * Robolectric tests for the fee, prepaid electricity and water, consumption query and
 * meter-reading report screens, each run while signed in as one account. Each test opens a screen
 * and picks a period through the title's time dialog with pickMonth or pickDay. It then waits for
 * the replies and checks that the shown figures agree with one another, and that clicks open the
 * expected follow-on screens. Figures are parsed with num into BigDecimal. Drawn report rows are
 * flattened into text lists by table and collect. The menu helper opens a report only after
 * checking which screen its intent targets.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.StandinTestBase;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MeterTest extends StandinTestBase {

	@Before
	public void signIn() {
		// Runs before every test, so each screen below starts from this account's session.
		login("13800000001", "123456");
	}

	/** Picks a year and month in the open year-month dialog, as scrolling its pickers does. */
	private static void pickMonth(Activity a, int year, int month) throws Exception {
		// Handles pending replies first, so a reply to an earlier request has landed before the
		// dialog opens and the new period is picked.
		settle();
		click(a, R.id.title_time);
		// Several dialogs may have been shown. The loop keeps the last one holding the year
		// picker, so an older dialog is skipped. If none has it, d stays null and the invoke below
		// throws.
		Dialog d = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			d = shown.findViewById(R.id.time_dialog_Picker_1) != null ? shown : d;
		}
		// The private NumberPicker method is called with notify set to true, so the value-change
		// listener fires as it does for a scroll. The public setValue passes false and would leave
		// the dialog's listeners unaware.
		Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		set.setAccessible(true);
		set.invoke(d.findViewById(R.id.time_dialog_Picker_1), year, true);
		// Month is the calendar number as the picker shows it: pickMonth(a, 2026, 11) makes the
		// title read "2026-11", as the first test waits for.
		set.invoke(d.findViewById(R.id.time_dialog_Picker_2), month, true);
		d.findViewById(R.id.time_dialog_Picker_sure).performClick();
		// Runs the work the confirm click posted, such as the new title and the request for that
		// month.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the replies already asked for arrive. */
	private static void settle() throws InterruptedException {
		// Ten rounds of a 50 ms sleep and a main-looper idle, about half a second in all. Replies
		// posted from background threads run in the idles. Slower replies are left to waitFor.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void pickDay(Activity a, int year, int month, int day) throws Exception {
		settle();
		click(a, R.id.title_time);
		// Assumes the dialog the title click opened is the latest one and is a DatePickerDialog;
		// any other type throws ClassCastException.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so pickDay(a, 2026, 11, 15) sets month index 10,
		// which is November.
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BigDecimal num(String s) {
		// Drops every character except digits, dots and minus, so "¥1,500.00" parses as 1500.00.
		// Text with no digits throws NumberFormatException. BigDecimal keeps the scale, so equals
		// treats 980.0 and 980.00 as different, which is why some checks use compareTo.
		return new BigDecimal(s.replaceAll("[^0-9.\\-]", ""));
	}

	private static BigDecimal num(Activity a, int id) {
		return num(text(a, id));
	}

	private static int count(ListView lv) {
		// Gives 0 while no adapter is set, so waitFor conditions read an unloaded list as empty
		// instead of throwing.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	private static String cell(ListView lv, int row, int id) {
		// Builds a fresh row view from the adapter without a recycled view, so it reads the
		// adapter's data for any row below count, whether or not that row is on screen.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}

	/**
	 * Sums one text column over all rows. The sum's scale is the largest scale among the cells, so
	 * it can be compared with equals against a figure shown with the same number of decimals.
	 */
	private static BigDecimal column(ListView lv, int id) {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < count(lv); i++) {
			sum = sum.add(num(cell(lv, i, id)));
		}
		return sum;
	}

	@Test
	public void feeQueryAddsUpAndOpensClosedMonthDetails() throws Exception {
		CostQueryActivity a = open(CostQueryActivity.class, null);
		pickMonth(a, 2026, 11);
		// The title changes as soon as the pick is handled, but the month's figures arrive later,
		// hence the extra settle.
		waitFor(() -> "2026-11".equals(text(a, R.id.title_time)));
		settle();
		assertEquals("12000.00", text(a, R.id.activity_cost_query_money_1));
		assertEquals("16800.00", text(a, R.id.activity_cost_query_total_1));
		assertEquals("980.00", text(a, R.id.activity_cost_query_total_2));
		BigDecimal elec = num(a, R.id.activity_cost_query_total_3), water = num(a, R.id.activity_cost_query_total_4);
		BigDecimal total = num(a, R.id.activity_cost_query_total_7);
		// The bill total must equal rent 16800.00 plus 980.00 plus the shown electricity and water
		// plus 350.00.
		assertEquals(new BigDecimal("16800.00").add(new BigDecimal("980.00")).add(elec).add(water).add(new BigDecimal("350.00")), total);
		assertEquals("1500.00", text(a, R.id.activity_cost_query_total_8));
		// Compared as floats within 0.01, because the parsed text and the BigDecimal difference
		// may carry different scales.
		assertEquals(total.subtract(new BigDecimal("1500")).floatValue(), num(a, R.id.activity_cost_query_total).floatValue(), 0.01);

		// November's bill carries October's electricity and water, and October is closed
		click(a, R.id.activity_cost_query_total_3);
		// getNextStartedActivity takes the intent off the queue, so the water click below reads
		// its own intent and not this one.
		CostQueryElecDetailActivity e = open(CostQueryElecDetailActivity.class, shadowOf(a).getNextStartedActivity());
		ListView el = (ListView) e.findViewById(R.id.activity_cost_query_detail_lv);
		waitFor(() -> count(el) == 5);
		assertEquals(elec, column(el, R.id.item_current_consumption_back_num));
		click(a, R.id.activity_cost_query_total_4);
		CostQueryWaterDetailActivity w = open(CostQueryWaterDetailActivity.class, shadowOf(a).getNextStartedActivity());
		ListView wl = (ListView) w.findViewById(R.id.activity_cost_query_detail_lv);
		waitFor(() -> count(wl) == 2);
		assertEquals(water, column(wl, R.id.item_current_consumption_back_num));
	}

	@Test
	public void openMonthDetailIsRefusedAndEmptyMonthSaysSo() throws Exception {
		CostQueryActivity a = open(CostQueryActivity.class, null);
		pickMonth(a, 2026, 12);
		// A non-empty total shows that December's figures have loaded before the detail click.
		waitFor(() -> text(a, R.id.activity_cost_query_total_7).length() > 0);
		click(a, R.id.activity_cost_query_total_3);
		// Read at once with latestToast: the refusal comes straight from the click, with no reply
		// awaited.
		assertEquals("当前年月还未做月结,暂不可查看", latestToast());
		pickMonth(a, 2026, 8);
		// An August with no data gives a toast after its reply, hence waitForToast.
		assertEquals("没有搜索到数据", waitForToast());
	}

	@Test
	public void electricityPrepaidBalanceConsumptionAndRecharges() throws Exception {
		PowerRateActivity a = open(PowerRateActivity.class, null);
		pickMonth(a, 2026, 11);
		waitFor(() -> "8000.00".equals(text(a, R.id.activity_power_rate_4)));
		BigDecimal begin = num(a, R.id.activity_power_rate_1), end = num(a, R.id.activity_power_rate_2);
		BigDecimal happen = num(a, R.id.activity_power_rate_3);
		// Closing balance = opening + 8000.00 recharged − consumption, all taken from the screen.
		assertEquals(end, begin.add(new BigDecimal("8000.00")).subtract(happen));

		click(a, R.id.activity_power_rate_3);
		CurrentConsumptionActivity c = open(CurrentConsumptionActivity.class, shadowOf(a).getNextStartedActivity());
		ListView days = (ListView) c.findViewById(R.id.activity_current_consumption_lv);
		// One row per November day. The last row's running figure must equal the closing balance.
		waitFor(() -> count(days) == 30);
		assertEquals(happen, column(days, R.id.item_current_consumption_num));
		assertEquals(end, num(cell(days, 29, R.id.item_current_consumption_back_num)));
		// Position 14 is the month's 15th day. Its two meters' readings must sum to that day's
		// consumption.
		days.performItemClick(null, 14, 14);
		CurrentDayConsumptionActivity d = open(CurrentDayConsumptionActivity.class, shadowOf(c).getNextStartedActivity());
		ListView meters = (ListView) d.findViewById(R.id.activity_current_day_consumption_lv);
		waitFor(() -> count(meters) == 2);
		assertEquals(num(cell(days, 14, R.id.item_current_consumption_num)), column(meters, R.id.item_current_consumption_back_num));

		click(a, R.id.activity_power_rate_4);
		CurrentRechargeActivity r = open(CurrentRechargeActivity.class, shadowOf(a).getNextStartedActivity());
		ListView rl = (ListView) r.findViewById(R.id.activity_current_recharge_lv);
		waitFor(() -> count(rl) == 2);
		// The recharge date is shown without zero padding on the day.
		assertEquals("2026-11-5", cell(rl, 0, R.id.item_current_recharge_1));
		assertEquals("6000.00", cell(rl, 0, R.id.item_current_recharge_2));
	}

	@Test
	public void waterPrepaidBalanceConsumptionAndRecharges() throws Exception {
		// The water screen reuses the electricity screen's view ids throughout.
		WaterRateActivity a = open(WaterRateActivity.class, null);
		pickMonth(a, 2026, 10);
		waitFor(() -> "1000.00".equals(text(a, R.id.activity_power_rate_4)));
		BigDecimal happen = num(a, R.id.activity_power_rate_3);
		click(a, R.id.activity_power_rate_3);
		CurrentConsumptionWaterActivity c = open(CurrentConsumptionWaterActivity.class, shadowOf(a).getNextStartedActivity());
		ListView days = (ListView) c.findViewById(R.id.activity_current_consumption_lv);
		// October gives 31 daily rows, against November's 30 in the electricity test.
		waitFor(() -> count(days) == 31);
		assertEquals(happen, column(days, R.id.item_current_consumption_num));
		days.performItemClick(null, 14, 14);
		CurrentDayConsumptionActivity d = open(CurrentDayConsumptionActivity.class, shadowOf(c).getNextStartedActivity());
		ListView meters = (ListView) d.findViewById(R.id.activity_current_day_consumption_lv);
		waitFor(() -> count(meters) == 2);
		assertEquals("W2001", cell(meters, 0, R.id.item_current_consumption_time));
		assertEquals(num(cell(days, 14, R.id.item_current_consumption_num)), column(meters, R.id.item_current_consumption_back_num));
		click(a, R.id.activity_power_rate_4);
		CurrentRechargeWaterActivity r = open(CurrentRechargeWaterActivity.class, shadowOf(a).getNextStartedActivity());
		ListView rl = (ListView) r.findViewById(R.id.activity_current_recharge_lv);
		waitFor(() -> count(rl) == 1);
	}

	@Test
	public void monthsEndOnTheirLastDay() {
		CurrentConsumptionActivity c = open(CurrentConsumptionActivity.class, new Intent().putExtra("time", "2026-11"));
		assertEquals("2025-02-28", c.getDefaultDay("2025-2"));
		assertEquals("2024-02-29", c.getDefaultDay("2024-2"));
		assertEquals("2026-04-30", c.getDefaultDay("2026-4"));
		assertEquals("2026-12-31", c.getDefaultDay("2026-12"));
	}

	private static String rowTotal(ListView lv, int row) {
		return cell(lv, row, R.id.item_elec_automatic_total);
	}

	@Test
	public void electricityQueryByDayAndMonth() throws Exception {
		ElectricityConsumptionQueryActivity a = open(ElectricityConsumptionQueryActivity.class, null);
		ListView lv = (ListView) a.findViewById(R.id.activity_electricity_consumption_query_lv);
		pickDay(a, 2026, 11, 15);
		waitFor(() -> count(lv) == 2);
		String day15 = rowTotal(lv, 1);
		// every pick is acted on, not every other one
		pickDay(a, 2026, 11, 16);
		// Waits for row 1's total to change. This assumes days 15 and 16 give different totals for
		// that meter.
		waitFor(() -> !day15.equals(rowTotal(lv, 1)));
		assertEquals("2026-11-16", text(a, R.id.title_time));
		// a four-rate meter's total is the sum of its four periods
		View fourRate = lv.getAdapter().getView(1, null, lv);
		BigDecimal periods = BigDecimal.ZERO;
		for (int id : new int[] { R.id.item_elec_automatic_c1_4, R.id.item_elec_automatic_c2_4, R.id.item_elec_automatic_c3_4, R.id.item_elec_automatic_c4_4 }) {
			periods = periods.add(num(((TextView) fourRate.findViewById(id)).getText().toString()));
		}
		// compareTo ignores scale, so a total of 12.50 matches period cells summing to 12.5.
		assertEquals(0, periods.compareTo(num(rowTotal(lv, 1))));
		assertEquals(View.VISIBLE, fourRate.findViewById(R.id.item_elec_automatic_c).getVisibility());

		// the month tab asks for a month; switching back asks for the day again
		click(a, R.id.activity_electricity__tab_2);
		pickMonth(a, 2026, 10);
		waitFor(() -> count(lv) == 2 && text(a, R.id.title_time).equals("2026-10"));
		BigDecimal october = num(rowTotal(lv, 0));
		assertTrue(october.compareTo(num(day15)) > 0);
		click(a, R.id.activity_electricity__tab_1);
		// Going back to the day tab restores the day picked last, not the month chosen on the
		// month tab.
		assertEquals("2026-11-16", text(a, R.id.title_time));
		pickDay(a, 2026, 12, 1);
		assertEquals("没有搜索到数据", waitForToast());
		// count is also 0 with no adapter, so this passes whether the list was emptied or its
		// adapter was dropped.
		waitFor(() -> count(lv) == 0);
	}

	@Test
	public void waterQueryByDayAndMonth() throws Exception {
		WaterConsumptionQueryActivity a = open(WaterConsumptionQueryActivity.class, null);
		// The water query screen uses the electricity query's list id.
		ListView lv = (ListView) a.findViewById(R.id.activity_electricity_consumption_query_lv);
		pickDay(a, 2026, 11, 15);
		waitFor(() -> count(lv) == 2);
		pickDay(a, 2026, 11, 16);
		waitFor(() -> count(lv) == 2 && "2026-11-16".equals(text(a, R.id.title_time)));
		assertEquals("冷水", cell(lv, 0, R.id.item_elec_automatic_a_1));
		assertEquals("热水", cell(lv, 1, R.id.item_elec_automatic_a_1));
		click(a, R.id.activity_electricity__tab_2);
		pickMonth(a, 2026, 9);
		waitFor(() -> "2026-9".equals(text(a, R.id.title_time)) && count(lv) == 2);
	}

	/** The rows a report drew: each row's texts. */
	private static List<List<String>> table(Activity a) {
		// Each child of layout_add is one drawn row, in the order it was added.
		ViewGroup layout = (ViewGroup) a.findViewById(R.id.layout_add);
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			List<String> cells = new ArrayList<String>();
			collect(layout.getChildAt(i), cells);
			rows.add(cells);
		}
		return rows;
	}

	private static void collect(View v, List<String> out) {
		// Buttons and EditTexts are TextViews and are collected too. Images and other non-text
		// leaves add nothing.
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			// Depth-first, so a row's cells come out in view order, left to right as declared.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static <T extends Activity> T menu(Activity menu, int item, Class<T> screen) {
		click(menu, item);
		Intent it = shadowOf(menu).getNextStartedActivity();
		// Checks the target class before opening, so a menu wired to the wrong screen fails here
		// by name rather than later with a ClassCastException.
		assertEquals(screen.getName(), it.getComponent().getClassName());
		return open(screen, it);
	}

	@Test
	public void electricityDailyTotalAndMeterDetail() throws Exception {
		ElecAutomaticMeterReading m = open(ElecAutomaticMeterReading.class, null);
		ElecAutomaticMeterReadingTotal t = menu(m, R.id.activity_elect_automatic_meter_reading_menu_1, ElecAutomaticMeterReadingTotal.class);
		pickMonth(t, 2026, 11);
		// 32 rows for November: days 0 to 29 are summed below, and row 31 holds the total.
		waitFor(() -> table(t).size() == 32);
		BigDecimal days = BigDecimal.ZERO;
		for (int i = 0; i < 30; i++) {
			days = days.add(num(table(t).get(i).get(1)));
		}
		assertEquals("总用量", table(t).get(31).get(0));
		assertEquals(days, num(table(t).get(31).get(1)));
		// each row's cells stand side by side, and the rows stack down the screen
		ViewGroup rows = (ViewGroup) t.findViewById(R.id.layout_add);
		// Waits for a layout pass, since getTop stays 0 until views are laid out.
		waitFor(() -> rows.getChildAt(31).getTop() > rows.getChildAt(30).getTop());
		ViewGroup total = (ViewGroup) rows.getChildAt(31);
		assertTrue(total.getChildAt(1).getLeft() > total.getChildAt(0).getLeft());
		pickMonth(t, 2026, 9);
		waitFor(() -> table(t).size() == 32 && "2026-9".equals(text(t, R.id.title_time)));

		ElecAutomaticMeterReadingDetail d = menu(m, R.id.activity_elect_automatic_meter_reading_menu_2, ElecAutomaticMeterReadingDetail.class);
		pickMonth(d, 2026, 10);
		waitFor(() -> table(d).size() == 2);
		((ViewGroup) d.findViewById(R.id.layout_add)).getChildAt(0).performClick();
		ElecAutomaticMeterReadingDetail2 d2 = open(ElecAutomaticMeterReadingDetail2.class, shadowOf(d).getNextStartedActivity());
		assertEquals(33, table(d2).size());
	}

	@Test
	public void fourRateTotalAndDetail() throws Exception {
		ElecAutomaticMeterReading m = open(ElecAutomaticMeterReading.class, null);
		ElecAutomaticMeterReadingTotalFGP t = menu(m, R.id.activity_elect_automatic_meter_reading_menu_4, ElecAutomaticMeterReadingTotalFGP.class);
		settle();
		click(t, R.id.title_mode);
		AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, modes.getListView().getAdapter().getCount());
		// Picks the second of the two modes, which the title then shows.
		shadowOf(modes).clickOnItem(1);
		assertEquals("峰谷平", text(t, R.id.title_mode));
		pickMonth(t, 2026, 11);
		waitFor(() -> table(t).size() == 32);
		for (List<String> day : table(t).subList(0, 30)) {
			// day, total, actual, then 尖, 峰, 谷, 平 each with its actual
			BigDecimal periods = num(day.get(3)).add(num(day.get(5))).add(num(day.get(7))).add(num(day.get(9)));
			assertEquals(num(day.get(1)), periods);
			// BigDecimal.TEN has scale 0, so the product keeps the total's scale: 12.34 gives
			// 123.40, which must match the shown text exactly.
			assertEquals(num(day.get(1)).multiply(BigDecimal.TEN), num(day.get(2)));
		}

		ElecAutomaticMeterReadingDetailFGP d = menu(m, R.id.activity_elect_automatic_meter_reading_menu_5, ElecAutomaticMeterReadingDetailFGP.class);
		pickMonth(d, 2026, 11);
		waitFor(() -> table(d).size() == 1);
		((ViewGroup) d.findViewById(R.id.layout_add)).getChildAt(0).performClick();
		ElecAutomaticMeterReadingDetailFGP2 d2 = open(ElecAutomaticMeterReadingDetailFGP2.class, shadowOf(d).getNextStartedActivity());
		assertTrue(table(d2).size() >= 30);
	}

	@Test
	public void prepaidYearlySummaryChainsMonths() throws Exception {
		ElecAutomaticMeterReading m = open(ElecAutomaticMeterReading.class, null);
		ElecAutomaticMeterPrepayment p = menu(m, R.id.activity_elect_automatic_meter_reading_menu_3, ElecAutomaticMeterPrepayment.class);
		pickMonth(p, 2026, 1);
		// Twelve month rows plus a final row, whose column 10 is checked below.
		waitFor(() -> table(p).size() == 13);
		List<List<String>> months = table(p);
		for (int i = 8; i < 12; i++) {
			List<String> row = months.get(i);
			// opening + recharge - consumption - refund = closing, which opens the next month
			assertEquals(num(row.get(5)), num(row.get(1)).add(num(row.get(2))).subtract(num(row.get(3))).subtract(num(row.get(4))));
			if (i < 11) {
				// Compared as text, so the closing and the next opening must also be formatted
				// alike.
				assertEquals(row.get(5), months.get(i + 1).get(1));
			}
		}
		assertEquals("8000.00", months.get(8).get(2));
		// The last month's closing balance must reappear in column 10 of the final row.
		assertEquals(months.get(11).get(5), months.get(12).get(10));
	}

	@Test
	public void waterReportsFromTheirMenu() throws Exception {
		WaterAutomaticMeterReading m = open(WaterAutomaticMeterReading.class, null);
		WaterAutomaticMeterReadingTotal t = menu(m, R.id.activity_elect_automatic_meter_reading_menu_1, WaterAutomaticMeterReadingTotal.class);
		pickMonth(t, 2026, 10);
		waitFor(() -> table(t).size() == 33);
		WaterAutomaticMeterReadingDetail d = menu(m, R.id.activity_elect_automatic_meter_reading_menu_2, WaterAutomaticMeterReadingDetail.class);
		pickMonth(d, 2026, 10);
		waitFor(() -> table(d).size() == 2);
		((ViewGroup) d.findViewById(R.id.layout_add)).getChildAt(1).performClick();
		WaterAutomaticMeterReadingDetail2 d2 = open(WaterAutomaticMeterReadingDetail2.class, shadowOf(d).getNextStartedActivity());
		assertEquals(33, table(d2).size());
		WaterAutomaticMeterPrepayment p = menu(m, R.id.activity_elect_automatic_meter_reading_menu_3, WaterAutomaticMeterPrepayment.class);
		pickMonth(p, 2026, 1);
		waitFor(() -> table(p).size() >= 12);
	}
}
