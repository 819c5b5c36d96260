/*
 * Holds app-wide state in static fields and sets up the shared image loader at startup. The
 * logged-in user is stored through setUser and read by screens through getUser_2. The platform
 * runs onCreate before any screen starts, so getLoader's instance is initialised and getOptions is
 * non-null by the time screens use them.
 */
package com.example.ezb;

import android.app.Application;

import com.example.ezb.entity.UserInformationEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存登录用户、首页与推送标记，初始化图片加载器
 */
public class EZBApplication extends Application {

	private static EZBApplication application;
	/**
	 * Null until setUser is called. MyFragment treats null as not logged in.
	 */
	private static UserInformationEntity.UserInformationEntity2 user;
	private static DisplayImageOptions options;

	// 2：首页Banner需从网络获取一次
	public static int userType = 2;
	// 2：进入主页时设置推送标签
	public static int jpushTag;
	// 聊天昵称
	public static String currentUserNick = "";

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		// Display options shared by every adapter: images are cached in memory and on disk, so a
		// row shown again need not fetch its image from the network.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public static EZBApplication getApplication() {
		return application;
	}

	public static UserInformationEntity.UserInformationEntity2 getUser_2() {
		return user;
	}

	public static void setUser(UserInformationEntity.UserInformationEntity2 u) {
		user = u;
	}

	public static ImageLoader getLoader() {
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getOptions() {
		return options;
	}
}
