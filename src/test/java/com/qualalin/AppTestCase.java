package com.qualalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.MineLikeActivity;
import com.qualalin.database.DatabaseHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HouseServer;

/**
 * Runs the app under Robolectric against a fresh stand-in house API server (stubs/server), the
 * way the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static final String MEMBER_PHONE = "13800000001";
	protected static final String MEMBER_PASSWORD = "123456";

	protected HouseServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		startHouseServer();
		app = RuntimeEnvironment.getApplication();
		// Statics of the app outlive one test's application.
		resetStatic(DatabaseHelper.class, "instance", null);
		MineLikeActivity.editMode = false;
	}

	@After
	public void stopServer() {
		waitForRequests();
		OpenHelperManager.releaseHelper();
		ImageLoader.getInstance().destroy();
		server.stop();
		System.clearProperty("house.api.host");
		System.clearProperty("house.api.https.host");
	}

	/** A fresh stand-in server, and the app pointed at it. */
	protected void startHouseServer() {
		server = HouseServer.start(0);
		System.setProperty("house.api.host", "127.0.0.1:" + server.port());
		System.setProperty("house.api.https.host", "127.0.0.1:" + server.httpsPort());
	}

	private static void resetStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds, letting background requests finish. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not reached in 10 s");
	}

	/**
	 * Waits for the app's requests still running: the JDK's server, stopped during one, may leave
	 * it unanswered until its read timeout, holding up the app's later requests.
	 */
	protected static void waitForRequests() {
		waitUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
	}

	/** Waits until the activity shows the view and the requests it started have answered. */
	protected static void waitForScreen(Activity activity, int id) {
		waitUntil(() -> activity.findViewById(id) != null);
		waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the app started last, checked for its class, then launched with its intent. */
	protected <T extends Activity> T follow(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return launch(type, intent);
	}

	protected static void waitForToast(String text) {
		waitUntil(() -> text.equals(toast()));
	}

	protected static String toast() {
		CharSequence text = ShadowToast.getTextOfLatestToast();
		return text == null ? null : text.toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The 6-digit code or password the server texted to the phone last. */
	protected String textedCode(String phone) {
		waitUntil(() -> !server.texts(phone).isEmpty());
		List<String> texts = server.texts(phone);
		Matcher digits = Pattern.compile("\\d{6}").matcher(texts.get(texts.size() - 1));
		assertTrue(digits.find());
		return digits.group();
	}

	/** Logs in through the login screen, as a member does. */
	protected LoginActivity login(int loginType, String phone, String password) {
		LoginActivity login = launch(LoginActivity.class,
				new Intent(app, LoginActivity.class).putExtra("login_type", loginType));
		type(login, R.id.username_input, phone);
		type(login, R.id.password_input, password);
		login.findViewById(R.id.login_button).performClick();
		waitUntil(login::isFinishing);
		return login;
	}
}
