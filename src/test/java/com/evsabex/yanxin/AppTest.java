package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsabex.yanxin.activity.city.CitySelectActivity_;
import com.evsabex.yanxin.entity.area.CityBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.evsabex.yanxin.activity.WelcomeActivity_;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.http.RequestBanner;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import yanxinserver.YanXinServer;

import static org.junit.Assert.assertEquals;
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

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Waits until no request of the app is under way and its replies are handled, as a user waits for a screen. */
	protected static void settle() {
		waitUntil(() -> done(BaseActivity.class) && done(RequestBanner.class));
	}

	private static boolean done(Class<?> owner) {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) ReflectionHelpers.getStaticField(owner, "client")).getThreadPool();
		return pool.getTaskCount() == pool.getCompletedTaskCount();
	}

	protected static void click(Activity activity, int id) {
		settle();
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view shows a picture put in by the code, no longer its placeholder art (a PNG too). */
	protected static boolean loaded(ImageView img, int placeholder) {
		Drawable d = img.getDrawable();
		return d instanceof BitmapDrawable && d.getConstantState() != img.getResources().getDrawable(placeholder, null).getConstantState();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list's row i as its adapter draws it (the rows handle their own taps). */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** Pull down (page 1) or up (next page), as the pull-to-refresh view reports a finished pull. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected static void pull(View pullToRefresh, boolean down) {
		PullToRefreshBase view = (PullToRefreshBase) pullToRefresh;
		PullToRefreshBase.OnRefreshListener2 listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
		if (down) {
			listener.onPullDownToRefresh(view);
		} else {
			listener.onPullUpToRefresh(view);
		}
	}

	/**
	 * Drives the city select the caller has just started: province, city, district by name (the title
	 * follows each choice), then hands its result back to the caller.
	 */
	protected static void chooseCity(Activity caller, String... names) {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		CitySelectActivity_ city = open(CitySelectActivity_.class, started.intent);
		ListView list = city.findViewById(R.id.commeon_listview);
		assertEquals("请选择省份", text(city, R.id.commonTitleMiddle));
		List<String> shown = new ArrayList<>();
		for (String name : names) {
			List<String> before = new ArrayList<>(shown);
			waitUntil(() -> {
				shown.clear();
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					shown.add(((CityBean.Content) list.getAdapter().getItem(i)).getName());
				}
				return !shown.equals(before) && shown.contains(name);
			});
			shadowOf(list).performItemClick(shown.indexOf(name));
			if (!city.isFinishing()) {
				assertEquals(name, text(city, R.id.commonTitleMiddle));
			}
		}
		assertTrue(city.isFinishing());
		shadowOf(caller).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
	}

	/** Logs the seeded account in as the app does after a login. */
	protected void login(String phone) {
		SysInfo.phone = phone;
		SysInfo.vip = 0;
		SysInfo.name = (String) server.users.get(phone).get("name");
		SysInfo.headImg = (String) server.users.get(phone).get("headimgurl");
	}

	/** Stops the server and lets the request fail, then starts the server again on its port with its accounts. */
	protected void failWhileDown(Runnable request) {
		YanXinServer down = server;
		int port = down.port();
		settle();
		down.stop();
		ShadowToast.reset();
		request.run();
		waitForToast("网络连接失败");
		server = YanXinServer.start(port);
		server.users.putAll(down.users);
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
