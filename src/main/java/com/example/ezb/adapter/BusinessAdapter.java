package com.example.ezb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.BusinessEntity.BusinessEntity2;
import com.example.ezb.util.NorUtil;

import java.util.List;

/**
 * 商机列表：图片、标题、企业、行业与发布日期
 */
public class BusinessAdapter extends BaseAdapter {
	private Context context;
	private List<BusinessEntity2> mList;

	public BusinessAdapter(Context context, List<BusinessEntity2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_business_list, null);
		}
		BusinessEntity2 b = mList.get(position);
		EZBApplication.getLoader().displayImage(b.getPServerUrl() + b.getProductServerFileNamea(),
				(ImageView) convertView.findViewById(R.id.item_business_img), EZBApplication.getOptions());
		((TextView) convertView.findViewById(R.id.item_business_title)).setText(b.getTitle());
		((TextView) convertView.findViewById(R.id.item_business_customer)).setText(b.getCustomerName());
		((TextView) convertView.findViewById(R.id.item_business_industry)).setText(b.getIndustryName());
		((TextView) convertView.findViewById(R.id.item_business_time)).setText(NorUtil.doTime2(b.getPublishDate()));
		return convertView;
	}
}
