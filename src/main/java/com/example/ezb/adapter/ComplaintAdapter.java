/*
 * Lists complaints with a thumbnail, a category label, a description, a creation time formatted by
 * NorUtil.doTime and a status label. The thumbnail is the first name in a comma-separated image
 * field, loaded from the base URL with rounded corners and cached in memory and on disk. The
 * category comes from the numeric type code used as a 1-based index into arr. The status comes
 * from the codes "1", "2" and "3".
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.ComplaintEntity.ComplaintEntity2;
import com.example.ezb.util.NorUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ComplaintAdapter extends BaseAdapter {
	private Context context;
	private List<ComplaintEntity2> mList;
	private String url;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * Labels indexed by type code minus one: code 1 reads arr[0] and code 4 reads arr[3].
	 */
	final String [] arr = {"环    境","设备设施","安    全","工作人员"};

	public ComplaintAdapter(Context context,
			List<ComplaintEntity2> mList,String url) {
		this.context = context;
		this.mList = mList;		
		this.url = url;
		imageLoader =  ImageLoader.getInstance();	
		// RoundedBitmapDisplayer(5) rounds the thumbnail corners with a radius of 5 pixels; empty
		// or failed URIs show load_fail.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.showImageOnFail(R.drawable.load_fail)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(5))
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_complaint_list, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_complaint_list_img);
			viewHolder.type = (TextView) convertView.findViewById(R.id.item_complaint_list_text_1);
			viewHolder.description = (TextView) convertView.findViewById(R.id.item_complaint_list_text_2);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.item_complaint_list_text_3);
			viewHolder.status = (TextView) convertView.findViewById(R.id.item_complaint_list_text_4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ComplaintEntity2 ce = mList.get(position);
		// Only the first of the comma-separated image names is shown. A complaint without images
		// may have no name field.
		String name = ce.getComplaintImageName() == null ? "" : ce.getComplaintImageName().split(",")[0];	
		// Names of three characters or fewer show load_fail without any request; for example, ""
		// and "abc" get the placeholder while "a.jpg" is loaded.
		if(name.length()>3){
			imageLoader.displayImage(url+name,viewHolder.iv, options);
		}else{
			viewHolder.iv.setImageResource(R.drawable.load_fail);
		}
		int num = 1;
		try{
			// trim lets " 2 " parse as 2; a null type throws inside the try as well and keeps the
			// default 1.
			num = Integer.valueOf(ce.getComplaintType().trim());
		}catch(Exception e){
			// unparsable type falls back to the first category
		}
		viewHolder.type.setText(arr[num-1]);
		viewHolder.description.setText(ce.getComplaintDescription());
		viewHolder.createTime.setText(NorUtil.doTime(ce.getCreateTime()));		
		// Any state other than "1", "2" or "3", including null, leaves the text empty, which also
		// wipes a recycled row's old status.
		String str = "";
		if("1".equals(ce.getStates())){
			str = "未受理";
		}else if("2".equals(ce.getStates())){
			str = "已受理";
		}else if("3".equals(ce.getStates())){
			str= "已解决";
		}
		viewHolder.status.setText(str);
		return convertView;
	}
	private class ViewHolder {
		ImageView iv;
		TextView type;
		TextView description;
		TextView createTime;
		TextView status;
		
	}
}
