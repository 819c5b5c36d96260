/*
 * Signs a user in. The form is prefilled from saved preferences, the entered name and password go
 * to the server as one pipe-delimited command, and the reply comes back on the main thread through
 * the handler. parserLogin checks the reply status, stores the user in EZBApplication, rejects
 * users without a client or park id, and compares the current and end dates of the park's service
 * period. A valid period marks the app for push-tag setup and calls login, which signs in to the
 * chat service and closes this screen. An expired period shows a dialog whose button also ends in
 * login.
 */
package com.example.ezb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.chat.DemoHelper;
import com.example.ezb.chat.db.DemoDBManager;
import com.example.ezb.entity.UserInformationEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends EZBBaseActivity {

	/**
	 * Message code the network helper attaches to the login reply so that handler can route it.
	 */
	private static final int NET_LOGIN = 0x112;
	private String userName;
	private String passWord;
	private TextView checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		userName = SharedPreferencesUtil.getUserName();
		passWord = SharedPreferencesUtil.getPassWordL();
		boolean passWordFlag = SharedPreferencesUtil.getPassWordFlag();
		((EditText) findViewById(R.id.activity_login_name)).setText(userName);
		// The password is prefilled only when the remember flag is set, while the user name is
		// always filled.
		if (passWordFlag) {
			((EditText) findViewById(R.id.activity_login_password))
					.setText(passWord);
		}
		checkBox = (TextView) findViewById(R.id.activity_login_check);
		checkBox.setSelected(passWordFlag);
		// The selected state of a TextView acts as the checkbox. The flag is saved at once on
		// every tap, whether or not a later login succeeds.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean tag = !checkBox.isSelected();
				checkBox.setSelected(tag);
				SharedPreferencesUtil.savePassWordFlag(tag);
			}
		});
		findViewById(R.id.activity_login_login).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The fields are re-read on each click and kept in userName and passWord,
						// which parserLogin saves after a successful reply.
						userName = ((EditText) findViewById(R.id.activity_login_name))
								.getText().toString().trim();
						passWord = ((EditText) findViewById(R.id.activity_login_password))
								.getText().toString().trim();
						requestLogin(userName, passWord);
					}
				});
		findViewById(R.id.login_forgote_pass).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent it = new Intent(LoginActivity.this,
								RetrievePasswordActivity.class);
						startActivity(it);
					}
				});
	}

	/**
	 * Builds the command with '|' separators: app, action, user, password, platform, two empty
	 * fields, then the push registration id. It also turns on the loading state, which the handler
	 * turns off when the reply arrives.
	 */
	private void requestLogin(String userName, String pass) {
		ArrayList<String> list = new ArrayList<String>();
		String PushRegistrationID = JPushInterface
				.getRegistrationID(LoginActivity.this);
		LogUtil.d("PushRegistrationID===" + PushRegistrationID);
		list.add("Ezb|userlogin|" + userName + "|" + pass + "|android|||"
				+ PushRegistrationID);
		NetRequestUtil.getNetResult(list, handler, NET_LOGIN);
		setLoading(true);
	}

	/**
	 * Created as a field while the activity is built on the main thread, so replies, and with them
	 * parserLogin, run on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获取登陆返回的数据
			case NET_LOGIN:
				setLoading(false);
				LogUtil.d("msg.obj===" + msg.obj);
				// msg.obj + "" turns a null reply into the text "null". That text fails JSON
				// parsing and ends in the network-error toast rather than a NullPointerException.
				parserLogin(msg.obj + "");
				break;
			default:
				break;
			}
		};
	};

	private void parserLogin(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray arr = jo.getJSONArray("Data");
			// The reply is expected as an object with a "Data" array. A Login value of "0" in its
			// first element means success; any other value shows that element's error text.
			String status = arr.getJSONObject(0).getString("Login").trim();
			if ("0".equals(status)) {
				// The raw reply is saved before the checks below, so it stays stored even if a
				// later check rejects the user.
				SharedPreferencesUtil.saveLoginJson(json);
				TypeToken<UserInformationEntity> hptt = new TypeToken<UserInformationEntity>() {
				};
				UserInformationEntity res = new Gson().fromJson(json,
						hptt.getType());
				if (res == null) {
					Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
					return;
				}
				if (res.getData() != null && res.getData().size() >= 1) {
					// The user is set and the credentials are saved before the client-id and
					// park-id checks, so those early returns leave them in place.
					EZBApplication.setUser(res.getData().get(0));
					SharedPreferencesUtil.saveUserName(userName);
					SharedPreferencesUtil.savePassWordL(passWord);
					if (res.getData().get(0).getClientId() == null
							|| "".equals(res.getData().get(0).getClientId())) {
						Toast.makeText(this, "该用户没有客户ID",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (res.getData().get(0).getParkId() == null
							|| "".equals(res.getData().get(0).getParkId())) {
						Toast.makeText(this, "该用户没有工业园ID",
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Only the part before the first space is kept, which drops any time of day so
					// the value fits the yyyy/MM/dd pattern in getDeltaT.
					String curDate = res.getData().get(0).getChargeCurDate().trim().split(" ")[0].trim();
					String endDate = "";
					// An IsChargeFlag of "N" takes the end of the no-charge period; any other
					// value takes the end of the charged period.
					if("N".equals(res.getData().get(0).getIsChargeFlag().trim())){
						endDate = res.getData().get(0).getNoChargeendDate().trim().split(" ")[0].trim();
					}else{
						endDate = res.getData().get(0).getChargeEndDate().trim().split(" ")[0].trim();
					}
					long deltaT = getDeltaT(curDate,endDate);
					// A negative delta means the end date has passed. getDeltaT also returns -1
					// when a date cannot be parsed, so unparsable dates take this branch too. The
					// login flag is cleared here, but the dialog's button still calls login.
					if(deltaT < 0){
						finishDialog("本园区已到期，请尽快联系我司续费，联系电话：400-0000-000，感谢您使用E园宝。");
						SharedPreferencesUtil.saveLoginFlag(false);
					}else{
						// A jpushTag of 2 tells MainActivity.onResume to register the user's park
						// id as a push tag once and then reset the value to 1.
						EZBApplication.userType = 2;
						EZBApplication.jpushTag = 2;
						login();
					}
				} else {
					Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this,
						"登录失败," + arr.getJSONObject(0).getString("error").trim(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The dialog is not cancelable, so its only exit is the OK button, which goes on to login.
	 */
	private void finishDialog(String str){
		AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this)
		.setTitle("到期提醒")
		.setMessage(str)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				login();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}
	
	// 返回两个日期相差的天数，解析失败时为 -1
	private long getDeltaT(String curDate,String endDate){
		long d = -1;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
			// Both dates parse to midnight, so the millisecond difference divided by 86,400,000
			// gives whole days. An end date one day after the current date gives 86,400,000 ms and
			// 1; one day before gives -1.
			Long c = sf.parse(endDate).getTime()-sf.parse(curDate).getTime();
			d = c / 1000 / 60 / 60 / 24;
			LogUtil.d("d===="+d+"天");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	private void login() {

		// The stored user's ring account serves as the chat user id, and without it no chat login
		// is attempted.
		String userId = EZBApplication.getUser_2().getRingAccount();
		if (userId == null) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// The chat database held by DemoDBManager is closed before the current chat user is
		// switched.
		DemoDBManager.getInstance().closeDB();

		// 设置当前用户
		LogUtil.d("userId===" + userId);
		DemoHelper.getInstance().setCurrentUserName(userId);
		// The chat login runs asynchronously, so its callbacks arrive after finish below has
		// already been called.
		EMClient.getInstance().login(userId, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {

			@Override
			public void onSuccess() {
				// On success, local groups and conversations are loaded, the nickname is sent, and
				// the profile is fetched in the background. A failed nick update is only logged.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				boolean updatenick = EMClient.getInstance()
						.updateCurrentUserNick(
								EZBApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}
				DemoHelper.getInstance().getUserProfileManager()
						.asyncGetCurrentUserInfo();

			}

			@Override
			public void onProgress(int progress, String status) {
				LogUtil.d("login: onProgress=" + progress + "   status=" + status);
			}

			@Override
			public void onError(int code, String message) {
			}

		});

		// The screen closes right after the chat login is requested, without waiting for its
		// outcome.
		finish();
	}

}
