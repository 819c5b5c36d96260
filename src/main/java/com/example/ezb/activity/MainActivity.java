/*
 * Hosts the app's three main pages in a ViewPager kept in step with a TabWidget, and checks for an
 * app update on start. onCreate sends the update request, starts a background thread that either
 * restores the chat session or clears the stored login, and builds the pager. The update reply
 * comes back through the handler. If the server's version code is higher than the installed one,
 * an overlay in the layout offers the download, which runs on a worker thread and opens the file
 * on the UI thread. onResume registers the user's park id as a push tag once, after LoginActivity
 * sets jpushTag to 2.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.MyFragmentPagerAdapter;
import com.example.ezb.chat.DemoHelper;
import com.example.ezb.entity.AppUpdateInfo;
import com.example.ezb.entity.UserInformationEntity;
import com.example.ezb.fragment.CrowdsourcingNetFragment;
import com.example.ezb.fragment.HomeFragment;
import com.example.ezb.fragment.MyFragment;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.NorUtil;
import com.example.ezb.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MainActivity extends EZBBaseActivity implements View.OnClickListener {

	/**
	 * Message code that handler uses to recognize the update-check reply.
	 */
	private static final int NET_APP = 0x113;
	
	private ArrayList<Fragment> fragmentsList;
	private ViewPager mPager;

	TabWidget tab;

	private HomeFragment hf;

	private CrowdsourcingNetFragment cn;

	private MyFragment mf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The update request goes out before the pager is built. Its reply is handled later on the
		// main thread, and updateDialog needs only views from activity_main, which is already set.
		requestAppUpdate();
		isLogin();
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// LoginActivity sets jpushTag to 2 after a valid sign-in. Resetting it to 1 first makes
		// the tag registration run once per sign-in rather than on every resume.
		if(EZBApplication.jpushTag ==2){
			EZBApplication.jpushTag = 1;
			// Read once: the sign-in check thread may clear the user meanwhile.
			UserInformationEntity.UserInformationEntity2 user = EZBApplication.getUser_2();
			if (user != null)
			{
				Set<String> tagSet = new LinkedHashSet<String>();
				// Logged before the park id is added, so this shows the tag set as it was created.
				LogUtil.d("Tags==="+JPushInterface.getStringTags(tagSet));
				LogUtil.d("tagid==="+user.getParkId());
				tagSet.add(user.getParkId());
				// Passes a null alias and a set holding only the park id; the callback just logs
				// the result code.
				JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, new TagAliasCallback() {
					@Override
					public void gotResult(int i, String s, Set<String> set) {
						LogUtil.d("tag ==="+i);
					}
				});
			}

		}
	}

	private void init() {

		// Stores empty strings for the saved banner and icon data on every start.
		SharedPreferencesUtil.saveHomeBanner("");
		SharedPreferencesUtil.saveHomeIcon("");

		mPager = (ViewPager) findViewById(R.id.main_vpager);
		fragmentsList = new ArrayList<Fragment>();
		hf = new HomeFragment();
		cn = new CrowdsourcingNetFragment();
		mf = new MyFragment();
		// The list order fixes the page indices 0, 1 and 2 that the tab clicks and onPageSelected
		// rely on.
		fragmentsList.add(hf);
		fragmentsList.add(cn);
		fragmentsList.add(mf);
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());

		tab = (TabWidget) findViewById(R.id.activity_main_tab);
		tab.setBackgroundColor(getResources().getColor(R.color.ezb_bg));
		tab.setCurrentTab(0);
		// Each of the first three tab children switches the pager. The listener on the tab widget
		// itself only logs the id.
		tab.getChildAt(0).setOnClickListener(this);
		tab.getChildAt(1).setOnClickListener(this);
		tab.getChildAt(2).setOnClickListener(this);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtil.d("id==" + view.getId());
			}
		});

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Swiping keeps the tab highlight in step with the page, and onClick handles the
			// opposite direction.
			tab.setCurrentTab(position);
		}
	}

	@Override
	public void onClick(View v) {
		// Compares view identity against the tab's children, so only those three children move the
		// pager.
		if (v == tab.getChildAt(0)) {
			mPager.setCurrentItem(0);
		} else if (v == tab.getChildAt(1)) {
			mPager.setCurrentItem(1);
		} else if (v == tab.getChildAt(2)) {
			mPager.setCurrentItem(2);
		}
	}

	private void isLogin() {

		// Runs on a worker thread. If the chat client is still logged in, local groups and
		// conversations are loaded without a new login. Otherwise the saved login reply and the
		// current user are cleared.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (DemoHelper.getInstance().isLoggedIn()) {
					// 免登陆情况 加载所有本地群和会话
					EMClient.getInstance().groupManager().loadAllGroups();
					EMClient.getInstance().chatManager()
							.loadAllConversations();

				}else {
					SharedPreferencesUtil.saveLoginJson("");
					EZBApplication.setUser(null);
				}
			}
		}).start();
	}
	
	private void requestAppUpdate(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAppUpdateDetail");
		NetRequestUtil.getNewNetResult(map, handler, NET_APP);
	}
	
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_APP:
				LogUtil.d("msg.obj===" + msg.obj);
				parserAppUpdate(msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};
	
	private void parserAppUpdate(String json) {
		try {
			TypeToken<AppUpdateInfo> hptt = new TypeToken<AppUpdateInfo>() {
			};
			AppUpdateInfo res = new Gson().fromJson(json, hptt.getType());
			// Only a reply with exactly one entry is used. A missing, empty or longer list ends
			// the check without any message.
			if (res == null || res.getData() == null
					|| res.getData().size() != 1) {
				return;
			}
			// The server's versionCode arrives as a string, and a non-numeric value throws an
			// exception that the catch below logs. For example, server 12 with installed 11 shows
			// the dialog, while 12 with 12 does nothing.
			int code = Integer.valueOf(res.getData().get(0).getVersionCode());
			int code2 = NorUtil.getVersionCode(this);
			LogUtil.d("code2===" + code2);
			if (code2 < code) {
				updateDialog(res.getData().get(0));
			}
		} catch (Exception e) {
			LogUtil.d("e===" + e.getMessage());
		}
	}
	
	private void updateDialog(final AppUpdateInfo.AppUpdateInfo2 info) {
		// The overlay is part of activity_main rather than a dialog window. It has a show pane
		// with the text and buttons, and a load pane shown during the download.
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.app_dialog_layout);
		final LinearLayout dialogShow = (LinearLayout) findViewById(R.id.app_dialog_show_layout);
		final LinearLayout dialogLoad = (LinearLayout) findViewById(R.id.app_dialog_load_layout);
		TextView tvContent = (TextView) findViewById(R.id.app_dialog_content);
		TextView tvCancle = (TextView) findViewById(R.id.app_dialog_cancle);
		TextView tvSure = (TextView) findViewById(R.id.app_dialog_sure);
		layout.setVisibility(View.VISIBLE);
		tvContent.setText(info.getUpdateContent());
		// Setting a click listener makes the overlay clickable, so taps on it are consumed instead
		// of reaching the pager underneath.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel only hides the overlay, and the check runs again on the next onCreate.
				layout.setVisibility(View.GONE);
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogShow.setVisibility(View.GONE);
				dialogLoad.setVisibility(View.VISIBLE);
				downLoadApp(info, layout);
			}
		});
	}
	
	private void downLoadApp(final AppUpdateInfo.AppUpdateInfo2 info, final RelativeLayout layout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The download URL is the base download address joined directly with the app file
				// name, and the download blocks this worker thread.
				final File file = NorUtil
						.downLoadFile(info.getAppDownloadUrl() + info.getAppName(), MainActivity.this);
				// Hiding the overlay and opening the file touch the UI, so both are posted back
				// with runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						layout.setVisibility(View.GONE);
						NorUtil.openFile(file, MainActivity.this);
					}
				});
			}
		}).start();
	}

}
