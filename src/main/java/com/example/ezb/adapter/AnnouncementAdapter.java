package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.AnnouncementEntity;

import java.util.List;

/**
 * 公告列表：日期与标题
 */
public class AnnouncementAdapter extends BaseAdapter {
	private Context context;
	private List<AnnouncementEntity> mList;

	public AnnouncementAdapter(Context context, List<AnnouncementEntity> mList) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_announcement_list, null);
		}
		AnnouncementEntity ae = mList.get(position);
		((TextView) convertView.findViewById(R.id.item_announcement_time)).setText(ae.getAnnouncementTime());
		((TextView) convertView.findViewById(R.id.item_announcement_title)).setText(ae.getAnnouncementTitle());
		return convertView;
	}
}
