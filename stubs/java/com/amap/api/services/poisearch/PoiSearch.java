// Stand-in for the AMap search SDK's POI search: searches the class-path file /pois.csv
// (category,name,address,latitude,longitude) and answers later on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	private static final String DATA_FILE = "/pois.csv";
	private static final double EARTH_RADIUS_M = 6371000.0;

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Searches now and delivers the answer later on the main thread: rCode 0 with the page of
	 * matches (nearest first when bounded), or rCode 1 and no result when the data file cannot be read.
	 */
	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		PoiResult found;
		try {
			found = new PoiResult(query, search());
		} catch (Exception e) {
			found = null;
		}
		final PoiResult result = found;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (target != null) {
					target.onPoiSearched(result, result != null ? 0 : 1);
				}
			}
		});
	}

	private ArrayList<PoiItem> search() throws Exception {
		InputStream in = PoiSearch.class.getResourceAsStream(DATA_FILE);
		if (in == null) {
			throw new java.io.FileNotFoundException(DATA_FILE);
		}
		List<PoiItem> matches = new ArrayList<PoiItem>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			reader.readLine(); // header
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				String[] f = line.split(",", -1);
				String name = f[1].trim();
				LatLonPoint point = new LatLonPoint(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim()));
				// Here the match is an exact category test plus a plain substring test on the
				// name, run over a local CSV with the bound checked by haversine distance. In the
				// SDK, by contrast, the query goes to AMap's online search.
				if (f[0].trim().equals(query.ctgr) && name.contains(query.query)
						&& (bound == null || distance(bound.center, point) <= bound.radiusInMeters)) {
					matches.add(new PoiItem(point, name, f[2].trim()));
				}
			}
		} finally {
			reader.close();
		}
		if (bound != null) {
			final LatLonPoint center = bound.center;
			Collections.sort(matches, new Comparator<PoiItem>() {
				public int compare(PoiItem a, PoiItem b) {
					return Double.compare(distance(center, a.getLatLonPoint()), distance(center, b.getLatLonPoint()));
				}
			});
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		int start = Math.max(0, query.pageNum * query.pageSize);
		for (int i = start; i < matches.size() && i < start + query.pageSize; i++) {
			page.add(matches.get(i));
		}
		return page;
	}

	/** Great-circle (haversine) distance in metres. */
	static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	public static class Query {

		private final String query;
		private final String ctgr;
		private int pageSize = 20;
		private int pageNum = 0;

		/** query: text the name must contain ("" for any); ctgr: the category; city is not used. */
		public Query(String query, String ctgr, String city) {
			this.query = query == null ? "" : query;
			this.ctgr = ctgr;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** 0-based. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {

		private final LatLonPoint center;
		private final int radiusInMeters;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radiusInMeters = radiusInMeters;
		}
	}

	public interface OnPoiSearchListener {

		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
