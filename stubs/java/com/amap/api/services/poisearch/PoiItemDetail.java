// Stand-in for the AMap search SDK's detailed point of interest: a point of interest (the stand-in search never sends one).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {

	public PoiItemDetail(LatLonPoint point, String title, String snippet) {
		super(point, title, snippet);
	}
}
