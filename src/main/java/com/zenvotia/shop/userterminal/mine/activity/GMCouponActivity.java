/*
 * Sets up the coupon screen: one coupon fragment per tab title inside a pager, with a sliding tab
 * strip that shows the titles. initView fills the fragment list, then initData attaches the pager
 * adapter and the tab strip, and both read that list and the title array.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.fragment.BaseFragment;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.mine.fragment.GMCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's coupons in three tabs. Each fragment gets its tab index as a string: "0" for the
 * first title, "1" for the second and "2" for the third.
 */
public class GMCouponActivity extends BActivity {
    @BindView(R.id.coupon_slide)
    SlidingTabLayout slideTab;
    @BindView(R.id.coupon_viewpager)
    ViewPager viewPager;
    /**
     * Its length sets the tab count, so a fourth title would add a fourth fragment with index "3".
     */
    private String[] title = new String[]{"待使用", "已使用", "已过期"};
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("优惠券", true, true);
        for (int i = 0; i < title.length; i++) {
            fragments.add(new GMCouponFragment(i + ""));
        }
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment instance built in initView, so each tab keeps one
                // fragment.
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
        // Comes after setAdapter because the tab strip takes its tab count and titles from the
        // pager's adapter.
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
