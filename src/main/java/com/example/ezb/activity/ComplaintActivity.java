/*
 * Collects a complaint (place, type, description and optional photos) and sends it to the server.
 * Each photo from the camera or album arrives in onActivityResult, is JPEG-encoded and
 * Base64-encoded on a worker thread, then uploaded through NetRequestUtil. The handler receives
 * each reply on the main thread: a successful upload appends the returned address to imgUrls and
 * adds a thumbnail. Submitting sends one pipe-separated record that includes imgUrls, and a
 * successful reply closes the screen with result code 250.
 */
package com.example.ezb.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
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

import org.json.JSONObject;

/**
 * 功能描述: 投诉页面
 */
public class ComplaintActivity extends EZBBaseActivity implements View.OnClickListener {
	/**
	 * Used as msg.what so the handler can tell an upload reply from a submit reply.
	 */
	private static final int NET_UPLOAD_FILE = 0x112; // 上传文件
	private static final int NET_PUBLISH = 0x113; // 上传投诉内容

	/**
	 * Holds the dialog index plus one; it stays 1 if the user never opens the type dialog.
	 */
	private int complaintType = 1; // 1:环境 ; 2:设备设施 ; 3:安全 ; 4:工作人员
	/**
	 * Set in onClick before the picker starts and read later by addImageView when the upload reply
	 * arrives.
	 */
	private int selectType; // 0：相机 1:相册
	private Bitmap bitmap; // 从相机或者相册获取的bitmap
	private AlertDialog picDialog; // 选择投诉类型对话框
	/**
	 * Comma-joined list sent as one field of the complaint, e.g. "a" after one upload and "a,b"
	 * after two.
	 */
	private String imgUrls = ""; // 服务器返回的图片地址

	private EditText edAddress; // 投诉地点
	private TextView tvType; // 投诉类型
	private EditText edDescrip; // 投诉内容
	private LinearLayout imgLayout; // 图片LinearLayout
	private RelativeLayout picLayout; // 相机或者相册布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this); // 返回
		findViewById(R.id.title_commite).setOnClickListener(this); // 提交
		findViewById(R.id.activity_complaint_type_img).setOnClickListener(this); // 投诉类型
		findViewById(R.id.activity_complaint_add_image_btn).setOnClickListener(this); // 添加图片

		tvType = ((TextView) findViewById(R.id.activity_complaint_type_content));
		tvType.setOnClickListener(this); // 投诉类型

		edAddress = ((EditText) findViewById(R.id.activity_complaint_address)); // 投诉地点
		edDescrip = ((EditText) findViewById(R.id.activity_complaint_descrip)); // 投诉内容

		imgLayout = ((LinearLayout) findViewById(R.id.activity_complaint_add_image_layout)); // 图片

		picLayout = ((RelativeLayout) findViewById(R.id.pic_dialog_layout)); // 相机或者相册布局
		picLayout.setOnClickListener(this);
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_cancle).setOnClickListener(this);
	}

	/**
	 * 添加那个bitmap
	 */
	private void addImageView() {
		View view = LayoutInflater.from(this).inflate(R.layout.item_imge, null);
		// Album images (type 1) are shrunk with NorUtil.compressImage before display; camera
		// images are shown as returned.
		if (selectType == 1)
			((ImageView) view.findViewById(R.id.item_img)).setImageBitmap(NorUtil.compressImage(bitmap));// 压缩后的bitmap
		else
			((ImageView) view.findViewById(R.id.item_img)).setImageBitmap(bitmap);
		imgLayout.addView(view);
	}

	/**
	 * 显示类型选择对话框
	 */
	private void showPicDialog() {
		final String[] arr = { "环    境", "设备设施", "安    全", "工作人员" };
		// The dialog is kept in picDialog so onClick can reopen the same instance, which keeps the
		// last checked item; item 0 is checked at first.
		picDialog = new AlertDialog.Builder(this).setTitle("投诉类型选择").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(arr, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Maps index 0..3 to types 1..4; picking the third entry (index 2) gives type 3.
				complaintType = which + 1;
				tvType.setText(arr[which]);
				picDialog.dismiss();
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private String getTimeString() {
		// The time zone is fixed to GMT+8 rather than the device zone.
		Time time = new Time("GMT+8");
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int day = time.monthDay;
		// Time.month is zero-based and nothing is zero-padded, so day 5 of March gives year-3-5.
		return year + "-" + (month + 1) + "-" + day;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) { // 如果获取成功
			// Request codes 1 and 0 match those passed by startCamera and startPic.
			if (requestCode == 1) { // 相机返回
				// The camera app returns its picture as the "data" extra.
				bitmap = (Bitmap) data.getExtras().get("data");
				uploadPic(bitmap);
			}
			if (requestCode == 0) { // 相册返回
				try {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData(); // 获得图片的uri
					// A failure loading the album image uploads nothing and says so.
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片s
					uploadPic(bitmap);
				} catch (Exception e) {
					Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param bm
	 */
	private void uploadPic(final Bitmap bm) {
		// The loading indicator stays on until the handler gets the reply.
		setLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<String> list = new ArrayList<String>();
				// Encoding runs on this worker thread, not the main thread; "{|}" separates the
				// fields of the upload request.
				list.add("Ezb{|}fileimg{|}Meeting{|}" + bitmapToBase64(bm));
				// The reply is posted back to handler with what set to NET_UPLOAD_FILE.
				NetRequestUtil.uploadFile(list, handler, NET_UPLOAD_FILE);
			}
		}).start();
	}

	/**
	 * 解析图片上传的json
	 */
	private void parserUploadImg(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Only the first element of the "Data" array is read.
			jsonObject = jsonObject.getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			// A "Succeed" value of "0" means success; any other value shows the server's "Error"
			// text.
			if ("0".equals(status)) {
				Toast.makeText(this, "上传图片成功", Toast.LENGTH_SHORT).show();
				if ("".equals(imgUrls))
					imgUrls = jsonObject.getString("ReList");
				else
					imgUrls = imgUrls + "," + jsonObject.getString("ReList");
				addImageView();
			} else
				Toast.makeText(this, "上传图片失败" + jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			// Malformed JSON or a missing key lands here with a generic busy message.
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 图片转Base64
	 * 
	 * @param bitmap
	 * @return
	 */
	private String bitmapToBase64(Bitmap bitmap) {
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			// A null bitmap skips encoding and returns an empty string.
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				// Integer division means anything under 501 KB passes; a 700 KB image is
				// re-encoded at quality 90, 80, and so on until it fits.
				while (baos.toByteArray().length / 1024 > 500) {
					options -= 10;
					baos.reset();
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 压缩方法
					// Stops after the quality-50 attempt even if the output is still over the
					// limit, so the loop runs at most five times.
					if (options <= 50)
						break;
				}
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT inserts line breaks in the text; trim below removes the trailing
				// one.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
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
		return result.trim();
	}

	/**
	 * 投诉返回结果
	 */
	private void parserPublish(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = jsonObject.getJSONArray("Data").getJSONObject(0); // 拿到JSON对象
			String status = jsonObject.getString("Succeed");
			if ("0".equals(status)) {
				Toast.makeText(this, "投诉成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// Result code 250 tells the calling activity the complaint was accepted.
				setResult(250, intent);
				finish();
			} else
				Toast.makeText(this, jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "网络提交出现异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 发布投诉
	 */
	private void publishComplaint() {
		// Sender fields come from the logged-in user held by EZBApplication.
		String vParkID = EZBApplication.getUser_2().getParkId();
		String vClientId = EZBApplication.getUser_2().getClientId();
		String vClientName = EZBApplication.getUser_2().getClientName();
		String vComplaintMan = EZBApplication.getUser_2().getChinaName();
		String vComplaintImageManName = "";
		String vComplaintImageManUrl = EZBApplication.getUser_2().getImageUrl();
		String vComplaintName = EZBApplication.getUser_2().getLoginName();
		String vComplaintDate = getTimeString();

		String descrip = edDescrip.getText().toString().trim();
		// Only the description is required; an empty address is sent as an empty field.
		if ("".equals(descrip))
			Toast.makeText(this, "请填写详细描述", Toast.LENGTH_SHORT).show();
		else {

			String vComplaintImageUrl = "";

			String vReceiveMan = "user";
			String vRemark = edAddress.getText().toString().trim();
			String vUserCode = EZBApplication.getUser_2().getLoginName();
			ArrayList<String> list = new ArrayList<String>();
			// Seventeen fields joined by "|" in a fixed order; the server reads them by position,
			// so reordering breaks the record.
			list.add("Ezb|Complaint|" + vParkID + "|" + vClientId + "|" + vClientName + "|" + vComplaintMan + "|" + vComplaintImageManName + "|" + vComplaintImageManUrl + "|" + vComplaintName + "|" + vComplaintDate
					+ "|" + complaintType + "|" + descrip + "|" + imgUrls + "|" + vComplaintImageUrl + "|" + vReceiveMan + "|" + vRemark + "|" + vUserCode);
			NetRequestUtil.getNetDoResult(list, handler, NET_PUBLISH);
			// Loading is cleared in the handler once the NET_PUBLISH reply arrives.
			setLoading(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back: // 返回
			hideKeyboard();
			finish();
			break;

		// Tapping the dimmed background of the camera/album panel closes it.
		case R.id.pic_dialog_layout: // 相机或者相册布局
			picLayout.setVisibility(View.GONE);
			break;

		case R.id.title_commite: // 提交
			hideKeyboard();
			publishComplaint();
			break;

		case R.id.activity_complaint_type_content:// 投诉类型
		case R.id.activity_complaint_type_img:
			// The dialog is built on the first tap and reused afterwards.
			if (picDialog == null)
				showPicDialog();
			else
				picDialog.show();
			break;

		case R.id.activity_complaint_add_image_btn: // 添加图片
			hideKeyboard();
			picLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.pic_select_layout_camera: // 拍照
			picLayout.setVisibility(View.GONE);
			// Recorded before launching so the thumbnail step knows the image source.
			selectType = 0;
			startCamera();
			break;

		case R.id.pic_select_layout_pic: // 选择图片
			picLayout.setVisibility(View.GONE);
			selectType = 1;
			startPic();
			break;

		case R.id.pic_select_layout_cancle: // 取消
			picLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 开始拍照
	 */
	private void startCamera() {
		// If no app can handle the capture intent, the exception is swallowed and nothing happens.
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}

	/**
	 * 选择相册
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
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when no view has focus; the catch then ignores the call.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * Created during construction on the main thread, so the handler runs there and the parsers
	 * can show toasts and change views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clears loading for both reply types before parsing.
			setLoading(false);
			switch (msg.what) {
			case NET_UPLOAD_FILE: // 上传文件
				LogUtil.d("msg.obj===" + msg.obj);
				parserUploadImg(msg.obj + "");
				setLoading(false);
				break;

			case NET_PUBLISH: // 投诉文件
				LogUtil.d("msg.obj===" + msg.obj);
				parserPublish(msg.obj + "");
				break;
			}
		}
	};

}
