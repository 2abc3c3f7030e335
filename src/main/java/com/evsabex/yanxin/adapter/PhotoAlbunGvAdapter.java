/*
 * Adapter for a grid of square PhotoAlbumViewHolder cells, each showing one String from the list.
 * The side is computed once from the window with getProperImageSize, passing 2, 5 dp and 20 dp in
 * pixels. Only new cells get these params, and recycled ones keep theirs.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.PhotoAlbumViewHolder;
import com.evsabex.yanxin.adapter.viewholder.PhotoAlbumViewHolder_;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

public class PhotoAlbunGvAdapter extends MyBaseAdapter<String> {

	/**
	 * Side length in pixels, used for both width and height of each new cell.
	 */
	int properImageSize;

	public PhotoAlbunGvAdapter(Context context, List<String> datas) {
		super(context, datas);
		properImageSize = WindowUtils.getProperImageSize(context, 2, SizeUtils.Dp2Px(context, 5), SizeUtils.Dp2Px(context, 20));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumViewHolder photoAlbumViewHolder;
		if (convertView == null) {
			photoAlbumViewHolder = PhotoAlbumViewHolder_.build(context);
			android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(properImageSize, properImageSize);
			photoAlbumViewHolder.setLayoutParams(params);
		} else {
			photoAlbumViewHolder = (PhotoAlbumViewHolder) convertView;
		}
		// A null entry skips bind and leaves the cell as built or as last bound.
		Object object = datas.get(position);
		if (object != null) {
			// Only String items are bound; the string is the photo the cell shows.
			if (object instanceof String) {
				photoAlbumViewHolder.bind((String) object);
			}
		}
		return photoAlbumViewHolder;
	}

}
