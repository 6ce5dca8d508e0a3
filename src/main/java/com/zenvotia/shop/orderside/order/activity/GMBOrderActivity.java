/*
 * Shows the user's orders as swipeable tabs, one page per status title, each page a
 * GMBFragmentOrderAll given its index. initView fills the fragment list and initEvent hands it to
 * a pager adapter and links the tab strip. The search box's text is copied into content on every
 * edit and exposed through getContent. The search button asks the fragment on the current tab to
 * search, and remembers that tab so later activity results go to the same fragment.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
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
import com.zenvotia.shop.orderside.order.fragment.GMBFragmentOrderAll;

import java.util.ArrayList;
import java.util.List;

public class GMBOrderActivity extends BActivity {

    @BindView(R.id.order_slide)
    SlidingTabLayout slide_order;

    @BindView(R.id.order_viewpager)
    ViewPager viewPager;

    @BindView(R.id.order_place_content)
    EditText edit_search;

    /**
     * Latest search-box text, "" until the user types; it is updated on every edit but no search
     * runs until the button is clicked.
     */
    private String content = "";

    /**
     * Tab index at the last search click, 0 before any; it alone decides which fragment receives
     * onActivityResult.
     */
    private int currentPage = 0;
    /**
     * 标题
     */
    private String[] title = {"全部", "待付款", "待发货", "配送中", "待评价", "已完成"};

    /**
     * fragment
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("我的订单", true, true);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F5F5F5));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_F5F5F5));

        // One fragment per title, given its index, so page i is shown under title[i]; adding a
        // title adds a page. A page that the system restored is kept, as the pager shows it.
        for (int i = 0; i < title.length; i++) {
            // FragmentPagerAdapter stores the fragment for position i under this tag, so a match
            // here is the page the pager will show for index i.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":" + i);
            // A fragment found under the tag that is not a BaseFragment is ignored and a new page
            // is made in its place.
            fragments.add(restored instanceof BaseFragment ? (BaseFragment) restored : new GMBFragmentOrderAll(i));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // The adapter reads the list that initView filled, so that list must be complete before
        // the pager first asks for pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The adapter only asks for a position that has no fragment under its tag yet;
                // restored pages are reused without this call.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // title and fragments have equal length because initView adds one fragment per
                // title.
                return title[position];
            }
        });
        slide_order.setViewPager(viewPager);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
            }
        });
    }

    public String getContent() {
        return content;
    }

    @OnClick(R.id.order_place_search)
    public void OnClick(View view) {
        // Saved before the search starts, so a result arriving later is routed to this page.
        currentPage = slide_order.getCurrentTab();
        // The cast relies on every page in the list being a GMBFragmentOrderAll.
        GMBFragmentOrderAll fragmentOrderAll = (GMBFragmentOrderAll) fragments.get(slide_order.getCurrentTab());
        fragmentOrderAll.search();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the page of the last search, not the visible one: search on tab 3,
        // swipe to tab 1, and fragment 3 still receives it.
        fragments.get(currentPage).onActivityResult(requestCode, resultCode, data);
    }
}
