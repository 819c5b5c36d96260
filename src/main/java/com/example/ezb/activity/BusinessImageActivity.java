/*
 * Shows a shop's images in a grid and lets the user add one by camera or gallery, or delete one.
 * `init` reads the shop id from the launching intent, binds the adapter to `mList` and requests
 * the list. Every server reply comes back through `handler`, keyed by `msg.what`. Adding is a
 * chain of steps: `onActivityResult` calls `uploadPic`, whose reply goes to `parserUploadImg`,
 * which calls `savaImage`, whose reply goes to `parserPublishImage`. A NOTIFY message carrying a
 * grid position in `arg1` starts a delete, and a successful delete reloads the whole list.
 */
package com.example.ezb.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.BusinessImageAdapter;
import com.example.ezb.entity.BusinessImageEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BusinessImageActivity extends EZBBaseActivity implements View.OnClickListener{
	
	/**
	 * Message codes that route network replies to their parsers in `handler`. NOTIFY is public so
	 * code outside this class can use the same code.
	 */
	private static final int NET_UPLOAD_FILE = 274;
	private static final int NET_UPLOAD_FILE_SAVE = 275;
	private static final int NET_UPLOAD_FILE_LIST = 276;
	private static final int DELECTIMAGE=0X333;
	private RelativeLayout picLayout;
	private GridView gl;
	private BusinessImageAdapter adapter;
	/**
	 * Backing list shared with `adapter`, so every change to it must be followed by
	 * `notifyDataSetChanged`.
	 */
	private List<BusinessImageEntity.BusinessImageEntity2> mList;
	/**
	 * The entity being published. `parserUploadImg` replaces it on each upload, and
	 * `parserPublishImage` appends this same object to `mList`.
	 */
	private BusinessImageEntity.BusinessImageEntity2 bi;
	private String shopId;
	public static final int NOTIFY=0X1157;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_image);
		initView();
		init();
	}
	
	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.business_image_add).setOnClickListener(this);
		gl = (GridView) findViewById(R.id.business_image_gl);
		picLayout = (RelativeLayout) findViewById(R.id.pic_dialog_layout);
		picLayout.setOnClickListener(this);
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_cancle).setOnClickListener(this);
		gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		gl.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// A long press only marks the position in the adapter. Returning true consumes the
				// event, so no item click follows.
				adapter.setSelect(arg2);
				adapter.notifyDataSetChanged();
				return true;
			}
		});
	}
	
	private void init(){
		shopId = getIntent().getStringExtra("shopId");
		mList = new ArrayList<BusinessImageEntity.BusinessImageEntity2>();
		// Placeholder entity. It is overwritten before any publish reaches `parserPublishImage`.
		bi = new BusinessImageEntity().getBI();
		// `handler` is handed to the adapter so that it can post messages, such as NOTIFY, back to
		// this activity.
		adapter = new BusinessImageAdapter(this, mList, "http://www.shop.example:8888/uploads/",handler);
		gl.setAdapter(adapter);
		getImageList(shopId);
	}
	
	private void delectImage(int position){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "CustomerOpportunityProduceDelete");
		// `position` must still index `mList`. The list can be replaced by a reload between the
		// press and this call.
		map.put("ProduceID", mList.get(position).getProduceID());
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		NetRequestUtil.getNewNetResult(map, handler, DELECTIMAGE);
		setLoading(true);
	}
	private void anadelectImage(String succss){
		try {
			JSONObject m=new JSONObject(succss);
			// `Data[0]` is read before the `succes` flag is checked, so a reply without Data ends
			// in the catch and its generic toast.
			JSONObject jo=m.getJSONArray("Data").getJSONObject(0);
			String bres = m.getString("succes");
			if ("true".equals(bres)) {
				// On success the list is fetched again from the server instead of removing the
				// item locally.
				getImageList(shopId);
				Toast.makeText(this, jo.getString("ReturnInfo"), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	private void savaImage(String fileName){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "CustomerOpportunityProduceInsert");
		map.put("OpportunityID", shopId);
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("ProductCode", "");
		map.put("ProductName", "");
		map.put("ProductFileName", fileName);
		// The server path returned by the upload is used as both the display file name and the
		// server file name.
		map.put("ProductServerFileName", fileName);
		map.put("ProductSummary", "");
		NetRequestUtil.getNewNetResult(map, handler, NET_UPLOAD_FILE_SAVE);
		setLoading(true);
	}
	
	private void getImageList(String shopId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "CustomerOpportunityProduceList");
		map.put("OpportunityID", shopId);
		NetRequestUtil.getNewNetResult(map, handler, NET_UPLOAD_FILE_LIST);
		setLoading(true);
	}
	
	/**
	 * A Handler built without a Looper binds to the creating thread, here the main thread, so
	 * replies are handled on the UI thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Loading is cleared for every message before dispatch. NOTIFY then sets it again
			// through `delectImage`.
			setLoading(false);
			switch(msg.what){
			case DELECTIMAGE:
				Log.d("dev", "devhhhh="+msg.obj);
				anadelectImage(msg.obj.toString());
				break;
			case NOTIFY:
				Log.d("dev", "devhhhhhhhhhh="+msg.arg1);
				delectImage(msg.arg1);
				break;
			case NET_UPLOAD_FILE:
				LogUtil.d("msg.obj==="+msg.obj);
				parserUploadImg(msg.obj+"");
				break;
			case NET_UPLOAD_FILE_SAVE:
				LogUtil.d("msg.obj==="+msg.obj);
				parserPublishImage(msg.obj+"");
				break;
			case NET_UPLOAD_FILE_LIST:
				LogUtil.d("msg.obj==="+msg.obj);
				parserImgeList(msg.obj+"");
				break;
			}
		}
	};
	
	private void parserPublishImage(String json){
		try {
			JSONObject obj1 = new JSONObject(json);
			String succes = obj1.getString("succes");
			if("true".equals(succes)){
				JSONObject jsonObject = obj1.getJSONArray("Data").getJSONObject(0);
				String ReturnInfo = jsonObject.getString("ReturnInfo");
				int ReturnFlag = jsonObject.getInt("ReturnFlag");
				// A ReturnFlag of 0 means ReturnInfo holds the new ProduceID. Any other value
				// means ReturnInfo is the message to show.
				if(ReturnFlag==0){
					bi.setProduceID(ReturnInfo);
					// Appends without a reload. `bi` already carries its server file name from
					// `parserUploadImg`.
					mList.add(mList.size(), bi);
					adapter.notifyDataSetChanged();
					Toast.makeText(this, "\u56fe\u7247\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, ReturnInfo, Toast.LENGTH_SHORT).show();
				}
			}else{
				String error = obj1.getString("error");
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void parserImgeList(String json){
		try {
			// The list is cleared before parsing, so a null reply or a reply without Data leaves
			// the grid empty.
			mList.clear();
			TypeToken<BusinessImageEntity> hptt = new TypeToken<BusinessImageEntity>(){};
			BusinessImageEntity res = new Gson().fromJson(json, hptt.getType());
			if(res != null && res.getData() != null){
				mList.addAll(res.getData());
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 1 matches `startCamera`. Without EXTRA_OUTPUT, the capture intent
			// returns only a small bitmap in the "data" extra.
			if (requestCode == 1) {// 照相，返回bitmap
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				uploadPic(bm);
			}
			// Request code 0 matches `startPic`.
			if (requestCode == 0) {// 图片，返回uri，需要查询图片资源
				Bitmap bm;
				try {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData();
					bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					uploadPic(bm);
				} catch (Exception e) {
					Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	private void uploadPic(final Bitmap bm) {
		// The JPEG compression and Base64 encoding run on a background thread, and the reply is
		// posted back through `handler`.
		setLoading(true);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("DoType", "UploadFiles");
				map.put("ImageStream", bitmapToBase64(bm));
				NetRequestUtil.getNewNetResult(map, handler, NET_UPLOAD_FILE);
			}
		});
		thread.start();
	}
	
	private void parserUploadImg(String json){
		try {
			JSONObject json1 = new JSONObject(json);
			// This reply uses the key "Success", unlike the "succes" key in the other replies.
			String status = json1.getString("Success");
			String Message = json1.getString("Message");
			if("true".equals(status)){
				String imgUrls = json1.getJSONArray("Data").getJSONObject(0).getString("Path");
				// A fresh entity for each upload, so the object already appended to `mList` is not
				// changed.
				bi = new BusinessImageEntity().getBI();
				bi.setProductServerFileName(imgUrls);
				savaImage(imgUrls);
			}else{
				Toast.makeText(this, ""+Message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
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
				int options = 100;
				// Integer division: a size of 501 KB (513024 bytes) or more counts as too large.
				// Example: quality steps 90, 80, 70, 60, 50, then the loop stops at 50 even if the
				// image is still large.
				while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
					options -= 10;// 每次都减少10
					baos.reset();
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
					if (options<=50) {
						break;
					}
				}
				baos.flush();
				baos.close();
				result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Base64.DEFAULT wraps lines and ends with a newline. `trim` removes only that trailing
		// newline.
		return result.trim();
	}
	
	private void startCamera(){
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// If no app can handle the intent, the exception is swallowed and nothing happens.
			startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}
	
	private void startPic(){
		try {
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 0);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.title_back:
			finish();
			break;
		// Tapping the dim overlay closes the camera/gallery picker.
		case R.id.pic_dialog_layout:
			picLayout.setVisibility(View.GONE);
			break;
		case R.id.business_image_add:
			// The picker is only offered while fewer than 9 images are listed.
			if(mList.size()<9){
				picLayout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.pic_select_layout_camera:
			picLayout.setVisibility(View.GONE);
			startCamera();
			break;
		case R.id.pic_select_layout_pic:
			picLayout.setVisibility(View.GONE);
			startPic();
			break;
		case R.id.pic_select_layout_cancle:
			picLayout.setVisibility(View.GONE);
			break;
		}
	}
}
