/*
 * Shows the messages screen: once views are bound it sets the back button and the "消息" title, and
 * does nothing else.
 */
package com.evsabex.yanxin.activity;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_news)
public class NewsActivity extends BaseActivity {

	@AfterViews
	public void initData() {
		setBack();
		setTitleText("消息");
	}
}
