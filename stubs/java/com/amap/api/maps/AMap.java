// Stand-in for the AMap SDK's map controller: keeps the markers on the map (in z order), draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	/** Markers on the map, bottom first; each marker removes or raises itself in this list. */
	private final List<Marker> markers = new ArrayList<Marker>();

	AMap() {
	}

	public void clear() {
		markers.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	/** Nothing is drawn, so there is no camera to move. */
	public void animateCamera(CameraUpdate update) {
	}

	/** The markers currently on the map, bottom first (a marker raised with setToTop is last). */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}
}
