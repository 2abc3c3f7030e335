/*
 * Builds a bottom dialog from a layout in a fixed order. The constructor stores the context,
 * builder() inflates the sheet and creates the dialog, setTitle and addSheetItem fill it in, and
 * show() displays it. Each later method uses the sheet or dialog that builder() created, so
 * builder() has to run first.
 */
package torvonor.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvonor.iosdialog.R;

/**
 * 从底部弹出的选项菜单（view_actionsheet）：可选标题、若干选项、取消。
 * 点选项时回调它的序号（从 1 起）并关闭菜单。
 */
public class ActionSheetDialog {
	private final Context context;
	private Dialog dialog;
	private View sheet;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		sheet = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		// The minimum width equals the screen width, so the sheet spans the bottom edge.
		sheet.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(sheet);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		sheet.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		TextView titleView = sheet.findViewById(R.id.txt_title);
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		LinearLayout items = sheet.findViewById(R.id.lLayout_content);
		// The number is fixed when the item is added, from the children already in the content
		// layout: the first item added gets 1, the third gets 3.
		final int which = items.getChildCount() + 1;
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setTextColor(color.value);
		item.setGravity(Gravity.CENTER);
		// 48 dp converted to pixels by hand; at density 2 the item is at least 96 px tall.
		item.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
		item.setBackgroundResource(R.drawable.actionsheet_middle_selector);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs while the dialog is still showing, before dismiss.
				listener.onClick(which);
				dialog.dismiss();
			}
		});
		items.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/** 选项文字的颜色 */
	public enum SheetItemColor {
		Blue(0xFF1565C0), Red(0xFFC62828);

		final int value;

		SheetItemColor(int value) {
			this.value = value;
		}
	}
}
