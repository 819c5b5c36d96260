/*
 * Pages through a list of image URLs, building one ImageView per URL up front and starting each
 * load through the application's shared loader and options. The pager then adds and removes those
 * same prebuilt views, so the page count stays at the list size seen at construction.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ezb.EZBApplication;

import java.util.ArrayList;
import java.util.List;

public class PictureSwitchingAdapter extends PagerAdapter {

	private Context mContext;
	private List<ImageView> mViewPagers;
	private ArrayList<String> mList;
	int[] images;
	private int indext;

	public PictureSwitchingAdapter(Context context, ArrayList<String> list,
			int index) {
		this.mContext = context;
		this.mList = list;
		this.indext = index;
		init();
	}

	private void init() {
		
		mViewPagers = new ArrayList<ImageView>();
		for (int i = 0; i < mList.size(); i++) {
			ImageView image = new ImageView(mContext);
			EZBApplication.getLoader().displayImage(mList.get(i), image, EZBApplication.getOptions());
			mViewPagers.add(image);
		}

	}

	@Override
	public int getCount() {
		return mViewPagers.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		Log.d("lzwlzw", "lzwlzwlzwooo=" + position);
		// Removing does not discard the view; it stays in mViewPagers for the next instantiateItem
		// at this position.
		container.removeView(mViewPagers.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Log.d("lzwlzw", "lzwlzwlzw=" + position);
		container.addView(mViewPagers.get(position));
		// Returning the view itself as the page key is what lets isViewFromObject match pages by
		// identity.
		return mViewPagers.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;

	}
}
