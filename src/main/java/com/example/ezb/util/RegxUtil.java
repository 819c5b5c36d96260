package com.example.ezb.util;

import java.util.regex.Pattern;

/**
 * 格式校验工具类
 */
public class RegxUtil {

	// 手机号码：1开头的11位数字
	public static boolean checkMobile(String mobile) {
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}
}
