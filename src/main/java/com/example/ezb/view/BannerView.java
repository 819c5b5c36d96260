/*
 * Banner frame: a ViewPager filling the view, with a page-number label in the bottom-right corner.
 * The label refreshes when an adapter is set and on each page change, and hides when there are no
 * pages. startAutoScroll posts a repeating runnable that moves one page every 3 seconds and wraps
 * to the first page. Detaching from the window stops it.
 */
package com.example.ezb.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 轮播图：图片页与页码指示，可自动滚动
 */
public class BannerView extends FrameLayout {

	private static final int SCROLL_TIME = 3000;
	private ViewPager pager;
	private TextView indicator;
	private boolean autoScroll;

	/**
	 * Reposts itself while autoScroll is set, so one start keeps it running until detach.
	 */
	private Runnable scroll = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = pager.getAdapter();
			// With zero or one page it skips the move but still reposts, so a later adapter with
			// more pages starts scrolling.
			if (autoScroll && adapter != null && adapter.getCount() > 1) {
				// The modulo wraps the last page to the first; with 3 pages the order is 0, 1, 2,
				// 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
			}
			if (autoScroll) {
				postDelayed(this, SCROLL_TIME);
			}
		}
	};

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new TextView(context);
		indicator.setTextColor(0xFFFFFFFF);
		indicator.setBackgroundColor(0x80000000);
		indicator.setPadding(12, 2, 12, 2);
		indicator.setVisibility(GONE);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator();
			}
		});
	}

	public void setBannerAdapter(PagerAdapter adapter) {
		pager.setAdapter(adapter);
		showIndicator();
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first keeps repeated starts from stacking several runnables, which would
		// shorten the interval.
		removeCallbacks(scroll);
		postDelayed(scroll, SCROLL_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so the runnable is not posted again after the view leaves the window.
		autoScroll = false;
		removeCallbacks(scroll);
		super.onDetachedFromWindow();
	}

	private void showIndicator() {
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		indicator.setVisibility(count == 0 ? GONE : VISIBLE);
		// Shows the current page counted from 1, such as 2/5. With no pages the text reads 1/0,
		// but the label is hidden.
		indicator.setText((pager.getCurrentItem() + 1) + "/" + count);
	}
}
