/*
 * Shows a company profile taken from the "Authen" intent extra and lets the user edit its text
 * fields, logo, gallery images and industry. Text fields are edited in
 * CommpanyInformationModifyActivity using request codes 0–6, and the results are written back into
 * mAuthen and the matching TextView. Codes 7 and 8 return a camera or gallery bitmap, which is
 * compressed, Base64-encoded and uploaded. Each server request goes through NetRequestUtil with
 * the shared handler and a message code, and handleMessage passes each reply to its parser on the
 * main thread. LogoPicFlag decides whether an uploaded image becomes the logo or a gallery image.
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
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.GradViewAdapter;
import com.example.ezb.adapter.IndustryDialogAdapter;
import com.example.ezb.adapter.PictureSwitchingAdapter;
import com.example.ezb.entity.AuthenCommpanyEntity.AuthenCommpanyEntity2;
import com.example.ezb.entity.BusinessImageEntity;
import com.example.ezb.entity.BusinessImageEntity.BusinessImageEntity2;
import com.example.ezb.entity.IndustryEntity;
import com.example.ezb.entity.IndustryEntity.IndustryEntity2;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * @Description: 企业信息的详细展示
 *
 */

public class CommpanyInformationActivity extends EZBBaseActivity implements
		OnClickListener
{
	/**
	 * Position of the chosen row in industryList2, or -1 when none is chosen. It is reset to -1
	 * whenever a first-level group is tapped, so the confirm button refuses until a new
	 * second-level row is picked.
	 */
	private int index = -1;
	private AuthenCommpanyEntity2 mAuthen;
	private ImageView LogoImage;

	/**
	 * Message codes for handler. NOTIFY is public, and its case reads the position of the image to
	 * delete from msg.arg1.
	 */
	private static final int PICTRUE = 209750;
	public static final int NOTIFY = 209751;
	private static final int DELECTIMAGE = 209752;
	private TextView tvIntroduction, tvContact, tvTel, tvFax, tvEmail, tvUrl,
			tvAddress, industry;// 企业信息

	private GridView mGridView;
	private GradViewAdapter mGradViewAdapter;
	/**
	 * Gallery images from the last GetShopsImage reply, shared with GradViewAdapter. Their order
	 * matches mListPath and the grid positions used for preview and delete.
	 */
	private ArrayList<BusinessImageEntity2> mEntity2s;

	private ListView industryLv1, industryLv2;
	private RelativeLayout industryLayout;
	private IndustryDialogAdapter industryAdapter1,industryAdapter2;
	private List<IndustryEntity2> industryList1,industryList2;
	private RelativeLayout mLayout;

	/**
	 * Last captured or picked bitmap. It is recycled before being replaced, to release its pixel
	 * memory.
	 */
	private Bitmap bitmap;
	private final int UPDATE_MODIFY_IMAGE = 0X3332;
	private final int UPDATE_MODIFY_IMAGE_SAVE_SQL = 0X3333;
	private final int INPUT_IMG = 0X3334;
	private final int GET_IMAGE_PUT_GRIDVIEW = 0X3335;
	private static final int NET_INDUSTRY_1 = 0X3336;
	private static final int NET_INDUSTRY_2 = 0X3337;
	private final int INDUSTRY_MODIFY_NAME = 0X3338;
	private IndustryEntity2 mIndustry;

	DisplayImageOptions options;
	protected ImageLoader imageLoader;

	/**
	 * Grid position last tapped, used as the starting page of the preview pager.
	 */
	private int point;

	/**
	 * Full image URLs built from mEntity2s in the same order, handed to PictureSwitchingAdapter.
	 */
	private ArrayList<String> mListPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commpany_information);

		imageLoader = ImageLoader.getInstance();

		// A missing or failed logo falls back to the default drawable. RGB_565 uses two bytes per
		// pixel, half of ARGB_8888, and both memory and disk caching are on.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.zlws_touxiang)
				.showImageOnFail(R.drawable.zlws_touxiang).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(150))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		initView();
	}

	private void initView() {
		// Every later method reads mAuthen, so the activity depends on this extra being present.
		mAuthen = (AuthenCommpanyEntity2) getIntent().getSerializableExtra(
				"Authen");
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.commpany_info_logo_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_introduction_layout)
				.setOnClickListener(this);
		findViewById(R.id.commpany_info_contact_layout).setOnClickListener(
				this);
		findViewById(R.id.commpany_info_tel_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_fax_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_email_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_url_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_industry_layout).setOnClickListener(
				this);
		findViewById(R.id.pic_dialog_layout).setOnClickListener(this);
		findViewById(R.id.commpany_info_address_layout)
				.setOnClickListener(this);

		mListPath = new ArrayList<String>();
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.commpany_info_imgs_layout).setOnClickListener(this);
		findViewById(R.id.include_inddustry_sure).setOnClickListener(this);

		industryLayout = (RelativeLayout) findViewById(R.id.item_industry);
		industryLayout.setOnClickListener(this);
		industryLv1 = (ListView) findViewById(R.id.include_inddustry_lv1);
		industryLv2 = (ListView) findViewById(R.id.include_inddustry_lv2);
		industryList1 = new ArrayList<IndustryEntity.IndustryEntity2>();
		industryList2 = new ArrayList<IndustryEntity.IndustryEntity2>();
		industryAdapter1 = new IndustryDialogAdapter(this, industryList1);
		industryAdapter2 = new IndustryDialogAdapter(this, industryList2);
		industryLv1.setAdapter(industryAdapter1);
		industryLv2.setAdapter(industryAdapter2);
		// Tapping a group selects it, clears the second-level selection and index, and requests
		// that group's second-level list, which replaces industryList2 when NET_INDUSTRY_2
		// arrives.
		industryLv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				industryAdapter1.setSelectedPosition(position);
				industryAdapter1.notifyDataSetChanged();
				index = -1;
				industryAdapter2.setSelectedPosition(-1);
				industryAdapter2.notifyDataSetChanged();
				getIndustry(""+industryList1.get(position).getIndustryGroupID());
			}
		});
		industryLv2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				industryAdapter2.setSelectedPosition(position);
				industryAdapter2.notifyDataSetChanged();
				index=position;
			}
		});

		LogoImage = (ImageView) findViewById(R.id.commpany_info_logo_img);
		LogoImage.setFocusable(true);
		LogoImage.setFocusableInTouchMode(true);
		LogoImage.requestFocus();
		// Queued so setLogoImage runs from the handler after initView returns; LogoPicFlag starts
		// true, so this loads the logo.
		handler.sendEmptyMessage(INPUT_IMG);

		tvIntroduction = (TextView) findViewById(R.id.commpany_info_introduction);
		tvContact = (TextView) findViewById(R.id.commpany_info_contact);
		tvTel = (TextView) findViewById(R.id.commpany_info_tel);
		tvFax = (TextView) findViewById(R.id.commpany_info_fax);
		tvEmail = (TextView) findViewById(R.id.commpany_info_email);
		tvUrl = (TextView) findViewById(R.id.commpany_info_url);
		tvAddress = (TextView) findViewById(R.id.commpany_info_address);
		industry = (TextView) findViewById(R.id.commpany_info_industry);

		mGridView = (GridView) findViewById(R.id.ID_COMMPANY_PIC);
		mLayout = (RelativeLayout) findViewById(R.id.item_pictrue);
		mLayout.setOnClickListener(this);
		mEntity2s = new ArrayList<BusinessImageEntity2>();
		mGradViewAdapter = new GradViewAdapter(CommpanyInformationActivity.this,
				mEntity2s, ImageWidth, handler);
		mGridView.setAdapter(mGradViewAdapter);

		// A tap shows the full-screen preview layer and records the position; the PICTRUE message
		// then builds the pager.
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mLayout.setVisibility(View.VISIBLE);
				point = position;
				handler.sendEmptyMessage(PICTRUE);
			}
		});

		// Marks the item as selected in the adapter; returning true keeps the click listener from
		// also firing.
		mGridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				mGradViewAdapter.setSelect(position);
				mGradViewAdapter.notifyDataSetChanged();
				return true;
			}
		});
		getShopsImage();
		initDate();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			setLoading(false);
			switch (msg.what) {
			case UPDATE_MODIFY_IMAGE:
				parserUploadImg(msg.obj.toString());
				break;
			case UPDATE_MODIFY_IMAGE_SAVE_SQL:
				// The save reply refreshes the grid only for gallery images; logo saves need no
				// reload here.
				Log.d("main", "msg.obj_SQL=" + msg.obj);
				// 企业图片保存后再刷新列表
				if (!LogoPicFlag) {
					getShopsImage();
				}
				break;
			case INPUT_IMG:
				setLogoImage();
				break;
			case GET_IMAGE_PUT_GRIDVIEW:
				Log.d("lzw", "lzw=" + msg.obj.toString());
				anaShopsImage(msg.obj.toString());
				break;
			// A fresh adapter is built on each tap, starting at point. flagKey 2 makes Back close
			// the preview instead of the activity.
			case PICTRUE:
				ViewPager mpager = (ViewPager) findViewById(R.id.project_pic);
				mpager.setAdapter(new PictureSwitchingAdapter(
						CommpanyInformationActivity.this, mListPath, point));
				mpager.setCurrentItem(point);
				flagKey = 2;
				break;

			case NOTIFY:
				delectImage(msg.arg1);
				break;
			case DELECTIMAGE:
				anadelectImage(msg.obj.toString());
				break;
			case NET_INDUSTRY_1:
				LogUtil.d("msg.obj===" + msg.obj);
				parserIndustry1("" + msg.obj);
				break;
			case NET_INDUSTRY_2:
				LogUtil.d("msg.obj===" + msg.obj);
				parserIndustry2("" + msg.obj);
				break;
			case INDUSTRY_MODIFY_NAME:
				LogUtil.d("msg.obj===" + msg.obj);
				anaModifyIndustry(""+msg.obj);
			}
		}
	};
	/**
	 * True when the picture dialog was opened from the logo row, false from the images row. It is
	 * read by setLogoImage, parserUploadImg, PutLogoUrl and the save-reply case.
	 */
	private boolean LogoPicFlag = true;

	/**
	 * 删除图片
	 */
	private void delectImage(int flag) {
		// flag is the grid position; its ShopsProductID identifies the image on the server, and
		// the reply returns as DELECTIMAGE.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "DelectShopsImage");
		map.put("ShopsProductID", mEntity2s.get(flag).getShopsProductID());
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		NetRequestUtil.getNewNetResult(map, handler, DELECTIMAGE);
		setLoading(true);
	}

	/**
	 * 解析删除图片
	 */
	private void anadelectImage(String json) {
		try {
			// The reply carries a "succes" string and a Data array whose first object holds
			// ReturnInfo. Data[0] is read before the success test, so an empty array falls into
			// the catch and shows the busy toast.
			JSONObject mObject = new JSONObject(json);
			JSONArray mArray = mObject.getJSONArray("Data");

			JSONObject mJsonObject = mArray.getJSONObject(0);
			if ("true".equals(mObject.getString("succes"))) {
				Toast.makeText(this, mJsonObject.getString("ReturnInfo"), Toast.LENGTH_LONG)
						.show();
				getShopsImage();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}

	private void setLogoImage() {
		try {
			// In logo mode this loads the image named by FactoryLogFileName when it is not empty;
			// in gallery mode it reloads the grid instead. Exceptions are swallowed.
			if (LogoPicFlag) {
				if (!"".equals(mAuthen.getFactoryLogFileName())
						&& mAuthen.getFactoryLogFileName() != null) {
					imageLoader.displayImage("http://images.example:8888/uploads/"
							+ mAuthen.getFactoryLogFileName(), LogoImage,
							options);
				}
			} else {
				getShopsImage();
			}
		} catch (Exception e) {
		}
	}

	// 查询商铺图片
	private void getShopsImage() {
		// The reply returns as GET_IMAGE_PUT_GRIDVIEW and is parsed by anaShopsImage.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "GetShopsImage");
		map.put("ShopsID", mAuthen.getShopsID() + "");
		NetRequestUtil.getNewNetResult(map, handler, GET_IMAGE_PUT_GRIDVIEW);
		setLoading(true);
	}

	// 解析商铺图片
	private void anaShopsImage(String json) {
		try {
			// Both lists are cleared before parsing, so a failed parse leaves an empty grid.
			// setGridView runs on both paths so the grid height always follows the list size.
			mEntity2s.clear();
			mListPath.clear();
			TypeToken<BusinessImageEntity> mToken = new TypeToken<BusinessImageEntity>() {
			};
			BusinessImageEntity mEntity = new Gson().fromJson(json,
					mToken.getType());
			mEntity2s.addAll(mEntity.getData());
			for (int i = 0; i < mEntity2s.size(); i++) {
				mListPath.add("http://images.example:8888/uploads/"
						+ mEntity2s.get(i).getProductFileName());
			}
			setGridView();
		} catch (Exception e) {
			setGridView();
		}
	}

	private int ImageWidth;

	/**
	 * Adding 0.5 rounds a positive result to the nearest pixel. Example: density 2.0 and 83 dp
	 * gives 83 × 2 + 0.5 = 166.5, which becomes 166.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void setGridView() {
		getHight();
		mGradViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Sizes the grid for three images per row: rows = ceil(size / 3). Example: 7 images gives 7 /
	 * 3 = 2 plus remainder 1, so 3 rows, which is 3 × 166 = 498 px at density 2. With no images
	 * the height is 0.
	 */
	private void getHight() {
		ImageWidth = dip2px(CommpanyInformationActivity.this, 83.0f);
		android.view.ViewGroup.LayoutParams params = mGridView
				.getLayoutParams();
		int num = mEntity2s.size() / 3;
		int sun = mEntity2s.size() % 3;
		if (sun > 0) {
			num++;
		}
		params.height = ImageWidth * num;
		mGridView.setLayoutParams(params);
	}

	/**
	 * Copies each field of mAuthen into its TextView and shows an input hint when the value is
	 * empty or null.
	 */
	private void initDate() {
		tvIntroduction.setText(mAuthen.getFactorySummary());
		tvContact.setText(mAuthen.getFactoryMan());
		tvTel.setText(mAuthen.getFactoryTel());
		tvFax.setText(mAuthen.getFactoryFax());
		tvEmail.setText(mAuthen.getFactoryMail());
		tvUrl.setText(mAuthen.getFactoryHttp());
		tvAddress.setText(mAuthen.getFactoryAdress());
		industry.setText(mAuthen.getIndustryGroupName()+"--"+mAuthen.getIndustryName());
		// The single | evaluates both sides. "".equals(null) is false, so a null value reaches the
		// null test without throwing.
		if ("".equals(mAuthen.getFactorySummary())
				| mAuthen.getFactorySummary() == null)
			tvIntroduction.setHint("请输入企业简介");
		if ("".equals(mAuthen.getFactoryMan()) | mAuthen.getFactoryMan() == null)
			tvContact.setHint("请输入企业联系人");
		if ("".equals(mAuthen.getFactoryTel()) | mAuthen.getFactoryTel() == null)
			tvTel.setHint("请输入企业联系号码");
		if ("".equals(mAuthen.getFactoryFax()) | mAuthen.getFactoryFax() == null)
			tvFax.setHint("请输入企业传真");
		if ("".equals(mAuthen.getFactoryMail()) | mAuthen.getFactoryMail() == null)
			tvEmail.setHint("请输入企业邮箱");
		if ("".equals(mAuthen.getFactoryHttp()) | mAuthen.getFactoryHttp() == null)
			tvUrl.setHint("请输入企业网址");
		if ("".equals(mAuthen.getFactoryAdress())
				| mAuthen.getFactoryAdress() == null)
			tvAddress.setHint("请输入企业地址");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			String date = data.getStringExtra("DATE");
			String province = data.getStringExtra("Province");
			String city = data.getStringExtra("City");
			String county = data.getStringExtra("County");
			switch (requestCode) {
			// Codes 0–6 match the Type extra and request code that onClick sends for each field
			// row.
			case 0:
				mAuthen.setFactorySummary(date);
				tvIntroduction.setText(mAuthen.getFactorySummary());
				break;
			case 1:
				mAuthen.setFactoryMan(date);
				tvContact.setText(mAuthen.getFactoryMan());
				break;
			case 2:
				mAuthen.setFactoryTel(date);
				tvTel.setText(mAuthen.getFactoryTel());
				break;
			case 3:
				mAuthen.setFactoryFax(date);
				tvFax.setText(mAuthen.getFactoryFax());
				break;
			case 4:
				mAuthen.setFactoryMail(date);
				tvEmail.setText(mAuthen.getFactoryMail());
				break;
			case 5:
				mAuthen.setFactoryHttp(date);
				tvUrl.setText(mAuthen.getFactoryHttp());
				break;
			// The address result also carries province and city; a missing county is stored as "".
			case 6:
				mAuthen.setFactoryAdress(date);
				mAuthen.setProvince(province);
				mAuthen.setCity(city);
				mAuthen.setCounty((county == null) ? "" : county);
				tvAddress.setText(mAuthen.getFactoryAdress());
				break;
			case 7:// 拍照
				// Without an output Uri, the camera returns only a small bitmap in the "data"
				// extra.
				Bundle extras = data.getExtras();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
				bitmap = (Bitmap) extras.get("data");
				uploadPic(bitmap);
				break;
			case 8:// 获取照片
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
				// The gallery result is a content Uri, decoded here at full size on the main
				// thread.
				bitmap = MediaStore.Images.Media.getBitmap(resolver,
						originalUri);
				uploadPic(bitmap);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * @Description: 上传一张图片
	 */
	private void uploadPic(final Bitmap bm) {
		// Compression, encoding and the request run on a new thread; the reply returns through
		// handler as UPDATE_MODIFY_IMAGE.
		setLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("DoType", "UploadFiles");
				map.put("ImageStream",bitmapToBase64(bm));
				NetRequestUtil.getNewNetResult(map, handler,
						UPDATE_MODIFY_IMAGE);
			}
		}).start();
	}

	// 解析上传的图片并保存到数据库中:
	private String imgUrls = "";

	/**
	 * On "Success" "true", the path in Data[0].Path is stored. In logo mode it becomes mAuthen's
	 * logo name and INPUT_IMG redisplays it; in both modes PutLogoUrl then records the path on the
	 * server. The server Message is shown as a toast either way.
	 */
	private void parserUploadImg(String json) {
		try {
			JSONObject json1 = new JSONObject(json);
			String success = json1.getString("Success");
			String Message = json1.getString("Message");
			if ("true".equals(success)) {
				JSONArray array = json1.getJSONArray("Data");
				JSONObject object1 = array.getJSONObject(0);
				imgUrls = object1.getString("Path");
				if (LogoPicFlag) {
					mAuthen.setFactoryLogFileName(imgUrls);
				} else {
					getShopsImage();
				}
				handler.sendEmptyMessage(INPUT_IMG);
				PutLogoUrl(LogoPicFlag);
			}
			Toast.makeText(CommpanyInformationActivity.this, "" + Message, Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			Toast.makeText(CommpanyInformationActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 把图片的路径添加到数据库中
	private void PutLogoUrl(boolean flag) {
		// flag true sends ModifyEnterpriseLogo with the same path for both name fields. false
		// sends EnterpriseShopsImage, adding a gallery item with empty code, name and summary. The
		// reply arrives as UPDATE_MODIFY_IMAGE_SAVE_SQL.
		Map<String, String> map = new HashMap<String, String>();
		if (flag) {
			map.put("DoType", "ModifyEnterpriseLogo");
			map.put("ShopsID", mAuthen.getShopsID() + "");
			map.put("FactoryLogFileName", imgUrls);
			map.put("FactoryLogServerFileName", imgUrls);
		} else {
			map.put("DoType", "EnterpriseShopsImage");
			map.put("ShopsID", mAuthen.getShopsID() + "");
			map.put("LoginName", SharedPreferencesUtil.getUserName());
			map.put("ProductCode", "");
			map.put("ProductName", "");
			map.put("ProductFileName", imgUrls);
			map.put("ProductServerFileName", imgUrls);
			map.put("ProductSummary", "");
		}
		NetRequestUtil.getNewNetResult(map, handler, UPDATE_MODIFY_IMAGE_SAVE_SQL);
		setLoading(true);
	}
	
	/**
	 * @Description: 定义修改行业的接口
	 */
	private void ModifyIndustry() {
		// Requires mIndustry, which the confirm button sets from industryList2 just before calling
		// this.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseIndustry");
		map.put("ShopsID", mAuthen.getShopsID() + "");
		map.put("IndustryGroupID", mIndustry.getIndustryGroupID() + "");
		map.put("IndustryID", mIndustry.getIndustryID() + "");
		NetRequestUtil.getNewNetResult(map, handler, INDUSTRY_MODIFY_NAME);
		setLoading(true);
	}
	
	/**
	 * @Description: 解析修改行业名称
	 */
	private void anaModifyIndustry(String json) {
		// On success only the label changes, joined with a different separator than initDate uses;
		// mAuthen's industry fields keep their old values. Failures are ignored silently.
		try {
			JSONObject mObject = new JSONObject(json);
			JSONArray mArray = mObject.getJSONArray("Data");

			JSONObject mJsonObject = mArray.getJSONObject(0);
			if ("true".equals(mObject.getString("succes"))) {
				Toast.makeText(this, mJsonObject.getString("ReturnInfo"), Toast.LENGTH_LONG)
						.show();
				industry.setText(mIndustry.getIndustryGroupName() + "—>"
						+ mIndustry.getIndustryName());
			}
		} catch (Exception e) {

		}

	}

	// 查询行业操作
	private void getIndustry() {
		// onClick calls this only while industryList1 is empty, so the groups are fetched once
		// unless a reply came back empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "FirstIndustry");
		NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_1);
		setLoading(true);
	}
	
	private void getIndustry(String groupId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "SecondIndustry");
		map.put("IndustryGroupID", groupId);
		NetRequestUtil.getNewNetResult(map, handler, NET_INDUSTRY_2);
		setLoading(true);
	}

	/**
	 * The list is cleared first, and a null entity or null Data leaves it empty. The adapter is
	 * notified on both paths so the list view matches.
	 */
	private void parserIndustry1(String json) {
		try {
			industryList1.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};
			IndustryEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null)
				industryList1.addAll(res.getData());
			industryAdapter1.notifyDataSetChanged();
		} catch (Exception e) {
			industryAdapter1.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same handling as parserIndustry1, for the second-level list; index has already been reset by
	 * the group tap.
	 */
	private void parserIndustry2(String json) {
		try {
			industryList2.clear();
			TypeToken<IndustryEntity> hptt = new TypeToken<IndustryEntity>() {
			};
			IndustryEntity res = new Gson().fromJson(json, hptt.getType());
			if (res != null && res.getData() != null)
				industryList2.addAll(res.getData());
			industryAdapter2.notifyDataSetChanged();
		} catch (Exception e) {
			industryAdapter2.notifyDataSetChanged();
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Encodes at JPEG quality 100, then while the size in whole KB exceeds 500 lowers the quality
	 * by 10 and re-encodes, stopping after the pass at 50. Example: a large image is tried at 90,
	 * 80, 70, 60 and 50, then kept even if still over. A null bitmap gives "".
	 */
	private String bitmapToBase64(Bitmap bitmap) {
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				try {
					baos = new ByteArrayOutputStream();

					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					int options = 100;
					// Integer division means anything under 501 × 1024 bytes passes.
					while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
						options -= 10;// 每次都减少10
						baos.reset();// 重置baos即清空baos
						bitmap.compress(Bitmap.CompressFormat.JPEG, options,
								baos);// 这里压缩options%，把压缩后的数据存放到baos中
						if (options <= 50) {
							break;
						}
					}
					// Closing a ByteArrayOutputStream has no effect, so toByteArray still works
					// afterwards.
					baos.flush();
					baos.close();

					byte[] bitmapBytes = baos.toByteArray();
					// Base64.DEFAULT wraps lines with newlines; trim removes only the trailing
					// one.
					result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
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
	 * @Description: 启用照相机
	 */
	private void startCamera() {
		try {
			// Request code 7 selects the camera branch in onActivityResult; the failure to find a
			// camera app is swallowed.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 7);
		} catch (Exception e) {

		}
	}

	/**
	 * @Description: 启用本地照片
	 */
	private void startPic() {
		try {
			// Request code 8 selects the gallery branch in onActivityResult.
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 8);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// The edit intent is built on every click but started only for the field rows. Each row's
		// Type equals its request code, so the result lands in the matching field.
		Intent itci = new Intent(CommpanyInformationActivity.this,
				CommpanyInformationModifyActivity.class);
		itci.putExtra("Authen", mAuthen);
		switch (v.getId()) {
		case R.id.item_industry:
			industryLayout.setVisibility(View.GONE);
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.pic_dialog_layout:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			break;
		case R.id.item_pictrue:
			mLayout.setVisibility(View.GONE);
			flagKey = 1;
			break;
		// The dialog's camera or gallery buttons then pick request code 7 or 8; LogoPicFlag
		// decides where the result goes.
		case R.id.commpany_info_logo_layout: // 上传logo图片
			findViewById(R.id.pic_dialog_layout).setVisibility(View.VISIBLE);
			LogoPicFlag = true;
			break;
		case R.id.commpany_info_introduction_layout: // 企业简介
			itci.putExtra("Type", 0);
			startActivityForResult(itci, 0);
			break;
		case R.id.commpany_info_contact_layout: // 企业联系人
			itci.putExtra("Type", 1);
			startActivityForResult(itci, 1);
			break;
		case R.id.commpany_info_tel_layout: // 企业联系号码
			itci.putExtra("Type", 2);
			startActivityForResult(itci, 2);
			break;
		case R.id.commpany_info_fax_layout: // 企业传真
			itci.putExtra("Type", 3);
			startActivityForResult(itci, 3);
			break;
		case R.id.commpany_info_email_layout: // 企业邮箱
			itci.putExtra("Type", 4);
			startActivityForResult(itci, 4);
			break;
		case R.id.commpany_info_url_layout: // 企业网址
			itci.putExtra("Type", 5);
			startActivityForResult(itci, 5);
			break;
		case R.id.commpany_info_address_layout: // 企业地址
			itci.putExtra("Type", 6);
			startActivityForResult(itci, 6);
			break;
		case R.id.commpany_info_industry_layout: // 企业行业
			industryLayout.setVisibility(View.VISIBLE);
			if (industryList1.size() < 1) {
				getIndustry();
			}
			break;
		case R.id.commpany_info_imgs_layout: // 上传企业图片
			// Caps the gallery at nine images, counted from the list at click time.
			if (mEntity2s.size() < 9) {
				findViewById(R.id.pic_dialog_layout).setVisibility(
						View.VISIBLE);
				LogoPicFlag = false;
			} else {
				Toast.makeText(CommpanyInformationActivity.this,
						"上传企业图片不得大于九张", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.include_inddustry_sure: // 行业弹出窗的确定按钮
			// Submitting needs a second-level row; a first-level group alone is refused.
			if(index==-1){
				Toast.makeText(this, "请选择第二级行业",Toast.LENGTH_SHORT).show();
			}else{
			mIndustry=industryList2.get(index);
			ModifyIndustry();
			industryLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.pic_select_layout_camera:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			startCamera();
			break;
		case R.id.pic_select_layout_pic:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			startPic();
			break;
		}
	}

	/**
	 * 2 while the image preview is shown, 1 otherwise; read by onKeyDown.
	 */
	private int flagKey = 1;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flagKey == 2) {
				mLayout.setVisibility(View.GONE);
				flagKey = 1;
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
