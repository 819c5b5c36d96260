/*
 * Shows industry group names in a filter bar and highlights each entry whose flag is set.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.IndustryEntity.IndustryEntity2;

import java.util.List;

/**
 * 行业筛选栏，当前行业（flag）高亮
 */
public class IndustryAdapter extends SimpleListAdapter<IndustryEntity2> {

	public IndustryAdapter(Context context, List<IndustryEntity2> mList) {
		super(context, mList, R.layout.item_dialog_text);
	}

	@Override
	protected void bind(View view, IndustryEntity2 industry, int position) {
		((TextView) view).setText(industry.getIndustryGroupName());
		// The highlight follows each entity's own flag, not a stored position. To move it, change
		// the flags and refresh the list.
		view.setActivated(industry.isFlag());
	}
}
