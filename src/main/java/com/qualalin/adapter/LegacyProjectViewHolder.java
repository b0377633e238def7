/*
 * Groups references to the views of one project row: the image and its container, an ended badge,
 * the two price parts, a date, the listing details, a title and a footer.
 */
package com.qualalin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LegacyProjectViewHolder {
	
	RelativeLayout imageContainer;
	ImageView image;
	LinearLayout endedBadge;
	TextView priceMain; //团购价格属性之主要部分如"4000"
	TextView priceSecondary; //团购价格属性之第二部分如“元”“起”
	TextView dateLabel;
	TextView originalPrice;//原价属性
	TextView areaFloor;//面积楼层属性
	TextView houseType;//户型属性
	TextView sold;//已团属性
	TextView remain;//剩余属性
	TextView projectTitle;
	
	RelativeLayout footer;
}
