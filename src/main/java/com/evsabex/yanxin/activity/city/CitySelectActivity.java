/*
 * Steps the user through province, city and district lists on one screen and returns the chosen
 * names. allType records which level the list shows; each non-empty reply raises it, so the first
 * province reply sets it to 0. Taps at level 0 or 1 store a name and request the next level. A tap
 * at level 2 returns all three names, and also writes them to SysInfo when isSaveAddress is set.
 */
package com.evsabex.yanxin.activity.city;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.ProvinceAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.area.CityBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_city_select)
public class CitySelectActivity extends BaseActivity {
    /**
     * Raised only after a reply with content, so an empty or failed reply leaves the level
     * unchanged and the same list stays clickable.
     */
    private int allType = -1;//0省级  1市级  2县区级

    /**
     * Matches the isSaveAddress field name, which AndroidAnnotations uses as the default extra
     * key.
     */
    public static final String SAVEADDRESS = "isSaveAddress";
    @ViewById
    ListView commeon_listview;
    @Extra
    boolean isSaveAddress;

    private ProvinceAdapter adapter;
    private List<CityBean.Content> cityList;

    private String provinceStr = null;//保存选择的省。。。市。区
    private String cityStr = null;
    String countyStr=null;

    private String url = "http://203.0.113.1:8080/YanXinManage/admDivison/qryAllProvince.action";

    @AfterViews
    @Override
    public void initData() {
        setBack();
        requestData(allType);
        cityList = new ArrayList<>();
        adapter = new ProvinceAdapter(context, cityList);
        commeon_listview.setAdapter(adapter);
        setTitleText("请选择省份");
    }

    public void requestData(int type) {
        RequestParams params = new RequestParams();
        // The argument names the level to load: -1 for all provinces, 1 for the chosen province's
        // cities, 2 for the chosen city's districts. Any other value keeps the previous url and
        // sends no parameters.
        switch (type) {
            case -1:
                url = "http://203.0.113.1:8080/YanXinManage/admDivison/qryAllProvince.action";// 全部省份
                break;
            case 1:
                url = "http://203.0.113.1:8080/YanXinManage/admDivison/qryCitiesByProvinceName.action";// 根据省名字获取市
                params.put("provinceName", provinceStr);
                break;
            case 2:
                url = "http://203.0.113.1:8080/YanXinManage/admDivison/qryDistrictsByCityName.action";// 获取该市的区域
                params.put("cityName", cityStr);
                break;
            default:
                break;
        }
        doPost(url, params, new ResultCallBack() {

            @Override
            public void onSuccess(String result) {
                CityBean object = JSONObject.parseObject(result, CityBean.class);
                List<CityBean.Content> content = object.getContent();
                if (content != null && content.size() > 0) {
                    // The shared list is refilled in place, so the adapter built in initData
                    // serves every level.
                    cityList.clear();
                    cityList.addAll(content);
                    adapter.notifyDataSetChanged();
                    allType += 1;// 说明请求成功
                }
            }

            @Override
            public void onFailure(String result) {

            }

        }, true);
    }

    @ItemClick(R.id.commeon_listview)
    public void itmeClick(int position) {
        CityBean.Content content = cityList.get(position);
        // Example: once the province list has loaded, allType is 0, so a tap stores the province
        // and requests its cities. After those arrive, allType is 1 and the next tap requests
        // districts.
        if (allType == 0) {
            provinceStr = content.getName();
            setTitleText(provinceStr);
            requestData(1);
        }
        if (allType == 1) {
            cityStr = content.getName();
            setTitleText(cityStr);
            requestData(2);
        }
        if (allType == 2) {
            countyStr = content.getName();
            Intent intent = new Intent();
            // The caller must read the names under these exact key spellings: proReqeustCode,
            // cityReqeustCode and counryReqeustCode.
            intent.putExtra("proReqeustCode", provinceStr);
            intent.putExtra("cityReqeustCode", cityStr);
            intent.putExtra("counryReqeustCode", countyStr);
            setResult(RESULT_OK, intent);

            setAddrase();
            finish();
        }
    }

    private void setAddrase() {
        if (isSaveAddress) {
            SysInfo.province = provinceStr;
            SysInfo.city = cityStr;
            SysInfo.county = countyStr;
        }
    }

}
