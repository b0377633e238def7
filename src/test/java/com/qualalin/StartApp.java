package com.qualalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalin.activity.WelcomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does, against the stand-in house API server: launches
 * WelcomeActivity through its launcher intent, lets the splash run, then prints the screen that
 * opened with its visible texts and writes target/start-1.png. With -Dcity=NAME it taps that city
 * and shows the next screen too (target/start-2.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		System.out.println("house API stand-in on http 127.0.0.1:" + server.port() + ", https 127.0.0.1:" + server.httpsPort());
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.qualalin");
		WelcomeActivity welcome = launch(WelcomeActivity.class, launcher);
		waitUntil(welcome::isFinishing);
		Activity screen = show(1);
		String city = System.getProperty("city");
		if (city != null) {
			ListView list = (ListView) screen.findViewById(R.id.city_list);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (city.equals(text(row, R.id.city_item_label))) {
					list.performItemClick(row, i, i);
				}
			}
			show(2);
		}
	}

	/** Opens the activity the app started last, lets its requests finish, prints and draws it. */
	private Activity show(int step) throws Exception {
		Intent intent = shadowOf(app).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		System.out.println("opened: " + activity.getClass().getName()
				+ (intent.getBooleanExtra("select_city", false) ? " (pick mode)" : ""));
		View root = activity.getWindow().getDecorView();
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/start-" + step + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
		return activity;
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
