/*
 * Shows three product-list tabs, each hosted by its own list fragment, lets the user push a search
 * term into the visible tab, and starts a QR scanner whose result opens a write-off screen.
 * initView fills the fragment list, and initData must run after it because the pager adapter reads
 * that list by position. The sliding tab bar then follows the pager, so a tab index is also an
 * index into the list. Scan results return through onActivityResult under REQUEST_CODE_SCAN, and
 * only well-formed ones lead anywhere.
 */
package com.zenvotia.shop.orderside.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.orderside.instock.fragment.GMBInstockFragmentList;
import com.zenvotia.shop.util.PermissionUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

public class GMBInstockFragment extends BFagment {
    /**
     * Request code that ties the scanner result in onActivityResult to the launch in initerCode.
     */
    private final int REQUEST_CODE_SCAN = 111;
    /**
     * Tab titles, read by page position; this array and fragments must keep the same length and
     * order, or getPageTitle goes out of range.
     */
    private String[] title = {"在售", "售罄", "已下架"};
    private List<GMBInstockFragmentList> fragments = new ArrayList<>();

    @BindView(R.id.coupon_slide)
    SlidingTabLayout slideTab;
    @BindView(R.id.coupon_viewpager)
    ViewPager viewPager;
    @BindView(R.id.edit_instock_search)
    EditText editSearch;

    @BindColor(R.color.color_EEEEEE)
    int color_EEEEEE;

    @Override
    protected int getLayout() {
        return R.layout.fragment_instock_b;
    }

    @Override
    protected void initView() {
        slideTab.setBackgroundColor(color_EEEEEE);
        // Clearing first keeps the list at exactly three pages if initView runs again on the same
        // instance.
        fragments.clear();
        fragments.add(new GMBInstockFragmentList("1"));
        fragments.add(new GMBInstockFragmentList("2"));
        fragments.add(new GMBInstockFragmentList("3"));

    }

    @Override
    protected void initData() {

        LogUtil.e(fragments.size() + "dddddd");
        // The adapter hands out the prebuilt fragments rather than creating new ones, so a search
        // click reaches the same instance that is on screen.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        slideTab.setViewPager(viewPager);

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_instock_code, R.id.tv_instock_search})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_instock_code://进入扫码
                initerCode();
                break;
            case R.id.tv_instock_search://搜索
                // The current tab index doubles as the index into fragments, since the adapter
                // maps page i to fragments.get(i).
                int position = slideTab.getCurrentTab();
                fragments.get(position).setStrSearch(editSearch.getText().toString());
                break;
        }
    }

    private void initerCode() {
        // The scanner opens only when PermissionUtil reports success; otherwise the tap does
        // nothing here. The host activity must be a BActivity for the cast to succeed.
        if (PermissionUtil.getPermission((BActivity) getActivity())) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //返回的文本内容
                String content = data.getStringExtra("codedContent");
                // Splitting on '=' needs at least three parts: for "x=123=45" the parts are x, 123
                // and 45, so order_no is 123 and id is 45. Content with fewer parts only reaches
                // the log below.
                String s[] = content.split("=");
                if (s.length > 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", s[1]);
                    bundle.putString("id", s[2]);
                    MyIntent myIntent = new MyIntent(getActivity(), GMBWriteOffActivity.class, bundle);
                }
                LogUtil.e("扫描结果为：" + content);
            }
        }
    }
}
