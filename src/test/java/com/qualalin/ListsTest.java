/*
 * Tests the member's paged lists: favourites, viewing appointments reached from the home screen's
 * left menu, and brokers. Each test first logs in through the login screen, then opens the list.
 * Shared helpers count data rows through the HeaderViewListAdapter, read the load-more footer and
 * pull to refresh with synthetic touches. They check that the first page holds 10 rows, that load
 * more fetches the rest, and that a failed page can be asked for again once the server is back.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalin.activity.DetailActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.activity.MineBrokerActivity;
import com.qualalin.activity.MineLikeActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;

/** Favourites, viewing appointments and brokers: paged lists of the member's. */
public class ListsTest extends AppTestCase {

	/** Rows of a RefreshListView, without its header and footer. */
	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Returns -1 before the list has an adapter, so waits can poll it early. The wrapped
		// adapter's count leaves out the header and footer rows.
		return adapter == null ? -1 : ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
	}

	static TextView footer(ListView list) {
		// The footer is the last position of the wrapping adapter, and its text tells whether more
		// rows can load.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** Pulls the list down from its top. */
	static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		// A down near the top, a move to 200 and an up at 400, all at x 50, make one downward drag
		// that starts from the top.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	/** Pages through a list of 12: 10 first, the rest on load more, then no more; refresh starts over. */
	static void pages(ListView list, int total) {
		// A footer click loads the rest: for 12 in all it brings 2 more, and the footer then
		// reports no more. A pull reloads from the first page, so the list is back to 10 rows with
		// load more offered again.
		waitUntil(() -> rows(list) == 10);
		footer(list).performClick();
		waitUntil(() -> rows(list) == total);
		assertEquals("没有更多了", footer(list).getText().toString());
		pull(list);
		waitUntil(() -> rows(list) == 10);
		assertEquals("加载更多", footer(list).getText().toString());
	}

	/** With the server down, load more fails and the footer is offered again; back up, the same page loads. */
	void failedPageIsAskedForAgain(ListView list) {
		waitUntil(() -> rows(list) == 10);
		// Waits until no request is running before stopping the server, so the stop does not catch
		// one midway.
		waitForRequests();
		server.stop();
		footer(list).performClick();
		// After the failed request the footer goes back to its load-more text, so it can be
		// clicked again.
		waitUntil(() -> "加载更多".equals(footer(list).getText().toString()));
		// The new server gets a new port, and the host properties point at it. The repeated click
		// then brings the list to 12.
		startHouseServer();
		footer(list).performClick();
		waitUntil(() -> rows(list) == 12);
	}

	private <T extends android.app.Activity> T openAs(String phone, String password, Class<T> type) {
		// Logs in with login type 0, so the launched screen loads as that member.
		login(0, phone, password);
		return launch(type, new Intent(app, type));
	}

	@Test
	public void favouritesPageRefreshAndOpenTheirDetail() {
		MineLikeActivity likes = openAs(MEMBER_PHONE, MEMBER_PASSWORD, MineLikeActivity.class);
		ListView list = (ListView) likes.findViewById(R.id.lv_like);
		pages(list, 12);
		// Position 1 is the first data row after the header. Clicking it starts DetailActivity,
		// and the empty text stays hidden.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(View.GONE, likes.findViewById(R.id.tv_mine_like_null).getVisibility());
	}

	@Test
	public void favouritesPageThatFailedIsAskedForAgain() {
		failedPageIsAskedForAgain((ListView) openAs(MEMBER_PHONE, MEMBER_PASSWORD, MineLikeActivity.class).findViewById(R.id.lv_like));
	}

	@Test
	public void editModeDeletesOnTheServerAndBackLeavesItFirst() {
		MineLikeActivity likes = openAs(MEMBER_PHONE, MEMBER_PASSWORD, MineLikeActivity.class);
		ListView list = (ListView) likes.findViewById(R.id.lv_like);
		waitUntil(() -> rows(list) == 10);
		View deleteFooter = list.getAdapter().getView(1, null, list).findViewById(R.id.item_footer);
		assertEquals(View.GONE, deleteFooter.getVisibility());
		// The edit button switches to its done text and shows the delete footer on rows built from
		// then on.
		likes.findViewById(R.id.top_edit).performClick();
		assertEquals("完成", text(likes, R.id.top_edit));
		deleteFooter = list.getAdapter().getView(1, null, list).findViewById(R.id.item_footer);
		assertEquals(View.VISIBLE, deleteFooter.getVisibility());
		// Clicking the delete footer removes the favourite on the server, and the list drops to 9
		// rows.
		deleteFooter.performClick();
		waitUntil(() -> rows(list) == 9);

		// In edit mode, the top back button and the back key each leave edit mode first instead of
		// finishing. Only a back outside edit mode finishes the screen.
		likes.findViewById(R.id.top_back).performClick();
		assertFalse(likes.isFinishing());
		assertEquals("编辑", text(likes, R.id.top_edit));
		likes.findViewById(R.id.top_edit).performClick();
		likes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(likes.isFinishing());
		assertEquals("编辑", text(likes, R.id.top_edit));
		likes.findViewById(R.id.top_back).performClick();
		assertTrue(likes.isFinishing());

		// The server lost it too: 11 are left.
		MineLikeActivity again = launch(MineLikeActivity.class, new Intent(app, MineLikeActivity.class));
		ListView list2 = (ListView) again.findViewById(R.id.lv_like);
		// A new screen loads 10 rows, and load more then brings only one more, since the server
		// now holds 11.
		waitUntil(() -> rows(list2) == 10);
		footer(list2).performClick();
		waitUntil(() -> rows(list2) == 11);
	}

	@Test
	public void noFavouritesShowsTheEmptyText() {
		// This member has no favourites, so the empty text becomes visible once the list answers.
		MineLikeActivity likes = openAs("13800000002", "654321", MineLikeActivity.class);
		waitUntil(() -> likes.findViewById(R.id.tv_mine_like_null).getVisibility() == View.VISIBLE);
	}

	private MainActivity orders(String phone, String password) {
		// Home needs a stored city. The appointments screen is opened from item 1 of the left
		// menu, and waitForScreen waits for its list and for any dialog to close.
		PreferenceUtil.setCityId(app, 1);
		MainActivity main = openAs(phone, password, MainActivity.class);
		ListView menu = (ListView) main.findViewById(R.id.left_menu_listView);
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		waitForScreen(main, R.id.order_success_listView);
		return main;
	}

	@Test
	public void appointmentsShowTheNewestDatePageAndOpenTheirDetail() {
		MainActivity main = orders(MEMBER_PHONE, MEMBER_PASSWORD);
		ListView list = (ListView) main.findViewById(R.id.order_success_listView);
		pages(list, 12);
		String newest = text(list.getAdapter().getView(1, null, list), R.id.date);
		String second = text(list.getAdapter().getView(2, null, list), R.id.date);
		// Rows 1 and 2 are the first two data rows. Their dates compare as strings, with the
		// newest first.
		assertTrue(newest.compareTo(second) > 0);
		TextView label = (TextView) main.findViewById(R.id.order_empty_textView);
		// The label above the list shows the first row's date after two spaces.
		assertEquals("  " + newest, label.getText().toString());
		// Laid out wide enough to show it.
		waitUntil(() -> label.getWidth() > label.getPaint().measureText(label.getText().toString()));
		// The label follows the first row shown.
		list.setSelection(5);
		// setSelection scrolls row 5 to the top, and the label then follows that row's date.
		waitUntil(() -> text(main, R.id.order_empty_textView)
				.equals("  " + text(list.getAdapter().getView(5, null, list), R.id.date)));
		// The listener is called directly with position 2, which starts DetailActivity.
		list.getOnItemClickListener().onItemClick(list, null, 2, 2);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void appointmentsPageThatFailedIsAskedForAgain() {
		failedPageIsAskedForAgain((ListView) orders(MEMBER_PHONE, MEMBER_PASSWORD).findViewById(R.id.order_success_listView));
	}

	@Test
	public void noAppointmentsShowsTheFooterText() {
		MainActivity main = orders("13800000002", "654321");
		// With no appointments, the list's pull-up footer text becomes visible.
		waitUntil(() -> main.findViewById(R.id.order_pullUp_footer_textview).getVisibility() == View.VISIBLE);
	}

	@Test
	public void brokersPageByTokenRefreshAndCall() {
		MineBrokerActivity brokers = openAs(MEMBER_PHONE, MEMBER_PASSWORD, MineBrokerActivity.class);
		ListView list = (ListView) brokers.findViewById(R.id.activityListView);
		// Brokers page the same way but with 14 in all, so load more brings 4.
		pages(list, 14);
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.item_call).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials an eleven-digit number that begins with 1.
		assertTrue(call.getDataString().matches("tel:1\\d{10}"));
	}

	@Test
	public void noBrokersShowsTheEmptyText() {
		MineBrokerActivity brokers = openAs("13800000002", "654321", MineBrokerActivity.class);
		// This member has no brokers, so the no-info tip becomes visible once the list answers.
		waitUntil(() -> brokers.findViewById(R.id.no_info_tip).getVisibility() == View.VISIBLE);
	}
}
