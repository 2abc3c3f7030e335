/*
 * Shows a paged, pull-to-refresh list of type-3 merchants under a banner carousel. After view
 * injection, initData binds the adapter to allList, requests the banners and page one, then wires
 * the pull gestures. Pulling down restarts at page one and replaces the rows; pulling up appends
 * the next page. requestDate shares pageIndex and isDown with its callbacks, so only one page
 * request runs at a time. The index steps back when a page comes back empty or fails.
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
public class ShowCompanyFragmet extends BaseFragment {
    /**
     * Sent as the "type" parameter to choose which merchant category the server lists.
     */
    public static final int MERCHANT_COMPANY = 3;
    @ViewById
    AutoPlay commonAutoPlay;
    @ViewById
    NoScrollListview merchantCommonNoScrollListView;
    @ViewById
    PullToRefreshScrollView merchantCommonPullScrollView;

    private MerchantFrgAdapter adapter;
    /**
     * Number of the last page asked for. It is raised before each request is sent, so the first
     * request sends 1.
     */
    private int pageIndex;
    /**
     * True while a page request is outstanding. requestDate ignores calls until a callback sets it
     * back to false.
     */
    private boolean isDown = false;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll,
     * then followed by notifyDataSetChanged.
     */
    private List<MerchantBean.Content> allList = new ArrayList<MerchantBean.Content>();
    private boolean mHasLoadedOnce = false;


    @Override
    @AfterViews
    public void initData() {
        // Any exception during setup is caught and dropped, so the screen keeps whatever state
        // setup had reached.
        try {
            // The adapter must exist before requestDate runs, because the success callback calls
            // adapter.notifyDataSetChanged.
            adapter = new MerchantFrgAdapter(context, allList);
            merchantCommonNoScrollListView.setAdapter(adapter);
            // 请求banner
            requestBanner();
            // 请求数据
            requestDate(false);
            // 初始化
            initPullScrollView();

            // Sets the visibility hint to true once the views exist. The override below logs it
            // and passes it on to the framework.
            setUserVisibleHint(true);
        } catch (Exception e) {

        }

    }

    // 请求banner
    private void requestBanner() {
        RequestBanner.requestBanner(Constans.url.COMPANY, new ResultCallBack() {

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

    // 初始化
    private void initPullScrollView() {
        // BOTH turns on pull-down and pull-up. The listener maps them to replace and append.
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

    // 请求数据

    private void requestDate(final boolean isMore) {
        // A pull made while a request is running is dropped. Its refresh indicator then stays
        // until the earlier request's callback calls onRefreshComplete.
        if (!isDown) {
            isDown = true;
            // A refresh resets the index to 0 so the increment below asks for page 1. For example,
            // after pages 1 to 3 are loaded, pulling down sends 1 and the next pull-up sends 2.
            if (!isMore) {
                pageIndex = 0;
            }

            RequestParams params = new RequestParams();
            params.put("type", MERCHANT_COMPANY);
            params.put("pageIndex", ++pageIndex);
            doPost("http://203.0.113.10:8080/YanXinManage/company/app_qryCompany.action", params, new ResultCallBack() {

                @Override
                public void onSuccess(String result) {
                    MerchantBean object = JSONObject.parseObject(result, MerchantBean.class);
                    L.e(object.toString());
                    List<MerchantBean.Content> content = object.getContent();
                    if (content != null && content.size() > 0) {
                        // Only a refresh clears the list, and only once the new page has rows, so
                        // an empty refresh keeps the old rows on screen.
                        if (!isMore)
                            allList.clear();
                        allList.addAll(content);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page means nothing more to load. Stepping back keeps the index
                        // at the last page that had rows: if page 4 is empty, pageIndex drops to 3
                        // and the next pull-up asks for 4 again.
                        pageIndex--;
                        toast(R.string.loadAll);
                    }
                    // Both branches stop the spinner and clear isDown, which allows the next
                    // request.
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

	@Override
	public void onResume() {
		L.e("Company   onResume........");
		super.onResume();
	}

	@Override
	public void onStop() {
		L.e("Company  onStop........");
		super.onStop();
	}
}
