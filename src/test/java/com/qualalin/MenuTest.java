/*
 * Exercises the home screen's left menu: opening it by button or swipe, the rows and header that
 * ask a logged-out user to log in, the same rows switching the centre content once logged in, and
 * the city picker. Each test starts from a home activity launched with a stored city. It taps rows
 * through the list's adapter and reads the intents that Robolectric records for started
 * activities.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qualalin.activity.CityActivity;
import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;

/** The left menu's header, city and rows. */
public class MenuTest extends AppTestCase {

	/**
	 * Both fields are set afresh in openHome before every test.
	 */
	MainActivity main;
	ListView menu;

	@Before
	public void openHome() {
		// The city has to be stored before launch, since home reads it on start.
		PreferenceUtil.setCityId(app, 1);
		PreferenceUtil.setCityName(app, "上海");
		main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		// The menu list stays the same view for the whole test, so it is looked up once.
		menu = (ListView) main.findViewById(R.id.left_menu_listView);
	}

	/**
	 * Builds row number row from the adapter and clicks it with that value as both position and
	 * id. Returns the next recorded start and removes it from the queue, or returns null when the
	 * row started nothing.
	 */
	private Intent tapRow(int row) {
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * A right swipe from near the left edge: down at x 20, move to x 200, up at x 250, all at y
	 * 200, over 100 ms.
	 */
	private static void swipeRight(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 250, 200, 0));
	}

	@Test
	public void menuButtonTogglesTheMenuAndSwipesOpenItOnlyOnTheFirstTab() {
		View left = main.findViewById(R.id.id_left_fragment);
		// The ask button toggles the menu: the first tap shows it, the second hides it.
		main.findViewById(R.id.main_tab_ask_button).performClick();
		assertTrue(left.isShown());
		main.findViewById(R.id.main_tab_ask_button).performClick();
		assertFalse(left.isShown());

		View slidingMenu = main.findViewById(R.id.slidingMenu);
		// On the near tab the same swipe leaves the menu closed; after returning to the first tab
		// it opens.
		main.findViewById(R.id.main_tab_near_textView).performClick();
		swipeRight(slidingMenu);
		assertFalse(left.isShown());
		main.findViewById(R.id.main_tab_recommend_textView).performClick();
		swipeRight(slidingMenu);
		assertTrue(left.isShown());
	}

	@Test
	public void loggedOutOrdersAndMineAskForLoginFirst() {
		// Logged out, the header starts login with type 1, and the tapRow calls below check each
		// row's own type.
		main.findViewById(R.id.left_myProject_layout).performClick();
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("login_type", 0));
		// The order row asks for login with type 2, and row 3 with type 1.
		assertEquals(2, tapRow(1).getIntExtra("login_type", 0));
		assertEquals(1, tapRow(3).getIntExtra("login_type", 0));
		// Row 2 opens a web address with ACTION_VIEW and needs no login.
		Intent page = tapRow(2);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://m.property-portal.example/hhmfactivity/toindexurl.html", page.getDataString());
	}

	@Test
	public void loggedInRowsAndHeaderSwitchTheCentre() {
		// Once logged in, these taps switch the centre content in place, so each step waits for
		// that screen's view to appear.
		login(0, MEMBER_PHONE, MEMBER_PASSWORD);
		tapRow(1);
		waitForScreen(main, R.id.order_success_listView);
		tapRow(0);
		waitForScreen(main, R.id.main_tab_pager);
		// The header now opens the mine screen instead of login.
		main.findViewById(R.id.left_myProject_layout).performClick();
		waitForScreen(main, R.id.mine_name_input_text);
	}

	@Test
	public void pickedCityComesBackAsTheHeaderAndANewHome() {
		// The header's city area starts the city picker, which is then launched by hand with the
		// same intent.
		main.findViewById(R.id.left_header_mine_linearLayout).performClick();
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
		CityActivity city = launch(CityActivity.class, pick);
		ListView list = (ListView) city.findViewById(R.id.city_list);
		waitUntil(() -> list.getAdapter() != null);
		// Picking row 1 sets result code 2 on the picker.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(2, shadowOf(city).getResultCode());
		// The current home list is kept so the wait below can tell when it has been replaced.
		ListView shanghai = (ListView) main.findViewById(R.id.main_first_listView);
		// Delivering result 2 back to home updates the header's city name and builds a new home
		// list, which must be a different view with a one-row adapter.
		shadowOf(main).receiveResult(pick, 2, null);
		assertEquals("杭州", text(main, R.id.left_header_textView));
		waitUntil(() -> {
			ListView latest = (ListView) main.findViewById(R.id.main_first_listView);
			return latest != shanghai && latest.getAdapter() != null && latest.getAdapter().getCount() == 1;
		});
	}
}
