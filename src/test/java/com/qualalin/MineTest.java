/*
 * Covers the member's own page, reached as row 3 of the left menu after a login made before home
 * is launched. It checks that the profile is fetched and the nickname saved, that each row starts
 * its activity, and that logout clears the member and returns home.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.qualalin.activity.MainActivity;
import com.qualalin.activity.MineBrokerActivity;
import com.qualalin.activity.MineLikeActivity;
import com.qualalin.activity.PwdUpdateActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;

/** The member's own page. */
public class MineTest extends AppTestCase {

	MainActivity main;

	@Before
	public void openHome() {
		PreferenceUtil.setCityId(app, 1);
		// Logging in before launch makes home start in the logged-in state.
		login(0, MEMBER_PHONE, MEMBER_PASSWORD);
		main = launch(MainActivity.class, new Intent(app, MainActivity.class));
	}

	/**
	 * Opens the mine screen through menu row 3 and waits until its nickname field exists.
	 */
	void openMine() {
		ListView menu = (ListView) main.findViewById(R.id.left_menu_listView);
		// Row 3 is the same position that MenuTest uses for this screen.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		waitForScreen(main, R.id.mine_name_input_text);
	}

	@Test
	public void profileIsRefreshedAndTheNicknameSaved() {
		// A different nickname is stored first, so the field showing the server's nickname proves
		// the page refreshes it instead of showing the stored one.
		PreferenceUtil.setUserNickname(app, "旧名");
		openMine();
		waitUntil(() -> "老王".equals(text(main, R.id.mine_name_input_text)));
		assertEquals(MEMBER_PHONE, text(main, R.id.mine_phone_textView));

		// The new nickname contains & and =, and it must come back unchanged both in storage and
		// in the menu header.
		type(main, R.id.mine_name_input_text, "王先生&Co=1");
		// The clear button serves as save: it shows once the name is edited and hides again after
		// a successful save.
		View save = main.findViewById(R.id.mine_name_clear_button);
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		waitForToast("昵称修改成功");
		assertEquals("王先生&Co=1", PreferenceUtil.getUserNickname(app));
		waitUntil(() -> "王先生&Co=1".equals(text(main, R.id.left_userName_textView)));
		assertEquals(View.GONE, save.getVisibility());
	}

	@Test
	public void rowsOpenTheirScreens() {
		openMine();
		// Each row's tap records a start of its own activity, and the start is taken from the
		// queue before the next tap.
		main.findViewById(R.id.mine_like_layout).performClick();
		assertEquals(MineLikeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.mine_broker_layout).performClick();
		assertEquals(MineBrokerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.mine_changePwd_layout).performClick();
		assertEquals(PwdUpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheMemberAndGoesHome() {
		openMine();
		// The logout button clears the member id, shows the home pager, and brings back the menu's
		// login prompt in place of the member layout.
		main.findViewById(R.id.login_go_button).performClick();
		waitForScreen(main, R.id.main_tab_pager);
		assertEquals("", PreferenceUtil.getMemberId(app));
		assertEquals(View.VISIBLE, main.findViewById(R.id.left_toLogin_textView).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.left_login_layout).getVisibility());
	}
}
