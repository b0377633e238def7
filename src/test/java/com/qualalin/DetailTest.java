/*
 * Tests DetailActivity against the HouseServer. Each test opens a house type by id and waits until
 * the price is filled in, which shows the detail has loaded. It then clicks controls and checks
 * texts, backgrounds, toasts, started intents and what the server recorded. Collected and
 * code-button states are told apart by the resource a background was inflated from.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qualalin.activity.DetailActivity;
import com.qualalin.activity.LoginActivity;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The detail page, favourites, viewing appointments, share, compare and call. */
public class DetailTest extends AppTestCase {

	/**
	 * Builds the launch intent; the house type id chooses the server's record. GalleryTest reuses
	 * it to open the same page.
	 */
	static Intent intent(String houseTypeId) {
		return new Intent().putExtra("house_type_id", houseTypeId).putExtra("project_area", "89㎡");
	}

	DetailActivity open(String houseTypeId) {
		DetailActivity detail = launch(DetailActivity.class, intent(houseTypeId));
		// The price text stays empty until the detail request answers, so a non-empty price marks
		// the page as loaded.
		waitUntil(() -> text(detail, R.id.detail_price).length() > 0);
		return detail;
	}

	static int background(View view) {
		// Robolectric's shadow remembers the resource id a drawable came from, so states are
		// compared by id, not by drawable object.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void detailShowsPricesCountdownAndOnlyFilledProjectRows() {
		DetailActivity detail = open("101");
		assertEquals("76000", text(detail, R.id.detail_price));
		assertEquals("元/㎡", text(detail, R.id.detail_price_unit));
		assertEquals("9.5", text(detail, R.id.detail_discount));
		assertEquals("36", text(detail, R.id.detail_sold));
		assertEquals("14", text(detail, R.id.detail_remain));
		assertEquals("50", text(detail, R.id.detail_count));
		assertEquals("128㎡/12F", text(detail, R.id.detail_area));
		// Only the prefix is checked, because the countdown text changes every second.
		assertTrue(text(detail, R.id.detail_countdown).startsWith("还剩"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.project_volume_rate_row).getVisibility());

		DetailActivity upcoming = open("501");
		// House type 501 leaves some project fields empty, so those rows are hidden while filled
		// ones stay visible.
		assertEquals(View.GONE, upcoming.findViewById(R.id.project_volume_rate_row).getVisibility());
		assertEquals(View.GONE, upcoming.findViewById(R.id.project_carport_row).getVisibility());
		assertEquals(View.VISIBLE, upcoming.findViewById(R.id.project_developer_row).getVisibility());
		// For house type 201 the countdown shows the ended text instead of the time left.
		assertEquals("已经结束", text(open("201"), R.id.detail_countdown));
	}

	@Test
	public void recommendationUnfoldsAndFolds() {
		DetailActivity detail = open("101");
		TextView recommend = (TextView) detail.findViewById(R.id.detail_recommend);
		// Folded, the recommendation shows three lines. Each tap on its layout switches between
		// that and no limit.
		assertEquals(3, recommend.getMaxLines());
		detail.findViewById(R.id.detail_recommend_layout).performClick();
		assertEquals(Integer.MAX_VALUE, recommend.getMaxLines());
		detail.findViewById(R.id.detail_recommend_layout).performClick();
		assertEquals(3, recommend.getMaxLines());
	}

	@Test
	public void mapMenuOpensAndTheMaskAndBackCloseIt() {
		DetailActivity detail = open("101");
		View menu = detail.findViewById(R.id.detail_map_menu);
		detail.findViewById(R.id.more_layout).performClick();
		assertTrue(menu.isShown());
		detail.findViewById(R.id.detail_mask).performClick();
		assertFalse(menu.isShown());
		detail.findViewById(R.id.more_layout).performClick();
		// While the map menu is open, back only closes it, so the activity must not finish.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isShown());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void collectAsksForLoginThenReloadsWithTheMembersState() {
		// Built through a controller so the same activity can be paused, stopped and restarted
		// around the login, as if the login screen covered it.
		ActivityController<DetailActivity> controller =
				Robolectric.buildActivity(DetailActivity.class, intent("101")).setup();
		DetailActivity detail = controller.get();
		waitUntil(() -> text(detail, R.id.detail_price).length() > 0);
		detail.findViewById(R.id.detail_collect).performClick();
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The collect button asks for a login of type 3, and the login below uses that same type.
		assertEquals(3, login.getIntExtra("login_type", 0));

		// Stopping before the login and restarting after it makes the detail reload with the
		// member's state.
		controller.pause().stop();
		login(3, MEMBER_PHONE, MEMBER_PASSWORD);
		controller.restart().resume();
		// The member collected 101 before, so the reloaded detail shows it collected.
		View collect = detail.findViewById(R.id.detail_collect);
		waitUntil(() -> background(collect) == R.drawable.detail_collected);
		collect.performClick();
		// The toast is read at once, without waiting for a request, when collect is pressed on a
		// house type already collected.
		assertEquals("当前楼盘已经被收藏！", toast());
	}

	@Test
	public void collectMarksTheHouseTypeOnTheServer() {
		// The member logs in first, so the detail opens with the member's state, in which 103 is
		// not collected yet.
		login(0, MEMBER_PHONE, MEMBER_PASSWORD);
		DetailActivity detail = open("103");
		View collect = detail.findViewById(R.id.detail_collect);
		assertNotEquals(R.drawable.detail_collected, background(collect));
		collect.performClick();
		// Waits for the success toast, which follows the server's reply, before checking the
		// background.
		waitForToast("收藏成功");
		assertEquals(R.drawable.detail_collected, background(collect));
		// Opened again, the server's state says collected.
		assertEquals(R.drawable.detail_collected, background(open("103").findViewById(R.id.detail_collect)));
	}

	private void book(DetailActivity detail, String phone, String code) {
		// Types the phone into detail_edit_name and the code into detail_edit_phone, then submits.
		type(detail, R.id.detail_edit_name, phone);
		type(detail, R.id.detail_edit_phone, code);
		detail.findViewById(R.id.detail_submit).performClick();
	}

	@Test
	public void viewingAppointmentNeedsACodeAndKeepsTheFormOfAddress() {
		String phone = "13800000002";
		DetailActivity detail = open("102");
		// Each invalid submit is tried in turn: no code requested yet, a short phone number, then
		// a five-digit code.
		book(detail, phone, "123456");
		assertEquals("请先获取验证码！", toast());
		book(detail, "1380000", "123456");
		assertEquals("手机号格式不正确，必须为11位数字!", toast());
		book(detail, phone, "12345");
		assertEquals("验证码格式不正确，必须为6数字！", toast());
		// The failed code check empties the code field.
		assertEquals("", text(detail, R.id.detail_edit_phone));

		type(detail, R.id.detail_edit_name, phone);
		detail.findViewById(R.id.detail_code_hint).performClick();
		// Asks the server for a code; textedCode waits for the text sent to this phone and takes
		// its six digits.
		String code = textedCode(phone);
		detail.findViewById(R.id.detail_second_radio).performClick();
		book(detail, phone, code);
		waitForToast("预约成功");
		// The server keeps one booking for the phone, holding house type 102 and the form of
		// address chosen by the second radio button.
		assertEquals(Collections.singletonList("102 女士"), server.bookings(phone));
	}

	@Test
	public void emptyCodeStopsTheCountdown() {
		DetailActivity detail = open("102");
		type(detail, R.id.detail_edit_name, "13800000002");
		detail.findViewById(R.id.detail_code_hint).performClick();
		// Asking for a code gives the button its pressed background while its countdown runs. An
		// empty code then stops the countdown and restores the button's text and background.
		assertEquals(R.drawable.register_btn_pressed, background(detail.findViewById(R.id.detail_code_hint)));
		book(detail, "13800000002", "");
		assertEquals("手机号或者验证码不可以为空！", toast());
		assertEquals("重新获取验证码", text(detail, R.id.detail_code_hint));
		assertEquals(R.drawable.register_btn, background(detail.findViewById(R.id.detail_code_hint)));
	}

	@Test
	public void shareSendsTitleLinkAndTheCachedCover() {
		DetailActivity detail = open("101");
		// Share is clicked again on each pass until some activity has been started, because the
		// first click may not yet send anything.
		waitUntil(() -> {
			detail.findViewById(R.id.detail_share).performClick();
			return shadowOf(app).peekNextStartedActivity() != null;
		});
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent. Its text begins with the name, the discount and the
		// price, and ends with the detail link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("云庭公馆,9.5折,现在只售76000元/㎡。"));
		assertTrue(text, text.endsWith("http://m.listing.example/hft/detail.html?d=101&aread=128"));
		Uri cover = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri must point at a real file on disk, which is the cached cover image.
		assertTrue(new File(cover.getPath()).isFile());
	}

	@Test
	public void compareOpensTheComparePageAndTheCallRowDials() {
		DetailActivity detail = open("101");
		// Compare opens a view intent whose URL carries the price and its unit. The call row then
		// starts a call intent to the project's number.
		detail.findViewById(R.id.detail_compare).performClick();
		Intent compare = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, compare.getAction());
		assertEquals("http://m.house-portal.example/hft/compare.html?i=1&pc=76000&unit=元/㎡",
				compare.getDataString());
		detail.findViewById(R.id.call_layout).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}
}
