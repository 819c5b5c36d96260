/*
 * Shows one announcement passed whole in the "Announcement" extra: its time, title, remarks, body
 * and attachment name. The back button closes the screen.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.AnnouncementEntity;

/**
 * 公告内容页
 */
public class AnnouncementContent extends EZBBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement_content);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The entity travels as a Serializable extra and is cast back here.
		AnnouncementEntity ae = (AnnouncementEntity) getIntent().getSerializableExtra("Announcement");
		// Without the extra, every field keeps the text from the inflated layout.
		if (ae != null) {
			((TextView) findViewById(R.id.announcement_content_time)).setText(ae.getAnnouncementTime());
			((TextView) findViewById(R.id.announcement_content_title)).setText(ae.getAnnouncementTitle());
			((TextView) findViewById(R.id.announcement_content_remarks)).setText(ae.getRemarks());
			((TextView) findViewById(R.id.announcement_content_content)).setText(ae.getMeetContent());
			((TextView) findViewById(R.id.announcement_content_file)).setText("附件：" + ae.getFileNameG());
		}
	}
}
