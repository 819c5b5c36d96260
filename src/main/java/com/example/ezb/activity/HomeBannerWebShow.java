/*
 * Opens a home banner's web link, given in the "url" extra, inside this screen.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.ezb.R;

/**
 * 首页Banner网页链接
 */
public class HomeBannerWebShow extends EZBBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_banner_web_show);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView web = (WebView) findViewById(R.id.activity_home_banner_web_show_web);
		// A plain WebViewClient keeps links the page follows inside this WebView instead of
		// passing them to an outside browser.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
