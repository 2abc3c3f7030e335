/*
 * Lets a logged-in user write a post of text plus picked photos and send it as one multipart POST.
 * allPhotos always ends with an empty PhotoModel placeholder after the picked photos, so each loop
 * stops one short of its size and a size below 2 means no photo was picked. Tapping a grid cell
 * opens the image picker with request code 100, and onActivityResult replaces the selection. The
 * title-bar button runs publishDynamic, which builds the params through putImg and closes the
 * screen on success.
 */
package com.evsabex.yanxin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.photoselector.model.PhotoModel;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.img.ImageTravelActivity_;
import com.evsabex.yanxin.adapter.PublishDynamicGvAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.DateUtils;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.utlis.PublishImgUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 发表动态
 * 
 */
@EActivity(R.layout.activity_publish_dynamic)
public class PublishDynamicActivity extends BaseActivity {

	@ViewById
	GridView publishDynamicPhoto;
	@ViewById
	EditText publishDynamicContent;
	@ViewById
	TextView publishDynamicDate;

	private PublishDynamicGvAdapter adapter;
	// 相关标识
	private int REQUESTCODE = 100;
	/**
	 * Prefix for multipart field names: the photos are sent as image0, image1, and so on, in list
	 * order.
	 */
	private String KEY = "image";
	// 用来存放本地地址的集合
	private ArrayList<PhotoModel> allPhotos = new ArrayList<PhotoModel>();
	// 进度对话框
	ProgressDialog progressDialog;

	@Override
	@AfterViews
	public void initData() {
		// 设置返回键
		setBack();
		setTitleText("发表动态");
		setTitleTvRight("发表", new OnClickListener() {
			@Override
			public void onClick(View v) {
				publishDynamic();
			}
		});
		
		toast("演艺圈只有身份为演员才能发表");
		
		// 初始化集合
		allPhotos.add(new PhotoModel());
		// 初始化适配器
		adapter = new PublishDynamicGvAdapter(context, allPhotos);
		// The single placeholder added just above is the only item at start, so the grid begins
		// with one cell.
		publishDynamicPhoto.setAdapter(adapter);

		// 设置日期
		publishDynamicDate.setText(DateUtils.getCurrentDate());

		// 通知刷新
		adapter.notifyDataSetChanged();
	}

	/**
	 * 发表本地图片
	 */
	private void publishLocalDynamic() {
		//循环图片的个数
		for (int i = 0; i < allPhotos.size() - 1; i++) {
			// 存放图片的key值
			String key = KEY + i;
			// Runs PublishImgUtils.publish2 on each picked photo's original path, skipping the
			// trailing placeholder; the returned paths are not kept.
			Object object = allPhotos.get(i);
			if (object instanceof PhotoModel) {
				PhotoModel photoModel = (PhotoModel) object;
				String path = photoModel.getOriginalPath();
				L.e("图片地址" + path);
				PublishImgUtils.publish2(path);
			}
		}
	}
	
	/**
	 * 点击发表后的执行方法
	 */
	private void publishDynamic() {
		//先判断是否登录
		boolean isLogin = CommonUtils.isLogin(context);
		//登录后才能发表
		if (isLogin) {
			// 获取输入的内容，
			String content = publishDynamicContent.getText().toString();
			// 判断内容是否为空,当两者都为空的时候
			if (TextUtils.isEmpty(content) && allPhotos.size() < 2) {
				// 内容为空提示信息
				toast(R.string.content_empty);
			} else {
				// 否则正常执行
				RequestParams params = new RequestParams();
				// 手机号
				params.put("account", SysInfo.phone);
				// 文字内容
				if (content != null) {
					// 如果文字内容为空的话，就不发送
					params.put("content", content);
				}
				//显示等待框
				progressDialog = ProgressDialog.show(this, "等待...", "上传中...");
				// 发送图片地址
				params = putImg(params);
				// Reached only when logged in and there is text or at least one photo; with no
				// login publishDynamic does nothing. The progress dialog is shown before putImg
				// runs, so the image processing happens behind it.
				doPost("http://203.0.113.10:8080/YanXinManage/actor/addDynamic.action",
						params, new ResultCallBack() {
							@Override
							public void onSuccess(String result) {
								// Only success closes the screen; on failure the text and photos
								// stay so the user can press publish again.
								toast("发表成功");
								//进度对话框消失掉
								progressDialog.dismiss();
								//关闭Acitivity
								finish();
							}

							@Override
							public void onFailure(String result) {
								toast("发表失败");
								//进度对话框消失掉
								progressDialog.dismiss();
							}
						});
			}
		}

	}

	/**
	 * 将图片传递
	 * 
	 * @param params
	 */
	private RequestParams putImg(RequestParams params) {
		// Stops before the placeholder, e.g. 3 picked photos give size 4 and keys image0 to
		// image2.
		for (int i = 0; i < allPhotos.size() - 1; i++) {
			// 存放图片的key值
			String key = KEY + i;
			L.e("id id id " + i);
			Object object = allPhotos.get(i);
			if (object instanceof PhotoModel) {
				PhotoModel photoModel = (PhotoModel) object;
				String path = photoModel.getOriginalPath();
				L.e("地址" + path);
				// The file actually attached is the path returned by publish2, not the original
				// path.
				String publish = PublishImgUtils.publish2(path);
				L.e("上传地址" + publish);
				// If that file cannot be opened, the exception is caught and only this key is left
				// out; the request still goes out with the rest.
				try {
					File file = new File(publish);
					params.put(key, file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	//选择图片success的回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker started in photoItemClick uses this code; other results go straight to
		// super.
		if (requestCode == REQUESTCODE) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					@SuppressWarnings("unchecked")
					//获取返回来的图片，封装到集合中
					List<PhotoModel> photos = (List<PhotoModel>) extras
							.getSerializable("photos");
					// 如果回传过来的集合不为null，并且长度大于0
					if (photos != null && !photos.isEmpty()) {
						// The new pick replaces the old one entirely: after the insert at index 0,
						// two returned photos give [p0, p1, placeholder].
						allPhotos.clear();
						allPhotos.add(new PhotoModel());
						// 将图片地址集合放入其中
						allPhotos.addAll(0, photos);
						// 通知刷新
						adapter.notifyDataSetChanged();
					} else {
						// 提示获取图片失败
						toast("获取图片失败");
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//图片item点击事件
	@ItemClick(R.id.publishDynamicPhoto)
	public void photoItemClick(int position) {
		// Sends the whole list, placeholder included, plus the tapped index; the result comes back
		// in onActivityResult under REQUESTCODE.
		ImageTravelActivity_
		//普通的跳转方法，需要参数的话就写到extra里面
		.intent(context)
		//图片地址放进去
		.extra("photos", allPhotos)
		//需要跳到的位置就放到这个位置
		.extra("currentPosition", position)
		//选择图片必须是有返回值的
		.startForResult(REQUESTCODE);

	}

}
