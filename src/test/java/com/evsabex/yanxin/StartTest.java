/*
 * Each test opens WelcomeActivity_ under Robolectric and follows where the launch leads, checking
 * the SysInfo statics, toasts and shared preferences it leaves behind. State is set up before
 * open(): a stored "phone", the "ISFRIST" flag, a last known GPS fix with a shadowed Geocoder, or
 * no active network. Results that arrive asynchronously are awaited with waitUntil. The failure
 * path is asserted straight after open().
 */
package com.evsabex.yanxin;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.evsabex.yanxin.activity.GuideActivity_;
import com.evsabex.yanxin.activity.WelcomeActivity_;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.utlis.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import static org.robolectric.Shadows.shadowOf;

/** The launcher restores the login, loads the categories, locates, then Guide or Main. */
public class StartTest extends AppTest {

	@Test
	public void firstStartGoesThroughTheGuideToMain() {
		// Written before open() so the welcome screen finds a stored account when it starts; that
		// account's name is expected to be 李四.
		SPUtils.putSharePre(RuntimeEnvironment.getApplication(), "phone", ACTOR);
		Activity welcome = open(WelcomeActivity_.class);
		// Name and categories arrive from the server later than open() returns, so the test polls
		// both before asserting.
		waitUntil(() -> SysInfo.name != null && SysInfo.actorFlag != null);
		assertEquals("李四", SysInfo.name);
		// Entry 0 of the category list is the catch-all 全部.
		assertEquals("全部", SysInfo.actorFlag.getContent().get(0).getCategoryname());
		assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
		GuideActivity_ guide = next(welcome);
		ViewPager pager = guide.findViewById(R.id.guideViewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// The enter button sits on the last of the three pages (index 2), so the pager is moved
		// there before the click.
		pager.setCurrentItem(2);
		click(guide, R.id.guideThreeEnter);
		assertEquals(MainActivity_.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// This flag is what the next test presets to skip the guide.
		assertTrue(SPUtils.getSharePreBoolean(guide, "ISFRIST"));
	}

	@Test
	public void laterStartOpensMainAfterTwoSeconds() {
		SPUtils.putSharePre(RuntimeEnvironment.getApplication(), "ISFRIST", true);
		Activity welcome = open(WelcomeActivity_.class);
		// Main is started after a delay, so the test waits for any started activity instead of
		// checking at once.
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertEquals(MainActivity_.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	/** The device's geocoder, answering with one address in 北京. */
	@Implements(Geocoder.class)
	public static class BeijingGeocoder {
		@Implementation
		protected static boolean isPresent() {
			// LocationClient.locate skips geocoding unless isPresent() is true, so it must be
			// shadowed too.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setAdminArea("北京市");
			address.setLocality("北京市");
			address.setSubLocality("朝阳区");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = BeijingGeocoder.class)
	public void theDevicesLocationReachesSysInfo() {
		// Without this permission getLastKnownLocation may throw SecurityException, which the
		// location client swallows, leaving an empty address.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.92);
		location.setLongitude(116.46);
		// The time matters because the location client keeps the newest fix across all providers
		// by getTime().
		location.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		open(WelcomeActivity_.class);
		waitUntil(() -> SysInfo.county != null);
		assertEquals("北京市", SysInfo.province);
		assertEquals("朝阳区", SysInfo.county);
	}

	@Test
	public void withoutNetworkTheDefaultAreaIsUsed() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity welcome = open(WelcomeActivity_.class);
		// These checks follow open() with no wait, so the toast, the default city and the started
		// guide must all be in place when open() returns.
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("石家庄市", SysInfo.city);
		assertEquals(GuideActivity_.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
