/*
 * Exercises the 演艺圈 tab: the feed of dynamics with comments and replies, an actor publishing text
 * with photos, and the gates for users who are logged out or are not actors. The feed is a
 * pull-to-refresh list whose adapter counts a header and a footer around the rows, so row 1 is the
 * newest dynamic. Comments go through a bar that replaces the tab bar while it is open, which
 * assertBar checks. Publishing passes through the photo picker and the preview screen, each
 * answered with receiveResult, and a feed refresh confirms the result.
 */
package com.evsabex.yanxin;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.PublishDynamicActivity_;
import com.evsabex.yanxin.activity.img.ImageTravelActivity_;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 演艺圈 feed with its comments, and publishing a dynamic; its login and actor gates. */
public class ShowTest extends AppTest {

	@Test
	public void feedListsDynamicsAndTakesCommentsAndReplies() throws Exception {
		login(USER);
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbShow);
		PullToRefreshListView feed = main.findViewById(R.id.showFrgListView);
		ListView list = feed.getRefreshableView();
		waitUntil(() -> list.getAdapter().getCount() == 6); // header + 4 seeded dynamics + footer
		// Row 1 is the first dynamic after the header.
		View row = list.getChildAt(1); // newest first
		assertEquals("李四", text(row, R.id.showFrgName));
		assertEquals("新歌录制完成", text(row, R.id.showFrgContent));
		assertEquals(1, ((GridView) row.findViewById(R.id.showFrgPhotoAll)).getAdapter().getCount());
		ListView comments = row.findViewById(R.id.showFrgPraiseList);
		// Each comment row shows the author and the text joined by a colon.
		assertEquals("张丽:恭喜恭喜", text(comments.getChildAt(0), R.id.showCommentName));
		// Pulling up asks for page 2. The server has none, so the list toasts that all is loaded
		// and keeps six items.
		pull(feed, false); // page 2 is empty
		waitForToast("已加载全部");
		assertEquals(6, list.getAdapter().getCount());

		// comment on the dynamic: the tab bar hides, the comment bar shows; send adds and posts it
		row.findViewById(R.id.showFrgLinComment).performClick();
		assertBar(main, true);
		((EditText) main.findViewById(R.id.commentEd)).setText("好听");
		click(main, R.id.commentSend);
		// The comment appears in the row's list before the server answers; the success toast comes
		// after.
		assertEquals(2, comments.getAdapter().getCount());
		waitForToast("评论成功");
		assertBar(main, false);
		// reply to the comment just sent
		comments.performItemClick(comments.getChildAt(1), 1, 0);
		assertBar(main, true);
		((EditText) main.findViewById(R.id.commentEd)).setText("同感");
		// Without the reset, the earlier success toast would satisfy the wait at once.
		ShadowToast.reset();
		click(main, R.id.commentSend);
		waitForToast("评论成功");
		assertBar(main, false);
		// back closes the bar
		row.findViewById(R.id.showFrgLinComment).performClick();
		assertBar(main, true);
		// The back key with the bar open closes the bar and shows the tab bar again.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertBar(main, false);

		// the server has both: page 1 again
		Object before = list.getAdapter().getItem(1);
		pull(feed, true);
		waitUntil(() -> list.getAdapter().getItem(1) != before);
		waitUntil(() -> list.getChildAt(1).findViewById(R.id.showFrgPraiseList) != null
				&& ((ListView) list.getChildAt(1).findViewById(R.id.showFrgPraiseList)).getChildCount() == 3);
		ListView fresh = list.getChildAt(1).findViewById(R.id.showFrgPraiseList);
		assertEquals("王五:好听", text(fresh.getChildAt(1), R.id.showCommentName));
		assertEquals("王五回复王五:同感", text(fresh.getChildAt(2), R.id.showCommentName));
	}

	@Test
	public void actorPublishesTextAndPhotosThenTheFeedShowsIt() throws Exception {
		login(ACTOR);
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbShow);
		PullToRefreshListView feed = main.findViewById(R.id.showFrgListView);
		ListView list = feed.getRefreshableView();
		waitUntil(() -> list.getAdapter().getCount() == 6);
		// The title bar's right button opens the publish screen for a logged-in user.
		click(main, R.id.commonTitleRight); // camera
		PublishDynamicActivity_ publish = next(main);
		// Publishing with no text and no photo is refused with a toast.
		click(publish, R.id.commonTitleTvRight); // nothing to publish
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// pick the two pictures of the device's media store
		for (String name : new String[] {"a.png", "b.png"}) {
			ContentValues picture = new ContentValues();
			picture.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			// Each inserted media-store row gets a file path in its DATA column. A real PNG is
			// written there, 900×300 for a.png and 300×300 for b.png, so the picker can list and
			// read both.
			Uri uri = publish.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
			try (Cursor row = publish.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
				row.moveToFirst();
				File file = new File(row.getString(0));
				file.getParentFile().mkdirs();
				ImageIO.write(image(name.equals("a.png") ? 900 : 300, 300), "png", file);
			}
		}
		GridView grid = publish.findViewById(R.id.publishDynamicPhoto);
		((CommonImgViewHolder) grid.getChildAt(0)).getCommonImg().performClick();
		ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
		PhotoSelectorActivity picker = open(PhotoSelectorActivity.class, pick.intent);
		// The picker's layout is walked by position: the content view's first child holds the
		// picture list at index 0 and the confirm button at index 1.
		ViewGroup pickerViews = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		ListView pictures = (ListView) pickerViews.getChildAt(0);
		pictures.setItemChecked(0, true);
		pictures.setItemChecked(1, true);
		// The second picture's path is kept because it is the one left after the preview removes
		// the first.
		String second = (String) pictures.getItemAtPosition(1);
		pickerViews.getChildAt(1).performClick(); // 确定
		// The picker's own result code and intent are handed back to the publish screen.
		shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Two photos plus the add cell make three cells.
		waitUntil(() -> grid.getChildCount() == 3);

		// preview: remove the first, back returns the rest
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Peeking leaves the launch queued, so next can still open the preview while its intent is
		// kept for the result.
		Intent preview = shadowOf(publish).peekNextStartedActivityForResult().intent;
		ImageTravelActivity_ travel = next(publish);
		// The counter reads position over total: 1/2, then 1/1 after the operate button removes
		// the shown photo.
		assertEquals("1/2", text(travel.getWindow().getDecorView(), R.id.imgTravelTurnTv));
		click(travel, R.id.imgTravelOperateContainerLl);
		assertEquals("1/1", text(travel.getWindow().getDecorView(), R.id.imgTravelTurnTv));
		// The left button finishes the preview, and its result carries the remaining photos back.
		click(travel, R.id.imgTravelLeftIv);
		assertTrue(travel.isFinishing());
		shadowOf(publish).receiveResult(preview, shadowOf(travel).getResultCode(), shadowOf(travel).getResultIntent());
		// One photo plus the add cell leaves two cells.
		waitUntil(() -> grid.getChildCount() == 2);
		assertEquals(second, ((PhotoModel) grid.getAdapter().getItem(0)).getOriginalPath()); // then the add cell

		((EditText) publish.findViewById(R.id.publishDynamicContent)).setText("排练花絮");
		click(publish, R.id.commonTitleTvRight);
		waitForToast("发表成功");
		assertTrue(publish.isFinishing());

		Object before = list.getAdapter().getItem(1);
		pull(feed, true);
		waitUntil(() -> list.getAdapter().getItem(1) != before);
		View row = list.getChildAt(1);
		assertEquals("排练花絮", text(row, R.id.showFrgContent));
		assertEquals("李四", text(row, R.id.showFrgName));
		GridView imgs = row.findViewById(R.id.showFrgPhotoAll);
		// The feed shows one image for the dynamic, as a .jpg link on the local server even though
		// a PNG was picked.
		assertEquals(1, imgs.getAdapter().getCount());
		assertTrue(((String) imgs.getAdapter().getItem(0)).matches("http://127\\.0\\.0\\.1:\\d+/.*\\.jpg")); // re-encoded JPEG
	}

	@Test
	public void feedAndPublishingNeedALoginAndPublishingAnActor() {
		MainActivity_ main = open(MainActivity_.class);
		click(main, R.id.mainRbShow);
		assertEquals("登录后才能进入演艺圈", ShadowToast.getTextOfLatestToast());
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.showFrgListView)).getRefreshableView();
		// Logged out, the list holds only its header and footer.
		assertEquals(2, list.getAdapter().getCount()); // no rows
		click(main, R.id.commonTitleRight);
		assertEquals("登陆后才能发表", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// A user who is not an actor passes the local checks, but the server refuses, so the
		// screen toasts failure and stays open.
		login(USER); // not an actor
		PublishDynamicActivity_ publish = open(PublishDynamicActivity_.class);
		((EditText) publish.findViewById(R.id.publishDynamicContent)).setText("你好");
		click(publish, R.id.commonTitleTvRight);
		waitForToast("发表失败");
		assertFalse(publish.isFinishing());
	}

	/**
	 * Idles the main looper so pending visibility changes have run, then requires the comment bar
	 * and the tab bar to be in opposite states.
	 */
	private static void assertBar(MainActivity_ main, boolean commenting) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(commenting ? View.VISIBLE : View.GONE, main.findViewById(R.id.commentLin).getVisibility());
		assertEquals(commenting ? View.GONE : View.VISIBLE, main.findViewById(R.id.radioGroup).getVisibility());
	}

	/** A picture with some detail, so that its compression has work to do. */
	private static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				// Multiplying by 0x010101 copies a value below 256 into all three colour bytes,
				// giving grey bands: at x=1, y=1 the sum 20 gives 0x141414. Larger sums carry into
				// higher bytes, and the mask keeps the low 24 bits.
				img.setRGB(x, y, (x * 7 + y * 13) * 0x010101 & 0xffffff);
			}
		}
		return img;
	}
}
