/*
 * Lets a logged-in user submit a performance booking with a date and time, an area, text details
 * and one picture. Three pickers feed shared fields. The date dialog chains into a reused time
 * dialog that fills reservationTime. The city selector returns province, city and county through
 * onActivityResult, and the gallery crop writes into a file whose Uri is kept in photoUri. subtim
 * then reads those fields and the form texts into RequestParams and posts them, finishing the
 * screen on success.
 */
package com.evsabex.yanxin.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.city.CitySelectActivity_;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.utlis.IsTextEmpty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 预约演出界面
 */
@EActivity(R.layout.test_activity_reservation)
public class ReservationActivity extends BaseActivity {
    @ViewById
    TextView reservationConfirm;
    @ViewById
    EditText reservationPhone,reservationTheme,reservationRequire,reservationTime,reservationDetailsPlace,reservationRelation;
    @ViewById
    EditText reservationPlace;
    @ViewById
    ImageView reservationImg;
    @Extra
    String title;
    @Extra
    int titleType;

    /**
     * Date-and-time text under construction; it is rebuilt from scratch on each date pick and
     * completed by the time listener.
     */
    private StringBuilder dateStr;
    /**
     * Target file for the cropped picture; null means there is no usable picture, which blocks
     * submission.
     */
    private Uri photoUri;
    /**
     * Request code that tells the gallery result apart from the address result in
     * onActivityResult.
     */
    private final static int PIC_FROM_LOCALPHOTO = 1000;//相册
    /**
     * Last area returned by the city selector, sent as showprov, showcity and showdistrict; these
     * stay null until an area is picked.
     */
    private String pro,city,county;
    /**
     * Created on the first time pick and reused afterwards, so its initial hour and minute come
     * from the Calendar of that first call.
     */
    private TimePickerDialog timePicker;

    @Click(R.id.reservationTime)
    public void click() {
        setDate();
    }

    @Click(R.id.reservationPlace)
    public void placeClick(){
        CitySelectActivity_.intent(context).startForResult(Constans.Constan.ADDRESS_REQUEST_CODE);
    }

    @Click(R.id.reservationImg)
    public void imgClick(){
        // The output file must exist and photoUri must be set before the intent is built, because
        // setIntentParams reads photoUri.
        getPhotoUri();
        startActivityForResult(getPhotoIntent(), PIC_FROM_LOCALPHOTO);
    }
    /**
     * Opens the system content picker limited to images, with crop options attached.
     */
    private Intent getPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        setIntentParams(intent);
        return intent;
    }
    /**
     * Asks the picker to crop and write a JPEG into photoUri instead of returning the bitmap in
     * the result intent, which is why onActivityResult reads the file rather than the extras.
     */
    private void setIntentParams(Intent intent) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 420);
        intent.putExtra("outputY", 280);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);

        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
    }
    /**
     * Creates an empty file named by the current time to the second (yyyyMMddHHmmss plus .jpg)
     * under yanxin/image/upload on external storage, making the folders as needed. photoUri is
     * cleared first, so an IOException leaves it null.
     */
    @SuppressLint("SimpleDateFormat")
    private void getPhotoUri() {
        try {
            photoUri = null;
            File dir = new File(Environment.getExternalStorageDirectory(),
                    "/yanxin/image/upload");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String data = format.format(new Date());
            File file = new File(dir, data + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            photoUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick discards the Uri, so submit asks for a picture again.
        if (requestCode == PIC_FROM_LOCALPHOTO && resultCode != RESULT_OK) {
            photoUri = null;
        }
        try {
            // Decodes the written file and previews it; if decoding yields null the method returns
            // early, and super.onActivityResult is then not called.
            if (data != null && requestCode == PIC_FROM_LOCALPHOTO) {
                if (photoUri != null) {
                    Bitmap bitmap = null;
                    InputStream in = getContentResolver().openInputStream(photoUri);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        return;

                    }
                    reservationImg.setImageBitmap(bitmap);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Joins the three returned names with hyphens, so province A, city B and county C show as
        // A-B-C; a missing name is appended as the text null.
        if(data != null && requestCode == Constans.Constan.ADDRESS_REQUEST_CODE){
            Bundle bundle = data.getExtras();
            pro = (String) bundle.get("proReqeustCode");
            city = (String) bundle.get("cityReqeustCode");
            county = (String) bundle.get("counryReqeustCode");

            StringBuilder builder = new StringBuilder();
            builder.append(pro).append("-").append(city).append("-").append(county);
            reservationPlace.setText(builder.toString());
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 设置日期
     */
    public void setDate() {
        final Calendar c = Calendar.getInstance();
        // Opens on today's date; picking a date stores year-month-day- text and at once shows the
        // time dialog with the same Calendar.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                dateStr = null;
                dateStr = new StringBuilder();
                isDateDialogShow = false;
                // monthOfYear is zero-based, hence the +1; with month index 2, day 5 and time
                // 14:30 the field ends as <year>-3-5-14-30.
                dateStr.append(year).append("-").append(monthOfYear + 1)
                        .append("-").append(dayOfMonth).append("-");
                showTime(c);

            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();


    }
    /**
     * Stops the time from being appended twice: it is cleared when a new date is picked and set
     * once hour and minute are added, so a repeated time confirmation only rewrites the existing
     * text.
     */
    private Boolean isDateDialogShow = false;

    /**
     * 设置时间
     */
    public void showTime(final Calendar c) {
        if (timePicker == null) {
            timePicker = new TimePickerDialog(this,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            // If dateStr is null, the field is set to empty text.
                            if (!isDateDialogShow && dateStr != null) {
                                dateStr.append(hourOfDay).append("-")
                                        .append(minute);
                                isDateDialogShow = true;
                            }
                            reservationTime.setText(dateStr == null ? ""
                                     : dateStr.toString());
                        }

                    },c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) ,false);
        }
        // Keeps the shared dialog from being shown again while it is already open.
        if (!timePicker.isShowing()) {
            timePicker.show();
        }
    }



    /**
     * Submit flow: without a stored phone the user is sent to login. Otherwise all six text fields
     * must pass IsTextEmpty and a picture must be present before the remaining fields are added
     * and posted.
     */
    @Click(R.id.reservationConfirm)
    public void subtim() {
        RequestParams params = new RequestParams();

        if(SysInfo.phone == null) {
            LoginActivity_.intent(context).start();
            toast("请登录");
        }else {
            params.put("account", SysInfo.phone);
            params.put("type",titleType);

            String pReservationTime = reservationTime.getText().toString();//演出时间
            String pReservationDetailsPlace = reservationDetailsPlace.getText().toString();//演出地点
            String pReservationTheme = reservationTheme.getText().toString();
            String pReservationRequire = reservationRequire.getText().toString();
            String pReservationRelation = reservationRelation.getText().toString();
            String pReservationPhone = reservationPhone.getText().toString();

            if(IsTextEmpty.isEmpty(pReservationTime,pReservationDetailsPlace,pReservationTheme,pReservationRequire,
                    pReservationRelation,pReservationPhone)){
                toast(R.string.content_empty);
            }else {
                try {
                    // The cropped file itself is attached as logourl; without a picture the
                    // request is dropped with a toast.
                    if(photoUri != null ) {
                        params.put("logourl", new File(photoUri.getPath()));
                    }else {
                        toast("请加入一张图片");
                        return ;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                params.put("showtime", pReservationTime);
                params.put("showaddr", pReservationDetailsPlace);
                params.put("title", pReservationTheme);
                params.put("demand", pReservationRequire);
                params.put("linkman", pReservationRelation);//联系人
                params.put("connecttel", pReservationPhone);//联系电话
                // The area parts come from the last city selection and are not part of the
                // emptiness check.
                params.put("showprov",pro);
                params.put("showcity",city);
                params.put("showdistrict",county);

                String url = "http://203.0.113.10:8080/YanXinManage/notice/modifyNotice.action";
                doPost(url, params, new ResultCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        toast("发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String result) {
                        toast("发布失败");
                    }
                });
            }
        }
    }

    /**
     * Runs after the views are bound; when the title extra is absent it falls back to the default
     * booking title.
     */
    @AfterViews
    @Override
    public void initData() {
        setBack();
        if(title == null ) {
            title = "预约演出";
        }
        setTitleText(title);
    }
    /**
     * Makes the time field focusable in touch mode and moves focus and the cursor to it.
     */
    private void getFocusable(){
        reservationTime.setFocusable(true);
        reservationTime.setFocusableInTouchMode(true);
        //然后再请求焦点
        reservationTime.requestFocus();
        //再请求焦点之后，再获取光标焦点
        reservationTime.requestFocusFromTouch();
    }
}
