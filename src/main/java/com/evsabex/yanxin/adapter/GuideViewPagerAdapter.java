/*
 * Pager adapter over a list of ready-made page views. instantiateItem adds a page view to the
 * ViewPager and returns that same view, which is why isViewFromObject can compare by identity.
 * destroyItem removes that view again. Only the last page gets a click handler, on its enter
 * image, which leads to the main screen.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evsabex.yanxin.MainActivity_;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.GuideActivity;
import com.evsabex.yanxin.activity.GuideActivity_;
import com.evsabex.yanxin.utlis.SPUtils;

import java.util.List;

/**
 * 引导页的适配器
 * 
 */
public class GuideViewPagerAdapter extends PagerAdapter {

	private List<View> guideList;
	private Context context;

	public GuideViewPagerAdapter(Context context, List<View> guideList) {
		this.context = context;
		this.guideList = guideList;
	}

	@Override
	public int getCount() {
		return guideList.size() > 0 ? guideList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(guideList.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(guideList.get(position));
		// Last page only. Its layout must contain R.id.guideThreeEnter, or findViewById returns
		// null.
		if (position == guideList.size() - 1) {
			ImageView enter = (ImageView) guideList.get(position).findViewById(R.id.guideThreeEnter);
			enter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterMain();
				}
			});
		}
		return guideList.get(position);
	}

	private void enterMain() {
		// Stores true under "ISFRIST" through SPUtils before starting the main activity. Then,
		// when the context is a GuideActivity, it finishes it.
		SPUtils.putSharePre(context, "ISFRIST", true);
		MainActivity_.intent(context).start();
		// 关闭引导页
		if (context instanceof GuideActivity) {
			((GuideActivity_)context).finish();
		}
	}

}
