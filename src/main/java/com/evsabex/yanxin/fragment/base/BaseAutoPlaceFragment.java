/*
 * Each time the fragment resumes, it fetches the home banner list and gives it to the injected
 * AutoPlay carousel. It sets no layout of its own, and initData does nothing.
 */
package com.evsabex.yanxin.fragment.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.entity.BannerBean;
import com.evsabex.yanxin.http.RequestBanner;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.view.AutoPlay;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BaseAutoPlaceFragment extends BaseFragment {
    @ViewById
    AutoPlay commonAutoPlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The fetch starts before super.onResume() and runs on every resume, not just the first.
        // The banners arrive later through the callback.
        RequestBanner.requestBanner(Constans.url.HOME, new ResultCallBack() {

            @Override
            public void onSuccess(String result) {
                List<BannerBean> bannerBeanList = JSONObject.parseArray(result, BannerBean.class);
                // A null or empty list leaves the carousel as it was. A failure is ignored in the
                // same way.
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    commonAutoPlay.initUIData(context, bannerBeanList);
                }

            }

            @Override
            public void onFailure(String result) {

            }
        });
        super.onResume();
    }

    @Override
    public void initData() {

    }

}
