package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.AreaEntity.AreaEntity2;

import java.util.List;

/**
 * 地区选择列表（省、市或县），选中项高亮
 */
public class AreaDialogAdapter extends BaseAdapter {
	private Context context;
	private List<AreaEntity2> mList;
	private int selectedPosition = -1;

	public AreaDialogAdapter(Context context, List<AreaEntity2> mList) {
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
		AreaEntity2 area = mList.get(position);
		String name = area.getCountyName() != null ? area.getCountyName()
				: area.getCityName() != null ? area.getCityName() : area.getProvName();
		TextView tv = (TextView) convertView.findViewById(R.id.item_dialog_text);
		tv.setText(name);
		tv.setSelected(position == selectedPosition);
		return convertView;
	}
}
