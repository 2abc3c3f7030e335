/*
 * Settings screen offering a password change, cache clearing, a support phone call and logout. On
 * open it shows the app version and measures the yanxin folder on a background thread. Results
 * return to the main thread through the handler, as message 100 with the size or as 200 after a
 * clear. Logout clears stored preferences and the session fields in SysInfo.
 */
package com.evsabex.yanxin.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.utlis.CallPhoneUtils;
import com.evsabex.yanxin.utlis.DataCleanManager;
import com.evsabex.yanxin.utlis.SDCardUtils;
import com.evsabex.yanxin.utlis.SPUtils;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @ViewById
    RelativeLayout seetingAlterPass, seetingRelation, seetingClear;
    @ViewById
    TextView seetingVersions, seetingClearSize, seetingConfirm;
    /**
     * Shown while the cache folder is being deleted.
     */
    ProgressDialog progressDialog;// 删除缓存事显示

    /**
     * Message code for a size result; 200 is used to signal that clearing is complete.
     */
    private static final int QUERYDATAWHAT = 100;
    private static final String ROOT_PATH = SDCardUtils.getSDCardPath() + "yanxin";

    /**
     * A password change needs a stored phone; otherwise the login screen opens.
     */
    @Click({R.id.seetingAlterPass, R.id.seetingClear, R.id.seetingRelation, R.id.seetingConfirm})
    public void onClikc(View v) {
        switch (v.getId()) {
            case R.id.seetingAlterPass:
                if (SysInfo.phone == null) {
                    toast("请登录");
                    LoginActivity_.intent(context).start();
                } else {
                    ResetPasswordActivity_.intent(context).start();
                }
                break;
            case R.id.seetingClear:
                clearData();
                break;
            case R.id.seetingRelation:
                CallPhoneUtils.dial(this, "13800000000");
                break;
            case R.id.seetingConfirm:
                exitPhone();
                break;
        }
    }

    /**
     * Deletes the folder contents and the image loader's disk cache off the main thread, then
     * sends 200 so the handler sets the size label to 0.0MB.
     */
    private void clearData() {
        progressDialog = ProgressDialog.show(SettingActivity.this, "等待...", "删除中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.deleteFolderFiles(
                        ROOT_PATH, true);// 传入file路径 就递归删除了
                progressDialog.dismiss();
                SysInfo.imageLoader.clearDiskCache();
                handler.sendEmptyMessage(200);
            }
        }).start();

    }

    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == QUERYDATAWHAT) {
                int size = msg.arg1;
                // arg1 holds the size narrowed to int; zero shows as 0.0MB instead of going
                // through getFormatSize.
                seetingClearSize.setText(size == 0 ? "0.0MB"
                        : DataCleanManager.getFormatSize(size));
            }
            if (msg.what == 200) {
                seetingClearSize.setText("0.0MB");
            }
        }

        ;
    };

    private void queryData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = DataCleanManager.getFolderSize(new File(ROOT_PATH));
                Message message = handler.obtainMessage();
                message.what = QUERYDATAWHAT;
                message.arg1 = (int) size;
                handler.sendMessage(message);
            }

        }).start();

    }

    private void exitPhone() {
        // Preferences are cleared first, then ISFRIST is written back as true. vip -1 is the
        // logged-out value that UpGradeActivity treats as non-member. The screen stays open.
        SPUtils.clearSharePre(context);
        SysInfo.phone = null;
        SysInfo.vip = -1;
        SysInfo.headImg = null;
        SPUtils.putSharePre(context, "ISFRIST", true);
        toast("退出账号成功");
    }

    @AfterViews
    @Override
    public void initData() {
        setBack();
        setTitleText("设置");
        // A failed lookup (-1) shows as version 1; versionCode 3 displays as 版本V3.0.
        seetingVersions.setText("版本V"
                + (getAppVersions() == -1 ? 1 : getAppVersions()) + ".0");
        queryData();
    }

    /**
     * Returns the manifest versionCode, or -1 if the package cannot be found.
     */
    private int getAppVersions() {
        int versionCode = -1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
