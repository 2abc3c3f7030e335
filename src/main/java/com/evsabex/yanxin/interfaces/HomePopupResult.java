/*
 * Declares one callback that passes an int type code and a string.
 */
package com.evsabex.yanxin.interfaces;

public interface HomePopupResult {
	public void onClickResult(int type, String content);
}
