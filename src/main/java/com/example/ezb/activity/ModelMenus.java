/*
 * Shows the sub-menu items of one home menu category and opens the screen that matches the item
 * tapped. init reads the category passed in the intent, sets the title, and sends a menu request
 * whose command string depends on the current user's type. The reply comes back to handler under
 * NET_HOME_ICON. parserHomeImage turns that JSON into mList and a ModelMenusAdapter. toNext later
 * reads mList by the tapped row's position, so mList and the adapter's rows must be the same list.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ModelMenusAdapter;
import com.example.ezb.entity.HomeImageEntity;
import com.example.ezb.entity.HomeModelMenu;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 子栏目列表页
 * 
 */
public class ModelMenus extends EZBBaseActivity {

	/**
	 * Message code that ties the menu request sent in init to its reply case in handler.
	 */
	private static final int NET_HOME_ICON = 0x112;

	private List<HomeImageEntity.IconImage> mList;

	private ListView lv;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_HOME_ICON:
				setLoading(false);
				LogUtil.d("icon msg.obj===" + msg.obj);
				// msg.obj + "" yields a string even when obj is null, so the parser always
				// receives a String. Loading is cleared before parsing, so the spinner stops
				// whatever the outcome.
				parserHomeImage(msg.obj + "");
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_menu_list);
		init();
	}

	private void init() {
		HomeModelMenu.HomeModelMenu2 hmm = (HomeModelMenu.HomeModelMenu2) getIntent().getSerializableExtra(
				"HomeModelMenu2");
		// Without the HomeModelMenu2 extra, the title stays unset, the back button gets no
		// listener and no request is sent.
		if (hmm != null) {
			((TextView) findViewById(R.id.title_text)).setText(hmm
					.getMenuTypeName());
			lv = (ListView) findViewById(R.id.activity_model_menu_lv);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					toNext(position);
				}
			});
			findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			String type = EZBApplication.getUser_2()
					.getUserType().trim();
			// User type "1" asks by category code only; for example, code A01 gives
			// "Ezb|MenuManageNew|A01". Any other type also sends park id, client id and login
			// name, joined with "|" in that order before the code.
			if ("1".equals(type)) {
				ArrayList<String> list2 = new ArrayList<String>();
				list2.add("Ezb|MenuManageNew|"
						+ hmm.getMenuTypeCode());
				NetRequestUtil.getNetResult(list2, handler, NET_HOME_ICON);
				setLoading(true);
			} else {
				ArrayList<String> list2 = new ArrayList<String>();
				list2.add("Ezb|MenuCommonNew|"
						+ EZBApplication.getUser_2().getParkId()
						+ "|"
						+ EZBApplication.getUser_2().getClientId()
						+ "|"
						+ EZBApplication.getUser_2().getLoginName()
						+ "|"
						+ hmm.getMenuTypeCode());
				NetRequestUtil.getNetResult(list2, handler, NET_HOME_ICON);
				setLoading(true);
			}
		}
	}

	private void toNext(int index) {
		// The row's trimmed TName picks the next screen. A name that matches none of the branches
		// below does nothing.
		String type = mList.get(index).getTName().trim();
		LogUtil.d("type===" + type);
		if ("投诉提交".equals(type)) {// 投诉提交列表页
			Intent it = new Intent(this, ComplaintListActivity.class);
			startActivity(it);
		} else if ("障碍报修".equals(type)) {// 障碍报修列表页
			Intent it = new Intent(this, ObstaclesRepairListActivity.class);
			startActivity(it);
		} else if ("用电查询".equals(type)) {
			Intent it = new Intent(this, ElectricityConsumptionQueryActivity.class);
			startActivity(it);
		} else if ("用水查询".equals(type)) {
			Intent it = new Intent(this, WaterConsumptionQueryActivity.class);
			startActivity(it);
		} else if ("费用查询".equals(type)) {
			Intent it = new Intent(this, CostQueryActivity.class);
			startActivity(it);
		} else if ("公告通知".equals(type)) {
			Intent it = new Intent(this, AnnouncementListActivity.class);
			startActivity(it);
		} else if ("电表预付费查询".equals(type)) {
			Intent it = new Intent(this, PowerRateActivity.class);
			startActivity(it);
		} else if ("水表预付费查询".equals(type)) {
			Intent it = new Intent(this, WaterRateActivity.class);
			startActivity(it);
		} else if ("帐号管理".equals(type)) {
			Intent it = new Intent(this, ChildAccountListActivity.class);
			startActivity(it);
		} else if ("自动电表日抄表汇总".equals(type)) {
			Intent it = new Intent(this, ElecAutomaticMeterReading.class);
			startActivity(it);
		} else if ("自动水表日抄表汇总".equals(type)) {
			Intent it = new Intent(this, WaterAutomaticMeterReading.class);
			startActivity(it);
		}
	}

	private void parserHomeImage(String json) {
		try {
			TypeToken<HomeImageEntity> hptt = new TypeToken<HomeImageEntity>() {
			};
			HomeImageEntity res = new Gson()
					.fromJson(json, hptt.getType());
			if (res != null) {
				// mList is replaced by each reply, and a new adapter is built with the image URL
				// from the same reply.
				mList = res.getData();
				ModelMenusAdapter iconAdapter = new ModelMenusAdapter(this,
						mList, res.getImageUrl());
				lv.setAdapter(iconAdapter);
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

}
