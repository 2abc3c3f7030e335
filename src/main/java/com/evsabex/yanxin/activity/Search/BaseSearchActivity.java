/*
 * Shared search screen for the actor, notice and merchant searches. Tapping the search icon reads
 * the edit text and either warns about empty input or hands the text to the subclass's
 * requestData. That method posts the text and fills commeon_listview. The back icon closes the
 * activity.
 */
package com.evsabex.yanxin.activity.Search;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseSearchActivity extends BaseActivity {

    @ViewById
    ImageView commonSearchBack;

    @ViewById
    EditText commonSearchEt;

    @ViewById
    ImageView commonSearchImg;

    @ViewById
    ListView commeon_listview;

    private String searchContent;


    @Click(R.id.commonSearchImg)
    public void searchClick() {
        searchContent = commonSearchEt.getText().toString();

        // TextUtils.isEmpty only rejects null or zero-length text, so input made only of spaces
        // still reaches requestData.
        if (TextUtils.isEmpty(searchContent)) {
            toast("搜索内容不能为空");
        } else {
            requestData(searchContent);
        }
    }

    @Click(R.id.commonSearchBack)
    public void back() {
        finish();
    }

    protected abstract void requestData(String searchContent);


    @AfterViews
    @Override
    public void initData() {
    }

}
