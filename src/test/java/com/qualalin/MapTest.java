/*
 * Checks the map of a project's surroundings: markers for the chosen category, the highlighted
 * tab, and the two ways the map can come up empty. The map is reached either from a loaded detail
 * page through its menu, or launched directly with coordinates and a category in the intent.
 * Marker lists are read from the AMap behind the MapView, after waiting for the asynchronous
 * search to place them.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.qualalin.activity.DetailActivity;
import com.qualalin.activity.DetailMapActivity;

import java.util.List;

import org.junit.Test;

/** The surroundings of a project within 3000 m, by category. */
public class MapTest extends AppTestCase {

	/**
	 * Waits for a non-empty price so the detail page has its data before any of its buttons are
	 * tapped.
	 */
	private DetailActivity detail(String houseTypeId) {
		DetailActivity detail = launch(DetailActivity.class, DetailTest.intent(houseTypeId));
		waitUntil(() -> text(detail, R.id.detail_price).length() > 0);
		return detail;
	}

	/**
	 * Reads a tab's background color; the cast needs the tab background to be a plain
	 * ColorDrawable.
	 */
	private static int color(DetailMapActivity map, int tab) {
		return ((ColorDrawable) map.findViewById(tab).getBackground()).getColor();
	}

	@Test
	public void categoryShowsItsPoisAroundTheCentreMarker() {
		DetailActivity detail = detail("101");
		// The menu has to be opened before a category item is tapped, and follow then opens the
		// activity that the tap started.
		detail.findViewById(R.id.more_layout).performClick();
		detail.findViewById(R.id.detail_map_type1).performClick();
		DetailMapActivity map = follow(DetailMapActivity.class);
		AMap amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
		// More than one marker means the search results have arrived, since the centre marker
		// alone counts as one.
		waitUntil(() -> amap.getMapScreenMarkers().size() > 1);
		List<Marker> markers = amap.getMapScreenMarkers();
		// Two schools within 3000 m, the centre marker raised on top of them.
		assertEquals(3, markers.size());
		// As the last of the three, index 2 is the centre; its object is 0 and its latitude
		// matches the project's, within 1e-9.
		Marker centre = markers.get(2);
		assertEquals(0, centre.getObject());
		assertEquals(31.2304, centre.getPosition().latitude, 1e-9);
		int selected = app.getResources().getColor(R.color.corner_button_select_bg);
		assertEquals(selected, color(map, R.id.typeItem1));

		// Switching category replaces the markers: the wait ends once the first marker's title
		// holds the sixth category's word, and the count is again two results plus the centre.
		map.findViewById(R.id.typeItem6).performClick();
		waitUntil(() -> amap.getMapScreenMarkers().get(0).getTitle().contains("银行"));
		assertEquals(3, amap.getMapScreenMarkers().size());
		assertEquals(selected, color(map, R.id.typeItem6));
		// Only the selected tab keeps the select color; the first tab goes back to the plain one.
		assertEquals(app.getResources().getColor(R.color.corner_button_bg), color(map, R.id.typeItem1));
	}

	@Test
	public void categoryWithNothingNearShowsTheTip() {
		// Launched directly with string coordinates and category 3, the search finds nothing in
		// range.
		DetailMapActivity map = launch(DetailMapActivity.class, new Intent(app, DetailMapActivity.class)
				.putExtra("detail_map_lat", "30.2500").putExtra("detail_map_lng", "120.2100")
				.putExtra("detail_map_type", 3));
		waitForToast("附近没有找到相关信息");
		// With no results, only the centre marker remains.
		assertEquals(1, ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size());
	}

	@Test
	public void projectWithoutCoordinatesShowsItsToast() {
		// Project 201 has no coordinates, so the map button stops at a toast.
		DetailActivity detail = detail("201");
		detail.findViewById(R.id.more_layout).performClick();
		detail.findViewById(R.id.detail_map_type2).performClick();
		assertEquals("当前楼盘暂时无法查看周边配套信息", toast());
		// No activity is started, and the map menu stays open.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_map_menu).getVisibility());
	}
}
