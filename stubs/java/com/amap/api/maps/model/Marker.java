// Stand-in for the AMap SDK's marker: position, title, snippet and a caller's object; can leave or be raised on its map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

	private final List<Marker> mapMarkers;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private Object object;

	/** mapMarkers is the live, bottom-first marker list of the map that the marker is added to. */
	public Marker(MarkerOptions options, List<Marker> mapMarkers) {
		this.mapMarkers = mapMarkers;
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	/** Draws this marker above all others; no effect once it is off the map. */
	public void setToTop() {
		if (mapMarkers.remove(this)) {
			mapMarkers.add(this);
		}
	}

	public void remove() {
		mapMarkers.remove(this);
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
