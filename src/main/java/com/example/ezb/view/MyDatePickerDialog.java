/*
 * Date dialog that keeps its title in step with the picker and, in its year-and-month form, hides
 * the day column. The constructor chosen sets type to 2 or 3, and both the title format in
 * onDateChanged and the hiding step in show() switch on it.
 */
package com.example.ezb.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class MyDatePickerDialog extends DatePickerDialog {
	private int type;

	public MyDatePickerDialog(Context context, OnDateSetListener callBack,
			int year, int monthOfYear) {
		// Day is fixed at 3 here because only year and month are chosen; show() hides its spinner.
		super(context, callBack, year, monthOfYear, 3);
		setTitle(year + "年" + (monthOfYear + 1) + "月");
		type = 2;
	}

	public MyDatePickerDialog(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		type = 3;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		if (type == 2) {
			setTitle(year + "年" + (month + 1) + "月");

		} else if (type == 3) {
			setTitle(year + "年" + (month + 1) + "月" + day + "日");
		}
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show() so the dialog's views exist to be searched.
		DatePicker dp = findDatePicker((ViewGroup) getWindow().getDecorView());
		if (dp != null) {
			Class c = dp.getClass();
			Field f;
			LinearLayout l;
			try {
				if (type == 2) {
					// 隐藏“日”
					f = c.getDeclaredField("mDaySpinner");
					f.setAccessible(true);
					l = (LinearLayout) f.get(dp);
					l.setVisibility(View.GONE);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Depth-first search returning the first DatePicker found, or null.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}
}
