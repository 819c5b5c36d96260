package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.IndustryEntity.IndustryEntity2;

import java.util.List;

/**
 * 行业筛选栏，当前行业（flag）高亮
 */
public class IndustryAdapter extends BaseAdapter {
	private Context context;
	private List<IndustryEntity2> mList;

	public IndustryAdapter(Context context, List<IndustryEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_text, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.item_dialog_text);
		tv.setText(mList.get(position).getIndustryGroupName());
		tv.setSelected(mList.get(position).isFlag());
		return convertView;
	}
}
