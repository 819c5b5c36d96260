/*
 * Base for the list adapters. It holds the data list and a row layout, inflates a row only when no
 * recycled view is offered, and hands each row to the subclass's bind.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：每行由一个布局显示一条数据
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> mList;
	private int layout;

	/**
	 * Package-private, so only adapters in this package can extend it.
	 */
	SimpleListAdapter(Context context, List<T> mList, int layout) {
		this.context = context;
		this.mList = mList;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so layout params set on the row's root in XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(layout, null);
		}
		// bind also runs for recycled rows, so it must set every view and state it touches.
		bind(convertView, mList.get(position), position);
		return convertView;
	}

	// 把一条数据显示到该行
	protected abstract void bind(View view, T item, int position);
}
