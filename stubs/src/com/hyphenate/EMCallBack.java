/*
 * Stand-in for the Hyphenate chat SDK's callback type (the chat service cannot be had here);
 * only the members this app calls.
 */
package com.hyphenate;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
