/*
 * Shows sub-menu icons and names. Each icon's URL is the base url given at construction plus the
 * icon's image path.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.HomeImageEntity;

import java.util.List;

/**
 * 子栏目列表：图标与名称
 */
public class ModelMenusAdapter extends SimpleListAdapter<HomeImageEntity.IconImage> {
	/**
	 * Prefix joined directly to each icon's image path; no separator is added between them.
	 */
	private String url;

	public ModelMenusAdapter(Context context, List<HomeImageEntity.IconImage> mList, String url) {
		super(context, mList, R.layout.item_model_menu);
		this.url = url;
	}

	@Override
	protected void bind(View view, HomeImageEntity.IconImage icon, int position) {
		// Loaded through the shared ImageLoader with the app-wide cache options.
		EZBApplication.getLoader().displayImage(url + icon.getImg(),
				(ImageView) view.findViewById(R.id.item_model_menu_img), EZBApplication.getOptions());
		((TextView) view.findViewById(R.id.item_model_menu_name)).setText(icon.getTName());
	}
}
