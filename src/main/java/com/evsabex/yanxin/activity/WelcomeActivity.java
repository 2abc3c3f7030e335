/*
 * Splash screen that fills shared SysInfo state and then routes onward. initData runs three steps:
 * it restores the saved phone and fetches name, VIP level and avatar, it locates the device to
 * fill province, city and county, and it loads actor categories. Routing goes through isFrist,
 * which is reached after a location fix or at once when there is no network. A true ISFRIST flag
 * leads to MainActivity_ after a delay; otherwise GuideActivity_ opens.
 */
package com.evsabex.yanxin.activity;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.MainActivity_;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorFlag;
import com.evsabex.yanxin.entity.BaseInfo;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.NetConnectionUtils;
import com.evsabex.yanxin.utlis.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    /**
     * Delay in milliseconds before noFrist opens the main screen; 2000 gives a two-second splash.
     */
    private int time = 2000;
    private LocationClient mLocationClient = null;
    @AfterViews
    @Override
    public void initData() {
        // Exceptions from these steps are caught and ignored. Because the steps run in order, an
        // exception in one skips the steps after it.
        try {
            initLogin();
            initLocation();
            getActorFlag();
        } catch (Exception e) {
        }
    }

    private void initLogin() {
        String phone = SPUtils.getSharePreStr(context, "phone");
        // The stored phone is copied into SysInfo.phone before getInfo runs, because getInfo reads
        // the account from there rather than from a parameter.
        if (phone!=null) {
            SysInfo.phone=phone;
            getInfo();
        }
    }

    private void getInfo() {
        RequestParams params=new RequestParams();
        params.put("account",SysInfo.phone);
        doPost("http://203.0.113.1:8080/YanXinManage/user/qryInfoByAcc.action", params, new ResultCallBack() {
            @Override
            public void onSuccess(String result) {
                BaseInfo baseInfo = JSONObject.parseObject(result, BaseInfo.class);
                BaseInfo.Content content = baseInfo.getContent();
                if (content!=null) {
                    SysInfo.name=content.getName();
                    SysInfo.vip=content.getViplevel();
                    SysInfo.headImg=content.getHeadimgurl();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    public void isFrist() {
        // A true value takes the delayed path to the main screen; false opens the guide at once
        // and closes the splash.
        boolean sharePre = SPUtils.getSharePreBoolean(context, "ISFRIST");
        if (sharePre) {
            noFrist();
        } else {
            GuideActivity_.intent(context).start();
            finish();
        }
    }

    public void getActorFlag() {
        // No parameters are sent. A non-null parsed ActorFlag replaces SysInfo.actorFlag, while a
        // failed request leaves the previous value in place.
        doPost("http://203.0.113.1:8080/YanXinManage/actor/queryCategorys.action", null, new ResultCallBack() {
            @Override
            public void onSuccess(String result) {
                ActorFlag object = JSONObject.parseObject(result, ActorFlag.class);
                if (object!=null) {
                    SysInfo.actorFlag=object;
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Routing starts before the address fields are copied, and the client is stopped after
            // this fix.
            isFrist();
            Address address = location.getAddress();
            SysInfo.province = address.province;
            SysInfo.city = address.city;
            SysInfo.county = address.district;

            toast("定位成功");
            //定位成功后关闭定位
            mLocationClient.stop();
        }
    }

    private BDLocationListener myListener;
    //初始化定位
    private void initLocation() {
        // Without a connection no client is created, so mLocationClient stays null and routing
        // starts directly after the failure toast.
        if (!NetConnectionUtils.isConnected(context)) {
            CommonUtils.isSuccessLocation();
            toast(R.string.location_failed);
            isFrist();
            return;
        }
        // 定位初始化
        mLocationClient = new LocationClient(context);
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("db0911");// 设置坐标类型
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    // 不是第一次进应用
    private void noFrist() {
        // A java.util.Timer runs the task on its own thread after the delay; the task cancels the
        // timer so that thread ends.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                MainActivity_.intent(context).start();
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, time);

    }


}
