/*
 * Lists replies to a complaint: the replier's avatar, a fixed label when the reply account type is
 * "Y", the name, the description, the reply date formatted by NorUtil.doTime and a strip of
 * attached images. Attachments come from a comma-separated name field; for each usable name a new
 * item_imge view is inflated into the row's LinearLayout, which is emptied at the start of every
 * bind. Two option sets are used: options for the rounded avatar, falling back to
 * repairs_head_icon, and options2 for attachments, falling back to load_fail.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.ComplaintReplyEntity.ComplaintReplyEntity2;
import com.example.ezb.util.NorUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ComplaintReplyAdapter extends BaseAdapter {
	private Context context;
	private List<ComplaintReplyEntity2> mList;
	private String url;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	DisplayImageOptions options2;

	public ComplaintReplyAdapter(Context context,
			List<ComplaintReplyEntity2> mList,String url) {
		this.context = context;
		this.mList = mList;		
		this.url = url;
		imageLoader =  ImageLoader.getInstance();	
		// RoundedBitmapDisplayer(60) gives the avatar a corner radius of 60 pixels.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.repairs_head_icon)
		.showImageOnFail(R.drawable.repairs_head_icon)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(60))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		options2 = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.showImageOnFail(R.drawable.load_fail)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	@Override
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_complaint_reply_list, null);
			viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.item_complaint_list_reply_img_show);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_complaint_list_reply_img);
			viewHolder.type = (TextView) convertView.findViewById(R.id.item_complaint_list_reply_type);
			viewHolder.name = (TextView) convertView.findViewById(R.id.item_complaint_list_reply_name);
			viewHolder.description = (TextView) convertView.findViewById(R.id.item_complaint_list_reply_descrip);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.item_complaint_list_reply_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final ComplaintReplyEntity2 ce = mList.get(position);
		// Removes the attachments left by the recycled row's earlier reply; without this, old
		// images would stay and new ones would pile up after them.
		viewHolder.ll.removeAllViews();	
		String imgName = ce.getReplyImageName();
		// A null name or one that is blank after trimming, such as "  ", hides the whole strip.
		if(imgName==null||"".equals(imgName.trim())){
			viewHolder.ll.setVisibility(View.GONE);
		}else{
			viewHolder.ll.setVisibility(View.VISIBLE);
			// Empty parts in the middle survive the split, so "a.jpg,,b.png" gives three parts,
			// and the length check below skips the empty one, leaving two images.
			String[] imgNames = imgName.split(",");		
			for(int i=0;i<imgNames.length;i++){
				if(imgNames[i].length()>3){
					// Attachment views are inflated anew on every bind, not reused.
					View view = LayoutInflater.from(context).inflate(R.layout.item_imge, null);
					ImageView iv = (ImageView) view.findViewById(R.id.item_img);
					imageLoader.displayImage(url+imgNames[i],iv, options2);
					viewHolder.ll.addView(view);
				}			
			}	
		}
		
		// The avatar URL is the base URL joined to the replier's image name; when the load fails
		// or the URI is empty, options shows repairs_head_icon.
		imageLoader.displayImage(url+ce.getReplyImageManName(),viewHolder.iv, options);
		// Only "Y" shows the label; any other value, including null, sets empty text so that a
		// recycled row drops it.
		if("Y".equals(ce.getReplyAccountType())){
			viewHolder.type.setText("园区管理员：");
		}else{
			viewHolder.type.setText("");
		}
		viewHolder.name.setText(ce.getReplyMan());
		viewHolder.description.setText(ce.getReplyDescription());
		viewHolder.createTime.setText(NorUtil.doTime(ce.getReplyDate()));		
		return convertView;
	}
	private class ViewHolder {
		ImageView iv;
		TextView type;
		TextView name;
		TextView description;
		TextView createTime;
		LinearLayout ll;
	}
}
