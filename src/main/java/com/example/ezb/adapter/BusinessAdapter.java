/*
 * Binds business-opportunity rows: a product image loaded through the shared ImageLoader, then
 * title, company, industry and the publish date.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.view.View;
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
public class BusinessAdapter extends SimpleListAdapter<BusinessEntity2> {

	public BusinessAdapter(Context context, List<BusinessEntity2> mList) {
		super(context, mList, R.layout.item_business_list);
	}

	/**
	 * doTime2 keeps only the date part, so 2018-05-01T09:05:00 shows as 2018-05-01; a null date
	 * shows as empty.
	 */
	@Override
	protected void bind(View view, BusinessEntity2 b, int position) {
		// The image URL is the entry's server base followed directly by its file name, loaded with
		// the app-wide cache options.
		EZBApplication.getLoader().displayImage(b.getPServerUrl() + b.getProductServerFileNamea(),
				(ImageView) view.findViewById(R.id.item_business_img), EZBApplication.getOptions());
		((TextView) view.findViewById(R.id.item_business_title)).setText(b.getTitle());
		((TextView) view.findViewById(R.id.item_business_customer)).setText(b.getCustomerName());
		((TextView) view.findViewById(R.id.item_business_industry)).setText(b.getIndustryName());
		((TextView) view.findViewById(R.id.item_business_time)).setText(NorUtil.doTime2(b.getPublishDate()));
	}
}
