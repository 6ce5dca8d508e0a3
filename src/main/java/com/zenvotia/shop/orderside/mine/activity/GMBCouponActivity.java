/*
 * Shows three GMBCouponFragment pages under a sliding tab bar, one per title, each built with its
 * index as a string. fragments must be filled before the pager adapter installed in initData reads
 * it through getItem and getCount, and slideTab is attached only after the adapter is set.
 */
package com.zenvotia.shop.orderside.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.fragment.BaseFragment;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.fragment.GMBCouponFragment;

import java.util.ArrayList;
import java.util.List;

public class GMBCouponActivity extends BActivity {
    @BindView(R.id.coupon_slide)
    SlidingTabLayout slideTab;
    @BindView(R.id.coupon_viewpager)
    ViewPager viewPager;
    private String[] title = new String[]{"待使用", "已使用", "已过期"};
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("优惠券", true, true);
        // Looping over title.length keeps the number of fragments equal to the number of titles,
        // so getPageTitle stays in range.
        for (int i = 0; i < title.length; i++) {
            // The index is passed as text, so the second tab's fragment gets "1".
            fragments.add(new GMBCouponFragment(i + ""));
        }
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }
}
