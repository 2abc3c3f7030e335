/*
 * Renders one comment under a show post as a single styled line. bind builds a prefix from the
 * commenter's name, adding the reply marker and target when the comment is a reply, and ends it
 * with a colon. It then adds the comment text and colors only the prefix. StringSpilceUtils.spilce
 * builds both pieces, and the length taken between the two steps decides how far the color
 * reaches.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ShowBean;
import com.evsabex.yanxin.utlis.StringSpilceUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_show_comment)
public class ShowCommentViewHolder extends LinearLayout {
	@ViewById
	TextView showCommentName;
	
	public ShowCommentViewHolder(Context context) {
		super(context);
	}
	
	public void bind(ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity discussListEntity) {
		String name = null;
		// An empty or null replied-to name is treated as a top-level comment, so the prefix holds
		// only the commenter's name and a colon.
		if (TextUtils.isEmpty(discussListEntity.getBerepliedname())) {
			name = StringSpilceUtils.spilce(discussListEntity.getDisname(), ":");
		} else {
			name = StringSpilceUtils.spilce(discussListEntity.getDisname(), "回复", discussListEntity.getBerepliedname() + ":");
		}
		
		// Records the prefix length before the content is added. The span then colors only the
		// first nameLength characters of the final text.
		int nameLength = name.length();
		name = StringSpilceUtils.spilce(name, discussListEntity.getContent());
		
		SpannableStringBuilder builder = new SpannableStringBuilder(name);
		ForegroundColorSpan namespan = new ForegroundColorSpan(Color.parseColor("#5e6787"));
		// The color is fixed at #5e6787. With this flag, text inserted at the end of the prefix
		// would also take the color, but text inserted before index 0 would not.
		builder.setSpan(namespan, 0, nameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		showCommentName.setText(builder);
	}
}
