/*
 * Shows the logged-in user's album as a paged grid. requestData posts SysInfo.phone and a page
 * number starting at 1. Pull-up appends the next page, while pull-down and the first load replace
 * the list. allList is the list the adapter shows, so changes appear after notifyDataSetChanged.
 * isDown lets only one request run at a time, and pageIndex is rolled back when a page comes back
 * empty or the request fails.
 */
package com.evsabex.yanxin.activity;

import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.common.CommonGvAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorInfoAlbum;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_photo_album)
public class PhotoAlbumActivity extends BaseActivity {
	@ViewById
	NoScrollGridView actorInfoAlbum;
	@ViewById
	PullToRefreshScrollView actorInfoScroll;
	/**
	 * True while a request is in flight; further pulls are ignored until a callback resets it.
	 */
	private boolean isDown = false;
	CommonGvAdapter adapter;
	/**
	 * Last page requested; pre-incremented just before sending.
	 */
	private int pageIndex;
	/**
	 * The same instance is given to the adapter and is only cleared or appended, never reassigned.
	 */
	private List allList = new ArrayList<>();

	@AfterViews
	public void initData() {
		setBack();
		setTitleText("相册");
		adapter = new CommonGvAdapter(context, allList, CommonGvAdapter.PHOTO_ALBUM);
		actorInfoAlbum.setAdapter(adapter);
		// 注册滑动监听
		initPullListener();
		requestData(false);
	}

	private void initPullListener() {
		// BOTH enables pull-down to reload and pull-up to load more.
		actorInfoScroll.setMode(PullToRefreshBase.Mode.BOTH);
		actorInfoScroll
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						requestData(false);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						requestData(true);
					}
				});
	}

	@Override
	protected void onResume() {
		// Reloads on return when a phone is known but nothing is loaded yet.
		if (SysInfo.phone != null && allList.size() <= 0) {
			requestData(false);
		}
		super.onResume();
	}

	public void requestData(final boolean isRefresh) {
		// Ends the refresh so the pull indicator stops even though no request is made.
		if (!CommonUtils.isLogin(context)) {
			toast("请登录后再查看相册");
			actorInfoScroll.onRefreshComplete();
		} else {
			if (!isDown) {
				isDown = true;
				// e.g. first load resets pageIndex to 0 and sends 1; a pull-up then sends 2.
				if (!isRefresh) {
					pageIndex = 0;
				}

				final String url = "http://203.0.113.10:8080/YanXinManage/actor/app_queryAlbumByAcc.action";
				RequestParams params = new RequestParams();
				params.put("account", SysInfo.phone);
				params.put("pageIndex", ++pageIndex);
				doPost(url, params, new ResultCallBack() {

					@Override
					public void onSuccess(String result) {
						L.e(result);
						ActorInfoAlbum object = JSONObject.parseObject(result,
								ActorInfoAlbum.class);
						// Assumes the reply parsed; only content is checked for null or empty.
						List<ActorInfoAlbum.Content> content = object.getContent();
						if (content != null && content.size() > 0) {
							if (!isRefresh) {
								allList.clear();
							}
							allList.addAll(content);
							adapter.notifyDataSetChanged();
						} else {
							// An empty page undoes the increment, e.g. pageIndex 2 back to 1, so
							// the next pull-up asks for page 2 again.
							pageIndex--;
							toast(R.string.loadAll);
						}

						actorInfoScroll.onRefreshComplete();
						isDown = false;
					}

					@Override
					public void onFailure(String result) {
						// Same rollback on failure, and isDown is cleared so the user can retry.
						pageIndex--;
						isDown = false;

						actorInfoScroll.onRefreshComplete();
					}

				}, true);
			}
		}
	}
}
