/*
 * Requires each implementing fragment to supply a no-argument initData method.
 */
package com.evsabex.yanxin.interfaces;

/**
 * Fragment的基类接口
 */
public interface BaseFrgInterface {
	public void initData();
}
