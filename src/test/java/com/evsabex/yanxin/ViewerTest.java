/*
 * Two screens are checked. WebActivity_, given a "url" extra, must load exactly that URL into its
 * WebView. ImagePagerActivity, given three image URLs and a start index of 1, must show three
 * pages, start on the second and keep its "n/N" indicator in step as the pager moves. All URLs
 * point at the test server.
 */
package com.evsabex.yanxin;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.evsabex.yanxin.activity.WebActivity_;
import com.selmetia.drawableshow.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web page and the image pager. */
public class ViewerTest extends AppTest {

	@Test
	public void webPageLoadsItsUrlAndImagePagerShowsImageIOfN() {
		// The URLs point at the test server's /YanXinManage/ prefix, where page/ and upload/seed/
		// paths are answered.
		String base = "http://127.0.0.1:" + server.port() + "/YanXinManage/";
		WebActivity_ web = open(WebActivity_.class, WebActivity_.intent(RuntimeEnvironment.getApplication()).extra("url", base + "page/case_drama.html").get());
		// Robolectric's WebView shadow records the URL given to loadUrl without rendering, so only
		// the URL is compared.
		assertEquals(base + "page/case_drama.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
		intent.putExtra("image_urls", new String[] { base + "upload/seed/album_lisi1.png", base + "upload/seed/album_lisi2.png",
				base + "upload/seed/album_lisi3.png" });
		// The index is zero-based: 1 selects the second URL, which the indicator shows as "2/3".
		intent.putExtra("image_index", 1);
		ImagePagerActivity pager = open(ImagePagerActivity.class, intent);
		// These ids come from the image library's own R class, not the app's.
		ViewPager vp = pager.findViewById(com.example.drawableshow.R.id.pager);
		TextView indicator = pager.findViewById(com.example.drawableshow.R.id.indicator);
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals(1, vp.getCurrentItem());
		assertEquals("2/3", indicator.getText().toString());
		vp.setCurrentItem(2); // a swipe to the next image
		// Idling the main looper lets pending scroll and page-change work finish before the
		// indicator is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", indicator.getText().toString());
		vp.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/3", indicator.getText().toString());
	}
}
