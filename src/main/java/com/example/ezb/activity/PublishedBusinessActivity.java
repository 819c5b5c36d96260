/*
 * Lets a user publish a new business opportunity, or edit the one passed in the Intent, and sends
 * it to the server through NetRequestUtil. Two overlay pickers fill the form: a two-level industry
 * list and a three-level province/city/county list. Each level's rows are fetched by a separate
 * request whose reply comes back to the shared Handler. The Handler tells replies apart by the
 * message code and passes each to its parser. The parsers refill the backing lists and notify the
 * adapters. Form fields, picker selections and region IDs live in instance fields until submit or
 * confirm reads them.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.AreaDialogAdapter;
import com.example.ezb.adapter.IndustryDialogAdapter;
import com.example.ezb.entity.AreaEntity;
import com.example.ezb.entity.AreaEntity.AreaEntity2;
import com.example.ezb.entity.AuthenCommpanyEntity.AuthenCommpanyEntity2;
import com.example.ezb.entity.IndustryEntity;
import com.example.ezb.entity.IndustryEntity.IndustryEntity2;
import com.example.ezb.entity.MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 发布商机
 */
public class PublishedBusinessActivity extends EZBBaseActivity implements OnClickListener {
	
	private EditText edTitle;
	private EditText edContent;
	private EditText edAdress;
	private TextView tvKehu;
	private TextView tvGys;
	
	/**
	 * Read from the "MyOpportunityEntity" extra; when non-null the screen edits that opportunity,
	 * so init prefills the form and submit calls updateBusiness instead of publishBusiness.
	 */
	private MyCustomerOpportunityEntity2 mInfo;
	/**
	 * Read from the "Authen" extra; it supplies the CustomerID sent on publish and the factory
	 * summary that must be non-empty before any submit.
	 */
	private AuthenCommpanyEntity2 mAuthen;
	
	//---------select  行业----start-----
	private RelativeLayout industryLayout;
	/**
	 * Left list shows first-level industry groups and right list shows the second-level industries
	 * of the group tapped on the left.
	 */
	private ListView industryLv1,industryLv2;  //行业选择
	/**
	 * Backing lists that the adapters wrap; the parsers clear and refill them in place, so the
	 * adapters keep the same list objects.
	 */
	private List<IndustryEntity2> industryList1,industryList2;
	private IndustryDialogAdapter industryAdapter1,industryAdapter2;
	private TextView tvIndustry;
	private int index ;//用来判断是否选择了行业
	/**
	 * Set only when the industry picker's confirm button is pressed; publishBusiness requires it,
	 * while updateBusiness can fall back to the saved industry.
	 */
	private IndustryEntity2 mIndustry;
	//---------select  行业----end-----
	
	//---------select  地区----start-----
	private RelativeLayout areaLayout;
	/**
	 * Province, city and county columns of the region picker; tapping one level fetches the next.
	 */
	private ListView areaLv1,areaLv2,areaLv3;
	private TextView tvArea;
	
	private List<AreaEntity2> areaList1,areaList2,areaList3;
	private AreaDialogAdapter areaAdapter1,areaAdapter2,areaAdapter3;
	//省ID
	private String areaId1 ;
	//市ID
	private String areaId2 ;
	//区ID
	private String areaId3 ;
	
	/**
	 * Display names of the picked province, city and county, joined into strArea when the region
	 * picker is confirmed.
	 */
	private String strArea1,strArea2,strArea3;
	
	private String strArea;
	//---------select  地区----end-----
	private String businessType;
	
	/**
	 * Every reply first turns the loading indicator off, because each request method turns it on
	 * right after dispatching.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_INDUSTRY_1:
				LogUtil.d("msg.obj===" + msg.obj);
				// Adding "" turns obj into a String and gives the text "null" instead of throwing
				// when obj is null.
				parserIndustry1(msg.obj+"");
				break;
			case NET_INDUSTRY_2:
				LogUtil.d("msg.obj===" + msg.obj);
				parserIndustry2(msg.obj+"");
				break;
			case NET_AREA1:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea1(msg.obj+"");
				break;
			case NET_AREA2:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea2(msg.obj+"");
				break;
			case NET_AREA3:
				LogUtil.d("msg.obj===" + msg.obj);
				parserArea3(msg.obj+"");
				break;
			// Both publishBusiness and updateBusiness use this code, so one parser handles the
			// result of a create and of an edit.
			case NET_PUBLISHI:
				LogUtil.d("msg.obj===" + msg.obj);
				parserPublishBusiness(msg.obj+"");
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Request codes carried as msg.what; they only need to differ from each other so the Handler
	 * can route each reply.
	 */
	private static final int NET_INDUSTRY_1 = 275;
	private static final int NET_INDUSTRY_2 = 276; 
	private static final int NET_AREA1 = 278;
	private static final int NET_AREA2 = 279; 
	private static final int NET_AREA3 = 280;
	private static final int NET_PUBLISHI = 277; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_published_business);
		// Order matters: initView binds the form views, initIndustry binds tvArea and the region
		// picker, and init then writes into tvArea when editing, so init must run last.
		initView();
		initIndustry();
		init();
	}
	
	private void initView(){
		mAuthen = (AuthenCommpanyEntity2) getIntent().getSerializableExtra("Authen");
		
		edTitle = (EditText) findViewById(R.id.published_business_title);
		edContent = (EditText) findViewById(R.id.published_business_content);
		edAdress = (EditText) findViewById(R.id.published_business_adress);
		
		tvKehu = (TextView) findViewById(R.id.published_business_kehu);
		tvGys = (TextView) findViewById(R.id.published_business_gongyingshang);
		tvKehu.setOnClickListener(this);
		tvGys.setOnClickListener(this);
		tvKehu.setSelected(false);
		tvGys.setSelected(true);
		
		tvIndustry = (TextView) findViewById(R.id.published_business_type);
		tvIndustry.setOnClickListener(this);
		
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.published_business_commite).setOnClickListener(this);
		findViewById(R.id.include_inddustry_sure).setOnClickListener(this);
		
		industryLv1 = (ListView) findViewById(R.id.include_inddustry_lv1);
		industryLv2= (ListView) findViewById(R.id.include_inddustry_lv2);
		industryLayout = (RelativeLayout) findViewById(R.id.item_industry);
		industryLayout.setOnClickListener(this);
		
		industryLv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				industryAdapter1.setSelectedPosition(position);
				industryAdapter1.notifyDataSetChanged();
				
				// A new group is about to replace the second-level rows, so the old choice is
				// dropped and confirm will ask again until a row is tapped.
				index =  -1;
				industryAdapter2.setSelectedPosition(index);
				industryAdapter2.notifyDataSetChanged();
				
				// The group ID becomes the IndustryGroupID parameter of the SecondIndustry
				// request; its reply refills industryList2.
				getIndustry(industryList1.get(position).getIndustryGroupID()+"");
				
			}
		});
		
		industryLv2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				industryAdapter2.setSelectedPosition(position);
				industryAdapter2.notifyDataSetChanged();
				
				// Only records the row; mIndustry is taken from industryList2 at this index when
				// the confirm button is pressed.
				index = position;
				
			}
		});
		
		
	}
	
	@SuppressWarnings("unchecked")
	private void init(){
		// -1 marks "no second-level industry chosen", which the confirm handler rejects.
		index = -1;
		// "A" goes with the tvGys tab and "B" with the tvKehu tab; the default matches the
		// selection set in initView.
		businessType = "A";
		mInfo = (MyCustomerOpportunityEntity2) getIntent().getSerializableExtra("MyOpportunityEntity");
		
		industryList1 = new ArrayList<IndustryEntity2>();
		industryList2 = new ArrayList<IndustryEntity2>();
		
		industryAdapter1 = new IndustryDialogAdapter(this, industryList1);
		industryAdapter2 = new IndustryDialogAdapter(this, industryList2);
		
		industryLv1.setAdapter(industryAdapter1);
		industryLv2.setAdapter(industryAdapter2);
		
		if(mInfo != null){
			edTitle.setText(mInfo.getTitle()+"");
			edContent.setText(mInfo.getPublishContent()+"");
			
			businessType = mInfo.getType();
			
			// Shows the saved group and industry names, but mIndustry stays null, so
			// updateBusiness keeps sending the saved IndustryID until a new one is confirmed.
			tvIndustry.setText(mInfo.getIndustryGroupName()+"——"+mInfo.getIndustryName());
			
			// An opportunity being edited shows its saved region text, and updateBusiness sends its
			// saved region unless the user picks again.
			tvArea.setText(mInfo.getProvince()+""+mInfo.getCity()+""+mInfo.getCounty());
			edAdress.setText(mInfo.getAdress());
			
			// Any saved type other than "A" selects the tvKehu tab.
			if("A".equals(businessType)){
				tvKehu.setSelected(false);
				tvGys.setSelected(true);
			}else{
				tvKehu.setSelected(true);
				tvGys.setSelected(false);
			}
		}
			
		
		// First-level industries are loaded at start for both new and edited opportunities.
		getIndustry();
	}
	
	/**
	 * 获取行业分类
	 */
	private void getIndustry(){
		
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "FirstIndustry");
		
		NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_1);
		
		setLoading(true);
	}

	private void getIndustry(String IndustryGroupID){
		
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "SecondIndustry");
		map.put("IndustryGroupID",IndustryGroupID);
		
		NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_2);
		
		setLoading(true);
	}
	
	/**
	 * Checks fields in order and stops at the first failure with a toast, so at most one message
	 * shows per tap. The checks are title, industry, address, address longer than region text, and
	 * content.
	 */
	private void publishBusiness(){
		String title = edTitle.getText().toString();
		
		if("".equals(title)){
			Toast.makeText(this, "请输入标题", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(mIndustry == null){
			Toast.makeText(this, "请选择行业类别", Toast.LENGTH_LONG).show();
			return;
		}
		
		String adress = edAdress.getText().toString();
		if("".equals(adress)){
			Toast.makeText(this, "请输入地址", Toast.LENGTH_LONG).show();
			return;
		}
		// Confirming a region copies its text into the address field, so this demands extra detail
		// after it: a 6-character region with a 6-character address is refused, while a
		// 10-character address passes.
		if(tvArea.getText().length() >= edAdress.getText().length()){
			Toast.makeText(this, "请输入详细地址", Toast.LENGTH_LONG).show();
			return;
		}
		String PublishContent = edContent.getText().toString();
		if("".equals(PublishContent)){
			Toast.makeText(this, "请输入发布内容", Toast.LENGTH_LONG).show();
			return;
		}
		
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "CustmoerOppoortunityNew");
		map.put("CustomerID", mAuthen.getCustomerID()+"");
		map.put("Title", title);
		map.put("Type", businessType);
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("ChinaName", EZBApplication.getUser_2().getChinaName());
		// java.sql.Date.toString gives only the date part in yyyy-mm-dd form, without a time.
		map.put("PublishDate", new Date(new java.util.Date().getTime()).toString());
		map.put("IndustryID", mIndustry.getIndustryID()+"");
		map.put("PublishContent",PublishContent);
		// Any region level the user never picked is still "0" here.
		map.put("ProvinceID",areaId1);
		map.put("CityID",areaId2);
		map.put("CountyID",areaId3);
		map.put("Adress",adress);
		map.put("Longitude","");
		map.put("Latitude","");
		
		NetRequestUtil.getNewNetResult(map, handler, NET_PUBLISHI);
		
		setLoading(true);
	}
	
	//编辑商机
	private void updateBusiness(){
		String title = edTitle.getText().toString();
		
		if("".equals(title)){
			Toast.makeText(this, "请输入标题", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Passes when a new industry was confirmed or the saved IndustryID is non-empty.
		if(mIndustry == null && "".equals(mInfo.getIndustryID())){
			Toast.makeText(this, "请选择行业类别", Toast.LENGTH_LONG).show();
			return;
		}
		
		String adress = edAdress.getText().toString();
		if("".equals(adress)){
			Toast.makeText(this, "请输入地址", Toast.LENGTH_LONG).show();
			return;
		}
		if(tvArea.getText().length() >= edAdress.getText().length()){
			Toast.makeText(this, "请输入详细地址", Toast.LENGTH_LONG).show();
			return;
		}
		String PublishContent = edContent.getText().toString();
		if("".equals(PublishContent)){
			Toast.makeText(this, "请输入发布内容", Toast.LENGTH_LONG).show();
			return;
		}
		
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "CustomerOpportunityUpdateNew");
		map.put("OpportunityID",mInfo.getOpportunityID());
		map.put("Title", title);
		map.put("Type", businessType);
		
		// A freshly confirmed industry wins over the saved one.
		if(mIndustry == null){
			map.put("IndustryID", mInfo.getIndustryID()+"");
		}else{
			map.put("IndustryID", mIndustry.getIndustryID()+"");
		}
		
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("PublishContent",PublishContent);
		// Province "0" means nothing was confirmed in this session; the three saved IDs are copied
		// into the fields together, so later submits also send them.
		if("0".equals(areaId1)){
			areaId1 = mInfo.getProvinceID();
			areaId2 = mInfo.getCityID();
			areaId3 = mInfo.getCountyID();
		}
		map.put("ProvinceID",areaId1);
		map.put("CityID",areaId2);
		map.put("CountyID",areaId3);
		map.put("Adress",adress);
		map.put("Longitude","");
		map.put("Latitude","");
		
		NetRequestUtil.getNewNetResult(map, handler, NET_PUBLISHI);
		
		setLoading(true);
	}
	
	/**
	 * 解析行业分类1
	 */
	private void parserIndustry1(String json) {
		try {
			// Cleared before parsing so old rows disappear even if parsing fails; the catch still
			// notifies the adapter for that reason.
			industryList1.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};

			IndustryEntity res = new Gson().fromJson(json, hptt.getType());

			if (res != null && res.getData() != null) {
				industryList1.addAll(res.getData());
			}

			industryAdapter1.notifyDataSetChanged();

		} catch (Exception e) {
			industryAdapter1.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 解析行业分类2
	 */
	private void parserIndustry2(String json) {
		try {
			industryList2.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};

			IndustryEntity res = new Gson().fromJson(json, hptt.getType());

			if (res != null && res.getData() != null) {
				industryList2.addAll(res.getData());
			}

			industryAdapter2.notifyDataSetChanged();

		} catch (Exception e) {
			industryAdapter2.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 解析发布商机
	 */
	private void parserPublishBusiness(String json){
		try {
			JSONObject obj1 = new JSONObject(json);
			// The reply must carry "succes" as the text "true". Otherwise its "error" text is
			// shown. Missing keys throw and fall to the generic message.
			String succes = obj1.getString("succes");
			if ("true".equals(succes)) {
				JSONArray array = obj1.getJSONArray("Data");
				// Only the first element of Data is read; ReturnFlag 0 means the server accepted
				// the opportunity.
				JSONObject jsonObject = array.getJSONObject(0);
				
				String ReturnInfo = jsonObject.getString("ReturnInfo");
				
				int ReturnFlag = jsonObject.getInt("ReturnFlag");
				if(ReturnFlag == 0){
					Toast.makeText(this, "商机发布成功", Toast.LENGTH_SHORT).show();
					
					Intent it = new Intent(this, BusinessImageActivity.class);
					// On success ReturnInfo is passed on as the "shopId" extra and this screen
					// closes; on failure ReturnInfo is shown as the message.
					it.putExtra("shopId",ReturnInfo);
					startActivity(it);
					
					finish();
				}else{
					Toast.makeText(this, ReturnInfo, Toast.LENGTH_SHORT).show();
				}

			} else {

				String error = obj1.getString("error");

				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			
		}
	}
	
	
	/**
	 * Binds and wires the region picker, creates its three lists and adapters, and resets the
	 * region IDs to "0", the marker the confirm handler and updateBusiness test for "not chosen".
	 */
	private void initIndustry(){
		tvArea = (TextView) findViewById(R.id.Commpany_Information_area_text);
		findViewById(R.id.Commpany_Information_area).setVisibility(View.VISIBLE);
		findViewById(R.id.Commpany_Information_area).setOnClickListener(this);
		
		findViewById(R.id.include_arer_sure).setOnClickListener(this);
		
		areaLv1 = (ListView) findViewById(R.id.include_arer_lv1);
		areaLv2 = (ListView) findViewById(R.id.include_arer_lv2);
		areaLv3 = (ListView) findViewById(R.id.include_arer_lv3);
		areaLayout = (RelativeLayout) findViewById(R.id.item_area);
		areaLayout.setOnClickListener(this);
		
		areaId1 = "0";
		areaId2 = "0";
		areaId3 = "0";
		strArea = "";
		
		//----省
		areaList1 = new ArrayList<AreaEntity2>();
		areaAdapter1 = new AreaDialogAdapter(this, areaList1);
		areaLv1.setAdapter(areaAdapter1);
		//----市
		areaList2 = new ArrayList<AreaEntity2>();
		areaAdapter2 = new AreaDialogAdapter(this, areaList2);
		areaLv2.setAdapter(areaAdapter2);
		//----区
		areaList3 = new ArrayList<AreaEntity2>();
		areaAdapter3 = new AreaDialogAdapter(this, areaList3);
		areaLv3.setAdapter(areaAdapter3);
		
		areaLv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				areaAdapter1.setSelectedPosition(position);
				areaAdapter1.notifyDataSetChanged();
				
				// A new province makes any city or county choice stale, so both selections are
				// cleared and the county column emptied; the city column is replaced when the
				// getAreaCity reply arrives.
				areaAdapter2.setSelectedPosition(-1);
				
				areaAdapter3.setSelectedPosition(-1);
				
				areaList3.clear();
				areaAdapter3.notifyDataSetChanged();
				
				areaId1 = areaList1.get(position).getProvID();
				strArea1 = areaList1.get(position).getProvName();
				areaId2 = "0";
				areaId3 = "0";
				// tvArea follows the deepest level tapped so far; the full joined name is written
				// only on confirm.
				tvArea.setText(areaList1.get(position).getProvName());
				getArea2(areaId1);
				
			}
		});
		
		areaLv2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				areaAdapter2.setSelectedPosition(position);
				areaAdapter2.notifyDataSetChanged();
				
				areaAdapter3.setSelectedPosition(-1);
				
				areaId2 = areaList2.get(position).getCityID();
				strArea2 = areaList2.get(position).getCityName();
				// Set to empty rather than null, so confirming with no county still joins province
				// and city without adding the text "null".
				strArea3 = "";
				areaId3 = "0";
				tvArea.setText(areaList2.get(position).getCityName());
				getArea3(areaId2);
				
			}
		});
		
		areaLv3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				areaAdapter3.setSelectedPosition(position);
				areaAdapter3.notifyDataSetChanged();
				
				// The county is the last level, so nothing more is fetched.
				areaId3 = areaList3.get(position).getCountyID();
				strArea3 = areaList3.get(position).getCountyName();
				tvArea.setText(areaList3.get(position).getCountyName());
				
			}
		});
		
	}
	
	/**
	 * 获取地区1
	 */
	private void getArea1(){
		// Loaded lazily the first time the region row is tapped while the province list is empty.
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "getAreaProv");
		
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA1);
		
		setLoading(true);
	}
	/**
	 * 获取地区2
	 * @param ProvID
	 */
	private void getArea2(String ProvID){
		Map<String, String> map = new HashMap<String, String>();

		map.put("DoType", "getAreaCity");
		map.put("ProvID", ProvID);
		
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA2);
		
		setLoading(true);
	}
	
	/**
	 * 获取地区3
	 * @param CityID
	 */
	private void getArea3(String CityID){
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("DoType", "getAreaCounty");
		map.put("CityID", CityID);
		
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA3);
		
		setLoading(true);
	}
	
	

	/**
	 * 解析地区信息1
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
			
			// A new province list invalidates any city and county rows, so both lower lists are
			// emptied too.
			areaList2.clear();
			areaAdapter2.notifyDataSetChanged();
			
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();

		} catch (Exception e) {
			areaAdapter1.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 解析地区信息2
	 */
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
			
			// New cities invalidate the county rows shown for the previous city.
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
			
		} catch (Exception e) {
			areaAdapter2.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 解析地区信息3
	 */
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
	
	
	private void hideKeyboard() {  
        try {  
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // swallowed, so the call is a no-op then.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
        } catch (Exception e) {  
        }  
    }  
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			hideKeyboard();
			finish();
			break;
		case R.id.item_industry:
			// Tapping the overlay background closes the industry picker without changing
			// mIndustry.
			industryLayout.setVisibility(View.GONE);
			break;
		case R.id.Commpany_Information_area:
			// Provinces are fetched only once; later opens reuse the loaded list and the previous
			// selections.
			if(areaList1.size()<1){
				getArea1();
			}
			areaLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.published_business_kehu:
			businessType = "B";
			tvKehu.setSelected(true);
			tvGys.setSelected(false);
			break;
		case R.id.published_business_gongyingshang:
			businessType = "A";
			tvKehu.setSelected(false);
			tvGys.setSelected(true);
			break;
			
		case R.id.published_business_type:
			hideKeyboard();
			industryLayout.setVisibility(View.VISIBLE);
			if(industryList1.size() < 1)
				getIndustry();
			break;
		case R.id.published_business_commite:
			hideKeyboard();
			// Submit goes ahead only when the shop's factory summary is non-empty; mInfo then
			// chooses create or edit.
			if(!"".equals(mAuthen.getFactorySummary()) && mAuthen.getFactorySummary() != null){
				if(mInfo == null){
					publishBusiness();
				}else{
					updateBusiness();
				}
			}else{
				Toast.makeText(this, "请完善商铺信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.include_arer_sure:
			
			if("0".equals(areaId1)){
				Toast.makeText(this, "请选择省级地区", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if("0".equals(areaId2)){
				Toast.makeText(this, "请选择市级地区", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// A county is required only when the chosen city has counties: an empty ArrayList
			// prints as "[]", so with no county rows the pick is accepted with province and city
			// only.
			if("0".equals(areaId3) && !"[]".equals("" + areaList3)){
				Toast.makeText(this, "请选择县级地区", Toast.LENGTH_SHORT).show();
				break;
			}
			
			areaLayout.setVisibility(View.GONE);
			
			// The field is null only before any city has been tapped in this session.
			if(strArea3 == null)
				strArea = strArea1 +""+ strArea2;
			else
				strArea = strArea1 +""+ strArea2 +""+ strArea3;
			
			tvArea.setText(strArea);
			// The address field is overwritten with the region text, so any detail typed earlier
			// must be entered again after it.
			edAdress.setText(strArea);
			break;
			
		case R.id.include_inddustry_sure:
			
			// Also -1 right after a new group is tapped, so a second-level row must be tapped
			// after every group change.
			if(index == -1){
				Toast.makeText(this, "请选择第二级行业", Toast.LENGTH_SHORT).show();
				break;
			}
			
			mIndustry = industryList2.get(index);
			tvIndustry.setText(mIndustry.getIndustryGroupName()+"——"+mIndustry.getIndustryName());
			
			industryLayout.setVisibility(View.GONE);
			
			break;
			
		default:
			break;
		}
	}

}
