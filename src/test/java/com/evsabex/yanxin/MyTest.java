/*
 * Drives the My tab, the profile editor, the photo screens and the logged-out gates, checking each
 * screen's views and the records the local test server keeps. Each test logs in through the base
 * class's helpers, opens a screen and acts on its views. It follows any screen that gets launched,
 * either by taking the next started activity or by feeding a result back with receiveResult. In
 * the profile test the order matters: server fields are read after the confirm toast, and My shows
 * the new name only after a pause and resume. assertStarted is shared with the settings tests.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsabex.yanxin.activity.ActorInfoActivity_;
import com.evsabex.yanxin.activity.EditPresonActivity_;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.PhotoAlbumActivity_;
import com.evsabex.yanxin.activity.PhotoInfoActivity_;
import com.evsabex.yanxin.activity.RechargeActivity_;
import com.evsabex.yanxin.activity.city.CitySelectActivity_;
import com.evsabex.yanxin.base.SysInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmetia.drawableshow.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page, Edit info and My photos, and the login gates of My's entries. */
public class MyTest extends AppTest {

	@Test
	public void editInfoUpdatesServerAndMy() throws Exception {
		loadCategories();
		ActivityController<MainActivity_> main = openMy();
		MainActivity_ my = main.get();
		// Before login, My shows its logged-out panel and hides the logged-in one; after login the
		// same pair of checks is reversed.
		assertEquals(View.VISIBLE, my.findViewById(R.id.myFrgNoLogin).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.myFrgLogin).getVisibility());
		login(ACTOR);
		// The pause and resume let My pick up the login made outside it; the name and phone checks
		// below run against the redrawn views.
		main.pause().resume();
		assertEquals(View.VISIBLE, my.findViewById(R.id.myFrgLogin).getVisibility());
		assertEquals("李四", text(my, R.id.myFrgName));
		assertEquals(ACTOR, text(my, R.id.myFrgPhone));

		click(my, R.id.myFrgTitle);
		EditPresonActivity_ edit = next(my);
		// The editor fills its fields once the profile arrives, so the test waits for the name
		// before reading the other fields.
		waitUntil(() -> "李四".equals(text(edit, R.id.editName)));
		assertEquals("男", text(edit, R.id.editSex));
		assertEquals("河北省-石家庄市-长安区", text(edit, R.id.editPlace));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.editActorShow).getVisibility());
		assertEquals("歌手", text(edit, R.id.editFlag));
		assertEquals("流行歌手，嗓音浑厚", text(edit, R.id.editIntor));

		// head: the gallery crops into the file the app names
		click(edit, R.id.editHead);
		// The head click must start a GET_CONTENT pick carrying EXTRA_OUTPUT, the file the crop is
		// to be written to.
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A real 120×120 JPEG is written at that path so the result handler finds an image to
		// upload; the headimgurl check at the end relies on that upload.
		ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent());

		((TextView) edit.findViewById(R.id.editName)).setText("李小四");
		click(edit, R.id.editSex);
		// The sex choice opens a sheet dialog whose content layout holds the options; child 1 is
		// the second option and must read 女 before it is clicked.
		ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(torvonor.iosdialog.R.id.lLayout_content);
		assertEquals("女", ((TextView) sheet.getChildAt(1)).getText().toString());
		sheet.getChildAt(1).performClick();
		assertEquals("女", text(edit, R.id.editSex));

		click(edit, R.id.editPlace);
		Intent city = shadowOf(edit).getNextStartedActivity();
		assertEquals(CitySelectActivity_.class.getName(), city.getComponent().getClassName());
		// The city screen answers with three extras under these exact keys, and the place field
		// joins them with hyphens.
		shadowOf(edit).receiveResult(city, Activity.RESULT_OK, new Intent()
				.putExtra("proReqeustCode", "河北省").putExtra("cityReqeustCode", "石家庄市").putExtra("counryReqeustCode", "桥西区"));
		assertEquals("河北省-石家庄市-桥西区", text(edit, R.id.editPlace));

		click(edit, R.id.editFlag);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.commonListview);
		// Item 2 of the flag dialog's list is expected to be 舞蹈.
		shadowOf(list).performItemClick(2);
		assertEquals("舞蹈", text(edit, R.id.editFlag));
		((TextView) edit.findViewById(R.id.editIntor)).setText("古典舞");
		((TextView) edit.findViewById(R.id.editUndergo)).setText("春晚伴舞");

		click(edit, R.id.editConfirm);
		// Server fields are read only after the success toast, because the save completes after
		// the click returns.
		waitForToast(edit.getString(R.string.submit_success));
		Map<String, Object> user = server.users.get(ACTOR);
		assertEquals("李小四", user.get("name"));
		// Choosing 女 is stored as sex 0 on the server record.
		assertEquals(0, user.get("sex"));
		assertEquals("桥西区", user.get("districtname"));
		assertEquals("舞蹈", user.get("categoryname"));
		assertEquals("古典舞", user.get("introduction"));
		assertEquals("春晚伴舞", user.get("experience"));
		// The head is stored as a link under /upload/head/, which shows the picked file was
		// uploaded; the link is the failure message.
		assertTrue((String) user.get("headimgurl"), ((String) user.get("headimgurl")).contains("/upload/head/"));

		// A second pause and resume is needed before My shows the edited name.
		main.pause().resume();
		assertEquals("李小四", text(my, R.id.myFrgName));
	}

	/** A profile without a place saves the place the screen shows in its stead. */
	@Test
	public void editInfoSavesTheShownPlaceOfAProfileWithoutOne() {
		// Blanking districtname leaves the profile without a place, and the three SysInfo fields
		// supply the place the editor shows instead. Here that is 河北省-唐山市-路南区, and confirming must
		// save its county and city to the server.
		server.users.get(USER).put("districtname", "");
		SysInfo.province = "河北省";
		SysInfo.city = "唐山市";
		SysInfo.county = "路南区";
		login(USER);
		EditPresonActivity_ edit = open(EditPresonActivity_.class);
		waitUntil(() -> "河北省-唐山市-路南区".equals(text(edit, R.id.editPlace)));
		click(edit, R.id.editConfirm);
		waitForToast(edit.getString(R.string.submit_success));
		assertEquals("路南区", server.users.get(USER).get("districtname"));
		assertEquals("唐山市", server.users.get(USER).get("cityname"));
	}

	@Test
	public void myPhotosShowTheOwnAlbum() {
		login(ACTOR);
		MainActivity_ my = openMy().get();
		click(my, R.id.myFrgPhoto);
		ActorInfoActivity_ actor = next(my);
		// The own photo entry opens the actor page with the logged-in account in its account
		// extra.
		assertEquals(ACTOR, actor.getIntent().getStringExtra("account"));
		assertEquals("李四", text(actor, R.id.actorInfoName));

		PhotoAlbumActivity_ own = open(PhotoAlbumActivity_.class);
		assertEquals("相册", text(own, R.id.commonTitleMiddle));
		GridView ownGrid = own.findViewById(R.id.actorInfoAlbum);
		waitUntil(() -> ownGrid.getAdapter().getCount() == 6); // 3 album photos and 3 dynamic images
		PhotoInfoActivity_ info = open(PhotoInfoActivity_.class);
		GridView grid = info.findViewById(R.id.actorInfoAlbum);
		waitUntil(() -> grid.getAdapter().getCount() == 6);
		// Clicking cell 4 must open the pager with all six URLs and index 4, so the pager starts
		// at the picture whose URL ends with album_lisi2.png.
		shadowOf(grid).performItemClick(4);
		Intent pager = shadowOf(info).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertEquals(6, pager.getStringArrayExtra("image_urls").length);
		assertTrue(pager.getStringArrayExtra("image_urls")[4].endsWith("album_lisi2.png"));
		assertEquals(4, pager.getIntExtra("image_index", -1));

		// Clearing the phone is enough for the album screen to treat the user as logged out. It
		// toasts and starts login and nothing else.
		SysInfo.phone = null;
		Activity album = open(PhotoAlbumActivity_.class);
		assertEquals("请登录后再查看相册", ShadowToast.getTextOfLatestToast());
		assertStarted(album, LoginActivity_.class);
	}

	/** A head image kept as an https link is asked for at that link, on My and on the own actor page. */
	@Test
	public void anHttpsHeadImageIsLoadedFromItsLink() {
		login(ACTOR);
		// The stored link is turned into an https one. The loader's key for each head view must
		// start with that exact link and an underscore, so the link reaches the loader unchanged.
		SysInfo.headImg = ((String) server.users.get(ACTOR).get("headimgurl")).replace("http:", "https:");
		MainActivity_ my = openMy().get();
		String shown = ImageLoader.getInstance().getLoadingUriForView((ImageView) my.findViewById(R.id.myFrgHead));
		assertTrue(shown, shown.startsWith(SysInfo.headImg + "_"));
		click(my, R.id.myFrgPhoto);
		ActorInfoActivity_ actor = next(my);
		shown = ImageLoader.getInstance().getLoadingUriForView((ImageView) actor.findViewById(R.id.actorInfoHead));
		assertTrue(shown, shown.startsWith(SysInfo.headImg + "_"));
	}

	@Test
	public void myEntriesNeedLogin() {
		MainActivity_ my = openMy().get();
		// Each of these entries, tapped while logged out, must start login and nothing else;
		// assertStarted also requires no second pending launch.
		click(my, R.id.myFrgTitle);
		assertStarted(my, LoginActivity_.class);
		click(my, R.id.myFrgPhoto);
		assertEquals("请先登陆后，在查询", ShadowToast.getTextOfLatestToast());
		assertStarted(my, LoginActivity_.class);
		click(my, R.id.myFrgUp);
		assertStarted(my, LoginActivity_.class);
		// The upgrade entry opens no alert dialog while logged out.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		click(my, R.id.myFrgVip);
		// VIP opens without a login; the gate is on the recharge screen, which starts login when a
		// 500 top-up is confirmed.
		RechargeActivity_ pay = next(my);
		click(pay, R.id.recharge500);
		click(pay, R.id.rechargeConfirm);
		assertStarted(pay, LoginActivity_.class);
	}

	/**
	 * Takes the next pending launch, requires it to target type, then requires the queue to be
	 * empty. A screen that starts login twice, or starts another screen after it, therefore fails.
	 * Each call consumes the launch it checks.
	 */
	static void assertStarted(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotEquals(null, intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(null, shadowOf(from).getNextStartedActivity());
	}
}
