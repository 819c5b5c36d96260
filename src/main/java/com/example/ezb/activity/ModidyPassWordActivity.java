/*
 * Lets the logged-in user change their password: the login name is shown read-only, and the old
 * and new passwords are typed in. Pressing submit runs requestResetPass, which validates the
 * inputs locally and sends one request tagged NET_MODIFY_PASSWORD. handler routes the reply to
 * parserModifyPassword, which on success updates the in-memory user and clears the stored password
 * before closing the screen.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.RegxUtil;
import com.example.ezb.util.SharedPreferencesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页
 */
public class ModidyPassWordActivity extends EZBBaseActivity implements
		View.OnClickListener {

	private static final int NET_MODIFY_PASSWORD = 0x210;

	private TextView edName;
	private EditText oldPass, edPass1, edPass2;
	private TextView tvSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvSubmit = (TextView) findViewById(R.id.activity_modify_password_submit_tv);
		tvSubmit.setOnClickListener(this);
		edName = (TextView) findViewById(R.id.activity_modify_password_name);
		edName.setText("用户名："+EZBApplication
				.getUser_2().getLoginName());
		oldPass = (EditText) findViewById(R.id.activity_modify_password_old_pass);
		edPass1 = (EditText) findViewById(R.id.activity_modify_password_new_pass1);
		edPass2 = (EditText) findViewById(R.id.activity_modify_password_new_pass2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.activity_modify_password_submit_tv:
			requestResetPass();
			break;
		}
	}

	private void requestResetPass() {
		String name = EZBApplication.getUser_2().getLoginName();
		// The request uses the stored login name, not the text shown in edName. That name must
		// pass the mobile number check before any password field is read.
		if (!RegxUtil.checkMobile(name)) {
			Toast.makeText(this, "用户名格式必须为手机号码，请再次确认", Toast.LENGTH_LONG).show();
		} else {
			String oldPassword = oldPass.getText().toString();
			String newPassword1 = edPass1.getText().toString();
			String newPassword2 = edPass2.getText().toString();
			// Checks run in order and stop at the first failure: an old password of at least 6
			// characters, a new password of at least 6, then both new entries equal. For example,
			// old "abc" fails the first check even if the new entries also differ.
			if (oldPassword.length() < 6) {
				Toast.makeText(this, "原密码输入有误", Toast.LENGTH_SHORT).show();
			} else if (newPassword1.length() < 6) {
				Toast.makeText(this, "请输入至少6个字符新密码", Toast.LENGTH_SHORT)
						.show();
			} else if (!newPassword1.equals(newPassword2)) {
				Toast.makeText(this, "新密码两次不一致，请重新输入", Toast.LENGTH_SHORT)
						.show();
			} else {
				ArrayList<String> list = new ArrayList<String>();
				// Fields are joined with "|" in the order command, login name, old password, new
				// password.
				list.add("Ezb|ModifyPassword|" + name + "|"
						+ oldPassword + "|" + newPassword1);
				NetRequestUtil.getNetDoResult(list, handler,
						NET_MODIFY_PASSWORD);
				setLoading(true);
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Loading is cleared for every message, before the message code is checked.
			setLoading(false);
			switch (msg.what) {
			case NET_MODIFY_PASSWORD:
				LogUtil.d("msg.obj===" + msg.obj);
				parserModifyPassword(msg.obj + "");
				break;
			}
		};
	};

	private void parserModifyPassword(String json) {
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("Data");
			String status = arr.getJSONObject(0).getString("Succeed")
					.trim();
			// "0" in Data[0].Succeed means success. Any other value shows the failure toast and
			// keeps the screen open.
			if ("0".equals(status)) {
				Toast.makeText(this, "密码修改成功,请妥善保管密码",
						Toast.LENGTH_LONG).show();
				String info = arr.getJSONObject(0).getString("Error").trim();
				// The stored password is emptied, while the in-memory user takes its value from
				// the reply. For example, Error "ok|abc123" splits into two parts and sets
				// "abc123". A reply without "|" leaves the in-memory password as it was.
				SharedPreferencesUtil.savePassWordL("");
				// 返回信息以 | 分隔，第二段为新密码
				String[] parts = info.split("\\|");
				if (parts.length > 1) {
					EZBApplication.getUser_2()
							.setPassWord(parts[1]);
				}
				finish();
			} else {
				Toast.makeText(this, "密码修改失败，检查数据是否正确",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "本次请求失败，检查数据是否正确",
					Toast.LENGTH_SHORT).show();
		}
	}

}
