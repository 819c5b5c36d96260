/*
 * Fills a list with one row per daily consumption record, reusing the item_current_consumption
 * row: its time, number and back-number views receive the elec number, price mode and total amount
 * as the getters return them. Rows alternate between two background colours and cache their views
 * in a holder.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.CurrentDayConsumptionEntity.CurrentDayConsumptionEntity2;

import java.util.List;

/**
 * 当日用电量
 */
public class CurrentDayConsumptionAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	// 数据
	private List<CurrentDayConsumptionEntity2> mList;

	public CurrentDayConsumptionAdapter(Context context,
			List<CurrentDayConsumptionEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position rather than the record held at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three text views are looked up only when a row is first inflated; a recycled row
		// brings them back through its tag.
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
		// Set on each call so that a reused row does not keep the stripe of its previous position:
		// even rows get ezb_bg and odd rows get ezb_text_white.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_text_white));
		}
		CurrentDayConsumptionEntity2 cce = mList.get(position);
		// The values go in unformatted, and the view ids come from the history layout, not from
		// names that match these fields.
		viewHolder.tv1.setText(cce.getElecNo());
		viewHolder.tv2.setText(cce.getPriceMode());
		viewHolder.tv3.setText(cce.getAmountTotal());

		return convertView;
	}

	private class ViewHolder {
		TextView tv1, tv2, tv3;
	}

}
