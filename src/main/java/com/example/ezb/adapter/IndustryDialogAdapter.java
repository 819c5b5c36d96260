/*
 * Lists industry categories or industries for a picker and marks the chosen row activated.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.IndustryEntity.IndustryEntity2;

import java.util.List;

/**
 * 行业选择列表（一级为行业类别，二级为行业），选中项高亮
 */
public class IndustryDialogAdapter extends SimpleListAdapter<IndustryEntity2> {
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedPosition = -1;

	public IndustryDialogAdapter(Context context, List<IndustryEntity2> mList) {
		super(context, mList, R.layout.item_dialog_text);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Shows the industry name when it is set, otherwise the group name.
	 */
	@Override
	protected void bind(View view, IndustryEntity2 industry, int position) {
		((TextView) view).setText(industry.getIndustryName() != null ? industry.getIndustryName()
				: industry.getIndustryGroupName());
		// Also clears the highlight on rows that are not selected, which matters because recycled
		// rows keep their previous state.
		view.setActivated(position == selectedPosition);
	}
}
