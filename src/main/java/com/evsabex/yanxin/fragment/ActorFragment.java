/*
 * Shows a list of actors filtered by a category grid, loading pages from the server when the user
 * pulls to refresh or scrolls to the end. Category choices come from a process-wide cache in
 * SysInfo that is fetched only while it is empty. All list pages go through requestData, which
 * lets one request run at a time, replaces or extends the shared allList, and resends when the
 * category changed while it was waiting. The adapter wraps that same allList instance, so the
 * callbacks change the list and then notify the adapter.
 */
package com.evsabex.yanxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.Search.ActorSearchActivity_;
import com.evsabex.yanxin.adapter.ActorFrgAdapter;
import com.evsabex.yanxin.adapter.ActorFrgGridViewAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorBean;
import com.evsabex.yanxin.entity.ActorFlag;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_actor)
public class ActorFragment extends BaseFragment {

	@ViewById
	ImageView commonTitleRight;

	@ViewById
	TextView commonTitleMiddle;

	@ViewById
	NoScrollGridView actorFrgOption;

	@ViewById
	PullToRefreshListView actorFrgListView;

	/**
	 * Last page loaded; 0 means none yet, since requestData increments it before sending.
	 */
	private int pageIndex;
	/**
	 * The clicked grid position, sent as the category parameter; 0 until a choice is made.
	 */
	private int category = 0;
	/**
	 * True while a list request is under way; requestData does nothing when it is set, so
	 * overlapping pulls, scrolls and clicks are not queued.
	 */
	private boolean isDown = false;

	private ActorFrgAdapter adapter;
	private List<ActorBean.Content> allList = new ArrayList<ActorBean.Content>();
	ActorFrgGridViewAdapter optionAdapter;// 选择适配器

	@Override
	@AfterViews
	public void initData() {
		setTitleText(commonTitleMiddle, "演员");
		setTitleRight(commonTitleRight, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActorSearchActivity_.intent(context).start();
			}

		});
		actorFrgOption.setSelector(R.color.color_transparent);
		// 请求
		requestFlag();
		initPullListener();
		requestData(false, false);
		adapter = new ActorFrgAdapter(context, allList);
		actorFrgListView.setAdapter(adapter);
	}

	private void initPullListener() {
		actorFrgListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestData(false, false);
			}
		});
		actorFrgListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				requestData(true, false);
			}
		});
	}

	/**
	 * With isRefresh true it appends the next page; with false it resets pageIndex so page 1 is
	 * requested and replaces the list. isChange governs an empty answer: the list is cleared
	 * instead of pageIndex stepping back with an all-loaded toast. Example: with pages 1 to 3
	 * shown, reaching the end sends 4, and if that page comes back empty, pageIndex returns to 3.
	 */
	public void requestData(final boolean isRefresh, final boolean isChange) {
		if (!isDown) {
			isDown = true;
			if (!isRefresh) {
				pageIndex = 0;
			}
			RequestParams params = new RequestParams();
			params.put("category", category);
			// Records which category this request was for, so the callbacks can tell whether the
			// user picked another one meanwhile.
			final int sentCategory = category;
			params.put("pageIndex", ++pageIndex);

			doPost("http://203.0.113.10:8080/YanXinManage/actor/queryActors.action", params, new ResultCallBack() {

				@Override
				public void onSuccess(String result) {
					ActorBean object = JSONObject.parseObject(result, ActorBean.class);
					List<ActorBean.Content> content = object.getContent();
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
					actorFrgListView.onRefreshComplete();
					isDown = false;
					// A category chosen while this request was under way found isDown set and was dropped: load it now.
					if (sentCategory != category) {
						requestData(false, true);
					}
				}

				@Override
				public void onFailure(String result) {
					// Undo the increment so the next load-more asks for the failed page again.
					pageIndex--;
					isDown = false;
					actorFrgListView.onRefreshComplete();
					if (sentCategory != category) {
						requestData(false, true);
					}
				}

			}, true);
		}
	}

	/**
	 * The position itself becomes the category, and gvSelect keeps it so onResume can restore the
	 * highlight. The load passes isChange, so an empty category shows an empty list.
	 */
	@ItemClick
	public void actorFrgOptionItemClicked(int position) {
		optionAdapter.setSelectPosition(position);
		optionAdapter.notifyDataSetChanged();
		category = position;
		gvSelect = position;
		requestData(false, true);
	}

	private int gvSelect = 0;

	@Override
	public void onResume() {
		if (optionAdapter != null) {
			optionAdapter.setSelectPosition(gvSelect);
		}
		super.onResume();
	}

	/**
	 * If the cache is empty, this posts for the categories, stores them on success and calls
	 * itself again so the second check builds the grid. On failure nothing happens, and the grid
	 * stays empty until a later call.
	 */
	public void requestFlag() {

		if (SysInfo.actorFlag == null) {
			doPost("http://203.0.113.10:8080/YanXinManage/actor/queryCategorys.action", null, new ResultCallBack() {

				@Override
				public void onSuccess(String result) {
					SysInfo.actorFlag = JSONObject.parseObject(result, ActorFlag.class);
					requestFlag(); // now cached: fills the grid below
				}

				@Override
				public void onFailure(String result) {

				}
			});
		}

		if (SysInfo.actorFlag != null) {
			optionAdapter = new ActorFrgGridViewAdapter(context, SysInfo.actorFlag.getContent());
			actorFrgOption.setAdapter(optionAdapter);
		}
	}

}
