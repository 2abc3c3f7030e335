/*
 * Declares one callback that receives a list of BannerBean entries.
 */
package com.evsabex.yanxin.interfaces;

import com.evsabex.yanxin.entity.BannerBean;

import java.util.List;

public interface AutoPlayerInterface {
	public void initAutoPlay(List<BannerBean> adList);
}
