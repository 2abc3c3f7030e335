/*
 * Full-screen image browser. onCreate reads a URL array and a start index from the intent, a
 * PagerAdapter inflates one page per URL and loads it through Universal Image Loader, and a
 * page-change listener keeps the position text current. The urls field is shared by the adapter
 * and showIndicator, so it is set before the adapter is attached.
 */
package com.selmetia.drawableshow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.drawableshow.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 看大图：extras "image_urls"（String[]）与 "image_index"（先显示第几张），左右滑动翻页，
 * indicator 显示 "第几张/共几张"。
 */
public class ImagePagerActivity extends FragmentActivity {
	private String[] urls;
	private TextView indicator;
	/**
	 * Empty and failed loads show the same placeholder. Images are cached in memory and on disk,
	 * so paging back reuses them.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		urls = getIntent().getStringArrayExtra("image_urls");
		indicator = findViewById(R.id.indicator);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page keys are the inflated views themselves, since instantiateItem returns
				// the page.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = getLayoutInflater().inflate(R.layout.image_detail_fragment, container, false);
				// Declared final so the loading callbacks can reach it; the spinner shows while a
				// load runs and hides on both success and failure.
				final View loading = page.findViewById(R.id.loading);
				ImageLoader.getInstance().displayImage(urls[position], (ImageView) page.findViewById(R.id.image), options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String uri, View view) {
								loading.setVisibility(View.VISIBLE);
							}

							@Override
							public void onLoadingFailed(String uri, View view, FailReason reason) {
								loading.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
								loading.setVisibility(View.GONE);
							}
						});
				// The adapter must add the page to the container itself, and destroyItem removes
				// the same view.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// ViewPager sends onPageSelected only when the item changes, so a start index of 0 fires
		// no event.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
		// The text is therefore set directly: index 2 of 5 urls passes 3 and 5 to the format.
		showIndicator(pager.getCurrentItem());
	}

	private void showIndicator(int position) {
		indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.length));
	}
}
