/*
 * Covers the VIP-gated upgrade to actor and the "成为会员" recharge screen, checking both the screens
 * and the test server's users map. A VIP account picks a category from a list dialog, types
 * introduction and experience, and the server record becomes usertype 2 with those values.
 * Recharge first demands an amount; the server's billing answers unpaid, so VIP stays 0. A non-VIP
 * account meets member alerts both in the My tab and on the upgrade screen.
 */
package com.evsabex.yanxin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evsabex.yanxin.activity.RechargeActivity_;
import com.evsabex.yanxin.activity.UpGradeActivity_;
import com.evsabex.yanxin.base.SysInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.evsabex.yanxin.MyTest.assertStarted;
import static com.evsabex.yanxin.MyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upgrade to actor and Become VIP, and the VIP gates. */
public class VipTest extends AppTest {

	@Test
	public void vipUpgradesToActor() {
		loadCategories();
		login(USER);
		// Both sides must agree: viplevel 1 on the server lets the upgrade pass there, and
		// SysInfo.vip = 1 lets the app open the upgrade screen with no member alert, as the null
		// check below confirms.
		server.users.get(USER).put("viplevel", 1);
		SysInfo.vip = 1;
		MainActivity_ my = openMy().get();
		click(my, R.id.myFrgUp);
		UpGradeActivity_ up = next(my);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(up, R.id.upGradeFlag);
		ListView flags = ShadowDialog.getLatestDialog().findViewById(R.id.commonListview);
		// The dialog lists every category except 全部, so it has one row fewer.
		assertEquals(SysInfo.actorFlag.getContent().size() - 1, flags.getAdapter().getCount()); // no "全部"
		// Row 1 shows 舞蹈, which the server later stores as categoryname.
		shadowOf(flags).performItemClick(1);
		assertEquals("舞蹈", text(up, R.id.upGradeFlag));
		upgrade(up);
		waitForToast("成功升级为演员");
		assertTrue(up.isFinishing());
		Map<String, Object> user = server.users.get(USER);
		// usertype 2 marks an actor; introduction and experience are the texts typed in upgrade().
		assertEquals(2, user.get("usertype"));
		assertEquals("舞蹈", user.get("categoryname"));
		assertEquals("街舞", user.get("introduction"));
		assertEquals("商演十场", user.get("experience"));
	}

	@Test
	public void rechargeIsAnsweredUnpaidAndTheAccountStaysNonVip() {
		login(USER);
		MainActivity_ my = openMy().get();
		click(my, R.id.myFrgVip);
		RechargeActivity_ pay = next(my);
		assertEquals("成为会员", text(pay, R.id.commonTitleMiddle));
		click(pay, R.id.rechargeConfirm);
		// Without an amount, confirm refuses at once with this toast, read with no wait.
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		click(pay, R.id.recharge800);
		click(pay, R.id.rechargeConfirm);
		// The server answers every charge as unpaid, so the screen stays open and viplevel stays 0
		// both locally and on the server.
		waitForToast("支付失败");
		assertFalse(pay.isFinishing());
		assertEquals(0, SysInfo.vip);
		assertEquals(0, server.users.get(USER).get("viplevel"));
	}

	@Test
	public void nonVipCannotUpgrade() {
		open(UpGradeActivity_.class); // opens before the start's category request has answered
		loadCategories();
		login(USER);
		MainActivity_ my = openMy().get();
		click(my, R.id.myFrgUp);
		// With SysInfo.vip left at 0, the My tab shows this alert instead of starting the upgrade
		// screen.
		assertEquals("成为会员才能升级为演员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(my).getNextStartedActivity());

		// the upgrade screen itself: the member dialog leads to recharge, or cancel closes it
		UpGradeActivity_ up = open(UpGradeActivity_.class);
		// The message is matched exactly, double space included.
		answer("您必须成为会员  才能升级为演员", DialogInterface.BUTTON_POSITIVE);
		assertStarted(up, RechargeActivity_.class);
		click(up, R.id.upGradeFlag);
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.commonListview)).performItemClick(1);
		upgrade(up);
		assertEquals("成为会员才能升级为演员", ShadowToast.getTextOfLatestToast());
		// Still 1 on the server: the refused upgrade changed nothing.
		assertEquals(1, server.users.get(USER).get("usertype"));
		UpGradeActivity_ cancelled = open(UpGradeActivity_.class);
		answer("您必须成为会员  才能升级为演员", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cancelled.isFinishing());
	}

	/**
	 * Fills the two text fields with the values vipUpgradesToActor expects in the server record,
	 * then confirms.
	 */
	private static void upgrade(UpGradeActivity_ up) {
		((TextView) up.findViewById(R.id.upGradeIntor)).setText("街舞");
		((TextView) up.findViewById(R.id.upGradeUndergo)).setText("商演十场");
		click(up, R.id.upGradeConfirm);
	}

	/**
	 * Checks the latest alert's message before pressing the button, then idles the main looper so
	 * the button's effects, such as starting recharge or finishing, have run before the caller
	 * checks them.
	 */
	private static void answer(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
