/*
 * Hosts three merchant list pages (company, device, place) in a ViewPager, with a row of radio
 * buttons acting as tabs and a search icon. Tapping a tab moves the pager. Any page change, by tap
 * or swipe, goes through the page-change listener, which moves the underline drawable and records
 * the page index in type. The search click then opens the search screen with that index, so the
 * search scope follows whichever page is showing. The underline drawable is loaded lazily and
 * dropped in onStop.
 */
package com.evsabex.yanxin.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.Search.MerchantSearchActivity_;
import com.evsabex.yanxin.adapter.MerchantFrgVpAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.fragment.merchant.ShowCompanyFragmet;
import com.evsabex.yanxin.fragment.merchant.ShowCompanyFragmet_;
import com.evsabex.yanxin.fragment.merchant.ShowDeviceFragment;
import com.evsabex.yanxin.fragment.merchant.ShowDeviceFragment_;
import com.evsabex.yanxin.fragment.merchant.ShowPlaceFragment;
import com.evsabex.yanxin.fragment.merchant.ShowPlaceFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_merchant)
public class MerchantFragment extends BaseFragment {

    @ViewById
    RadioGroup merchantFrgRg;
    @ViewById
    RadioButton merchantFrgRbCompany, merchantFrgRbPlace, merchantFrgRbDevice;
    @ViewById
    ImageView merchantFrgSearch;
    @ViewById
    ViewPager merchantFrgVpContent;

    List<Fragment> fragmentList;
    ShowCompanyFragmet companyFrg;
    ShowDeviceFragment deviceFrg;
    ShowPlaceFragment placeFrg;
    private MerchantFrgVpAdapter vpAdapter;

    private Drawable bottomDrawable;

    /**
     * Index of the visible page: 0 company, 1 device, 2 place. It is read only when search is
     * tapped, and starts at 0 to match the pager's first page.
     */
    private int type = 0;

    @Click({
            R.id.merchantFrgSearch,
            R.id.merchantFrgRbCompany,
            R.id.merchantFrgRbDevice,
            R.id.merchantFrgRbPlace
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchantFrgRbCompany:
                // Setting the item fires onPageSelected only when the page actually changes, which
                // redraws the underline. Type is also set here so it is right even when the tapped
                // tab is already current.
                merchantFrgVpContent.setCurrentItem(0);
                type = 0;
                break;
            case R.id.merchantFrgRbDevice:
                merchantFrgVpContent.setCurrentItem(1);
                type = 1;
                break;
            case R.id.merchantFrgRbPlace:
                merchantFrgVpContent.setCurrentItem(2);
                type = 2;
                break;
            case R.id.merchantFrgSearch:
                // Passes the current page index, e.g. 2 after the place tab is tapped or after a
                // swipe to the last page.
                MerchantSearchActivity_.intent(context)
                        .extra("type", type)
                        .start();
                break;
        }
    }

    @AfterViews
    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {
        companyFrg = new ShowCompanyFragmet_();
        deviceFrg = new ShowDeviceFragment_();
        placeFrg = new ShowPlaceFragment_();
        // List order fixes the page indices: position 0 company, 1 device, 2 place. These must
        // match the tab cases in onClick and changeRb.
        fragmentList = new ArrayList<>();
        fragmentList.add(companyFrg);
        fragmentList.add(deviceFrg);
        fragmentList.add(placeFrg);
        vpAdapter = new MerchantFrgVpAdapter(getChildFragmentManager(), fragmentList);
        // Keeps one page on each side alive, so while the middle page shows all three stay
        // created.
        merchantFrgVpContent.setOffscreenPageLimit(1);
        merchantFrgVpContent.setAdapter(vpAdapter);
        merchantFrgVpContent.addOnPageChangeListener(new VpContenOnPageChangeListener());
        // The pager does not report a selection for its initial page, so the first tab's underline
        // is set by hand here.
        changeRb(0);
    }

    /**
     * 改变下划线的位置
     */
    private void changeRb(int index) {
        // Clears all three tabs first so only the selected one keeps an underline.
        merchantFrgRbCompany.setCompoundDrawables(null, null, null, null);
        merchantFrgRbDevice.setCompoundDrawables(null, null, null, null);
        merchantFrgRbPlace.setCompoundDrawables(null, null, null, null);
        // Loaded once and reused. It is nulled in onStop, so the next call after a restart reloads
        // it.
        if (bottomDrawable == null) {
            bottomDrawable = getResources().getDrawable(R.drawable.mer_title_line);
            // setCompoundDrawables draws using the drawable's own bounds, so without this the
            // underline would have zero size.
            bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
        }
        switch (index) {
            case 0:
                merchantFrgRbCompany.setCompoundDrawables(null, null, null, bottomDrawable);
                break;
            case 1:
                merchantFrgRbDevice.setCompoundDrawables(null, null, null, bottomDrawable);
                break;
            case 2:
                merchantFrgRbPlace.setCompoundDrawables(null, null, null, bottomDrawable);
                break;
            // Any index outside 0 to 2 leaves every tab without an underline.
            default:
                break;
        }
    }

    class VpContenOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Runs for both swipes and tab taps, keeping the underline and the search type in step
            // with the page.
            changeRb(index);
            type = index;
        }
    }

    @Override
    public void onStop() {
        // Releases the cached drawable; changeRb reloads it on demand.
        bottomDrawable = null;
        super.onStop();
    }
}
