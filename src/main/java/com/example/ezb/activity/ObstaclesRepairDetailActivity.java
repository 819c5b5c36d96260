/*
 * Shows one repair report passed in through the launching Intent, lists its earlier replies under
 * it, and lets the user reply with text and image attachments. Every network call goes through
 * NetRequestUtil with this activity's handler, and the message's what code picks the parser for
 * each response. Attaching a photo takes two steps: the captured or picked bitmap is
 * JPEG-compressed and Base64-encoded on a worker thread and uploaded, then the returned file
 * reference is appended to imgUrls. sendReply later puts imgUrls into the reply record. A
 * successful send clears the text, the preview strip and imgUrls, then reloads the reply list.
 */
package com.example.ezb.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.ezb.entity.ComplaintReplyEntity;
import com.example.ezb.entity.ObstacleRepairEntity;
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

public class ObstaclesRepairDetailActivity extends EZBBaseActivity implements View.OnClickListener {

	/**
	 * Codes that tie each request to the parser that handles its response in handler.
	 */
	private static final int NET_REPLY_LIST = 0x110;
	private static final int NET_REPLY_SEND = 0x111;
	private static final int NET_UPLOAD_FILE = 0x112;

	private View headView;
	private NetImagePageAdapter adapter;
	private BannerView bannerView;
	private ImageView ivHead;
	private TextView tvName, tvTime, tvDescrip,tvType,tvStatus;
	/**
	 * Backing list shared with replyAdapter; parserReplyList replaces its contents in place so the
	 * adapter keeps the same reference.
	 */
	private List<ComplaintReplyEntity.ComplaintReplyEntity2> mList=new ArrayList<ComplaintReplyEntity.ComplaintReplyEntity2>();//回复列表

	private ListView lv;
	private ComplaintReplyAdapter replyAdapter;

	private ObstacleRepairEntity.ObstacleRepairEntity2 obstacleRepairEntity2;
	private EditText edText;// 回复输入框
	private LinearLayout sendLayout;// 操作布局，回复完成见此布局消失

	private RelativeLayout picLayout; // 选择图片对话框布局
	private Bitmap bitmap; // 要上传的图片
	private HorizontalScrollView crollView; // 已加回复图片
	private LinearLayout imgLayout; // 已加回复图片布局层

	/**
	 * Base address from the list screen; image file names are appended to it to form download URLs
	 * in the banner and in the reply adapter.
	 */
	private String ImageUrl;// 本地服务器地址+图片地址

	/**
	 * Comma-separated file references from successful uploads, in upload order; empty means no
	 * image attached. It becomes one field of the reply record and is reset after a successful
	 * send.
	 */
	private String imgUrls="";
	
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * Set just before the camera or gallery is launched; addImageView reads it so that only
	 * gallery bitmaps go through NorUtil.compressImage for the preview.
	 */
	private int selectType; // 0 已拍照 1已选图片
	/**
	 * Created on the main thread, so the parsers may touch views. Each response first clears the
	 * loading indicator, and msg.obj is turned into text with "" + obj, so a null obj becomes the
	 * string "null".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_REPLY_LIST:// 回复列表
				LogUtil.d("msg.obj===" + msg.obj);
				parserReplyList("" + msg.obj);
				break;
			case NET_REPLY_SEND:
				LogUtil.d("msg.obj===" + msg.obj);
				parserReplySend("" + msg.obj);
				break;
			case NET_UPLOAD_FILE:
				LogUtil.d("msg.obj===" + msg.obj);
				parserUploadImg("" + msg.obj);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_obstacles_repair_detail);
		// initView must run first because init fills the views it looks up.
		initView();
		init();

	}

	private void initView() {
		// Inflated without a parent and added later as the ListView header, so the report details
		// scroll together with the replies.
		headView = LayoutInflater.from(this).inflate(R.layout.item_repair_reply_head, null); // 列表头部
		
		tvName = (TextView) headView.findViewById(R.id.activity_obstacles_repair_detail_head_name);
		tvTime = (TextView) headView.findViewById(R.id.activity_obstacles_repair_detail_head_time);
		tvDescrip = (TextView) headView.findViewById(R.id.activity_obstacles_repair_detail_descrip);
		tvType = (TextView) headView.findViewById(R.id.activity_obstacles_repair_detail_type);
		
		ivHead = (ImageView) headView.findViewById(R.id.activity_obstacles_repair_detail_head_pic);
		
		bannerView = (BannerView)headView.findViewById(R.id.activity_obstacles_repair_detail_imags);

		lv = (ListView) findViewById(R.id.activity_complaint_detail_lv);

		edText = (EditText) findViewById(R.id.activity_complaint_detail_write);
		findViewById(R.id.activity_complaint_detail_send).setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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

	private void init() {
		// Both extras come from the list screen; without a "repair" extra nothing is filled in and
		// no request is made.
		ImageUrl = getIntent().getStringExtra("ImageUrl"); 
		obstacleRepairEntity2 = (ObstacleRepairEntity.ObstacleRepairEntity2) getIntent().getSerializableExtra("repair");
		if(obstacleRepairEntity2!=null){
			imageLoader = ImageLoader.getInstance();// 得到ImageLoader实例
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.load_fail)
					.showImageOnFail(R.drawable.load_fail)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();

			//后台发送方 不能回复
			if(!"N".equals(obstacleRepairEntity2.getDistributeFlag())){
				// Only a distribute flag of exactly "N" keeps the reply controls; any other value,
				// null included, hides them.
				sendLayout.setVisibility(View.GONE);
			}
			if(obstacleRepairEntity2.getRepairMan()!=null)
				tvName.setText(obstacleRepairEntity2.getRepairMan());

			if(obstacleRepairEntity2.getCreateTime()!=null)
				tvTime.setText(NorUtil.doTime(obstacleRepairEntity2.getCreateTime()));
			if(obstacleRepairEntity2.getRepairDescription()!=null)
				tvDescrip.setText(obstacleRepairEntity2.getRepairDescription());
			tvType.setText(obstacleRepairEntity2.getRepairProject());
			
			// Image names are stored as one comma-separated string, e.g. "a.jpg,b.jpg" gives two
			// banner pages; an empty string still splits into one element, so the banner gets one
			// page.
			final String names[] = obstacleRepairEntity2.getRepairImageName().split(",");
			
			adapter = new NetImagePageAdapter(this, names.length);
			
			adapter.addImagePageAdapterListener(new NetImagePageAdapter.NetImagePageAdapterListener() {

				@Override
				public void dispalyImage(ImageView banner, int position) {
					// The adapter asks for pages by position; a missing or failed image shows
					// load_fail through the options.
					String url = ImageUrl + names[position];
					LogUtil.d("complaint url===" + url);
					imageLoader.displayImage(url, banner, options);
				}
			});
			bannerView.setBannerAdapter(adapter);
			
			// The header is added before setAdapter, which older ListView versions require.
			lv.addHeaderView(headView);
			replyAdapter = new ComplaintReplyAdapter(this, mList,ImageUrl);
			lv.setAdapter(replyAdapter);

			getReplyList();
		}
	}

	/**
	 * Request strings are pipe-separated: a prefix, an operation name, then the user's park id and
	 * this report's id. The answer arrives later in handler under NET_REPLY_LIST.
	 */
	private void getReplyList() {
		String parkId = EZBApplication.getUser_2().getParkId();
		String RepairId = obstacleRepairEntity2.getRepairId();

		ArrayList<String> list = new ArrayList<String>();
		list.add("Ezb|AppRepairReply|" + parkId + "|" + RepairId);

		NetRequestUtil.getNetResult(list, handler, NET_REPLY_LIST);
		setLoading(true);
	}

	// 发送回复
	private void sendReply() {
		String parkId = EZBApplication.getUser_2().getParkId();
		String clientId = EZBApplication.getUser_2().getClientId();
		String vClientName = EZBApplication.getUser_2().getClientName();
		String vRepairID = obstacleRepairEntity2.getRepairId();
		String vReplyMan = EZBApplication.getUser_2().getChinaName();
		String vReplyCode = EZBApplication.getUser_2().getLoginName();
		String vReplyDescription = edText.getText().toString().trim();
		// Trimmed text must be non-empty; attached images alone cannot be sent.
		if("".equals(vReplyDescription)){
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
		}else{
			ArrayList<String> list = new ArrayList<String>();
			// Positional record: empty slots keep their '|' separators so later fields stay at
			// their index; imgUrls fills the image slot (empty if none) and the replying user's
			// name fills two trailing slots.
			list.add("Ezb|ProcAppRepairReplyInsert|" + parkId + "|" + clientId + "|" + vClientName + "|" + vRepairID + "|" + vReplyMan + "|" + vReplyCode + "|||N|" + vReplyDescription
					+ "|" + imgUrls + "||" + vReplyMan + "|" + vReplyMan + "|");

			NetRequestUtil.getNetDoResult(list, handler, NET_REPLY_SEND);
			setLoading(true);
		}
	}

	/**
	 * Expects a Data array whose first object has Succeed; "0" means success and anything else
	 * shows the server's Error text. Malformed JSON, a missing key or an empty array ends in the
	 * catch with a generic toast.
	 */
	private void parserReplySend(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json).getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			if ("0".equals(status)) {
				Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
				edText.setText("");
				crollView.setVisibility(View.GONE);
				// Clearing imgUrls resets the image count checked in onClick, and the reload shows
				// the server's list, new reply included.
				imgUrls = "";
				imgLayout.removeAllViews();
				getReplyList();
				hideKeyboard();
			} else {
				Toast.makeText(this, jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络发送出现异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A missing or empty Data array returns early and keeps the list already shown instead of
	 * clearing it.
	 */
	private void parserReplyList(String json) {
		try {
			TypeToken<ComplaintReplyEntity> hptt = new TypeToken<ComplaintReplyEntity>() {
			};
			ComplaintReplyEntity res = new Gson().fromJson(json, hptt.getType());
			if (res == null || res.getData() == null || res.getData().size() < 1)
				return;
			mList.clear();
			mList.addAll(res.getData());
			replyAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pic_dialog_layout: {// 点击背景区域消失
			picLayout.setVisibility(View.GONE);
			break;
		}
		case R.id.activity_complaint_detail_add_img: {// 点击选择图片
			
			hideKeyboard();
			// Counts attached images by splitting imgUrls; "" and "a" both give 1 and "a,b" gives
			// 2, so the picker opens, while "a,b,c" gives 3 and is refused.
			if (imgUrls.split(",").length< 3) {
				picLayout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(this, "最多上传3张图片", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.activity_complaint_detail_send: {// 点击回复
			sendReply();
			hideKeyboard();
			break;
		}
		case R.id.pic_select_layout_camera: {// 点击拍照
			picLayout.setVisibility(View.GONE);
			// Must be set before launching, since addImageView runs only after the upload answer
			// arrives.
			selectType=0;
			startCamera();
			break;
		}
		case R.id.pic_select_layout_pic: {// 点击选择相册
			picLayout.setVisibility(View.GONE);
			selectType=1;
			startPic();
			break;
		}
		case R.id.pic_select_layout_cancle: {// 点击取消
			picLayout.setVisibility(View.GONE);
			break;
		}
		}
	}

	/**
	 * Request code 1 marks the camera in onActivityResult; a launch failure such as no camera app
	 * is swallowed, so the tap does nothing.
	 */
	private void startCamera() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}

	/**
	 * Request code 0 marks the gallery; launch failures are ignored the same way.
	 */
	private void startPic() {
		try {
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 0);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {// 相机回调
				// With no output URI given, the camera returns its picture as a bitmap in the
				// "data" extra.
				bitmap = (Bitmap) data.getExtras().get("data");
				uploadPic(bitmap);
			}
			if (requestCode == 0) {// 相册回调
				try {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData(); // 获得图片的uri
					// Decodes the full image behind the returned content URI; any failure shows
					// the upload-failed toast and nothing is uploaded.
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片
					uploadPic(bitmap);
				} catch (Exception e) {
					Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Runs only after a successful upload, so the preview strip matches imgUrls; it shows the
	 * field bitmap, which holds the most recently captured or picked image.
	 */
	private void addImageView() {
		View view = LayoutInflater.from(this).inflate(R.layout.item_imge, null);
		if(selectType==1){
			((ImageView) view.findViewById(R.id.item_img)).setImageBitmap(NorUtil.compressImage(bitmap));
		}else{
			((ImageView) view.findViewById(R.id.item_img)).setImageBitmap(bitmap);
		}
		crollView.setVisibility(View.VISIBLE);
		imgLayout.addView(view);
	}

	/**
	 * 上传图片
	 */
	private void uploadPic(final Bitmap bm) {
		// Encoding and upload run off the main thread; the answer returns through handler, which
		// clears the loading state.
		setLoading(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 要上传的base64图片格式
				ArrayList<String> list = new ArrayList<String>();
				// This record uses "{|}" as its separator instead of '|', with the Base64 image as
				// the last field.
				list.add("Ezb{|}fileimg{|}Meeting{|}"+bitmapToBase64(bm));
				
				
				NetRequestUtil.uploadFile(list, handler, NET_UPLOAD_FILE);
			}
		}).start();
	}

	/**
	 * On success the server's ReList value is appended with a comma only between entries: "" then
	 * "x" gives "x", and a second upload "y" gives "x,y".
	 */
	private void parserUploadImg(String json) {
		try {

			JSONObject jsonObject = new JSONObject(json).getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			if ("0".equals(status)) {
				Toast.makeText(this, "上传图片成功", Toast.LENGTH_SHORT).show();
				if("".equals(imgUrls)){
					imgUrls = jsonObject.getString("ReList");
				}else{
					imgUrls = imgUrls + "," + jsonObject.getString("ReList");
				}
				addImageView();
			} else {
				Toast.makeText(this, "上传图片失败" + jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns the bitmap as Base64 JPEG text, or an empty string for a null bitmap or an
	 * IOException.
	 */
	private String bitmapToBase64(Bitmap bitmap) {

		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// 可以捕获内存缓冲区的数据，转换成字节数组。
				int quality = 100;
				// Integer division, so only outputs of at least 501 KB (513024 bytes) are
				// recompressed; quality drops by 10 per pass and the loop stops after writing at
				// 50 even if still larger, e.g. 100, 90, 80, 70, 60, 50.
				while (baos.toByteArray().length / 1024 > 500) {
					quality -= 10;// 这里可以调整压缩的比例
					baos.reset();// 重置baos，可以将bitmap数据放入到baos中
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					if (quality <= 50) {
						break;
					}
				}
				baos.flush();
				baos.close();

				// Reading the buffer after close works because closing a ByteArrayOutputStream has
				// no effect on its contents.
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

		// trim drops the trailing newline that Base64.DEFAULT appends; the inner line breaks stay.
		return result.trim();
	}

	// 隐藏虚拟键盘
	private void hideKeyboard() {
		// getCurrentFocus returns null when nothing has focus; the catch turns that and any other
		// failure into a no-op.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

}
