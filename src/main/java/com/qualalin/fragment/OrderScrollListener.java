/*
 * Keeps the order page's date label in step with scrolling.
 */
package com.qualalin.fragment;

import android.widget.AbsListView;

class OrderScrollListener implements AbsListView.OnScrollListener {
	final OrderFragment fragment;

	OrderScrollListener(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The adapter is null until the first page loads. firstVisibleItem-1 uses the same one-row
		// shift as OrderItemClickListener, so position 1 maps to orders[0].
		if(null!=fragment.orderAdapter&&fragment.orders.size()!=0){
			fragment.orderAdapter.updateDateLabel(firstVisibleItem-1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			fragment.orderListView.getFirstVisiblePosition();
		}
	}
}
