// Stand-in for the Umeng social share SDK (com.umeng.socialize); only what the app calls.
package com.umeng.socialize.media;

/** 分享的音乐（只保存数据） */
public class UMusic {
	private final String url;
	private String title;
	private UMImage thumb;

	public UMusic(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumb(UMImage thumb) {
		this.thumb = thumb;
	}
}
