/*
 * Runs the user side's home page: a banner with a notice line, a five-column category grid
 * mirrored by a tab strip whose pager holds one goods-list page per category, a collapsing header
 * with a folded title bar and back-to-top button, and unread-message badges. Views are bound
 * before initView, which registers with EventBus and sets the banner and grid adapters. initData
 * then loads the banner and categories, and initEvent wires refresh, category taps and the
 * header's offset listener. The unread count is reloaded on resume, on becoming visible, on
 * refresh and on a matching EventBus message, and setMsgNum keeps the two badges in step.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.userterminal.home.activity.GMMsgActivity;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.userterminal.home.adapter.FragmentAdapter;
import com.zenvotia.shop.userterminal.home.bean.BannerBean;
import com.zenvotia.shop.userterminal.home.bean.ClassificationBean;
import com.zenvotia.shop.userterminal.home.fragment.GMFragmentHomeList;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.IntentUtil;
import com.zenvotia.shop.view.MarqueeTextView;
import com.zenvotia.shop.view.custemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户端首页：轮播图、公告、分类，分类下的商品列表分页（GMFragmentHomeList），未读消息数
 */
public class GMHomeFragment extends BFagment {

    /**
     * Its pull reloads the banner and the unread count, not the categories; the header's offset
     * listener enables it only while the header is fully open.
     */
    @BindView(R.id.swipe_refreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown only when the banner response carries a notice.
     */
    @BindView(R.id.home_notice_classify)
    LinearLayout home_notice_classify;
    @BindView(R.id.home_ranking_classify)
    RecyclerView rlvRankingClassify;
    @BindView(R.id.home_new_goods)
    LinearLayout home_new_goods;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_recycler_center)
    RecyclerView rlv_center;
    @BindView(R.id.home_center_newgoods)
    TextView tvNewGoodsName;
    @BindView(R.id.home_bg_center_background1)
    ImageView ivBackground1;
    @BindView(R.id.home_bg_center_background2)
    RelativeLayout rlBackground2;
    @BindView(R.id.home_round_background)
    custemView home_round_background;
    //公告
    @BindView(R.id.home_scrolltext)
    MarqueeTextView jdAdverView;
    //轮播图
    @BindView(R.id.home_banner)
    BGABanner bgaBanner;
    //分类
    @BindView(R.id.home_classification)
    RecyclerView rlv_classification;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_home_list)
    ViewPager viewPager;
    //消息
    @BindView(R.id.home_message)
    ImageView home_message;
    @BindView(R.id.home_msgnums)
    TextView home_msgnums;
    @BindView(R.id.home_rl_title)
    RelativeLayout rl_title;
    //折叠后的标题栏
    @BindView(R.id.home_ll_title)
    LinearLayout ll_title;
    @BindView(R.id.home_msgnums_title)
    TextView home_msgnums_title;
    @BindView(R.id.rl_home_message_title)
    RelativeLayout rl_home_message_title;
    @BindView(R.id.home_search_title)
    ImageView home_search_title;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.home_example_status_iv)
    ImageView ivExampleStatus;
    @BindView(R.id.home_example_status_tv)
    TextView tvExampleStatus;
    @BindView(R.id.home_example_status_content)
    TextView tvExampleContent;
    @BindView(R.id.home_example_submit)
    TextView tvExampleSubmit;
    //回到顶部
    @BindView(R.id.home_scrolltop)
    ImageView ivTop;

    @BindBitmap(R.mipmap.home_examine_fail)
    Bitmap home_examine_fail;
    @BindBitmap(R.mipmap.home_examine_doing)
    Bitmap home_examine_doing;
    @BindColor(R.color.color_009D5D)
    int color_009D5D;
    @BindColor(R.color.color_C71D38)
    int color_C71D38;
    @BindDrawable(R.drawable.shape_c71d38_corners13)
    Drawable shape_c71d38_corners13;
    @BindDrawable(R.drawable.shape_119961_corners13)
    Drawable shape_119961_corners13;

    /**
     * Backs the category grid; getClassification replaces its contents in place, and its order
     * sets the pager pages and tab titles, so a grid position is also a page index.
     */
    List<ClassificationBean> classificationBeans = new ArrayList<>();
    BaseQuickAdapter<ClassificationBean, BaseViewHolder> classificationAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The guard skips a second registration, which EventBus would refuse with an exception,
        // when initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //轮播图
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerBean.BannerDTO>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean.BannerDTO model, int position) {
                GlideUtil.ShowRoundImage(getActivity(), model.getImage(), itemView, 10);
                itemView.setOnClickListener(v -> {
                    // 链接含action的在应用内跳转，其他链接用网页打开
                    if (model.getHerf() == null || TextUtils.isEmpty(model.getHerf().getAndroid()))
                        return;
                    // A null herf or an empty Android link makes the tap do nothing; otherwise the
                    // link, not the banner image, picks the target, and the web view is titled
                    // with the banner's name.
                    if (model.getHerf().getAndroid().contains("action"))
                        IntentUtil.next(getActivity(), model.getHerf().getAndroid());
                    else
                        WebViewActivity.getInstance(getActivity(), model.getHerf().getAndroid(), model.getName());
                });
            }
        });
        //分类
        classificationAdapter = new BaseQuickAdapter<ClassificationBean, BaseViewHolder>(R.layout.item_home_classification, classificationBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassificationBean item) {
                helper.setText(R.id.tv_home_classification, item.getName());
                GlideUtil.ShowImage(getActivity(), item.getIcon(), (ImageView) helper.getView(R.id.iv_home_classification));
            }
        };
        // Five categories per row.
        rlv_classification.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rlv_classification.setAdapter(classificationAdapter);
    }

    @Override
    protected void initData() {
        // The unread count is not loaded here; onResume, which runs after the view is created,
        // does the first load.
        getBanner();
        getClassification();
    }

    @Override
    protected void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Only the banner and badge refresh; the category pages built by initData stay as they
            // are.
            getBanner();
            getUnReadMessage();
        });
        // 点击分类切到该分类的商品列表
        classificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Collapses the header so the chosen list page is in view.
            appBarLayout.setExpanded(false);
            viewPager.setCurrentItem(position);
        });
        // 头部折叠后显示折叠标题栏和回到顶部，展开到顶时才能下拉刷新
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> {
            // verticalOffset runs from 0 when open to minus the total scroll range when collapsed;
            // e.g. with a range of 600, an offset of -600 counts as collapsed and -599 does not.
            boolean collapsed = Math.abs(verticalOffset) >= appBar.getTotalScrollRange();
            ll_title.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            ivTop.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            // Only a fully open header allows refresh, so pulling down inside the scrolled page
            // does not start one.
            swipeRefreshLayout.setEnabled(verticalOffset == 0);
        });
    }

    @OnClick({R.id.home_message, R.id.rl_home_message_title, R.id.home_search_title, R.id.home_scrolltop, R.id.home_newarrival, R.id.home_search_goods})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_message:
            case R.id.rl_home_message_title:
                //消息
                if (CommonUtil.isLogin((BActivity) getActivity()))
                    new MyIntent(getActivity(), GMMsgActivity.class);
                break;
            case R.id.home_search_title:
            case R.id.home_search_goods:
            case R.id.home_newarrival:
                //搜索
                new MyIntent(getActivity(), GMSearchActivity.class);
                break;
            case R.id.home_scrolltop:
                //回到顶部
                appBarLayout.setExpanded(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(EventMessageCode code) {
        // A switch on a null String throws, so events without text are dropped here.
        if (code.getMessage() == null)
            return;
        switch (code.getMessage()) {
            case "2":
                // 订货商登录，切换到订货端
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setErrorCode("2");
                // Relies on User_MainActivity.main being set when the event arrives; the switch
                // itself is left to that activity.
                User_MainActivity.main.onEventMsg(errorMessage);
                break;
            case "更新消息未读":
                // Matched by exact text, so the sender must use this same string.
                getUnReadMessage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back from another screen refreshes the badge.
        getUnReadMessage();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads again when the base fragment reports the page visible, so onResume and this hook
        // can each send a request.
        getUnReadMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView; it lasts until the fragment itself is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 轮播图和公告
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        HomeFragmentMode.getHomeBanner(map, new BaseObserver<BaseEntry<BannerBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<BannerBean> t) throws Exception {
                // The spinner stops on any reply, before the status check; the null check covers a
                // reply that lands after ButterKnife has unbound the views.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A non-zero status or missing data leaves the banner and notice as they were.
                if (t.getStatus() != 0 || t.getData() == null) {
                    return;
                }
                if (t.getData().getBanner() != null) {
                    bgaBanner.setData(t.getData().getBanner(), null);
                }
                if (t.getData().getNotice() != null) {
                    home_notice_classify.setVisibility(View.VISIBLE);
                    jdAdverView.setText(t.getData().getNotice().getTitle());
                } else {
                    home_notice_classify.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * 分类：每个分类一个商品列表页
     */
    private void getClassification() {
        Map<String, String> map = new HashMap<>();
        HomeFragmentMode.getHomeClassification(map, new BaseObserver<BaseEntry<List<ClassificationBean>>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<List<ClassificationBean>> t) throws Exception {
                LogUtil.e("首页分类：" + t.getMsg());
                // A failed or empty answer keeps the previous grid and pages.
                if (t.getStatus() != 0 || t.getData() == null || t.getData().size() == 0) {
                    return;
                }
                // Replaced in place because the adapter was built on this same list object.
                classificationBeans.clear();
                classificationBeans.addAll(t.getData());
                classificationAdapter.notifyDataSetChanged();

                List<Fragment> fragments = new ArrayList<>();
                String[] titles = new String[classificationBeans.size()];
                for (int i = 0; i < classificationBeans.size(); i++) {
                    // One GMFragmentHomeList per category, built with its id, and the title at the
                    // same index; e.g. three categories give pages 0 to 2 titled in response
                    // order.
                    fragments.add(new GMFragmentHomeList(classificationBeans.get(i).getId()));
                    titles[i] = classificationBeans.get(i).getName();
                }
                // A new adapter on the child fragment manager each time; setViewPager comes after
                // so the tab strip reads the new pages, and titles holds exactly one entry per
                // page.
                viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                mTabLayout.setViewPager(viewPager, titles);
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * 未读消息数，登录后才查询
     */
    private void getUnReadMessage() {
        // An empty token counts as logged out: both badges are cleared and no request is sent.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getData("token", "").toString())) {
            setMsgNum(0);
            return;
        }
        HomeFragmentMode.getUnReadMessage(new HashMap<>(), new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry t) throws Exception {
                // data: {"count": 未读数}
                if (t.getStatus() == 0 && t.getData() instanceof Map && ((Map) t.getData()).get("count") != null) {
                    setMsgNum((int) Double.parseDouble(((Map) t.getData()).get("count").toString()));
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void setMsgNum(int num) {
        // Null once ButterKnife has unbound the views, as when a reply arrives after the view is
        // destroyed; the badges are then left alone.
        if (home_msgnums == null) {
            return;
        }
        // Counts above 99 read "99+", e.g. 150 gives "99+" and 7 gives "7"; both badges hide at 0
        // or below.
        String text = num > 99 ? "99+" : "" + num;
        home_msgnums.setText(text);
        home_msgnums_title.setText(text);
        home_msgnums.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        home_msgnums_title.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
