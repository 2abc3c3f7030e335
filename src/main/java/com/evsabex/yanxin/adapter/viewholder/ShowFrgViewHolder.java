/*
 * Item view for one feed entry, filled by bind from the entry at position in datas: author name
 * and avatar, text and time, an image grid and a comment list. A tap on an image opens a
 * full-screen pager over all of the entry's images. Taps on a comment row or on the comment button
 * go back to the ShowFragment with the entry position and the comment adapter, so the fragment can
 * act on that entry's shared comment list.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetia.drawableshow.ImagePagerActivity;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.ShowCommentAdapter;
import com.evsabex.yanxin.adapter.ShowFrgGvAdapter;
import com.evsabex.yanxin.entity.ShowBean;
import com.evsabex.yanxin.fragment.ShowFragment;
import com.evsabex.yanxin.http.MImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 演艺圈动态：作者、内容、图片、评论
 */
@EViewGroup(R.layout.item_frg_show)
public class ShowFrgViewHolder extends LinearLayout {
	@ViewById
	ImageView showFrgHead;
	@ViewById
	TextView showFrgName, showFrgContent, showFrgTime;
	@ViewById
	GridView showFrgPhotoAll;
	@ViewById
	View showFrgLinComment;
	@ViewById
	ListView showFrgPraiseList;

	public ShowFrgViewHolder(Context context) {
		super(context);
	}

	public void bind(final Context context, final ShowFragment frg, List<ShowBean.ContentEntity> datas, final int position) {
		ShowBean.ContentEntity entity = datas.get(position);
		// 作者
		if (entity.getUserInfo() != null) {
			showFrgName.setText(entity.getUserInfo().getName());
			MImageLoader.displayImager(entity.getUserInfo().getHeadimgurl(), showFrgHead, R.drawable.placeholder_head);
		} else {
			showFrgName.setText("");
			showFrgHead.setImageResource(R.drawable.placeholder_head);
		}
		ShowBean.ContentEntity.DyInfoEntity dyInfo = entity.getDyInfo();
		showFrgContent.setText(dyInfo.getContent());
		showFrgTime.setText(dyInfo.getAddtime());

		// 图片，点击进入大图
		final List<String> imgs = new ArrayList<String>();
		if (dyInfo.getImgList() != null) {
			for (Object o : dyInfo.getImgList()) {
				// Only String elements are kept; elements of any other type are skipped.
				if (o instanceof String) {
					imgs.add((String) o);
				}
			}
		}
		// With no images the grid is hidden but still gets an empty adapter, so a reused view does
		// not keep old images.
		showFrgPhotoAll.setVisibility(imgs.isEmpty() ? GONE : VISIBLE);
		showFrgPhotoAll.setAdapter(new ShowFrgGvAdapter(context, imgs));
		showFrgPhotoAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				Intent intent = new Intent(context, ImagePagerActivity.class);
				// The whole URL array plus the tapped index lets the pager open at that image,
				// e.g. tapping the third of four images passes index 2.
				intent.putExtra("image_urls", imgs.toArray(new String[imgs.size()]));
				intent.putExtra("image_index", i);
				context.startActivity(intent);
			}
		});

		// 评论，与 ShowFragment 共用同一个列表
		if (dyInfo.getDiscussList() == null) {
			dyInfo.setDiscussList(new ArrayList<ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity>());
		}
		// The adapter wraps the entry's own discussList object rather than a copy, so comments
		// added to that list show up once this adapter is notified.
		final ShowCommentAdapter commentAdapter = new ShowCommentAdapter(context, dyInfo.getDiscussList());
		showFrgPraiseList.setAdapter(commentAdapter);
		showFrgPraiseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// Passes the row index of the tapped comment along with the entry position.
				frg.showComment(position, i, commentAdapter);
			}
		});
		showFrgLinComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// -1 marks that no comment row was tapped, which tells the comment button apart
				// from a tap on an existing comment.
				frg.showComment(position, -1, commentAdapter);
			}
		});
	}
}
