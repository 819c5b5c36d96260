/*
 * Shows water charge rows with the meter code, the consumption and the charge money, striped by
 * position parity. The constructor copies only entries whose charge type code is "W1" into the
 * adapter's own list, so getCount and getView see only those. The consumption reads the cold value
 * when the water type code is "Cold" and the heat value for any other code, including null. It is
 * multiplied by the quotient unless the quotient is at most 0 or exactly 1. Unlike the electricity
 * rows, the charge money is always formatted.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.CostQueryWaterDetailEntity.CostQueryWaterDetailEntity2;
import com.example.ezb.util.NorUtil;

import java.util.ArrayList;
import java.util.List;

public class CostQueryWaterDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Owned by the adapter and filled once by the constructor; later changes to the caller's list
	 * do not show here.
	 */
	private List<CostQueryWaterDetailEntity2> mList = new ArrayList<CostQueryWaterDetailEntity2>();

	public CostQueryWaterDetailAdapter(Context context,
			List<CostQueryWaterDetailEntity2> list) {
		this.context = context;
		// Input order is preserved; for example, codes W1, E1, W1 keep the first and third entries
		// at positions 0 and 1.
		for(CostQueryWaterDetailEntity2 cq:list){
			if("W1".equals(cq.getChargeTypeCode())){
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
		CostQueryWaterDetailEntity2 cce = mList.get(position);
		viewHolder.tv1.setText(cce.getMeterCode());
		float bb = Float.valueOf(cce.getWaterQuotient());
//		如果数值是0，1时 单独显示 其他相乘
		if(bb<=0||bb==1){
			// Only the exact string "Cold" selects the cold value; "cold" or null reads the heat
			// value.
			if("Cold".equals(cce.getWaterTypeCode())){
				viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(cce.getColdWaterValue()));
			}else{
				viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(cce.getHeatWaterValue()));
			}			
		}else{
			if("Cold".equals(cce.getWaterTypeCode())){
				// For example, quotient "2" and cold value "3.5" give 7.0, passed on as "7.0".
				float cc = Float.valueOf(cce.getColdWaterValue());
				viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(bb*cc+""));
			}else{
				float cc = Float.valueOf(cce.getHeatWaterValue());
				viewHolder.tv2.setText(NorUtil.KeepTwoTecimal(bb*cc+""));	
			}
			
		}			
		// Charges of zero or less are still formatted here; no "--" is shown.
		viewHolder.tv3.setText(NorUtil.KeepTwoTecimal(cce.getChargeMoney()));
		return convertView;
	}
	private class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		
	}
}
