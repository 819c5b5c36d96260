/*
 * Shows the detail page for a banner entry: an image loaded from the "url" intent extra, and the
 * company, product and contact fields of the serialized BannerImage passed as the "app" extra.
 * onCreate inflates the layout, and then init wires the views and fills them once; nothing is
 * refreshed afterwards. The back view in the title bar is the only click handled, and it closes
 * the activity.
 */
package com.example.ezb.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.entity.BannerImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeBannerAppContent extends EZBBaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_banner_app_content);
		init();
	}

	/**
	 * The caller must supply both extras, because every text field below is read from the "app"
	 * object.
	 */
	private void init() {
		String url = getIntent().getStringExtra("url");
		BannerImageEntity.BannerImage bi = (BannerImageEntity.BannerImage) getIntent()
				.getSerializableExtra("app");

		ImageLoader imageLoader = ImageLoader.getInstance();
		// An empty url or a failed load shows the load_fail drawable. RGB_565 stores 2 bytes per
		// pixel instead of the 4 used by ARGB_8888. Loaded images are cached both in memory and on
		// disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.load_fail)
				.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		findViewById(R.id.title_back).setOnClickListener(this);
		ImageView iv = (ImageView) findViewById(R.id.activity_home_banner_app_content_img);
		TextView tvFactoryName = (TextView) findViewById(R.id.activity_home_banner_app_content_factory_name);
		TextView tvFactoryIntroduce = (TextView) findViewById(R.id.activity_home_banner_app_content_factory_introduce);
		TextView tvProduceIntroduce = (TextView) findViewById(R.id.activity_home_banner_app_content_produce_introduce);
		TextView tvMan = (TextView) findViewById(R.id.activity_home_banner_app_content_man);
		TextView tvTel = (TextView) findViewById(R.id.activity_home_banner_app_content_tel);
		TextView tvEmail = (TextView) findViewById(R.id.activity_home_banner_app_content_email);
		TextView tvFex = (TextView) findViewById(R.id.activity_home_banner_app_content_fex);
		TextView tvAddress = (TextView) findViewById(R.id.activity_home_banner_app_content_address);

		imageLoader.displayImage(url, iv, options);

		tvFactoryName.setText(bi.getFactoryName());
		// Each text gets a fixed label prefix, and the two introductions put their text on a new
		// line after the label.
		tvFactoryIntroduce.setText("公司简介：\n" + bi.getFactoryIntroduce());
		tvProduceIntroduce.setText("产品简介：\n" + bi.getProduceIntroduce());
		tvMan.setText("联系人：" + bi.getMan());
		tvTel.setText("电话：" + bi.getTel());
		tvEmail.setText("邮箱：" + bi.getEmail());
		tvFex.setText("传真：" + bi.getFex());
		tvAddress.setText("地址：" + bi.getAdrres());

	}

	@Override
	public void onClick(View arg0) {
		// Only title_back registers this listener, and tapping it ends the activity.
		switch (arg0.getId()) {
		case R.id.title_back :
			finish();
			break;
		default :
			break;
		}
		
	}

}
