package com.qualalin.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用来填充ViewPager的适配器
 * 
 */

public class MainPagerAdapter extends PagerAdapter {

	/**
	 * Items are ready-made Views owned by the caller. The adapter only attaches and detaches them.
	 */
	public List pages = new ArrayList();

	public MainPagerAdapter(List pages) {
		// A null list is ignored, so the pager shows zero pages.
		if (pages != null)
			this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	/**
	 * Create the page for the given position. The adapter is responsible for
	 * adding the view to the container given here, although it only must ensure
	 * this is done by the time it returns from {@link #finishUpdate()}.
	 * 
	 * @param container
	 *            The containing View in which the page will be shown.
	 * @param position
	 *            The page position to be instantiated.
	 * @return Returns an Object representing the new page. This does not need
	 *         to be a View, but can be some other container of the page.
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView((View) pages.get(position), 0);
		// The page View itself is the key object, so isViewFromObject's identity check matches it.
		return pages.get(position);
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across restores.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
