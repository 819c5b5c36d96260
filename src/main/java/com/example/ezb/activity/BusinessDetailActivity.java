/*
 * Shows one business opportunity, chosen by the "OpportunityID" extra, with its details, product
 * pictures and follow state. init fires three independent requests, and all replies reach the
 * shared handler keyed by message code, so they can finish in any order. The detail reply fills
 * the text views and sets userId, which the follow and contact buttons need. The picture reply
 * fills mList and mListPath and builds a grid whose clicks open a full-screen pager. MyFollowFlag
 * holds the follow state, set from the server and then toggled locally after each successful
 * follow request, and flagKey records whether the picture overlay is open.
 */
package com.example.ezb.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.example.ezb.adapter.BusinessImageAdapter;
import com.example.ezb.adapter.PictureSwitchingAdapter;
import com.example.ezb.chat.ui.ChatActivity;
import com.example.ezb.entity.BusinessEntity;
import com.example.ezb.entity.BusinessImageEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.RegxUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商机详情
 */
public class BusinessDetailActivity extends EZBBaseActivity implements
		View.OnClickListener {
	private final static int NET_BUSINESS_IMG = 0x113;
	private final static int NET_BUSINESS_STATE = 0x114;
	private final static int NET_BUSINESS_DETAIL = 0x115;
	private final static int NET_BUSINESS_STATE_DO = 0x116;
	/**
	 * Message code that opens the picture pager. Grid item clicks send it, and the handler is also
	 * passed to BusinessImageAdapter.
	 */
	private static final int PICTRUE = 209750;
	private ImageView ivFollow;

	private BusinessImageAdapter adapter; // gridview数据适配器

	private String OpportunityID;
	private String userId;
	/**
	 * 0 means not followed, and any positive value from the server counts as followed.
	 */
	private int MyFollowFlag;
	private GridView gl;
	private List<BusinessImageEntity.BusinessImageEntity2> mList; // gridview数据
	/**
	 * Full image URLs in the same order as mList, so a grid position is also a pager index.
	 */
	private ArrayList<String> mListPath; // 图片数据
	private RelativeLayout mLayout;
	/**
	 * Grid position of the picture to open in the pager.
	 */
	private int point;
	/**
	 * 1 while the picture overlay is hidden, 2 while it is shown. The overlay click and onKeyDown
	 * set it back to 1.
	 */
	private int flagKey = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every reply, so the first of the concurrent requests to answer already
			// clears the loading state.
			setLoading(false);
			switch (msg.what) {
			case NET_BUSINESS_IMG:
				LogUtil.d("msg.obj===" + msg.obj);
				// msg.obj + "" turns a null object into the text "null". That text then fails to
				// parse, so the busy toast is shown instead of an exception here.
				parserImgeList(msg.obj + "");
				break;
			case NET_BUSINESS_STATE:
				Log.d("dbg", "dbg=" + msg.obj);
				LogUtil.d("msg.obj===" + msg.obj);
				parserFollow(msg.obj + "");
				break;
			case NET_BUSINESS_STATE_DO:
				Log.d("dbg", "dbg=" + msg.obj);
				LogUtil.d("msg.obj===" + msg.obj);
				parserDoFollow(msg.obj + "");
				break;
			case NET_BUSINESS_DETAIL:
				Log.d("dbg", "dbg=" + msg.obj);
				LogUtil.d("msg.obj===" + msg.obj);
				parserBusiness(msg.obj + "");
				break;
			case PICTRUE:// 图片放大
				// A new adapter is built each time the pager opens, starting at point.
				ViewPager mpager = (ViewPager) findViewById(R.id.project_pic);
				mpager.setAdapter(new PictureSwitchingAdapter(
						BusinessDetailActivity.this, mListPath, point));
				mpager.setCurrentItem(point); // 显示当前第几个图片
				flagKey = 2;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail);
		initView();
		init();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.businiss_detail_contact).setOnClickListener(this);
		findViewById(R.id.businiss_detail_guangzhu).setOnClickListener(this);
		ivFollow = (ImageView) findViewById(R.id.businiss_detail_guangzhu_iv);
		ivFollow.setOnClickListener(this);
		gl = (GridView) findViewById(R.id.business_image_gl);
		mLayout = (RelativeLayout) findViewById(R.id.item_pictrue);
		mListPath = new ArrayList<String>();
		mLayout.setOnClickListener(this);
	}

	private void init() {
		OpportunityID = getIntent().getStringExtra("OpportunityID");
		// userId stays null until the detail reply arrives, so follow and contact clicks before
		// then only show a toast.
		userId = null;
		MyFollowFlag = 0;
		mList = new ArrayList<BusinessImageEntity.BusinessImageEntity2>();
		getBusiness(); // 商机详情
		getImageList(); // 商机图像
		ifFollow(); // 是否关注
	}

	// 初始化商机详情
	private void initDetail(final BusinessEntity.BusinessEntity2 info) {
		((TextView) findViewById(R.id.businiss_detail_title)).setText(info
				.getTitle() + "");
		((TextView) findViewById(R.id.businiss_detail_content)).setText(info
				.getPublishContent() + "");
		((TextView) findViewById(R.id.businiss_detail_user_name)).setText(" 联系人："
				+ info.getFactoryMan());
		((TextView) findViewById(R.id.businiss_detail_user_tel)).setText(" 联系电话："
				+ info.getFactoryTel());
		((TextView) findViewById(R.id.businiss_detail_fax)).setText(" 传真："
				+ info.getFactoryFax());
		((TextView) findViewById(R.id.businiss_detail_email)).setText(" 邮箱："
				+ info.getFactoryMail());
		((TextView) findViewById(R.id.businiss_detail_url)).setText(" 网站："
				+ info.getFactoryHttp());
		((TextView) findViewById(R.id.businiss_detail_address)).setText(" 地址："
				+ info.getAdress());
		// 点击地址触发百度地图
		findViewById(R.id.businiss_detail_address).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (RegxUtil.isAvilible(BusinessDetailActivity.this,
								"com.baidu.BaiduMap")) {
							try {
								// Uri.encode escapes the address so spaces, Chinese characters and
								// reserved characters cannot break the intent URI. String.valueOf
								// turns a null address into "null".
								String uri = "intent://map/geocoder?address="
										+ Uri.encode(String.valueOf(info.getAdress()))
										+ "&src=thirdapp.geo.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
								Intent intent = Intent.getIntent(uri);
								startActivity(intent);
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(BusinessDetailActivity.this,
									"未安装百度地图请安装", Toast.LENGTH_LONG).show();
						}
					}
				});
		// The publisher's ring account is the chat partner, and it is compared with the user's own
		// account to block following or contacting oneself.
		userId = info.getRingAccount();
	}

	/**
	 * Sets the grid height to rows × 83dp in pixels, so for example 7 pictures give 3 rows of
	 * 83dp.
	 */
	private void setGridView() {
		int size = 83;
		int length = dip2px(this, size);
		ViewGroup.LayoutParams params = gl.getLayoutParams();
		params.height = getHight() * length;
		gl.setLayoutParams(params);

		adapter = new BusinessImageAdapter(this, mList,
				"http://files.example:8888/uploads/", handler);
		gl.setAdapter(adapter);
		gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mLayout.setVisibility(View.VISIBLE);
				point = position;
				handler.sendEmptyMessage(PICTRUE);
			}
		});

	}

	/**
	 * Converts dp to pixels with rounding: at density 2.0, 83dp gives (int)(166 + 0.5) = 166.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// 图片网格的行数（每行3张）
	private int getHight() {
		int num = mList.size() / 3;
		int sun = mList.size() % 3;
		if (sun > 0) {
			num = num + 1;
		}

		return num;
	}

	// 获取商机发布详情
	private void getBusiness() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "BusinessDetail");
		map.put("OpportunityID", OpportunityID);
		NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_DETAIL);
		setLoading(true);
	}

	// 获取商机图像列表
	private void getImageList() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "CustomerOpportunityProduceList");
		map.put("OpportunityID", OpportunityID);
		NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_IMG);
		setLoading(true);
	}

	// 判断商机是否已被关注
	private void ifFollow() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "OpportunityMyFollow");
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("OpportunityID", OpportunityID);
		NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_STATE);
		setLoading(true);
	}

	/**
	 * type 1 asks to follow and 0 to unfollow, chosen in onClick from MyFollowFlag.
	 */
	private void doFollow(int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "MyFollowOpportunity");
		map.put("LoginName", EZBApplication.getUser_2().getLoginName());
		map.put("OpportunityID", OpportunityID);
		map.put("Type", type + "");
		NetRequestUtil.getNewNetResult(map, handler, NET_BUSINESS_STATE_DO);
		setLoading(true);
	}

	// 解析商机详情
	private void parserBusiness(String json) {
		try {
			final TypeToken<BusinessEntity> hptt = new TypeToken<BusinessEntity>() {
			};
			BusinessEntity res = new Gson().fromJson(json,
					hptt.getType());
			if (res != null && res.getData() != null) {
				// Only the first element of Data is used, and an empty list throws into the busy
				// toast.
				initDetail(res.getData().get(0));
			}
		} catch (Exception e1) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 解析图像列表
	private void parserImgeList(String json) {
		try {
			final TypeToken<BusinessImageEntity> hptt = new TypeToken<BusinessImageEntity>() {
			};
			BusinessImageEntity res = new Gson()
					.fromJson(json, hptt.getType());
			if (res != null && res.getData() != null) {
				// Pictures are appended, and mList and mListPath keep the same order because both
				// are filled from the same Data array.
				mList.addAll(res.getData());
			}
			// If res is null this line throws, and the catch shows the busy toast without building
			// the grid.
			for (int i = 0; i < res.getData().size(); i++) {
				String path = null;
				path = "http://files.example:8888/uploads/"
						+ res.getData().get(i).getProductFileName();
				mListPath.add(path);
			}
			setGridView();
		} catch (Exception e1) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 解析商机是否已被关注
	private void parserFollow(String json) {
		try {
			JSONObject obj1 = new JSONObject(json);
			// The flag is read under the key "succes" and compared as text, so any value other
			// than "true" takes the branch that reads and shows "error".
			String succes = obj1.getString("succes");
			if ("true".equals(succes)) {
				JSONArray datas = obj1.getJSONArray("Data");
				JSONObject data1 = datas.getJSONObject(0);
				MyFollowFlag = data1.getInt("MyFollowFlag");
				if (MyFollowFlag > 0) {
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye1);
				} else {
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye2);
				}
			} else {
				String error = obj1.getString("error");
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 解析商机关注
	private void parserDoFollow(String json) {
		try {
			JSONObject obj1 = new JSONObject(json);
			String succes = obj1.getString("succes");
			if ("true".equals(succes)) {
				JSONArray datas = obj1.getJSONArray("Data");
				JSONObject data1 = datas.getJSONObject(0);
				String ReturnInfo = data1.getString("ReturnInfo");
				// The new state is not read from the reply. The local flag is flipped and the icon
				// follows it, and ReturnInfo is shown as the message.
				if (MyFollowFlag == 0) {
					MyFollowFlag = 1;
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye1);
				} else {
					MyFollowFlag = 0;
					ivFollow.setImageResource(R.drawable.qyjs_guanzhuqiye2);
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

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.businiss_detail_guangzhu_iv:
		case R.id.businiss_detail_guangzhu:
			// Both the follow icon and its label take this path, and a follow request is sent only
			// after the detail reply has set userId to someone other than the current user.
			if (userId == null) {
				Toast.makeText(this, "暂时不能关注商机", Toast.LENGTH_SHORT).show();
			} else if (userId.equals(EZBApplication.getUser_2()
					.getRingAccount())) {
				Toast.makeText(this, "自己发布的商机不能关注", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (MyFollowFlag == 0) {
					doFollow(1);
				} else {
					doFollow(0);
				}
			}
			break;
		case R.id.businiss_detail_contact:
			if (userId == null) {
				Toast.makeText(this, "没有可以联系的人", Toast.LENGTH_SHORT).show();
			} else if (userId.equals(EZBApplication.getUser_2()
					.getRingAccount())) {
				Toast.makeText(this, "自己发布的商机不需要联系", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent itc = new Intent(this, ChatActivity.class);
				itc.putExtra("userId", userId);
				startActivity(itc);
			}
			break;
		// Tapping the overlay hides it and marks it closed, the same as the back-key path.
		case R.id.item_pictrue:
			mLayout.setVisibility(View.GONE);
			flagKey = 1;
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. With the picture overlay open, back only hides it, and
		// otherwise the activity finishes. Both cases return false.
		if (keyCode == 4) {
			if (flagKey == 2) {
				mLayout.setVisibility(View.GONE);
				flagKey = 1;
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
