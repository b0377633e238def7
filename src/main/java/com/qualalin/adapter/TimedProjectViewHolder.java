/*
 * A plain holder that the adapter fills once for each inflated row and reads back on reuse; it
 * adds no behaviour of its own.
 */
package com.qualalin.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalin.view.TimeTextView;

/**
 * Child views of fragment_timed_project_item, stored as the row's tag so recycled rows skip
 * findViewById.
 */
class TimedProjectViewHolder {
	RelativeLayout imageContainer;
	ImageView image;
	TextView priceMain;
	TextView priceSecondary;
	TextView projectName;
	TextView originalPrice;
	TextView discount;
	TextView slogan;
	TextView areaName;
	TextView propertyType;
	TextView areaRange;
	RelativeLayout timeContainer;
	TimeTextView timeView;
	Button subscribeButton;
	/**
	 * Set once in the constructor to the adapter that created this holder.
	 */
	final TimedProjectAdapter outer;

	TimedProjectViewHolder(TimedProjectAdapter outerAdapter) {
		this.outer = outerAdapter;
	}
}
