/*
 * Lets the user edit one detail of a company record and send it to the server; the "Type" extra (0
 * to 6) picks the field. initView reads the passed record and ShowContents loads the field into
 * the edit box. The save button goes through ExeMethod to that field's sender, and the server
 * reply reaches handler, where preservation shows the result and, on success, finishDate returns
 * the text to the caller. For the address field (6) a three-level province, city and county picker
 * is added. Each level click fetches the next level, the parserArea methods refill the lists, and
 * confirming writes the chosen region into the edit box as the prefix the address must start with.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.adapter.AreaDialogAdapter;
import com.example.ezb.entity.AreaEntity;
import com.example.ezb.entity.AuthenCommpanyEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**企业 修改界面
 */
public class CommpanyInformationModifyActivity extends EZBBaseActivity implements View.OnClickListener{
	
	/**
	 * What-code shared by every field sender, so preservation handles each field's save reply the
	 * same way.
	 */
	private static final int INPUT_INFORMATION_TEXT = 13105;//上传企业信息内容
	/**
	 * Record passed in under "Authen"; ShowContents and every sender read it without a null check,
	 * so the caller must supply it.
	 */
	private AuthenCommpanyEntity.AuthenCommpanyEntity2 mAuthen;
	/**
	 * Indexed by type for the screen title, so a type outside 0 to 6 makes initView throw.
	 */
	private String[] title = {"企业简介","企业联系人","联系电话","传真","邮箱","网站","地址"};
	private EditText mEditText;
	/**
	 * Field index that selects the getter in ShowContents, the sender in ExeMethod and the result
	 * code in finishDate.
	 */
	private int type = 0;
	
	//省市县
	private RelativeLayout areaLayout;
	private TextView tvArea;
	private ListView areaLv1;
	private ListView areaLv2;
	private ListView areaLv3;
	
	private List<AreaEntity.AreaEntity2> areaList1;
	private List<AreaEntity.AreaEntity2> areaList2;
	private List<AreaEntity.AreaEntity2> areaList3;
	
	private AreaDialogAdapter areaAdapter1;
	private AreaDialogAdapter areaAdapter2;
	private AreaDialogAdapter areaAdapter3;
	
	/**
	 * Region IDs sent with the address; "0" marks a level not yet chosen, which the confirm button
	 * checks.
	 */
	private String areaId1;
	private String areaId2;
	private String areaId3;
	
	private static final int NET_AREA1 = 0x114;
	private static final int NET_AREA2 = 0x116;
	private static final int NET_AREA3 = 0x117;
	
	/**
	 * Region names joined together; the address text must start with this and be longer than it.
	 */
	private String strArea;
	/**
	 * Names of the chosen levels, returned to the caller only for the address field.
	 */
	private String str1;
	private String str2;
	private String str3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commpany_information_modify);
		initView();
	}

	private void initView() {
		// Both extras come from the launching screen; a missing "Type" falls back to 0, the
		// company summary.
		mAuthen = (AuthenCommpanyEntity.AuthenCommpanyEntity2) this.getIntent().getSerializableExtra("Authen");
		type = this.getIntent().getIntExtra("Type", 0);
		findViewById(R.id.title_back).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.Commpany_Information_Context);
		findViewById(R.id.preservation_information).setOnClickListener(this);
		((TextView)findViewById(R.id.title_text)).setText(title[type]);
		
		ShowContents(type);
		
	}
	
	private void ShowContents(int type){
		switch (type) {
		case 0:
			mEditText.setText(mAuthen.getFactorySummary());
			break;
		case 1:
			mEditText.setText(mAuthen.getFactoryMan());
			break;
		case 2:
			mEditText.setText(mAuthen.getFactoryTel());
			break;
		case 3:
			mEditText.setText(mAuthen.getFactoryFax());
			break;
		case 4:
			mEditText.setText(mAuthen.getFactoryMail());
			break;
		case 5:
			mEditText.setText(mAuthen.getFactoryHttp());
			break;
		case 6:
			mEditText.setText(mAuthen.getFactoryAdress());
			initIndustry();
			break;
		default:
			break;
		}
		// Puts the cursor after the loaded text so typing appends to it.
		Editable mtext = mEditText.getText();  
		Selection.setSelection(mtext, mtext.length());  
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every reply clears the loading state first, whatever its code, undoing the
			// setLoading(true) that follows each request.
			setLoading(false);
			switch(msg.what){
			case INPUT_INFORMATION_TEXT:
				LogUtil.d("msg.obj==="+msg.obj.toString());
				preservation(msg.obj.toString());
				break;
			case NET_AREA1:
				LogUtil.d("msg.obj==="+msg.obj);
				// The area cases append "" instead of calling toString, so a null obj becomes text
				// rather than throwing as it would at the save case.
				parserArea1(msg.obj + "");
				break;
			case NET_AREA2:
				LogUtil.d("msg.obj==="+msg.obj);
				parserArea2(msg.obj + "");
				break;
			case NET_AREA3:
				LogUtil.d("msg.obj==="+msg.obj);
				parserArea3(msg.obj + "");
				break;
			}
		}
	};



	//初始化地区选择
	private void initIndustry(){
		// Runs only for type 6, so the area lists, adapters and views stay null for other types;
		// the area view ids reach onClick only after this wires their listeners.
		tvArea = (TextView) findViewById(R.id.Commpany_Information_area_text);
		findViewById(R.id.Commpany_Information_area).setVisibility(View.VISIBLE);
		findViewById(R.id.Commpany_Information_area).setOnClickListener(this);
		findViewById(R.id.include_arer_sure).setOnClickListener(this);
		areaLv1 = (ListView) findViewById(R.id.include_arer_lv1);
		areaLv2 = (ListView) findViewById(R.id.include_arer_lv2);
		areaLv3 = (ListView) findViewById(R.id.include_arer_lv3);
		areaLayout = (RelativeLayout) findViewById(R.id.item_area);
		areaLayout.setOnClickListener(this);
		
		Log.d("dbg", "areaId1=" + mAuthen.getProvinceID()+"=="+mAuthen.getCityID()+"==="+mAuthen.getCountyID());
		// The picker starts at the saved IDs and names, so confirming without touching a list
		// keeps the saved region.
		areaId1 = mAuthen.getProvinceID();
		areaId2 = mAuthen.getCityID();
		areaId3 = mAuthen.getCountyID();
		str1 = mAuthen.getProvince();
		str2 = mAuthen.getCity();
		str3 = mAuthen.getCounty();
		// For example a province "A", city "B" and county "C" give "ABC".
		strArea = mAuthen.getProvince() + mAuthen.getCity()+mAuthen.getCounty();
		tvArea.setText(strArea);
		areaList1 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter1 = new AreaDialogAdapter(this, areaList1);
		areaLv1.setAdapter(areaAdapter1);
		areaList2 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter2 = new AreaDialogAdapter(this, areaList2);
		areaLv2.setAdapter(areaAdapter2);
		areaList3 = new ArrayList<AreaEntity.AreaEntity2>();
		areaAdapter3 = new AreaDialogAdapter(this, areaList3);
		areaLv3.setAdapter(areaAdapter3);

		areaLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A province pick clears the lower selection marks and the county list and sets
				// both lower IDs to "0", so confirm demands a new city; then it loads that
				// province's cities.
				areaAdapter1.setSelectedPosition(position);
				areaAdapter1.notifyDataSetChanged();
				areaAdapter2.setSelectedPosition(-1);
				areaAdapter3.setSelectedPosition(-1);
				areaList3.clear();
				areaAdapter3.notifyDataSetChanged();

				areaId1 = areaList1.get(position).getProvID();
				str1 = areaList1.get(position).getProvName();
				areaId2 = "0";
				areaId3 = "0";
				tvArea.setText(areaList1.get(position).getProvName());
				mAuthen.setProvince(areaList1.get(position).getProvName());
				getArea2(areaId1);
			}
		});
		areaLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter2.setSelectedPosition(position);
				areaAdapter2.notifyDataSetChanged();
				// A city pick resets the county ID to "0" and str3 to "", then loads that city's
				// counties.
				areaAdapter3.setSelectedPosition(-1);

				areaId2 = areaList2.get(position).getCityID();
				str2 = areaList2.get(position).getCityName();
				str3 = "";
				areaId3 = "0";
				tvArea.setText(areaList2.get(position).getCityName());
				mAuthen.setProvince(areaList2.get(position).getCityName());
				getArea3(areaId2);
			}
		});
		areaLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter3.setSelectedPosition(position);
				areaAdapter3.notifyDataSetChanged();

				// County is the last level, so nothing further is requested here.
				areaId3 = areaList3.get(position).getCountyID();
				str3 = areaList3.get(position).getCountyName();
				tvArea.setText(areaList3.get(position).getCountyName());
				mAuthen.setProvince(areaList3.get(position).getCountyName());

			}
		});
	}

	private void getArea1(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaProv");
		// The reply comes back to handler under NET_AREA1 and is parsed by parserArea1.
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA1);
		setLoading(true);
	}
	private void getArea2(String ProvID){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaCity");
		map.put("ProvID", ProvID);
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA2);
		setLoading(true);
	}
	private void getArea3(String CityID){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "getAreaCounty");
		map.put("CityID", CityID);
		NetRequestUtil.getNewNetResult(map, handler, NET_AREA3);
		setLoading(true);
	}
	/**
	 * Clears and refills the province list from the reply, then empties the city and county lists,
	 * which belonged to the previous province. The catch still notifies the adapter because the
	 * list was already cleared before parsing failed.
	 */
	private void parserArea1(String json){
		try{
			areaList1.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>(){};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if(res != null && res.getData() != null){
				areaList1.addAll(res.getData());
			}
			areaAdapter1.notifyDataSetChanged();

			areaList2.clear();
			areaAdapter2.notifyDataSetChanged();
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		}catch(Exception e){
			areaAdapter1.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same as parserArea1 for cities; it also empties the county list, which belonged to the
	 * previous city.
	 */
	private void parserArea2(String json){
		try{
			areaList2.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>(){};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if(res != null && res.getData() != null){
				areaList2.addAll(res.getData());
			}
			areaAdapter2.notifyDataSetChanged();
			areaList3.clear();
			areaAdapter3.notifyDataSetChanged();
		}catch(Exception e){
			areaAdapter2.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same as parserArea1 for counties, the last level, so no other list is touched.
	 */
	private void parserArea3(String json){
		try{
			areaList3.clear();
			TypeToken<AreaEntity> hptt = new TypeToken<AreaEntity>(){};
			AreaEntity res = new Gson().fromJson(json, hptt.getType());
			if(res != null && res.getData() != null){
				areaList3.addAll(res.getData());
			}
			areaAdapter3.notifyDataSetChanged();
		}catch(Exception e){
			areaAdapter3.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Unknown types fall to default and send nothing, leaving the screen unchanged.
	 */
	private void ExeMethod(int type){
		switch (type) {
		case 0:
			InputCommpanyInfor();
			break;
		case 1:
			InputFactoryMan();
			break;
		case 2:
			InputFactoryTel();
			break;
		case 3:
			InputFactoryFax();
			break;
		case 4:
			InputFactoryMail();
			break;
		case 5:
			InputFactoryHttp();
			break;
		case 6:
			InputFactoryAdress();
			break;
		default:
			break;
		}
	}
	/**
	 * Each sender posts a DoType naming the server action, the ShopsID and the edit text under the
	 * field's key; the reply is handled under INPUT_INFORMATION_TEXT.
	 */
	private void InputCommpanyInfor(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "RevisedEnterpriseProfile");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactorySummary", mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void InputFactoryMan(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "ModifyContacts");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactoryMan", mEditText.getText().toString());
		// Only this sender also writes the new value into mAuthen before the reply arrives.
		mAuthen.setFactoryMan(mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	private void InputFactoryTel(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseContactPhone");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactoryTel", mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	private void InputFactoryFax(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseFax");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactoryFax", mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	private void InputFactoryMail(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseMail");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactoryMail", mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	private void InputFactoryHttp(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseWebsite");
		map.put("ShopsID", mAuthen.getShopsID()+"");
		map.put("FactoryHttp", mEditText.getText().toString());
		NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
		setLoading(true);
	}
	private void InputFactoryAdress(){
		// Checks run in order, for example with strArea "AB": "A" is too short, "XBroad" has the
		// wrong prefix, "AB" alone asks for detail, and "ABroad" is sent. The length check comes
		// first so the substring below stays in range.
		if(mEditText.getText().toString().length()<strArea.length()){
			//输入的地址不得短于 strArea
			Toast.makeText(this, "请输入正确地址", Toast.LENGTH_LONG).show();
		}else if(!mEditText.getText().toString().substring(0, strArea.toString().length()).equals(strArea.toString())){
			Toast.makeText(this, "请输入正确地址", Toast.LENGTH_LONG).show();
		}else if(mEditText.getText().toString().equals(strArea.toString())){
			Toast.makeText(this, "请输入详细地址！", Toast.LENGTH_LONG).show();
		}else{
			Map<String, String> map = new HashMap<String, String>();
			map.put("DoType", "ShopFactoryAdressNew");
			map.put("ShopsID", mAuthen.getShopsID()+"");
			// When both IDs hold the text "null", all three are reloaded from mAuthen before
			// sending.
			if("null".equals(areaId1)&&"null".equals(areaId2)){
				areaId1 = mAuthen.getProvinceID();
				areaId2 = mAuthen.getCityID();
				areaId3 = mAuthen.getCountyID();
			}
			map.put("ProvinceID", areaId1);
			map.put("CityID", areaId2);
			map.put("CountyID", areaId3);
			map.put("FactoryAdress", mEditText.getText().toString());
			Log.d("dbg", "dbgdbg="+areaId1+"="+areaId2+"="+areaId3);
			NetRequestUtil.getNewNetResult(map, handler, INPUT_INFORMATION_TEXT);
			setLoading(true);
		}

	}
	/**
	 * Expects a JSON object whose "succes" is "true" and whose "Data" array has "ReturnInfo" in
	 * its first object; otherwise it shows "error". A missing key, an empty Data or a non-JSON
	 * reply throws JSONException and shows the busy toast, and the screen stays open for another
	 * try.
	 */
	private void preservation(String str) {
		try {
			JSONObject mObject = new JSONObject(str);
			
			if("true".equals(mObject.getString("succes"))){
				JSONArray mArray = mObject.getJSONArray("Data");
				Toast.makeText(this, mArray.getJSONObject(0).getString("ReturnInfo"), Toast.LENGTH_LONG).show();
				finishDate();
			}else{
				Toast.makeText(this, mObject.getString("error"), Toast.LENGTH_LONG).show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * The result code is the field index from type, so the caller can tell which field changed.
	 * Only the address field (6) also returns the picked province, city and county names, the
	 * saved ones if the picker was never used.
	 */
	private void finishDate(){
		Intent mIntent = new Intent();
		if(type==6){
			mIntent.putExtra("DATE", mEditText.getText().toString());
			mIntent.putExtra("Province", str1);
			mIntent.putExtra("City", str2);
			mIntent.putExtra("County", str3);
		}else{
			mIntent.putExtra("DATE", mEditText.getText().toString());
		}
		setResult(type, mIntent);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.preservation_information:
			// Only fully empty text is blocked; whitespace-only input is still sent.
			if(!"".equals(mEditText.getText().toString())){
				ExeMethod(type);
			}else{
				Toast.makeText(this, "请输入内容后再提交保存", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.Commpany_Information_area:
			// Provinces are fetched whenever the list is empty, on first open or after an earlier
			// fetch that gave nothing.
			if(areaList1.size() < 1){
				getArea1();
			}
			areaLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.include_arer_sure:
			// Levels are checked top-down; a county is required only when the county list has
			// entries, so a city with no counties confirms with areaId3 still "0".
			if("0".equals(areaId1)){
				Toast.makeText(this, "请选择省级地区", Toast.LENGTH_SHORT).show();
			}else if("0".equals(areaId2)){
				Toast.makeText(this, "请选择市级地区", Toast.LENGTH_SHORT).show();
			}else if("0".equals(areaId3)&&areaList3.size()>0){
				Toast.makeText(this, "请选择县级地区", Toast.LENGTH_SHORT).show();
			}else{
				areaLayout.setVisibility(View.GONE);
				// str1 to str3 start as the saved names. A city click sets str3 to "", so a pick
				// with no county list gives str1+str2.
				if(str3==null){
					strArea = str1+str2;
				}else{
					strArea = str1+str2+str3;
				}
				tvArea.setText(strArea);
				// Replaces the whole edit text with the region prefix; the user must type the
				// detail after it, as InputFactoryAdress requires.
				mEditText.setText(strArea);
			}
			break;
		default:
			break;
		}
		
	}

}
