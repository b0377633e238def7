/*
 * Covers the two password flows. Forgot password sends a code to a registered phone, logs that
 * member in, and passes on the login_type of the login screen it was opened from. Change password
 * checks its three fields locally in a fixed order before the server checks the old password, and
 * a changed password then works for a new login. Both screens also close through their back
 * button.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.PwdForgetActivity;
import com.qualalin.activity.PwdUpdateActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;

/** Forgot password and change password. */
public class PasswordTest extends AppTestCase {

	@Test
	public void textedNewPasswordLogsInWithTheLoginScreensType() {
		// The login screen gets type 2, which the forgot flow has to carry to its broadcast.
		launch(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("login_type", 2))
				.findViewById(R.id.forgetPassword).performClick();
		PwdForgetActivity forget = follow(PwdForgetActivity.class);
		// An unregistered phone is refused by the server when the code is requested.
		type(forget, R.id.pwd_forget_phone_edittext, "13900000007");
		forget.findViewById(R.id.pwd_forget_send_code_text).performClick();
		waitForToast("该手机号尚未注册");

		// With a registered phone and its texted code, next finishes the screen and stores member
		// 1001.
		type(forget, R.id.pwd_forget_phone_edittext, MEMBER_PHONE);
		forget.findViewById(R.id.pwd_forget_send_code_text).performClick();
		type(forget, R.id.pwd_forget_code_edittext, textedCode(MEMBER_PHONE));
		forget.findViewById(R.id.pwd_forget_next_button).performClick();
		waitUntil(forget::isFinishing);
		assertEquals("1001", PreferenceUtil.getMemberId(app));
		// The first recorded broadcast carries login_type 2, the value given to the login screen.
		assertEquals(2, shadowOf(app).getBroadcastIntents().get(0).getIntExtra("login_type", 0));
	}

	@Test
	public void forgetScreensBackButtonClosesIt() {
		// Opened on its own, the screen closes with its back button.
		PwdForgetActivity forget = launch(PwdForgetActivity.class, new Intent(app, PwdForgetActivity.class));
		forget.findViewById(R.id.back_button).performClick();
		assertTrue(forget.isFinishing());
	}

	/**
	 * Fills old, new and confirm in that order, then taps submit.
	 */
	private void change(PwdUpdateActivity update, String old, String pwd, String confirm) {
		type(update, R.id.old_pwd_edittext, old);
		type(update, R.id.new_pwd_edittext, pwd);
		type(update, R.id.confirm_pwd_edittext, confirm);
		update.findViewById(R.id.pwd_update_submit_button).performClick();
	}

	@Test
	public void changePasswordChecksInOrderThenTheNewOneLogsIn() {
		login(0, MEMBER_PHONE, MEMBER_PASSWORD);
		PwdUpdateActivity update = launch(PwdUpdateActivity.class, new Intent(app, PwdUpdateActivity.class));
		// An empty new password fails first, before any other check.
		change(update, MEMBER_PASSWORD, "", "");
		assertEquals("请将密码填写完整！", toast());
		// A new password equal to the old one is refused even though confirm differs, so the
		// same-as-old check runs before the match check.
		change(update, MEMBER_PASSWORD, MEMBER_PASSWORD, "1234");
		assertEquals("新密码不能与原密码一致!", toast());
		// A mismatch clears only the confirm field.
		change(update, MEMBER_PASSWORD, "abcdef", "abcdeg");
		assertEquals("新密码，两次输入的内容不一致!", toast());
		assertEquals("", text(update, R.id.confirm_pwd_edittext));
		// The two fields match, but "abc" is shorter than 6 characters.
		change(update, MEMBER_PASSWORD, "abc", "abc");
		assertEquals("密码格式不正确，必须为6-16位数字或者字母", toast());
		// A wrong old password passes every local check, so the refusal comes from the server.
		change(update, "999999", "abcdef", "abcdef");
		waitForToast("原密码错误");

		// A successful change closes the screen.
		change(update, MEMBER_PASSWORD, "abcdef", "abcdef");
		waitForToast("密码修改成功");
		assertTrue(update.isFinishing());
		// Clearing the stored user first means the login that follows has to use the new password.
		PreferenceUtil.clearUserInfo(app);
		login(0, MEMBER_PHONE, "abcdef");
		assertEquals("1001", PreferenceUtil.getMemberId(app));
	}

	@Test
	public void updateScreensBackButtonClosesIt() {
		PwdUpdateActivity update = launch(PwdUpdateActivity.class, new Intent(app, PwdUpdateActivity.class));
		update.findViewById(R.id.back_button).performClick();
		assertTrue(update.isFinishing());
	}
}
