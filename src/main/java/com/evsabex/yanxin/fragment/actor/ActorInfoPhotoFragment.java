/*
 * Shows the photo album of the actor whose account is passed as a fragment argument in a
 * non-scrolling grid inside a pull-to-refresh scroll view. initData wires the grid adapter to
 * allList, installs the pull listeners and loads page 1. Later pulls either reload from page 1 or
 * append the next page. Tapping a grid cell opens ImagePagerActivity with every loaded image URL
 * and the tapped index.
 */
package com.evsabex.yanxin.fragment.actor;

import android.content.Intent;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.selmetia.drawableshow.ImagePagerActivity;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.common.CommonGvAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.entity.ActorInfoAlbum;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_actor_info_photo)
public class ActorInfoPhotoFragment extends BaseFragment {

    @FragmentArg
    String account;
    @ViewById
    NoScrollGridView actorInfoAlbum;
    @ViewById
    PullToRefreshScrollView actorInfoScroll;

    /**
     * Built in PHOTO_ALBUM mode over allList, so the grid cells render album entries.
     */
    CommonGvAdapter adapter;
    /**
     * Set while a page request is outstanding, so repeated pulls cannot send overlapping requests
     * or skip page numbers.
     */
    private boolean isDown = false;
    private int  pageIndex;
    /**
     * A raw list shared with the grid adapter. It holds ActorInfoAlbum.Content entries, which
     * onItem checks with instanceof before reading their URLs.
     */
    private List allList=new ArrayList<>();

    @Override
    @AfterViews
    public void initData() {

     adapter = new CommonGvAdapter(context, allList, CommonGvAdapter.PHOTO_ALBUM);
        actorInfoAlbum.setAdapter(adapter);
        initPullListener();
        requestData(false);
    }

    private void initPullListener()
    {
        // Pull listeners are set on the outer scroll view because the grid itself does not scroll.
        actorInfoScroll.setMode(PullToRefreshBase.Mode.BOTH);
        actorInfoScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData(true);
            }
        });
    }

    /**
     * A false argument resets pageIndex so the request asks for page 1 and replaces the grid on
     * success. A true argument requests pageIndex + 1 and appends the result.
     */
    public void requestData(final boolean isRefresh) {
        if (!isDown) {
            isDown = true;
            if (!isRefresh) {
                pageIndex = 0;
            }
            RequestParams params = new RequestParams();
            params.put("account", account);
            params.put("pageIndex", ++pageIndex);
            doPost("http://203.0.113.10:8080/manage/actor/app_queryAlbumByAcc.action", params, new ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Logs the raw response before parsing.
                    L.e(result);
                    ActorInfoAlbum object = JSONObject.parseObject(result, ActorInfoAlbum.class);
                    List<ActorInfoAlbum.Content> content = object.getContent();
                    if (content != null && content.size() > 0) {
                        if (!isRefresh) {
                            allList.clear();
                        }
                        allList.addAll(content);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page undoes the increment. For example, if pageIndex is 2 and
                        // page 3 comes back empty, the next pull-up asks for page 3 again.
                        pageIndex--;
                        toast(R.string.loadAll);
                    }
                    actorInfoScroll.onRefreshComplete();
                    isDown = false;
                }

                @Override
                public void onFailure(String result) {
                    // On failure the counter and the busy flag are both restored, and the pull
                    // indicator is closed so the user can pull again.
                    pageIndex--;
                    isDown = false;
                    actorInfoScroll.onRefreshComplete();
                }
            }, true);
        }
    }

    @ItemClick(R.id.actorInfoAlbum)
    public void onItem(int position)
    {
        String putArray[];
        putArray=new String[allList.size()];
        for (int i = 0; i <allList.size() ; i++) {
            if (allList.get(i) instanceof ActorInfoAlbum.Content){
                putArray[i]=((ActorInfoAlbum.Content)allList.get(i)).getImgurl();
            }
        }
        if (putArray!=null&&putArray.length>0){
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls",putArray);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }
}
