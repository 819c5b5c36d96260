/*
 * Feeds a grid of product images, one cell per entity, each loaded by file name from a fixed
 * upload path with a fallback drawable for a blank or failed load. A position marked through
 * setSelect shows an overlay view on top of its image. Tapping that overlay clears every mark and
 * posts a NOTIFY message carrying the tapped position to the handler passed in. setSelect only
 * changes state, so the owner must refresh the grid afterwards for the overlay to appear.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.ezb.activity.CommpanyInformationActivity;
import com.example.ezb.R;
import com.example.ezb.entity.BusinessImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GradViewAdapter extends BaseAdapter {
	
	private Context mcontext;
	private ArrayList<BusinessImageEntity.BusinessImageEntity2> mEntity2s;
	private DisplayImageOptions mOpations;
	private ImageLoader mLoader;
	private int width;
	/**
	 * Last position marked by setSelect, or -1 before the first call, so setSelect can unmark it
	 * without scanning select.
	 */
	private int selectedPosition=-1;
	private Handler mHandler;
	/**
	 * Position-to-marked map read by getView; a position never put reads as false.
	 */
	SparseBooleanArray select;
	public GradViewAdapter(Context context,ArrayList<BusinessImageEntity.BusinessImageEntity2> entity2s,int width,Handler mHandler){
		this.mcontext=context;
		this.mEntity2s=entity2s;
		mOpations=new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.zlws_touxiang).showImageOnFail(R.drawable.zlws_touxiang).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mLoader=ImageLoader.getInstance();
		this.width=width;
		this.mHandler=mHandler;
		select=new SparseBooleanArray();
		
	}
	
	@Override
	public int getCount() {
		return mEntity2s.size();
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
		DownImage image;
		if(convertView==null){
			convertView=LayoutInflater.from(mcontext).inflate(R.layout.item_image, null);
			image=new DownImage();
			image.imageView=(ImageView) convertView.findViewById(R.id.ID_ITEM_IMAGE);
			image.falseView=(ImageView) convertView.findViewById(R.id.ID_CUOWU);
			convertView.setTag(image);
		}else {
			image=(DownImage) convertView.getTag();
		}
		
		mLoader.displayImage("http://images.example:8888/uploads/"+mEntity2s.get(position).getProductFileName(), image.imageView,mOpations);
		
		if(select.get(position))//判断是否选中
			image.falseView.setVisibility(View.VISIBLE);
		else {
			image.falseView.setVisibility(View.GONE);
		}
		
		// A fresh listener is attached on every bind so a recycled cell reports the position it
		// now shows, not the one it was inflated for.
		image.falseView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg=new Message();
				msg.what=CommpanyInformationActivity.NOTIFY;
				msg.arg1=position;
				// Clearing before posting means the next redraw shows no overlay; selectedPosition
				// keeps its old value, so a later setSelect just writes false to an already
				// cleared entry.
				select.clear();
				mHandler.sendMessage(msg);
				
				
			}
		});
		
		
		return convertView;
	}
	public void setSelect(int position){
		// Example: setSelect(2) then setSelect(5) stores 2 as false and 5 as true and leaves
		// selectedPosition at 5, so at most one position reads as marked.
		if (selectedPosition != -1) {
			select.put(selectedPosition, false);
		} 
		//将当前项设置为选中状态
		select.put(position, true);
		selectedPosition = position;
		
	}
	
	private static class DownImage{
		private ImageView imageView;
		private  ImageView falseView;
	}
	
}
