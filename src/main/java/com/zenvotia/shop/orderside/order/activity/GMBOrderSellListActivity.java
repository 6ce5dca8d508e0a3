/*
 * Lists sold orders in three tabs: all, waiting for pickup and completed. Each tab is a
 * GMBOrderSellFragment built with its tab index and paged by a ViewPager under a sliding tab
 * strip. The search box text is kept in content on every edit and exposed through getContent.
 * Pressing search asks the selected tab's fragment to search. Every activity result is passed on
 * to the visible tab's fragment.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.fragment.BaseFragment;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.order.fragment.GMBOrderSellFragment;

import java.util.ArrayList;
import java.util.List;

//售卖订单列表：全部 待取货 已完成
public class GMBOrderSellListActivity extends BActivity {
    @BindView(R.id.order_slide)
    SlidingTabLayout slide_order;
    @BindView(R.id.order_viewpager)
    ViewPager viewPager;

    @BindView(R.id.order_place_content)
    EditText edit_search;

    /**
     * Holds the latest search box text, updated after each edit; typing alone starts no search.
     */
    private String content = "";
    private int currentPage = 0;


    /**
     * The length of this array sets how many fragments are created and how many pages the adapter
     * reports.
     */
    private String[] title = {"全部", "待取货", "已完成"};
    /**
     * Kept in tab order, so index i is both pager position i and the title title[i].
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        setTitle("售卖列表", true, true);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F5F5F5));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_F5F5F5));
        for (int i = 0; i < title.length; i++) {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". After
            // the activity is recreated, the fragment manager may already hold that page, and
            // reusing it keeps this list and the pager showing the same instance.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":" + i);
            // When no restored BaseFragment is found, a new fragment is created with its index: 0
            // for all, 1 for pending, 2 for completed.
            fragments.add(restored instanceof BaseFragment ? (BaseFragment) restored : new GMBOrderSellFragment(i));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Pages come straight from the fragments list, so the pager and the click handlers work on
        // the same instances.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return title[i];
            }
        });
        // Must run after setAdapter, since the tab strip takes its titles from the adapter's
        // getPageTitle.
        slide_order.setViewPager(viewPager);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                content = editable.toString();
            }
        });
    }


    /**
     * Public, so other classes can read the current search text.
     */
    public String getContent() {
        return content;
    }

    @OnClick(R.id.order_place_search)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.order_place_search:
                // currentPage changes only on search and starts at 0. It records the tab that
                // last searched.
                currentPage = slide_order.getCurrentTab();
                ((GMBOrderSellFragment) fragments.get(currentPage)).search();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("售卖订单列表刷新回调");
        // Every result, whatever its request code, goes to the fragment of the visible tab.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
