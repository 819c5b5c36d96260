/*
 * Builds the home screen: an auto-scrolling banner of server images and a grid of menu icons, each
 * backed by JSON that is either read from SharedPreferences or requested through NetRequestUtil.
 * Replies come back on handler, which hands them to parserBannerImage or parserHomeImage and
 * caches the JSON only when parsing produced usable data. The parsers replace bannEntity and
 * hImageEntity and rebuild the adapters from them; the banner and grid click listeners then read
 * those same fields by position.
 */
package com.example.ezb.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.activity.HomeBannerAppContent;
import com.example.ezb.activity.HomeBannerWebShow;
import com.example.ezb.activity.ModelMenus;
import com.example.ezb.adapter.HomeIconAdapter;
import com.example.ezb.adapter.NetImagePageAdapter;
import com.example.ezb.entity.BannerImageEntity;
import com.example.ezb.entity.HomeModelMenu;
import com.example.ezb.util.LogUtil;
import com.example.ezb.util.NetRequestUtil;
import com.example.ezb.util.SharedPreferencesUtil;
import com.example.ezb.view.BannerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
	private BannerView banner;
	private BannerImageEntity bannEntity;
	private HomeModelMenu hImageEntity;
	private NetImagePageAdapter adapter;
	private GridView gridView;
	private HomeIconAdapter iconAdapter;
	/**
	 * handler switches on msg.what to route each reply to its parser.
	 */
	private final static int NET_HOMEING = 0x110;
	private final static int NET_HOME_ICON = 0x112;
	 protected ImageLoader imageLoader;
	 DisplayImageOptions options;
	/**
	 * Banner image URLs are this prefix, then a folder named after the image name's first six
	 * characters, then the full name.
	 */
	private final String urlHead = "http://203.0.113.10:8003/Company/";
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initView must run first because the parsers called from init set adapters on banner and
		// gridView.
		init();
	}
	private void initView() {
		banner = (BannerView) getActivity().findViewById(R.id.fragment_home_banner);
		gridView = (GridView) getActivity().findViewById(R.id.fragment_home_gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position indexes hImageEntity's data directly, since the grid adapter was
				// built from that same list.
				if(EZBApplication.getUser_2()==null){
					Toast.makeText(getActivity(), "请登录后再查看！", Toast.LENGTH_SHORT).show();
				}else{
					Intent itM = new Intent(getActivity(),ModelMenus.class);
					itM.putExtra("HomeModelMenu2", hImageEntity.getData().get(arg2));
					startActivity(itM);
				}
			}
		});
		getActivity().findViewById(R.id.fragment_home_foot_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getActivity(), "开发中！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void init() {
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.showImageOnFail(R.drawable.load_fail)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// A userType of 2 triggers one fresh banner request and is reset to 1 at once, so later
		// creations of this fragment use the cached banner until something sets it to 2 again.
		if(EZBApplication.userType ==2){
			EZBApplication.userType =1;
			ArrayList<String> list = new ArrayList<String>();
			String parkId = "";
			if(EZBApplication.getUser_2()!=null){
				parkId = EZBApplication.getUser_2().getParkId();
			}
			list.add("Ezb|homeimg|"+parkId);
			NetRequestUtil.getNetResult(list, handler, NET_HOMEING);
		}else{
			parserBannerImage(SharedPreferencesUtil.getHomeBanner());
		}
		// Menu icons are requested only when nothing is cached, so once a reply is saved the grid
		// shows it on every later start.
		if(!"".equals(SharedPreferencesUtil.getHomeIcon())){
			parserHomeImage(SharedPreferencesUtil.getHomeIcon());
		}else{
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add("API|App_Sys_MenuType");
			NetRequestUtil.getNetResult(list1, handler, NET_HOME_ICON);
		}
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_HOMEING:
				LogUtil.d("banner msg.obj==="+msg.obj);
					// Kept to compare by reference below, since the parser replaces bannEntity
					// only on success.
					BannerImageEntity shown = bannEntity;
					parserBannerImage("" + msg.obj);//后台数据
					// Only replies that gave the banner its images are cached, so a failed or
					// empty reply leaves the old banner and its cache in place.
					if(bannEntity != shown){
						SharedPreferencesUtil.saveHomeBanner(""+msg.obj);
					}
				break;
			case NET_HOME_ICON:
				LogUtil.d("icon msg.obj==="+msg.obj);
				parserHomeImage(""+msg.obj);
				// Only a reply that gave the grid its menus is cached; otherwise the next start
				// asks again.
				if(hImageEntity != null && hImageEntity.getData() != null && hImageEntity.getData().size() > 0){
					SharedPreferencesUtil.saveHomeIcon(""+msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Replaces the banner only when the reply has at least one image; null, empty or malformed
	 * JSON leaves bannEntity, the adapter and the running banner untouched, and any exception is
	 * swallowed.
	 */
	private void parserBannerImage(String json) {
		try {
			TypeToken<BannerImageEntity> hptt = new TypeToken<BannerImageEntity>(){};
			Gson gson = new Gson();
			BannerImageEntity res = gson.fromJson(json, hptt.getType());
			if(res!=null&&res.getData()!=null&&res.getData().size()!=0){
				bannEntity = res;
				adapter = new NetImagePageAdapter(getActivity(), bannEntity.getData().size());
				adapter.addImagePageAdapterListener(new NetImagePageAdapter.NetImagePageAdapterListener() {
					@Override
					public void dispalyImage(ImageView banner, int position) {
						// Looked up at bind time, so it reads whichever bannEntity is current.
						final BannerImageEntity.BannerImage bi = bannEntity.getData().get(position);
						String imagName = bi.getImg();
						// Example: an image named abcdefgh.jpg is fetched from the prefix plus
						// abcdef/abcdefgh.jpg, while a name of six characters or fewer is used
						// whole as its own folder.
						if(imagName.length()>6){
							imagName = imagName.substring(0, 6);
						}
						final String url = urlHead+imagName+"/"+bi.getImg();
						LogUtil.d("url==="+url);
						imageLoader.displayImage(url, banner, options);
						
						banner.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								LogUtil.d("banner type==="+bi.getLinkType());
								// Only the "App" and "PC" link types react to a tap: "App" passes
								// the built image URL and the record, "PC" passes the banner's own
								// link, and any other type does nothing.
								if("App".equals(bi.getLinkType())){//app新闻
									Intent it= new Intent(getActivity(),HomeBannerAppContent.class);
									it.putExtra("url", url);
									it.putExtra("app", bi);
									startActivity(it);
								}else if("PC".equals(bi.getLinkType())){//网络
									Intent it= new Intent(getActivity(),HomeBannerWebShow.class);
									it.putExtra("url", bi.getUrl());
									startActivity(it);
								}
								
							}
						});
					}
				});
				banner.setBannerAdapter(adapter);
				banner.startAutoScroll();
			}
		} catch (Exception e) {
		}
	}
	private void parserHomeImage(String json) {
		try {
			TypeToken<HomeModelMenu> hptt = new TypeToken<HomeModelMenu>(){};
			Gson gson = new Gson();
			HomeModelMenu res = gson.fromJson(json, hptt.getType());
			// Any non-null result replaces the grid, even one whose data list is null or empty;
			// handler decides separately whether to cache it.
			if(res!=null){
				hImageEntity = res;
				iconAdapter = new HomeIconAdapter(getActivity(), hImageEntity.getData(),hImageEntity.getImageUrl());
				gridView.setAdapter(iconAdapter);
			}
		} catch (Exception e) {
		}
	}
}
