/*
 * Shows the user's orders as five swipeable tab pages and lets the search box filter the
 * all-orders page. The five list fragments are created once and held in fragments in tab order. A
 * FragmentPagerAdapter hands them to the ViewPager, and SlidingTabLayout draws the tabs from it.
 * When the FragmentManager restores pages, the adapter swaps the restored instances into both the
 * list and the typed fields, so search and result forwarding reach the pages actually shown.
 * Activity results are passed on to every page.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.fragment.BaseFragment;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderAll;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderBeEvaluated;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderCompleted;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderPickedup;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderTobePaid;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:  我的订单
 */
public class GMOrderActivity extends BActivity {
    @BindView(R.id.order_slide)
    SlidingTabLayout slide_order;
    @BindView(R.id.order_viewpager)
    ViewPager viewPager;
    @BindView(R.id.order_place_content)
    EditText editSearch;
    /**
     * Tab titles by position. getPageTitle reads title[position], so this array must have as many
     * entries as fragments, in the same order.
     */
    private String[] title = {"全部", "待取货", "待支付", "待评价", "已完成"};
    /**
     * Pages in tab order: 0 全部, 1 待取货, 2 待支付, 3 待评价, 4 已完成. The adapter reads count and items from
     * this list, so it must be filled before the pager asks for pages.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Typed handles to the same five pages, kept so that onActivityResult can reach each one
     * without casting.
     */
    GMFragmentOrderAll gmFragmentOrderAll;
    GMFragmentOrderPickedup gmFragmentOrderPickedup;
    GMFragmentOrderTobePaid gmFragmentOrderTobePaid;
    GMFragmentOrderBeEvaluated gmFragmentOrderBeEvaluated;
    GMFragmentOrderCompleted gmFragmentOrderCompleted;

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        setTitle("我的订单", true, true);

        setTitleBarColor(getResources().getColor(R.color.color_F8F9FC, null));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F8F9FC, null));
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setStatusBarWrite(this);

        // A page is created only while its field is still null, so an instance already assigned is
        // kept rather than replaced.
        if (gmFragmentOrderAll == null) {
            gmFragmentOrderAll = new GMFragmentOrderAll();
        }
        if (gmFragmentOrderPickedup == null) {
            gmFragmentOrderPickedup = new GMFragmentOrderPickedup();
        }
        if (gmFragmentOrderTobePaid == null) {
            gmFragmentOrderTobePaid = new GMFragmentOrderTobePaid();
        }
        if (gmFragmentOrderBeEvaluated == null) {
            gmFragmentOrderBeEvaluated = new GMFragmentOrderBeEvaluated();
        }
        if (gmFragmentOrderCompleted == null) {
            gmFragmentOrderCompleted = new GMFragmentOrderCompleted();
        }
        // Added in the same order as title, so position 2 is both the 待支付 tab and the to-be-paid
        // fragment.
        fragments.add(gmFragmentOrderAll);
        fragments.add(gmFragmentOrderPickedup);
        fragments.add(gmFragmentOrderTobePaid);
        fragments.add(gmFragmentOrderBeEvaluated);
        fragments.add(gmFragmentOrderCompleted);
    }

    @OnClick(R.id.order_place_search)
    public void OnClick() {
        // The tab index equals the ViewPager page index, which equals the fragments list index.
        // Only the all-orders tab filters by keyword, so the other tabs have no search to run.
        BaseFragment current = fragments.get(slide_order.getCurrentTab()); // 根据tab获取fragment(Fragment为BaseFragment)
        if (current instanceof GMFragmentOrderAll) {
            ((GMFragmentOrderAll) current).search(editSearch.getText().toString());
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initEvent() {
        //设置adapter
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Called only when the FragmentManager holds no fragment for this position yet.
                return fragments.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 页面重建时使用FragmentManager中恢复的实例
                BaseFragment f = (BaseFragment) super.instantiateItem(container, position);
                // Putting the instance actually shown into both the list and the typed field keeps
                // search and result forwarding on visible pages. The casts depend on the list
                // order set in initView.
                fragments.set(position, f);
                switch (position) {
                    case 0: gmFragmentOrderAll = (GMFragmentOrderAll) f; break;
                    case 1: gmFragmentOrderPickedup = (GMFragmentOrderPickedup) f; break;
                    case 2: gmFragmentOrderTobePaid = (GMFragmentOrderTobePaid) f; break;
                    case 3: gmFragmentOrderBeEvaluated = (GMFragmentOrderBeEvaluated) f; break;
                    case 4: gmFragmentOrderCompleted = (GMFragmentOrderCompleted) f; break;
                }
                return f;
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
        // 设置ViewPager
        slide_order.setViewPager(viewPager);
    }

    /**
     * 将结果分发给各个子页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null page gets every result. Nothing here filters by requestCode.
        if (gmFragmentOrderAll != null) {
            gmFragmentOrderAll.onActivityResult(requestCode, resultCode, data);
        }
        if (gmFragmentOrderPickedup != null) {
            gmFragmentOrderPickedup.onActivityResult(requestCode, resultCode, data);
        }
        if (gmFragmentOrderTobePaid != null) {
            gmFragmentOrderTobePaid.onActivityResult(requestCode, resultCode, data);
        }
        if (gmFragmentOrderBeEvaluated != null) {
            gmFragmentOrderBeEvaluated.onActivityResult(requestCode, resultCode, data);
        }
        if (gmFragmentOrderCompleted != null) {
            gmFragmentOrderCompleted.onActivityResult(requestCode, resultCode, data);
        }
    }
}
