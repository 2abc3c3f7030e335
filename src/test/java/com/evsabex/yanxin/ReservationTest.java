/*
 * Checks the reservation form opened from Home's four buttons, from filling and publishing a
 * notice to Home listing it after a refresh. It also checks the form's gates on login, empty
 * fields and a missing image. The date and time come from two pickers in turn, the place from the
 * city chooser, and the image from a gallery pick answered with receiveResult. The helpers ok,
 * fill and pickImage carry these steps, and the published notice is read back from row 0 of Home's
 * list.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.ReservationActivity_;
import com.evsabex.yanxin.entity.ShowNoticeBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reservation from Home's buttons publishes a notice that Home then lists. */
public class ReservationTest extends AppTest {

	@Test
	public void reservationPublishesANoticeThatHomeLists() throws Exception {
		login(USER);
		MainActivity_ main = open(MainActivity_.class);
		ListView list = main.findViewById(R.id.homeFrgNoListView);
		// Home's first page is waited for, so the later refresh has a known list to replace.
		waitUntil(() -> list.getAdapter().getCount() == 10);
		int[] buttons = {R.id.homeFrgImgShow, R.id.homeFrgImgActor, R.id.homeFrgImgDevice, R.id.homeFrgImgPlace};
		String[] titles = {"预约演出", "预约演员", "预约设备", "预约场地"};
		Activity form = null;
		// Each of the four buttons opens the form with its own title. The loop leaves form
		// pointing at the last one, the place reservation, which the rest of the test fills.
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			form = next(main);
			assertEquals(titles[i], text(form, R.id.commonTitleMiddle));
		}
		click(form, R.id.reservationTime);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from zero, so 5 is June and the field later reads
		// 2016-6-28.
		date.updateDate(2016, 5, 28);
		// Confirming the date opens the time picker, which is then read as the latest dialog.
		ok(date);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(19, 30);
		ok(time);
		// Date and time are joined with hyphens into one field: 2016, 6, 28, 19 and 30.
		assertEquals("2016-6-28-19-30", text(form, R.id.reservationTime));
		click(form, R.id.reservationPlace);
		chooseCity(form, "河北省", "石家庄市", "长安区");
		assertEquals("河北省-石家庄市-长安区", text(form, R.id.reservationPlace));
		fill(form, "长安区中山路8号", "场地预约测试", "300人剧场一晚", "王五", USER);
		click(form, R.id.reservationImg);
		pickImage(form);
		assertTrue(loaded(form.findViewById(R.id.reservationImg), R.drawable.publish_add));
		click(form, R.id.reservationConfirm);
		waitForToast("发布成功");
		assertTrue(form.isFinishing());

		pull(main.findViewById(R.id.homeFrgPullScrollView), true);
		// After the pull-down refresh, the new notice is expected as row 0, the top of the list.
		waitUntil(() -> text(row(list, 0), R.id.homeFrgTitle).equals("场地预约测试"));
		ShowNoticeBean.Content notice = (ShowNoticeBean.Content) list.getAdapter().getItem(0);
		assertEquals("300人剧场一晚", notice.getDemand());
		assertTrue(notice.getLogourl(), notice.getLogourl().matches("http://127\\.0\\.0\\.1:\\d+/YanXinManage/upload/notice/\\d+\\.jpg"));
	}

	/** Not logged in -> login; then an empty field, then a missing image each toast and stop. */
	@Test
	public void reservationNeedsLoginEveryFieldAndAnImage() {
		Activity form = open(ReservationActivity_.class);
		// The gates run in order: login, then empty fields, then the image. Each one stops the
		// confirm after its toast.
		click(form, R.id.reservationConfirm);
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity_.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		login(USER);
		click(form, R.id.reservationConfirm);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.reservationTime)).setText("2016-6-28-19-30");
		// With the time typed in directly and the five fields filled, only the image is missing.
		fill(form, "长安区", "主题", "要求", "王五", USER);
		click(form, R.id.reservationConfirm);
		assertEquals("请加入一张图片", ShadowToast.getTextOfLatestToast());
		// The failed check neither finishes the form nor starts any screen.
		assertTrue(!form.isFinishing() && shadowOf(form).getNextStartedActivity() == null);
		click(form, R.id.reservationImg); // then the gallery is cancelled
		// A cancelled gallery result with no data must leave the form still without an image.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// Resetting the toasts makes the next check see a toast raised by this confirm, not the
		// earlier one.
		ShadowToast.reset();
		click(form, R.id.reservationConfirm);
		assertEquals("请加入一张图片", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks the positive button and idles the main looper. The button's listener and anything it
	 * posts, such as the next picker, have then run before the test goes on.
	 */
	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Writes values into the five fields in the order of ids; values needs at least five entries
	 * or the loop throws.
	 */
	private static void fill(Activity form, String... values) {
		int[] ids = {R.id.reservationDetailsPlace, R.id.reservationTheme, R.id.reservationRequire,
				R.id.reservationRelation, R.id.reservationPhone};
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	/** The gallery's crop writes the picture to the file the app named (EXTRA_OUTPUT) and returns. */
	private static void pickImage(Activity form) throws Exception {
		// The pick is taken as a launch for result, so its intent can be answered below.
		ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		Uri output = gallery.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 42×28 JPEG is written at the EXTRA_OUTPUT path before the OK result is delivered, so
		// the form has an image file to show and upload.
		ImageIO.write(new BufferedImage(42, 28, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
		shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
	}
}
