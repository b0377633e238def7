/*
 * Tests the city picker. Each open launches CityActivity with select_city set and waits for its
 * list adapter. The tests then check what reached SQLite and the preferences, and what a row tap
 * does.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.qualalin.activity.CityActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.bean.SQLiteCityBean;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;

/** The city list comes from the server into SQLite; a tap stores the city. */
public class CityTest extends AppTestCase {

	private ListView open() {
		CityActivity city = launch(CityActivity.class,
				new Intent(app, CityActivity.class).putExtra("select_city", true));
		ListView list = (ListView) city.findViewById(R.id.city_list);
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void listIsStoredKeptOnTheNextStartAndATapOpensHome() {
		assertEquals(2, open().getAdapter().getCount());
		assertEquals(2, SQLiteCityBean.qureyCityInfo(app).size());
		// The update time the server sent with the list is kept in preferences, so a later start
		// can send it back.
		assertEquals("2026/12/01 00:00:00", PreferenceUtil.getLastUpdate(app));

		// The second start sends LastUpdate; the server has nothing new and the stored list stays.
		ListView list = open();
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second city. Tapping it stores id 2 and its name, then starts MainActivity,
		// which follow checks.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(2, PreferenceUtil.getCityId(app));
		assertEquals("杭州", PreferenceUtil.getCityName(app));
		follow(MainActivity.class);
	}

	@Test
	public void storedListShowsWhenTheServerCannotBeReached() {
		open();
		// The first open has already filled SQLite, so with the server stopped the second open
		// still finds both stored rows.
		server.stop();
		assertEquals(2, open().getAdapter().getCount());
	}

	@Test
	public void storedCityIsMarked() {
		PreferenceUtil.setCityId(app, 2);
		ListView list = open();
		// City id 2 is the second row, so only that row shows its check image.
		assertEquals(View.VISIBLE, marker(list, 1));
		assertNotEquals(View.VISIBLE, marker(list, 0));
	}

	private static int marker(ListView list, int row) {
		// Builds a fresh row view for the position and reads the visibility of its marker image.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.city_item_image).getVisibility();
	}
}
