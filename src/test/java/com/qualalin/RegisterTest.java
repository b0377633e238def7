/*
 * Covers registration and the agreement page. The register_protocol button requests a password
 * texted to the phone and then counts down. Submitting that password stores the new member and
 * broadcasts the login_type given to the screen. A refused phone or a failed submit gives the
 * button back with a retry label. The register_login link opens the agreement in a browser whose
 * back button walks its history before closing.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.qualalin.activity.RegisterActivity;
import com.qualalin.activity.WebViewBrowserActivity;
import com.qualalin.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register with the texted password, and the agreement page. */
public class RegisterTest extends AppTestCase {

	/**
	 * Every case opens the screen with login_type 4.
	 */
	private RegisterActivity open() {
		return launch(RegisterActivity.class,
				new Intent(app, RegisterActivity.class).putExtra("login_type", 4));
	}

	@Test
	public void textedPasswordRegistersAndLogsIn() {
		// This phone is not yet registered.
		String phone = "13900000009";
		RegisterActivity register = open();
		type(register, R.id.register_phone_edittext, phone);
		// register_protocol sends the password, which is read back from what was texted to the
		// phone.
		register.findViewById(R.id.register_protocol).performClick();
		String password = textedCode(phone);
		// One second later the button shows a countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(register, R.id.register_protocol).startsWith("还剩11"));

		// Submitting the texted password finishes the screen and stores the phone and a non-empty
		// member id.
		type(register, R.id.register_pwd_edittext, password);
		register.findViewById(R.id.register_submit_button).performClick();
		waitUntil(register::isFinishing);
		assertEquals(phone, PreferenceUtil.getUserPhone(app));
		assertFalse(PreferenceUtil.getMemberId(app).isEmpty());
		// The first broadcast has the user-info action and carries type 4 from the launch intent.
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.USERINFO_BROADCAST", broadcast.getAction());
		assertEquals(4, broadcast.getIntExtra("login_type", 0));
	}

	@Test
	public void registeredPhoneIsRefusedAndTheButtonOfferedAgain() {
		RegisterActivity register = open();
		// The registered member's phone is refused, and the button gets the retry label.
		type(register, R.id.register_phone_edittext, MEMBER_PHONE);
		register.findViewById(R.id.register_protocol).performClick();
		waitForToast("该手机号已注册");
		assertEquals("重新获取密码", text(register, R.id.register_protocol));
		// Another phone can request a password right away, so the refusal left the button usable.
		type(register, R.id.register_phone_edittext, "13900000008");
		register.findViewById(R.id.register_protocol).performClick();
		textedCode("13900000008");
	}

	@Test
	public void failedRegisterOffersTheButtonAgain() {
		// The password is texted while the server is still running.
		RegisterActivity register = open();
		type(register, R.id.register_phone_edittext, "13900000007");
		register.findViewById(R.id.register_protocol).performClick();
		type(register, R.id.register_pwd_edittext, textedCode("13900000007"));
		// The server is stopped only after waitForRequests returns, so the failure toast comes
		// from the submit alone.
		waitForRequests();
		server.stop();
		register.findViewById(R.id.register_submit_button).performClick();
		waitForToast("网络连接失败，请稍后重试");
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// A failed submit also restores the retry label.
		assertEquals("重新获取密码", text(register, R.id.register_protocol));
	}

	@Test
	public void agreementOpensInTheBrowserWhichGoesBackThroughItsHistory() {
		// The agreement link opens the browser with its title and page address.
		open().findViewById(R.id.register_login).performClick();
		WebViewBrowserActivity browser = follow(WebViewBrowserActivity.class);
		assertEquals("用户协议", text(browser, R.id.title_text));
		WebView web = (WebView) browser.findViewById(R.id.webview_content);
		assertEquals("http://m.house-portal.example/hft/protocol.html", shadowOf(web).getLastLoadedUrl());
		// The page's engine keeps the history: the agreement, then a link followed from it.
		shadowOf(web).pushEntryToHistory("http://m.house-portal.example/hft/protocol.html");
		shadowOf(web).pushEntryToHistory("http://m.house-portal.example/hft/second.html");
		// With two entries, the first back goes back a page and leaves the browser open; the
		// second back, with no earlier entry left, closes it.
		browser.findViewById(R.id.back_button).performClick();
		assertFalse(browser.isFinishing());
		browser.findViewById(R.id.back_button).performClick();
		assertTrue(browser.isFinishing());
	}
}
