/*
 * Fragment pager adapter over a list of fragments. getItem returns the fragment at that position,
 * and getCount reports the list size, or 0 when the list is null or empty.
 */
package com.evsabex.yanxin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商家fragment的viewpager的适配
 * 
 */
public class MerchantFrgVpAdapter extends FragmentPagerAdapter {

	List<Fragment> frgList;

	public MerchantFrgVpAdapter(FragmentManager fm, List<Fragment> frgList) {
		super(fm);
		this.frgList = frgList;
	}

	@Override
	public Fragment getItem(int position) {
		return frgList.get(position);
	}

	@Override
	public int getCount() {
		return frgList != null && frgList.size() > 0 ? frgList.size() : 0;
	}

}
