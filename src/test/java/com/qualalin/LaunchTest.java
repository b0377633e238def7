/*
 * Tests the launch path. splash launches WelcomeActivity from the package's launcher intent and
 * waits until it finishes. Each test then follows the activity the splash started, which depends
 * on whether a city is stored.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qualalin.activity.CityActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.activity.WelcomeActivity;
import com.qualalin.util.PreferenceUtil;

import org.junit.Test;

/** The launcher opens the splash, which leads on after 2 s. */
public class LaunchTest extends AppTestCase {

	private WelcomeActivity splash() {
		// The intent comes from the package manager, as the home screen's launcher would send it.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.qualalin");
		WelcomeActivity welcome = launch(WelcomeActivity.class, launcher);
		waitUntil(welcome::isFinishing);
		return welcome;
	}

	@Test
	public void withoutStoredCityTheSplashOpensTheCityPicker() {
		splash();
		CityActivity city = follow(CityActivity.class);
		assertTrue(city.getIntent().getBooleanExtra("select_city", false));
		// Opened for a first choice, the picker is asked to select a city and hides its back
		// button.
		assertEquals(View.GONE, city.findViewById(R.id.window_back).getVisibility());
	}

	@Test
	public void withStoredCityTheSplashOpensHomeWithThreeTabs() {
		PreferenceUtil.setCityId(app, 1);
		splash();
		MainActivity main = follow(MainActivity.class);
		assertEquals("最新开盘", text(main, R.id.main_tab_recommend_textView));
		assertEquals("热销楼盘", text(main, R.id.main_tab_near_textView));
		assertEquals("即将开盘", text(main, R.id.main_tab_free_textView));
		assertEquals(3, ((ViewPager) main.findViewById(R.id.main_tab_pager)).getAdapter().getCount());
	}
}
