/*
 * Requires each implementing activity to supply a no-argument initData method.
 */
package com.evsabex.yanxin.interfaces;

/**
 * Activity的基类接口
 */
public interface BaseActivityInterface {
	public void initData();
}
