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
 * 行业选择列表（一级为行业类别，二级为行业），选中项高亮
 */
public class IndustryDialogAdapter extends BaseAdapter {
	private Context context;
	private List<IndustryEntity2> mList;
	private int selectedPosition = -1;

	public IndustryDialogAdapter(Context context, List<IndustryEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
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
		IndustryEntity2 industry = mList.get(position);
		TextView tv = (TextView) convertView.findViewById(R.id.item_dialog_text);
		tv.setText(industry.getIndustryName() != null ? industry.getIndustryName() : industry.getIndustryGroupName());
		tv.setSelected(position == selectedPosition);
		return convertView;
	}
}
