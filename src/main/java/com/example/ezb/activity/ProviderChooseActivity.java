/*
 * Shows one equipment provider passed in by the launching Intent: a serializable
 * ProviderImageEntity.IconImage under "key" and a base image URL under "imgUrl". The icon loads
 * through Universal Image Loader from the base URL joined to the icon's image path. The title
 * shows the provider's name and the body shows its function text. The button calls the provider's
 * number, or shows a toast when there is none.
 */
package com.example.ezb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ezb.R;
import com.example.ezb.entity.ProviderImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 设备供应商选择页
 */
public class ProviderChooseActivity extends EZBBaseActivity {
	private Button bt1;
	private ProviderImageEntity.IconImage providerIcon;

	protected ImageLoader imageLoader;

	private String imgUrl ;
	DisplayImageOptions options;
	private TextView tv2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_choose);
		initView();
	}

	public void initView() {
		// This is the library's shared singleton, which must already be initialised with a
		// configuration before displayImage runs.
		imageLoader = ImageLoader.getInstance();
		// Shows the fallback drawable for an empty URI or a failed load, caches in memory and on
		// disk, rounds corners with a 60 px radius, and decodes to RGB_565, which uses 2 bytes per
		// pixel.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.showImageOnFail(R.drawable.load_fail).cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(60))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();// 构建完成
		
		tv2 = (TextView) findViewById(R.id.tv_provider_choose_2);
		bt1 = (Button) findViewById(R.id.button1);
		imgUrl = getIntent().getStringExtra("imgUrl");
		// If the extra is missing this is null, and the calls on providerIcon below would throw.
		providerIcon = (ProviderImageEntity.IconImage) getIntent()
				.getSerializableExtra("key");
		ImageView iv = (ImageView) findViewById(R.id.iv_provider_choose_1);
		// The URL is a plain concatenation with no separator added between the base and the image
		// path.
		imageLoader.displayImage(imgUrl+providerIcon.getImg(), iv, options);

		((TextView) findViewById(R.id.title_text)).setText(providerIcon.getTName());
		// When the function text is null, the layout's default text stays. Otherwise the text is
		// indented with four spaces.
		if(providerIcon.getFuncation()!=null){
			tv2.setText("    "+providerIcon.getFuncation());
		}
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or empty number shows the "no phone number" toast instead of starting a
				// call.
				if(providerIcon.getTel()!=null&&!"".equals(providerIcon.getTel())){
					Intent it = new Intent();
					// ACTION_CALL places the call directly rather than opening the dialer, and it
					// requires the CALL_PHONE permission.
					it.setAction(Intent.ACTION_CALL);
					it.setData(Uri.parse("tel:"+providerIcon.getTel()));
					startActivity(it);
				}else {
					Toast.makeText(ProviderChooseActivity.this, "暂无电话号码", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		findViewById(R.id.title_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
