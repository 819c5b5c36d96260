/*
 * Stand-in for the Baidu map SDK's search result base (the geocoding service cannot be had here).
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
	/**
	 * Only two of the SDK's error codes are here.
	 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
