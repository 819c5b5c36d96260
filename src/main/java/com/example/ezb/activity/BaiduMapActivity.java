/*
 * Geocodes a fixed city and address with the Baidu GeoCoder on creation, and the result comes back
 * asynchronously in listener. A successful forward result logs the coordinates and launches the
 * Baidu Map app through an intent URI with its own fixed address, not the returned location.
 * Reverse results are only logged.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.ezb.R;

import java.net.URISyntaxException;

/**
 * 地理编码
 */
public class BaiduMapActivity extends EZBBaseActivity {
	private GeoCoder mSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		init();
	}

	private void init() {
		// 初始化地理编码模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		// listener is assigned by a field initializer, so it is already set when init runs from
		// onCreate.
		mSearch.setOnGetGeoCodeResultListener(listener);
		mSearch.geocode(new GeoCodeOption().city("广东省深圳市").address("民治地铁站"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the GeoCoder created in init.
		mSearch.destroy();
	}

	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				// 详细地址有误或该地址暂时没有数据
				return;
			}
			Log.d("dbg", "dbg==" + result.getLocation().latitude + "===="
					+ result.getLocation().longitude);
			try {
				String uri = "intent://map/geocoder?address=广东省深圳市龙岗区星河world&src=thirdapp.geo.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
				// Intent.getIntent parses the "intent:" URI form, including the scheme and package
				// given after #Intent. A malformed string only prints the URISyntaxException.
				Intent intent = Intent.getIntent(uri);
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				// 详细地址有误或该地址暂时没有数据
				return;
			}
			Log.d("dbg", "dbg===" + result.getLocation().latitude + "===="
					+ result.getLocation().longitude);
		}
	};
}
