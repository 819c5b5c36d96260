/*
 * Keeps login and home-page values in one private preferences file, each through a save and a get
 * method backed by a static in-memory copy. Saving sets the copy and then writes the key with a
 * synchronous commit; getting reads the file only while the copy is null and returns the copy
 * afterwards. The preferences object is fetched lazily from the application object on first use
 * and then reused by every accessor.
 */
package com.example.ezb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.example.ezb.EZBApplication;

/**
 * SharedPreferences工具类
 * 
 */
public class SharedPreferencesUtil {
	private static SharedPreferences mySharedPreferences;

	/**
	 * Each cached value stays null until its first get or save, and null is what tells a getter to
	 * read the file, which is why these are wrapper types rather than primitives.
	 */
	private static Boolean passWordFlag;
	private static String userName;
	private static String passWordL;
	private static String loginJson;
	private static String parkId;
	// 登录状态
	private static Boolean loginFlag;
	private static Boolean messageFlag;
	// 首页工业园区
	private static String parkStr;
	// 首页Banner
	private static String homeBanner;
	// 首页快速入口
	private static String homeIcon;

	// SharedPreferences设置
	private static void setSharedPreferences() {
		// Opened on first need and kept, so later calls skip the lookup.
		if (mySharedPreferences == null) {
			mySharedPreferences = EZBApplication.getApplication()
					.getSharedPreferences("tlq",
							Context.MODE_PRIVATE);
		}
	}

	// 是否记住密码
	public static void savePassWordFlag(Boolean b) {
		// b must not be null, since putBoolean unboxes it; the cache is set first, so a later get
		// returns b without reading the file.
		passWordFlag = b;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putBoolean("passWordFlag", b);
		// commit writes to disk before returning and blocks the calling thread meanwhile.
		mEditor.commit();
	}

	public static Boolean getPassWordFlag() {
		if (passWordFlag == null) {
			setSharedPreferences();
			// Defaults to false when the key was never saved.
			passWordFlag = mySharedPreferences.getBoolean("passWordFlag", false);
		}
		return passWordFlag;
	}

	// 保存用户名和密码
	public static String getUserName() {
		if (userName == null) {
			setSharedPreferences();
			// A never-saved key yields "", which is non-null and so is cached like any stored
			// value.
			userName = mySharedPreferences.getString("userName", "");
		}
		return userName;
	}

	public static void saveUserName(String s) {
		// Passing null removes the key and clears the cache, so the next getUserName reads the
		// file again and returns "".
		userName = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("userName", s);
		mEditor.commit();
	}

	public static String getPassWordL() {
		if (passWordL == null) {
			setSharedPreferences();
			passWordL = mySharedPreferences.getString("passWordL", "");
		}
		return passWordL;
	}

	public static void savePassWordL(String s) {
		passWordL = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("passWordL", s);
		mEditor.commit();
	}

	public static String getLoginJson() {
		if (loginJson == null) {
			setSharedPreferences();
			// This value is stored under the key passWordB, not under a key matching its name.
			loginJson = mySharedPreferences.getString("passWordB", "");
		}
		return loginJson;
	}

	public static void saveLoginJson(String s) {
		loginJson = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("passWordB", s);
		mEditor.commit();
	}

	public static String getParkId() {
		if (parkId == null) {
			setSharedPreferences();
			parkId = mySharedPreferences.getString("parkId", "");
		}
		return parkId;
	}

	public static void saveParkId(String s) {
		parkId = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("parkId", s);
		mEditor.commit();
	}

	// 登录状态
	public static void saveLoginFlag(Boolean b) {
		loginFlag = b;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putBoolean("loginFlag", b);
		mEditor.commit();
	}

	public static Boolean getLoginFlag() {
		if (loginFlag == null) {
			setSharedPreferences();
			loginFlag = mySharedPreferences.getBoolean("loginFlag", false);
		}
		return loginFlag;
	}

	// 首页消息
	public static void saveMessageFlag(Boolean b) {
		messageFlag = b;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putBoolean("messageFlag", b);
		mEditor.commit();
	}

	public static Boolean getMessageFlag() {
		if (messageFlag == null) {
			setSharedPreferences();
			messageFlag = mySharedPreferences.getBoolean("messageFlag", false);
		}
		return messageFlag;
	}

	// 首页工业园区
	public static void saveIndustrialPark(String s) {
		parkStr = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("parkStr", s);
		mEditor.commit();
	}

	public static String getIndustrialPark() {
		if (parkStr == null) {
			setSharedPreferences();
			parkStr = mySharedPreferences.getString("parkStr", "");
		}
		return parkStr;
	}

	// 首页Banner
	public static void saveHomeBanner(String s) {
		homeBanner = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("homeBanner", s);
		mEditor.commit();
	}

	public static String getHomeBanner() {
		if (homeBanner == null) {
			setSharedPreferences();
			homeBanner = mySharedPreferences.getString("homeBanner", "");
		}
		return homeBanner;
	}

	// 首页Icon
	public static void saveHomeIcon(String s) {
		homeIcon = s;
		setSharedPreferences();
		Editor mEditor = mySharedPreferences.edit();
		mEditor.putString("homeIcon", s);
		mEditor.commit();
	}

	public static String getHomeIcon() {
		if (homeIcon == null) {
			setSharedPreferences();
			homeIcon = mySharedPreferences.getString("homeIcon", "");
		}
		return homeIcon;
	}
}
