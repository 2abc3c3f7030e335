/*
 * Shows one web page: the url extra given by the caller is logged and loaded into the WebView once
 * the views are bound.
 */
package com.evsabex.yanxin.activity;

import android.webkit.WebView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.utlis.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    @ViewById
    WebView webView;
    @Extra
    String url;

    @AfterViews
    @Override
    public void initData() {
        L.e("url" + url);
        webView.loadUrl(url);
    }
}
