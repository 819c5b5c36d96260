/*
 * Input checks: a mobile-number pattern, and a lookup of installed packages by name.
 */
package com.example.ezb.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.regex.Pattern;

/**
 * 格式校验工具类
 */
public class RegxUtil {

	// 手机号码：1开头的11位数字
	public static boolean checkMobile(String mobile) {
		// A 1, then a digit from 3 to 9, then nine more digits. 13000000000 passes, 12000000000
		// fails on its second digit, and null fails.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	// 是否安装了指定包名的应用
	public static boolean isAvilible(Context context, String packageName) {
		// Scans the installed packages and returns true on the first exact name match.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
}
