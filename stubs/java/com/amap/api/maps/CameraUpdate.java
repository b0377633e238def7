// Stand-in for the AMap SDK's camera update: the map draws nothing, so it holds nothing.
package com.amap.api.maps;

public class CameraUpdate {

	CameraUpdate() {
	}
}
