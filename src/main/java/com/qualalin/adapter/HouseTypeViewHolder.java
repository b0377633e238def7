package com.qualalin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of layout_model_item, kept as the row's tag for reuse.
 */
class HouseTypeViewHolder {
	ImageView image; //团构图片
	LinearLayout soldOutBadge; //售罄状态显示
	TextView priceMain; //团购价格属性之主要部分如"4000"
	TextView priceSecondary; //团购价格属性之第二部分如“元”“起”
	TextView originalPrice;//原价属性
	TextView areaFloor;//面积楼层属性
	TextView houseType;//户型属性
	TextView sold;//已团属性
	TextView remain;//剩余属性
}
