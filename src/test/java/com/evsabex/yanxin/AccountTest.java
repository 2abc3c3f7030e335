/*
 * Robolectric tests that drive the login, register and forgot-password screens through their views
 * against a test server. After each step they check toasts, whether the activity finishes, and
 * what the server and preferences hold. Each test types into EditTexts, clicks by view id, and
 * waits for a toast before asserting, because replies arrive asynchronously. takeCode runs the
 * SMS-code countdown on the main looper's clock and returns the code the server recorded, which
 * the calling test types back in.
 */
package com.evsabex.yanxin;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evsabex.yanxin.activity.ForgetPasswordActivity_;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.RegisterActivity_;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.utlis.SPUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import yanxinserver.YanXinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, login, forgot password; the form checks and the reply envelope routing. */
public class AccountTest extends AppTest {
	/**
	 * An 11-digit number starting with 13, so it passes the mobile check; the tests expect no
	 * server user under it until registration succeeds.
	 */
	private static final String NEW_PHONE = "13912345678";

	@Test
	public void registerWithSmsCodeCreatesTheAccount() {
		LoginActivity_ login = open(LoginActivity_.class);
		click(login, R.id.commonTitleTvRight); // 注册
		RegisterActivity_ reg = next(login);
		type(reg, R.id.RegisterPhone, NEW_PHONE);
		// The real code the server recorded for this number, so the registration below is
		// accepted.
		String code = takeCode(reg, R.id.RegisterTakeCode, NEW_PHONE);
		type(reg, R.id.RegisterCode, code);
		type(reg, R.id.RegisterPassword, "abc123");
		type(reg, R.id.RegisterConPass, "abc123");
		click(reg, R.id.RegisterCheckBox);
		click(reg, R.id.RegisterConfirm);
		waitForToast("注册成功");
		assertTrue(reg.isFinishing());
		// The server must have stored the chosen password under the new number.
		assertEquals("abc123", server.users.get(NEW_PHONE).get("password"));
	}

	@Test
	public void loginShowsTheUserOnMy() {
		// Built through a controller so the test can later pause and resume this same activity.
		ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
		MainActivity_ main = controller.get();
		click(main, R.id.mainRbMy);
		assertEquals(View.VISIBLE, main.findViewById(R.id.myFrgNoLogin).getVisibility());
		click(main, R.id.myFrgTitle);
		LoginActivity_ login = next(main);
		type(login, R.id.loginPhone, USER);
		type(login, R.id.loginPassword, PASSWORD);
		EditText password = login.findViewById(R.id.loginPassword);
		// Each click toggles between plain and masked text, so two clicks return to the masked
		// state.
		click(login, R.id.loginShowPassword);
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		click(login, R.id.loginShowPassword);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.loginCheckBox); // remember
		click(login, R.id.loginConfirm);
		waitForToast("登录成功");
		assertTrue(login.isFinishing());
		// The remember box was checked, so the phone number is expected in preferences after
		// login.
		assertEquals(USER, SPUtils.getSharePreStr(login, "phone"));

		// The assertions below expect the My tab to show the logged-in panel with the server's
		// name and phone after resuming.
		controller.pause().resume(); // back on My
		assertEquals(View.VISIBLE, main.findViewById(R.id.myFrgLogin).getVisibility());
		assertEquals("王五", text(main, R.id.myFrgName));
		assertEquals(USER, text(main, R.id.myFrgPhone));
		ImageView head = main.findViewById(R.id.myFrgHead); // shows the head image from the server
		String shown = ImageLoader.getInstance().getLoadingUriForView(head); // its url and size
		// The loader URI must begin with the server's head image URL plus an underscore; the rest
		// is not checked.
		assertTrue(shown, shown.startsWith(server.users.get(USER).get("headimgurl") + "_"));
	}

	@Test
	public void forgotPasswordSetsANewPasswordThatLogsIn() {
		LoginActivity_ login = open(LoginActivity_.class);
		click(login, R.id.loginFrogetPassword);
		ForgetPasswordActivity_ forget = next(login);
		type(forget, R.id.forgetPasswordPhone, USER);
		String code = takeCode(forget, R.id.forgetPasswordTake, USER);
		type(forget, R.id.forgetPasswordCode, code);
		type(forget, R.id.forgetPasswordPass, "654321");
		type(forget, R.id.forgetPasswordConPass, "654321");
		click(forget, R.id.resetPasswordConfirm);
		waitForToast("修改密码成功");

		// A fresh login screen shows the new password works end to end.
		login = open(LoginActivity_.class);
		type(login, R.id.loginPhone, USER);
		type(login, R.id.loginPassword, "654321");
		click(login, R.id.loginConfirm);
		waitForToast("登录成功");
		assertEquals(USER, SysInfo.phone);
	}

	@Test
	public void formsRefuseBadPhoneEmptyFieldMismatchAndWrongCode() {
		RegisterActivity_ reg = open(RegisterActivity_.class);
		// Ten digits fail the format check both when asking for a code and when submitting.
		type(reg, R.id.RegisterPhone, "1391234567"); // 10 digits
		click(reg, R.id.RegisterTakeCode);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", text(reg, R.id.RegisterTakeCode)); // no countdown
		click(reg, R.id.RegisterConfirm);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.RegisterPhone, NEW_PHONE);
		type(reg, R.id.RegisterCode, "000000");
		type(reg, R.id.RegisterPassword, "abc123");
		click(reg, R.id.RegisterConfirm);
		// Confirm password is still empty, and the empty-field check only runs once the phone
		// passes.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.RegisterConPass, "abc124");
		click(reg, R.id.RegisterConfirm);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.RegisterConPass, "abc123");
		click(reg, R.id.RegisterConfirm);
		assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
		click(reg, R.id.RegisterCheckBox);
		click(reg, R.id.RegisterConfirm); // no code was sent: wrong code
		// A rejected registration leaves the screen open and creates no user.
		waitForToast("注册失败");
		assertFalse(reg.isFinishing());
		assertNull(server.users.get(NEW_PHONE));

		ForgetPasswordActivity_ forget = open(ForgetPasswordActivity_.class);
		type(forget, R.id.forgetPasswordPhone, USER);
		takeCode(forget, R.id.forgetPasswordTake, USER);
		// A wrong code makes the reset fail, and the stored password stays the old one.
		type(forget, R.id.forgetPasswordCode, "x");
		type(forget, R.id.forgetPasswordPass, "654321");
		type(forget, R.id.forgetPasswordConPass, "654321");
		click(forget, R.id.resetPasswordConfirm);
		waitForToast("修改密码失败");
		assertEquals(PASSWORD, server.users.get(USER).get("password"));

		LoginActivity_ login = open(LoginActivity_.class);
		type(login, R.id.loginPhone, USER);
		// Password left empty, so the empty-field toast appears.
		click(login, R.id.loginConfirm);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	/** doPost: onSuccess only on code 1; a failure code or a network error reach onFailure. */
	@Test
	public void repliesAreRoutedByTheirCode() {
		LoginActivity_ login = open(LoginActivity_.class);
		type(login, R.id.loginPhone, USER);
		type(login, R.id.loginPassword, "000000");
		click(login, R.id.loginConfirm);
		waitForToast("密码错误"); // code 0: its msg, and the login may be tried again
		assertFalse(login.isFinishing());
		assertNull(SysInfo.phone);

		// With the server stopped, the same login now fails at the network level.
		server.stop();
		type(login, R.id.loginPassword, PASSWORD);
		click(login, R.id.loginConfirm);
		waitForToast("网络连接失败");
		assertFalse(login.isFinishing());
		assertNull(SysInfo.phone);
		// Toasts are reset so the failure toast awaited below must come from this new attempt.
		ShadowToast.reset();
		click(login, R.id.loginConfirm); // the failure ended the attempt: it may be tried again
		waitForToast("网络连接失败");
	}

	/** Asks for the SMS code: the button counts down 60 s; returns the code the server sent. */
	private static String takeCode(Activity activity, int take, String phone) {
		// Removing any earlier code makes the returned value the one sent by this click.
		YanXinServer.SMS_CODES.remove(phone);
		click(activity, take);
		// Right after the click the label reads 60s, or 59s if a tick has already passed, and the
		// button is disabled.
		assertTrue(text(activity, take).matches("60s|59s"));
		assertFalse(activity.findViewById(take).isClickable());
		waitForToast("发送成功");
		// Advances the main looper 30 s, so the label reads 30s or 29s. The next 31 s pass the
		// full 60 s, which restores the label and the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(text(activity, take).matches("30s|29s"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("获取验证码", text(activity, take));
		assertTrue(activity.findViewById(take).isClickable());
		return YanXinServer.SMS_CODES.get(phone);
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
