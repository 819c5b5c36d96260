/*
 * Stand-in for the Baidu map SDK's geocoder (the geocoding service cannot be had here): it knows
 * the centre of a few cities and answers "not found" for any other, on the caller's looper, as
 * the SDK answers later and not inside geocode().
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {

	private static final Map<String, LatLng> CITIES = new HashMap<String, LatLng>();
	static {
		CITIES.put("广东省深圳市", new LatLng(22.543, 114.058));
		CITIES.put("广东省广州市", new LatLng(23.129, 113.264));
	}

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		// Only the city is looked up. The address is ignored here, though the SDK geocodes it.
		final GeoCodeResult result = new GeoCodeResult(CITIES.get(option.city));
		new Handler(Looper.myLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	/** Releases the listener: answers still on their way are dropped. */
	public void destroy() {
		listener = null;
	}
}
