/*
 * Lists child accounts with a login name and a second name in rows striped by position parity, and
 * opens ChildAccountPermission when a row's third text view is tapped. The tapped entity goes
 * whole into the intent under the key "ChildAccount", so its type has to be one that
 * Intent.putExtra accepts, such as Serializable or Parcelable. Rows are recycled through a tagged
 * ViewHolder, so every bind rewrites the colour, the texts and the listener.
 */
package com.example.ezb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.activity.ChildAccountPermission;
import com.example.ezb.entity.ChildAccountEntity.ChildAccountEntity2;

import java.util.List;

public class ChildAccountAdapter extends BaseAdapter {
	private Context context;
	private List<ChildAccountEntity2> mList;

	public ChildAccountAdapter(Context context,
			List<ChildAccountEntity2> mList) {
		this.context = context;
		this.mList = mList;		
	}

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

	@SuppressLint("ResourceAsColor") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_child_account_list, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item__child_account_list_1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item__child_account_list_2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item__child_account_list_quanxian);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Even positions get ezb_bg and odd ones ezb_text_white; a colour is set in both branches
		// because a recycled row keeps its last one.
		if(position%2==0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.ezb_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.ezb_text_white));
		}
		final ChildAccountEntity2 cae = mList.get(position);
		viewHolder.tv1.setText(cae.getLoginName());
		viewHolder.tv2.setText(cae.getChinaName());
		// Rebound on each call so the listener captures this row's cae, not the entity the
		// recycled view first showed.
		viewHolder.tv3.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,ChildAccountPermission.class);
				// The receiving activity gets the entity itself under this key, not an id it would
				// have to look up.
				it.putExtra("ChildAccount", cae);
				context.startActivity(it);
			}
		});
		return convertView;
	}
	private class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		
	}
}
