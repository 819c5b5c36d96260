/*
 * A ListView that turns gestures into refresh and load-more callbacks, with a text header fixed at
 * position 0 and an optional text footer. Touch handling adds up how far the finger drags down
 * while the header is in view, and releasing past the threshold calls onRefresh. Stopping on the
 * last row, or tapping the footer, calls onLoadMore. The refreshing and loading flags block repeat
 * calls until the owner calls stopRefresh or stopLoadMore, which also reset the row texts.
 */
package com.example.ezb.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表。头部占第0行，数据从第1行开始。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	// 下拉超过该距离松手即刷新
	private static final int PULL_DISTANCE = 60;

	private TextView header;
	private TextView footer;
	private IXListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	/**
	 * lastY is -1 between gestures. pulled is the downward drag in raw pixels since ACTION_DOWN,
	 * and it never goes below zero.
	 */
	private float lastY = -1;
	private float pulled;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, "下拉刷新");
		// The header is added with no data and cannot be selected, so it takes position 0 and
		// adapter rows begin at 1.
		addHeaderView(header, null, false);
		footer = row(context, "查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(this);
	}

	private static TextView row(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 16, 0, 16);
		tv.setText(text);
		return tv;
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		// The footer is added or removed only when the flag changes, so repeated calls with the
		// same value never add it twice.
		if (enable && !pullLoadEnable) {
			addFooterView(footer, null, false);
		} else if (!enable && pullLoadEnable) {
			removeFooterView(footer);
		}
		pullLoadEnable = enable;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	private void startLoadMore() {
		// The footer tap and the scroll listener share this guard: no load starts while a refresh
		// or another load runs, or when there is no listener.
		if (pullLoadEnable && !loading && !refreshing && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// A drag counts only with the first row in view and no refresh running; once pulled is
			// positive, upward moves shrink it. Example: moves of +40 then +30 give 70, which is
			// above 60, so the header asks the user to release.
			if (getFirstVisiblePosition() == 0 && (pulled > 0 || delta > 0) && !refreshing) {
				pulled = Math.max(0, pulled + delta);
				header.setText(pulled > PULL_DISTANCE ? "松开刷新数据" : "下拉刷新");
			}
			break;
		// Any action other than down or move, such as up or cancel, ends the gesture and can fire
		// the refresh.
		default:
			if (pulled > PULL_DISTANCE && !refreshing && listener != null) {
				refreshing = true;
				header.setText("正在刷新...");
				listener.onRefresh();
			}
			pulled = 0;
			lastY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count check skips a list that holds only the header and footer, so an empty list
		// never triggers loading.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
