/*
 * Builds the order-side home screen from two network requests and keeps it current on
 * pull-to-refresh. initView creates the lists, adapters and activity image size that the request
 * callbacks and click handlers later use, so it must run before them. The goods request replaces
 * the goods list, banner and categories. The activity request rebuilds the activity strip by hand
 * from ImageViews and pairs two-column entries into rows. The fragment also listens on EventBus
 * from initView to onDestroy, and a re-login message wipes the stored session and returns to the
 * splash screen.
 */
package com.zenvotia.shop.orderside.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.OrderSide_MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.home.activity.GMBClassifiActivity;
import com.zenvotia.shop.orderside.home.activity.GMBGoodsDetail;
import com.zenvotia.shop.orderside.home.adapter.HomeBListAdapter;
import com.zenvotia.shop.orderside.home.adapter.HomeClassiAdapter;
import com.zenvotia.shop.orderside.home.bean.HomeActivity_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeList_B_Bean;
import com.zenvotia.shop.orderside.model.HomeModel_B;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.IntentUtil;
import com.zenvotia.shop.view.ParentRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order-side home screen with a banner, a category grid, activity images and a two-column goods
 * list. The home request fills all but the activity images, which have their own request, and
 * pull-to-refresh repeats both.
 */
public class GMBHomeFragment extends BFagment {

    /**
     * Set by GMBHomeFragment_ViewBinding and set back to null by its unbind, which is why the
     * network callbacks check these fields before use.
     */
    @BindView(R.id.smart_home_b)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_home_search)
    TextView tvSearch;
    @BindView(R.id.banner_home_top)
    BGABanner bgaBanner;
    @BindView(R.id.rlv_classi_home)
    RecyclerView rlvClassi;
    @BindView(R.id.prlv_home_list)
    ParentRecyclerView prlvLists;
    @BindView(R.id.ll_home_activity)
    LinearLayout llActivity;

    List<HomeList_B_Bean.BannerDTO> bannerBeans = new ArrayList<>();
    /**
     * Replaced by the list from each goods response, not refilled; the item click reads this
     * field, so it has to point at the list the adapter shows.
     */
    List<HomeList_B_Bean.GoodsDTO.ItemsDTO> lists;
    List<HomeList_B_Bean.GoodsClassfiyDTO> classiLists;
    HomeBListAdapter adapter;
    HomeClassiAdapter classiAdapter;
    /**
     * Reused for every goods detail launch; goDetail clears it first so no key from an earlier
     * launch is left.
     */
    Bundle bundle = new Bundle();

    /**
     * Size of one activity image, shared by every view createView makes; set once in initView.
     */
    int ImgHeight;
    int ImgWidth = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView, whose isRegistered check keeps a repeated initView
        // from registering twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //轮播图
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeList_B_Bean.BannerDTO>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, HomeList_B_Bean.BannerDTO model, int position) {
                // Banner entries without an image get no picture and no click handler.
                if (model != null && model.getImage() != null) {
                    GlideUtil.ShowImage(getActivity(), model.getImage(), itemView);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty Android link does nothing; one containing "action" goes to
                            // IntentUtil.next, and any other is opened in WebViewActivity.
                            if (!TextUtils.isEmpty(model.getHerf().getAndroid()))
                                if (model.getHerf().getAndroid().contains("action"))
                                    IntentUtil.next(getActivity(), model.getHerf().getAndroid());
                                else
                                    WebViewActivity.getInstance(getActivity(), model.getHerf().getAndroid(), "");
                        }
                    });

                }
            }
        });

        lists = new ArrayList<>();
        adapter = new HomeBListAdapter(R.layout.item_home_b_list, lists, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the field lists as it stands at click time, which after a
                // refresh is the response list the adapter was given.
                goDetail(lists.get(position).getGoodsId());
            }
        });
        prlvLists.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        prlvLists.setAdapter(adapter);

        classiLists = new ArrayList<>();
        classiAdapter = new HomeClassiAdapter(R.layout.item_home_classi, classiLists, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rlvClassi.setLayoutManager(gridLayoutManager);
        rlvClassi.setAdapter(classiAdapter);

        // Half of the window width after 30dp is taken off, then 0.433526 of that, cut to its
        // integer part by splitting the float's text at the dot. For example, a 1080px window
        // where 30dp is 90px gives (1080 - 90) / 2 = 495, and 495 × 0.433526 ≈ 214.6, so ImgHeight
        // is 214.
        ImgWidth = (DisplayUtil.getWindowsWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),30)) / 2;
        ImgHeight = Integer.parseInt((ImgWidth * 0.433526f + "").split("\\.")[0]);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
        // Both requests start together and may finish in either order; each fills its own part of
        // the screen.
        getGoodsList();
        getHomeSysimg();
    }

    @Override
    protected void initEvent() {
        // Load-more is off, so pulling the refresh header is the only way to repeat the two
        // requests.
        smartRefreshLayout.setEnableLoadMore(false);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGoodsList();
                getHomeSysimg();
            }
        });
        // The tapped category is read from classiLists at click time, and its name is what
        // GMBClassifiActivity receives under "content".
        if (classiAdapter != null) {
            classiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content",classiLists.get(position).getName());
                    new MyIntent(getActivity(), GMBClassifiActivity.class, bundle);
                }
            });
        }
        setViewStatus(smartRefreshLayout);
    }

    @OnClick({R.id.tv_home_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_search:
                // Search opens only when CommonUtil.isLogin returns true for the hosting activity,
                // which must be a BActivity for the cast to succeed.
                if (CommonUtil.isLogin((BActivity) getActivity()))
                    new MyIntent(getActivity(), GMSearchActivity.class);
                break;
        }
    }

    /*获取事件响应 参数接收EventMessageCode 成为，表明该方法响应消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(EventMessageCode code) {
        // A switch on a null String throws NullPointerException, so messages without text are
        // dropped first.
        if (code.getMessage() == null)
            return;
        LogUtil.e("code:" + code.getCode());
        LogUtil.e("message:" + code.getMessage());
        switch (code.getMessage()) {
            // Blanks the stored session values, including the token, then opens the splash screen
            // and finishes the main activity if its static reference is set.
            case "重新登录":
                PreferenceUtil.getInstance().saveData("token", "");
                PreferenceUtil.getInstance().saveData("shop_is_review", 0);
                PreferenceUtil.getInstance().saveData("type", "");
                PreferenceUtil.getInstance().saveData("nickname", "");
                PreferenceUtil.getInstance().saveData("avatar", "");
                PreferenceUtil.getInstance().saveData("user_mobile", "");
                PreferenceUtil.getInstance().saveData("user_addr", "");
                new MyIntent(getActivity(), SplashAty.class);
                if (OrderSide_MainActivity.main != null)
                    OrderSide_MainActivity.main.finish();
                break;
            // Recognised, but needs no action on this screen.
            case "更新消息未读":
                break;
        }
    }

    private void getGoodsList() {
        // The loading dialog opened here is dismissed in both onSuccess and onError.
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        HomeModel_B.getHomeLists(param, new BaseObserver<BaseEntry<HomeList_B_Bean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<HomeList_B_Bean> homeListBBeanBaseEntry) throws Exception {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // The success layout is shown before the status is checked, then swapped for the
                // empty layout when the goods list comes back empty; a non-zero status leaves the
                // current content as it was.
                statusLayoutManager.showSuccessLayout();
                dismissLoadingDialog();

                if (homeListBBeanBaseEntry.getStatus() == 0) {
                    if (homeListBBeanBaseEntry.getData() != null) {
                        // Empties the list the adapter holds now, then points lists at the
                        // response list and gives that to the adapter, so old and new items are
                        // never mixed.
                        lists.clear();

                        lists = homeListBBeanBaseEntry.getData().getGoods().getItems();

                        if (lists.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        adapter.setNewData(lists);
                    }
                    if (homeListBBeanBaseEntry.getData() != null && homeListBBeanBaseEntry.getData().getBanner() != null && bgaBanner != null) {
                        // The banner is replaced only when the response carries one and the views
                        // are still bound; otherwise the previous images stay.
                        bannerBeans = homeListBBeanBaseEntry.getData().getBanner();
                        bgaBanner.setData(bannerBeans, null);
                    }

                    if (homeListBBeanBaseEntry.getData() != null && homeListBBeanBaseEntry.getData().getGoodsClassfiy() != null) {
                        // Categories are replaced the same way, but only when the response
                        // includes them; otherwise the earlier grid stays.
                        classiLists.clear();
                        classiLists = homeListBBeanBaseEntry.getData().getGoodsClassfiy();
                        classiAdapter.setNewData(classiLists);
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                dismissLoadingDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                e.printStackTrace();
            }
        });
    }

    private void getHomeSysimg() {
        Map<String, String> param = new HashMap<>();
        param.put("display_location", "1");
        HomeModel_B.getHomeSysimg(param, new BaseObserver<BaseEntry<List<HomeActivity_B_Bean>>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<List<HomeActivity_B_Bean>> listBaseEntry) throws Exception {
                LogUtil.e("首页活动：" + listBaseEntry.getMsg());
                if (listBaseEntry.getStatus() == 0) {
                    // llActivity is null once the views are unbound.
                    if (listBaseEntry.getData() == null || llActivity == null)
                        return;

                    // Cleared before the rebuild, so a refresh does not stack a second set of
                    // images below the first.
                    llActivity.removeAllViews();

                    for (int i = 0; i < listBaseEntry.getData().size(); i++) {
                        HomeActivity_B_Bean bean = listBaseEntry.getData().get(i);

                        // Entries are laid out by getColumnNum: 1 gives a full-width image 45dp
                        // tall, 2 gives an ImgWidth by ImgHeight image that shares a row with the
                        // next entry if that is also 2, and any other value adds no image. For
                        // example, values 2, 2, 1, 2 give one row of two, then a full-width image,
                        // then a lone half-width image.
                        if (bean.getColumnNum() == 1) {
                            ImageView imageView = createView();
                            imageView.setTag(i);
                            // -1 is MATCH_PARENT.
                            imageView.getLayoutParams().width = -1;
                            imageView.getLayoutParams().height = DisplayUtil.dip2px(getActivity(), 45);
                            GlideUtil.ShowImage(getActivity(), bean.getImg(), imageView);
                            llActivity.addView(imageView);
                        } else if (bean.getColumnNum() == 2) {
                            ImageView imageView_l = createView();
                            imageView_l.setTag(i);
                            GlideUtil.ShowImage(getActivity(), bean.getImg(), imageView_l);
                            int j = i + 1;
                            if (j < listBaseEntry.getData().size() && listBaseEntry.getData().get(j).getColumnNum() == 2) {
                                LinearLayout linearLayout = new LinearLayout(getActivity());
                                linearLayout.setGravity(Gravity.CENTER);
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                                ImageView imageView_r = createView();
                                // Tags hold the entry's index in the response, which the click
                                // toast set up in createView shows.
                                imageView_r.setTag(j);
                                GlideUtil.ShowImage(getActivity(), listBaseEntry.getData().get(j).getImg(), imageView_r);

                                ImageView imageView_center = createView();
                                // This middle view only supplies a 10dp gap between the two
                                // images.
                                imageView_center.getLayoutParams().width = DisplayUtil.dip2px(getActivity(), 10);

                                linearLayout.addView(imageView_l);
                                linearLayout.addView(imageView_center);
                                linearLayout.addView(imageView_r);

                                llActivity.addView(linearLayout);
                                // Skips the partner entry, so the loop's i++ moves past both
                                // images of the pair.
                                i = j; //已经遍历过下一个，所以i直接跳到
                            } else {
                                llActivity.addView(imageView_l);
                            }
                        }

                        // Each pass ends with a 10dp tall spacer below whatever it added, a pair
                        // included, since i has already moved to the pair's second entry.
                        ImageView imageView_vr = createView();
                        imageView_vr.getLayoutParams().height = DisplayUtil.dip2px(getActivity(), 10);
                        llActivity.addView(imageView_vr);
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void goDetail(int id) {
        // Clears the shared bundle, then sends the goods id as a string along with "0" for both
        // source keys.
        bundle.clear();
        bundle.putString("id", id + "");
        bundle.putString("source", "0");
        bundle.putString("source_id", "0");
        new MyIntent(getActivity(), GMBGoodsDetail.class, bundle);
    }

    private ImageView createView() {
        ImageView imageView = new ImageView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, but both are overwritten at once with the
        // activity image size; callers then change width or height where they need another size.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        imageView.getLayoutParams().height = ImgHeight;
        imageView.getLayoutParams().width = ImgWidth;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.normal(getActivity(),"++++++" + v.getTag()).show();
            }
        });
        return imageView;
    }
}
