/*
 * Shows the quote for one repair report. The report ID comes from the launching Intent's
 * "RepairId" extra and is sent through NetRequestUtil. The reply returns on the handler as
 * NET_REPAIR_OFFER and is parsed with Gson. Only the first data entry fills the quoter, amount and
 * remark views.
 */
package com.example.ezb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.entity.ObstacleRepairOfferEntity;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 获取报修的报价
 */
public class ObstaclesRepairOfferActivity extends EZBBaseActivity implements View.OnClickListener {
	
	private TextView tvName;
	private TextView tvPrice;
	private TextView tvDesc;
	/**
	 * Has the same value as the list screen's code, but each activity's handler only receives its
	 * own requests.
	 */
	private static final int NET_REPAIR_OFFER = 0x110;
	
	//网络请求回调
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// The loading indicator is cleared on every message before dispatch.
			setLoading(false);
			switch (msg.what) {
			case NET_REPAIR_OFFER:
				LogUtil.d("msg.obj==="+msg.obj);  		
				parserRepairOffer(msg.obj+"");
				break;
			default:
				break;
			}
			
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_obstacles_repair_offer);
		initView();
		
		// If the extra is absent this is null, and string concatenation then puts the text "null"
		// into the command.
		String id = getIntent().getStringExtra("RepairId");
		
		getRepairOffer(id);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		tvName = (TextView)findViewById(R.id.offer_name);
		tvPrice = (TextView)findViewById(R.id.offer_price);
		tvDesc = (TextView)findViewById(R.id.offer_desc);
	}

	/**
	 * 设置数据
	 */
	private void init(ObstacleRepairOfferEntity.ObstacleRepairOfferEntity2 o) {
		// Fields are concatenated as they are, so a null field shows as "null" after its label.
		tvName.setText("报价人: " + o.getOfferMan());
		// The amount is followed by the currency unit 元.
		tvPrice.setText("报价: " + o.getOfferAmount() + "元");
		tvDesc.setText("描述: " + o.getOfferRemark());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取报价
	 */
	private void getRepairOffer(String id) {
		ArrayList<String> list = new ArrayList<String>();
		// API|AppRepairOffer|报修ID
		list.add("API|AppRepairOffer|" + id);
		
		NetRequestUtil.getNetResult(list, handler, NET_REPAIR_OFFER);
		// The loading indicator set here is cleared by the handler when the reply arrives.
		setLoading(true);
	}
	
	/**
	 * 解析报价
	 */
	private void parserRepairOffer(String result) {
		try {
			TypeToken<ObstacleRepairOfferEntity> token=new TypeToken<ObstacleRepairOfferEntity>(){};
			ObstacleRepairOfferEntity r=new Gson().fromJson(result, token.getType());
			
			// A null result and empty data both show the "no quote" toast and leave the views
			// blank.
			if(r==null){
				Toast.makeText(this, "未获取到报价", Toast.LENGTH_SHORT).show();
			}else if(r.getData()==null || r.getData().size()<1){
				Toast.makeText(this, "未获取到报价", Toast.LENGTH_SHORT).show();
			}else{
				// Only the first quote is shown, and any further entries are ignored.
				init(r.getData().get(0));
			}
		} catch (Exception e) {
			// Any parsing exception shows the "network busy" toast instead of crashing.
			Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
}
