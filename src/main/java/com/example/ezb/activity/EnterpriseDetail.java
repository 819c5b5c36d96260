/*
 * Shows a shop's detail page for the "ShopID" passed in the starting intent. On creation it sends
 * three requests at once through NetRequestUtil.getNewNetResult: the detail, the viewer's follow
 * state and the image album. Each reply comes back to the handler under its own message code and
 * is parsed by the matching ana… method. MyFollowFlag holds the follow state; it chooses the
 * follow icon and the Type sent when the follow control is tapped. The album fills a three-column
 * grid, and tapping an image opens a pager overlay whose open state flagKey tracks, so that Back
 * closes the overlay before it closes the activity.
 */
package com.example.ezb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.GradViewAdapter;
import com.example.ezb.adapter.PictureSwitchingAdapter;
import com.example.ezb.entity.BusinessImageEntity;
import com.example.ezb.entity.EnterpriisDetailEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.RegxUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业介绍 商家
 * 
 */
public class EnterpriseDetail extends EZBBaseActivity implements
		View.OnClickListener {
	/**
	 * Message codes for the handler: three carry network replies, STATE redraws the follow icon,
	 * and PICTRUE opens the picture pager.
	 */
	private static final int GET_IMAGE_PUT_GRIDVIEW = 209745;

	private static final int GET_ENTERPRISE_DETAIL = 209746;

	private static final int FLAG_SHOP_CONCERN = 209747;

	private static final int SHOP_CONCERN_STATE = 209748;

	private static final int STATE = 209749;

	private static final int PICTRUE = 209750;
	
	private ImageView ivFollow;

	private ImageView LogoImage;

	protected ImageLoader imageLoader;
	/**
	 * The rounded displayer with radius 150 and RGB_565 (2 bytes per pixel, no alpha) apply to the
	 * logo loaded in anaEnterpriseDetail.
	 */
	DisplayImageOptions options;

	private String ShopID;

	/**
	 * mEntity2s and mListPath run in parallel: entry i of the path list is the full image URL of
	 * entity i, and both lists are rebuilt together.
	 */
	private ArrayList<BusinessImageEntity.BusinessImageEntity2> mEntity2s;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * every reply is handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Clears the loading indicator for every message, including the local STATE and
			// PICTRUE ones.
			setLoading(false);

			switch (msg.what) {

			case GET_IMAGE_PUT_GRIDVIEW:
				LogUtil.d("obj===" + msg.obj);
				anaShopsImage(msg.obj + "");
				break;

			case GET_ENTERPRISE_DETAIL:
				LogUtil.d("obj===" + msg.obj);
				anaEnterpriseDetail(msg.obj + "");
				break;

			case FLAG_SHOP_CONCERN:
				LogUtil.d("obj===" + msg.obj);
				anaFlagShopsConcern(msg.obj + "");
				break;

			case SHOP_CONCERN_STATE:
				LogUtil.d("obj===" + msg.obj);
				anaShopConcernState(msg.obj + "");
				break;

			case STATE:
				// ivFollow is set only in initDetail, which shows the state again once it is set,
				// so a state result that arrives before the detail result is not lost.
				try {
					if (MyFollowFlag == 2) {
						ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye1);
					} else {
						ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye2);
					}

				} catch (Exception e) {
				}
				break;
			case PICTRUE:
				// A new adapter is built each time the overlay opens, starting at the tapped grid
				// position.
				ViewPager mpager=(ViewPager)findViewById(R.id.project_pic);
				mpager.setAdapter(new PictureSwitchingAdapter(EnterpriseDetail.this,mListPath,point));
				mpager.setCurrentItem(point);
				// Marks the overlay as open so that onKeyDown hides it instead of finishing.
				flagKey=2;
				break;

			}
		};
	};

	private RelativeLayout mLayout;

	private GridView mGridView;

	private ArrayList<String> mListPath;

	/**
	 * Index of the last tapped grid image, used as the pager's starting page.
	 */
	private int point;

	/**
	 * 1 means the picture overlay is closed and 2 means it is open.
	 */
	private int flagKey = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		initView();
		imageLoader = ImageLoader.getInstance(); // 获取图片加载实例
		// 显示图片的配置
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.zlws_touxiang)
				.showImageOnFail(R.drawable.zlws_touxiang).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(150))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void initView() {
		// Passed unchanged to all three requests and to FlagShopsConcern.
		ShopID = getIntent().getStringExtra("ShopID");
		mEntity2s = new ArrayList<BusinessImageEntity.BusinessImageEntity2>();
		mListPath=new ArrayList<String>();

		// The three requests do not wait for each other, so their replies can arrive in any order;
		// each parser fills only its own part of the page.
		getEnterpriseDetail(ShopID);
		ShopConcernState(ShopID);
		getShopsImage(ShopID);

	}

	/**
	 * Stays 0 until the state reply arrives; a click at 0 shows the "own shop" toast, and 1 or 2
	 * is sent as the Type of a follow request.
	 */
	private int MyFollowFlag;

	private void initDetail(EnterpriisDetailEntity.EnterpriisDetailEntity2 mAuthen) {

		// The detail layout becomes visible only after a detail reply parses, so a failed detail
		// request leaves it hidden.
		findViewById(R.id.ID_ENTERPRISEDETAIL_LAYOUT).setVisibility(View.VISIBLE);
		LogoImage = (ImageView) findViewById(R.id.fragment_crowd_net_commpany_logo);

		LogoImage.setFocusable(true);
		LogoImage.setFocusableInTouchMode(true);
		LogoImage.requestFocus();

		ivFollow = (ImageView) findViewById(R.id.businiss_detail_guangzhu_iv);
		ivFollow.setOnClickListener(this);
		handler.sendEmptyMessage(STATE);

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.businiss_detail_contact).setOnClickListener(this);
		TextView mViewEnterpriseDetail = (TextView) findViewById(R.id.businiss_detail_guangzhu);
		mViewEnterpriseDetail.setText("关注企业");
		mViewEnterpriseDetail.setOnClickListener(this);
		
		((TextView) findViewById(R.id.fragment_crowds_net_name))
		.setText(mAuthen.getFactoryName());

		((TextView) findViewById(R.id.businiss_detail_title))
				.setVisibility(View.GONE);
		((TextView) findViewById(R.id.businiss_detail_content))
				.setText(mAuthen.getFactorySummary() + "");
		((TextView) findViewById(R.id.businiss_detail_user_name))
				.setText(" 联系人：" + mAuthen.getFactoryMan());
		((TextView) findViewById(R.id.businiss_detail_user_tel))
				.setText(" 联系电话：" + mAuthen.getFactoryTel());
		((TextView) findViewById(R.id.businiss_detail_fax))
				.setText(" 传真：" + mAuthen.getFactoryFax());
		((TextView) findViewById(R.id.businiss_detail_email))
				.setText(" 邮箱：" + mAuthen.getFactoryMail());
		((TextView) findViewById(R.id.businiss_detail_url))
				.setText(" 网站：" + mAuthen.getFactoryHttp());
		((TextView) findViewById(R.id.businiss_detail_address))
				.setText(" 地址：" + mAuthen.getFactoryAdress());
		// Opens the address in Baidu Map through an intent: URI, but only when RegxUtil reports
		// that package is present; otherwise a toast asks the user to install it.
		findViewById(R.id.businiss_detail_address).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (RegxUtil.isAvilible(EnterpriseDetail.this,
								"com.baidu.BaiduMap")) {

							Intent intent;
							try {
								// Intent.getIntent parses the URI string; a URISyntaxException is
								// only logged, and nothing is launched.
								intent = Intent
										.getIntent("intent://map/geocoder?address="
												+ mAuthen.getProvince()
												+ mAuthen.getCity()
												+ mAuthen.getCounty()
												+ mAuthen
														.getFactoryAdress()
												+ "&src=thirdapp.geo.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
								startActivity(intent);
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(EnterpriseDetail.this, "未安装百度地图请安装", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
	}

	private void getEnterpriseDetail(String shopID) {
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("DoType", "GetShopDetail");
		mMap.put("ShopsID", shopID);

		NetRequestUtil
				.getNewNetResult(mMap, handler, GET_ENTERPRISE_DETAIL);
		setLoading(true);
	}

	private void anaEnterpriseDetail(String json) {
		try {
			TypeToken<EnterpriisDetailEntity> mToken = new TypeToken<EnterpriisDetailEntity>() {
			};
			EnterpriisDetailEntity mEntity = new Gson().fromJson(json,
					mToken.getType());
			// An empty Data list throws here. The catch says so, and the detail layout stays
			// hidden.
			initDetail(mEntity.getData().get(0));
			// The logo URL is a fixed uploads prefix followed by the file name from the first Data
			// item.
			imageLoader.displayImage("http://www.uploads.example:8888/uploads/"
					+ mEntity.getData().get(0).getFactoryLogFileName(),
					LogoImage, options);
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	private void ShopConcernState(String ShopID) {

		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("DoType", "ShopConcernState");
		mMap.put("LoginName", EZBApplication.getUser_2().getLoginName());
		mMap.put("ShopsID", ShopID);
		NetRequestUtil.getNewNetResult(mMap, handler, SHOP_CONCERN_STATE);
		setLoading(true);
	}

	/**
	 * 商铺关注状态
	 * 
	 * @param json
	 */
	private void anaShopConcernState(String json) {
		try {
			JSONObject obj1 = new JSONObject(json);
			// Reads MyFollowFlag from Data[0]; any failure leaves the current flag unchanged and
			// shows nothing.
			JSONArray mList = obj1.getJSONArray("Data");
			JSONObject mItem = mList.getJSONObject(0);
			MyFollowFlag = mItem.getInt("MyFollowFlag");
			handler.sendEmptyMessage(STATE);
		} catch (Exception e) {
		}
	}

	/**
	 * Type is "1" or "2", taken from MyFollowFlag in onClick.
	 */
	private void FlagShopsConcern(String Type) {
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("DoType", "ShopsConcern");
		mMap.put("ShopsID", ShopID);
		mMap.put("LoginName", EZBApplication.getUser_2().getLoginName());
		mMap.put("Type", Type);
		NetRequestUtil.getNewNetResult(mMap, handler, FLAG_SHOP_CONCERN);
		setLoading(true);
	}

	private void anaFlagShopsConcern(String json) {
		try {
			JSONObject obj1 = new JSONObject(json);
			// The key is read as "succes", exactly as spelled here, and is compared with the
			// string "true".
			String succes = obj1.getString("succes");
			if ("true".equals(succes)) {
				JSONArray mList = obj1.getJSONArray("Data");
				JSONObject mItem = mList.getJSONObject(0);
				String ReturnInfo = mItem.getString("ReturnInfo");
				// Flips the flag locally instead of fetching the state again: 2 becomes 1 and 1
				// becomes 2, with the matching icon.
				if (MyFollowFlag > 1) {
					MyFollowFlag = 1;
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye2);
				} else {
					MyFollowFlag = 2;
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye1);
				}

				Toast.makeText(this, ReturnInfo, Toast.LENGTH_SHORT).show();
			} else {
				String error = obj1.getString("error");
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 获取相册
	 * 
	 * @param shopID
	 */
	private void getShopsImage(String shopID) {
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("DoType", "GetShopsImage");
		mMap.put("ShopsID", shopID);
		NetRequestUtil.getNewNetResult(mMap, handler,
				GET_IMAGE_PUT_GRIDVIEW);
		setLoading(true);
	}

	private void anaShopsImage(String json) {
		try {
			// Both lists are emptied first; if parsing fails they stay empty and setGridView is
			// not called.
			mEntity2s.clear();
			mListPath.clear();
			TypeToken<BusinessImageEntity> mToken = new TypeToken<BusinessImageEntity>() {
			};
			BusinessImageEntity mEntity = new Gson().fromJson(json,
					mToken.getType());
			mEntity2s.addAll(mEntity.getData());
			for(int i=0;i<mEntity2s.size();i++){
				mListPath.add("http://www.uploads.example:8888/uploads/" + mEntity2s.get(i)
						.getProductFileName());
			}
			setGridView();
		} catch (Exception e) {
		}

	}

	// dip和px转换
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// The + 0.5f rounds to the nearest pixel: 83 dp at density 1.5 gives 124.5 + 0.5 = 125.
		return (int) (dpValue * scale + 0.5f);
	}

	private void setGridView() {
		mGridView = (GridView) findViewById(R.id.business_image_gl);
		mLayout = (RelativeLayout) findViewById(R.id.item_pictrue);
		mLayout.setOnClickListener(this);
		// One cell size is used both for the row height here and for the adapter's item size.
		int width = dip2px(this, 83);
		ViewGroup.LayoutParams params = mGridView.getLayoutParams();
		// The grid is fixed at rows times cell height so that it shows every row without
		// scrolling: 7 images give 3 rows.
		params.height = getHight() * width;
		mGridView.setLayoutParams(params);
		GradViewAdapter mGradViewAdapter = new GradViewAdapter(this, mEntity2s,
				width, handler);
		mGridView.setAdapter(mGradViewAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mLayout.setVisibility(View.VISIBLE);
				point=position;
				// Opening goes through the handler, which builds the pager and sets flagKey.
				handler.sendEmptyMessage(PICTRUE);
			}
		});
	}

	private int getHight() {
		// Rounds up the number of rows in a three-column grid: 7 gives 2 with remainder 1, so 3
		// rows; 0 images give height 0.
		int num = mEntity2s.size() / 3;
		int sun = mEntity2s.size() % 3;
		if (sun > 0) {
			num++;
		}
		return num;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.businiss_detail_guangzhu_iv:
		case R.id.businiss_detail_guangzhu:
			// Any flag value other than 0, 1 or 2 does nothing.
			switch (MyFollowFlag) {
			case 0:
				Toast.makeText(this, "自己的商铺不能关注", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				FlagShopsConcern("1");
				break;
			case 2:
				FlagShopsConcern("2");
				break;
			}

			break;
		case R.id.businiss_detail_contact:
			Toast.makeText(this, "暂无指定的企业联系人", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back is handled here in both cases, by closing the overlay or finishing; every other key
		// goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(flagKey==2){
				// mLayout is non-null here because flagKey only becomes 2 through a grid click,
				// which setGridView wires up after it sets mLayout.
				mLayout.setVisibility(View.GONE);
				flagKey=1;
			}else{
				finish();
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
