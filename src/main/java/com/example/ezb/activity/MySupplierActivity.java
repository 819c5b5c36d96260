/*
 * Shows a list of business opportunities filtered by a followed/all toggle, a chosen top-level
 * industry, and a three-level province/city/county area picker. Each request goes out through
 * NetRequestUtil with the shared handler and a request code. The reply comes back as a message
 * whose code routes it to a parser, which refills one backing list and notifies that list's
 * adapter. The filter state lives in fields (index, industryGId, areaId1 to areaId3), and
 * getBusinessList reads all of it whenever it builds a query. init must run after initView,
 * because it attaches adapters to the list views that initView looks up.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.AreaDialogAdapter;
import com.example.ezb.adapter.BusinessAdapter;
import com.example.ezb.adapter.IndustryAdapter;
import com.example.ezb.entity.AreaEntity;
import com.example.ezb.entity.BusinessEntity;
import com.example.ezb.entity.IndustryEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySupplierActivity extends EZBBaseActivity implements
		View.OnClickListener {

	private TextView tvArea, tvGz, tvSy;
	private RelativeLayout areaLayout;
	private LinearLayout llGz, llSy;
	private ImageView ivGz, ivSy;
	private ListView lvIndustry, lv, areaLv1, areaLv2, areaLv3;
	private IndustryAdapter industryAdapter;
	private BusinessAdapter adapter;
	private List<IndustryEntity.IndustryEntity2> industryList;
	/**
	 * index is 1 for the followed tab and 2 for the all tab. industryIndex is the position of the
	 * highlighted industry row. industryGId is the group ID sent in queries, and it stays 0 until
	 * the user taps a different industry row.
	 */
	private int index, industryIndex, industryGId;
	private List<BusinessEntity.BusinessEntity2> mlList;
	private AreaDialogAdapter areaAdapter1, areaAdapter2, areaAdapter3;
	private List<AreaEntity.AreaEntity2> areaList1, areaList2, areaList3;
	/**
	 * "0" for an area ID means no choice at that level; the pickers and the label logic test for
	 * it. The province and city names are kept so the label can fall back to a wider level.
	 */
	private String areaId1 = "0", areaId2 = "0", areaId3 = "0", areaName1, areaName2;

	/**
	 * These codes go out as the message what value with each request, and the handler switches on
	 * them to pick the parser.
	 */
	private static final int NET_INDUSTRY_1 = 275;// 一级行业
	private static final int NET_AREA1 = 276;// 省
	private static final int NET_BUSINESS_LIST = 277;
	private static final int NET_AREA2 = 278;// 市
	private static final int NET_AREA3 = 279;// 县

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_customer);
		initView();
		init();
	}

	private void init() {
		// index starts at 1, so the updateUi call below only restyles the toggle when the intent
		// asks for tab 2. A missing or 1 extra just triggers a list fetch.
		index = 1;
		industryIndex = 0;
		industryGId = 0;
		// The fetch started here is answered later through the handler on this thread, after init
		// has created mlList and its adapter below.
		updateUi(getIntent().getIntExtra("index", 1));
		industryList = new ArrayList<IndustryEntity.IndustryEntity2>();
		industryAdapter = new IndustryAdapter(this, industryList);
		lvIndustry.setAdapter(industryAdapter);
		getIndustry();

		mlList = new ArrayList<BusinessEntity.BusinessEntity2>();
		adapter = new BusinessAdapter(this, mlList);
		lv.setAdapter(adapter);

		areaList1 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter1 = new AreaDialogAdapter(this, areaList1);
		areaLv1.setAdapter(areaAdapter1);

		areaList2 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter2 = new AreaDialogAdapter(this, areaList2);
		areaLv2.setAdapter(areaAdapter2);

		areaList3 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter3 = new AreaDialogAdapter(this, areaList3);
		areaLv3.setAdapter(areaAdapter3);

		// Provinces are preloaded so the area picker is filled before it is first opened.
		getArea1();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.include_arer_sure).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);
		// The title text comes from the "type" extra of the launching intent.
		String TitleName = getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.title_text)).setText(TitleName);
		tvArea = (TextView) findViewById(R.id.title_area);
		tvArea.setVisibility(View.VISIBLE);
		tvArea.setOnClickListener(this);
		areaLv1 = (ListView) findViewById(R.id.include_arer_lv1);
		areaLv2 = (ListView) findViewById(R.id.include_arer_lv2);
		areaLv3 = (ListView) findViewById(R.id.include_arer_lv3);

		areaLayout = (RelativeLayout) findViewById(R.id.item_area);
		areaLayout.setOnClickListener(this);

		llGz = (LinearLayout) findViewById(R.id.my_customer_guangzhu);
		llGz.setOnClickListener(this);
		llSy = (LinearLayout) findViewById(R.id.my_customer_suoyou);
		llSy.setOnClickListener(this);
		tvGz = (TextView) findViewById(R.id.my_customer_guangzhu_tv);
		tvSy = (TextView) findViewById(R.id.my_customer_suoyou_tv);
		ivGz = (ImageView) findViewById(R.id.my_customer_guangzhu_img);
		ivSy = (ImageView) findViewById(R.id.my_customer_suoyou_img);
		lv = (ListView) findViewById(R.id.my_customer_lv);
		lvIndustry = (ListView) findViewById(R.id.my_customer_industry);
		lvIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping the row that is already highlighted does nothing. Otherwise the flag
				// moves from the old row to the new one, and the list is refetched with the new
				// group ID.
				if (industryIndex != arg2) {
					industryList.get(industryIndex).setFlag(false);
					industryIndex = arg2;
					industryList.get(industryIndex).setFlag(true);
					industryGId = industryList.get(industryIndex)
							.getIndustryGroupID();
					industryAdapter.notifyDataSetChanged();
					getBusinessList();
				}
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent(MySupplierActivity.this, BusinessDetailActivity.class);
				// Opens the detail screen for the tapped row, passing that row's OpportunityID.
				it.putExtra("OpportunityID", mlList.get(arg2).getOpportunityID());
				startActivity(it);
			}
		});

		areaLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking a province clears the city and county selections, resets their IDs to
				// "0" and empties the county list. It then requests cities for the new province.
				// The opportunity list is not refetched until the confirm button is pressed.
				areaAdapter1.setSelectedPosition(arg2);
				areaAdapter1.notifyDataSetChanged();
				areaAdapter2.setSelectedPosition(-1);
				areaAdapter3.setSelectedPosition(-1);
				areaList3.clear();
				areaAdapter3.notifyDataSetChanged();
				areaId1 = areaList1.get(arg2).getProvID();
				areaId2 = "0";
				areaId3 = "0";

				areaName1 = areaList1.get(arg2).getProvName();
				tvArea.setText(areaName1);
				getArea2(areaId1);
			}
		});

		areaLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				areaAdapter2.setSelectedPosition(arg2);
				areaAdapter2.notifyDataSetChanged();
				areaAdapter3.setSelectedPosition(-1);

				areaId2 = areaList2.get(arg2).getCityID();
				areaId3 = "0";

				areaName2 = areaList2.get(arg2).getCityName();
				// A city entry whose ID is "0" leaves the province name in the label.
				if ("0".equals(areaId2)) {
					tvArea.setText(areaName1);
				} else {
					tvArea.setText(areaName2);
				}
				// The county list is replaced when the NET_AREA3 reply arrives.
				getArea3(areaId2);
			}
		});

		areaLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				areaAdapter3.setSelectedPosition(arg2);
				areaAdapter3.notifyDataSetChanged();

				areaId3 = areaList3.get(arg2).getCountyID();

				// The label shows the narrowest level that is chosen: the county, else the city,
				// else the province.
				if (!"0".equals(areaId3)) {
					tvArea.setText(areaList3.get(arg2).getCountyName());
				} else if (!"0".equals(areaId2)) {
					tvArea.setText(areaName2);
				} else {
					tvArea.setText(areaName1);
				}

			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Every reply clears the loading indicator before it is routed. With several requests
		// pending, as after init, the first reply to arrive hides it.
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_INDUSTRY_1:
				LogUtil.d("msg.obj===" + msg.obj);
				// "" + msg.obj turns a null object into the string "null" instead of throwing, and
				// each parser's null check on the parsed result covers that case.
				parserIndustry("" + msg.obj);
				break;
			case NET_AREA1:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea1("" + msg.obj);
				break;
			case NET_AREA2:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea2("" + msg.obj);
				break;
			case NET_AREA3:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea3("" + msg.obj);
				break;
            case NET_BUSINESS_LIST:
                LogUtil.d("msg.obj===" + msg.obj);
                parserBusiness("" + msg.obj);
                break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// In followed mode the list is refetched each time the activity returns to the foreground,
		// for example after the detail or publish screen. In all mode the list shown is kept.
		if (index == 1) {
			getBusinessList();
		}
	}

	/**
	 * Builds the query from the current filter state. Example: index 2, industryGId 5, province
	 * "11" and no city or county gives FollowFlag "N", IndustryGroupID "5", ProvinceID "11",
	 * CityID "0", CountyID "0".
	 */
	private void getBusinessList() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "GetCustomerOpportunityList");
        map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("Type", "B");
		if (index == 1) {
			map.put("FollowFlag", "Y");
		} else {
			map.put("FollowFlag", "N");
		}
		map.put("IndustryGroupID", industryGId + "");
		map.put("ProvinceID", areaId1);
		map.put("CityID", areaId2);
		map.put("CountyID", areaId3);
		NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_LIST);
		// The loading indicator is turned on after the request is handed off. It is turned off in
		// handleMessage when a reply arrives.
		setLoading(true);
	}

	private void getIndustry() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "FirstIndustryAll");
		NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_1);
		setLoading(true);
	}

	private void getArea1() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaProvAll");
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA1);
		setLoading(true);
	}

	/**
	 * ProvID is the ID taken from the chosen province row. Replies come back under NET_AREA2.
	 */
	private void getArea2(String ProvID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaCityAll");
		map.put("ProvID", ProvID);
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA2);
		setLoading(true);
	}

	private void getArea3(String CityID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaCountyAll");
		map.put("CityID", CityID);
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA3);
		setLoading(true);
	}

	/**
	 * The list is cleared before parsing, so a reply that fails to parse leaves the picker empty
	 * rather than stale. The catch still notifies the adapter so that the empty list is drawn,
	 * then shows a busy-network toast.
	 */
	private void parserArea1(String json) {
		try {
			areaList1.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
			};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				areaList1.addAll(res.getData());
			}
			areaAdapter1.notifyDataSetChanged();
			// A new province list invalidates any cities and counties loaded for an earlier
			// province, so both are emptied.
			areaList2.clear();
			areaAdapter2.notifyDataSetChanged();
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		} catch (Exception e) {
			areaAdapter1.notifyDataSetChanged();
			Toast.makeText(MySupplierActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void parserArea2(String json) {
		try {
			areaList2.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
			};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				areaList2.addAll(res.getData());
			}
			areaAdapter2.notifyDataSetChanged();
			// The counties belonged to the previous city, so they are cleared until the NET_AREA3
			// reply refills them.
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		} catch (Exception e) {
			areaAdapter2.notifyDataSetChanged();
			Toast.makeText(MySupplierActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void parserArea3(String json) {
		try {
			areaList3.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
			};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				areaList3.addAll(res.getData());
			}
			areaAdapter3.notifyDataSetChanged();
		} catch (Exception e) {
			areaAdapter3.notifyDataSetChanged();
			Toast.makeText(MySupplierActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * On success the first row is flagged to match industryIndex 0. If the data array is empty,
	 * get(0) throws, and the catch shows the toast with an empty list.
	 */
	private void parserIndustry(String json) {
		try {
			industryList.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};
			IndustryEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				industryList.addAll(res.getData());
				industryList.get(0).setFlag(true);
			}
			industryAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			industryAdapter.notifyDataSetChanged();
			Toast.makeText(MySupplierActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Replaces the opportunity rows with the parsed data. A reply with no data leaves the list
	 * empty without a toast, while a parse failure empties it and shows the toast.
	 */
	private void parserBusiness(String json) {
		try {
			mlList.clear();
			TypeToken<BusinessEntity> hptt = new TypeToken<BusinessEntity>() {
			};
			BusinessEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				mlList.addAll(res.getData());
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			adapter.notifyDataSetChanged();
			Toast.makeText(MySupplierActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	private void updateUi(int i) {
		// Choosing the tab that is already active just refetches. Switching tabs stores the new
		// index and restyles both buttons before fetching, so the query carries the new
		// FollowFlag.
		if (i == index) {
			getBusinessList();
		} else {
			index = i;
			if (index == 1) {
				// The active tab gets the red filled background, white text and the first icon of
				// its pair. The inactive one gets the white background, red text and the second
				// icon.
				llGz.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
				tvGz.setTextColor(getResources()
						.getColor(R.color.ezb_text_white));
				ivGz.setImageResource(R.drawable.wdkh_guangzhu1);

				llSy.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
				tvSy.setTextColor(getResources().getColor(R.color.ezb_red));
				ivSy.setImageResource(R.drawable.wdkh_suoyou2);
			} else {
				llSy.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
				tvSy.setTextColor(getResources()
						.getColor(R.color.ezb_text_white));
				ivSy.setImageResource(R.drawable.wdkh_suoyou1);

				llGz.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
				tvGz.setTextColor(getResources().getColor(R.color.ezb_red));
				ivGz.setImageResource(R.drawable.wdkh_guangzhu2);
			}
			getBusinessList();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_new:
			// Opens the publish screen, passing on this screen's CustomerID extra (0 if absent)
			// and Authen extra unchanged.
			Intent itp = new Intent(this, PublishedBusinessActivity.class);
			int CustomerID = getIntent().getIntExtra("CustomerID", 0);
			itp.putExtra("CustomerID", CustomerID);
			itp.putExtra("Authen", getIntent().getSerializableExtra("Authen"));
			startActivity(itp);
			break;
		case R.id.title_area:
			// Provinces are requested again only if the list is still empty, for example after an
			// earlier failed reply. The picker is shown at once and fills when the reply arrives.
			if (areaList1.size() < 1) {
				getArea1();
			}
			areaLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.my_customer_guangzhu:
			updateUi(1);
			break;
		case R.id.my_customer_suoyou:
			updateUi(2);
			break;
		case R.id.include_arer_sure:
			// Confirming the area applies the selected IDs by refetching the list, then hides the
			// picker.
			getBusinessList();
			areaLayout.setVisibility(View.GONE);
			break;
		}
	}

}
