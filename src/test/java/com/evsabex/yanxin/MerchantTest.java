/*
 * Tests the Merchant tab's three pages (company, device and place), the merchant and place detail
 * screens, and which detail a row opens. Most tests start from merchantTab and find a page's
 * fragment among the Merchant fragment's children through page and list; they page through it with
 * pullUp. Some tests first add accounts to server.users, copied from a seeded company, to get more
 * rows. Detail tests tap a row, take the started intent with next or assertOpens, and wait for the
 * picture and list replies. They then check the texts, the room and company dialogs through
 * dialogText, and the share chooser through assertShared.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evsabex.yanxin.activity.MerchanInfoActivity_;
import com.evsabex.yanxin.activity.MerchanPlaceInfoActivity_;
import com.evsabex.yanxin.activity.Search.MerchantSearchActivity_;
import com.evsabex.yanxin.activity.WebActivity_;
import com.evsabex.yanxin.fragment.merchant.ShowCompanyFragmet;
import com.evsabex.yanxin.fragment.merchant.ShowDeviceFragment;
import com.evsabex.yanxin.fragment.merchant.ShowPlaceFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant tabs, the merchant detail and the place detail; the type routing. */
public class MerchantTest extends AppTest {

	@Test
	public void merchantTabsByButtonsOrSwipeEachAPagedListWithItsBanner() {
		for (int i = 10; i < 20; i++) { // 13 companies: two pages
			// A copy of a seeded company, so each added account is a company; the HashMap copy
			// leaves the seeded map as it was.
			Map<String, Object> u = new HashMap<>(server.users.get("13700000003"));
			// Keys run from 13700000110 to 13700000119, one for each i.
			u.put("account", "137000001" + i);
			u.put("name", "公司" + i);
			server.users.put("137000001" + i, u);
		}
		MainActivity_ main = merchantTab();
		ViewPager pager = main.findViewById(R.id.merchantFrgVpContent);
		RadioButton company = main.findViewById(R.id.merchantFrgRbCompany), device = main.findViewById(R.id.merchantFrgRbDevice),
				place = main.findViewById(R.id.merchantFrgRbPlace);
		// The selected tab carries a bottom drawable as its underline, and only Company has one at
		// the start.
		assertTrue(underlined(company) && !underlined(device) && !underlined(place));
		ListView companies = list(main, ShowCompanyFragmet.class);
		waitUntil(() -> companies.getCount() == 10);
		pullUp(main, ShowCompanyFragmet.class);
		waitUntil(() -> companies.getCount() == 13);
		// Index 12 is the last of the 13 rows.
		assertEquals("星耀文化传媒有限公司", name(companies, 12));
		pullUp(main, ShowCompanyFragmet.class);
		waitForToast("已加载全部");
		assertEquals(13, companies.getCount());

		click(main, R.id.merchantFrgRbPlace);
		// Tapping Place moves the pager to index 2 and moves the underline with it.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(underlined(place) && !underlined(company));
		ListView places = list(main, ShowPlaceFragment.class);
		waitUntil(() -> places.getCount() == 2);
		assertEquals("国际会展中心", name(places, 0));

		pager.setCurrentItem(1); // a swipe to the device page
		shadowOf(Looper.getMainLooper()).idle();
		// A swipe moves the underline as well, so the buttons follow the pager and not just the
		// other way round.
		assertTrue(underlined(device) && !underlined(place));
		ListView devices = list(main, ShowDeviceFragment.class);
		waitUntil(() -> devices.getCount() == 2);
		assertEquals("舞台灯光器材行", name(devices, 0));
		View devicePage = page(main, ShowDeviceFragment.class);
		// The device page has its own carousel: two banners, one dot each.
		waitUntil(() -> devicePage.findViewById(R.id.linearLayout_dot) != null);
		assertEquals(2, ((LinearLayout) devicePage.findViewById(R.id.linearLayout_dot)).getChildCount());
	}

	/** On each tab a pull-up that fails (the server is down) moves no page on: the next pull-up asks for that page. */
	@Test
	public void aFailedPullUpIsAskedForAgain() {
		for (int i = 10; i < 37; i++) { // 9 more of each type: every tab has two pages
			Map<String, Object> u = new HashMap<>(server.users.get("13700000003"));
			u.put("account", "137000002" + i);
			// 3 + i % 3 gives 4, 5, 3 for i = 10, 11, 12 and then repeats, so the 27 accounts
			// split into 9 each of types 3, 4 and 5.
			u.put("usertype", 3 + i % 3);
			server.users.put("137000002" + i, u);
		}
		MainActivity_ main = merchantTab();
		// Totals after two pages are the seeded rows of each type plus the 9 added: 3 + 9 = 12
		// companies, and 2 + 9 = 11 devices and 11 places.
		int[] tabs = {R.id.merchantFrgRbCompany, R.id.merchantFrgRbDevice, R.id.merchantFrgRbPlace}, counts = {12, 11, 11};
		Class<?>[] pages = {ShowCompanyFragmet.class, ShowDeviceFragment.class, ShowPlaceFragment.class};
		for (int t = 0; t < 3; t++) {
			// Copied into a local so that the lambdas capture an effectively final value; count
			// below is copied for the same reason.
			Class<?> page = pages[t];
			click(main, tabs[t]);
			ListView list = list(main, page);
			waitUntil(() -> list.getCount() == 10);
			// If the failed pull moved the page on, the next pull would ask for an empty page 3
			// and the count would stay at 10.
			failWhileDown(() -> pullUp(main, page));
			pullUp(main, page);
			int count = counts[t];
			waitUntil(() -> list.getCount() == count);
		}
	}

	@Test
	public void merchantDetailShowsCompanyAndCasesOpensACaseAndShares() {
		MainActivity_ main = merchantTab();
		ListView companies = list(main, ShowCompanyFragmet.class);
		// The child count counts the rows laid out in the list, so 3 means all three companies are
		// drawn before row 2 is tapped.
		waitUntil(() -> companies.getChildCount() == 3);
		companies.getChildAt(2).performClick();
		MerchanInfoActivity_ info = next(main);
		ImageView img = info.findViewById(R.id.merchanInfoImg);
		ListView cases = info.findViewById(R.id.merchanInfoListView);
		// The loaded check compares constant states with the placeholder, so it passes only once a
		// fetched picture has replaced it.
		waitUntil(() -> loaded(img, R.drawable.banner_placeholder) && cases.getChildCount() == 2);
		assertEquals("星耀文化传媒有限公司", text(info, R.id.commonTitleMiddle));
		assertEquals("专业承办各类文艺演出和庆典活动", text(info, R.id.merchanInfoIntro));
		assertEquals("联系人 : 钱经理\n联系电话 : 13700000001\n地址 : 石家庄市长安区中山东路100号", text(info, R.id.merchanInfoRelation));
		assertEquals("某企业年会策划", ((TextView) cases.getChildAt(1).findViewById(R.id.merchantInfoIntro)).getText().toString());
		// Clicking the case at position 1 runs the list's item listener, which opens the case page
		// in a web screen.
		cases.performItemClick(cases.getChildAt(1), 1, 1);
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
		// The case URL is built from this test's server address and port.
		assertEquals("http://127.0.0.1:" + server.port() + "/YanXinManage/page/case_annual.html", web.getStringExtra("url"));
		// The title bar's right button shares the merchant, and assertShared checks the chooser it
		// starts.
		click(info, R.id.commonTitleTvRight);
		assertShared(info, "星耀文化传媒有限公司", "专业承办各类文艺演出和庆典活动");
	}

	@Test
	public void placeDetailShowsRoomsPagesPopupsAndShares() {
		MainActivity_ main = merchantTab();
		click(main, R.id.merchantFrgRbPlace);
		ListView places = list(main, ShowPlaceFragment.class);
		waitUntil(() -> places.getChildCount() == 2);
		places.getChildAt(1).performClick();
		MerchanPlaceInfoActivity_ info = next(main);
		ViewPager pager = info.findViewById(R.id.merchantPlacetFrgVpContent);
		ImageView img = info.findViewById(R.id.merchantPlaceInfoImg);
		// The rooms are split across two pager pages: meeting rooms on page 0 and guest rooms on
		// page 1.
		ListView meeting = rooms(pager, 0), guest = rooms(pager, 1);
		// Both room lists and the picture arrive in separate replies, so a single wait covers all
		// three.
		waitUntil(() -> loaded(img, R.drawable.merchant_plcaeholder) && meeting.getChildCount() == 2 && guest.getChildCount() == 1);
		assertEquals("星光剧场", text(info, R.id.commonTitleMiddle));
		assertEquals("可容纳500人的专业剧场", text(info, R.id.merchantPlacetInfoIntro));
		assertEquals("多功能报告厅", ((TextView) meeting.getChildAt(1).findViewById(R.id.merchantPlaceInfoName)).getText().toString());
		meeting.performItemClick(meeting.getChildAt(1), 1, 1);
		// Tapping a room opens a dialog with its name, and with price, area and capacity joined by
		// spaces.
		assertEquals("多功能报告厅", dialogText(R.id.popupMerPlaceRoomName));
		assertEquals("价格￥800   面积200平方米   容纳120人", dialogText(R.id.popupMerPlaceContnet));
		ShadowDialog.getLatestDialog().dismiss();

		click(info, R.id.merchantPlaceInfoGuest);
		// The Guest button switches the pager to page 1.
		assertEquals(1, pager.getCurrentItem());
		guest.performItemClick(guest.getChildAt(0), 0, 0);
		assertEquals("贵宾接待室", dialogText(R.id.popupMerPlaceRoomName));
		assertEquals("价格￥200   面积30平方米   容纳8人", dialogText(R.id.popupMerPlaceContnet));
		ShadowDialog.getLatestDialog().dismiss();

		click(info, R.id.merchantPlacetInfoClick);
		// The company info dialog shows the place's intro and a contact block, each line ended by
		// a newline.
		assertEquals("可容纳500人的专业剧场", dialogText(R.id.popupMerPlaceCompanyIntro));
		assertEquals("联系人:赵总\n联系电话:13700000021\n地址:石家庄市长安区中山路8号\n", dialogText(R.id.popupMerPlaceCompanyContent));
		ShadowDialog.getLatestDialog().dismiss();
		click(info, R.id.commonTitleTvRight);
		assertShared(info, "星光剧场", "可容纳500人的专业剧场");
	}

	/** A place detail closed with its company info dialog open leaves the next one its own dialog. */
	@Test
	public void companyInfoShowsAgainAfterADetailClosedWithItOpen() {
		MainActivity_ main = merchantTab();
		click(main, R.id.merchantFrgRbPlace);
		ListView places = list(main, ShowPlaceFragment.class);
		waitUntil(() -> places.getChildCount() == 2);
		places.getChildAt(1).performClick();
		MerchanPlaceInfoActivity_ first = next(main);
		click(first, R.id.merchantPlacetInfoClick);
		// Kept so that the dialog shown after this detail is finished can be told apart from the
		// new one.
		Dialog old = ShadowDialog.getLatestDialog();
		first.finish();
		places.getChildAt(1).performClick();
		MerchanPlaceInfoActivity_ info = next(main);
		click(info, R.id.merchantPlacetInfoClick);
		// The second detail must show a new dialog instance, visible and filled in, rather than
		// the one left by the finished detail.
		assertNotSame(old, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("可容纳500人的专业剧场", dialogText(R.id.popupMerPlaceCompanyIntro));
	}

	/** Type 5 (place) opens the place detail, every other type the merchant detail: from the tabs and from the search. */
	@Test
	public void onlyPlacesOpenThePlaceDetail() {
		MainActivity_ main = merchantTab();
		click(main, R.id.merchantFrgRbDevice);
		ListView devices = list(main, ShowDeviceFragment.class);
		waitUntil(() -> devices.getChildCount() == 2);
		// A device row opens the merchant detail, with the device's account as the extra.
		devices.getChildAt(0).performClick();
		assertOpens(main, MerchanInfoActivity_.class, "13700000012");

		click(main, R.id.merchantFrgRbPlace);
		click(main, R.id.merchantFrgSearch);
		MerchantSearchActivity_ search = next(main);
		((EditText) search.findViewById(R.id.commonSearchEt)).setText("剧场");
		// Searching for a theater name from the Place tab finds one row, which opens the place
		// detail.
		click(search, R.id.commonSearchImg);
		ListView found = search.findViewById(R.id.commeon_listview);
		waitUntil(() -> found.getChildCount() == 1);
		found.getChildAt(0).performClick();
		assertOpens(search, MerchanPlaceInfoActivity_.class, "13700000021");
	}

	private static void assertOpens(Activity from, Class<?> type, String account) {
		// Consumes the next started intent, so each call checks a different start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(account, intent.getStringExtra("account"));
	}

	private MainActivity_ merchantTab() {
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbMerchant);
		return main;
	}

	private static ListView rooms(ViewPager pager, int page) {
		// Reads the room list from the fragment the adapter gives for that page; the fragment's
		// view must already exist.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.commeon_listview);
	}

	private static String dialogText(int id) {
		// Reads from the latest dialog, so call it right after the dialog to read has opened.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The share stand-in hands the merchant to Android's share chooser. */
	private static void assertShared(Activity a, String name, String intro) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT; the shared text only has to start
		// with the intro.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(intro));
	}

	private static boolean underlined(RadioButton rb) {
		// Index 3 of getCompoundDrawables is the bottom drawable, which these tests take as the
		// underline.
		return rb.getCompoundDrawables()[3] != null;
	}

	private static View page(MainActivity_ main, Class<?> type) {
		// Merchant pages are child fragments of the Merchant fragment in mainContent; the first of
		// the type is taken, and having none fails the test.
		Fragment merchant = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
		for (Fragment f : merchant.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no page " + type);
	}

	private static ListView list(MainActivity_ main, Class<?> type) {
		return page(main, type).findViewById(R.id.merchantCommonNoScrollListView);
	}

	private static String name(ListView list, int row) {
		// Draws the row through the adapter, so rows that are not laid out can be read too.
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.merchantFrgName)).getText().toString();
	}

	/** Pull up on a tab's list, as the end of the gesture reports it. */
	private static void pullUp(MainActivity_ main, Class<?> type) {
		// Reuses the base class's pull on this page's own pull-to-refresh view.
		pull(page(main, type).findViewById(R.id.merchantCommonPullScrollView), false);
	}
}
