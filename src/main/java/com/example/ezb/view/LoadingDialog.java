/*
 * Builds a dialog from a given layout and theme that stays open when the user touches outside it.
 */
package com.example.ezb.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int layout, int style) {
		super(context, style);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
	}
}
