/*
 * Shows the user's shops, filtered by a followed/all tab, an industry group picked in a left-hand
 * list, and a three-level province/city/county area picker. Each server call goes through
 * NetRequestUtil with the shared handler and a message code. The handler turns off loading and
 * passes the reply JSON to a parser, which refills the matching list in place and notifies its
 * adapter. The filter state lives in fields (index, industryGId, areaId1 to areaId3), and
 * getShopList reads them each time it builds a request. initView must run before init, because
 * init attaches adapters to the views that initView looks up.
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
import com.example.ezb.adapter.IndustryAdapter;
import com.example.ezb.adapter.ShopAdapter;
import com.example.ezb.entity.AreaEntity;
import com.example.ezb.entity.AuthenCommpanyEntity;
import com.example.ezb.entity.IndustryEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShopActivity extends EZBBaseActivity implements View.OnClickListener{
	
	private LinearLayout llGz,llSy;
	private ImageView ivGz,ivSy;
	private TextView tvGz,tvSy;
	/**
	 * Current tab: 1 makes getShopList send FollowFlag "Y", and any other value sends "N".
	 */
	private int index;
	
	/**
	 * Shared with ShopAdapter and refilled in place by parserBusiness, so the adapter always sees
	 * the same list object.
	 */
	private List<AuthenCommpanyEntity.AuthenCommpanyEntity2> mlList;
	private ShopAdapter adapter;
	private ListView lv;
	
	private ListView lvIndustry;//左侧列表
	private List<IndustryEntity.IndustryEntity2> industryList;
	/**
	 * Position of the row whose flag is true; it starts at 0 because parserIndustry flags the
	 * first row.
	 */
	private int industryIndex;//左侧列表标识
	/**
	 * Sent as IndustryGroupID; it stays 0 until a row other than the current one is tapped.
	 */
	private int industryGId;
	private IndustryAdapter industryAdapter;
	
	private ListView areaLv1,areaLv2,areaLv3;
	private AreaDialogAdapter areaAdapter1,areaAdapter2,areaAdapter3;
	private List<AreaEntity.AreaEntity2> areaList1,areaList2,areaList3;
	/**
	 * "0" means nothing is chosen at that level, and getShopList always sends all three ids; the
	 * two names restore the title when a lower level is "0".
	 */
	private String areaId1 = "0",areaId2 = "0",areaId3 = "0",areaName1,areaName2;
	private TextView tvArea;
	private RelativeLayout areaLayout;
	
	/**
	 * Each request passes one of these codes, and the handler switches on msg.what to pick the
	 * parser, so the codes must stay distinct.
	 */
	private final static int NET_INDUSTRY_1 = 275;
	private final static int NET_BUSINESS_LIST= 277;
	private final static int NET_AREA1 = 276;
	private final static int NET_AREA2 = 278;
	private final static int NET_AREA3 = 279;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_customer);
		initView();
		init();
	}
	private void init(){
		// index is set to 1 first, so an intent extra of 1 (also the default) only reloads and
		// keeps the layout's initial tab styling, while any other value restyles the tabs.
		index = 1;
		industryIndex = 0;
		industryGId = 0;
		// The list request is only sent here; its reply is handled on the main thread after init
		// returns, so mlList and its adapter exist by then.
		updateUi(getIntent().getIntExtra("index", 1));
		industryList = new ArrayList<IndustryEntity.IndustryEntity2>();
		industryAdapter = new IndustryAdapter(this, industryList);
		lvIndustry.setAdapter(industryAdapter);
		getIndustry();
		mlList = new ArrayList<AuthenCommpanyEntity.AuthenCommpanyEntity2>();
		adapter = new ShopAdapter(this, mlList);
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
private void initView(){
		
	findViewById(R.id.title_back).setOnClickListener(this);
	
	findViewById(R.id.include_arer_sure).setOnClickListener(this);
		
	findViewById(R.id.title_new).setVisibility(View.GONE);
	tvArea = (TextView)findViewById(R.id.title_area);
	tvArea.setVisibility(View.VISIBLE);
	tvArea.setOnClickListener(this);
		((TextView)findViewById(R.id.title_text)).setText("我的商铺");
		llGz = (LinearLayout)findViewById(R.id.my_customer_guangzhu);
		llGz.setOnClickListener(this);
		llSy = (LinearLayout)findViewById(R.id.my_customer_suoyou);
		llSy.setOnClickListener(this);
		tvGz = (TextView)findViewById(R.id.my_customer_guangzhu_tv);
		tvSy = (TextView)findViewById(R.id.my_customer_suoyou_tv);
		ivGz = (ImageView)findViewById(R.id.my_customer_guangzhu_img);
		ivSy = (ImageView)findViewById(R.id.my_customer_suoyou_img);
		
		lv = (ListView)findViewById(R.id.my_customer_lv);
		lvIndustry = (ListView)findViewById(R.id.my_customer_industry);
		areaLv1 = (ListView)findViewById(R.id.include_arer_lv1);
		areaLv2 = (ListView)findViewById(R.id.include_arer_lv2);
		areaLv3 = (ListView)findViewById(R.id.include_arer_lv3);
		// Area picker panel: title_area shows it, and include_arer_sure hides it and reloads the
		// shop list.
		areaLayout = (RelativeLayout)findViewById(R.id.item_area);
		areaLayout.setOnClickListener(this);
		lvIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the already selected row does nothing. Otherwise the flag moves: with
				// row 0 flagged and row 2 tapped, row 0 becomes false, row 2 true, industryGId
				// takes row 2's group id, and the list reloads.
				if(industryIndex!=position){
					industryList.get(industryIndex).setFlag(false);
					industryIndex=position;
					industryList.get(industryIndex).setFlag(true);
					industryGId = industryList.get(industryIndex).getIndustryGroupID();
					industryAdapter.notifyDataSetChanged();
					getShopList();
				}
				
			}
			
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent(MyShopActivity.this, EnterpriseDetail.class);
				// The shop id goes out as a string extra built with +"".
				mIntent.putExtra("ShopID", mlList.get(position).getShopsIDa()+"");
				startActivity(mIntent);				
			}
			
		});
		areaLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A province pick clears the city and county selections and empties the county
				// list, and the lower ids go back to "0"; the old cities stay visible until
				// parserArea2 replaces them.
				areaAdapter1.setSelectedPosition(position);
				areaAdapter1.notifyDataSetChanged();
				areaAdapter2.setSelectedPosition(-1);
				areaAdapter3.setSelectedPosition(-1);
				areaList3.clear();
				areaAdapter3.notifyDataSetChanged();
				
				areaId1 = areaList1.get(position).getProvID();
				areaId2 = "0";
				areaId3 = "0";
				areaName1 = areaList1.get(position).getProvName();
				tvArea.setText(areaName1);
				getArea2(areaId1);
			}
			
		});
		areaLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter2.setSelectedPosition(position);
				areaAdapter2.notifyDataSetChanged();
				areaAdapter3.setSelectedPosition(-1);
				areaId2 = areaList2.get(position).getCityID();
				areaId3 = "0";
				areaName2 = areaList2.get(position).getCityName();
				// A city row with id "0" leaves the title on the province name.
				if("0".equals(areaId2)){
					tvArea.setText(areaName1);
				}else{
					tvArea.setText(areaName2);
				}
				
				getArea3(areaId2);
			}
			
		});
		areaLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter3.setSelectedPosition(position);
				areaAdapter3.notifyDataSetChanged();
				// County picks send no request. The title shows the most specific level that is
				// not "0": for example, county "0" with a city id set shows areaName2.
				areaId3 = areaList3.get(position).getCountyID();
				if(!"0".equals(areaId3)){
					tvArea.setText(areaList3.get(position).getCountyName());
				}else{
					if(!"0".equals(areaId2)){
						tvArea.setText(areaName2);
					}else{
						tvArea.setText(areaName1);
					}
				}
				
			}
			
		});
}

/**
 * Builds the list request from the current filters, with LoginName taken from
 * EZBApplication.getUser_2(). Area picks alone do not call this; only the confirm button, a tab or
 * industry change, and onResume do.
 */
private void getShopList() {
	Map<String, String> map = new HashMap<String, String>();
	map.put("DoType", "CustomerShopsList");
	map.put("RunSql", "false");
	map.put("IndustryGroupID", industryGId+"");
	if(index==1){
		map.put("FollowFlag", "Y");
	}else{
		map.put("FollowFlag", "N");
	}
	map.put("LoginName", EZBApplication.getUser_2().getLoginName());
	map.put("ProvinceID", areaId1);
	map.put("CityID", areaId2);
	map.put("CountyID", areaId3);
	NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_LIST);
	// Loading is switched on after dispatch, and the handler switches it off for every reply.
	setLoading(true);
}
@Override
protected void onResume() {
	super.onResume();
	// Reloads every time the activity returns to the front, for example after EnterpriseDetail, so
	// at startup init and onResume both request the list.
	getShopList();
}
/**
 * 获取行业
 */
private void getIndustry(){
	Map<String, String> map = new HashMap<String, String>();
	map.put("DoType", "FirstIndustryAll");
	NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_1);
	setLoading(true);
}
private void getArea1(){
	Map<String, String> map = new HashMap<String, String>();
	map.put("DoType", "getAreaProvAll");
	NetRequestUtil.getNewNetResult(map, handler, NET_AREA1);
	setLoading(true);
}
private void getArea2(String ProvID){
	Map<String, String> map = new HashMap<String, String>();
	map.put("DoType", "getAreaCityAll");
	map.put("ProvID", ProvID);
	NetRequestUtil.getNewNetResult(map, handler, NET_AREA2);
	setLoading(true);
}
private void getArea3(String CityID){
	Map<String, String> map = new HashMap<String, String>();
	map.put("DoType", "getAreaCountyAll");
	map.put("CityID", CityID);
	NetRequestUtil.getNewNetResult(map, handler, NET_AREA3);
	setLoading(true);
}

/**
 * Replaces the provinces and empties the city and county lists. The clear runs first inside the
 * try, so if parsing throws, the province list is shown empty along with the busy toast.
 */
private void parserArea1(String json){
	try {
		areaList1.clear();
		TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
		};
		AreaEntity res = new Gson().fromJson(json, hptt.getType());
		if (res != null && res.getData()!=null) {
			areaList1.addAll(res.getData());
		}
		areaAdapter1.notifyDataSetChanged();
		areaList2.clear();
		areaAdapter2.notifyDataSetChanged();
		areaList3.clear();
		areaAdapter3.notifyDataSetChanged();
	} catch (Exception e) {
		areaAdapter1.notifyDataSetChanged();
		Toast.makeText(MyShopActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}

/**
 * Replaces the cities and empties the counties, since they belonged to the previous city.
 */
private void parserArea2(String json){
	try {
		areaList2.clear();
		TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
		};
		AreaEntity res = new Gson().fromJson(json, hptt.getType());
		if (res != null && res.getData()!=null) {
			areaList2.addAll(res.getData());
		}
		areaAdapter2.notifyDataSetChanged();
		areaList3.clear();
		areaAdapter3.notifyDataSetChanged();
	} catch (Exception e) {
		areaAdapter2.notifyDataSetChanged();
		Toast.makeText(MyShopActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
private void parserArea3(String json){
	try {
		areaList3.clear();
		TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>() {
		};
		AreaEntity res = new Gson().fromJson(json, hptt.getType());
		if (res != null && res.getData()!=null) {
			areaList3.addAll(res.getData());
		}
		areaAdapter3.notifyDataSetChanged();
	} catch (Exception e) {
		areaAdapter3.notifyDataSetChanged();
		Toast.makeText(MyShopActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
private void parserIndustry(String json){
	try {
		industryList.clear();
		TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
		};
		IndustryEntity res = new Gson().fromJson(json, hptt.getType());
		if (res != null && res.getData()!=null) {
			industryList.addAll(res.getData());
			// The first industry starts selected, matching industryIndex 0. If data is an empty
			// list, get(0) throws and the catch shows the toast, with the list left empty.
			industryList.get(0).setFlag(true);
		}
		industryAdapter.notifyDataSetChanged();
	} catch (Exception e) {
		industryAdapter.notifyDataSetChanged();
		Toast.makeText(MyShopActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
/**
 * Same clear, parse and notify pattern as the area parsers; a null response or null data leaves
 * the shop list empty without a toast.
 */
private void parserBusiness(String json){
	try {
		mlList.clear();
		TypeToken<AuthenCommpanyEntity> hptt = new TypeToken<AuthenCommpanyEntity>() {
		};
		AuthenCommpanyEntity res = new Gson().fromJson(json, hptt.getType());
		if (res != null && res.getData()!=null) {
			mlList.addAll(res.getData());
		}
		adapter.notifyDataSetChanged();
	} catch (Exception e) {
		adapter.notifyDataSetChanged();
		Toast.makeText(MyShopActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}

@SuppressWarnings("deprecation")
private void updateUi(int i) {
	if(i==index){
		getShopList();
	}else{
		index = i;
		if(index==1){
			llGz.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
			tvGz.setTextColor(getResources().getColor(R.color.ezb_text_white));
			ivGz.setImageResource(R.drawable.wdkh_guangzhu1);
			llSy.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
			tvSy.setTextColor(getResources().getColor(R.color.ezb_red));
			ivSy.setImageResource(R.drawable.wdkh_suoyou2);
		}else{
			llSy.setBackgroundResource(R.drawable.shape_red_frame_solid_5);
			tvSy.setTextColor(getResources().getColor(R.color.ezb_text_white));
			ivSy.setImageResource(R.drawable.wdkh_suoyou1);
			llGz.setBackgroundResource(R.drawable.shape_white_frame_solid_5);
			tvGz.setTextColor(getResources().getColor(R.color.ezb_red));
			ivGz.setImageResource(R.drawable.wdkh_guangzhu2);
		}
		getShopList();
	}
	
		
}
@Override
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.title_back:
		finish();
		break;
	case R.id.title_new:
		Intent itp = new Intent(MyShopActivity.this, PublishedBusinessActivity.class);
		int CustomerID = getIntent().getIntExtra("CustomerID", 0);
		itp.putExtra("CustomerID", CustomerID);
		startActivity(itp);
		break;
	case R.id.title_area:
		// Provinces are fetched again only when the list is empty, for example after a failed
		// first load; otherwise the panel opens with the data it already has.
		if(areaList1.size()<1){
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
		// Closing the panel applies whatever area ids were chosen by reloading the list.
		areaLayout.setVisibility(View.GONE);
		getShopList();
		break;
	default:
		break;
	}
	
}

/**
 * Created on the main thread, so handleMessage runs there and the parsers can change the lists and
 * adapters directly.
 */
private Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		// Loading is cleared on each reply, even when other requests sent at the same time are
		// still pending.
		setLoading(false);
		switch (msg.what) {
		case NET_BUSINESS_LIST:
			LogUtil.d("msg.obj===" + msg.obj);
			// msg.obj is turned into a string with +"", so a null obj reaches the parser as the
			// text "null".
			parserBusiness(msg.obj + "");
			break;
		case NET_INDUSTRY_1:
			LogUtil.d("msg.obj===" + msg.obj);
			parserIndustry(msg.obj + "");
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
}
