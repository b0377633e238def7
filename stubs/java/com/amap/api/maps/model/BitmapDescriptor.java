// Stand-in for the AMap SDK's marker icon descriptor: the map draws nothing, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
