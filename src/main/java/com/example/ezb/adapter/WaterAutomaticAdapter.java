/*
 * Shows water meter rows with the water type (hot or cold), previous reading, current reading and
 * usage, plus the meter code and total. Both readings are scaled by the entity's quotient before
 * the difference is taken. Readings arrive as text parsed with Float.valueOf, so non-numeric text
 * throws NumberFormatException during binding.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.WaterAutomaticEntity;

import java.util.List;

public class WaterAutomaticAdapter extends BaseAdapter {
	private Context context;
	private List<WaterAutomaticEntity.WaterAutomaticEntity2> mList;

	public WaterAutomaticAdapter(Context context, List<WaterAutomaticEntity.WaterAutomaticEntity2> mList) {
		this.context = context;
		this.mList = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_water_automatic, null);
			viewHolder.layoutA = (LinearLayout) convertView.findViewById(R.id.item_elec_automatic_a);
			viewHolder.tvA1 = (TextView) convertView.findViewById(R.id.item_elec_automatic_a_1);
			viewHolder.tvA2 = (TextView) convertView.findViewById(R.id.item_elec_automatic_a_2);
			viewHolder.tvA3 = (TextView) convertView.findViewById(R.id.item_elec_automatic_a_3);
			viewHolder.tvA4 = (TextView) convertView.findViewById(R.id.item_elec_automatic_a_4);
			viewHolder.tvNo = (TextView) convertView.findViewById(R.id.item_elec_automatic_no);
			viewHolder.tvTotal = (TextView) convertView.findViewById(R.id.item_elec_automatic_total);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WaterAutomaticEntity.WaterAutomaticEntity2 eae = mList.get(position);
		
		// Quotient defaults to 1 when absent and is raised to 1 when smaller, so scaling never
		// shrinks a reading.
		float WaterQuotient=1;
			
		if(eae.getWaterQuotient()!=null){
			WaterQuotient= Float.valueOf(eae.getWaterQuotient());
			if(WaterQuotient<1) WaterQuotient=1;
		}
		
		// Example: quotient "2", previous "100.5" and current "110" give peri 201.0, cur 220.0 and
		// total 19.0.
		float peri=WaterQuotient*Float.valueOf(eae.getPeriodMeterValue());
		
		float cur = WaterQuotient*Float.valueOf(eae.getMeterValue());
		
		float total=cur-peri;
		// Type code is trimmed before comparing, so " Heat " counts as hot water; any other code
		// shows cold.
		if("Heat".equals(eae.getWaterTypeCode().trim())){
			viewHolder.tvA1.setText("热水");
		}else {
			viewHolder.tvA1.setText("冷水");
		}
		// A current reading below the previous one yields 0 rather than a negative usage; the
		// readings themselves still show unclamped.
		if(total < 0) total=0;
		// Float concatenation prints with a decimal point, so a usage of 19 shows as "19.0".
		viewHolder.tvA2.setText(peri+ "");
		viewHolder.tvA4.setText(total + "");
		viewHolder.tvA3.setText(cur + "");

		viewHolder.tvNo.setText("水表编号  " + eae.getMeterCode());
		viewHolder.tvTotal.setText("总用量  " + total);
		

		return convertView;
	}

	private class ViewHolder {
		LinearLayout layoutA, layoutC;
		TextView tvA1, tvA2, tvA3, tvA4;
		TextView tvC12, tvC13, tvC14, tvC22, tvC23, tvC24, tvC32, tvC33, tvC34;
		TextView tvNo, tvTotal;
	}
}
