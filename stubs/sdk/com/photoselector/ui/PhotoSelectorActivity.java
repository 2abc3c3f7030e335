// Stand-in for the PhotoSelector photo picker library (com.photoselector); only what the app calls.
// Lists the device's pictures (MediaStore) with check boxes; "确定" returns Serializable "photos"
// (ArrayList<PhotoModel> of the ticked paths) with RESULT_OK. Views are built in code (no resources).
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/** 选择图片 */
public class PhotoSelectorActivity extends Activity {
	private ListView listView;
	private final List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button confirm = new Button(this);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		loadPaths();
		// Each row shows only the picture's file path as text in a check-box row, where the
		// library's picker shows the pictures themselves.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
	}

	/** 读取设备上的图片（最新的在前） */
	private void loadPaths() {
		Cursor c = null;
		try {
			c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (c != null && c.moveToNext()) {
				String path = c.getString(0);
				if (path != null) paths.add(path);
			}
		} catch (RuntimeException e) {
			// 没有读取权限等：列表为空
		} finally {
			if (c != null) c.close();
		}
	}

	private void confirm() {
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < paths.size(); i++) {
			if (checked != null && checked.get(i)) photos.add(new PhotoModel(paths.get(i)));
		}
		setResult(RESULT_OK, new Intent().putExtra("photos", photos));
		finish();
	}
}
