package torvonor.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import torvonor.iosdialog.R;

/**
 * 仿 iOS 底部弹出菜单
 */
public class ActionSheetDialog {
	private final Context context;
	private final DisplayMetrics metrics;
	private Dialog dialog;
	private TextView txt_title;
	private ScrollView sLayout_content;
	private LinearLayout lLayout_content;
	private boolean showTitle = false;
	private final List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
		this.metrics = context.getResources().getDisplayMetrics();
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		view.setMinimumWidth(metrics.widthPixels);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		txt_title.setVisibility(View.GONE);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.y = 0;
			window.setAttributes(lp);
		}
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	// 生成菜单项
	private void setSheetItems() {
		int size = sheetItemList.size();
		// 菜单太多时限制高度
		if (size >= 7) {
			ViewGroup.LayoutParams params = sLayout_content.getLayoutParams();
			params.height = metrics.heightPixels / 2;
			sLayout_content.setLayoutParams(params);
		}
		float density = metrics.density;
		for (int i = 1; i <= size; i++) {
			final int index = i;
			final SheetItem item = sheetItemList.get(i - 1);
			TextView textView = new TextView(context);
			textView.setText(item.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			if (size == 1 && !showTitle) {
				textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
			} else if (i == size) {
				textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
			} else if (i == 1 && !showTitle) {
				textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
			} else {
				textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
			}
			textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getName()));
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density + 0.5f)));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.itemClickListener != null) {
						item.itemClickListener.onClick(index);
					}
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView);
		}
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private static class SheetItem {
		final String name;
		final SheetItemColor color;
		final OnSheetItemClickListener itemClickListener;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		Blue("#037BFF"), Red("#FD4A2E");

		private final String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
