// Stand-in for the AMap SDK's camera update factory: makes a camera update of a camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {

	public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
		return new CameraUpdate();
	}
}
