package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.HomeImageEntity;

import java.util.List;

/**
 * 子栏目列表：图标与名称
 */
public class ModelMenusAdapter extends BaseAdapter {
	private Context context;
	private List<HomeImageEntity.IconImage> mList;
	private String url;

	public ModelMenusAdapter(Context context, List<HomeImageEntity.IconImage> mList, String url) {
		this.context = context;
		this.mList = mList;
		this.url = url;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_model_menu, null);
		}
		HomeImageEntity.IconImage icon = mList.get(position);
		EZBApplication.getLoader().displayImage(url + icon.getImg(),
				(ImageView) convertView.findViewById(R.id.item_model_menu_img), EZBApplication.getOptions());
		((TextView) convertView.findViewById(R.id.item_model_menu_name)).setText(icon.getTName());
		return convertView;
	}
}
