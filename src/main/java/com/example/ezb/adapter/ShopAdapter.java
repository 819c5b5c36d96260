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
import com.example.ezb.entity.AuthenCommpanyEntity.AuthenCommpanyEntity2;

import java.util.List;

/**
 * 商铺列表：标志、企业名称、行业与地区
 */
public class ShopAdapter extends BaseAdapter {
	private Context context;
	private List<AuthenCommpanyEntity2> mList;

	public ShopAdapter(Context context, List<AuthenCommpanyEntity2> mList) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, null);
		}
		AuthenCommpanyEntity2 shop = mList.get(position);
		EZBApplication.getLoader().displayImage(shop.getPServerUrl() + shop.getFactoryLogServerFileName(),
				(ImageView) convertView.findViewById(R.id.item_shop_logo), EZBApplication.getOptions());
		((TextView) convertView.findViewById(R.id.item_shop_name)).setText(shop.getCustomerName());
		((TextView) convertView.findViewById(R.id.item_shop_industry)).setText(shop.getIndustryName());
		((TextView) convertView.findViewById(R.id.item_shop_area)).setText(shop.getProvince() + shop.getCity());
		return convertView;
	}
}
