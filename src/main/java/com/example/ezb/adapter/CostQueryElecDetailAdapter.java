/*
 * Shows electricity charge rows with the meter code, the consumption and the charge money, striped
 * by position parity. The constructor copies only entries whose charge type code is "E1" or "E2"
 * into the adapter's own list. Later changes to the caller's list therefore never reach getCount
 * or getView. Consumption is the meter value times the quotient, unless the quotient is at most 0
 * or exactly 1.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.CostQueryElecDetailEntity.CostQueryElecDetailEntity2;
import com.example.ezb.util.NorUtil;

import java.util.ArrayList;
import java.util.List;

public class CostQueryElecDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Owned by the adapter and filled once by the constructor; the caller's list is not kept.
	 */
	private List<CostQueryElecDetailEntity2> mList = new ArrayList<CostQueryElecDetailEntity2>();

	public CostQueryElecDetailAdapter(Context context,
			List<CostQueryElecDetailEntity2> list) {
		this.context = context;
		// Input order is preserved; for example, codes E1, W1, E2 keep the first and third entries
		// at positions 0 and 1.
		for(CostQueryElecDetailEntity2 cq:list){
			if("E1".equals(cq.getChargeTypeCode())||"E2".equals(cq.getChargeTypeCode())){
				mList.add(cq);		
			}
		}		
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_current_consumption, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_current_consumption_time);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_current_consumption_num);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_current_consumption_back_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(position%2==0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.ezb_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.ezb_text_white));
		}
		CostQueryElecDetailEntity2 cce = mList.get(position);
		viewHolder.tv1.setText(cce.getMeterCode());
		float bb = Float.valueOf(cce.getElecQuotient());
//		如果数值是0，1时 单独显示 其他相乘
		if(bb<=0||bb==1){
			viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(cce.getElecValue()));
			
		}else{
			// For example, quotient "40" and value "12.5" give 500.0, which reaches KeepTwoTecimal
			// as the string "500.0"; a quotient of "0" or "1" leaves the value as sent.
			float cc = Float.valueOf(cce.getElecValue());
			viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(bb*cc+""));	
		}	
		// A charge of zero or less, such as "0" or "-3.2", shows "--" instead of an amount.
		float dd = Float.valueOf(cce.getChargeMoney());
		if(dd<=0){
			viewHolder.tv3.setText("--");
		}else{		
			viewHolder.tv3.setText(NorUtil.KeepTwoTecimal(cce.getChargeMoney()));
		}			
		return convertView;
	}
	private class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		
	}
}
