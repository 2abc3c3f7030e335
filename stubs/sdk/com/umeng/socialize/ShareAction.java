// Stand-in for the Umeng social share SDK (com.umeng.socialize); only what the app calls.
// open() hands title, text, link and image URL to Android's own share chooser (Intent.ACTION_SEND).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** 分享：交给系统分享选择器 */
public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private UMImage media;
	private String title, text, targetUrl;
	private UMShareListener[] listeners = new UMShareListener[0];

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list == null ? new SHARE_MEDIA[0] : list;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		media = image;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		targetUrl = url;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... list) {
		listeners = list == null ? new UMShareListener[0] : list;
		return this;
	}

	public void open() {
		SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { text, targetUrl, media == null ? null : media.toUrl() }) {
			if (s != null && s.length() > 0) {
				sb.append(sb.length() > 0 ? "\n" : "").append(s);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, sb.toString());
		Throwable error = null;
		try {
			activity.startActivity(Intent.createChooser(send, title));
		} catch (ActivityNotFoundException e) {
			error = e;
		}
		// Listeners get onResult as soon as the chooser opens, with the first listed platform, and
		// onCancel is never called; the Umeng SDK reports the platform chosen once sharing ends.
		for (UMShareListener l : listeners) {
			if (l == null) continue;
			if (error == null) l.onResult(platform);
			else l.onError(platform, error);
		}
	}
}
