package com.qualalin.view;

/**
 * Told by a RefreshListView when the user pulls the list down or asks for more rows.
 */
public interface RefreshLoadListener {

	void onRefresh();

	/**
	 * @param id the id the listener was registered with
	 */
	void onLoadMore(int id);
}
