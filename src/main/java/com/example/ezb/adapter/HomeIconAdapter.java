/*
 * Binds home-menu entries to tiles that each show an icon and the entry's menu type name. The icon
 * is loaded from the base url given to the constructor followed by the entry's image path. Tile
 * backgrounds cycle through five fixed colors by position. There is no view holder, so each bind
 * looks the child views up again.
 */
package com.example.ezb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.HomeModelMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeIconAdapter extends BaseAdapter {
	private Context context;
	private List<HomeModelMenu.HomeModelMenu2> mList;
	/**
	 * Prefix joined directly to each entry's image path with no separator added, so it must carry
	 * any trailing slash itself.
	 */
	private String url;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;

	public HomeIconAdapter(Context context,
			List<HomeModelMenu.HomeModelMenu2> mList, String url) {
		this.context = context;
		this.mList = mList;
		this.url = url;
		imageLoader = ImageLoader.getInstance();
		
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.load_fail)
				.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_icon, null);
		} 
		HomeModelMenu.HomeModelMenu2 bi = mList.get(position);
		RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.item_home_layout);
		
		// Position modulo 5 picks the color, so positions 0, 5 and 10 share the first color and
		// position 7 gets the third (7 % 5 = 2); the default branch is reached only for a negative
		// position.
		switch (position%5) {
		case 0:
			layout.setBackgroundColor(Color.parseColor("#fc1b55"));
			break;
		case 1:
			layout.setBackgroundColor(Color.parseColor("#1b8ffc"));
			break;
		case 2:
			layout.setBackgroundColor(Color.parseColor("#fca51b"));
			break;
		case 3:
			layout.setBackgroundColor(Color.parseColor("#1bfc85"));
			break;
		case 4:
			layout.setBackgroundColor(Color.parseColor("#1bcffc"));
			break;
		default:
			break;
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.item_home_icon_img);
		TextView tv = (TextView) convertView.findViewById(R.id.item_home_icon_name);
		imageLoader.displayImage(url+bi.getImageUrl(), iv, options);
		tv.setText(bi.getMenuTypeName());
		
		return convertView;
	}
}
