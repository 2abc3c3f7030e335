package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row for the photo album, with an image and a date. bind() shows the photo; the date is not set.
 */
@EViewGroup(R.layout.item_photo_album)
public class PhotoAlbumViewHolder extends LinearLayout {
	@ViewById
	ImageView photoAlbumImg;
	@ViewById
	TextView photoAlbumDate;
	
	public PhotoAlbumViewHolder(Context context) {
		super(context);
	}
	
	public void bind(String path) {
		MImageLoader.displayNumberImage(path, photoAlbumImg, R.drawable.merchant_plcaeholder);
	}
}
