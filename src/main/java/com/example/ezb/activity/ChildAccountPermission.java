/*
 * Sets menu permissions for one sub-account, which is read from the "ChildAccount" intent extra
 * and shown by login name and name. onCreate asks for the full menu list; the handler routes each
 * reply by its request code to a parser. The first non-empty full list builds the adapter over
 * mList and then asks for the menus this account already holds, and updateList ticks the matching
 * entries. Tapping save sends the ticked codes, and parserSave reports the result. mList, adapter
 * and childAccountEntity2 are shared by all these steps.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.adapter.ChildAccountMenuAdapter;
import com.example.ezb.entity.ChildAccountEntity;
import com.example.ezb.entity.ChildAccountMenuEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 设置子账户权限的界面 */
public class ChildAccountPermission extends EZBBaseActivity implements View.OnClickListener {

	private static final int NET_ALL_MENU_LIST = 0x110;// 获取所有菜单列表
	private static final int NET_MENU_LIST = 0x111;// 获取指定的账户所拥有的所有菜单
	private static final int SAVE = 0x112;// 保存按钮
	private TextView tvLoginName, tvName;
	private ListView lv;
	private ChildAccountMenuAdapter adapter;
	private List<ChildAccountMenuEntity.ChildAccountMenuEntity2> mList;
	private ChildAccountEntity.ChildAccountEntity2 childAccountEntity2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_account_permission);
		initView();
		getAllMenuList();
	}

	/**
	 * Each reply arrives with what set to the code passed to NetRequestUtil, so the loading state
	 * is cleared before dispatch whatever the type; "" + msg.obj turns a null obj into the text
	 * "null".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setLoading(false);
			switch (msg.what) {
			case NET_ALL_MENU_LIST:// 网络获取所有菜单列表
				LogUtil.d("msg.obj===" + msg.obj);
				parserAllMenuList("" + msg.obj);
				break;
			case NET_MENU_LIST:// 网络获取某个账户对应的权限列表
				LogUtil.d("msg.obj===" + msg.obj);
				parserMenuList("" + msg.obj);
				break;
			case SAVE:// 保存
				LogUtil.d("msg.obj===" + msg.obj);
				parserSave("" + msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_save).setOnClickListener(this);
		tvLoginName = (TextView) findViewById(R.id.activity_child_account_permission_loginname);
		tvName = (TextView) findViewById(R.id.activity_child_account_permission_name);
		lv = (ListView) findViewById(R.id.activity_child_account_permission_lv);

		childAccountEntity2 = (ChildAccountEntity.ChildAccountEntity2) getIntent().getSerializableExtra("ChildAccount");
		if (childAccountEntity2 != null) {
			tvLoginName.setText("登录名：" + childAccountEntity2.getLoginName());
			tvName.setText("姓 名：" + childAccountEntity2.getChinaName());
		}
	}

	private void getAllMenuList() {
		ArrayList<String> paramList = new ArrayList<String>();
		// Requests are single pipe-delimited strings; this one carries only the service name and
		// the "ChildAccountMenuN" action, with no park or account.
		paramList.add("Ezb" + "|" + "ChildAccountMenuN");// 获取全部的参数
		NetRequestUtil.getNetResult(paramList, handler, NET_ALL_MENU_LIST);
		setLoading(true);
	}

	private void getMenuList() {
		ArrayList<String> paramList = new ArrayList<String>();
		// For park "P1" and login "sub01" this sends "Ezb|ChildAccountMenuY|P1|sub01".
		paramList.add("Ezb" + "|" + "ChildAccountMenuY" + "|"
				+ EZBApplication.getUser_2().getParkId() + "|" + childAccountEntity2.getLoginName());// 获取部分的参数
		NetRequestUtil.getNetResult(paramList, handler, NET_MENU_LIST);
		setLoading(true);
	}

	private void saveMenu() {
		// mList stays null until a non-empty full menu list has been parsed, and getSelectCode
		// reads mList directly.
		if (mList == null) {
			Toast.makeText(this, "没有获取到菜单列表", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<String> paramList = new ArrayList<String>();
		String ParkID = EZBApplication.getUser_2().getParkId();// 停车场ID
		String ClientId = EZBApplication.getUser_2().getClientId();// 厂商ID
		String LoginName = childAccountEntity2.getLoginName();// 子账号登录名
		String MenuCodeList = getSelectCode();
		String UserCode = EZBApplication.getUser_2().getLoginName();// 添加人的登录名
		// For example "Ezb|ProcAppSysUserMenuInsert|P1|C1|sub01|A;C;|admin"; the menu codes keep
		// their own ";" separators inside the pipe fields.
		paramList.add("Ezb" + "|" + "ProcAppSysUserMenuInsert" + "|" + ParkID + "|"
				+ ClientId + "|" + LoginName + "|" + MenuCodeList + "|" + UserCode);
		NetRequestUtil.getNetDoResult(paramList, handler, SAVE);
		setLoading(true);
	}

	/**
	 * Builds a code string with a trailing ";" after each selected entry, e.g. codes A and C
	 * selected gives "A;C;". With nothing selected it returns "". saveMenu calls it only once the
	 * menu list has loaded.
	 */
	private String getSelectCode() {
		String menus = "";
		for (int b = 0, m = mList.size(); b < m; b++) {
			if (mList.get(b).isFlag()) {
				menus += mList.get(b).getMenuCode() + ";";
			}
		}
		return menus;
	}

	// 解析获取的所有菜单列表
	private void parserAllMenuList(String json) {
		try {
			TypeToken<ChildAccountMenuEntity> hptt = new TypeToken<ChildAccountMenuEntity>() {
			};
			ChildAccountMenuEntity res = new Gson().fromJson(json, hptt.getType());
			if (res == null) {
				Toast.makeText(this, "没有获取到菜单列表", Toast.LENGTH_SHORT).show();
			} else {
				// A null or empty Data list shows a toast and leaves mList and the adapter as they
				// were.
				if (res.getData() != null && res.getData().size() >= 1) {
					// Later loads refill the same list object in place, so the adapter keeps its
					// reference; only the first load goes on to fetch the account's own menus.
					if (mList != null) {
						mList.clear();
						mList.addAll(res.getData());
						adapter.notifyDataSetChanged();
					} else {
						// The adapter is given mList itself, so flag changes made in updateList
						// show after notifyDataSetChanged.
						mList = res.getData();
						adapter = new ChildAccountMenuAdapter(this, mList);
						lv.setAdapter(adapter);

						getMenuList();
					}
				} else {
					Toast.makeText(this, "没有获取到菜单列表", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 解析查询到的菜单代码信息
	private void parserMenuList(String json) {
		try {
			TypeToken<ChildAccountMenuEntity> hptt = new TypeToken<ChildAccountMenuEntity>() {
			};
			ChildAccountMenuEntity res = new Gson().fromJson(json, hptt.getType());
			// A null or empty result leaves every flag unchanged and shows nothing.
			if (res != null && res.getData() != null && res.getData().size() >= 1) {
				updateList(res.getData());
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 解析保存的结果
	private void parserSave(String json) {
		try {
			// Expects an object whose "Data" array has the result at index 0; a missing key or
			// array throws and falls into the catch toast.
			JSONObject jsonObject = new JSONObject(json).getJSONArray("Data").getJSONObject(0);
			String status = jsonObject.getString("Succeed");
			if ("0".equals(status)) {// 表示成功
				Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
			} else {
				// Any status other than "0" shows the server's own "Error" text.
				Toast.makeText(this, jsonObject.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "网络提交出现异常", Toast.LENGTH_SHORT).show();
		}
	}

	/** 根据返回的信息来对界面进行更新 */
	private void updateList(List<ChildAccountMenuEntity.ChildAccountMenuEntity2> list) {
		// Matches by menu code, checking every entry of mList for each returned code. It only sets
		// flags to true and never clears them, and codes not present in mList are skipped.
		for (int i = 0, n = list.size(); i < n; i++) {
			String mc = list.get(i).getMenuCode();
			for (int b = 0, m = mList.size(); b < m; b++) {
				String mc2 = mList.get(b).getMenuCode();
				if (mc.equals(mc2)) {
					mList.get(b).setFlag(true);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:// 返回按钮
			finish();
			break;
		case R.id.title_save:// 保存按钮
			saveMenu();
			break;
		default:
			break;
		}
	}

}
