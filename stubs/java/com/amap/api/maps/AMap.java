// Stand-in for the AMap SDK's map controller: keeps the markers on the map (in z order) and the camera position, draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	/** Markers on the map, bottom first; each marker removes or raises itself in this list. */
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition;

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

	/** No animation: the new position is taken at once. */
	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.cameraPosition;
	}

	/** The markers currently on the map, bottom first (a marker raised with setToTop is last). */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}
}
