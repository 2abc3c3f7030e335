/*
 * Drives the city select and the three search screens against the server that the base class
 * starts for each test, and checks what each screen shows and which detail it opens. The city
 * tests tap a city entry point and let chooseCity walk through province, city and district. They
 * then read back the label and the shared SysInfo area fields; the Home test also pulls down to
 * see the list filtered to the chosen district. The search test reaches each search screen from
 * the Main tab that owns it. It uses search to type, tap and wait for rows, and assertOpens to
 * check the detail a row starts.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evsabex.yanxin.activity.ActorInfoActivity_;
import com.evsabex.yanxin.activity.EditPresonActivity_;
import com.evsabex.yanxin.activity.MerchanPlaceInfoActivity_;
import com.evsabex.yanxin.activity.NoticeInfoActivity_;
import com.evsabex.yanxin.base.SysInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The city select and the searches. */
public class CitySearchTest extends AppTest {

	@Test
	public void homeLocationChoosesTheCityHomeShowsAndKeeps() {
		MainActivity_ main = open(MainActivity_.class);
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		// The first page holds 10 notices; waiting for it lets the list start from a known state
		// before the area changes.
		waitUntil(() -> list.getAdapter().getCount() == 10);
		click(main, R.id.homeFrgLocation);
		chooseCity(main, "河北省", "石家庄市", "桥西区");
		assertEquals("石家庄市", text(main, R.id.homeFrgLocation));
		// The base class clears these fields before each test, so non-null values here can only
		// come from the choice just made on Home.
		assertEquals("河北省/石家庄市/桥西区", SysInfo.province + "/" + SysInfo.city + "/" + SysInfo.county);
		// A pull down reloads page 1 for the new area, and only 2 notices come back for this
		// district.
		pull(main.findViewById(R.id.homeFrgPullScrollView), true);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("招聘舞蹈演员", text(row(list, 0), R.id.homeFrgTitle));
	}

	/** Province -> city -> district; other callers get the choice, only Home's is kept. */
	@Test
	public void cityDrillsDownForEditInfoWithoutKeepingIt() {
		login(USER);
		EditPresonActivity_ edit = open(EditPresonActivity_.class);
		// The edit screen joins the account's area with hyphens; waiting for it means the profile
		// reply has arrived before the city select opens.
		waitUntil(() -> text(edit, R.id.editPlace).equals("河北省-石家庄市-长安区"));
		click(edit, R.id.editPlace);
		chooseCity(edit, "北京市", "北京市", "海淀区");
		assertEquals("北京市-北京市-海淀区", text(edit, R.id.editPlace));
		// City keeps the null the base class set: a choice made for the edit screen is not written
		// to SysInfo.
		assertNull(SysInfo.city);
	}

	@Test
	public void searchFindsNoticesActorsAndMerchantsOfTheOpenTab() {
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.homeFrgSearch);
		Activity notices = next(main);
		// The empty-query toast appears while the click is handled, so it can be read at once
		// without waiting.
		search(notices, "");
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		search(notices, "没有的公告");
		// A query with no match shows a different toast once the reply arrives; search skips its
		// row wait for text with that prefix.
		waitForToast("没有搜索到相关内容");
		ListView found = search(notices, "婚");
		row(found, 0).performClick();
		NoticeInfoActivity_ notice = next(notices);
		assertEquals("婚宴场地预约", text(notice, R.id.noticeInfoTitle));

		click(main, R.id.mainRbActor);
		// The Actor tab opens its search through the title bar's right button.
		click(main, R.id.commonTitleRight);
		Activity actors = next(main);
		row(search(actors, "李四"), 0).performClick();
		assertOpens(actors, ActorInfoActivity_.class, "13800000001");

		click(main, R.id.mainRbMerchant);
		click(main, R.id.merchantFrgRbPlace);
		click(main, R.id.merchantFrgSearch);
		Activity merchants = next(main);
		ListView places = search(merchants, "星"); // 星耀文化传媒 is a company, 星光剧场 a place
		assertEquals(1, places.getAdapter().getCount());
		row(places, 0).performClick();
		assertOpens(merchants, MerchanPlaceInfoActivity_.class, "13700000021");
	}

	/** Types the text and taps search; the results list once it has rows. */
	private static ListView search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.commonSearchEt)).setText(text);
		click(activity, R.id.commonSearchImg);
		ListView list = activity.findViewById(R.id.commeon_listview);
		// Empty queries and queries starting with the no-result prefix return no rows, so waiting
		// for rows would only time out after 10 seconds; for them the list is returned as it is.
		if (!text.isEmpty() && !text.startsWith("没有")) {
			waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		}
		return list;
	}

	private static void assertOpens(Activity from, Class<?> type, String account) {
		// Consumes the next started intent, so a second call sees the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(account, intent.getStringExtra("account"));
	}
}
