/*
 * Lists provinces, cities or counties, all held in one entity type, and marks the chosen row
 * activated.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.AreaEntity.AreaEntity2;

import java.util.List;

/**
 * 地区选择列表（省、市或县），选中项高亮
 */
public class AreaDialogAdapter extends SimpleListAdapter<AreaEntity2> {
	/**
	 * -1 means nothing is chosen, so no row is activated until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public AreaDialogAdapter(Context context, List<AreaEntity2> mList) {
		super(context, mList, R.layout.item_dialog_text);
	}

	/**
	 * Does not redraw by itself; the new highlight appears when rows are next bound.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	protected void bind(View view, AreaEntity2 area, int position) {
		// Shows the most specific name that is set: county, then city, then province. An entry
		// with only a city and a province shows the city. The row layout's root is itself the
		// TextView.
		String name = area.getCountyName() != null ? area.getCountyName()
				: area.getCityName() != null ? area.getCityName() : area.getProvName();
		((TextView) view).setText(name);
		view.setActivated(position == selectedPosition);
	}
}
