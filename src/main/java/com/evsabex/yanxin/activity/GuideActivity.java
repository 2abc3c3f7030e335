/*
 * Shows the guide screens in a ViewPager. Three page layouts are inflated and passed to
 * GuideViewPagerAdapter as a list of views.
 */
package com.evsabex.yanxin.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.GuideViewPagerAdapter;
import com.evsabex.yanxin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 引导界面
 */
@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
	
	@ViewById ViewPager guideViewPager;
	private List<View> guideList;
	private LayoutInflater inflater;
	private GuideViewPagerAdapter adapter;
	
	@Override
	@AfterViews
	public void initData() {
		guideList = new ArrayList<View>();
		inflater = LayoutInflater.from(this);
		// The order in which views are added is the order of the pages, so this layout is the
		// first page.
		guideList.add(inflater.inflate(R.layout.layout_guide_one, null));
		guideList.add(inflater.inflate(R.layout.layout_guide_two, null));
		guideList.add(inflater.inflate(R.layout.layout_guide_three, null));
		adapter = new GuideViewPagerAdapter(context, guideList);
		guideViewPager.setAdapter(adapter);
	}
}
