/*
 * Form for creating a sub-account under the logged-in user's park and client. `addChildAccount`
 * checks the fields in order and stops at the first failure with a toast. It then sends one
 * pipe-separated command. `handler` passes the reply to `parserAdd`. On success it sets result
 * code 250 with an empty Intent and finishes, and that non-null Intent is what makes the list
 * screen reload.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.RegxUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChildAccountAddActivity extends EZBBaseActivity implements View.OnClickListener{
	
	private static final int NET_ADD = 272;
	private EditText edName;
	private EditText edPhone;
	private EditText edPass1;
	private EditText edPass2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_account_add);
		initView();
	}
	
	private void initView(){
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.activity_child_account_add_save).setOnClickListener(this);
		edPhone = (EditText) findViewById(R.id.activity_child_account_add_phone);
		edName = (EditText) findViewById(R.id.activity_child_account_add_name);
		edPass1 = (EditText) findViewById(R.id.activity_child_account_add_pass1);
		edPass2 = (EditText) findViewById(R.id.activity_child_account_add_pass2);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Loading is cleared before the reply is parsed, whether or not parsing succeeds.
			setLoading(false);
			switch(msg.what){
			case NET_ADD:
				LogUtil.d("msg.obj==="+msg.obj);
				parserAdd(msg.obj+"");
				break;
			}
		}
	};
	
	private void parserAdd(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObject2 = jsonObject.getJSONArray("Data").getJSONObject(0);
			// "Succeed" equal to "0" means success. Any other value means "Error" holds the
			// message to show.
			String status = jsonObject2.getString("Succeed");
			if("0".equals(status)){
				Toast.makeText(this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// The caller reloads only when the returned Intent is non-null, so it must be
				// passed even though it is empty.
				setResult(250, intent);
				finish();
			}else{
				Toast.makeText(this, jsonObject2.getString("Error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "\u7f51\u7edc\u63d0\u4ea4\u51fa\u73b0\u5f02\u5e38", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void addChildAccount(){
		String ParkID = EZBApplication.getUser_2().getParkId();
		String ClientId = EZBApplication.getUser_2().getClientId();
		String ClientName = EZBApplication.getUser_2().getClientName();
		String ChinaName = edName.getText().toString().trim();
		// Checks run in this order: name, mobile number, password length, password match.
		if("".equals(ChinaName)){
			Toast.makeText(this, "\u8bf7\u586b\u5199\u59d3\u540d", Toast.LENGTH_SHORT).show();
			return;
		}
		String LoginName = edPhone.getText().toString().trim();
		if(!RegxUtil.checkMobile(LoginName)){
			Toast.makeText(this, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
			return;
		}
		String PassWord1 = edPass1.getText().toString().trim();
		// Length is counted after trimming, so leading or trailing spaces don't count toward the
		// six characters.
		if(PassWord1.length() < 6){
			Toast.makeText(this, "\u8bf7\u586b\u5199\u81f3\u5c11\u516d\u4e2a\u5b57\u7b26\u7684\u5bc6\u7801", Toast.LENGTH_SHORT).show();
			return;
		}
		String PassWord2 = edPass2.getText().toString().trim();
		if(!PassWord1.equals(PassWord2)){
			Toast.makeText(this, "\u524d\u540e\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u786e\u4fdd\u524d\u540e\u5bc6\u7801\u4e00\u81f4", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every account created here gets user type "2".
		String v_UserType = "2";
		String Email = "";
		String OfficeTel = "";
		// The mobile number is the same value as the login name.
		String v_Mobile = LoginName;
		String ImageUrl = "";
		String Userprofile = "";
		// Records the logged-in user as the creator.
		String UserCode = EZBApplication.getUser_2().getLoginName();
		String Remark = "";
		ArrayList<String> list = new ArrayList<String>();
		// Fields are positional after "Ezb|PMSystemUserInsertUser". Reordering or adding a value
		// changes what the server reads in each slot.
		list.add("Ezb|PMSystemUserInsertUser|"+ParkID+"|"+ClientId+"|"+ClientName+"|"+ChinaName+"|"+LoginName+"|"
		+PassWord1+"|"+v_UserType+"|"+Email+"|"+OfficeTel+"|"+v_Mobile+"|"+ImageUrl+"|"+Userprofile+"|"+UserCode+"|"+Remark);
		NetRequestUtil.getNetDoResult(list, handler, NET_ADD);
		setLoading(true);
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.activity_child_account_add_save:
			addChildAccount();
			break;
		}
	}
}
