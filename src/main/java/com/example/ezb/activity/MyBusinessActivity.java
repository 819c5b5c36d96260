/*
 * Lists the user's business opportunities in two tabs, listed (ShelvesFlag "Y") and delisted
 * ("N"), and lets each one be opened, edited, listed or delisted. Every server call goes through
 * NetRequestUtil.getNewNetResult with a DoType map and comes back to handler under the code it was
 * sent with. List replies refill mEntity, which is the list mAdapter shows and row clicks index
 * into. Shelf-change replies reload one list, chosen by Flag. index holds the active tab, and
 * updateUi and onResume both read it to decide which flag to request.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.MyBusinessListAdapter;
import com.example.ezb.entity.AuthenCommpanyEntity;
import com.example.ezb.entity.MyCustomerOpportunityEntity;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的商机列表页
 * 
 */
public class MyBusinessActivity extends EZBBaseActivity implements
		View.OnClickListener {

	private LinearLayout llSj, llXj;

	private TextView tvSj, tvXj;

	private ImageView ivSj, ivXj;

	private ListView lv;

	/**
	 * Created once in init and passed to MyBusinessListAdapter. Later replies clear and refill it
	 * in place, and row clicks read from it by position.
	 */
	private ArrayList<MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2> mEntity;

	private MyBusinessListAdapter mAdapter;

	/**
	 * Active tab: 1 for listed ("Y"), 2 for delisted ("N").
	 */
	private int index;

	private AuthenCommpanyEntity.AuthenCommpanyEntity2 mAuthen;

	private static final int GET_MYCUCSTOMER_OPPORTUNITY = 0x3341;// 获取我的商机列表
	public static final int MY_BUSINESS_UP = 0x3342;// 上架
	public static final int MY_BUSINESS_DOWN = 0x3343;// 下架
	public static final int MY_BUSINESS_MODIFY = 0x3344;// 修改我的商机
	private static final int MY_BUSINESS_MODIFYSTATIC = 0x3345;// 修改我的商机上下架状态

	/**
	 * Which list to reload after a shelf change: true reloads "Y", false reloads "N". An up
	 * request sets it false and a down request sets it true, before the request is sent.
	 */
	private boolean Flag = true;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case GET_MYCUCSTOMER_OPPORTUNITY: {
				Log.d("xyz", "xyz=" + msg.obj.toString());
				anaMyCustomerOpportunityList(msg.obj.toString());
				break;
			}
			// MY_BUSINESS_UP, MY_BUSINESS_DOWN and MY_BUSINESS_MODIFY are never produced by this
			// class's own requests. The handler is handed to MyBusinessListAdapter in init, and
			// these cases read OpportunityID or the row entity from the message's Bundle.
			case MY_BUSINESS_UP: {
				Flag = false;
				Bundle mB = msg.getData();
				getMyCustomerOpportunityModifyStatic(mB.getString("OpportunityID"), "Y");
				break;
			}
			case MY_BUSINESS_DOWN: {
				Flag = true;
				Bundle mB = msg.getData();
				getMyCustomerOpportunityModifyStatic(mB.getString("OpportunityID"), "N");
				break;
			}
			case MY_BUSINESS_MODIFY: {
				setToast("编辑");
				// Opens the publish screen with both the company info this activity received and
				// the selected row.
				Intent mIntent = new Intent(MyBusinessActivity.this,
						PublishedBusinessActivity.class);
				mIntent.putExtra("Authen", mAuthen);
				mIntent.putExtra("MyOpportunityEntity",msg.getData().getSerializable("MyCustomerOpportunityEntity2"));
				startActivity(mIntent);
				break;
			}
			case MY_BUSINESS_MODIFYSTATIC: {
				anaMyCustomerOpportunityModifyStatic(msg.obj.toString());
				break;
			}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_business);
		// initView must run first, because init sets the adapter on lv, which initView looks up.
		initView();
		init();
	}

	private void setToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	private void init() {
		index = 1;
		mEntity = new ArrayList<MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2>();
		mAdapter = new MyBusinessListAdapter(mEntity, this, handler);
		lv.setAdapter(mAdapter);
		getMyCustomerOpportunityList("Y");
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		// 公司认证信息，发布或编辑商机时传递
		mAuthen = (AuthenCommpanyEntity.AuthenCommpanyEntity2) getIntent()
				.getSerializableExtra("Authen");
		llSj = (LinearLayout) findViewById(R.id.my_business_shangjia);
		llSj.setOnClickListener(this);
		llXj = (LinearLayout) findViewById(R.id.my_business_xiajia);
		llXj.setOnClickListener(this);
		tvSj = (TextView) findViewById(R.id.my_business_shangjia_tv);
		tvXj = (TextView) findViewById(R.id.my_business_xiajia_tv);
		ivSj = (ImageView) findViewById(R.id.my_business_shangjia_img);
		ivXj = (ImageView) findViewById(R.id.my_business_xiajia_img);
		lv = (ListView) findViewById(R.id.my_business_lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mEntity, so the rows shown must match mEntity's current order.
				Intent it = new Intent(MyBusinessActivity.this,
						BusinessDetailActivity.class);
				it.putExtra("OpportunityID",
						mEntity.get(position).getOpportunityID());
				startActivity(it);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the active tab each time the activity comes to the foreground, such as on return
		// from the detail or publish screens. Since onResume also follows onCreate, the first
		// start requests the "Y" list from both init and here.
		if (index == 1) {
			getMyCustomerOpportunityList("Y");
		} else {
			getMyCustomerOpportunityList("N");
		}
	}

	private void updateUi(int tab) {
		// Tapping the tab that is already active does nothing. For example, updateUi(2) while
		// index is 1 switches the styles so the delisted tab is highlighted, then loads the "N"
		// list.
		if (tab != index) {
			index = tab;
			if (index == 1) {
				llSj.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
				tvSj.setTextColor(getResources().getColor(R.color.ezb_text_white));
				ivSj.setImageResource(R.drawable.wdsj_shangjia1);
				llXj.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
				tvXj.setTextColor(getResources().getColor(R.color.ezb_red));
				ivXj.setImageResource(R.drawable.wdsj_xiajia1);
				getMyCustomerOpportunityList("Y");
			} else {
				llXj.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
				tvXj.setTextColor(getResources().getColor(R.color.ezb_text_white));
				ivXj.setImageResource(R.drawable.wdsj_xiajia2);
				llSj.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
				tvSj.setTextColor(getResources().getColor(R.color.ezb_red));
				ivSj.setImageResource(R.drawable.wdsj_shangjia2);
				getMyCustomerOpportunityList("N");
			}
		}
	}

	/**
	 * 上架下架
	 * @param OpportunityID
	 * @param CustFlag
	 */
	private void getMyCustomerOpportunityModifyStatic(String OpportunityID,
			String CustFlag) {
		// Sends the chosen ShelvesFlag for one opportunity; the reply is handled by
		// anaMyCustomerOpportunityModifyStatic.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "CustomerOpportunityShelvesFlag");
		map.put("OpportunityID", OpportunityID);
		map.put("ShelvesFlag", CustFlag);
		NetRequestUtil.getNewNetResult(map, handler,
				MY_BUSINESS_MODIFYSTATIC);
		setLoading(true);
	}

	/**
	 * 上架下架要解析的方法
	 * @param json
	 */
	private void anaMyCustomerOpportunityModifyStatic(String json) {
		try {
			JSONObject mObject = new JSONObject(json);
			JSONObject mJsonObject = mObject.getJSONArray("Data").getJSONObject(
					0);
			// The reload depends on the top-level "succes" field being exactly "true". ReturnInfo
			// from Data[0] is shown in both the success and failure cases. A parse error skips
			// the reload and shows the busy-network toast.
			if ("true".equals(mObject.getString("succes"))) {
				if (Flag) {
					getMyCustomerOpportunityList("Y");
				} else {
					getMyCustomerOpportunityList("N");
				}
			}
			setToast(mJsonObject.getString("ReturnInfo"));
		} catch (Exception e) {
			setToast("网络繁忙，请稍后再试");
		}
	}

	/**
	 * 获取我的商机列表
	 * @param CustFlag
	 */
	private void getMyCustomerOpportunityList(String CustFlag) {
		// Both tabs use the same request, told apart only by ShelvesFlag. Each reply replaces the
		// list, whichever tab asked for it.
		String userName = EZBApplication.getUser_2()
				.getLoginName();
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "MyCustomerOpportunityList");
		map.put("LoginName", userName);
		map.put("ShelvesFlag", CustFlag);
		NetRequestUtil.getNewNetResult(map, handler,
				GET_MYCUCSTOMER_OPPORTUNITY);
		setLoading(true);
	}

	/**
	 * The old rows are cleared before parsing. If parsing fails or Data is null, the list stays
	 * empty and the adapter is told so.
	 */
	private void anaMyCustomerOpportunityList(String json) {
		try {
			mEntity.clear();
			TypeToken<MyCustomerOpportunityEntity> mTypeToken = new TypeToken<MyCustomerOpportunityEntity>() {
			};
			MyCustomerOpportunityEntity entity = new Gson().fromJson(json,
					mTypeToken.getType());
			for (MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2 mMyCustomerOpportunityEntity2 : entity
					.getData()) {
				mEntity.add(mMyCustomerOpportunityEntity2);
			}
			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.title_new:
			// With no existing row, the publish screen gets only the company info, unlike the
			// MY_BUSINESS_MODIFY case in handler.
			Intent itp = new Intent(this, PublishedBusinessActivity.class);
			itp.putExtra("Authen", mAuthen);
			startActivity(itp);
			break;

		case R.id.my_business_shangjia:
			updateUi(1);
			break;

		case R.id.my_business_xiajia:
			updateUi(2);
			break;
		}

	}

}
