/*
 * Shows a paged, pull-to-refresh list of type-5 merchants under a banner carousel fed from the
 * place banner source, using an adapter that is also given that type. After injection, initData
 * binds the adapter to allList, requests the banners and page one, then adds the pull gestures.
 * Pulling down restarts from page one and replaces the rows; pulling up appends the next page.
 * requestDate and its callbacks share pageIndex and isDown, which keeps to one page request at a
 * time and moves the index back after an empty reply or a failure.
 */
package com.evsabex.yanxin.fragment.merchant;

import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerchantFrgAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.entity.BannerBean;
import com.evsabex.yanxin.entity.MerchantBean;
import com.evsabex.yanxin.http.RequestBanner;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.AutoPlay;
import com.evsabex.yanxin.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_merchant_common)
public class ShowPlaceFragment extends BaseFragment {
    /**
     * Category code posted as "type" and also passed to the adapter constructor.
     */
    public static final int MERCHANT_PLACE = 5;
    @ViewById
    AutoPlay commonAutoPlay;
    @ViewById
    NoScrollListview merchantCommonNoScrollListView;
    @ViewById
    PullToRefreshScrollView merchantCommonPullScrollView;

    private MerchantFrgAdapter adapter;
    /**
     * The page most recently requested. It is incremented before sending, so the first request
     * carries 1.
     */
    private int pageIndex;
    /**
     * True from the moment a page request is sent until one of its callbacks runs.
     */
    private boolean isDown = false;
    /**
     * The adapter keeps a reference to this list, so it is only cleared or appended in place and
     * then the adapter is notified.
     */
    private List<MerchantBean.Content> allList = new ArrayList<MerchantBean.Content>();
    private boolean mHasLoadedOnce = false;

    @Override
    @AfterViews
    public void initData() {
        // Unlike the sibling fragments, this adapter also receives MERCHANT_PLACE. It must be
        // built before requestDate, whose callback notifies it.
        adapter = new MerchantFrgAdapter(context, allList, MERCHANT_PLACE);

        merchantCommonNoScrollListView.setAdapter(adapter);

        // 请求banner
        requestBanner();
        // 请求数据

        requestDate(false);
        // 初始化
        initPullScrollView();

        // Feeds a true visibility hint through the override below after the views are bound.
        setUserVisibleHint(true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        L.e("setUserVisibleHint" + isVisibleToUser);
        //当不挂载的时候没有必要必须执行这个方法,所以这里进行判断
        if (isVisible()) {
            if (isVisibleToUser && (!mHasLoadedOnce) && (allList == null)) {//总之在这里的判断就是确保在没有加载过数据的情况下
                mHasLoadedOnce = true;
            }
        }


        super.setUserVisibleHint(isVisibleToUser);
    }

    // 初始化
    private void initPullScrollView() {
        // BOTH enables pull-down, which reloads, and pull-up, which loads more.
        merchantCommonPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        merchantCommonPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestDate(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestDate(true);
            }
        });
    }

    // 请求数据
    private void requestDate(final boolean isMore) {
        // Requests made while one is running are dropped. The indicator from that pull is closed
        // by the running request's callback.
        if (!isDown) {
            isDown = true;
            // Starting from 0 makes the pre-increment send page 1. If pages 1 to 2 were loaded,
            // pull-down sends 1 and a following pull-up sends 2.
            if (!isMore) {
                pageIndex = 0;
            }

            RequestParams params = new RequestParams();
            params.put("type", MERCHANT_PLACE);
            params.put("pageIndex", ++pageIndex);
            doPost("http://203.0.113.10:8080/YanXinManage/company/app_qryCompany.action", params, new ResultCallBack() {

                @Override
                public void onSuccess(String result) {
                    MerchantBean object = JSONObject.parseObject(result, MerchantBean.class);
                    L.e(object.toString());
                    List<MerchantBean.Content> content = object.getContent();
                    if (content != null && content.size() > 0) {
                        // The list is cleared only for a refresh that returned rows, so the old
                        // rows stay until the replacement has arrived.
                        if (!isMore) {
                            allList.clear();
                        }
                        L.e("content" + content.size());
                        allList.addAll(content);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty reply marks the end of the data. If page 3 comes back empty,
                        // pageIndex returns to 2 and the next pull-up asks for 3 again.
                        pageIndex--;
                        toast(R.string.loadAll);
                    }
                    // Reached in both branches: it stops the refresh animation and releases
                    // isDown.
                    merchantCommonPullScrollView.onRefreshComplete();
                    isDown = false;
                }

                @Override
                public void onFailure(String result) {
                    // Undo the increment so the next pull-up asks for the failed page again.
                    pageIndex--;
                    isDown = false;
                    merchantCommonPullScrollView.onRefreshComplete();
                }
            }, true);

        }
    }



    // 请求banner
    private void requestBanner() {

        // Banners come from Constans.url.PLACE. A null or empty list and any failure leave the
        // carousel as it is.
        RequestBanner.requestBanner(Constans.url.PLACE, new ResultCallBack() {

            @Override
            public void onSuccess(String result) {
                List<BannerBean> bannerBeanList = JSONObject.parseArray(result, BannerBean.class);
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    commonAutoPlay.initUIData(context, bannerBeanList);
                }

            }

            @Override
            public void onFailure(String result) {

            }
        });

    }

	@Override
	public void onResume() {
		L.e("Place   onResume........");
		super.onResume();
	}

	@Override
	public void onStop() {
		L.e("Place  onStop........");
		super.onStop();
	}
}
