/*
 * Lets a signed-in user file a fault repair request with a title, a hoped-for repair date, a
 * description and optional photos. Each photo is taken with the camera or picked from the gallery,
 * JPEG-compressed and Base64-encoded on a worker thread, then uploaded; the server's returned
 * reference is appended to imgUrls, and a thumbnail is added only after a successful upload.
 * Submitting checks the form, joins the fields into one pipe-delimited record and sends it. Both
 * network replies come back through one Handler keyed by message code, which clears the loading
 * state and hands the JSON to a parser.
 */
package com.example.ezb.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.NorUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 障碍报修
 *
 */
public class ObstaclesRepairActivity extends EZBBaseActivity implements
		View.OnClickListener{
	
	/**
	 * Message codes that tell the handler which request a reply belongs to; each must differ from
	 * the other.
	 */
	private static final int NET_UPLOAD_FILE = 274;
	private static final int NET_PUBLISH = 275;
	
	private EditText edQuestion;
	private EditText edDescrip;
	private TextView tvHopeTiem;
	private LinearLayout imgLayout;
	
	/**
	 * Comma-joined image references returned by successful uploads; an empty string means no photo
	 * has been uploaded yet.
	 */
	private String imgUrls = "";
	
	//选择图片弹出对话框
	private RelativeLayout picLayout;
	
	//选择时间对话框
	private DatePickerDialog timeDialog;
	
	//选择图片类型(1:相册，0:拍照)
	private int selectType;
	
	/**
	 * Most recent picked or captured image, kept so addImageView can show it once its asynchronous
	 * upload succeeds.
	 */
	private Bitmap bitmap; 
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_obstacles_repair);
		initView();
	}
	
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_commite).setOnClickListener(this);
		findViewById(R.id.activity_obstacles_repair_time_img).setOnClickListener(this);
		findViewById(R.id.activity_obstacles_repair_add_image_btn).setOnClickListener(this);
		
		tvHopeTiem = (TextView) findViewById(R.id.activity_obstacles_repair_time);
		tvHopeTiem.setOnClickListener(this);
		
		edQuestion = (EditText) findViewById(R.id.activity_obstacles_repair_question);
		edDescrip = (EditText) findViewById(R.id.activity_obstacles_repair_descrip);
		imgLayout = (LinearLayout) findViewById(R.id.activity_obstacles_repair_add_image_layout);
		
		picLayout = (RelativeLayout) findViewById(R.id.pic_dialog_layout);
		picLayout.setOnClickListener(this);
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_cancle).setOnClickListener(this);
	}
	
	/**
	 * Builds the dialog once, starting at today's date, and reuses it afterwards. DatePicker
	 * months are zero-based, so March arrives as 2 and is written as 3, with no zero padding.
	 */
	private void showTimeDialog(){
		if(timeDialog != null){
			timeDialog.show();
		}else{
			Calendar d = Calendar.getInstance(Locale.CHINA);
			Date myDate = new Date();
			d.setTime(myDate);
			int year = d.get(Calendar.YEAR);
			int month = d.get(Calendar.MONTH);
			int day = d.get(Calendar.DAY_OF_MONTH);
			
			timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
					tvHopeTiem.setText(selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay);
				}
			}, year, month, day);
			timeDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 1){
				bitmap = (Bitmap) data.getExtras().get("data");
				uploadPic(bitmap);
			}
			if(requestCode == 0){
				try{
					ContentResolver resolver = getContentResolver();
		         //照片的原始资源地址
					Uri originalUri = data.getData();        
	       //使用ContentProvider通过URI获取原始图片
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri); 
					uploadPic(bitmap);
				}catch(Exception e){
					Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
				}
			 }
		}
	}
	
	/**
	 * Runs only after a successful upload, so each thumbnail matches one entry in imgUrls. Gallery
	 * images (selectType 1) are compressed with NorUtil before display; camera images are shown as
	 * returned.
	 */
	private void addImageView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.item_imge, null);
		if(selectType == 1){
			((ImageView)view.findViewById(R.id.item_img)).setImageBitmap(NorUtil.compressImage(bitmap));
		}else{
			((ImageView)view.findViewById(R.id.item_img)).setImageBitmap(bitmap);
		}
		imgLayout.addView(view);
	}
	
	/**
	 * Shows the loading state, then encodes and sends on a background thread so the UI stays
	 * responsive; the reply reaches the handler as NET_UPLOAD_FILE.
	 */
	private void uploadPic(final Bitmap bm){
		setLoading(true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ArrayList<String> list = new ArrayList<String>();
				
				String url = "Ezb{|}fileimg{|}Meeting{|}"+bitmapToBase64(bm);
				list.add(url);
				NetRequestUtil.uploadFile(list, handler, NET_UPLOAD_FILE);
			}
		}).start();
	}
	
	/**
	 * Expects {"Data":[{"Succeed":...}]}; "0" means success, and the first ReList is stored as is
	 * while later ones are appended after a comma. Any parse error, including a missing key, shows
	 * the busy toast.
	 */
	private void parserUploadImg(String data){
		try{
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonArray = jsonObject.getJSONArray("Data");
			JSONObject dataObject = jsonArray.getJSONObject(0);
			String status = dataObject.getString("Succeed");
			if("0".equals(status)){
				Toast.makeText(this, "上传图片成功", Toast.LENGTH_SHORT).show();
				if("".equals(imgUrls)){
					imgUrls = dataObject.getString("ReList");
				}else{
					imgUrls = imgUrls+","+ dataObject.getString("ReList");
				}
				addImageView();
			}else{
				Toast.makeText(this, "上传图片失败"+dataObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns an empty string for a null bitmap.
	 */
	private String bitmapToBase64(Bitmap bitmap) {

		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// Quality drops in steps of 10 while the output exceeds 500 KB, and the loop stops
				// after compressing at 50. A large photo therefore goes 100, 90, 80, 70, 60, 50
				// and is kept at 50 even if it is still over the limit.
				int options = 100;
				while (baos.toByteArray().length / 1024 > 500) {
					options -= 10;// 每次都减少10
					baos.reset();// 重置baos即清空baos
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
					if (options <= 50) {
						break;
					}
				}

				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// data below.
				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result.trim();
	}
	
	/**
	 * On success returns result code 250 to the caller and closes the screen; otherwise shows the
	 * server's Error text.
	 */
	private void parserPublish(String data){
		try{
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonArray = jsonObject.getJSONArray("Data");
			JSONObject dataObject = jsonArray.getJSONObject(0);
			String status = dataObject.getString("Succeed");
			if("0".equals(status)){
				Toast.makeText(this, "障碍报修提交成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				setResult(250, intent);
				finish();
			}else{
				Toast.makeText(this, dataObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Checks the title, then the hoped-for date, then the description; the first empty one shows a
	 * toast and nothing is sent. The record's field order is fixed, and imgUrls fills one field
	 * with its commas intact.
	 */
	private void publisRepair(){
		String vRepairTitle = edQuestion.getText().toString().trim();
		if("".equals(vRepairTitle)){
			Toast.makeText(this, "请填写报修问题", Toast.LENGTH_SHORT).show();
		}else{
			String vCreatTime = getTimeString();
			String vRepairMan = EZBApplication.getUser_2().getChinaName();
			String vParkID = EZBApplication.getUser_2().getParkId();
			String vClientId = EZBApplication.getUser_2().getClientId();
			String vClientName = EZBApplication.getUser_2().getClientName();
			String vReceiveMan = "user";
			String vHopeRepairDate = tvHopeTiem.getText().toString();
			String vRepairImageUrl = "";
			String vRemark = "";
			String vUserCode = EZBApplication.getUser_2().getLoginName();
			if("".equals(vHopeRepairDate)){
				Toast.makeText(this, "请选择期待报修时间", Toast.LENGTH_SHORT).show();
			}else{
				String vRepairDesc = edDescrip.getText().toString().trim();
				if("".equals(vRepairDesc)){
					Toast.makeText(this, "请填写详细描述", Toast.LENGTH_SHORT).show();
				}else{
					ArrayList<String> list = new ArrayList<String>();
					list.add("Ezb|Repair|"+vRepairTitle+"|"+vCreatTime+"|"
								+vRepairMan+"|"+vParkID+"|"+vClientId+"|"+vClientName
								+"|"+vReceiveMan+"|"+vHopeRepairDate+"|"+vRepairDesc+"|"
								+imgUrls+"|"+vRepairImageUrl+"|"+vRemark+"|"+vUserCode);
					NetRequestUtil.getNetDoResult(list, handler,NET_PUBLISH);
					setLoading(true);
				}
			}
		}
	}
	
	/**
	 * Today's date in GMT+8 as year-month-day; the month is zero-based, hence the +1, with no zero
	 * padding.
	 */
	private String getTimeString(){
		Time time = new Time("GMT+8");
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int day = time.monthDay;
		return year+"-"+(month+1)+"-"+day;
	}

	/**
	 * Created on the UI thread, so replies posted from worker threads are handled here and may
	 * touch views. A null msg.obj becomes the text "null", which fails JSON parsing and ends in
	 * the busy toast.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			setLoading(false);
			switch(msg.what){
			case NET_UPLOAD_FILE:
				LogUtil.d("msg.obj==="+msg.obj);
				parserUploadImg(msg.obj+"");
				break;
			case NET_PUBLISH:
				LogUtil.d("msg.obj==="+msg.obj);
				parserPublish(msg.obj+"");
				break;
			}
		};
	};
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			hideKeyboard();
			finish();
			break;
		case R.id.pic_dialog_layout:
			picLayout.setVisibility(View.GONE);
			break;
		case R.id.title_commite:
			hideKeyboard();
			publisRepair();
			break;
		case R.id.activity_obstacles_repair_time:
		case R.id.activity_obstacles_repair_time_img:
			showTimeDialog();
			break;
		case R.id.activity_obstacles_repair_add_image_btn:
			hideKeyboard();
			picLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.pic_select_layout_camera:
			picLayout.setVisibility(View.GONE);
			selectType = 0;
			startCamera();
			break;
		case R.id.pic_select_layout_pic:
			picLayout.setVisibility(View.GONE);
			selectType = 1;
			startPic();
			break;
		case R.id.pic_select_layout_cancle:
			picLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any launch failure, such as no camera app being available, is ignored silently.
	 */
	private void startCamera(){
		try{
        Intent intent = new Intent(
        		MediaStore.ACTION_IMAGE_CAPTURE);//跳转到相机Activity
		startActivityForResult(intent, 1);//采用隐式意图直接调用系统相机
		}catch(Exception e){};
	}
	
	private void startPic(){
		try{
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 0);
		}catch(Exception e){};
	}
	
	/**
	 * Any exception, for example when no view has focus, is ignored so that back and submit still
	 * go ahead.
	 */
	private void hideKeyboard(){
		try{
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
	}
}
