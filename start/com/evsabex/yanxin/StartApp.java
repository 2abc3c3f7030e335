package com.evsabex.yanxin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yanxinserver.YanXinServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用: starts the replacement server, opens the manifest's launcher activity in Robolectric and
 * follows the screens it starts (Welcome -> Guide on a first start -> Main), printing each screen's
 * visible texts. Run with `mvn -q test -Pstart` (port: -Dport=8080).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		YanXinServer server = YanXinServer.start(Integer.getInteger("port", 8080));
		System.setProperty("yanxin.server", "http://127.0.0.1:" + server.port());
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int screen = 0; intent != null && screen < 5; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			for (int i = 0; i < 60 && intent == null; i++) { // 6 s at most for the screen to answer or move on
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				intent = shadowOf(activity).getNextStartedActivity();
			}
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			ViewPager guide = activity.findViewById(R.id.guideViewPager);
			if (intent == null && guide != null) { // the guide waits for its last page's enter button
				guide.setCurrentItem(guide.getAdapter().getCount() - 1);
				shadowOf(Looper.getMainLooper()).idle();
				activity.findViewById(R.id.guideThreeEnter).performClick();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
		server.stop();
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
