/*
 * Shows banner images in a swipeable pager that steps forward on a timer and opens a banner's jump
 * url in WebActivity_ on a tap. initUIData builds the page views and dots, installs the adapter
 * and listeners, and then starts a single-thread scheduler. Its task advances currentItem and
 * posts to handler, which moves the pager. The task and onPageSelected write currentItem under the
 * viewPager lock. A drag stops the scheduler, settling restarts it, and detaching from the window
 * shuts it down.
 */
package com.evsabex.yanxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.WebActivity_;
import com.evsabex.yanxin.entity.BannerBean;
import com.evsabex.yanxin.http.MImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("HandlerLeak")
public class AutoPlay extends FrameLayout {
	/**
	 * Seconds before the first automatic step; later steps follow every 4 seconds.
	 */
	private static int TIME_INTERVAL = 3;
	/**
	 * Static, so a drag in any AutoPlay instance halts stepping in all of them until one of them
	 * settles.
	 */
	private static boolean isAutoPlay = true;
	private LinearLayout linearLayout_dot;
	private IndexViewPager viewPager;
	private List<ImageView> imageViewsList;
	private int IMAGE_COUNT; // 轮播图图片数量
	private List<ImageView> dotViewsList;
	private List<BannerBean> urlList;
	private ScheduledExecutorService scheduledExecutorService;
	private SlideShowTask showTask;// 轮播任务
	private MyPagerAdapter adapter;
	public int currentPosition;
	Context context;
	private Context mContext;
	List<BannerBean> content;
	private int currentItem = 0;

	/**
	 * Pages are the prebuilt ImageViews in imageViewsList, by position, and each page's key object
	 * is its own view.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViewsList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViewsList.get(position));
			return imageViewsList.get(position);
		}

		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	public AutoPlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;

	}

	public AutoPlay(Context context) {
		this(context, null);
		this.mContext = context;
	}

	public AutoPlay(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.mContext = context;
	}

	private class SlideShowTask implements Runnable {

		@Override
		public void run() {
			synchronized (viewPager) {
				if (isAutoPlay) {
					// With three banners the index runs 0, 1, 2, 0. With one banner (0 + 1) % 1 =
					// 0, so the timer stays on page 0. While isAutoPlay is false the index holds,
					// but the message still goes out.
					currentItem = (currentItem + 1) % IMAGE_COUNT;
				}
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	private void startPlay() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// Each call makes a new executor that first runs showTask after TIME_INTERVAL seconds and
		// then every 4 seconds; showTask must already exist, which startAdvertisement ensures.
		scheduledExecutorService.scheduleAtFixedRate(showTask, TIME_INTERVAL, 4, TimeUnit.SECONDS);
	}

	private void stopPlay() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The screen is gone; when it shows again, its new view builds and starts a new carousel.
		stopPlay();
	}

	/**
	 * 开始轮播图切换
	 */
	private void startAdvertisement() {
		if (showTask == null) {
			showTask = new SlideShowTask();
		}
		if (isAutoPlay) {
			startPlay();
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that built the view, so pager
	 * changes happen there rather than on the scheduler thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentItem);
		}

	};

	/**
	 * content must hold at least one banner, since fewer than two makes this method read
	 * content.get(0).
	 */
	public void initUIData(Context context, final List<BannerBean> content) {

		this.content = content;
		this.context = context;
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
		urlList = content;
		IMAGE_COUNT = urlList.size();
		imageViewsList = new ArrayList<ImageView>();
		dotViewsList = new ArrayList<ImageView>();

		LayoutInflater.from(context).inflate(R.layout.layout_auto_play, this, true);
		linearLayout_dot = findViewById(R.id.linearLayout_dot);
		linearLayout_dot.removeAllViews();
		imageViewsList.clear();

		// A single banner gets an extra page with the same image, giving two pages to swipe
		// between; no dots are made for it.
		if(IMAGE_COUNT<2) {
			ImageView imgView = new ImageView(mContext);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			Drawable drawable = imgView.getDrawable();
			if (drawable != null)
				drawable.setCallback(null);
			MImageLoader.displayImager(content.get(0).getImgurl(), imgView);
			imageViewsList.add(imgView);
		}
		for (int i = 0; i < urlList.size(); i++) {
			final BannerBean bannerBean = content.get(i);

			if (urlList.size() > 1) {
				ImageView dot = new ImageView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(4, 0, 0, 0);
				dot.setLayoutParams(params);
				if(i==0){
					dot.setImageResource(R.drawable.auto_check);
				}else{
					dot.setImageResource(R.drawable.auto_no);
				}
				dotViewsList.add(dot);
				linearLayout_dot.addView(dot);
			}


			ImageView imgView = new ImageView(mContext);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			Drawable drawable = imgView.getDrawable();
			if (drawable != null)
				drawable.setCallback(null);
			MImageLoader.displayImager(bannerBean.getImgurl(), imgView);
			imageViewsList.add(imgView);
		}
		viewPager = findViewById(R.id.viewPager);
		viewPager.setFocusable(true);



		// Worked example for a single banner: showing page 1 gives currentItem 1 and index 1 % 1 =
		// 0.
		viewPager.setOnSingleTouchListener(new IndexViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch() {

				// A tap opens the jump url of currentItem's banner (both pages of a single banner show
				// it), so currentItem must track the page that is shown.
				String jumpUrl = content.get(currentItem % IMAGE_COUNT).getJumpUrl();

				WebActivity_.intent(context).extra("url",jumpUrl).start();

			}
		});



		// With n banners all n pages stay attached, so the adapter's ImageViews are not removed
		// and re-added while scrolling.
		viewPager.setOffscreenPageLimit(IMAGE_COUNT);
		adapter = new MyPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new MyPageChangeListener());
		viewPager.setCurrentItem(0);

		requestLayout();
		// 轮播

		stopPlay();
		// Runs after stopPlay, so calling initUIData again ends the earlier scheduler instead of
		// running two.
		startAdvertisement();
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// A drag stops auto-advance. Settling restarts the
			// scheduler, so the next automatic step comes a full delay after the swipe.
			switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
					isAutoPlay = false;
					stopPlay();// 停止广告自动轮播
					break;
				case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
					isAutoPlay = true;
					stopPlay();
					startPlay();
					break;

			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Dot indices match banner indices; on a single banner's extra page the list is empty
			// and nothing changes.
			for (int i = 0; i < dotViewsList.size(); i++) {

				if(i==pos) {
					dotViewsList.get(i).setImageResource(R.drawable.auto_check);
				} else {
					dotViewsList.get(i).setImageResource(R.drawable.auto_no);
				}

			}
			// Sharing the task's lock lets the next automatic step continue from a page reached by
			// swiping: swiping to page 2 of three banners makes the next step 0.
			synchronized (viewPager) {
				currentItem = pos;
			}
		}
	}
}
