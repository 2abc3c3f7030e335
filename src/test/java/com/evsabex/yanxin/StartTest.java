package com.evsabex.yanxin;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.evsabex.yanxin.activity.GuideActivity_;
import com.evsabex.yanxin.activity.WelcomeActivity_;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.utlis.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher restores the login, loads the categories, locates, then Guide or Main. */
public class StartTest extends AppTest {

	@Test
	public void firstStartGoesThroughTheGuideToMain() {
		SPUtils.putSharePre(RuntimeEnvironment.getApplication(), "phone", ACTOR);
		Activity welcome = open(WelcomeActivity_.class);
		waitUntil(() -> SysInfo.name != null && SysInfo.actorFlag != null);
		assertEquals("李四", SysInfo.name);
		assertEquals("全部", SysInfo.actorFlag.getContent().get(0).getCategoryname());
		assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
		GuideActivity_ guide = next(welcome);
		ViewPager pager = guide.findViewById(R.id.guideViewPager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		click(guide, R.id.guideThreeEnter);
		assertEquals(MainActivity_.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(SPUtils.getSharePreBoolean(guide, "ISFRIST"));
	}

	@Test
	public void laterStartOpensMainAfterTwoSeconds() {
		SPUtils.putSharePre(RuntimeEnvironment.getApplication(), "ISFRIST", true);
		Activity welcome = open(WelcomeActivity_.class);
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertEquals(MainActivity_.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
