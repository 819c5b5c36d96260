/*
 * Binds announcements to list rows showing date and title. SimpleListAdapter handles inflation and
 * row reuse, so only bind is written here.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.AnnouncementEntity;

import java.util.List;

/**
 * 公告列表：日期与标题
 */
public class AnnouncementAdapter extends SimpleListAdapter<AnnouncementEntity> {

	public AnnouncementAdapter(Context context, List<AnnouncementEntity> mList) {
		// Every row uses the item_announcement_list layout.
		super(context, mList, R.layout.item_announcement_list);
	}

	@Override
	protected void bind(View view, AnnouncementEntity ae, int position) {
		((TextView) view.findViewById(R.id.item_announcement_time)).setText(ae.getAnnouncementTime());
		((TextView) view.findViewById(R.id.item_announcement_title)).setText(ae.getAnnouncementTitle());
	}
}
