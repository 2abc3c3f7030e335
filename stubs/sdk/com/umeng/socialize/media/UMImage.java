// Stand-in for the Umeng social share SDK (com.umeng.socialize); only what the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** 分享的网络图片（只保存地址） */
public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String toUrl() {
		return url;
	}
}
