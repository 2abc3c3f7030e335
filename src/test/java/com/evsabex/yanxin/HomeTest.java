/*
 * Tests the Main screen's tab bar and back key, the Home notice list with its paging and type
 * filter, and the banner carousels on Home and on the three merchant pages. Each test opens
 * MainActivity_ against the base class's fresh server, waits for replies with waitUntil and drives
 * lists through pull. tapBanner and child find a page's carousel, tap it and follow the web screen
 * it opens. publish posts a notice straight to the server over HTTP to change its data in the
 * middle of a test, and title reads a row's heading for the assertions.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.support.v4.app.Fragment;

import com.evsabex.yanxin.activity.NoticeInfoActivity_;
import com.evsabex.yanxin.activity.WebActivity_;
import com.evsabex.yanxin.fragment.ActorFragment_;
import com.evsabex.yanxin.fragment.HomeFragment_;
import com.evsabex.yanxin.fragment.MyFragment_;
import com.evsabex.yanxin.fragment.ShowFragment_;
import com.evsabex.yanxin.fragment.MerchantFragment_;
import com.evsabex.yanxin.fragment.merchant.ShowCompanyFragmet_;
import com.evsabex.yanxin.fragment.merchant.ShowDeviceFragment_;
import com.evsabex.yanxin.fragment.merchant.ShowPlaceFragment_;
import com.evsabex.yanxin.view.IndexViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs and back, the Home notices, the banners. */
public class HomeTest extends AppTest {

	@Test
	public void tabsSwitchAndBackTwiceExits() {
		MainActivity_ main = open(MainActivity_.class);
		// Tabs and the fragment each should put in mainContent are paired by index; Home comes
		// last, so the loop ends back on it.
		int[] tabs = {R.id.mainRbMerchant, R.id.mainRbActor, R.id.mainRbShow, R.id.mainRbMy, R.id.mainRbHome};
		Class<?>[] pages = {MerchantFragment_.class, ActorFragment_.class, ShowFragment_.class, MyFragment_.class, HomeFragment_.class};
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			assertEquals(pages[i], main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getClass());
		}
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed and only warns with a toast; the second one exits.
		assertTrue(main.dispatchKeyEvent(back));
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() { // System.exit throws instead of ending the test run
			// Allows every other permission check, so System.exit is the only thing this manager
			// blocks.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the catch can check that the app exits with
				// 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.dispatchKeyEvent(back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The security manager is JVM-wide, so it is restored even on failure; otherwise later
			// tests could not exit normally.
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void bannersShowDotsAndOpenTheirLinks() {
		MainActivity_ main = open(MainActivity_.class);
		// Home's page is the fragment in mainContent itself, with 3 banners; each merchant page is
		// a child fragment with 2.
		tapBanner(main, main.getSupportFragmentManager().findFragmentById(R.id.mainContent), 3, "banner_home");
		click(main, R.id.mainRbMerchant);
		Fragment merchant = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
		tapBanner(main, child(merchant, ShowCompanyFragmet_.class), 2, "banner_company");
		click(main, R.id.merchantFrgRbDevice);
		tapBanner(main, child(merchant, ShowDeviceFragment_.class), 2, "banner_device");
		click(main, R.id.merchantFrgRbPlace);
		tapBanner(main, child(merchant, ShowPlaceFragment_.class), 2, "banner_place");
	}

	/** One banner gives the pager two pages of it and no dots: the second page shows and opens it. */
	@Test
	public void aSingleBannerSwipesToItsSecondPageAndOpensItsLink() {
		List<Map<String, Object>> banners = ReflectionHelpers.getField(server, "banners");
		// Keeps only the banner whose link ends in banner_home1.html, before Main opens and asks
		// for the banners.
		banners.removeIf(b -> !((String) b.get("jumpUrl")).endsWith("banner_home1.html"));
		MainActivity_ main = open(MainActivity_.class);
		View play = main.findViewById(R.id.commonAutoPlay);
		waitUntil(() -> play.findViewById(R.id.viewPager) != null);
		IndexViewPager pager = play.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1); // a swipe to the second page
		shadowOf(Looper.getMainLooper()).idle();
		// A down and an up at the same point with no movement count as a tap on the current page,
		// which opens its link.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		// The port changes with each test, so only the end of the url extra is compared.
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/page/banner_home1.html"));
	}

	/** Leaving the page stops its carousel's scheduler. */
	@Test
	public void aClosedPageStopsItsCarousel() {
		MainActivity_ main = open(MainActivity_.class);
		View play = main.findViewById(R.id.commonAutoPlay);
		waitUntil(() -> play.findViewById(R.id.viewPager) != null);
		// The carousel's executor is read by reflection; it runs while Home shows and is shut down
		// once another tab replaces Home.
		assertFalse(((ScheduledExecutorService) ReflectionHelpers.getField(play, "scheduledExecutorService")).isShutdown());
		click(main, R.id.mainRbMerchant);
		assertTrue(((ScheduledExecutorService) ReflectionHelpers.getField(play, "scheduledExecutorService")).isShutdown());
	}

	static Fragment child(Fragment parent, Class<?> type) {
		// Returns the first child fragment of the type and fails the test when none is attached.
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Waits for the page's carousel (dots), taps it and checks the web page it opens. */
	static void tapBanner(Activity main, Fragment page, int count, String link) {
		View play = page.getView().findViewById(R.id.commonAutoPlay);
		// The dots row appears only after the banner reply is drawn, with one dot per banner, so
		// this waits for the exact count.
		waitUntil(() -> play.findViewById(R.id.linearLayout_dot) != null
				&& ((LinearLayout) play.findViewById(R.id.linearLayout_dot)).getChildCount() == count);
		IndexViewPager pager = play.findViewById(R.id.viewPager);
		assertEquals(count, pager.getAdapter().getCount());
		// The same down-then-up tap as above, on the page the carousel currently shows.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		WebActivity_ web = next(main);
		String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		// The web screen has loaded this banner's page from this test's server: the link name
		// followed by one digit.
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/YanXinManage/page/" + link + "\\d\\.html"));
	}

	@Test
	public void homeListsNoticesByPageAndType() {
		MainActivity_ main = open(MainActivity_.class);
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		// Ten rows make page 1; the pull-up below adds the remaining 3 of the 13 seeded notices.
		waitUntil(() -> list.getAdapter().getCount() == 10);
		assertEquals("培训会议场地", title(list, 0));
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		waitUntil(() -> list.getAdapter().getCount() == 13);
		// A third page is empty, so the toast shows and the count stays at 13.
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		waitForToast("已加载全部");
		assertEquals(13, list.getAdapter().getCount());

		click(main, R.id.homeFrgAll);
		// The type menu is a popup window; choosing show notices filters the list to 4 rows and
		// relabels the filter button.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.homePupopShow).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("演出公告", text(main, R.id.homeFrgAll));
		assertEquals("夏日广场音乐会", title(list, 0));

		// The detail screen gets the notice chosen in the filtered list and shows its title and
		// content.
		row(list, 0).performClick();
		NoticeInfoActivity_ info = next(main);
		assertEquals("夏日广场音乐会", text(info, R.id.noticeInfoTitle));
		assertTrue(text(info, R.id.noticeInfoContent).contains("乐队一支"));
	}

	/** An empty page does not move the page index on; pull down starts again at page 1. */
	@Test
	public void pagingRetriesThePageAfterTheLastAndPullDownStartsAgain() throws Exception {
		MainActivity_ main = open(MainActivity_.class);
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		waitUntil(() -> list.getAdapter().getCount() == 10);
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		waitUntil(() -> list.getAdapter().getCount() == 13);
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		waitForToast("已加载全部");
		for (int i = 1; i <= 8; i++) { // 21 notices: page 3 now holds the oldest one
			publish("新公告" + i);
		}
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		// Page 3 is asked for again, not page 4, so exactly one row is appended: 13 + 1 = 14, and
		// the new last row is the oldest notice.
		waitUntil(() -> list.getAdapter().getCount() == 14);
		assertEquals("周末商场商演", title(list, 13));
		// Pull down replaces the list with page 1, which now starts with the most recently
		// published notice.
		pull(main.findViewById(R.id.homeFrgPullScrollView), true);
		waitUntil(() -> list.getAdapter().getCount() == 10);
		assertEquals("新公告8", title(list, 0));
	}

	/** A pull-up that fails (the server is down) moves no page on: the next pull-up asks for that page. */
	@Test
	public void aFailedPullUpIsAskedForAgain() {
		MainActivity_ main = open(MainActivity_.class);
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		waitUntil(() -> list.getAdapter().getCount() == 10);
		failWhileDown(() -> pull(main.findViewById(R.id.homeFrgPullScrollView), false));
		// The list still holds 10 rows after the failure; this pull asks for page 2 again and
		// brings the count to 13.
		pull(main.findViewById(R.id.homeFrgPullScrollView), false);
		waitUntil(() -> list.getAdapter().getCount() == 13);
	}

	/** A type chosen while the list still loads is loaded once that request ends. */
	@Test
	public void aTypeChosenWhileTheListLoadsIsListed() {
		MainActivity_ main;
		synchronized (server) { // the server answers nothing while its lock is held: the first page stays under way
			main = open(MainActivity_.class);
			// The type is chosen before the first page has answered, so two loads overlap; the
			// wait below passes only once the filtered 4 rows and the label show.
			main.findViewById(R.id.homeFrgAll).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.homePupopShow).performClick();
		}
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("演出公告", text(main, R.id.homeFrgAll));
		assertEquals("夏日广场音乐会", title(list, 0));
	}

	/** Publishes a show notice in the default area straight to the server. */
	private void publish(String title) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
				+ "/YanXinManage/notice/modifyNotice.action").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The form values are URL-encoded as UTF-8 because the title and area names are
			// Chinese.
			out.write(("account=" + USER + "&type=1&title=" + URLEncoder.encode(title, "UTF-8") + "&showprov="
					+ URLEncoder.encode("河北省", "UTF-8") + "&showcity=" + URLEncoder.encode("石家庄市", "UTF-8")
					+ "&showdistrict=" + URLEncoder.encode("长安区", "UTF-8")).getBytes(UTF_8));
		}
		// Reading the response code sends the request and waits for the reply, so the notice
		// exists before the test goes on.
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	static String title(ListView list, int i) {
		// Reads the heading of row i as the adapter draws it.
		return text(row(list, i), R.id.homeFrgTitle);
	}

}
