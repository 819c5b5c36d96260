/*
 * Shows one complaint passed in the launching intent, with its images in a banner and its replies
 * in a list below, and lets the user post a reply with up to three attached pictures. The
 * complaint's fields sit in a header view at the top of the reply list. Every server call goes out
 * through NetRequestUtil and comes back as a message to the single handler, keyed by a NET_
 * constant; the handler clears the loading state and routes the body to the matching parser. A
 * picked picture is encoded and uploaded first, and each returned name is appended to imgUrls,
 * which the next sent reply carries and which is cleared once that send succeeds.
 */
package com.example.ezb.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ComplaintReplyAdapter;
import com.example.ezb.adapter.NetImagePageAdapter;
import com.example.ezb.entity.ComplaintEntity;
import com.example.ezb.entity.ComplaintReplyEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.NorUtil;
import com.example.ezb.view.BannerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ComplaintDetailActivity extends EZBBaseActivity implements View.OnClickListener {
	
	private TextView tvName, tvTime, tvDescrip,tvType;
	private BannerView bannerView;
	/**
	 * Complaint from the intent extra "complaint"; when it is null, init sets nothing up and no
	 * request is made.
	 */
	private ComplaintEntity.ComplaintEntity2 complaintEntity2;
	/**
	 * Base URL for images; banner pages and the reply adapter append file names to it.
	 */
	private String ImageUrl;
	private ListView lv;
	/**
	 * Replies shown by replyAdapter; parserReplyList refills this same list in place, so the
	 * adapter never needs a new list.
	 */
	private List<ComplaintReplyEntity.ComplaintReplyEntity2> mList = new ArrayList<ComplaintReplyEntity.ComplaintReplyEntity2>();
	private ComplaintReplyAdapter replyAdapter;
	/**
	 * Message codes for the handler; each tells which request a returned body belongs to.
	 */
	private static final int NET_REPLY_LIST = 272;
	private static final int NET_REPLY_SEND = 273;
	private static final int NET_UPLOAD_FILE = 274;
	private EditText edText;
	private ImageView ivHead;
	private RelativeLayout picLayout;
	private LinearLayout sendLayout;
	private NetImagePageAdapter adapter;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	private HorizontalScrollView crollView;
	private LinearLayout imgLayout;
	/**
	 * Comma-separated names of uploaded pictures for the pending reply, or empty when there are
	 * none; the add-image limit counts its parts.
	 */
	private String imgUrls = "";
	/**
	 * Most recently picked picture; addImageView previews it once its upload has succeeded.
	 */
	private Bitmap bitmap;
	/**
	 * Read by addImageView to decide whether the preview is compressed first.
	 */
	private int selectType;//0是相机，1是相册
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_detail);
		initView();
		init();
	}

	private View headView;

	private void initView() {
		// Inflated with no parent because init adds it to the reply list as its header rather than
		// to the activity layout.
		headView = LayoutInflater.from(this).inflate(
				R.layout.item_complaint_reply_head, null);
		
		tvName = (TextView) headView.findViewById(R.id.activity_complaint_detail_head_name);
		tvTime = (TextView) headView.findViewById(R.id.activity_complaint_detail_head_time);
		tvDescrip = (TextView) headView.findViewById(R.id.activity_complaint_detail_descrip);
		tvType = (TextView) headView.findViewById(R.id.activity_complaint_detail_type);
		ivHead = (ImageView) headView.findViewById(R.id.activity_complaint_detail_head_pic);
		bannerView = (BannerView) headView.findViewById(R.id.activity_complaint_detail_imags);
		lv = (ListView) findViewById(R.id.activity_complaint_detail_lv);
		edText = (EditText) findViewById(R.id.activity_complaint_detail_write);
		findViewById(R.id.activity_complaint_detail_send).setOnClickListener(this);	
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sendLayout = (LinearLayout) findViewById(R.id.activity_complaint_detail_send_layout);
		findViewById(R.id.activity_complaint_detail_add_img).setOnClickListener(this);
		crollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
		imgLayout = (LinearLayout) findViewById(R.id.activity_obstacles_repair_add_image_layout);
		picLayout = (RelativeLayout) findViewById(R.id.pic_dialog_layout);
		picLayout.setOnClickListener(this);
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_cancle).setOnClickListener(this);		
	}
	
	@SuppressLint("SdCardPath")
	private void init() {
		ImageUrl = getIntent().getStringExtra("ImageUrl");
		complaintEntity2 = (ComplaintEntity.ComplaintEntity2) getIntent().getSerializableExtra("complaint");
		if(complaintEntity2!=null){
			imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.load_fail)
			.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			
			// Replying is possible only while the distribute flag is exactly "N"; any other value,
			// null included, hides the reply bar.
			if(!"N".equals(complaintEntity2.getDistributeFlag())){
				sendLayout.setVisibility(View.GONE);
			}
			
			if(complaintEntity2.getComplaintName()!=null){
				tvName.setText(complaintEntity2.getComplaintName());
			}
			if(complaintEntity2.getCreateTime()!=null){
				tvTime.setText(NorUtil.doTime(complaintEntity2.getCreateTime()));
			}
			if(complaintEntity2.getComplaintDescription()!=null){
				tvDescrip.setText(complaintEntity2.getComplaintDescription());
			}
			
			String[] arr=new String[]{"环    境","设备设施","安    全","工作人员"};
			// A missing or non-numeric type falls back to 1, the first label; a type of "3" picks
			// arr[2].
			int num = 1;
			try {
				num = Integer.valueOf(complaintEntity2.getComplaintType().trim());
			} catch (Exception e) {
			}
			tvType.setText(arr[num-1]);
			
			// Every name is appended to ImageUrl, so "a.jpg,b.jpg" gives two banner pages,
			// ImageUrl + "a.jpg" and ImageUrl + "b.jpg". A complaint without images may have no
			// name field, and shows one empty page.
			final String[] names = (complaintEntity2.getComplaintImageName() == null ? "" : complaintEntity2.getComplaintImageName()).split(",");		
			adapter = new NetImagePageAdapter(this, names.length);
			adapter.addImagePageAdapterListener(new NetImagePageAdapter.NetImagePageAdapterListener() {
				public void dispalyImage(ImageView banner, int position) {				
					String url = ImageUrl + names[position];
					LogUtil.d("complaint url==="+url);
					imageLoader.displayImage(url, banner, options);
				}
			});
			bannerView.setBannerAdapter(adapter);
				
			// The complaint details scroll as the first row of the reply list, so reply rows start
			// at list position 1.
			lv.addHeaderView(headView);		
			replyAdapter = new ComplaintReplyAdapter(this, mList, ImageUrl);
			lv.setAdapter(replyAdapter);
			getReplyList();
		}
		
	}

	/**
	 * Asks for this complaint's replies within the user's park; the answer reaches parserReplyList
	 * through the handler. Example: park P1 and complaint C9 send Ezb|AppComplaintReply|P1|C9.
	 */
	private void getReplyList() {
		String parkId = EZBApplication.getUser_2().getParkId();
		String Complaint = complaintEntity2.getComplaintId();
		ArrayList<String> list = new ArrayList<String>();
		list.add("Ezb|AppComplaintReply|" + parkId + "|" + Complaint);
		NetRequestUtil.getNetResult(list, handler, NET_REPLY_LIST);
		setLoading(true);
	}

	/**
	 * Builds one pipe-delimited insert command from the logged-in user, the complaint, the trimmed
	 * text and imgUrls; empty fields stay as adjacent bars so every later value keeps its
	 * position. Blank text stops with a toast before anything is sent.
	 */
	private void sendReply() {
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		String vClientName = EZBApplication.getUser_2().getClientName();
		String vComplaintID = complaintEntity2.getComplaintId();
		String vReplyMan =  EZBApplication.getUser_2().getChinaName();
		String vReplyCode = EZBApplication.getUser_2().getLoginName();
	    String vReplyDescription = edText.getText().toString().trim();
	    
	    if("".equals(vReplyDescription)){
	    	Toast.makeText(ComplaintDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
	    	return;
	    }
		
		ArrayList<String> list = new ArrayList<String>();
		list.add("Ezb|ProcAppComplaintReplyInsert|" + parkId + "|" + clientId + "|" + vClientName + "|" + vComplaintID + "|" + 
				vReplyMan + "|" + vReplyCode + "|||N|" + vReplyDescription + "|" + imgUrls + "||" + vReplyMan + "|" + vReplyMan + "|");
		NetRequestUtil.getNetDoResult(list, handler, NET_REPLY_SEND);
		setLoading(true);
	}
	
	/**
	 * A Succeed value of "0" in the first Data row means the reply was stored: the text, image
	 * strip and imgUrls are reset and the replies are fetched again. Otherwise the server's Error
	 * text is shown, and a body that fails to parse gives a generic toast.
	 */
	private void parserReplySend(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			jsonObject = jsonObject.getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			if("0".equals(status)){
				Toast.makeText(ComplaintDetailActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
				edText.setText("");
				crollView.setVisibility(View.GONE);
				imgUrls = "";
				imgLayout.removeAllViews();
				getReplyList();
				hideKeyboard();
			}else{
				Toast.makeText(ComplaintDetailActivity.this, jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(ComplaintDetailActivity.this, "网络发送出现异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only a non-empty Data list replaces the shown replies; an empty or missing list leaves the
	 * current rows as they are.
	 */
	private void parserReplyList(String json) {
		try {
			TypeToken<ComplaintReplyEntity> hptt = new TypeToken<ComplaintReplyEntity>() {
			};
			ComplaintReplyEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null && res.getData().size() >= 1) {
				mList.clear();
				mList.addAll(res.getData());
				replyAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Toast.makeText(ComplaintDetailActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pic_dialog_layout:
			picLayout.setVisibility(View.GONE);
			break;
		case R.id.activity_complaint_detail_add_img:
			hideKeyboard();
			// Splitting an empty string yields one part, so with 0, 1 or 2 uploaded names the
			// count is 1, 1 and 2 and the picker opens; with 3 names the count is 3 and the toast
			// shows instead.
			if(imgUrls.split(",").length<3){//最多上传3张
				picLayout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(ComplaintDetailActivity.this, "最多上传3张图片", Toast.LENGTH_SHORT).show();
			}			
			break;
		case R.id.activity_complaint_detail_send:
			sendReply();
			// The keyboard is hidden even when sendReply returns early because the text was
			// empty.
			hideKeyboard();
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
		}
	}
	
	/**
	 * Without an output URI the camera returns a small thumbnail in the result's "data" extra,
	 * which is read under request code 1. A failure to start the camera is ignored.
	 */
	private void startCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Opens any image picker; the chosen content URI comes back under request code 0.
	 */
	private void startPic() {
		try {
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 0);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Cancelled picks are dropped. Both paths store the picture in bitmap before uploading it,
	 * because addImageView reads that field once the upload succeeds.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {// 拍照
				bitmap = (Bitmap) (data.getExtras().get("data"));
				uploadPic(bitmap);				
			}
			if (requestCode == 0) {
				try {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData();
					// Loads the full-size image through the content resolver; any failure here
					// shows the upload-failed toast.
					bitmap = MediaStore.Images.Media.getBitmap(resolver,originalUri);
					uploadPic(bitmap);					
				} catch (Exception e) {
					Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Adds one preview to the strip and makes the strip visible; gallery pictures pass through
	 * NorUtil.compressImage for the preview, while camera thumbnails are shown as they are.
	 */
	private void addImageView(){
		View view = LayoutInflater.from(ComplaintDetailActivity.this).inflate(R.layout.item_imge, null);
		if(selectType==1){
			((ImageView)view.findViewById(R.id.item_img)).setImageBitmap(NorUtil.compressImage(bitmap));
		}else{
			((ImageView)view.findViewById(R.id.item_img)).setImageBitmap(bitmap);
		}		
		crollView.setVisibility(View.VISIBLE);
		imgLayout.addView(view);
	}
	
	/**
	 * Encoding and upload run off the main thread. The result returns to the handler as
	 * NET_UPLOAD_FILE, and the handler ends the loading state started here.
	 */
	private void uploadPic(final Bitmap bm){
		setLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<String> list = new ArrayList<String>();
				// These fields are joined with {|} rather than a single bar, with the Base64 image
				// last.
				list.add("Ezb{|}fileimg{|}Meeting{|}" + bitmapToBase64(bm));
				NetRequestUtil.uploadFile(list, handler, NET_UPLOAD_FILE);
			}
		}).start();
	}
	
	/**
	 * On success the returned ReList name is appended to imgUrls, e.g. "a.jpg" and then
	 * "a.jpg,b.jpg". Only then is the preview added, so the strip and imgUrls stay in step.
	 */
	private void parserUploadImg(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			jsonObject = jsonObject.getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			if("0".equals(status)){
				Toast.makeText(ComplaintDetailActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
				if("".equals(imgUrls)){
					imgUrls = jsonObject.getString("ReList");
				}else{
					imgUrls = imgUrls + "," + jsonObject.getString("ReList");
				}
				addImageView();				
			}else{
				Toast.makeText(ComplaintDetailActivity.this, "上传图片失败"+jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(ComplaintDetailActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_REPLY_LIST:
				LogUtil.d("msg.obj==="+msg.obj);
				parserReplyList(msg.obj + "");
				break;
			case NET_REPLY_SEND:
				LogUtil.d("msg.obj==="+msg.obj);
				parserReplySend(msg.obj + "");
				break;
			case NET_UPLOAD_FILE:
				LogUtil.d("msg.obj==="+msg.obj);
				parserUploadImg(msg.obj + "");
				break;			
			}
		};
	};
	
	/**
	 * 将 bitmap 转化为 base64 字符串，大于500k时逐步降低质量压缩（最低到50）
	 */
	private String bitmapToBase64(Bitmap bitmap) {
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			// A null bitmap skips all of this and returns an empty string.
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				int options = 100;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				// Integer division drops the remainder, so 500.9 KB already passes. Quality then
				// steps 90, 80, 70, 60, 50 and stops at 50 even if the image is still too large,
				// so at most five re-encodes follow the first one.
				while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
					baos.reset();// 重置baos即清空baos
					options -= 10;// 每次都减少10
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
					if (options <= 50) {
						break;
					}
				}
				baos.flush();
				// Closing a ByteArrayOutputStream has no effect, so toByteArray below still
				// returns the bytes.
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
	 * When nothing has focus, getCurrentFocus returns null and the resulting exception is
	 * swallowed, so the call does nothing.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow((getCurrentFocus().getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

}
