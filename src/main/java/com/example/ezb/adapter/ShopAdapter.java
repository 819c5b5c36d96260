/*
 * Binds shop rows: company logo from the server, name, industry, and province followed by city.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.entity.AuthenCommpanyEntity.AuthenCommpanyEntity2;

import java.util.List;

/**
 * 商铺列表：标志、企业名称、行业与地区
 */
public class ShopAdapter extends SimpleListAdapter<AuthenCommpanyEntity2> {

	public ShopAdapter(Context context, List<AuthenCommpanyEntity2> mList) {
		super(context, mList, R.layout.item_shop_list);
	}

	@Override
	protected void bind(View view, AuthenCommpanyEntity2 shop, int position) {
		// The logo URL is the server base plus the logo file name. In the area column, province
		// and city are joined with no separator, so 广东 and 深圳 show as 广东深圳.
		EZBApplication.getLoader().displayImage(shop.getPServerUrl() + shop.getFactoryLogServerFileName(),
				(ImageView) view.findViewById(R.id.item_shop_logo), EZBApplication.getOptions());
		((TextView) view.findViewById(R.id.item_shop_name)).setText(shop.getCustomerName());
		((TextView) view.findViewById(R.id.item_shop_industry)).setText(shop.getIndustryName());
		((TextView) view.findViewById(R.id.item_shop_area)).setText(shop.getProvince() + shop.getCity());
	}
}
