/*
 * Feeds a list with one row per consumption record, filling the time, number and back-number views
 * of item_current_consumption from the record's date, consumption and back value on alternating
 * background colours. The list passed in is stored as is, so later changes to it show once the
 * adapter is refreshed.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.CurrentConsumptionEntity.CurrentConsumptionEntity2;

import java.util.List;

/**
 * 当前用电量(历史)
 */
public class CurrentConsumptionAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	// 数据
	private List<CurrentConsumptionEntity2> mList;

	public CurrentConsumptionAdapter(Context context,
			List<CurrentConsumptionEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; callers read the record from the list they passed
		// in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its three text views are looked up once, then kept in the
		// row's tag so that recycled rows skip findViewById.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_current_consumption, null);
			viewHolder.tv1 = (TextView) convertView
					.findViewById(R.id.item_current_consumption_time);
			viewHolder.tv2 = (TextView) convertView
					.findViewById(R.id.item_current_consumption_num);
			viewHolder.tv3 = (TextView) convertView
					.findViewById(R.id.item_current_consumption_back_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both colours are set on every call because a recycled row keeps the colour of the row it
		// last showed; even positions get ezb_bg and odd ones ezb_text_white.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_text_white));
		}
		CurrentConsumptionEntity2 cce = mList.get(position);
		// Keeps the text before the first space and turns slashes into dashes, so "x/y/z t" shows
		// as "x-y-z"; a null date throws here.
		String time = cce.getConsumptionDate().trim().split(" ")[0];
		viewHolder.tv1.setText(time.replaceAll("/", "-"));
		viewHolder.tv2.setText(cce.getConsumption());
		viewHolder.tv3.setText(cce.getConsumptionBackFloat());
		return convertView;
	}

	private class ViewHolder {
		TextView tv1, tv2, tv3;
	}

}
