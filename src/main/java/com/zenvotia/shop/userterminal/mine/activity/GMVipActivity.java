/*
 * Shows the list returned by MineModel.getvipList as pages of a ViewPager. initView keeps a
 * LayoutInflater that the response handler later hands to VipbannerAdapter together with the
 * returned list, so initView must have run before the list arrives. The pager's offscreen limit,
 * page margin and ZoomOutPageTransformer are set only once a list has loaded, and page changes are
 * only logged.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.other.VipbannerAdapter;
import com.zenvotia.shop.other.ZoomOutPageTransformer;
import com.zenvotia.shop.userterminal.mine.bean.VipBean;
import com.zenvotia.shop.userterminal.mine.model.MineModel;

import java.util.HashMap;
import java.util.List;

public class GMVipActivity extends BActivity {
    @BindView(R.id.viewPager_vip)
    ViewPager mViewPager;

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Set in initView and passed to each VipbannerAdapter created in getVipList.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Read only for its length, five, which sets the pager's offscreen page limit.
     */
    private int[] mPics = new int[]{ R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarDarkMode(this);
        mLayoutInflater = LayoutInflater.from(this);

    }

    @Override
    protected void initData() {
        getVipList();
    }

    @Override
    protected void initEvent() {
        //设置一个监听器，当ViewPager中的页面改变时调用
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //This method will be invoked when a new page becomes selected
            @Override
            public void onPageSelected(int position) {
                LogUtil.e(position + "当前页");
            }

            //This method will be invoked when the current page is scrolled, either as part of a programmatically initiated smooth scroll or a user initiated touch scroll.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            //Called when the scroll state changes.
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @OnClick({R.id.iv_back_vip})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_vip:
                // The only bound click leaves the screen through MyQuit; unlike
                // GMUserInfoActivity, no change flag is passed.
                new MyQuit(this);
                break;
        }

    }

    /**
     * 获取会员卡列表
     */
    private void getVipList() {

        MineModel.getvipList(new HashMap<>(), new BaseObserver<BaseEntry<List<VipBean>>>(GMVipActivity.this) {

            @Override
            protected void onSuccess(BaseEntry<List<VipBean>> vipBeans) throws Exception {

                LogUtil.e("会员列表:" +vipBeans.getMsg());
                if(vipBeans.getStatus()==0){
                    // A successful response without data returns with no message and leaves the
                    // pager as it was.
                    if(vipBeans.getData()==null){
                        return;
                    }

                    List<VipBean> vipList = vipBeans.getData();
                    mViewPager.setAdapter(new VipbannerAdapter(GMVipActivity.this,vipList,mLayoutInflater));
                    // Keeps up to mPics.length, five, pages on each side of the current one built.
                    mViewPager.setOffscreenPageLimit(mPics.length);
                    // The gap between pages is given in pixels, not dp, so it looks narrower on
                    // denser screens.
                    mViewPager.setPageMargin(20);
                    // true reverses the order in which pages are drawn; the transformer runs for
                    // each page as it scrolls.
                    mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                }else{
                    // Any non-zero status shows the server's message and leaves the pager
                    // unchanged.
                    Toasty.normal(GMVipActivity.this,vipBeans.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }
}
