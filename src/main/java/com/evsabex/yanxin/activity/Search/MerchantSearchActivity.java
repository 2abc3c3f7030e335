package com.evsabex.yanxin.activity.Search;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerchantFrgAdapter;
import com.evsabex.yanxin.entity.MerchantBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.L;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.common_search)
public class MerchantSearchActivity extends BaseSearchActivity {
    @Extra
    int type=0;

    MerchantFrgAdapter adapter;

    @Override
    protected void requestData(String searchContent) {
        //搜索商户
        RequestParams params = new RequestParams();
        params.put("name", searchContent);
        params.put("type",type);
        doPost("http://203.0.113.1:8080/YanXinManage/company/app_qryCompany.action", params, new ResultCallBack() {

            @Override
            public void onSuccess(String result) {
                MerchantBean object = JSONObject.parseObject(result, MerchantBean.class);
                L.e(object.toString());
                List<MerchantBean.Content> content = object.getContent();
                if (content != null && content.size() > 0) {
                    // tab index 0/1/2 is merchant type 3/4/5; type 5 opens the place detail
                    adapter = new MerchantFrgAdapter(context, content, type + 3);
                    commeon_listview.setAdapter(adapter);
                } else {
                    toast(R.string.search_empty);
                }
            }

            @Override
            public void onFailure(String result) {

            }

        }, true);

    }
}
