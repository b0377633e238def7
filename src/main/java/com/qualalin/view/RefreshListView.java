package com.qualalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with a header row that refreshes when the list is pulled down from its top, and a
 * footer row that loads more when tapped. The header is row 0, so the data rows start at 1.
 */
public class RefreshListView extends ListView {

	private final TextView header;
	private final TextView footer;
	private RefreshLoadListener listener;
	private int listenerId;
	private boolean refreshing = false;
	private boolean loading = false;
	private boolean noMore = false;
	private float downY = -1;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, "下拉刷新");
		footer = row(context, "加载更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private static TextView row(Context context, String text) {
		TextView row = new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setGravity(Gravity.CENTER);
		row.setText(text);
		return row;
	}

	public void setLoadListener(RefreshLoadListener listener, int id) {
		this.listener = listener;
		this.listenerId = id;
	}

	public void setRefreshLoadListener(RefreshLoadListener listener, int id) {
		setLoadListener(listener, id);
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A pull of more than twice the header's height from the top refreshes.
			if (downY >= 0 && ev.getY() - downY > 2 * Math.max(header.getHeight(), 40)
					&& !refreshing && listener != null) {
				refreshing = true;
				header.setText("正在刷新…");
				listener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void loadMore() {
		if (!loading && !noMore && listener != null) {
			loading = true;
			footer.setText("正在加载…");
			listener.onLoadMore(listenerId);
		}
	}

	/** The refresh has ended. */
	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	public void finishRefresh() {
		stopRefresh();
	}

	public void updateRefreshTime() {
		header.setText("下拉刷新  最近更新 " + new SimpleDateFormat("HH:mm").format(new Date()));
	}

	/** A load has ended and more may follow. */
	public void stopLoadMore() {
		loading = false;
		if (!noMore) {
			footer.setText("加载更多");
		}
	}

	public void finishLoad() {
		stopLoadMore();
	}

	public void setFooterNormal() {
		stopLoadMore();
	}

	/** Nothing more to load until the footer is reset. */
	public void showNoMoreData() {
		loading = false;
		noMore = true;
		footer.setText("没有更多了");
	}

	public void setFooterNoMore() {
		showNoMoreData();
	}

	public void resetLoadMore() {
		noMore = false;
		stopLoadMore();
	}

	public void resetFooter() {
		resetLoadMore();
	}

	/** Shows the footer, the bar that loads more. */
	public void showLoadingBar() {
		footer.setVisibility(View.VISIBLE);
	}
}
