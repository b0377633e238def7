/*
 * Shows how home and login behave with the server stopped: a failure toast, the progress dialog
 * dismissed, and nothing stored.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.qualalin.activity.MainActivity;
import com.qualalin.activity.LoginActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** With no server answering, requests fail quietly: a toast, the dialog closed, nothing stored. */
public class NoServerTest extends AppTestCase {

	@Test
	public void homeAndLoginFailQuietly() {
		// The server is stopped before home launches, so its first list request already fails.
		server.stop();
		PreferenceUtil.setCityId(app, 1);
		MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
		waitForToast("网络连接失败，请稍后重试");
		// The wait ends only when the latest dialog is closed, so a failure must dismiss the
		// dialog.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// No adapter means the list was never filled.
		assertNull(((ListView) main.findViewById(R.id.main_first_listView)).getAdapter());

		LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
		type(login, R.id.username_input, MEMBER_PHONE);
		type(login, R.id.password_input, MEMBER_PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		// The failed login likewise closes its dialog and stores no member id.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", PreferenceUtil.getMemberId(app));
	}
}
