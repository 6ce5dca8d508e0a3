/*
 * Hosts two GMBCollectFragment pages, built with 0 and 1, under a sliding tab bar, and passes the
 * search box text to the page that is showing. currentPos follows the selected page through the
 * page-change listener, and OnClick uses it to choose the fragment. fragments must be filled
 * before the pager adapter's getItem and getCount read it. Activity results are passed on to both
 * fragments.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.fragment.GMBCollectFragment;

import java.util.ArrayList;
import java.util.List;

public class GMBCollectActivity extends BActivity {
    @BindView(R.id.collect_slide)
    SlidingTabLayout slideTab;
    @BindView(R.id.collect_viewpager)
    ViewPager viewPager;
    @BindView(R.id.edit_collect_search)
    EditText exit_search;
    GMBCollectFragment collectFragment;
    GMBCollectFragment wantFragment;
    /**
     * Page titles indexed by position; there must be as many entries as fragments, or getPageTitle
     * goes out of range.
     */
    private String[] title = new String[]{"收藏", "想要"};
    private List<GMBCollectFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0 to match the pager's first page; only onPageSelected changes it.
     */
    private int currentPos = 0;

    @Override
    protected void initView() {
        setTitle("", false, false);
        setTitleBarColor(getResources().getColor(R.color.color_F8F9FC, null));
        setbgColor(getResources().getColor(R.color.color_F8F9FC, null));
        StatusBarUtil.setTransparentForImageView(this, getTitles());
        StatusBarUtil.setStatusBarWrite(this);
        // A page that the system restored is kept, as the pager shows it.
        Fragment collected = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.collect_viewpager + ":0");
        Fragment wanted = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.collect_viewpager + ":1");
        // The instanceof test also handles null on first creation, when no tagged fragment exists
        // yet and a new page is built.
        collectFragment = collected instanceof GMBCollectFragment ? (GMBCollectFragment) collected : new GMBCollectFragment(0);
        wantFragment = wanted instanceof GMBCollectFragment ? (GMBCollectFragment) wanted : new GMBCollectFragment(1);
        fragments.add(collectFragment);
        fragments.add(wantFragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for an item only at positions the fragment manager
                // does not already hold, so a restored page stays in place and the list entry
                // matching it is the same object.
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                LogUtil.e("currentPos:" + currentPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_collect_search, R.id.iv_collect_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect_search:
                // The raw text, including an empty string, goes only to the page at currentPos,
                // for example the second page when currentPos is 1.
                fragments.get(currentPos).setSearchContent(exit_search.getText().toString());
                break;
            case R.id.iv_collect_back:
                new MyQuit(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments receive every result whatever the request code is, so each one decides
        // what is relevant to it.
        collectFragment.onActivityResult(requestCode, resultCode, data);
        wantFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_collect;
    }
}
