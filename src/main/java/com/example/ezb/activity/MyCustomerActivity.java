/*
 * Shows a list of customer business opportunities filtered by a tab, an industry group and a
 * province/city/county choice, and opens detail or publish screens from it. Each filter change
 * builds a parameter map and hands it to NetRequestUtil with a message code. The shared Handler
 * then clears the loading state and routes the JSON text by that code to a parser, which refills
 * one backing list and notifies its adapter. The fields index, industryGId and areaId1–3 hold the
 * current filter and are read by getBusinessList on every reload. Area lists cascade: picking a
 * province loads cities, picking a city loads counties, and the business list reloads only when
 * the area panel's confirm view is tapped.
 */
package com.example.ezb.activity;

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

/**
 * 我的客户入口  商机列表
 *
 */
public class MyCustomerActivity extends EZBBaseActivity implements
		View.OnClickListener {

	/**
	 * Active tab. 1 is the my_customer_guangzhu tab and makes getBusinessList send FollowFlag Y;
	 * any other value is the suoyou tab and sends N.
	 */
	private int index;
	/**
	 * Position of the industry row whose flag is true; starts at 0 to match the row parserIndustry
	 * flags first.
	 */
	private int industryIndex;
	/**
	 * IndustryGroupID sent with each list request; stays 0 until a different industry row is
	 * tapped.
	 */
	private int industryGId;  //全部；
	private TextView tvGz;
	private TextView tvSy;
	private ImageView ivGz;
	private ImageView ivSy;
	private ListView lv;
	private ListView lvIndustry;
	private LinearLayout llGz;
	private LinearLayout llSy;
	private List<BusinessEntity.BusinessEntity2> mlList;
	private BusinessAdapter adapter;
	private List<IndustryEntity.IndustryEntity2> industryList;
	private IndustryAdapter industryAdapter;
	private TextView tvArea;
	private ListView areaLv1;
	private ListView areaLv2;
	private ListView areaLv3;
	private List<AreaEntity.AreaEntity2> areaList1;
	private AreaDialogAdapter areaAdapter1;
	private List<AreaEntity.AreaEntity2> areaList2;
	private AreaDialogAdapter areaAdapter2;
	private List<AreaEntity.AreaEntity2> areaList3;
	private AreaDialogAdapter areaAdapter3;
	private RelativeLayout areaLayout;  //地区选择的布局

	/**
	 * Kept so the area title can fall back to a higher level when a lower pick has ID "0".
	 */
	private String areaName1;
	private String areaName2;
	/**
	 * Sent as ProvinceID, CityID and CountyID; each stays "0" until a row at that level is picked,
	 * and picking a higher level resets the lower ones to "0".
	 */
	private String areaId1 = "0";
	private String areaId2 = "0";
	private String areaId3 = "0";
	
	/**
	 * Codes passed to NetRequestUtil and read back from msg.what, so the handler can tell which
	 * request a response belongs to.
	 */
	private static final int NET_INDUSTRY_1 = 0x113;
	private static final int NET_AREA1 = 0x114;
	private static final int NET_BUSINESS_LIST = 0x115;
	private static final int NET_AREA2 = 0x116;
	private static final int NET_AREA3 = 0x117;
	
	/**
	 * Created while the activity is constructed, so it is bound to the main thread and the parsers
	 * can update adapters and views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Any response hides the loading indicator, even while other requests started by init
			// are still outstanding.
			setLoading(false);
			switch (msg.what) {
			case NET_INDUSTRY_1:
				LogUtil.d("msg.obj===" + msg.obj);
				// Concatenating with "" turns a null obj into the text "null", which Gson parses
				// to null, so the parser leaves its list empty and shows no toast.
				parserIndustry(msg.obj + "");
				break;
			case NET_BUSINESS_LIST:
				LogUtil.d("msg.obj===" + msg.obj);
				parserBusiness(msg.obj + "");
				break;
			case NET_AREA1:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea1(msg.obj + "");
				break;
			case NET_AREA2:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea2(msg.obj + "");
				break;
			case NET_AREA3:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea3(msg.obj + "");
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_customer);

		// initView must run first, because init sets adapters on the ListViews that initView looks
		// up.
		initView();
		init();
	}

	private void init() {
		index = 1;
		industryIndex = 0;
		industryGId = 0;

		// index is 1 beforehand. Example: extra 2 gives i != index, so index becomes 2, the suoyou
		// tab is highlighted and the list loads with FollowFlag N. With no extra, the default 1
		// equals index, so only the load runs and the styles stay as laid out.
		updateUi(getIntent().getIntExtra("index", 1));

		industryList = new ArrayList<IndustryEntity.IndustryEntity2>();
		industryAdapter = new IndustryAdapter(this, industryList);
		lvIndustry.setAdapter(industryAdapter);
		// Industry groups and provinces are fetched once here; their responses fill the lists
		// created in this method.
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

		getArea1();
	}

	private void initView() {

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.include_arer_sure).setOnClickListener(this);
		findViewById(R.id.title_new).setOnClickListener(this);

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
				// Tapping the selected row does nothing. Otherwise the flag moves from the old row
				// to the new one, so one row stays highlighted, and the list reloads for the new
				// group.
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
				// Position maps straight into mlList because the adapter is built over that list.
				Intent it = new Intent(MyCustomerActivity.this,
						BusinessDetailActivity.class);

				it.putExtra("OpportunityID",
						mlList.get(arg2).getOpportunityID());
				startActivity(it);
			}
		});
		
		areaLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A new province clears the city and county selections and the county rows, resets
				// the lower IDs to "0" and requests that province's cities. The city rows
				// themselves are replaced when parserArea2 runs.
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
				// Picking a city resets the county pick and loads its counties; a city ID of "0"
				// keeps the province name in the title.
				areaAdapter2.setSelectedPosition(arg2);
				areaAdapter2.notifyDataSetChanged();
				
				areaAdapter3.setSelectedPosition(-1);
				
				areaId2 = areaList2.get(arg2).getCityID();
				areaId3 = "0"; 
				
				areaName2 = areaList2.get(arg2).getCityName();
				if ("0".equals(areaId2)) {
					tvArea.setText(areaName1);
				} else {
					tvArea.setText(areaName2);
				}
				
				getArea3(areaId2);
			}
		});
		
		areaLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				areaAdapter3.setSelectedPosition(arg2);
				areaAdapter3.notifyDataSetChanged();
				
				// The title shows the most specific level with a non-"0" ID: the county, else the
				// city name, else the province name.
				areaId3 = areaList3.get(arg2).getCountyID(); 
				
				if (!"0".equals(areaId3)) {
					tvArea.setText(areaList3.get(arg2).getCountyName());
				} else {
					if (!"0".equals(areaId2)) {
						tvArea.setText(areaName2);
						
					} else {
						tvArea.setText(areaName1);
					}
				}
			}
			
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, including right after onCreate, but only while tab
		// 1 is active.
		if (index == 1) {
			getBusinessList();
		}
	}

	/**
	 * 网络请求的方法
	 */
	private void getBusinessList() {
		// Builds the request from the current filter fields. Area picks take effect only when this
		// runs: on confirm, tab tap, industry change or resume.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "GetCustomerOpportunityList");
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("Type", "A");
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
		// Loading is shown after the request is handed off; the handler clears it when a response
		// arrives.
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

	private void getArea2(String ProvID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaCityAll");
		// The province ID comes from the tapped row; the response arrives as NET_AREA2.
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
	 * 解析获取的数据
	 * 
	 * @param json
	 */
	private void parserArea1(String json) {
		try {
			// The list is cleared before parsing, so a malformed response leaves it empty. The
			// catch still notifies the adapter so the view matches the cleared list.
			areaList1.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
			};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			
			if (res != null && res.getData() != null) {
				areaList1.addAll(res.getData());
			}
			areaAdapter1.notifyDataSetChanged();
			
			// A new province list makes any loaded cities and counties stale, so both are emptied.
			areaList2.clear();
			areaAdapter2.notifyDataSetChanged();
			
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		
		} catch (Exception e) {
			areaAdapter1.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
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
			
			// New cities make the county list stale.
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		} catch (Exception e) {
			areaAdapter2.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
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
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 解析获取的数据
	 * 
	 * @param json
	 */
	private void parserIndustry(String json) {
		try {
			industryList.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};
			IndustryEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				industryList.addAll(res.getData());
				// The first row starts selected, matching industryIndex 0. An empty data array
				// makes get(0) throw, which ends in the catch and its toast.
				industryList.get(0).setFlag(true);
			}
			industryAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			industryAdapter.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void parserBusiness(String json) {
		try {
			// Each response replaces the whole list; rows are never appended across loads.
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
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 更新UI方法
	 * 
	 * @param i
	 */
	private void updateUi(int i) {
		// The same tab only reloads. A new tab swaps the red and white backgrounds, text colours
		// and icons between the two tab views, then reloads.
		if (i == index) {
			getBusinessList();
		} else {
			index = i;
			if (index == 1) {
				llGz.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
				tvGz.setTextColor(getResources().getColor(
						R.color.ezb_text_white));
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
			Intent itp = new Intent(MyCustomerActivity.this,
					PublishedBusinessActivity.class);
			// Passes the caller's CustomerID (0 if absent) and Authen extras on to the publish
			// screen.
			int CustomerID = getIntent().getIntExtra("CustomerID", 0);
			itp.putExtra("CustomerID", CustomerID);
			itp.putExtra("Authen", getIntent().getSerializableExtra("Authen"));
			startActivity(itp);
			break;
		case R.id.my_customer_guangzhu:
			updateUi(1);
			break;
		case R.id.my_customer_suoyou:
			updateUi(2);
			break;
		case R.id.title_area:
			// Provinces are fetched again only when the list is empty, for example after the first
			// load failed or returned no data.
			if (areaList1.size() < 1) {
				getArea1();
			}
			areaLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.include_arer_sure:
			// Confirming reloads the list with the chosen area IDs and hides the panel.
			getBusinessList();
			areaLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
}
