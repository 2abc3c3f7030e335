package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evsabex.yanxin.activity.WelcomeActivity_;
import com.evsabex.yanxin.base.SysInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import yanxinserver.YanXinServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh replacement server per test, found through `yanxin.server`. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** seeded accounts (password 123456) */
	protected static final String USER = "13900000001", ACTOR = "13800000001", PASSWORD = "123456";
	protected YanXinServer server;

	@Before
	public void startServer() {
		server = YanXinServer.start(0);
		System.setProperty("yanxin.server", "http://127.0.0.1:" + server.port());
		SysInfo.phone = SysInfo.name = SysInfo.headImg = null;
		SysInfo.province = SysInfo.city = SysInfo.county = null;
		SysInfo.vip = -1;
		SysInfo.actorFlag = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (the replies arrive on other threads). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the requests under way to answer: true once a toast with this text shows. */
	protected static void waitForToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the given one started, opened. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the seeded account in as the app does after a login. */
	protected void login(String phone) {
		SysInfo.phone = phone;
		SysInfo.vip = 0;
		SysInfo.name = (String) server.users.get(phone).get("name");
		SysInfo.headImg = (String) server.users.get(phone).get("headimgurl");
	}

	/** Main with the My tab shown; pause().resume() the controller to show a changed login. */
	protected static ActivityController<MainActivity_> openMy() {
		ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
		click(main.get(), R.id.mainRbMy);
		return main;
	}

	/** Loads the actor categories into SysInfo as the launcher does (the screen it then starts is dropped). */
	protected static void loadCategories() {
		Activity welcome = open(WelcomeActivity_.class);
		waitUntil(() -> SysInfo.actorFlag != null && shadowOf(welcome).peekNextStartedActivity() != null);
		shadowOf(welcome).getNextStartedActivity();
	}
}
