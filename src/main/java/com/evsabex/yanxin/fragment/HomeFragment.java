/*
 * Runs the home screen: a banner carousel, the current city label, four shortcuts that open the
 * reservation screen with different titles, a popup for choosing a notice type, and a paged notice
 * list inside a scroll view that can be pulled both ways. All notice pages go through requestDate,
 * which allows one request at a time and sends the chosen type, the page number and location
 * fields. It then replaces or extends the shared allList that the adapter wraps. Choosing a type
 * in the popup calls back into onClickResult, which reloads from page 1.
 */
package com.evsabex.yanxin.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.ReservationActivity_;
import com.evsabex.yanxin.activity.Search.HomeSearchActivity_;
import com.evsabex.yanxin.activity.city.CitySelectActivity_;
import com.evsabex.yanxin.adapter.HomefragAdapter;
import com.evsabex.yanxin.adapter.viewholder.HomePopupViewHolder;
import com.evsabex.yanxin.adapter.viewholder.HomePopupViewHolder_;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.BannerBean;
import com.evsabex.yanxin.entity.ShowNoticeBean;
import com.evsabex.yanxin.http.RequestBanner;
import com.evsabex.yanxin.interfaces.HomePopupResult;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.view.AutoPlay;
import com.evsabex.yanxin.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseAutoPlayerFragment implements HomePopupResult {

	// 绑定控件
	@ViewById
	PullToRefreshScrollView homeFrgPullScrollView;

	@ViewById
	RelativeLayout homeFrgSearch;

	@ViewById
	NoScrollListview homeFrgNoListView;

	@ViewById
	AutoPlay commonAutoPlay;

	@ViewById
	TextView homeFrgLocation;// 定位
	@ViewById
	ImageView homeFrgImgShow;// 演出
	@ViewById
	ImageView homeFrgImgActor;// 演员
	@ViewById
	ImageView homeFrgImgDevice;// 设备
	@ViewById
	ImageView homeFrgImgPlace;// 场地
	@ViewById
	TextView homeFrgAll;// 全部

	// 其他
	public static int LOCATION = 200;
	public static String LOCATIONSTR = "location";

	/**
	 * Notice type chosen in the popup and sent with every page request; 0 until one is picked.
	 */
	private int type = 0;
	/**
	 * Set while a notice request is under way; requestDate ignores calls until a callback clears
	 * it.
	 */
	private boolean isDown = false;
	private int pageIndex = 0;
	private List<ShowNoticeBean.Content> allList = new ArrayList<ShowNoticeBean.Content>();
	private HomePopupViewHolder homePopup;
	private PopupWindow popup;
	private HomefragAdapter adapter;

	/**
	 * Each shortcut image opens ReservationActivity with its own title text and a titleType from 1
	 * to 4. The location label starts the city picker for a result, passing isSaveAddress true.
	 */
	@Click({ R.id.homeFrgLocation, R.id.homeFrgSearch, R.id.homeFrgImgShow, R.id.homeFrgImgActor, R.id.homeFrgImgDevice,
			R.id.homeFrgImgPlace, R.id.homeFrgAll })
	public void homeFrgClick(View v) {

		switch (v.getId()) {
		case R.id.homeFrgLocation:// 定位
			// 作为一个信号来进行回调
			CitySelectActivity_.intent(context).extra("isSaveAddress", true).startForResult(Constans.Constan.ADDRESS_REQUEST_CODE);
			break;
		case R.id.homeFrgSearch:// 搜索
			HomeSearchActivity_.intent(context).start();
			break;
		case R.id.homeFrgImgShow:// 演出
			ReservationActivity_.intent(context).extra("title", "预约演出").extra("titleType", 1).start();
			break;
		case R.id.homeFrgImgActor:// 演员
			ReservationActivity_.intent(context).extra("title", "预约演员").extra("titleType", 2).start();
			break;
		case R.id.homeFrgImgDevice:// 设备
			ReservationActivity_.intent(context).extra("title", "预约设备").extra("titleType", 3).start();
			break;
		case R.id.homeFrgImgPlace:// 场地
			ReservationActivity_.intent(context).extra("title", "预约场地").extra("titleType", 4).start();
			break;
		case R.id.homeFrgAll:// 全部
			setPopupWindow();
			break;
		}
	}

	/**
	 * Works as a toggle: a tap while the popup shows closes it. Otherwise a new view holder and
	 * PopupWindow are built each time, and this fragment is registered to receive the chosen type.
	 */
	private void setPopupWindow() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else {
			homePopup = HomePopupViewHolder_.build(context);
			homePopup.setHomePopupResult(this);
			popup = new PopupWindow(homePopup, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popup.showAsDropDown(homeFrgAll);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closing here keeps the popup from staying on screen after the fragment stops.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * A null or empty location falls back to a fixed default city name.
	 */
	public void setLocation(String location) {
		if (!TextUtils.isEmpty(location)) {
			homeFrgLocation.setText(location);
		} else {
			homeFrgLocation.setText("石家庄");
		}
	}

	/**
	 * Picking the type already in use only closes the popup. A new type is stored before
	 * requestDate runs so the request sends it, and isChange makes an empty result clear the list.
	 */
	@Override
	public void onClickResult(int type, String typeName) {
		if (this.type == type) {
			popup.dismiss();// 撤销，重复点击
		} else {
			this.type = type;
			requestDate(false, true);
			homeFrgAll.setText(typeName);
			popup.dismiss();// 选中了一项
		}
	}

	@Override
	@AfterViews
	public void initData() {

		// Setup runs inside one try block; an exception at any step skips the steps after it and
		// is not reported.
		try {
			requestBanner();
			// 设置定位
			setLocation(SysInfo.city);
			// 设置适配
			adapter = new HomefragAdapter(context, allList);
			homeFrgNoListView.setAdapter(adapter);
			initPullScrollView();
			requestDate(false, false);
		} catch (Exception e) {
		}

	}

	/**
	 * Only a non-empty banner list reaches the carousel; an empty list, a null parse or a failed
	 * request leaves the carousel as it was.
	 */
	private void requestBanner() {
		RequestBanner.requestBanner(Constans.url.HOME,new ResultCallBack() {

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

	private void initPullScrollView() {
		// BOTH enables both directions: pulling down reloads page 1 and pulling up appends the
		// next page.
		homeFrgPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		homeFrgPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestDate(false, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestDate(true, false);
			}
		});
	}

	/**
	 * With isRefresh true it requests the page after pageIndex and appends it; with false it
	 * resets to page 1 and replaces the list. An empty answer clears the list when isChange is
	 * set; otherwise pageIndex steps back and an all-loaded toast shows. Example: after pages 1
	 * and 2, a pull-up sends 3, and if that page is empty, pageIndex returns to 2.
	 */
	private void requestDate(final boolean isRefresh, final boolean isChange) {
		if (!isDown) {
			isDown = true;
			RequestParams params = new RequestParams();
			params.put("type", type);
			// The type this request was sent with, checked in the callbacks against the current
			// type.
			final int sentType = type;
			if (!isRefresh) {
				pageIndex = 0;
			}
			params.put("pageIndex", ++pageIndex);
			// CommonUtils adds location fields to the same params before the post.
			CommonUtils.putParamsLocation(params);

			doPost("http://203.0.113.10:8080/YanXinManage/notice/app_qryNotice.action", params, new ResultCallBack() {

				@Override
				public void onSuccess(String result) {
					ShowNoticeBean object = JSONObject.parseObject(result, ShowNoticeBean.class);
					List<ShowNoticeBean.Content> content = object.getContent();
					if (content != null && content.size() > 0) {
						if (!isRefresh) {
							allList.clear();
						}
						allList.addAll(content);
						adapter.notifyDataSetChanged();
					} else {
						if (isChange) {
							allList.clear();
							adapter.notifyDataSetChanged();
						} else {
							pageIndex--;
							toast(R.string.loadAll);
						}
					}
					homeFrgPullScrollView.onRefreshComplete();
					isDown = false;
					// A type chosen while this request was under way found isDown set and was dropped: load it now.
					if (sentType != type) {
						requestDate(false, true);
					}
				}

				@Override
				public void onFailure(String result) {
					// Undo the increment so the next pull-up asks for the failed page again.
					pageIndex--;
					isDown = false;
					homeFrgPullScrollView.onRefreshComplete();
					if (sentType != type) {
						requestDate(false, true);
					}
				}

			}, true);
		}
	}

}
