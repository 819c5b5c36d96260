/*
 * Shows the logged-in user's company certification card and gates a set of business screens behind
 * that certification. Each onResume asks the server for the certification detail through
 * NetRequestUtil. The reply arrives on handler, parserAuthen turns it into mAuthen, and updateUi
 * paints the name, state and logo from it. Every click goes through isJudge, which reads the same
 * mAuthen and either lets the click open its screen or shows a toast and, for some states, sends
 * the user to certification. Views and image options are set up in onActivityCreated, which runs
 * before onResume, so they exist before any reply is parsed.
 */
package com.example.ezb.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.activity.AccountAuthenActivity;
import com.example.ezb.activity.CommpanyInformationActivity;
import com.example.ezb.activity.EnterpriseDetail;
import com.example.ezb.activity.MyBusinessActivity;
import com.example.ezb.activity.MyCustomerActivity;
import com.example.ezb.activity.MyShopActivity;
import com.example.ezb.activity.MySupplierActivity;
import com.example.ezb.activity.PublishedBusinessActivity;
import com.example.ezb.chat.ui.ContactActivity;
import com.example.ezb.entity.AuthenCommpanyEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CrowdsourcingNetFragment extends Fragment implements View.OnClickListener{
	private TextView tvName,tvEdite,tvState;
	private ImageView ivLogo,ivAuthen;
	/**
	 * Request code handed to NetRequestUtil and matched again as msg.what in handler, so this
	 * reply can be told apart from other messages.
	 */
	private final static int NET_AUTHEN_DETAIL = 0x112;
	/**
	 * Latest certification record from the server, or null when none was parsed; read by updateUi
	 * and isJudge, and passed as the "Authen" extra to the screens opened in onClick.
	 */
	private AuthenCommpanyEntity.AuthenCommpanyEntity2 mAuthen;
	 protected ImageLoader imageLoader;
	 DisplayImageOptions options;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.fragment_crowdsourcing_net, container, false);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView looks views up through the activity, so it can only run once the fragment's
		// layout is attached, which holds by onActivityCreated.
		initView();
		imageLoader = ImageLoader.getInstance();
		// Empty or failed logo URLs fall back to the default logo drawable; RGB_565 uses two bytes
		// per pixel instead of four by dropping alpha.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.zsj_logotouxiang)
		.showImageOnFail(R.drawable.zsj_logotouxiang)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, so a certification changed on another screen is shown on
		// return.
		init();
	}
	private void initView() {
		tvName=(TextView) getActivity().findViewById(R.id.fragment_crowds_net_name);
		tvEdite=(TextView) getActivity().findViewById(R.id.fragment_crowds_net_edite);
		tvEdite.setOnClickListener(this);
		tvState = (TextView) getActivity().findViewById(R.id.fragment_crowd_net_commpany_authen_state);
		tvState.setOnClickListener(this);
		ivLogo = (ImageView) getActivity().findViewById(R.id.fragment_crowd_net_commpany_logo);
		ivLogo.setOnClickListener(this);
		ivAuthen = (ImageView) getActivity().findViewById(R.id.fragment_crowd_net_commpany_authen_state_img);
		ivAuthen.setOnClickListener(this);
		// These rows are not kept in fields; onClick tells them apart by view id.
		getActivity().findViewById(R.id.fragment_crowd_net_my_focus_customer).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowd_net_my_focus_supplier).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_1).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_2).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_3).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_4).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_5).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_6).setOnClickListener(this);
		getActivity().findViewById(R.id.fragment_crowds_net_layout_7).setOnClickListener(this);
	}
  
	private void init(){
		// With no logged-in user no request is sent, so mAuthen keeps its last value and the card
		// is not repainted.
		if(EZBApplication.getUser_2()!=null){
			Map<String, String> map=new HashMap<String,String>();
			map.put("DoType", "EnterpriseCertificationDetail");
			map.put("RunSql", "false");
			map.put("ParkID", EZBApplication.getUser_2().getParkId());
			map.put("ClientId", EZBApplication.getUser_2().getClientId());
			Log.d("lzw","lzwdata="+ map.toString());
			// The call returns before the reply; the result is delivered later to handler with
			// what set to NET_AUTHEN_DETAIL.
			NetRequestUtil.getNewNetResult(map, handler, NET_AUTHEN_DETAIL);
		}
	}
	/**
	 * Returns true only when a user is logged in and mAuthen's state is "C"; every other case
	 * returns false after its side effects. A null mAuthen and state "A" both open
	 * AccountAuthenActivity with no extra, state "D" opens it with the current record attached,
	 * state "B" only shows a toast, and any other state returns false with no toast at all.
	 */
	private boolean isJudge(){
		boolean flag = false;
		if(EZBApplication.getUser_2()==null){
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
		}else if(mAuthen==null){
			Toast.makeText(getActivity(), "请进行企业认证", Toast.LENGTH_SHORT).show();
			Intent ita = new Intent(getActivity(),AccountAuthenActivity.class);
			startActivity(ita);
		}else if("B".equals(mAuthen.getState())){
			Toast.makeText(getActivity(), "审核中，请稍后", Toast.LENGTH_SHORT).show();
		}else if("C".equals(mAuthen.getState())){
			flag = true;
		}else if("D".equals(mAuthen.getState())){
			Toast.makeText(getActivity(), "企业认证失败,请重新认证企业", Toast.LENGTH_SHORT).show();
			Intent ita = new Intent(getActivity(),AccountAuthenActivity.class);
			ita.putExtra("Authen", mAuthen);
			startActivity(ita);
		}else if("A".equals(mAuthen.getState())){
			Toast.makeText(getActivity(), "请进行企业认证", Toast.LENGTH_SHORT).show();
			Intent ita = new Intent(getActivity(),AccountAuthenActivity.class);
			startActivity(ita);
		}
		return flag;
	}
	/**
	 * State "C" is the only branch that loads the logo from the server; every other state, and a
	 * null record, shows the default logo and the zsj_renzheng2 icon.
	 */
	private void updateUi(){
		if(mAuthen==null){
			tvName.setText("企业名称");
			tvState.setText("未认证");
			ivAuthen.setImageResource(R.drawable.zsj_renzheng2);
			ivLogo.setImageResource(R.drawable.zsj_logotouxiang);
		}else{
			tvName.setText(mAuthen.getCustomerName());
			if("B".equals(mAuthen.getState())){
				tvState.setText("审核中...");
				ivAuthen.setImageResource(R.drawable.zsj_renzheng2);
				ivLogo.setImageResource(R.drawable.zsj_logotouxiang);
			}else if("C".equals(mAuthen.getState())){
				tvState.setText("已认证");
				ivAuthen.setImageResource(R.drawable.zsj_renzheng);
				// Server URL and file name are joined as is, so any slash between them must come
				// from the server data.
				imageLoader.displayImage(mAuthen.getPServerUrl()+mAuthen.getFactoryLogServerFileName(), ivLogo, options);
			}else if("D".equals(mAuthen.getState())){
				tvState.setText("认证失败");
				ivAuthen.setImageResource(R.drawable.zsj_renzheng2);
				ivLogo.setImageResource(R.drawable.zsj_logotouxiang);
			}else{
				tvState.setText("未认证");
				ivAuthen.setImageResource(R.drawable.zsj_renzheng2);
				ivLogo.setImageResource(R.drawable.zsj_logotouxiang);
			}
		}
	}
	/**
	 * Handler() binds to the looper of the thread that creates the fragment, normally the main
	 * thread, so handleMessage and its UI updates run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_AUTHEN_DETAIL:
				Log.d("lzw","lzw="+msg.obj);
				LogUtil.d("msg.obj==="+msg.obj);
					// Concatenating with an empty string turns a null obj into the text "null",
					// which Gson parses to a null result, so the card resets to its uncertified
					// look.
					parserAuthen("" + msg.obj);//后台数据
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Only the first entry of the reply's data list is kept. A null result or null list clears
	 * mAuthen; an empty list makes get(0) throw, which the catch handles like malformed JSON:
	 * mAuthen is cleared, the card is reset and a toast is shown.
	 */
	private void parserAuthen(String json) {
		try {
			TypeToken<AuthenCommpanyEntity> hptt = new TypeToken<AuthenCommpanyEntity>(){};
			Gson gson = new Gson();
			AuthenCommpanyEntity res = gson.fromJson(json, hptt.getType());
			if(res!=null&&res.getData()!=null){
				mAuthen = res.getData().get(0);
			}else{
				mAuthen = null;
			}
			updateUi();
		} catch (Exception e) {
			mAuthen = null;
			updateUi();
			// A reply that lands after the user left the screen has no activity to show on.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "企业未认证或网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onClick(View arg0) {
		// Every branch except the state label opens its screen only when isJudge returns true,
		// which also means mAuthen is non-null before its getters are called here.
		switch (arg0.getId()) {
		case R.id.fragment_crowd_net_commpany_logo://公司详情
			if(this.isJudge()){
				Intent mIntent = new Intent(getContext(),EnterpriseDetail.class);
				// Appending an empty string sends ShopID as a String whatever type the getter
				// returns.
				mIntent.putExtra("ShopID", mAuthen.getShopsID()+"");
				startActivity(mIntent);
			}
			break;
		case R.id.fragment_crowds_net_edite://编辑
			if(this.isJudge()){
				Intent itci = new Intent(getActivity(),CommpanyInformationActivity.class);
				itci.putExtra("Authen", mAuthen);
				startActivity(itci);
			}
			
			break;
		case R.id.fragment_crowd_net_commpany_authen_state://认证状态
			// The result is ignored: tapping the state label only shows the matching toast or
			// opens certification.
			this.isJudge();
			break;
		case R.id.fragment_crowd_net_my_focus_customer://我关注的客户
			if(this.isJudge()){
				Intent itmsp = new Intent(getActivity(), MyShopActivity.class);
				itmsp.putExtra("CustomerID", mAuthen.getCustomerID());
				// The two focus rows open the same activity and differ only in index, 1 for the
				// customer row and 2 for the supplier row.
				itmsp.putExtra("index", 1);
				startActivity(itmsp);
			}
			break;
		case R.id.fragment_crowd_net_my_focus_supplier://我关注的供应商
			if(this.isJudge()){
				Intent itmsp = new Intent(getActivity(), MyShopActivity.class);
				itmsp.putExtra("CustomerID", mAuthen.getCustomerID());
				itmsp.putExtra("index", 2);
				startActivity(itmsp);
			}
			break;
		case R.id.fragment_crowds_net_layout_1://已发布
			if(this.isJudge()){
				Intent itp = new Intent(getActivity(),PublishedBusinessActivity.class);
				itp.putExtra("Authen", mAuthen);
				startActivity(itp);
			}
			break;
		case R.id.fragment_crowds_net_layout_2://我的业务
			if(this.isJudge()){
				Intent itm= new Intent(getActivity(),MyBusinessActivity.class);
				itm.putExtra("Authen", mAuthen);
				startActivity(itm);
			}
			break;
		case R.id.fragment_crowds_net_layout_3://我的客户
			if(this.isJudge()){
				Intent itcu = new Intent(getActivity(),MyCustomerActivity.class);
				itcu.putExtra("CustomerID", mAuthen.getCustomerID());
				itcu.putExtra("Authen", mAuthen);
				// Rows 3 and 4 share MyCustomerActivity and differ only in index and type; rows 5
				// and 6 do the same with MySupplierActivity.
				itcu.putExtra("index", 1);
				itcu.putExtra("type", "我的客户");
				startActivity(itcu);
			}
			break;
		case R.id.fragment_crowds_net_layout_4:// 找客户
			if(this.isJudge()){
				Intent itcu = new Intent(getActivity(),MyCustomerActivity.class);
				itcu.putExtra("CustomerID", mAuthen.getCustomerID());
				itcu.putExtra("Authen", mAuthen);
				itcu.putExtra("index", 2);
				itcu.putExtra("type", "找客户");
				startActivity(itcu);
			}
			break;
		case R.id.fragment_crowds_net_layout_5:// 我的供应商
			if(this.isJudge()){
				Intent itms = new Intent(getActivity(),MySupplierActivity.class);
				itms.putExtra("index", 1);
				itms.putExtra("CustomerID", mAuthen.getCustomerID());
				itms.putExtra("Authen", mAuthen);
				itms.putExtra("type", "我的供应商");
				startActivity(itms);
			}
			break;
		case R.id.fragment_crowds_net_layout_6:// 找供应商
			if(this.isJudge()){
				Intent itms = new Intent(getActivity(),MySupplierActivity.class);
				itms.putExtra("index", 2);
				itms.putExtra("type", "找供应商");
				itms.putExtra("CustomerID", mAuthen.getCustomerID());
				itms.putExtra("Authen", mAuthen);
				startActivity(itms);
			}
			break;
		case R.id.fragment_crowds_net_layout_7:// 常用联系人
			if(this.isJudge()){
				// No record is passed here, but isJudge still requires state "C" before the
				// contacts screen opens.
				Intent it = new Intent(getActivity(),ContactActivity.class);
				startActivity(it);
			}
			break;

		default:
			break;
		}	
	}
	
}
