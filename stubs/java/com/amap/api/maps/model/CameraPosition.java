// Stand-in for the AMap SDK's camera position, made with a builder: the map draws nothing, so it holds nothing.
package com.amap.api.maps.model;

public final class CameraPosition {

	private CameraPosition() {
	}

	public static class Builder {

		public Builder target(LatLng target) {
			return this;
		}

		public Builder zoom(float zoom) {
			return this;
		}

		public Builder bearing(float bearing) {
			return this;
		}

		public Builder tilt(float tilt) {
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition();
		}
	}
}
