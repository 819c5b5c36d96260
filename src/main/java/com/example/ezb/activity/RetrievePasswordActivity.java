/*
 * Lets a user reset a forgotten password in two steps, with a mobile number as the account name.
 * Tapping the code button builds a six-digit code on the device and sends it with the number
 * through NetRequestUtil. It keeps both in userName and codeStr. If the reply's Succeed is "0", a
 * three-minute countdown starts and keeps flagT true while it runs. Tapping submit checks the
 * typed name, code and passwords against those fields and flagT, then sends the reset request.
 * Both replies come back through the handler, which clears the loading state and passes the reply
 * to the parser chosen by msg.what.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.RegxUtil;
import com.example.ezb.util.SharedPreferencesUtil;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePasswordActivity extends EZBBaseActivity implements View.OnClickListener {
	/**
	 * Request codes passed to NetRequestUtil and returned as msg.what, so each must differ for the
	 * handler to route the replies to the right parser.
	 */
	private static final int GET_CODE = 0x02;// 获取验证码
	private static final int NET_RETRIEVEPASSWORD = 0x0210;// 重置密码
	private EditText edName, edCode, edPass1, edPass2;
	private TextView tvCode, tvSubmit;
	/**
	 * The number the last code was requested for; requestResetPass refuses any other name, so a
	 * code only resets the account it was sent to.
	 */
	private String userName = "";
	/**
	 * The code sent in the last request, replaced on each new request so only the latest code
	 * matches; an empty typed code is rejected before it is compared, so the initial empty value
	 * never matches.
	 */
	private String codeStr = "";
	/**
	 * True while the countdown runs; set by onTick and cleared by onFinish, so a code entered
	 * after the timer ends is reported as expired.
	 */
	private boolean flagT = false;
	private CountDownTimer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvCode = (TextView) findViewById(R.id.retrieve_password_code_btn);
		tvCode.setOnClickListener(this);
		tvSubmit = (TextView) findViewById(R.id.retrieve_password_submit_tv);
		tvSubmit.setOnClickListener(this);

		edName = (EditText) findViewById(R.id.retrieve_password_user_name_et);
		edCode = (EditText) findViewById(R.id.retrieve_password_codeet);
		edPass1 = (EditText) findViewById(R.id.retrieve_password_setpass_ed);
		edPass2 = (EditText) findViewById(R.id.retrieve_password_verifypasset);
		if (SharedPreferencesUtil.getUserName() != null) {
			edName.setText(SharedPreferencesUtil.getUserName());
		}

	}

	// 请求获取验证码
	private void requestCode() {

		// Message:Ezb|VerificationCode|电话号码|验证码
		userName = edName.getText().toString();
		// userName is stored before this check, so after a rejected number it holds the bad text
		// and submit stays blocked until a valid request is made.
		if (RegxUtil.checkMobile(userName)) {
			// 生成6位随机验证码
			codeStr = "";
			// Each of the six digits is drawn from 0 to 9 and appended as text, so leading zeros
			// are kept: digits 0,4,7,1,9,3 give "047193".
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 6; i++) {
				codeStr += String.valueOf(random.nextInt(10));
			}
			ArrayList<String> paramList = new ArrayList<String>();
			paramList.add("Ezb|VerificationCode|" + userName + "|" + codeStr);
			// The reply arrives later on handler as GET_CODE, and the loading state stays on until
			// then.
			NetRequestUtil.getNetDoResult(paramList, handler, GET_CODE);
			setLoading(true);
		} else {
			Toast.makeText(RetrievePasswordActivity.this, "用户名格式必须为手机号码，请再次确认", Toast.LENGTH_LONG).show();
		}
	}

	// 校验输入信息并请求重置密码
	private void requestResetPass() {
		String name = edName.getText().toString().trim();
		if (!RegxUtil.checkMobile(name)) {
			Toast.makeText(RetrievePasswordActivity.this, "用户名格式必须为手机号码，请再次确认", Toast.LENGTH_LONG).show();
			return;
		}

		if (!name.equals(userName)) {
			Toast.makeText(RetrievePasswordActivity.this, "获取验证码的用户名与要重置的用户名不一致，请再次确认", Toast.LENGTH_LONG).show();
			return;
		}

		String code = edCode.getText().toString();
		String pass1 = edPass1.getText().toString();
		String pass2 = edPass2.getText().toString();

		if ("".equals(code)) {
			Toast.makeText(RetrievePasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!code.equals(codeStr)) {
			Toast.makeText(RetrievePasswordActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checked after the match, so a correct but late code is reported as expired, not wrong;
		// flagT also stays false if the server never confirmed the send, because showTime only
		// runs on Succeed "0".
		if (!flagT) {
			Toast.makeText(RetrievePasswordActivity.this, "验证码已过期", Toast.LENGTH_SHORT).show();
			return;
		}
		// The length test already covers the empty case; a 5-character password such as "abc12" is
		// refused and a 6-character one passes.
		if ("".equals(pass1) || pass1.length() < 6) {
			Toast.makeText(RetrievePasswordActivity.this, "请输入至少6个字符新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!pass1.equals(pass2)) {
			Toast.makeText(RetrievePasswordActivity.this, "新密码两次不一致，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}

		// Message:Ezb|ResetPassword|用户名|新密码|验证码
		ArrayList<String> paramList = new ArrayList<String>();
		// Fields are joined with '|' in the order name, new password, code, matching the message
		// format above.
		paramList.add("Ezb|ResetPassword|" + name + "|" + pass1 + "|" + code);
		NetRequestUtil.getNetDoResult(paramList, handler, NET_RETRIEVEPASSWORD);
		setLoading(true);

	}

	// 解析获取验证码
	private void parserGetcode(String json) {
		// Expects an object whose "Data" array has a first element with "Succeed"; a missing key,
		// an empty array or unparsable text throws JSONException and shows the failure toast.
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("Data");
			String s = ja.getJSONObject(0).getString("Succeed").trim();
			if ("0".equals(s)) {
				Toast.makeText(RetrievePasswordActivity.this, "验证码已发送到注册手机，请注意查收,", Toast.LENGTH_LONG).show();
				// The countdown starts only after the server reports success, which sets flagT and
				// locks the code button.
				showTime();

			} else {
				Toast.makeText(RetrievePasswordActivity.this, "验证码获取失败,点击重新获取验证码", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(RetrievePasswordActivity.this, "本次请求失败，点击重新获取验证码", Toast.LENGTH_SHORT).show();
		}

	}

	// 解析重置密码结果
	private void parserRetrievepassword(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("Data");
			String s = ja.getJSONObject(0).getString("Succeed").trim();
			if ("0".equals(s)) {
				Toast.makeText(RetrievePasswordActivity.this, "密码修改成功,请妥善保管密码", Toast.LENGTH_LONG).show();
				// The screen closes only on success; on failure the inputs stay filled so the user
				// can submit again.
				finish();
			} else {
				Toast.makeText(RetrievePasswordActivity.this, "密码修改失败，请再次点击提交", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(RetrievePasswordActivity.this, "本次请求失败，检查数据是否正确", Toast.LENGTH_SHORT).show();
		}
	}

	private void showTime() {
		// 180 000 ms in total with one tick per 1000 ms, so the button counts down in whole
		// seconds for three minutes before it unlocks.
		mTimer = new CountDownTimer(60 * 3 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				tvCode.setText("等待 " + millisUntilFinished / 1000 + "秒");
				// Set again on every tick, so no second code can be requested while the current
				// one is still valid.
				tvCode.setClickable(false);
				flagT = true;
			}

			@Override
			public void onFinish() {
				tvCode.setText("获取验证码");
				tvCode.setClickable(true);
				flagT = false;
			}
		};
		mTimer.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ticks that would update tvCode after the activity is gone; mTimer is null if no
		// send was ever confirmed.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.retrieve_password_code_btn:
			requestCode();
			break;
		case R.id.retrieve_password_submit_tv:
			requestResetPass();
			break;

		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, unknown ones included, so the loading state set before each
			// request is always cleared.
			setLoading(false);
			switch (msg.what) {
			case GET_CODE:
				LogUtil.d("msg.obj===" + msg.obj);
				// msg.obj + "" turns a null reply into the text "null", which is not a JSON
				// object, so parsing fails and the failure toast is shown.
				parserGetcode(msg.obj + "");
				break;
			case NET_RETRIEVEPASSWORD:
				LogUtil.d("msg.obj===" + msg.obj);
				parserRetrievepassword(msg.obj + "");
				break;

			default:
				break;
			}

		}
	};

}
