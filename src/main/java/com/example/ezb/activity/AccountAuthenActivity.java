/*
 * Collects a company certification form, uploads a licence photo, and sends both to the server
 * through NetRequestUtil, whose replies arrive on handler. The licence has to go first. Picking a
 * camera or gallery image in onActivityResult uploads it as Base64. On success, handler stores the
 * returned server path in fileName. submit then checks every field, including that path, before
 * sending. When the screen is opened with an earlier submission in the "Authen" extra, the form is
 * prefilled and that record's AttestationID is sent instead of 0.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.AuthenCommpanyEntity.AuthenCommpanyEntity2;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 企业认证：企业名称、统一社会信用代码、法人代表与营业执照，认证失败后带上次的资料重新提交
 */
public class AccountAuthenActivity extends EZBBaseActivity implements View.OnClickListener {

	/**
	 * Request codes handed to NetRequestUtil; handler compares msg.what against them to tell an
	 * upload reply from a submit reply.
	 */
	private static final int NET_UPLOAD = 0x120;
	private static final int NET_SUBMIT = 0x121;
	private EditText edName, edCreditNo, edLegalPerson;
	private TextView tvLicence;
	private ImageView ivLicence;
	/**
	 * Server path of the uploaded licence. While it is empty, submit refuses to send.
	 */
	private String fileName = "";
	/**
	 * The previous submission when retrying after a failed certification; null on a first attempt.
	 */
	private AuthenCommpanyEntity2 mAuthen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_authen);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.account_authen_submit).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_camera).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_pic).setOnClickListener(this);
		findViewById(R.id.pic_select_layout_cancle).setOnClickListener(this);
		edName = (EditText) findViewById(R.id.account_authen_name);
		edCreditNo = (EditText) findViewById(R.id.account_authen_credit_no);
		edLegalPerson = (EditText) findViewById(R.id.account_authen_legal_person);
		tvLicence = (TextView) findViewById(R.id.account_authen_licence);
		tvLicence.setOnClickListener(this);
		ivLicence = (ImageView) findViewById(R.id.account_authen_licence_img);
		// 认证失败后重新认证，带入上次提交的资料
		mAuthen = (AuthenCommpanyEntity2) getIntent().getSerializableExtra("Authen");
		if (mAuthen != null) {
			edName.setText(mAuthen.getFactoryName());
			edCreditNo.setText(mAuthen.getCreditNo());
			edLegalPerson.setText(mAuthen.getLegalPerson());
			// Only a stored server path counts as an uploaded licence. Without one, fileName stays
			// empty and the user must upload again.
			if (mAuthen.getFileServerName() != null) {
				fileName = mAuthen.getFileServerName();
				tvLicence.setText("营业执照已上传");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.account_authen_licence:
			// Shows the in-layout picker panel. Each of its three buttons hides it again.
			findViewById(R.id.pic_dialog_layout).setVisibility(View.VISIBLE);
			break;
		case R.id.pic_select_layout_camera:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			// Request code 1 marks a camera capture, whose result carries a thumbnail Bitmap in
			// the "data" extra. Gallery picks use code 0 and return a content URI instead.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
			break;
		case R.id.pic_select_layout_pic:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, 0);
			break;
		case R.id.pic_select_layout_cancle:
			findViewById(R.id.pic_dialog_layout).setVisibility(View.GONE);
			break;
		case R.id.account_authen_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data, leaves the current licence unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			// Code 1 reads the camera's bitmap from the extras. Any other code loads the full
			// image from the returned URI.
			Bitmap bm = requestCode == 1 ? (Bitmap) data.getExtras().get("data")
					: MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			ivLicence.setImageBitmap(bm);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Encoded as JPEG at quality 80, then as Base64 for ImageStream. trim drops the
			// trailing newline that Base64.DEFAULT appends.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			Map<String, String> map = new HashMap<String, String>();
			map.put("DoType", "UploadFiles");
			map.put("ImageStream", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT).trim());
			NetRequestUtil.getNewNetResult(map, handler, NET_UPLOAD);
			// Stays on until handler receives the reply, which clears it first.
			setLoading(true);
		} catch (Exception e) {
			// Any failure reading or encoding the image, such as missing extras, lands here and
			// nothing is uploaded.
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void submit() {
		String name = edName.getText().toString().trim();
		String creditNo = edCreditNo.getText().toString().trim();
		String legalPerson = edLegalPerson.getText().toString().trim();
		// Checks run in field order and only the first missing field is reported, so the user
		// fixes one field at a time.
		if ("".equals(name)) {
			Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
		} else if ("".equals(creditNo)) {
			Toast.makeText(this, "请输入统一社会信用代码", Toast.LENGTH_SHORT).show();
		} else if ("".equals(legalPerson)) {
			Toast.makeText(this, "请输入法人代表", Toast.LENGTH_SHORT).show();
		} else if ("".equals(fileName)) {
			Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("DoType", "EnterpriseCertification");
			// Park, client and login name come from the logged-in user held in EZBApplication.
			map.put("ParkID", EZBApplication.getUser_2().getParkId());
			map.put("ClientId", EZBApplication.getUser_2().getClientId());
			map.put("LoginName", EZBApplication.getUser_2().getLoginName());
			// Sends 0 for a first submission; a retry sends the earlier record's id.
			map.put("AttestationID", mAuthen == null ? "0" : mAuthen.getAttestationID() + "");
			map.put("FactoryName", name);
			map.put("CreditNo", creditNo);
			map.put("LegalPerson", legalPerson);
			map.put("FileName", fileName);
			// The same uploaded server path is sent as both FileName and FileServerName.
			map.put("FileServerName", fileName);
			NetRequestUtil.getNewNetResult(map, handler, NET_SUBMIT);
			setLoading(true);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Handles both replies on the main thread. Loading is cleared before parsing, so even
			// an unreadable reply hides it.
			setLoading(false);
			LogUtil.d("msg.obj===" + msg.obj);
			try {
				JSONObject jo = new JSONObject("" + msg.obj);
				if (msg.what == NET_UPLOAD) {
					// Upload replies report success as the string "true" under Success. The path
					// is read from the first entry of Data.
					if ("true".equals(jo.getString("Success"))) {
						fileName = jo.getJSONArray("Data").getJSONObject(0).getString("Path");
						tvLicence.setText("营业执照已上传");
					}
					// The server's Message is shown whether or not the upload succeeded.
					Toast.makeText(AccountAuthenActivity.this, jo.getString("Message"), Toast.LENGTH_SHORT).show();
				} else if (msg.what == NET_SUBMIT) {
					// Submit replies use different keys from upload replies: the flag is under
					// succes and the reason under error.
					if ("true".equals(jo.getString("succes"))) {
						Toast.makeText(AccountAuthenActivity.this, "认证资料已提交，请等待审核", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(AccountAuthenActivity.this, jo.getString("error"), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				// Reached for invalid JSON, a missing key, or a null msg.obj, which becomes the
				// text null before parsing.
				Toast.makeText(AccountAuthenActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
