/*
 * Tests MainActivity's three project tabs for city 1, which is stored before each launch. Lists
 * load in the background, so list waits for an adapter before any rows are read. Rows are read by
 * asking the adapter for fresh views. The last test builds a TimedProjectAdapter directly on
 * parsed JSON to check that a reused row view resets its unit text.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.qualalin.activity.MainActivity;
import com.qualalin.adapter.TimedProjectAdapter;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.util.PreferenceUtil;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The home tabs list the stored city's latest, hot and upcoming projects. */
public class HomeTest extends AppTestCase {

	MainActivity main;

	@Before
	public void openHome() {
		// The city must be stored before the launch, since the tabs ask for the stored city's
		// projects.
		PreferenceUtil.setCityId(app, 1);
		main = launch(MainActivity.class, new Intent(app, MainActivity.class));
	}

	ListView list(int id) {
		ListView list = (ListView) main.findViewById(id);
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	static String name(ListView list, int row) {
		// getView with no convertView inflates a new row, so the name comes from the adapter's
		// data rather than from what is on screen.
		return text(list.getAdapter().getView(row, null, list), R.id.project_name);
	}

	@Test
	public void tabsListTheCitysProjects() {
		ListView latest = list(R.id.main_first_listView);
		assertEquals(2, latest.getAdapter().getCount());
		assertEquals("云庭公馆", name(latest, 0));
		assertEquals("浦江湾畔", name(latest, 1));

		// The hot tab loads on its first visit.
		assertNull(((ListView) main.findViewById(R.id.main_second_listView)).getAdapter());
		main.findViewById(R.id.main_tab_near_textView).performClick();
		ListView hot = list(R.id.main_second_listView);
		assertEquals(1, hot.getAdapter().getCount());
		assertEquals("云庭公馆", name(hot, 0));

		main.findViewById(R.id.main_tab_free_textView).performClick();
		ListView upcoming = list(R.id.main_third_listView);
		assertEquals(1, upcoming.getAdapter().getCount());
		View row = upcoming.getAdapter().getView(0, null, upcoming);
		assertEquals("开始前通知我", text(row, R.id.project_subscribe));
		String before = text(row, R.id.project_time_view);
		// Advancing the main looper by two seconds lets the row's countdown tick, so its text must
		// change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals(before, text(row, R.id.project_time_view));
	}

	@Test
	public void recycledUpcomingRowClearsTheUnitOfAPriceWithoutOne() throws Exception {
		// Two upcoming projects: the first price has a number and a unit, the second only a word,
		// so the second row must show no unit.
		JSONArray reply = new JSONArray();
		for (String price : new String[] {"30000 元/㎡", "待定"}) {
			reply.put(new JSONObject().put("ProjectName", price).put("CurrentPrice", price)
					.put("Discount", "9折").put("PropertyType", "住宅").put("Time", "2030/01/01 00:00:00"));
		}
		ListView list = (ListView) main.findViewById(R.id.main_third_listView);
		TimedProjectAdapter adapter = new TimedProjectAdapter(main, MainProjectBean.constractList(reply), null);
		View row = adapter.getView(0, null, list);
		assertEquals("元/㎡", text(row, R.id.project_price_secondary));
		// Row 0's view is passed back as the convertView for row 1, so the unit field must be
		// cleared rather than keep row 0's value.
		adapter.getView(1, row, list);
		assertEquals("待定", text(row, R.id.project_price_main));
		assertEquals("", text(row, R.id.project_price_secondary));
	}
}
