/*
 * Shows menu entries as a name with a checked or unchecked icon and lets the user toggle each
 * entry's flag. A tap writes straight into the entity inside the list passed to the constructor,
 * so the caller's list holds the new flags with no callback. The icon then changes because
 * notifyDataSetChanged makes getView redraw from the flag.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.ChildAccountMenuEntity.ChildAccountMenuEntity2;

import java.util.List;

public class ChildAccountMenuAdapter extends BaseAdapter {
	private Context context;
	private List<ChildAccountMenuEntity2> mList;

	public ChildAccountMenuAdapter(Context context,
			List<ChildAccountMenuEntity2> mList) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_child_account_menu_list, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.item__child_account_menu_list_name);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item__child_account_menu_list_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final ChildAccountMenuEntity2 cae = mList.get(position);
		viewHolder.tv.setText(cae.getMenuName());
		// An image is set in both branches since a recycled row keeps the previous icon.
		if(cae.isFlag()){
			viewHolder.iv.setImageResource(R.drawable.checked);
		}else{
			viewHolder.iv.setImageResource(R.drawable.no_checked);
		}
		viewHolder.iv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				// Flips the shared entity's flag and redraws; one tap turns a checked entry
				// unchecked and the next turns it back.
				cae.setFlag(!cae.isFlag());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	private class ViewHolder {
		TextView tv;
		ImageView iv;	
		
	}
}
