/*
 * Robolectric tests of the actor tab and the actor detail screen against a test server. The
 * category grid filters a paged actor list, and the detail pager's three tabs show basic info,
 * dynamics and photos. Images open ImagePagerActivity, and the phone number shows only for a VIP.
 * Tests seed extra users or dynamics on the server, call start() so categories are loaded, then
 * drive views and wait for replies with waitUntil. Several tests remove data, stop the server or
 * hold its lock, to check that failed or overlapping requests are repeated or still applied.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evsabex.yanxin.activity.ActorInfoActivity_;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.PublishDynamicActivity_;
import com.evsabex.yanxin.activity.RechargeActivity_;
import com.evsabex.yanxin.activity.WelcomeActivity_;
import com.evsabex.yanxin.base.SysInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmetia.drawableshow.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actor tab and the actor detail; the VIP gate on the actor's phone. */
public class ActorTest extends AppTest {

	@Test
	public void actorGridChoosesTheCategoryOfThePagedListAndARowOpensTheActor() {
		// Each copy starts from one existing user so it keeps that user's category and other
		// fields; only account and name change, and the copy is keyed by the new account.
		for (int i = 10; i < 19; i++) { // 11 singers (category 1): two pages
			Map<String, Object> u = new HashMap<>(server.users.get("13800000005"));
			u.put("account", "138000000" + i);
			u.put("name", "歌手" + i);
			server.users.put("138000000" + i, u);
		}
		start();
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbActor);
		GridView grid = main.findViewById(R.id.actorFrgOption);
		PullToRefreshListView pull = main.findViewById(R.id.actorFrgListView);
		ListView list = pull.getRefreshableView();
		// The grid fills asynchronously; 9 children are expected once the categories arrive.
		waitUntil(() -> grid.getChildCount() == 9);
		assertEquals("歌手", ((TextView) grid.getChildAt(1).findViewById(R.id.itemActorGvName)).getText().toString());
		// rows() skips the pull view's header, so this counts actors alone; 10 is one full page.
		waitUntil(() -> rows(list).getCount() == 10);

		grid.performItemClick(grid.getChildAt(4), 4, 4); // 魔术
		// Picking another category replaces the list with that category's single actor.
		waitUntil(() -> rows(list).getCount() == 1);
		assertEquals("陈晨", name(list, 0));
		grid.performItemClick(grid.getChildAt(1), 1, 1); // 歌手
		waitUntil(() -> rows(list).getCount() == 10);
		// The first scroll to the end loads page two with the 11th singer. The second finds
		// nothing more and shows the all-loaded toast, and the count stays 11.
		scrollToEnd(pull);
		waitUntil(() -> rows(list).getCount() == 11);
		assertEquals("李四", name(list, 10));
		scrollToEnd(pull);
		waitForToast("已加载全部");
		assertEquals(11, rows(list).getCount());

		// Clicking the last row must start the detail screen with that actor's account and name as
		// extras.
		rows(list).getView(10, null, list).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActorInfoActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals(ACTOR, intent.getStringExtra("account"));
		assertEquals("李四", intent.getStringExtra("name"));
	}

	/** The first visit fetches the categories the start has not loaded, and the grid shows them. */
	@Test
	public void theGridShowsCategoriesTheTabFetches() {
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbActor);
		GridView grid = main.findViewById(R.id.actorFrgOption);
		// Waiting on the child count covers both the fetch and the grid's layout.
		waitUntil(() -> grid.getChildCount() == 9);
		assertEquals("歌手", ((TextView) grid.getChildAt(1).findViewById(R.id.itemActorGvName)).getText().toString());
	}

	/** A category chosen while the list still loads is listed once that request ends. */
	@Test
	public void aCategoryChosenWhileTheListLoadsIsListed() {
		start();
		MainActivity_ main = open(MainActivity_.class);
		settle();
		synchronized (server) { // the server answers nothing while its lock is held: the first page stays under way
			main.findViewById(R.id.mainRbActor).performClick();
			// Runs queued main-thread work so the tab opens and its first request goes out while
			// the server cannot answer.
			idle();
			GridView grid = main.findViewById(R.id.actorFrgOption);
			waitUntil(() -> grid.getChildCount() == 9);
			// The category is chosen before the first page returns. Once the lock is released, the
			// list must end with the chosen category's single row, not the first page.
			grid.performItemClick(grid.getChildAt(4), 4, 4); // 魔术
		}
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.actorFrgListView)).getRefreshableView();
		waitUntil(() -> rows(list).getCount() == 1);
		assertEquals("陈晨", name(list, 0));
	}

	/** A load-more that fails (the server is down) moves no page on: the next one asks for that page. */
	@Test
	public void aFailedLoadMoreIsAskedForAgain() {
		// Only the account changes, so each copy is listed as one more actor.
		for (int i = 10; i < 15; i++) { // 11 actors: two pages
			Map<String, Object> u = new HashMap<>(server.users.get("13800000005"));
			u.put("account", "138000000" + i);
			server.users.put("138000000" + i, u);
		}
		start();
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbActor);
		PullToRefreshListView pull = main.findViewById(R.id.actorFrgListView);
		ListView list = pull.getRefreshableView();
		waitUntil(() -> rows(list).getCount() == 10);
		failWhileDown(() -> scrollToEnd(pull));
		// With the server back, this scroll has to fetch page two again and add the 11th row.
		scrollToEnd(pull);
		waitUntil(() -> rows(list).getCount() == 11);
	}

	@Test
	public void actorDetailPagesByTabsSelectorOrSwipeAndImagesOpenThePager() {
		ActorInfoActivity_ info = actor();
		ViewPager pager = info.findViewById(R.id.actorInfoVp);
		ImageView head = info.findViewById(R.id.actorInfoHead);
		waitUntil(() -> loaded(head, R.drawable.placeholder_head));
		assertEquals("李四", ((TextView) info.findViewById(R.id.actorInfoName)).getText().toString());
		// Page 0 is the basic-info fragment; its category and place texts are checked, the place
		// as three names joined by dashes.
		assertEquals("歌手", ((TextView) page(pager, 0).findViewById(R.id.actorInfoBasicType)).getText().toString());
		assertEquals("河北省-石家庄市-长安区", ((TextView) page(pager, 0).findViewById(R.id.actorInfoBasicPlace)).getText().toString());

		// Clicking the dynamics title must move the pager to page 1 and check the matching radio
		// button.
		click(info, R.id.actorInfoTitleDynamic);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((RadioButton) info.findViewById(R.id.actorInfoSelect2)).isChecked());
		ListView dynamics = ((PullToRefreshListView) page(pager, 1).findViewById(R.id.actorInfoDynamicPullListView)).getRefreshableView();
		// Waits for two rows in the adapter and for the second row to be laid out, since its child
		// views are read next.
		waitUntil(() -> rows(dynamics).getCount() == 2 && dynamics.getChildCount() >= dynamics.getHeaderViewsCount() + 2);
		// Child index is offset by the header count; this is the second dynamic.
		View row = dynamics.getChildAt(dynamics.getHeaderViewsCount() + 1);
		assertEquals("今晚在星光剧场演出，欢迎大家来捧场！", ((TextView) row.findViewById(R.id.actorInfodynamicContent)).getText().toString());
		GridView images = row.findViewById(R.id.actorInfodynamicPhotoAll);
		assertEquals(2, images.getCount());
		// Tapping the second image must open the pager at index 1 with only that dynamic's two
		// images, in order.
		images.performItemClick(images.getChildAt(1), 1, 1);
		assertPager(info, 1, "dy_lisi1", "dy_lisi2");

		click(info, R.id.actorInfoSelect3);
		assertEquals(2, pager.getCurrentItem());
		GridView photos = page(pager, 2).findViewById(R.id.actorInfoAlbum);
		waitUntil(() -> photos.getChildCount() == 6);
		photos.performItemClick(photos.getChildAt(4), 4, 4);
		// The album tap must open the pager at the tapped index with all six photo urls in the
		// asserted order.
		assertPager(info, 4, "dy_lisi3", "dy_lisi1", "dy_lisi2", "album_lisi3", "album_lisi2", "album_lisi1");

		pager.setCurrentItem(0); // a swipe back to the basic info
		idle();
		// Swiping checks the first radio button, so the selector follows the pager both ways.
		assertTrue(((RadioButton) info.findViewById(R.id.actorInfoSelect1)).isChecked());
	}

	/** A dynamic without images, bound to a row that showed images, shows no image grid. */
	@Test
	public void aRowGivenADynamicWithoutImagesHidesTheOldImages() {
		ActorInfoActivity_ info = actor();
		click(info, R.id.actorInfoTitleDynamic);
		PullToRefreshListView pull = page(info.findViewById(R.id.actorInfoVp), 1).findViewById(R.id.actorInfoDynamicPullListView);
		ListView dynamics = pull.getRefreshableView();
		int first = dynamics.getHeaderViewsCount();
		waitUntil(() -> rows(dynamics).getCount() == 2 && dynamics.getChildCount() > first);
		// The first row starts with images, so the later rebinding has an old grid to hide.
		assertEquals(View.VISIBLE, dynamics.getChildAt(first).findViewById(R.id.actorInfodynamicPhotoAll).getVisibility());

		login(ACTOR); // the actor publishes a text alone
		PublishDynamicActivity_ publish = open(PublishDynamicActivity_.class);
		((EditText) publish.findViewById(R.id.publishDynamicContent)).setText("明天休息");
		click(publish, R.id.commonTitleTvRight);
		waitForToast("发表成功");
		// A pull-down refresh reloads the list so the new text-only dynamic lands in the first
		// row, which earlier showed images.
		pull(pull, true);
		waitUntil(() -> rows(dynamics).getCount() == 3 && dynamics.getChildCount() > first
				&& "明天休息".equals(text(dynamics.getChildAt(first), R.id.actorInfodynamicContent)));
		assertEquals(View.GONE, dynamics.getChildAt(first).findViewById(R.id.actorInfodynamicPhotoAll).getVisibility());
	}

	/** A pull-up on the dynamics or the photos that fails moves no page on: the next one asks for that page. */
	@Test
	public void aFailedPullUpOnDynamicsOrPhotosIsAskedForAgain() throws Exception {
		// publishDynamic posts straight to the server, so the detail screen opened next sees every
		// added dynamic.
		for (int i = 0; i < 9; i++) { // 11 dynamics and 15 photos: two pages each
			publishDynamic();
		}
		ActorInfoActivity_ info = actor();
		ViewPager pager = info.findViewById(R.id.actorInfoVp);
		click(info, R.id.actorInfoSelect3);
		View dynamics = page(pager, 1).findViewById(R.id.actorInfoDynamicPullListView), photos = page(pager, 2).findViewById(R.id.actorInfoScroll);
		ListView dyList = ((PullToRefreshListView) dynamics).getRefreshableView();
		GridView grid = page(pager, 2).findViewById(R.id.actorInfoAlbum);
		waitUntil(() -> rows(dyList).getCount() == 10 && grid.getAdapter().getCount() == 10);
		Map<String, Object> actor = server.users.remove(ACTOR); // the server refuses the actor's pages meanwhile
		pull(dynamics, false);
		pull(photos, false);
		// Both pull-ups fail while the actor is missing. The actor is restored only afterwards, so
		// the pull-ups below must ask for page two again.
		waitForToast("用户不存在");
		settle();
		server.users.put(ACTOR, actor);
		pull(dynamics, false);
		pull(photos, false);
		// Dynamics reach 11 and photos 15 only if the failed page was requested again.
		waitUntil(() -> rows(dyList).getCount() == 11);
		waitUntil(() -> grid.getAdapter().getCount() == 15);
	}

	/** The actor's phone shows only to a VIP: logged out -> login, ordinary user -> "成为会员" -> recharge. */
	@Test
	public void onlyAVipSeesTheActorsPhone() {
		ActorInfoActivity_ info = actor();
		TextView phone = (TextView) page(info.findViewById(R.id.actorInfoVp), 0).findViewById(R.id.actorInfoBasicPhone);
		// Logged out, the look button starts login and the number stays masked.
		click(info, R.id.actorInfoBasicLook);
		assertEquals(LoginActivity_.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals("*******", phone.getText().toString());

		login(USER);
		click(info, R.id.actorInfoBasicLook);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An ordinary user gets a dialog whose positive button opens recharge; the number stays
		// masked.
		assertEquals("您还不是演信会员，充值会员即可查看演员手机号码", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(RechargeActivity_.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals("*******", phone.getText().toString());

		server.users.get(USER).put("viplevel", 1);
		SysInfo.vip = 1; // as the login reads it from the server
		click(info, R.id.actorInfoBasicLook);
		// As a VIP the button reveals the number, here the actor's account, and a second click
		// masks it again.
		assertEquals(ACTOR, phone.getText().toString());
		click(info, R.id.actorInfoBasicLook);
		assertEquals("*******", phone.getText().toString());
	}

	/**
	 * Loads categories, opens the detail for the preset actor with account, name and head URL
	 * extras, and returns once the basic page shows the name.
	 */
	private ActorInfoActivity_ actor() {
		start();
		ActorInfoActivity_ info = open(ActorInfoActivity_.class, ActorInfoActivity_.intent(RuntimeEnvironment.getApplication())
				.extra("account", ACTOR).extra("name", "李四").extra("headUrl", (String) server.users.get(ACTOR).get("headimgurl")).get());
		TextView basicName = page(info.findViewById(R.id.actorInfoVp), 0).findViewById(R.id.actorInfoBasicName);
		waitUntil(() -> "李四".equals(basicName.getText().toString()));
		return info;
	}

	/** Publishes a dynamic of the actor with one picture straight to the server. */
	private void publishDynamic() throws Exception {
		// Builds a small PNG in memory for the single image part.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
				+ "/manage/actor/addDynamic.action?account=" + ACTOR).openConnection();
		c.setDoOutput(true);
		// The boundary b matches the part delimiters written below; the closing one adds the two
		// trailing dashes.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		try (OutputStream out = c.getOutputStream()) {
			out.write("--b\r\nContent-Disposition: form-data; name=\"image0\"; filename=\"p.png\"\r\n\r\n".getBytes(UTF_8));
			out.write(png.toByteArray());
			out.write("\r\n--b--\r\n".getBytes(UTF_8));
		}
		// Reading the response code completes the request, and 200 is required.
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	/** The start (Welcome) loads the actor categories. */
	private static void start() {
		open(WelcomeActivity_.class);
		// Waits until SysInfo.actorFlag is non-null, which the tests take to mean the categories
		// are ready.
		waitUntil(() -> SysInfo.actorFlag != null);
	}

	private static View page(ViewPager pager, int i) {
		// Reads a page's root view through the fragment the adapter returns for that position.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/**
	 * Checks that the next started activity is the image pager, with the given start index and
	 * with urls ending in /name.png in the listed order.
	 */
	private static void assertPager(Activity from, int index, String... images) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		// A default of -1 makes a missing extra fail the check.
		assertEquals(index, intent.getIntExtra("image_index", -1));
		String[] urls = intent.getStringArrayExtra("image_urls");
		assertEquals(images.length, urls.length);
		for (int i = 0; i < urls.length; i++) {
			assertTrue(urls[i], urls[i].endsWith("/" + images[i] + ".png"));
		}
	}

	/** The list's own rows (the pull view adds a header). */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// Positions and counts then skip the header, so row 0 is the first actor.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static String name(ListView list, int row) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so rows
		// off screen can be checked.
		return ((TextView) rows(list).getView(row, null, list).findViewById(R.id.actorFrgName)).getText().toString();
	}

	/** The user scrolls to the end and stops: the list's scroll listener (the pull view) sees the last row. */
	private static void scrollToEnd(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		// Reports first visible row 0 and as many visible rows as there are in total, so the
		// listener treats the last row as shown.
		pull.onScroll(list, 0, list.getCount(), list.getCount());
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	private static void idle() {
		// Runs every task already due on the main looper without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
