/*
 * Lists recharge records, one item_current_recharge row each, with four columns: the recharge
 * date, then the getRechargeFloat, getRechargeBackFloat and getReceivablesMan values. Rows
 * alternate between two background colours, and each row keeps its four text views in a holder
 * stored in its tag.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.CurrentRechargeEntity.CurrentRechargeEntity2;

import java.util.List;

/**
 * 当前用户充值记录
 */
public class CurrentRechargeAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	// 数据
	private List<CurrentRechargeEntity2> mList;

	public CurrentRechargeAdapter(Context context,
			List<CurrentRechargeEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; the record must be read from the caller's list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Finds the four text views once per inflated row and reuses them through the tag after
		// that.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_current_recharge, null);
			viewHolder.tv1 = (TextView) convertView
					.findViewById(R.id.item_current_recharge_1);
			viewHolder.tv2 = (TextView) convertView
					.findViewById(R.id.item_current_recharge_2);
			viewHolder.tv3 = (TextView) convertView
					.findViewById(R.id.item_current_recharge_3);
			viewHolder.tv4 = (TextView) convertView
					.findViewById(R.id.item_current_recharge_4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set a colour because recycled rows keep the old one; even positions use
		// ezb_bg and odd positions use ezb_text_white.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ezb_text_white));
		}
		CurrentRechargeEntity2 eae = mList.get(position);

		// Drops everything from the first space on and swaps slashes for dashes, so "x/y/z t"
		// shows as "x-y-z"; a null date time throws.
		String time = eae.getRechargeDateTime().trim().split(" ")[0];
		viewHolder.tv1.setText(time.replaceAll("/", "-"));

		viewHolder.tv2.setText(eae.getRechargeFloat());
		viewHolder.tv3.setText(eae.getRechargeBackFloat());
		viewHolder.tv4.setText(eae.getReceivablesMan());

		return convertView;
	}

	private class ViewHolder {
		TextView tv1, tv2, tv3, tv4;
	}

}
