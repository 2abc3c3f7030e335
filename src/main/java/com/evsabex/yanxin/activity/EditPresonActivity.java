/*
 * Lets a signed-in user view and edit their profile, then post the changes to the server. On
 * start, getInfo fetches the current profile and showInfo fills the form and the fields province,
 * city, county, userType and category. The pickers change that shared state. selectHead creates a
 * target file and opens a cropping gallery pick. The city picker and the crop result both return
 * through onActivityResult. The sex sheet and the actor-level dialog set their values directly.
 * save then reads all of these fields. Because userType is known only after getInfo's response,
 * actor-only validation and fields depend on that load having finished.
 */
package com.evsabex.yanxin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.city.CitySelectActivity_;
import com.evsabex.yanxin.adapter.EditPresonFlagAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorFlag;
import com.evsabex.yanxin.entity.BaseInfo;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.ActorTypeChange;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.StringSpilceUtils;
import com.evsabex.yanxin.view.CircleImageView;
import com.evsabex.yanxin.view.dialog.InfoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import torvonor.iosdialog.widget.ActionSheetDialog;

/**
 * 编辑个人信息activity
 */
@EActivity(R.layout.activity_edit_preson)
public class EditPresonActivity extends BaseActivity {
	//选择城市的请求码
	private static final int EDITREQUESTCODE = 66;
	
	/**
	 * These views are injected by AndroidAnnotations after the layout is set, so they can be used
	 * only from initData onward.
	 */
	@ViewById CircleImageView editHead;
	@ViewById EditText editName,editIntor,editUndergo;
	@ViewById TextView editSex,editPlace,editFlag,editConfirm;
	@ViewById LinearLayout editActorShow;
	//名字
	private String name;
	//男
	private final String man = "男";
	//女
	private final String woman = "女";
	//选择性别
	private final String selectSex = "选择性别";
	//性别默认为男
	private int sex = 1;
	//区别是不是演员
	private final int isActor = 2;
	//省，市，县
	private String province,city,county;
	//演员信息对话框中的listview
	ListView listView;
	//是不是演员
	private int userType;
	//从本地获取图片返回的值
	private final int PIC_FROM_LOCALPHOTO = 100;
	//从uri中解析bitmap
	private Uri photoUri;
	/**
	 * 选择头像，性别等的监听点击事件
	 */
	@Click({R.id.editHead,R.id.editSex,R.id.editPlace,R.id.editFlag,R.id.editConfirm})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.editHead:
			//获取头像
			selectHead();
			break;
		case R.id.editSex:
			//选择性别
			selectSex();
			break;
		case R.id.editPlace:
			//选择城市
			CitySelectActivity_.intent(context).startForResult(EDITREQUESTCODE);
			break;
		case R.id.editFlag:
			//选择演员层次
			selectFlag();
			break;
		case R.id.editConfirm:
			//提交信息
			save();
			break;
		default:
			break;
		}
	}
	/**
	 * 获取头像，从图库获取图片
	 */
	private void selectHead() {
		//获取图片的uri地址
		getPhotoUri();
		//获取得到图片的intent
		Intent intent = getPhotoIntent();
		//传入requestCode开始startResult,回调时在onActivityResult()中进行参数判断
		startActivityForResult(intent, PIC_FROM_LOCALPHOTO);
	}
	/**
	 * 定义图片保存路径
	 */
	@SuppressLint("SimpleDateFormat")
	private void getPhotoUri() {
		try {
			// The field is reset first, so if creating the file throws, photoUri stays null, and
			// save and onActivityResult then treat it as no new avatar.
			photoUri = null;
			//先定义图片的文件夹
			File pictureDir = new File(Environment.getExternalStorageDirectory(), "/yanxin/image/upload");
			//若文件夹不存在，则生成文件夹
			if (!pictureDir.exists()) {
				// This creates the whole folder chain under the external storage root on the first
				// pick.
				pictureDir.mkdirs();
			}
			//获取时间作为图片的名字
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// The yyyyMMddHHmmss pattern gives a 14-digit name at one-second resolution, so two
			// picks within the same second share one file.
			String fileName = timeStampFormat.format(new Date());
			//文件名字
			File pictureFile = new File(pictureDir, fileName + ".jpg");
			if (!pictureFile.exists()) {
				// An empty file is created in advance so the crop step has an existing target to
				// write into.
				pictureFile.createNewFile();
			}
			//将文件路径转化为uri
			photoUri = Uri.fromFile(pictureFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取系统图库的图片，返回intent
	 */
	private Intent getPhotoIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		setIntentParams(intent);
		return intent;
	}
	/**
	 * 设置startResult的时候传入的intent的各种参数
	 */
	private void setIntentParams(Intent intent) {
		//需要进行剪切
		intent.putExtra("crop", "true");
		//截图的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//结果图片的大小
		intent.putExtra("outputX", 120);
		// The result is a square image of 120 by 120 pixels. Since return-data is false, the image
		// is not in the returned intent and must be read back from photoUri.
		intent.putExtra("outputY", 120);
		//去除人脸检测
		intent.putExtra("noFaceDetection", true);
		//按比例缩放
		intent.putExtra("scale", true);
		//不再在intent.getExtra中直接获取Bitmap, 直接设置图片地址，返回的intent也无该属性
		intent.putExtra("return-data", false);
		//传入的图片地址，将图片保存至指定地址
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		//返回的图片格式
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}
	/**
	 * 是否正在提交的一个标志
	 */
	private boolean isSubmit = false;
	/**
	 * 保存信息
	 */
	private void save(){
		// This blocks repeated taps while a request is in flight. Both callbacks clear the flag
		// again.
		if (isSubmit) {
			toast("正在提交");
			return;
		}
		// Without a logged-in phone number there is no account to update, so it returns without
		// any message.
		if (SysInfo.phone == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("account", SysInfo.phone);
		name = editName.getText().toString();
		//通过TextView控件的不为空值来判断是否信息填写完整
		String place = editPlace.getText().toString();
		// Only name and place are required for every user. The actor fields are checked separately
		// below.
		if (IsTextEmpty.isEmpty(name, place)) {
			toast(R.string.content_empty);
			return;
		}
		params.put("name", name);
		// The sex value is 1 for man and 0 for woman, as written by selectSex. It defaults to 1.
		params.put("sex", sex);
		// userType is set only by showInfo. If the profile never loaded, it stays 0 and the actor
		// branch is skipped.
		params.put("usertype", userType);
		//省市县
		params.put("provname", province);
		params.put("cityname", city);
		params.put("districtname", county);
		//演员要多提交几个参数
		if (userType == isActor) {
			String flag = editFlag.getText().toString();
			String intor = editIntor.getText().toString();
			String undergo = editUndergo.getText().toString();
			if (IsTextEmpty.isEmpty(flag,intor,undergo)) {
				toast("请补充全演员信息");
				return;
			}
			params.put("category", category);
			params.put("introduction", intor);
			params.put("experience", undergo);
		}
		try {
			// photoUri is still set only if the last crop decoded into a bitmap, because
			// onActivityResult clears it otherwise.
			if (photoUri != null) {
				//文件路径转变为文件
				params.put("headimgurl", new File(photoUri.getPath()));
			}
		} catch (FileNotFoundException e) {
			// A missing file only shows a toast, and the request still goes out without the
			// avatar.
			toast("头像获取失败");
		}
		//正在提交
		isSubmit = true;
		// isSubmit is raised just before posting, so every early return above leaves it false.
		doPost("http://203.0.113.10:8080/YanXinManage/user/modifyPerBaseInfo.action", params, new ResultCallBack() {
			@Override
			public void onSuccess(String result) {
				toast(R.string.submit_success);
				//下面两句是讲更改之后的信息替换sysinfo的初始值
				SysInfo.name = name;
				// After a successful upload, SysInfo.headImg holds the local file path of the
				// cropped image rather than a server address.
				if (photoUri!=null&&photoUri.getPath()!=null) {
					SysInfo.headImg = photoUri.getPath();
				}
				isSubmit = false;
			}
			@Override
			public void onFailure(String result) {
				isSubmit = false;
			}
		});
	}
	/**
	 * This handles two results: the avatar crop under PIC_FROM_LOCALPHOTO and the region under
	 * EDITREQUESTCODE. Neither branch checks resultCode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 这段代码的用处是显示选择的头像
		 */
		try {
			//如果是上面的intent请求返回的Result
			if (requestCode == PIC_FROM_LOCALPHOTO&&photoUri!=null) {
				//将剪切之后的图片的文件路径（photoUri）的文件流转化为bitmap
				InputStream in = getContentResolver().openInputStream(photoUri);
				// decodeStream returns null for an empty or non-image file, for example when the
				// crop is cancelled and the pre-created file stays empty.
				Bitmap photo = BitmapFactory.decodeStream(in);
				in.close();
				if (photo == null) {
					// Clearing photoUri stops save from uploading an empty or unreadable file.
					photoUri = null;
					return;
				}
				editHead.setImageBitmap(photo);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		/**
		 * 这段代码的作用是用来选择城市
		 */
		//若是果果返回的值不为空且是城市选择的回调值
		if(data!=null) {
			//判断回调码属于什么类型的回调
			switch (requestCode) {
			// The extras are read by the exact key names the city picker puts them under. Any
			// other spelling yields null.
			case EDITREQUESTCODE:
				Bundle bundle = data.getExtras();
				 //根据字符串的名称将传过来的值读取
		        province = (String) bundle.get("proReqeustCode");
		        city = (String) bundle.get("cityReqeustCode");
		        county = (String) bundle.get("counryReqeustCode");
				editPlace.setText(StringSpilceUtils.spilce(province,"-",city,"-",county));
				break;
			default:
				break;
			}
		}
		// The superclass is called after both branches, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 演员层次
	 */
	private int category = 0;
	/**
	 * 选择艺人层次
	 */
	private void selectFlag() {
		// The level list comes from SysInfo.actorFlag. Until that is loaded, tapping the level
		// does nothing.
		if (SysInfo.actorFlag == null) {
			return;
		}
		final InfoDialog mDialog = new InfoDialog(context);
		//穿一个dialog（带listview）进来
		View contentView =  getLayoutInflater().inflate(R.layout.layout_listview,null);
		listView = contentView.findViewById(R.id.commonListview);
		//获取所有演员的层次信息
		final List<ActorFlag.Content> content = SysInfo.actorFlag.getContent();
		//传入dialog（带listview的）
		EditPresonFlagAdapter mFlagAdapter = new EditPresonFlagAdapter(context, content);
		listView.setAdapter(mFlagAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//改变当前listitem选择对应的信息
				category = position;
				// category receives the list position, so the first row sends 0, and the label
				// shows that row's category name.
				editFlag.setText(content.get(position).getCategoryname());
				mDialog.dismiss();
			}
		});
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(contentView, params);
		mDialog.show();
	}
	/**
	 * 选择性别
	 */
	private void selectSex() {
		// Each sheet item writes both the shown label and the numeric code that save sends.
		new ActionSheetDialog(context).builder().setTitle(selectSex)
				.addSheetItem(man, ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                    	editSex.setText(man);
                    	sex = 1;
                    }
                })
                .addSheetItem(woman, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            	editSex.setText(woman);
                            	sex = 0;
                            }
                        }).show();
	}
	@Override
	@AfterViews
	public void initData() {
		// Runs once the views are injected. getInfo answers asynchronously, so the form stays
		// blank until the response arrives.
		setBack();
		setTitleText("编辑个人信息");
		//获取焦点
		getFocusable();
		//获取信息
		getInfo();
	}
	/**
	 * 获取个人信息（基本信息）
	 */
	private void getInfo() {
		// With no stored phone, the form stays empty and userType stays 0.
		if (SysInfo.phone == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("account", SysInfo.phone);
		doPost("http://203.0.113.10:8080/YanXinManage/user/qryInfoByAcc.action", params, new ResultCallBack() {
			@Override
			public void onSuccess(String result) {
				//数据解析
				BaseInfo info = JSONObject.parseObject(result, BaseInfo.class);
				//获取基本信息
				BaseInfo.Content content = info.getContent();
				// If the response has no content, the form is left unfilled.
				if (content != null) {
					showInfo(content);
				}
				isSubmit = false;
			}
			@Override
			public void onFailure(String result) {
				isSubmit = false;
			}
		},true);
	}
	/**
	 * 显示用戶信息
	 * @param content
	 */
	private void showInfo(BaseInfo.Content content) {
		// Any exception while filling is swallowed, so fields after the failing step keep their
		// previous values.
		try {
			editName.setText(content.getName());
			int sex = content.getSex();
			if (sex==0) {
				editSex.setText(woman);
			}else{
				editSex.setText(man);
			}
			MImageLoader.displayImager(content.getHeadimgurl(), editHead, R.drawable.placeholder_head);
			// If any of the three region parts is missing, the region held in SysInfo is used for
			// both the fields and the label.
			if (TextUtils.isEmpty(content.getProvname())
					||TextUtils.isEmpty(content.getCityname())
					||TextUtils.isEmpty(content.getDistrictname())) {
				province = SysInfo.province;
				city = SysInfo.city;
				county = SysInfo.county;
				editPlace.setText(StringSpilceUtils.spilce(SysInfo.province,"-",SysInfo.city,"-",SysInfo.county));
			}else{
				province = content.getProvname();
				city = content.getCityname();
				county = content.getDistrictname();
				editPlace.setText(StringSpilceUtils.spilce(province,"-",city,"-",county));
			}
			// userType decides both whether the actor section is shown and whether save demands
			// the actor fields.
			userType = content.getUsertype();
			if (userType == isActor) {
				editActorShow.setVisibility(View.VISIBLE);
				category=content.getCategory();
				editFlag.setText(ActorTypeChange.typeChange(content.getCategory()));
				editIntor.setText(content.getIntroduction());
				editUndergo.setText(content.getExperience());
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 获取焦点
	 */
	private void getFocusable(){
		// Focus is moved to the sex label so that no text field holds focus when the screen opens.
		editSex.setFocusable(true);
		editSex.setFocusableInTouchMode(true);
		editSex.requestFocus();
		editSex.requestFocusFromTouch();
	}
}
