/*
 * Loads the announcement list for the logged-in user's park and shows it in a list. onCreate wires
 * the views, then getNotifyDate sends one request through NetRequestUtil with the handler and
 * NET_NOTICE_LIST. The reply arrives in handleMessage, which clears the loading state and passes
 * the text to JsonToMsg. JsonToMsg fills the shared mList and only then attaches the adapter, and
 * item clicks read the same mList by position to open AnnouncementContent.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.AnnouncementAdapter;
import com.example.ezb.entity.AnnouncementEntity;
import com.example.ezb.util.NetRequestUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementListActivity extends EZBBaseActivity implements
		View.OnClickListener {
	private ListView mListView;
	private AnnouncementAdapter mAdapter;
	private ArrayList<AnnouncementEntity> mList;
	private final static int NET_NOTICE_LIST = 0x112;
	/**
	 * The Handler binds to the looper of the thread that constructs the activity, so replies are
	 * handled on the thread where views and toasts may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_NOTICE_LIST:
				setLoading(false);
				Log.d("hhhh", "kkkkkkk=" + msg.obj);
				// Only NET_NOTICE_LIST replies reach here; msg.obj must be non-null or toString()
				// throws.
				JsonToMsg(msg.obj.toString());
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement_list);
		init();
		getNotifyDate();
	}

	private void init() {
		mList = new ArrayList<AnnouncementEntity>();
		findViewById(R.id.title_back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.ID_announcement_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AnnouncementListActivity.this,
						AnnouncementContent.class);
				// position indexes mList directly, which matches the rows because the adapter is
				// built over this same list.
				intent.putExtra("Announcement", mList.get(position));
				startActivity(intent);
			}
		});
	}

	private void addDate() {
		mAdapter = new AnnouncementAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Expects a JSON object with a "Data" array, and each element needs MeetingDate, Title,
	 * Remark, MeetContent and FileNameG or getString throws and the toast is shown. Entries added
	 * before such a failure stay in mList, but the adapter is not attached.
	 */
	private void JsonToMsg(String mString) {
		try {
			JSONObject mAnnouncem = new JSONObject(mString);
			JSONArray mJsonArray = mAnnouncem.getJSONArray("Data");
			for (int staffCount = 0; staffCount < mJsonArray.length(); staffCount++) {
				JSONObject staff = mJsonArray.getJSONObject(staffCount);
				mList.add(new AnnouncementEntity(DateTime(staff
						.getString("MeetingDate")), staff.getString("Title"),
						staff.getString("Remark"), staff
								.getString("MeetContent"), staff
								.getString("FileNameG")));
			}
			addDate();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Turns a slash-separated date with a trailing time into dash form with zero-padded month and
	 * day. For example, "Y/3/15 8:00" splits into Y, 3 and "15 8:00", the day is cut at the space,
	 * and the result is "Y-03-15". Fewer than three slash parts or non-numeric pieces throw, and
	 * JsonToMsg's catch turns that into a toast.
	 */
	private String DateTime(String str) {
		String[] str1 = str.split("/");
		String mSone = str1[0];
		String mStwo;
		int two = Integer.parseInt(str1[1]);
		if (two < 10) {
			mStwo = "0" + two;
		} else {
			mStwo = "" + two;
		}
		String mSthree;
		int three = Integer.parseInt(str1[2].split(" ")[0]);
		if (three < 10) {
			mSthree = "0" + three;
		} else {
			mSthree = "" + three;
		}
		return mSone + "-" + mStwo + "-" + mSthree;
	}

	private void getNotifyDate(){
		String parkId = EZBApplication.getUser_2().getParkId();
		// This local list only carries the request string and is separate from the mList field.
		ArrayList<String> mList = new ArrayList<String>();
		mList.add("API|NoticeListNew|"+parkId);
		NetRequestUtil.getNetResult(mList, handler, NET_NOTICE_LIST);
		setLoading(true);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

}
