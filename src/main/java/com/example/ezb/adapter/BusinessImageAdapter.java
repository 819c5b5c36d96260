/*
 * Shows business images in a list, each loaded by Universal Image Loader from the base URL joined
 * to the entry's server file name, with an overlay image per row that is visible only at the
 * position marked by setSelect. The SparseBooleanArray select and selectedPosition together keep
 * at most one position marked. Tapping an overlay clears the marks and posts NOTIFY with the
 * position to the handler passed in, so the owning activity decides what follows. Neither
 * setSelect nor the tap refreshes the list, so something else has to call notifyDataSetChanged for
 * the overlays to redraw.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.ezb.activity.BusinessImageActivity;
import com.example.ezb.R;
import com.example.ezb.entity.BusinessImageEntity.BusinessImageEntity2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusinessImageAdapter extends BaseAdapter {
	
	private Context context;
	private List<BusinessImageEntity2> mList;
	private String url;
	private Handler mHandler;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * -1 means nothing has been marked yet, so setSelect has no earlier entry to unmark.
	 */
	private int selectedPosition= -1;
	/**
	 * Marks by position; getView reads it, and any position without a key counts as false.
	 */
	SparseBooleanArray select;

	public BusinessImageAdapter(Context context, List<BusinessImageEntity2> mList,String url,Handler mHandler) {
		this.context = context;
		this.mList = mList;
		this.url = url;
		imageLoader =  ImageLoader.getInstance();	
		// Empty or failed URIs fall back to load_fail, and RGB_565 stores two bytes per pixel with
		// no alpha channel.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.showImageOnFail(R.drawable.load_fail)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		this.mHandler = mHandler;
		select = new SparseBooleanArray();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entity at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a null convertView is inflated; its holder rides in the view's tag, so recycled
		// rows skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_business_image, null);	
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_business_image_iv);
			viewHolder.falseView = (ImageView) convertView.findViewById(R.id.ID_CUOWU);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BusinessImageEntity2 ce = mList.get(position);
		// Plain concatenation with no separator added, so url must already end where the file name
		// begins.
		String name =url+ ce.getProductServerFileName();
		imageLoader.displayImage(name,viewHolder.iv, options);
		// Both branches set the visibility because a recycled row may still show the overlay from
		// the position it displayed before.
		if(select.get(position)){
			viewHolder.falseView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.falseView.setVisibility(View.GONE);
		}
		// The listener is bound again on every call so that a recycled row reports its current
		// position, not the one it was built for.
		viewHolder.falseView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends NOTIFY with the tapped position in arg1 to the owner's handler. It
				// clears every mark first, but selectedPosition keeps its old value until the next
				// setSelect.
				Message msg = new Message();
				msg.what = BusinessImageActivity.NOTIFY;
				msg.arg1 = position;
				select.clear();
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}	
	
	private class ViewHolder {
		ImageView iv;
		ImageView falseView;
	}
	/**
	 * Unmarks the previous position, then marks i; for example, setSelect(2) followed by
	 * setSelect(5) leaves only 5 true.
	 */
	public void setSelect(int i){
		if(selectedPosition!=-1){
			select.put(selectedPosition, false);
		}
		select.put(i, true);
		selectedPosition = i;
	}
}
