/*
 * Covers Settings reached from My: the version text, cache size and clearing, the contact dial,
 * password change and logout. It also checks the Help and News titles and the password screen's
 * checks before it reaches the server. The first test plants a file in the folder the settings
 * screen measures, then walks each entry in turn. Logout comes last because My's logged-out panel
 * is checked after it. fill writes the three password fields as old, new and repeat.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsabex.yanxin.activity.HelpActivity_;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.NewsActivity_;
import com.evsabex.yanxin.activity.ResetPasswordActivity_;
import com.evsabex.yanxin.activity.SettingActivity;
import com.evsabex.yanxin.activity.SettingActivity_;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static com.evsabex.yanxin.MyTest.assertStarted;
import static com.evsabex.yanxin.MyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings, Help and News, and the change-password checks. */
public class SettingTest extends AppTest {

	@Test
	public void settingsShowVersionCacheDialChangePasswordAndLogout() throws Exception {
		// ROOT_PATH is a private static field read by reflection with a null target, so the test's
		// file lands in the folder the screen sizes and clears.
		Field root = SettingActivity.class.getDeclaredField("ROOT_PATH");
		root.setAccessible(true);
		File cache = new File((String) root.get(null), "image/a.jpg");
		cache.getParentFile().mkdirs();
		// 2048 zero bytes are 2048 / 1024 = 2 KB, shown as 2.00KB. After clearing, the screen
		// shows 0.0MB and the file is gone.
		Files.write(cache.toPath(), new byte[2048]);
		login(USER);
		ActivityController<MainActivity_> main = openMy();
		click(main.get(), R.id.myFrgSetting);
		SettingActivity_ setting = next(main.get());
		assertEquals("设置", text(setting, R.id.commonTitleMiddle));
		assertEquals("版本V1.0", text(setting, R.id.seetingVersions));
		waitUntil(() -> "2.00KB".equals(text(setting, R.id.seetingClearSize)));
		click(setting, R.id.seetingClear);
		waitUntil(() -> "0.0MB".equals(text(setting, R.id.seetingClearSize)));
		assertFalse(cache.exists());

		click(setting, R.id.seetingRelation);
		Intent dial = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The contact entry starts a dial intent, not a call, with this tel: number.
		assertEquals("tel:13800000000", dial.getDataString());

		click(setting, R.id.seetingAlterPass);
		ResetPasswordActivity_ reset = next(setting);
		// The old password, the new one, and the new one again.
		fill(reset, PASSWORD, "654321", "654321");
		click(reset, R.id.resetPasswordConfirm);
		waitForToast("修改密码成功");
		// The new password is checked on the server record after the success toast.
		assertEquals("654321", server.users.get(USER).get("password"));

		click(setting, R.id.seetingConfirm);
		assertEquals("退出账号成功", ShadowToast.getTextOfLatestToast());
		// The pause and resume let My redraw, so the logged-out panel shows and the logged-in one
		// is hidden.
		main.pause().resume();
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.myFrgNoLogin).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.myFrgLogin).getVisibility());
	}

	@Test
	public void changePasswordNeedsLoginTheOldPasswordAndTheSameNewOneTwice() {
		SettingActivity_ setting = open(SettingActivity_.class);
		click(setting, R.id.seetingAlterPass);
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		// Logged out, the change-password entry toasts and starts login and nothing else.
		assertStarted(setting, LoginActivity_.class);

		login(USER);
		ResetPasswordActivity_ reset = open(ResetPasswordActivity_.class);
		// An empty repeat field fails before the two new passwords are compared.
		fill(reset, PASSWORD, "654321", "");
		click(reset, R.id.resetPasswordConfirm);
		assertEquals(reset.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
		fill(reset, PASSWORD, "654321", "654322");
		click(reset, R.id.resetPasswordConfirm);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// A wrong old password passes the local checks but the server refuses it, so the screen
		// toasts failure and the stored password is kept.
		fill(reset, "111111", "654321", "654321");
		click(reset, R.id.resetPasswordConfirm);
		waitForToast("修改密码失败");
		assertEquals(PASSWORD, server.users.get(USER).get("password"));
	}

	@Test
	public void helpAndNewsOpenWithTheirTitles() {
		MainActivity_ my = openMy().get();
		click(my, R.id.myFrgHelp);
		Activity help = next(my);
		// Help is checked by its exact class; News is checked by opening it directly.
		assertEquals(HelpActivity_.class, help.getClass());
		assertEquals("帮助", text(help, R.id.commonTitleMiddle));
		assertEquals("消息", text(open(NewsActivity_.class), R.id.commonTitleMiddle));
	}

	private static void fill(Activity reset, String old, String pass, String again) {
		((TextView) reset.findViewById(R.id.resetPasswordOld)).setText(old);
		((TextView) reset.findViewById(R.id.resetPasswordPass)).setText(pass);
		((TextView) reset.findViewById(R.id.resetPasswordConPass)).setText(again);
	}
}
