/*
 * Shows one row per meter record and picks one of two blocks in item_elec_automatic. Records whose
 * trimmed type code is "Comm" or "单价" fill the single-meter block with the previous reading, the
 * current reading and their difference. Every other record fills a four-meter block with the same
 * three values for each of the A, B, C and D readings and adds up the four differences. Each
 * difference is worked out in BigDecimal, turned into a float and floored at zero, then shown with
 * the meter code and a total line.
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

public class ElecAutomaticAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	// 数据
	private List<ElecAutomaticEntity2> mList;

	public ElecAutomaticAdapter(Context context,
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
		// Returns the position, not the ElecAutomaticEntity2 held there.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Used only in the four-meter branch; the single-meter branch keeps its own tempA.
		float tempC = 0;// 辅助
		// A new row looks up both blocks and all of their text views once and keeps them in its
		// tag, so recycled rows skip findViewById.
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

		// The code is trimmed before matching, so padded values still select the single-meter
		// block; a null type code throws.
		if ("Comm".equals(eae.getElecTypeCode().trim())
				|| "单价".equals(eae.getElecTypeCode().trim())) {
			// Both visibilities are set on every call because a recycled row may have shown the
			// other block.
			viewHolder.layoutA.setVisibility(View.VISIBLE);
			viewHolder.layoutC.setVisibility(View.GONE);
			// If a reading cannot be turned into a BigDecimal, the constructor throws out of
			// getView.
			BigDecimal b1 = new BigDecimal(eae.getMeterValue());
			BigDecimal b2 = new BigDecimal(eae.getPeriodMeterValue());
			float tempA = b1.subtract(b2).floatValue();// a表用量
			// 用电量小于0.00
			if (tempA < 0.00f) {
				tempA = 0.00f;
			}
			viewHolder.tvA2.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue()));
			// The usage uses Float's own string form rather than KeepTwoTecimal, so zero shows as
			// "0.0".
			viewHolder.tvA4.setText(tempA + "");
			viewHolder.tvA3.setText(NorUtil
					.KeepTwoTecimal(eae.getMeterValue()));

			viewHolder.tvNo.setText("电表编号  " + eae.getMeterCode());
			viewHolder.tvTotal.setText("总用量  " + tempA);

		} else {
			viewHolder.layoutA.setVisibility(View.GONE);
			viewHolder.layoutC.setVisibility(View.VISIBLE);

			// The same subtract-and-floor step runs for each of the A to D readings: tvCn2 gets
			// the previous value, tvCn3 the current value and tvCn4 the difference.
			BigDecimal bc1 = new BigDecimal(eae.getMeterValue_A());
			BigDecimal bc2 = new BigDecimal(eae.getPeriodMeterValue_A());
			float tempC1 = bc1.subtract(bc2).floatValue();// C1表用量
			if (tempC1 < 0.00f) {
				tempC1 = 0.00f;
			}
			viewHolder.tvC12.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_A()));
			viewHolder.tvC14.setText(tempC1 + "");
			viewHolder.tvC13.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_A()));

			BigDecimal bc3 = new BigDecimal(eae.getMeterValue_B());
			BigDecimal bc4 = new BigDecimal(eae.getPeriodMeterValue_B());
			float tempC2 = bc3.subtract(bc4).floatValue();// C2表用量
			if (tempC2 < 0.00f) {
				tempC2 = 0.00f;
			}
			viewHolder.tvC22.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_B()));
			viewHolder.tvC24.setText(tempC2 + "");
			viewHolder.tvC23.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_B()));

			BigDecimal bc5 = new BigDecimal(eae.getMeterValue_C());
			BigDecimal bc6 = new BigDecimal(eae.getPeriodMeterValue_C());
			float tempC3 = bc5.subtract(bc6).floatValue();// C3表用量
			if (tempC3 < 0.00f) {
				tempC3 = 0.00f;
			}
			viewHolder.tvC32.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_C()));
			viewHolder.tvC34.setText(tempC3 + "");
			viewHolder.tvC33.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_C()));

			BigDecimal bc7 = new BigDecimal(eae.getMeterValue_D());
			BigDecimal bc8 = new BigDecimal(eae.getPeriodMeterValue_D());
			float tempC4 = bc7.subtract(bc8).floatValue();// C4表用量
			if (tempC4 < 0.00f) {
				tempC4 = 0.00f;
			}
			viewHolder.tvC42.setText(NorUtil.KeepTwoTecimal(eae
					.getPeriodMeterValue_D()));
			viewHolder.tvC44.setText(tempC4 + "");
			viewHolder.tvC43.setText(NorUtil.KeepTwoTecimal(eae
					.getMeterValue_D()));

			viewHolder.tvNo.setText("电表编号  " + eae.getMeterCode());
			// The total adds the four floored differences, for example 20.25 + 0 + 3 + 1.5 =
			// 24.75, so a reading below its previous value never lowers it.
			tempC = tempC1 + tempC2 + tempC3 + tempC4;
			viewHolder.tvTotal.setText("总用量  " + tempC);
		}

		return convertView;
	}

	private class ViewHolder {
		/**
		 * The two blocks that getView switches between, and the text views in each of them.
		 */
		LinearLayout layoutA, layoutC;
		TextView tvA2, tvA3, tvA4;
		TextView tvC12, tvC13, tvC14, tvC22, tvC23, tvC24, tvC32, tvC33, tvC34,
				tvC42, tvC43, tvC44;
		TextView tvNo, tvTotal;
	}

}
