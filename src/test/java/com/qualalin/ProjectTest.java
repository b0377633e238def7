/*
 * Opens a project page from a row of the home list and checks what it shows and the activities its
 * buttons start. These include a house row to its detail, the map with the project's coordinates,
 * a phone call, and a share that carries the title, a text with a link, and a cached cover file.
 * openFromHome does the launch and the waiting that each test needs.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.qualalin.activity.DetailActivity;
import com.qualalin.activity.DetailMapActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.activity.ProjectListActivity;
import com.qualalin.util.PreferenceUtil;

import java.io.File;

import org.junit.Test;

/** The project page opened from a home row, and its share. */
public class ProjectTest extends AppTestCase {

	/**
	 * Launches home with city 1, taps row row of the first list, and follows the project page it
	 * starts. The page is returned only once its title has been filled in.
	 */
	ProjectListActivity openFromHome(int row) {
		PreferenceUtil.setCityId(app, 1);
		MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		ListView latest = (ListView) main.findViewById(R.id.main_first_listView);
		// The row can be tapped only after the list's adapter is set.
		waitUntil(() -> latest.getAdapter() != null);
		latest.performItemClick(latest.getAdapter().getView(row, null, latest), row, row);
		ProjectListActivity project = follow(ProjectListActivity.class);
		// Home rows open the page with project_type 0; -1 is the value returned when the extra is
		// missing.
		assertEquals(0, project.getIntent().getIntExtra("project_type", -1));
		// A non-empty title means the project's data has loaded.
		waitUntil(() -> text(project, R.id.title_text).length() > 0);
		return project;
	}

	@Test
	public void pageShowsTheProjectAndItsRowsOpenDetailMapAndCall() {
		ProjectListActivity project = openFromHome(0);
		assertEquals("云庭公馆", text(project, R.id.title_text));
		assertEquals("4008001234", text(project, R.id.project_list_phone));
		// Property types are shown as one comma-joined string.
		assertEquals("住宅,公寓,商铺", text(project, R.id.project_list_property));
		assertTrue(text(project, R.id.project_countdown).startsWith("还剩"));
		ListView houses = (ListView) project.findViewById(R.id.project_house_list);
		// Three house rows are shown for this project.
		assertEquals(3, houses.getAdapter().getCount());

		// House row 1 opens detail with house type 102 and its area string.
		houses.performItemClick(houses.getAdapter().getView(1, null, houses), 1, 1);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("house_type_id"));
		assertEquals("89㎡", detail.getStringExtra("project_area"));

		// The map button passes the latitude as a string, as MapTest also does.
		project.findViewById(R.id.project_list_map).performClick();
		Intent map = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("31.2304", map.getStringExtra("detail_map_lat"));

		// The bottom bar calls the number shown on the page, with a tel: URI.
		project.findViewById(R.id.project_list_bottom_bar).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}

	@Test
	public void endedProjectSaysSo() {
		// Row 1 is a project that has ended, so its countdown shows fixed text.
		assertEquals("已经结束", text(openFromHome(1), R.id.project_countdown));
	}

	@Test
	public void shareSendsTitleTextLinkAndTheCachedCover() {
		ProjectListActivity project = openFromHome(0);
		// Share is tapped again on each poll until a start is recorded; peek leaves that start
		// queued for the next line.
		waitUntil(() -> {
			project.findViewById(R.id.top_action_button).performClick();
			return shadowOf(app).peekNextStartedActivity() != null;
		});
		// The recorded intent carries the send intent as its EXTRA_INTENT.
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("云庭公馆", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text ends with the title, the discount and a link whose zk parameter repeats the
		// discount; the message argument prints the whole text on failure.
		assertTrue(text, text.endsWith("云庭公馆,9.5折 http://m.listing.example/hft/list.html?i=1&m=0&zk=9.5折"));
		Uri cover = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream URI has to point at an existing file.
		assertTrue(new File(cover.getPath()).isFile());
	}
}
