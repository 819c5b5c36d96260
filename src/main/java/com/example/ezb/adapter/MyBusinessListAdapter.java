/*
 * Lists the user's business opportunities with a rounded image, title, content and formatted
 * publish date, plus two action labels whose text and visibility follow the entity's shelves flag
 * and review state. Tapping the action label posts a shelve or unshelve request to the handler
 * given at construction. Tapping the edit label posts the whole entity for editing, and the
 * receiving activity supplies the what codes. Nothing here changes the list itself, so the owner
 * must update it and refresh after acting on a message.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.activity.MyBusinessActivity;
import com.example.ezb.R;
import com.example.ezb.entity.MyCustomerOpportunityEntity;
import com.example.ezb.util.NorUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyBusinessListAdapter extends BaseAdapter {
	private ArrayList<MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2> mEntity;
	private Context mContext;
	private Handler mHandler;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * Labels for review state A (index 0) and state B (index 1).
	 */
	private String[] statcStr={"审核中","审核失败","核准"};

	public MyBusinessListAdapter(
			ArrayList<MyCustomerOpportunityEntity.MyCustomerOpportunityEntity2> mEntity,
			Context mContext,
			Handler mHandler) {
		this.mEntity=mEntity;
		this.mContext=mContext;
		this.mHandler=mHandler;
		imageLoader = ImageLoader.getInstance();

		// Corner radius of 150 for the rounded displayer; the placeholder drawable covers a blank
		// file name or a failed load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.load_fail)
				.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(150))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	@Override
	public int getCount() {
		return mEntity.size();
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
	public View getView(final int index, View convertView, ViewGroup parent) {
		ViewBusiness mBusiness;
		if(convertView==null){
			mBusiness=new ViewBusiness();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_mybusiness_list, null);
			mBusiness.imageView=(ImageView) convertView.findViewById(R.id.MY_CUSTOMER_OPPOR_IMAG);
			mBusiness.title=(TextView) convertView.findViewById(R.id.ID_CUNSTOMER_OPPOR_ITEE_TITLE);
			mBusiness.context=(TextView) convertView.findViewById(R.id.ID_CUNSTOMER_OPPOR_CONTEXT);
			mBusiness.time=(TextView) convertView.findViewById(R.id.ID_CUNSTOMER_OPPOR_TIME);
			mBusiness.up=(TextView) convertView.findViewById(R.id.ID_CUNSTOMER_OPPOR_UP);
			mBusiness.modify=(TextView) convertView.findViewById(R.id.ID_CUNSTOMER_OPPOR_MODIFY);
			convertView.setTag(mBusiness);
		}else{
			mBusiness=(ViewBusiness) convertView.getTag();
		}
		
		imageLoader.displayImage("http://images.example:8888/uploads/"+mEntity.get(index).getProductFileName(), mBusiness.imageView, options);
		mBusiness.title.setText(mEntity.get(index).getTitle());
		mBusiness.context.setText(mEntity.get(index).getPublishContent());
		// Publish date passes through NorUtil.doTime2 before display.
		mBusiness.time.setText(NorUtil.doTime2(mEntity.get(index).getPublishDate()));
		// Flag N with state C labels the action as shelve, and every N case shows the edit label;
		// flag Y hides it. A flag or state outside these values leaves both labels as the recycled
		// row last set them.
		if("N".equals(mEntity.get(index).getShelvesFlag())){//未上架
			if("A".equals(mEntity.get(index).getState())){
				mBusiness.up.setText(statcStr[0]);
				mBusiness.modify.setVisibility(View.VISIBLE);
				mBusiness.modify.setText("编辑");
			}else if("B".equals(mEntity.get(index).getState())){
				mBusiness.up.setText(statcStr[1]);
				mBusiness.modify.setVisibility(View.VISIBLE);
				mBusiness.modify.setText("编辑");
			}else if("C".equals(mEntity.get(index).getState())){
				mBusiness.up.setText("上架");
				mBusiness.modify.setVisibility(View.VISIBLE);
				mBusiness.modify.setText("编辑");
			}
			
			
		}else if("Y".equals(mEntity.get(index).getShelvesFlag())){//上架
			mBusiness.up.setText("下架");
			mBusiness.modify.setVisibility(View.GONE);
		}
		// The label text set above is only a hint: the click checks flag and state again and sends
		// nothing unless the state is C, so taps on rows under review or rejected do nothing.
		mBusiness.up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// obtainMessage ties the message to mHandler as its target; in the ignored case
				// the message is simply left unsent.
				Message message=mHandler.obtainMessage();
				Bundle mBundle=new Bundle();
				mBundle.putString("OpportunityID", mEntity.get(index).getOpportunityID());
				message.setData(mBundle);
			    // MY_BUSINESS_UP asks to shelve and MY_BUSINESS_DOWN to unshelve; both carry only the
			    // OpportunityID in the bundle.
			    if("N".equals(mEntity.get(index).getShelvesFlag())&& "C".equals(mEntity.get(index).getState())){
			    	//未上架，审核通过
			    	message.what=MyBusinessActivity.MY_BUSINESS_UP;
					mHandler.sendMessage(message);
			    }else if("Y".equals(mEntity.get(index).getShelvesFlag())&& "C".equals(mEntity.get(index).getState())){
			    	//上架，审核通过
			    	message.what=MyBusinessActivity.MY_BUSINESS_DOWN;
					mHandler.sendMessage(message);
			    }
				
			}
		});
		mBusiness.modify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message message=mHandler.obtainMessage();
				Bundle mBundle=new Bundle();
				// The entity goes in through putSerializable, so the receiver must read it back
				// with getSerializable under this same key.
				mBundle.putSerializable("MyCustomerOpportunityEntity2", mEntity.get(index));
				message.setData(mBundle);
				// MY_BUSINESS_MODIFY carries the whole entity so the receiver can open it for editing.
				message.what=MyBusinessActivity.MY_BUSINESS_MODIFY;
				mHandler.sendMessage(message);
				
			}
		});
		return convertView;
	}
	private class ViewBusiness{
		ImageView imageView;
		TextView title;
		TextView context;
		TextView time;
		TextView up;
		TextView modify;
	}

}
