/*
 * Base activity that hides the support action bar, creates a shared loading dialog, and forwards
 * onResume and onPause to JPush. Subclasses call setLoading(true) when they send a request and
 * setLoading(false) when the reply arrives. setLoading also records whether loading is in
 * progress, which the dialog's 30-second timeout checks before dismissing it.
 */
package com.example.ezb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import cn.jpush.android.api.JPushInterface;

import com.example.ezb.R;
import com.example.ezb.view.LoadingDialog;

public abstract class EZBBaseActivity extends ActionBarActivity {

	private Dialog loadingS;
	
	/**
	 * 30,000 ms wait before a timer thread checks the dialog.
	 */
	private final int outTime = 30*1000;// 超时时间
	private volatile boolean loadingSomething = false;
	/**
	 * Numbers each show; only the timer holding the latest number may dismiss.
	 */
	private volatile int shows = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initTitleBar();
		initLoading();
	}
	
	private void initTitleBar(){
		// 隐藏系统的titlebar
		ActionBar bar = getSupportActionBar();
		bar.hide();
	}
	
	private void initLoading(){
		loadingS = new LoadingDialog(this, R.layout.dialog_sloading,
				R.style.progress_sdialog);
		loadingS.setContentView(R.layout.dialog_sloading);
		loadingS.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Each show starts its own timer thread; if loading is still set after 30 s and no
				// later show came, it dismisses the dialog.
				loadingSomething = true;
				// Example: show 1 at 0 s, hide, show 2 at 10 s; timer 1 wakes at 30 s, sees 1 ≠ 2
				// and does nothing, and timer 2 at 40 s dismisses only if loading is still set.
				final int shown = ++shows;
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(outTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if(loadingSomething && shown == shows){
							loadingS.dismiss();
						}
					}
				});
				t.start();
			}
		});
	}
	
	
	public void setLoading(boolean b) {
		// loadingS exists only after onCreate has run initLoading, so subclasses call this after
		// super.onCreate.
		if (loadingS != null) {
			if (b) {
				loadingS.show();
			} else {
				loadingS.dismiss();
			}
			loadingSomething = b;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
