package com.evsabex.yanxin.fragment;

import com.evsabex.yanxin.base.BaseFragment;

/**
 * 带轮播图页面的基类（HomeFragment）；轮播图和请求都在子类里
 */
public abstract class BaseAutoPlayerFragment extends BaseFragment {
}
