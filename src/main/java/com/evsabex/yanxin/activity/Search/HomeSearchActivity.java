/*
 * Searches notices by title and opens a tapped result. requestData posts the text as "title",
 * parses the reply into ShowNoticeBean and puts a new HomefragAdapter on the shared list. Item
 * clicks pass that adapter's item to NoticeInfoActivity_ under the "content" extra.
 */
package com.evsabex.yanxin.activity.Search;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.NoticeInfoActivity_;
import com.evsabex.yanxin.adapter.HomefragAdapter;
import com.evsabex.yanxin.entity.ShowNoticeBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;

@EActivity(R.layout.common_search)
public class HomeSearchActivity extends BaseSearchActivity {

    HomefragAdapter adapter;

    @Override
    protected void requestData(String searchContent) {
        RequestParams params = new RequestParams();
        params.put("title", searchContent);

        // Unlike the actor and merchant searches, this doPost call uses the overload without the
        // trailing boolean argument.
        doPost("http://203.0.113.1:8080/YanXinManage/notice/app_qryNotice.action", params, new ResultCallBack() {

            @Override
            public void onSuccess(String result) {
                ShowNoticeBean object = JSONObject.parseObject(result, ShowNoticeBean.class);
                List<ShowNoticeBean.Content> content = object.getContent();

                if (content != null && content.size() > 0) {

                    adapter = new HomefragAdapter(context, content);
                    commeon_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(R.string.search_empty);
                }
            }


            @Override
            public void onFailure(String result) {

            }
        });
    }

    @ItemClick(R.id.commeon_listview)
    public void ItemClicked(int position) {
        // The item is read from the adapter built by the latest successful search, so clicks rely
        // on a search having filled the list first.
        NoticeInfoActivity_.intent(context).extra("content", adapter.getItem(position)).start();
    }
}
