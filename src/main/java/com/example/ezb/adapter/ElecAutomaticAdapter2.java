/*
 * Renders the same meter records into the same item_elec_automatic row as ElecAutomaticAdapter,
 * but with different arithmetic. The single-meter block shows the current reading minus the
 * previous one with no floor at zero. For each of A to D, the four-meter block shows the previous
 * value, the sum of the previous and current values, and the current value. Its total adds up only
 * the four current readings. The branch choice on the trimmed type code and the holder caching
 * work as in ElecAutomaticAdapter.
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
import com.example.ezb.entity.ElecAutomaticEntity.ElecAutomaticEntity2;
import com.example.ezb.util.NorUtil;

import java.math.BigDecimal;
import java.util.List;

public class ElecAutomaticAdapter2 extends BaseAdapter {

	// 上下文
	private Context context;
	// 数据
	private List<ElecAutomaticEntity2> mList;

	public ElecAutomaticAdapter2(Context context,
			List<ElecAutomaticEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record held there.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// These are reset on each call; only the branch that runs assigns its own values.
		float tempC = 0, tempA = 0;// 辅助
		float tempC12 = 0, tempC22 = 0, tempC32 = 0, tempC42 = 0;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_elec_automatic, null);
			viewHolder.layoutA = (LinearLayout) convertView
					.findViewById(R.id.item_elec_automatic_a);
			viewHolder.tvA2 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_a_2);
			viewHolder.tvA3 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_a_3);
			viewHolder.tvA4 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_a_4);
			viewHolder.layoutC = (LinearLayout) convertView
					.findViewById(R.id.item_elec_automatic_c);
			viewHolder.tvC12 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c1_2);
			viewHolder.tvC13 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c1_3);
			viewHolder.tvC14 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c1_4);
			viewHolder.tvC22 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c2_2);
			viewHolder.tvC23 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c2_3);
			viewHolder.tvC24 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c2_4);
			viewHolder.tvC32 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c3_2);
			viewHolder.tvC33 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c3_3);
			viewHolder.tvC34 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c3_4);
			viewHolder.tvC42 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c4_2);
			viewHolder.tvC43 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c4_3);
			viewHolder.tvC44 = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_c4_4);
			viewHolder.tvNo = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_no);
			viewHolder.tvTotal = (TextView) convertView
					.findViewById(R.id.item_elec_automatic_total);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ElecAutomaticEntity2 eae = mList.get(position);

		// The trimmed type code "Comm" or "单价" selects the single-meter block; a null code throws.
		if ("Comm".equals(eae.getElecTypeCode().trim())
				|| "单价".equals(eae.getElecTypeCode().trim())) {
			// Both blocks have their visibility set every time, since the row may be a recycled
			// one that showed the other block.
			viewHolder.layoutA.setVisibility(View.VISIBLE);
			viewHolder.layoutC.setVisibility(View.GONE);
			// 期初值
			BigDecimal bA1 = new BigDecimal(eae.getPeriodMeterValue());
			// 期末值
			BigDecimal bA2 = new BigDecimal(eae.getMeterValue());
			// There is no floor at zero: previous 100 and current 95 show -5.0 in both tvA4 and
			// the total line.
			tempA = bA2.subtract(bA1).floatValue();
			viewHolder.tvA2.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue()));
			viewHolder.tvA4.setText(tempA + "");
			viewHolder.tvA3.setText(NorUtil
					.KeepTwoTecimal(eae.getMeterValue()));

			viewHolder.tvNo.setText("电表编号  " + eae.getMeterCode());
			viewHolder.tvTotal.setText("总用量  " + tempA);

		} else {
			viewHolder.layoutA.setVisibility(View.GONE);
			viewHolder.layoutC.setVisibility(View.VISIBLE);

			BigDecimal bc1 = new BigDecimal(eae.getMeterValue_A());
			BigDecimal bc2 = new BigDecimal(eae.getPeriodMeterValue_A());
			// The two readings are added: previous 100 and current 120 put 220.0 in tvC13, and
			// tvC14 gets the current reading, whereas ElecAutomaticAdapter shows the current value
			// in tvC13 and the difference in tvC14.
			tempC12 = bc2.add(bc1).floatValue();
			viewHolder.tvC12.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_A()));
			viewHolder.tvC13.setText(tempC12 + "");
			viewHolder.tvC14.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_A()));

			BigDecimal bc3 = new BigDecimal(eae.getMeterValue_B());
			BigDecimal bc4 = new BigDecimal(eae.getPeriodMeterValue_B());
			// The B, C and D readings follow the same add-and-place pattern as A.
			tempC22 = bc4.add(bc3).floatValue();
			viewHolder.tvC22.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_B()));
			viewHolder.tvC23.setText(tempC22 + "");
			viewHolder.tvC24.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_B()));

			BigDecimal bc5 = new BigDecimal(eae.getMeterValue_C());
			BigDecimal bc6 = new BigDecimal(eae.getPeriodMeterValue_C());
			tempC32 = bc6.add(bc5).floatValue();
			viewHolder.tvC32.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_C()));
			viewHolder.tvC33.setText(tempC32 + "");
			viewHolder.tvC34.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_C()));

			BigDecimal bc7 = new BigDecimal(eae.getMeterValue_D());
			BigDecimal bc8 = new BigDecimal(eae.getPeriodMeterValue_D());
			tempC42 = bc8.add(bc7).floatValue();
			viewHolder.tvC42.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_D()));
			viewHolder.tvC43.setText(tempC42 + "");
			viewHolder.tvC44.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_D()));

			viewHolder.tvNo.setText("电表编号  " + eae.getMeterCode());
			// The total uses only the four current readings, for example 120 + 80 + 0 + 5 = 205.0,
			// and leaves out the sums shown in the rows above.
			tempC = bc1.add(bc3).add(bc5).add(bc7).floatValue();
			viewHolder.tvTotal.setText("总用量  " + tempC);
		}

		return convertView;
	}

	private class ViewHolder {
		/**
		 * The two blocks in the shared row layout and the text views that this adapter writes to.
		 */
		LinearLayout layoutA, layoutC;
		TextView tvA2, tvA3, tvA4;
		TextView tvC12, tvC13, tvC14, tvC22, tvC23, tvC24, tvC32, tvC33, tvC34,
				tvC42, tvC43, tvC44;
		TextView tvNo, tvTotal;
	}

}
