/*
 * Binds fault-repair records to list rows showing the first repair photo, project, description,
 * formatted creation time and a status word. Photos load from the base url given to the
 * constructor plus an image name, with rounded corners and a fallback drawable. Each row's child
 * views are cached in a holder that is reused when the row is recycled.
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
import com.example.ezb.entity.ObstacleRepairEntity;
import com.example.ezb.util.NorUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 故障维修记录
 *
 */
public class ObstaclesRepairAdapter extends BaseAdapter {
	private Context context;
	private List<ObstacleRepairEntity.ObstacleRepairEntity2> mList;
	/**
	 * Prefix joined directly to each image name, with no separator added.
	 */
	private String url;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;

	public ObstaclesRepairAdapter(Context context,
			List<ObstacleRepairEntity.ObstacleRepairEntity2> mList, String url) {
		this.context = context;
		this.mList = mList;
		this.url = url;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.load_fail)
				.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(5))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_complaint_list, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_complaint_list_img);
			viewHolder.type = (TextView) convertView.findViewById(R.id.item_complaint_list_text_1);
			viewHolder.description = (TextView) convertView.findViewById(R.id.item_complaint_list_text_2);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.item_complaint_list_text_3);
			viewHolder.status = (TextView) convertView.findViewById(R.id.item_complaint_list_text_4);
			// The holder is stored as the view's tag so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ObstacleRepairEntity.ObstacleRepairEntity2 ce = mList.get(position);
		// Image names arrive comma-separated and only the first is shown: "a.jpg,b.jpg" loads url
		// plus "a.jpg", and a name with no comma is used whole.
		imageLoader.displayImage(url+ce.getRepairImageName().split(",")[0], viewHolder.iv, options);
		
		viewHolder.type.setText(ce.getRepairProject());
		viewHolder.description.setText(ce.getRepairDescription());
		viewHolder.createTime.setText(NorUtil.doTime(ce.getCreateTime()));
		// Starting from an empty string and always setting it means a state outside 1 to 6 blanks
		// the status instead of leaving the recycled row's old text.
		String str = "";
		// States map in order: 1 not accepted, 2 accepted, 3 quoted, 4 under repair, 5 completed,
		// 6 cancelled.
		if ("1".equals(ce.getStates())) {
			str = "未受理";
		} else if ("2".equals(ce.getStates())) {
			str = "已受理";
		} else if ("3".equals(ce.getStates())) {
			str = "已报价";
		} else if ("4".equals(ce.getStates())) {
			str = "维修中";
		} else if ("5".equals(ce.getStates())) {
			str = "已完成";
		} else if ("6".equals(ce.getStates())) {
			str = "取消";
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
