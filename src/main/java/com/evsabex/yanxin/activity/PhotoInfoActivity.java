/*
 * Shows the logged-in user's album as a paged grid inside a pull-to-refresh scroll view. Pulling
 * down reloads page 1, pulling up fetches the next page from the server, and tapping a cell opens
 * a full-screen pager over the loaded images. allList is shared by the adapter, the request
 * callback and the click handler, while pageIndex and isDown carry paging state from one request
 * to the next.
 */
package com.evsabex.yanxin.activity;

import android.content.Intent;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.selmetia.drawableshow.ImagePagerActivity;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.common.CommonGvAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorInfoAlbum;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 演员信息---相册
 * 
 */

@EActivity(R.layout.fragment_actor_info_photo)
public class PhotoInfoActivity extends BaseActivity {

	@ViewById
	PullToRefreshScrollView actorInfoScroll;
	@ViewById
	NoScrollGridView actorInfoAlbum;
	// 请求下来的所有的数据集合
	private List allList = new ArrayList();
	// 适配器
	CommonGvAdapter adapter;

	// 当前加载的是第几页
	private int pageIndex;
	// 是否请求结束
	private boolean isDown = false;

	@Override
	@AfterViews
	public void initData() {
		//初始化适配器
		adapter=new CommonGvAdapter(context, allList, CommonGvAdapter.PHOTO_ALBUM);
		// The adapter holds the same allList instance, so later clear/addAll calls only need
		// notifyDataSetChanged to show up.
		actorInfoAlbum.setAdapter(adapter);
		//初始化监听
		initPullListener();
		//请求数据
		requestData(false);
	}

	/**
	 * 初始化下拉刷新监听
	 */
	private void initPullListener() {
		// 设置可以上拉下拉加载更多
		actorInfoScroll
				.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// Pull-down passes false (restart at page 1); pull-up passes true (continue from the
		// current pageIndex).
		actorInfoScroll
				.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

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

	/**
	 * 发起请求回去相册列表
	 */
	public void requestData(boolean isRefresh) {
		//先判断用户是不是登录了
		boolean isLogin = CommonUtils.isLogin(context);
		//如果没有登录的话
		if (!isLogin) {
			// 提示相关信息
			toast("请登录后再查看相册");
			// Ends the spinner even though no request is made, otherwise the pull indicator would
			// stay visible.
			actorInfoScroll.onRefreshComplete();
		} else {
			//查看这次操作是不是完成了刷新
			if (!isDown) {
				// isDown stays true until a callback clears it, so extra pulls during a request
				// are ignored and pageIndex is not bumped twice.
				isDown = true;
				// 如果不是上拉加载更多
				if (!isRefresh) {
					pageIndex = 0;
				}
				// 准备传值
				RequestParams params = new RequestParams();
				params.put("account", SysInfo.phone);
				// Pre-increment: a reload sends 1, and each pull-up sends the next page, e.g. 1
				// then 2 then 3.
				params.put("pageIndex", ++pageIndex);

				// 真正请求数据
				doPost("http://203.0.113.10:8080/YanXinManage/actor/app_queryAlbumByAcc.action",
						params, new ResultCallBack() {

							@Override
							public void onSuccess(String result) {
								ActorInfoAlbum object = JSONObject.parseObject(
										result, ActorInfoAlbum.class);
								List<ActorInfoAlbum.Content> content = object
										.getContent();
								// 如果返回的数据不为空，并且长度大于0
								if (content != null && content.size() > 0) {
									// isRefresh is captured from the outer call, so only a
									// pull-down reload replaces the list; a pull-up appends.
									if (!isRefresh) {
										// 如果不是上拉加载更多，就清空原有的数据集合
										allList.clear();
									}
									// 将请求下来的数据集合添加进去
									allList.addAll(content);
									// 刷新界面展示的数据
									adapter.notifyDataSetChanged();
								} else {
									//请求的数据为空，代表没有更多数据了，页数--
									pageIndex--;
									// The decrement undoes the ++ above, e.g. page 3 empty leaves
									// pageIndex at 2, so the next pull-up asks for page 3 again.
									toast(R.string.loadAll);
								}
								//刷新完成
								actorInfoScroll.onRefreshComplete();
								//请求完成
								isDown = false;
							}

							@Override
							public void onFailure(String result) {
								// Rolls back the page number and releases the isDown lock so the
								// same page can be requested again.
								pageIndex--;
								isDown = false;
								//刷新完成
								actorInfoScroll.onRefreshComplete();
							}
						}, true);
			}

		}

	}

	//gridview的点击事件
	@ItemClick(R.id.actorInfoAlbum)
	public void onItem(int position) {
		// 展示大图
		String[] putArray = new String[allList.size()];
		// Builds one URL slot per list position, so the array index matches the clicked grid
		// position passed as image_index.
		for (int i = 0; i < allList.size(); i++) {
			Object object = allList.get(i);
			if (object instanceof ActorInfoAlbum.Content) {
				ActorInfoAlbum.Content content = (ActorInfoAlbum.Content) object;
				putArray[i] = content.getImgurl();
			}
		}

		if (putArray != null && putArray.length > 0) {
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putExtra("image_urls", putArray);
			intent.putExtra("image_index", position);
			context.startActivity(intent);
		}
	}
}
