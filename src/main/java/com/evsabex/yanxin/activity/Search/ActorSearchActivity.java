/*
 * Searches actors by name. The base class calls requestData only with non-empty text, which is
 * posted as the "name" parameter. The reply is parsed into ActorBean and shown in the shared list
 * through an ActorFrgAdapter, or the empty-result toast appears when no content comes back.
 */
package com.evsabex.yanxin.activity.Search;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.ActorFrgAdapter;
import com.evsabex.yanxin.entity.ActorBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;

import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.common_search)
public class ActorSearchActivity extends BaseSearchActivity {

    ActorFrgAdapter adapter;

    @Override
    protected void requestData(String searchContent) {
        //搜索演员
        RequestParams params=new RequestParams();
        params.put("name",searchContent);
        doPost("http://203.0.113.1:8080/YanXinManage/actor/queryActors.action", params, new ResultCallBack() {
            @Override
            public void onSuccess(String result) {
                ActorBean object = JSONObject.parseObject(result, ActorBean.class);
                List<ActorBean.Content> content = object.getContent();
                if (content!=null&&content.size()>0) {
                    // Each successful search builds a new adapter, so earlier results are replaced
                    // rather than appended.
                    adapter=new ActorFrgAdapter(context,content);
                    commeon_listview.setAdapter(adapter);
                }else {
                    toast(R.string.search_empty);
                }
            }
            @Override
            public void onFailure(String result) {

            }
        },true);
    }
}
