/*
 * Drives the login screen through three paths: input rejected on the device, a password the server
 * refuses, and logins whose login_type decides the screen shown next. Each case fills the two
 * fields and taps the button, either through submit or through the base class's login helper. It
 * then reads toasts, stored preferences and the home activity's views.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Login checks its fields, stores the member and opens the screen its login_type names. */
public class LoginTest extends AppTestCase {

	/**
	 * Fills both fields and taps the button, so each case below differs only in the two strings
	 * passed.
	 */
	private void submit(LoginActivity login, String phone, String password) {
		type(login, R.id.username_input, phone);
		type(login, R.id.password_input, password);
		login.findViewById(R.id.login_button).performClick();
	}

	@Test
	public void badInputShowsItsToastAndSendsNothing() {
		LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
		// The checks come in order: empty phone first, then a phone that is not 11 digits (7
		// here), then a password outside 6 to 16 letters or digits (5 here).
		submit(login, "", MEMBER_PASSWORD);
		assertEquals("手机号或者密码不可以为空！", toast());
		submit(login, "1380000", MEMBER_PASSWORD);
		assertEquals("手机号格式不正确，必须为11位数字!", toast());
		submit(login, MEMBER_PHONE, "abcde");
		assertEquals("密码格式不正确，必须为6-16位数字或者字母！", toast());
		// A password that fails its format check is also cleared from the field.
		assertEquals("", text(login, R.id.password_input));
		// None of the three rejected inputs opens a dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void wrongPasswordShowsTheServersText() {
		LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
		// Seven digits passes the local format check, so this reaches the server, and the toast
		// shows the server's own text.
		submit(login, MEMBER_PHONE, "1234567");
		waitForToast("手机号或密码错误");
		assertFalse(login.isFinishing());
		// An empty member id means nothing was stored for the refused login.
		assertEquals("", PreferenceUtil.getMemberId(app));
	}

	@Test
	public void loginFromTheMenuStoresTheMemberAndOpensTheScreenOfItsType() {
		PreferenceUtil.setCityId(app, 1);
		MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		// Tapping the menu header while logged out starts login with login_type 1, read back from
		// the recorded intent.
		main.findViewById(R.id.left_myProject_layout).performClick();
		Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(1, started.getIntExtra("login_type", 0));

		login(1, MEMBER_PHONE, MEMBER_PASSWORD);
		assertEquals("1001", PreferenceUtil.getMemberId(app));
		assertEquals(MEMBER_PHONE, PreferenceUtil.getUserPhone(app));
		assertEquals("老王", PreferenceUtil.getUserNickname(app));
		// Type 1 ends on the mine screen, and the menu header switches from the login prompt to
		// the nickname.
		waitForScreen(main, R.id.mine_name_input_text);
		assertEquals("老王", text(main, R.id.left_userName_textView));
		assertEquals(View.GONE, main.findViewById(R.id.left_toLogin_textView).getVisibility());

		// User info is cleared before each further login so that each one starts logged out; type
		// 2 ends on the order list and type 4 on the home pager.
		PreferenceUtil.clearUserInfo(app);
		login(2, MEMBER_PHONE, MEMBER_PASSWORD);
		waitForScreen(main, R.id.order_success_listView);
		PreferenceUtil.clearUserInfo(app);
		login(4, MEMBER_PHONE, MEMBER_PASSWORD);
		waitForScreen(main, R.id.main_tab_pager);
		assertNotNull(PreferenceUtil.getUserImage(app));
	}
}
