/*
 * Stand-in for the Baidu map SDK's reverse geocoding result (the geocoding service cannot be had
 * here). This stand-in never sends one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public LatLng getLocation() {
		// Always null here, unlike the Baidu SDK, which gives the result's location.
		return null;
	}
}
