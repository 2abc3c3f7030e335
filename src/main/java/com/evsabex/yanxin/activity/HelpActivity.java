/*
 * A static help screen whose text comes from its layout. It only sets the back button and the
 * title.
 */
package com.evsabex.yanxin.activity;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 帮助中心
 */
@EActivity(R.layout.activity_help)
public class HelpActivity extends BaseActivity {
	@Override
	@AfterViews
	public void initData() {
		setBack();
		setTitleText("帮助");
	}
}
