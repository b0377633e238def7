/*
 * Holds references to the views of one project row. OrderProjectAdapter fills the date, image,
 * badge, price, detail and title fields, and the fields after projectTitle belong to another row
 * layout.
 */
package com.qualalin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProjectViewHolder {
	
	ImageView dateDivider;
	TextView dateLabel; //日期属性
	RelativeLayout imageContainer; //团购图片容器
	ImageView image; //团构图片
	LinearLayout endedBadge; //团购结束状态显示
	TextView endedText;
	TextView priceMain; //团购价格属性之主要部分如"4000"
	TextView priceSecondary; //团购价格属性之第二部分如“元”“起”
	TextView originalPrice;//原价属性
	TextView areaFloor;//面积楼层属性
	TextView houseType;//户型属性
	TextView sold;//已团属性
	TextView remain;//剩余属性
	
	TextView projectTitle;
	// fragment_timed_project_item, filled by ProjectAdapter
	TextView projectName;
	TextView discount;
	TextView slogan;
	TextView areaName;
	TextView propertyType;
	TextView areaRange;

	/**
	 * Both constructors leave every field null; the adapter assigns the views after it inflates a
	 * row.
	 */
	ProjectViewHolder() {
	}

	ProjectViewHolder(ProjectAdapter adapter) {
	}
}
