/*
 * Part of the backend stand-in: electricity and water meters. Every figure is computed here from
 * the Meter, Reading (daily cumulative readings), PriceMode, Recharge, Fee, SpePay and
 * MonthClose tables: usages, money, balances and per-day, per-month and per-period sums.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Meters {

	/** The four-rate periods: 尖 (A), 峰 (B), 谷 (C), 平 (D). */
	static final String[] PERIODS = { "A", "B", "C", "D" };

	static void register() {
		// electricity and water consumption query: one day, or one month of manual readings
		StandinServer.PIPE.put("Ezb|Automatic", f -> readings(f[2], f[3], "E", day(f[4]).minusDays(1), day(f[4])));
		StandinServer.PIPE.put("Ezb|ManualElec", f -> readings(f[2], f[3], "E", month(f[4], f[5]).atDay(1).minusDays(1), month(f[4], f[5]).atEndOfMonth()));
		StandinServer.PIPE.put("API|ElecAutoRecordingWater", f -> readings(f[2], f[3], "W", day(f[4]).minusDays(1), day(f[4])));
		StandinServer.PIPE.put("API|ManualColdHeatWater", f -> readings(f[2], f[3], "W", month(f[4], f[5]).atDay(1).minusDays(1), month(f[4], f[5]).atEndOfMonth()));
		// prepaid balances
		StandinServer.PIPE.put("Ezb|PrepaidCustomerBalancce", f -> balance(f[2], f[3], "E", month(f[4], f[5])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerBalancceWater", f -> balance(f[2], f[3], "W", month(f[4], f[5])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerConsumptionHead", f -> consumptionDays(f[2], f[3], "E", day(f[4]), day(f[5])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerConsumptionHeadWater", f -> consumptionDays(f[2], f[3], "W", day(f[4]), day(f[5])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerConsumptionLine", f -> consumptionLine(f[2], f[3], "E", day(f[4])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerConsumptionLineWater", f -> consumptionLine(f[2], f[3], "W", day(f[4])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerRecharge", f -> recharges(f[2], f[3], "E", day(f[4]), day(f[5])));
		StandinServer.PIPE.put("Ezb|PrepaidCustomerRechargeWater", f -> recharges(f[2], f[3], "W", day(f[4]), day(f[5])));
		// monthly fees
		StandinServer.PIPE.put("Ezb|FinanceAccountConfirm", f -> StandinServer.data(StandinServer.find("MonthClose", "ParkId", f[2])));
		StandinServer.PIPE.put("Eyb|hiremoney", f -> fee(f[2], f[5], month(f[3], f[4])));
		StandinServer.PIPE.put("API|FMFinanceSpePayHead", f -> {
			BigDecimal sum = BigDecimal.ZERO;
			for (Map<String, String> r : StandinServer.find("SpePay", "ParkId", f[2], "ClientId", f[3])) {
				sum = sum.add(new BigDecimal(r.get("money")));
			}
			return StandinServer.data(list(row("money", money(sum))));
		});
		StandinServer.PIPE.put("Ezb|ElecFinanceCalMeterLine", f -> feeLines(f[2], f[3], "E", month(f[4], f[5])));
		StandinServer.PIPE.put("Ezb|WaterFinanceCalMeterLine", f -> feeLines(f[2], f[3], "W", month(f[4], f[5])));
		// automatic meter reports: year|park|month|client (detail reports have an empty field before client)
		StandinServer.PIPE.put("API|AutomaticElectricDailyReport", f -> StandinServer.data(list(daily(meters(f[3], f[5], "E"), month(f[2], f[4]), "合计", false))));
		StandinServer.PIPE.put("API|AutomaticElectricDailyDetailReport", f -> perMeter(meters(f[3], f[6], "E"), month(f[2], f[4]), false));
		StandinServer.PIPE.put("API|AutomaticElectricDailyDetailReportFGP", f -> perMeter(fourRate(f[3], f[6], f[7]), month(f[2], f[4]), true));
		StandinServer.PIPE.put("API|ElecMeterClientMonthDateJFGP", f -> StandinServer.data(list(daily(fourRate(f[3], f[5], f[6]), month(f[2], f[4]), "合计", true))));
		StandinServer.PIPE.put("API|ElecPriceMode", f -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			out.add(row("priceMode", "全部"));
			for (Map<String, String> m : StandinServer.table("PriceMode")) {
				out.add(row("priceMode", m.get("priceMode")));
			}
			return StandinServer.data(out);
		});
		StandinServer.PIPE.put("API|AutomaticWaterDailyReport", f -> StandinServer.data(list(daily(meters(f[3], f[5], "W"), month(f[2], f[4]), "合计", false))));
		StandinServer.PIPE.put("API|AutomaticWaterDetailReport", f -> perMeter(meters(f[3], f[5], "W"), month(f[2], f[4]), false));
		StandinServer.PIPE.put("API|ElectricPrepaidSummaryReport", f -> summary(f[3], f[4], "E", Integer.parseInt(f[2])));
		StandinServer.PIPE.put("API|WaterPrepaidSummaryReport", f -> summary(f[3], f[4], "W", Integer.parseInt(f[2])));
	}

	// ---- readings and money ----

	static LocalDate day(String s) {
		String[] p = s.trim().split(" ")[0].split("[-/]");
		return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}

	static YearMonth month(String y, String m) {
		return YearMonth.of(Integer.parseInt(y.trim()), Integer.parseInt(m.trim()));
	}

	static List<Map<String, String>> meters(String park, String client, String kind) {
		return StandinServer.find("Meter", "ParkId", park, "ClientId", client, "Kind", kind);
	}

	/** The client's four-rate electricity meters of a price mode ("" for all). */
	static List<Map<String, String>> fourRate(String park, String client, String mode) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : meters(park, client, "E")) {
			if (isFourRate(m) && (mode == null || mode.isEmpty() || mode.equals(m.get("PriceMode")))) {
				out.add(m);
			}
		}
		return out;
	}

	static boolean isFourRate(Map<String, String> meter) {
		return "JFGP".equals(meter.get("TypeCode"));
	}

	/** The cumulative reading of a field at the end of a day, or null when there is none. */
	static BigDecimal reading(Map<String, String> meter, LocalDate d, String field) {
		Map<String, String> r = StandinServer.first("Reading", "MeterCode", meter.get("MeterCode"), "Date", d.toString());
		return r == null ? null : new BigDecimal(r.get(field));
	}

	/** The usage of a field over one day in meter units, or null without both readings. */
	static BigDecimal usage(Map<String, String> meter, LocalDate d, String field) {
		BigDecimal end = reading(meter, d, field), start = reading(meter, d.minusDays(1), field);
		return end == null || start == null ? null : end.subtract(start);
	}

	static BigDecimal quotient(Map<String, String> meter) {
		return new BigDecimal(meter.get("Quotient"));
	}

	/** The money a meter uses over a day: actual usage (usage times quotient) times its prices. */
	static BigDecimal dayMoney(Map<String, String> meter, LocalDate d) {
		BigDecimal sum = BigDecimal.ZERO;
		if (isFourRate(meter)) {
			Map<String, String> prices = StandinServer.first("PriceMode", "priceMode", meter.get("PriceMode"));
			for (String p : PERIODS) {
				BigDecimal u = usage(meter, d, p);
				if (u != null) {
					sum = sum.add(u.multiply(quotient(meter)).multiply(new BigDecimal(prices.get("Price" + p))));
				}
			}
		} else {
			BigDecimal u = usage(meter, d, "Value");
			if (u != null) {
				sum = u.multiply(quotient(meter)).multiply(new BigDecimal(meter.get("Price")));
			}
		}
		return sum;
	}

	static BigDecimal moneyBetween(List<Map<String, String>> meters, LocalDate from, LocalDate to) {
		BigDecimal sum = BigDecimal.ZERO;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			for (Map<String, String> m : meters) {
				sum = sum.add(dayMoney(m, d));
			}
		}
		return sum;
	}

	static BigDecimal rechargedBetween(String client, String kind, LocalDate from, LocalDate to) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, String> r : StandinServer.find("Recharge", "ClientId", client, "Kind", kind)) {
			LocalDate d = day(r.get("RechargeDateTime"));
			if (!d.isBefore(from) && !d.isAfter(to)) {
				sum = sum.add(new BigDecimal(r.get("RechargeFloat")));
			}
		}
		return sum;
	}

	/** The prepaid balance at the end of a day: all recharges less all consumption up to it. */
	static BigDecimal balanceAt(String park, String client, String kind, LocalDate d) {
		return rechargedBetween(client, kind, LocalDate.MIN, d)
				.subtract(moneyBetween(meters(park, client, kind), firstReading(), d));
	}

	static LocalDate firstReading() {
		LocalDate first = null;
		for (Map<String, String> r : StandinServer.table("Reading")) {
			LocalDate d = day(r.get("Date"));
			first = first == null || d.isBefore(first) ? d : first;
		}
		return first == null ? LocalDate.now() : first;
	}

	// ---- replies ----

	/** Each meter's readings at the start and end of a span (the four periods for four-rate meters). */
	private static Object readings(String park, String client, String kind, LocalDate start, LocalDate end) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : meters(park, client, kind)) {
			if (reading(m, start, "Value") == null || reading(m, end, "Value") == null) {
				continue;
			}
			Map<String, String> r = row("MeterCode", m.get("MeterCode"));
			r.put("PeriodMeterValue", money(reading(m, start, "Value")));
			r.put("MeterValue", money(reading(m, end, "Value")));
			if ("E".equals(kind)) {
				r.put("ElecTypeCode", m.get("TypeCode"));
				r.put("ElecQuotient", m.get("Quotient"));
				if (isFourRate(m)) {
					for (String p : PERIODS) {
						r.put("PeriodMeterValue_" + p, money(reading(m, start, p)));
						r.put("MeterValue_" + p, money(reading(m, end, p)));
					}
				}
			} else {
				r.put("WaterTypeCode", m.get("TypeCode"));
				r.put("WaterQuotient", m.get("Quotient"));
				r.put("CurWater", money(reading(m, end, "Value").subtract(reading(m, start, "Value")).multiply(quotient(m))));
			}
			out.add(r);
		}
		return StandinServer.data(out);
	}

	private static Object balance(String park, String client, String kind, YearMonth ym) {
		if (meters(park, client, kind).isEmpty()) {
			return StandinServer.data(new ArrayList<Object>());
		}
		BigDecimal begin = balanceAt(park, client, kind, ym.atDay(1).minusDays(1));
		BigDecimal happen = moneyBetween(meters(park, client, kind), ym.atDay(1), ym.atEndOfMonth());
		BigDecimal recharge = rechargedBetween(client, kind, ym.atDay(1), ym.atEndOfMonth());
		Map<String, String> r = row("BeginBalance", money(begin));
		r.put("PeriodHappen", money(happen));
		r.put("PeriodRecharge", money(recharge));
		r.put("EndBalance", money(begin.add(recharge).subtract(happen)));
		return StandinServer.data(list(r));
	}

	/** Each day's consumption with the balance after it, for days with readings. */
	private static Object consumptionDays(String park, String client, String kind, LocalDate from, LocalDate to) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		List<Map<String, String>> meters = meters(park, client, kind);
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			boolean read = false;
			for (Map<String, String> m : meters) {
				read |= usage(m, d, "Value") != null;
			}
			if (read) {
				Map<String, String> r = row("ConsumptionDate", slash(d) + " 0:00:00");
				r.put("Consumption", money(moneyBetween(meters, d, d)));
				r.put("ConsumptionBackFloat", money(balanceAt(park, client, kind, d)));
				out.add(r);
			}
		}
		return StandinServer.data(out);
	}

	/** One day's consumption of each electricity meter. */
	private static Object consumptionLine(String park, String client, String kind, LocalDate d) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : meters(park, client, kind)) {
			if (usage(m, d, "Value") != null) {
				Map<String, String> r = row("ElecNo", m.get("MeterCode"));
				r.put("PriceMode", m.get("PriceMode"));
				r.put("AmountTotal", money(dayMoney(m, d)));
				out.add(r);
			}
		}
		return StandinServer.data(out);
	}

	/** The recharges of a span, each with the balance right after it. */
	private static Object recharges(String park, String client, String kind, LocalDate from, LocalDate to) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> rc : StandinServer.find("Recharge", "ClientId", client, "Kind", kind)) {
			LocalDate d = day(rc.get("RechargeDateTime"));
			if (!d.isBefore(from) && !d.isAfter(to)) {
				Map<String, String> r = new HashMap<String, String>(rc);
				// recharged in the morning: the day's own consumption comes after it
				r.put("RechargeBackFloat", money(balanceAt(park, client, kind, d.minusDays(1)).add(rechargedBetween(client, kind, d, d))));
				out.add(r);
			}
		}
		return StandinServer.data(out);
	}

	/** The bill of a month; its electricity and water are the previous month's use. */
	private static Object fee(String park, String client, YearMonth ym) {
		Map<String, String> fee = StandinServer.first("Fee", "ParkId", park, "ClientId", client,
				"Year", String.valueOf(ym.getYear()), "Month", String.valueOf(ym.getMonthValue()));
		if (fee == null) {
			return StandinServer.data(new ArrayList<Object>());
		}
		Map<String, String> r = new HashMap<String, String>(fee);
		YearMonth used = ym.minusMonths(1);
		BigDecimal elec = moneyBetween(meters(park, client, "E"), used.atDay(1), used.atEndOfMonth());
		BigDecimal water = moneyBetween(meters(park, client, "W"), used.atDay(1), used.atEndOfMonth());
		BigDecimal one = sum(fee, "workshopRent", "dormRent", "monageMoney", "liftMoney", "otherMoney");
		BigDecimal two = sum(fee, "rentTaxMoney", "codlWaterTaxMoney", "hotWaterTaxMoney", "elecTaxMoney");
		r.put("startTime", ym.atDay(1).toString());
		r.put("endTime", ym.atEndOfMonth().toString());
		r.put("totalOne", money(one));
		r.put("totalTwo", money(two));
		r.put("elecMoney", money(elec));
		r.put("WaterMoney", money(water));
		r.put("total", money(one.add(two).add(elec).add(water).add(sum(fee, "lastMonthMoney", "other"))));
		return StandinServer.data(list(r));
	}

	/** Each meter's use and money in a month: a line per period for four-rate meters. */
	private static Object feeLines(String park, String client, String kind, YearMonth ym) {
		if (StandinServer.first("MonthClose", "ParkId", park, "DataYear", String.valueOf(ym.getYear()), "DataMonth", String.valueOf(ym.getMonthValue())) == null) {
			return StandinServer.data(new ArrayList<Object>());
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		LocalDate start = ym.atDay(1).minusDays(1), end = ym.atEndOfMonth();
		for (Map<String, String> m : meters(park, client, kind)) {
			if (reading(m, start, "Value") == null || reading(m, end, "Value") == null) {
				continue;
			}
			String[] fields = "E".equals(kind) && isFourRate(m) ? PERIODS : new String[] { "Value" };
			for (int i = 0; i < fields.length; i++) {
				BigDecimal use = reading(m, end, fields[i]).subtract(reading(m, start, fields[i]));
				String price = fields.length > 1
						? StandinServer.first("PriceMode", "priceMode", m.get("PriceMode")).get("Price" + fields[i]) : m.get("Price");
				Map<String, String> r = row("MeterCode", m.get("MeterCode"));
				// E1 a plain meter's use, E2 a four-rate period's, W1 a water meter's
				r.put("ChargeTypeCode", "W".equals(kind) ? "W1" : fields.length > 1 ? "E2" : "E1");
				r.put("ChargeMoney", money(use.multiply(quotient(m)).multiply(new BigDecimal(price))));
				if ("E".equals(kind)) {
					r.put("ElecCalType", m.get("TypeCode"));
					r.put("ElecQuotient", m.get("Quotient"));
					r.put("ElecValue", money(use));
				} else {
					r.put("WaterTypeCode", m.get("TypeCode"));
					r.put("WaterQuotient", m.get("Quotient"));
					r.put("Cold".equals(m.get("TypeCode")) ? "ColdWaterValue" : "HeatWaterValue", money(use));
				}
				out.add(r);
			}
		}
		return StandinServer.data(out);
	}

	/**
	 * A month's daily use of the meters: YLn raw and SJYLn actual (times quotient) for day n,
	 * PJS the average over days with readings, YLZS the total; with four rates, the same per
	 * period (YLJn, YLFn, YLGn, YLPn ...).
	 */
	static Map<String, String> daily(List<Map<String, String>> meters, YearMonth ym, String code, boolean fourRate) {
		Map<String, String> r = row("DBCode", code);
		r.put("SBCode", code);
		String[] suffix = fourRate ? new String[] { "", "J", "F", "G", "P" } : new String[] { "" };
		for (int s = 0; s < suffix.length; s++) {
			String field = s == 0 ? "Value" : PERIODS[s - 1];
			BigDecimal total = BigDecimal.ZERO, actual = BigDecimal.ZERO;
			int days = 0;
			for (int n = 1; n <= ym.lengthOfMonth(); n++) {
				BigDecimal dayUse = null, dayActual = BigDecimal.ZERO;
				for (Map<String, String> m : meters) {
					BigDecimal u = usage(m, ym.atDay(n), field);
					if (u != null) {
						dayUse = dayUse == null ? u : dayUse.add(u);
						dayActual = dayActual.add(u.multiply(quotient(m)));
					}
				}
				if (dayUse != null) {
					r.put("YL" + suffix[s] + n, money(dayUse));
					r.put("SJYL" + suffix[s] + n, money(dayActual));
					total = total.add(dayUse);
					actual = actual.add(dayActual);
					days++;
				}
			}
			if (days == 0) {
				return null;
			}
			r.put("YLZS" + suffix[s], money(total));
			r.put("SJYLZS" + suffix[s], money(actual));
			r.put("PJS" + suffix[s], money(total.divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP)));
			r.put("SJPJS" + suffix[s], money(actual.divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP)));
		}
		return r;
	}

	private static Object perMeter(List<Map<String, String>> meters, YearMonth ym, boolean fourRate) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : meters) {
			List<Map<String, String>> one = list(m);
			Map<String, String> r = daily(one, ym, m.get("MeterCode"), fourRate);
			if (r != null) {
				out.add(r);
			}
		}
		return StandinServer.data(out);
	}

	/** A year of prepaid months: opening, recharge, consumption, refund and closing, with running totals. */
	private static Object summary(String park, String client, String kind, int year) {
		if (meters(park, client, kind).isEmpty()) {
			return StandinServer.data(new ArrayList<Object>());
		}
		Map<String, String> r = new HashMap<String, String>();
		BigDecimal charged = rechargedBetween(client, kind, LocalDate.MIN, LocalDate.of(year - 1, 12, 31));
		BigDecimal spent = moneyBetween(meters(park, client, kind), firstReading(), LocalDate.of(year - 1, 12, 31));
		r.put("DNQC", money(charged.subtract(spent)));
		for (int m = 1; m <= 12; m++) {
			YearMonth ym = YearMonth.of(year, m);
			BigDecimal open = charged.subtract(spent);
			BigDecimal in = rechargedBetween(client, kind, ym.atDay(1), ym.atEndOfMonth());
			BigDecimal out = moneyBetween(meters(park, client, kind), ym.atDay(1), ym.atEndOfMonth());
			charged = charged.add(in);
			spent = spent.add(out);
			r.put("QCJE" + m, money(open));
			r.put("BQCZ" + m, money(in));
			r.put("BQXF" + m, money(out));
			r.put("BQTK" + m, "0.00");
			r.put("QMJE" + m, money(charged.subtract(spent)));
			r.put("ZCZJE" + m, money(charged));
			r.put("ZXFJE" + m, money(spent));
			r.put("ZTKJE" + m, "0.00");
		}
		r.put("DNQM", money(charged.subtract(spent)));
		r.put("DNCZ", money(rechargedBetween(client, kind, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31))));
		r.put("DNXF", money(moneyBetween(meters(park, client, kind), LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31))));
		r.put("DNTK", "0.00");
		return StandinServer.data(list(r));
	}

	// ---- small helpers ----

	private static BigDecimal sum(Map<String, String> row, String... cols) {
		BigDecimal s = BigDecimal.ZERO;
		for (String c : cols) {
			s = s.add(new BigDecimal(row.get(c)));
		}
		return s;
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String slash(LocalDate d) {
		return d.format(DateTimeFormatter.ofPattern("yyyy/M/d"));
	}

	private static Map<String, String> row(String k, String v) {
		Map<String, String> r = new HashMap<String, String>();
		r.put(k, v);
		return r;
	}

	private static <T> List<T> list(T one) {
		List<T> l = new ArrayList<T>();
		if (one != null) {
			l.add(one);
		}
		return l;
	}
}
