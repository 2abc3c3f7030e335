/*
 * Shows the posts of one actor, whose account and name arrive as fragment arguments, in a
 * pull-to-refresh list that pages through results. initData builds the adapter over allList,
 * installs the pull listeners and loads page 1. Pulling down reloads from page 1, and pulling up
 * appends the next page. The isDown flag lets only one request run at a time.
 */
package com.evsabex.yanxin.fragment.actor;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.ActorInfoDynamicAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.entity.ActorInfoDynamicBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_actor_info_dynamic)
public class ActorInfoDynamicFragment extends BaseFragment {

    @FragmentArg
    String name, account;

    @ViewById
    PullToRefreshListView actorInfoDynamicPullListView;
    /**
     * Shared by reference with the adapter. It is only cleared or appended to, so the adapter
     * always sees the current rows after notifyDataSetChanged.
     */
    private List<ActorInfoDynamicBean.Content> allList = new ArrayList<>();
    private ActorInfoDynamicAdapter adapter;
    /**
     * True while a request is outstanding; requestData does nothing until the callback resets it.
     */
    private boolean isDown = false;
    private int  pageIndex;

    @Override
    @AfterViews
    public void initData() {
        // The adapter receives the actor's name for display, or a placeholder when no name
        // argument was given.
        adapter = new ActorInfoDynamicAdapter(context, allList, name == null ? "未填写姓名" : name);
        actorInfoDynamicPullListView.setAdapter(adapter);
        initPullListener();
        requestData(false);
    }

    private void initPullListener() {
        actorInfoDynamicPullListView.setMode(PullToRefreshBase.Mode.BOTH );
        actorInfoDynamicPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }
        });
    }

    /**
     * Starting from pageIndex 0, a reload sends 1. A pull-up then sends 2, and if page 2 comes
     * back empty the counter returns to 1 and a toast reports that everything is loaded.
     */
    private void requestData(final boolean isRefresh) {
        if (!isDown) {
            isDown = true;
            if (!isRefresh) {
                pageIndex = 0;
            }
            RequestParams params = new RequestParams();
            params.put("account", account);
            params.put("pageIndex", ++pageIndex);
            doPost("http://203.0.113.10:8080/manage/actor/app_getActorDyByAcc.action", params, new ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    ActorInfoDynamicBean object = JSONObject.parseObject(result, ActorInfoDynamicBean.class);
                    List<ActorInfoDynamicBean.Content> content = object.getContent();
                    if (content != null && content.size() > 0) {
                        // Only a reload replaces the list, and only once non-empty data has
                        // arrived, so an empty reload response keeps the old rows.
                        if (!isRefresh) {
                            allList.clear();
                        }
                        allList.addAll(content);
                        adapter.notifyDataSetChanged();
                    } else {
                        pageIndex--;
                        toast(R.string.loadAll);
                    }
                    actorInfoDynamicPullListView.onRefreshComplete();
                    isDown = false;
                }

                @Override
                public void onFailure(String result) {
                    // Undoes the increment after a failure so that the same page number is
                    // requested on the next pull.
                    pageIndex--;
                    isDown = false;
                    actorInfoDynamicPullListView.onRefreshComplete();
                }
            }, true);
        }
    }
}
