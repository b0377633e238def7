/*
 * Covers subscribing to an upcoming project from the home screen's third tab, both as a member and
 * as a guest. Tapping a row's subscribe button opens a form holding the phone. A code row is shown
 * whenever the phone is not the logged-in member's, and its get-code button counts down. A
 * successful submit hides the form and relabels the row's button; a guest's successful submit also
 * stores the phone's member.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

/** "Notify me before it starts" on the upcoming tab. */
public class NotifyTest extends AppTestCase {

	@Before
	public void storeCity() {
		// Home needs a stored city, so this runs before every test.
		PreferenceUtil.setCityId(app, 1);
	}

	/** Opens home on the upcoming tab; returns the first row, its subscribe button tapped. */
	private View subscribe(MainActivity main) {
		main.findViewById(R.id.main_tab_free_textView).performClick();
		ListView upcoming = (ListView) main.findViewById(R.id.main_third_listView);
		waitUntil(() -> upcoming.getAdapter() != null);
		// getView with a null convertView builds a fresh row from the adapter's current data, not
		// the row on screen.
		View row = upcoming.getAdapter().getView(0, null, upcoming);
		row.findViewById(R.id.project_subscribe).performClick();
		return row;
	}

	/**
	 * Rebuilds row 0 on each call so the label reflects the adapter's data at that moment.
	 */
	private static String rowButton(MainActivity main) {
		ListView upcoming = (ListView) main.findViewById(R.id.main_third_listView);
		// text is called on the row view instead of an activity.
		return text(upcoming.getAdapter().getView(0, null, upcoming), R.id.project_subscribe);
	}

	@Test
	public void memberSubmitsWithTheStoredPhoneAndTheRowStaysSubscribed() {
		login(0, MEMBER_PHONE, MEMBER_PASSWORD);
		MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		subscribe(main);
		// The member's phone is prefilled, and no code row is shown for it.
		View form = main.findViewById(R.id.main_third_header_layout);
		View codeRow = main.findViewById(R.id.search_check_layout);
		assertTrue(form.isShown());
		assertEquals(MEMBER_PHONE, text(main, R.id.search_keyword_input_editText));
		assertEquals(View.GONE, codeRow.getVisibility());
		// Typing any other phone shows the code row, and typing the member's phone again hides it.
		type(main, R.id.search_keyword_input_editText, "13800000009");
		assertEquals(View.VISIBLE, codeRow.getVisibility());
		type(main, R.id.search_keyword_input_editText, MEMBER_PHONE);
		assertEquals(View.GONE, codeRow.getVisibility());

		main.findViewById(R.id.search_submit_button).performClick();
		waitForToast("预约成功");
		assertFalse(form.isShown());
		assertEquals("已订阅", rowButton(main));

		// A newly launched home still shows the row as subscribed, so this state outlives the
		// first activity.
		MainActivity again = launch(MainActivity.class, new Intent(app, MainActivity.class));
		subscribe(again);
		assertEquals("已订阅", rowButton(again));
	}

	@Test
	public void guestNeedsACodeAndCode101LogsThePhonesMemberIn() {
		MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		subscribe(main);
		// A guest has no stored phone, so the code row is shown from the start.
		assertEquals(View.VISIBLE, main.findViewById(R.id.search_check_layout).getVisibility());
		View getCode = main.findViewById(R.id.search_button_textView);
		// Get code checks that the phone is present, then that it has 11 digits, before any
		// request is made.
		getCode.performClick();
		assertEquals("请先填写手机号之后，再获取密码！", toast());
		type(main, R.id.search_keyword_input_editText, "1380000");
		getCode.performClick();
		assertEquals("手机号格式不正确，必须为11位数字!", toast());

		type(main, R.id.search_keyword_input_editText, MEMBER_PHONE);
		getCode.performClick();
		// The code is taken from what was texted to that phone.
		String code = textedCode(MEMBER_PHONE);
		// One second later the button label has become a countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(main, R.id.search_button_textView).startsWith("还剩11"));
		// A 5-digit code fails the 6-digit check and is cleared from its field.
		type(main, R.id.search_city_input_editText, "12345");
		main.findViewById(R.id.search_submit_button).performClick();
		assertEquals("验证码格式不正确，必须为6数字！", toast());
		assertEquals("", text(main, R.id.search_city_input_editText));

		type(main, R.id.search_city_input_editText, code);
		main.findViewById(R.id.search_submit_button).performClick();
		waitForToast("预约成功");
		// The correct code subscribes the row and also stores that phone's member, id 1001, as
		// logged in.
		assertEquals("1001", PreferenceUtil.getMemberId(app));
		assertEquals("已订阅", rowButton(main));
		// After success the button is reset to its original label.
		assertEquals("获取验证码", text(main, R.id.search_button_textView));
	}
}
