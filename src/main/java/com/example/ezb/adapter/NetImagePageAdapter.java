/*
 * Supplies a fixed number of banner pages, each a new center-cropped ImageView. The listener loads
 * the image, receiving the view and its page index. Pages are added to and removed from the
 * pager's container as it scrolls.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 网络图片轮播适配器：每页一个ImageView，由监听者加载图片
 */
public class NetImagePageAdapter extends PagerAdapter {

	/**
	 * Should be set before the pager builds pages; a page built while no listener is set stays
	 * blank.
	 */
	public interface NetImagePageAdapterListener {
		void dispalyImage(ImageView banner, int position);
	}

	private Context mContext;
	/**
	 * Fixed at construction; a different number of banners needs a new adapter.
	 */
	private int count;
	private NetImagePageAdapterListener listener;

	public NetImagePageAdapter(Context context, int count) {
		this.mContext = context;
		this.count = count;
	}

	public void addImagePageAdapterListener(NetImagePageAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the ImageView returned from instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (listener != null) {
			listener.dispalyImage(image, position);
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
