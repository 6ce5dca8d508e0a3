/*
 * Shows a three-level goods category browser: first-level names in a left list, the chosen item's
 * second-level children as tabs, and the chosen tab's third-level children in a three-column grid,
 * with the first-level item's images in a banner. One request loads the whole tree into listBeans,
 * and the left list, tabs, banner and grid are all rebuilt from it using the shared index posLeft
 * and the selected tab position. Picking a left item calls inittabs and initBanner, and selecting
 * a tab calls initrights, which refills rightLists for the grid adapter. Tapping a grid cell opens
 * the search result screen for that category id, and a relogin event is passed to the main
 * activity as a 401 error.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.commodity.adapter.LeftAdapter;
import com.zenvotia.shop.commodity.adapter.RightAdapter;
import com.zenvotia.shop.commodity.bean.CommodityBean;
import com.zenvotia.shop.commodity.bean.CommodityLeftBean;
import com.zenvotia.shop.commodity.bean.CommodityRightBean;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.userterminal.home.activity.GMSearchResultActivity;
import com.zenvotia.shop.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public class GMClassificationFragment extends BFagment {
    //头
    @BindView(R.id.commodity_title)
    TextView tvTitle;
    //tab
    @BindView(R.id.classification_tabs)
    TabLayout mTabLayout;
    //左侧
    @BindView(R.id.classification_left)
    RecyclerView rlv_Left;
    //右侧
    @BindView(R.id.classification_right)
    RecyclerView rlv_right;
    //banner
    @BindView(R.id.classification_bgaBanner)
    BGABanner bgaBanner;
    //tablayout
    @BindView(R.id.classification_right_ll)
    LinearLayout ll_right;
    //是否显示title
    private boolean isShowTitle=false;
    private String content = "";
    /**
     * isShowTitle only switches the header between VISIBLE and GONE in initView. content is a
     * first-level category name to preselect once data arrives; an empty string selects the first
     * category. Both are also kept in the arguments, from which a fragment that the system makes
     * anew takes them back.
     */
    public GMClassificationFragment(boolean isShowTitle,String content) {
        this.isShowTitle=isShowTitle;
        this.content= content;
        Bundle args = new Bundle();
        args.putBoolean("isShowTitle", isShowTitle);
        args.putString("content", content);
        setArguments(args);
    }

    /**
     * Left empty so the framework can recreate the fragment. initView then calls requireArguments,
     * which throws if no arguments were set, so code that builds the fragment itself uses the
     * two-argument constructor.
     */
    public GMClassificationFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView() {
        // The arguments override the fields, so the values survive recreation. getString yields
        // null if the key is absent, and TextUtils.isEmpty in the selection loop treats that like
        // an empty string.
        isShowTitle = requireArguments().getBoolean("isShowTitle");
        content = requireArguments().getString("content");
        // EventBus throws when one subscriber is registered twice, so a repeated initView on the
        // same instance must not register again; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加入EventBus的订阅者列表
            EventBus.getDefault().register(this);
        }
        if (isShowTitle){
            tvTitle.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setViewStatus(rlv_right);
        rlv_right.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The adapter keeps the rightLists instance, so initrights clears and refills that same
        // list in place; assigning a new list would leave the grid showing stale items.
        rightAdapter = new RightAdapter(R.layout.item_commodity_right_list, rightLists, getActivity());
        rlv_right.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // rightLists holds the current tab's third-level items, so the id sent as
                // categoryId belongs to the tapped grid cell.
                bundle.putString("categoryId",rightLists.get(position).getId());
                new MyIntent(getActivity(), GMSearchResultActivity.class, bundle,1);
            }
        });
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each model is one string from the first-level item's images, loaded through
                // GlideUtil with a corner radius of 15.
                GlideUtil.ShowRoundImage(getActivity(), model, itemView, 15);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        });
        //商品分类
        getGoodsCategory();
    }

    /**
     * posLeft is the listBeans index of the chosen first-level item and stays -1 until a response
     * arrives. initrights reads this field directly, so it must be set before any tab is selected.
     */
    int posLeft = -1, posTab = 0;

    /**
     * 填充TabLayout
     *
     * @param pos
     */
    private void inittabs(int pos) {
        // Old tabs are removed first so that switching left items never mixes two sets of
        // children.
        mTabLayout.removeAllTabs();
        // A first-level item without children, a null or an empty list, hides the whole right
        // column, tabs and grid included.
        if (listBeans.get(pos).getSon() == null || listBeans.get(pos).getSon().isEmpty()) {
            ll_right.setVisibility(View.GONE);
            return;
        }
        ll_right.setVisibility(View.VISIBLE);
        // Adding the first tab to the now empty TabLayout selects it. Once the listener from
        // initEvent is attached, that selection runs initrights(0), so the grid follows the new
        // first-level item without a separate call.
        for (int i = 0; i < listBeans.get(pos).getSon().size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.item_tablayout));

        }
        // Text is filled in a second pass, after every tab and its custom view exist; getTabAt(i)
        // matches son index i one to one.
        for (int i = 0; i < listBeans.get(pos).getSon().size(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            TextView textView = view.findViewById(R.id.item_tablayout_text);
            textView.setText(listBeans.get(pos).getSon().get(i).getName());
        }

    }

    /**
     * 右侧适配器
     *
     * @param pos
     */
    private void initrights(int pos) {
        // Clearing and notifying before the null checks empties the grid even when the method
        // returns early. pos is a tab index, while the first-level index comes from the posLeft
        // field: with posLeft 2 and tab 1, the grid shows listBeans[2].son[1].son.
        rightLists.clear();
        rightAdapter.notifyDataSetChanged();
        if (listBeans.get(posLeft).getSon() == null) {
            return;
        }
        // A null third-level list returns with the grid emptied but the status layout left as it
        // was.
        if (listBeans.get(posLeft).getSon().get(pos).getSon() == null) {
            return;
        }
        // An empty third-level list hides the grid and shows the empty layout of the inherited
        // statusLayoutManager; a non-empty list restores both.
        if (listBeans.get(posLeft).getSon().get(pos).getSon().size() == 0) {
            rlv_right.setVisibility(View.INVISIBLE);
            statusLayoutManager.showEmptyLayout();
        } else {
            rlv_right.setVisibility(View.VISIBLE);
            statusLayoutManager.showSuccessLayout();
        }
        for (int i = 0; i < listBeans.get(posLeft).getSon().get(pos).getSon().size(); i++) {
            // Each third-level item is copied into a CommodityRightBean of name, icon and id; the
            // grid click handler reads the id.
            rightLists.add(new CommodityRightBean(listBeans.get(posLeft).getSon().get(pos).getSon().get(i).getName(),
                    listBeans.get(posLeft).getSon().get(pos).getSon().get(i).getIcon(), listBeans.get(posLeft).getSon().get(pos).getSon().get(i).getId()));
        }
        rightAdapter.notifyDataSetChanged();

    }

    List<String> bannerBeans = new ArrayList<String>();

    /**
     * 大图效果
     *
     * @param posLeft
     */
    private void initBanner(int posLeft) {
        // bannerBeans is cleared and refilled in place each time the first-level item changes.
        bannerBeans.clear();
        if (bgaBanner.getViews() != null) {
            bgaBanner.getViews().clear();
        }
        // Null images hide the banner and return without calling setData. An empty list hides it
        // but still passes the empty list to setData. Any other list is copied and shown: with two
        // images, bannerBeans holds both and the banner is visible.
        if (listBeans.get(posLeft).getImages() == null) {
            bgaBanner.setVisibility(View.GONE);
            return;
        } else {
            bgaBanner.setVisibility(View.VISIBLE);
        }
        if (listBeans.get(posLeft).getImages().size() == 0) {
            bgaBanner.setVisibility(View.GONE);
        } else {
            bgaBanner.setVisibility(View.VISIBLE);
        }
        if (listBeans.get(posLeft).getImages() != null && listBeans.get(posLeft).getImages().size() > 0) {
            bannerBeans.addAll(listBeans.get(posLeft).getImages());
        }

        // The null second argument gives the pages no captions.
        bgaBanner.setData(bannerBeans, null);
    }

    @Override
    protected void initEvent() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view gets one before styling, so the text lookup below
                // finds its TextView.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.item_tablayout_text);
                // TextView.setTextAppearance(int) exists only from API 23, so on older devices the
                // text style stays and only the background changes.
                if (Build.VERSION.SDK_INT >= 23) {
                    textView.setTextAppearance(R.style.tab_select_style);
                }
                textView.setBackgroundResource(R.drawable.shape_ff6600_corner8);
                // tab.getPosition() indexes the chosen first-level item's children, which
                // initrights resolves together with posLeft.
                initrights(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.item_tablayout_text);
                if (Build.VERSION.SDK_INT >= 23) {
                    textView.setTextAppearance(R.style.tab_normal_style);
                }
                textView.setBackgroundResource(R.drawable.shape_bg_ffffff_corner8);
            }

            // Reselecting the current tab does nothing, so the grid is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    List<CommodityBean> listBeans = new ArrayList<>();
    List<CommodityLeftBean> leftLists = new ArrayList<>();
    LeftAdapter leftAdapter;
    List<CommodityRightBean> rightLists = new ArrayList<>();
    RightAdapter rightAdapter;

    /**
     * Loads the whole category tree in one call with an empty parameter map. The loading dialog is
     * dismissed on both the success path and the error path.
     */
    private void getGoodsCategory() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        MainModel.getGoodsClassifi("用户端", params, new BaseObserver<BaseEntry<List<CommodityBean>>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<List<CommodityBean>> entry) throws Exception {
                LogUtil.e("商品分类："+entry.getMsg());
                dismissLoadingDialog();
                // Status 0 is success. Any other status only shows the server message as a toast
                // and leaves the lists as they were.
                switch (entry.getStatus()) {
                    case 0:
                        // A null data list returns without touching the views.
                        if (entry.getData() == null) {
                            return;
                        }
                        // listBeans is replaced by the response list rather than copied, and every
                        // later index lookup goes against it.
                        listBeans = entry.getData();
                        // With an empty content, every pass sets posLeft to 0. Otherwise the loop
                        // stops at the first name equal to content and ends at 0 if none matches:
                        // for names A, B, C and content B, pass 0 sets 0, then pass 1 sets 1 and
                        // breaks. An empty response leaves posLeft unchanged.
                        for (int i = 0; i < listBeans.size() ; i++) {
                            /**
                             * 找出与content同名、要选中的一级title
                             */
                            if (!TextUtils.isEmpty(content) &&  listBeans.get(i).getName().equals(content)){
                                posLeft = i;
                                break;
                            }else {
                                posLeft = 0;
                            }
                        }

                        leftLists.clear();
                        for (int i = 0; i < listBeans.size(); i++) {
                            CommodityLeftBean leftBean = new CommodityLeftBean(listBeans.get(i).getName(), listBeans.get(i).getId());
                            // Only the item at posLeft starts checked, so the left list opens on
                            // the preselected category.
                            if (i == posLeft) {
                                leftBean.setCheck(true);
                            }
                            leftLists.add(leftBean);
                        }
                        // The guard skips tabs and banner for an empty response, where posLeft
                        // would not index a valid item.
                        if (leftLists.size() > 0) {
                            /**
                             * 初始化一级title下的二级title
                             */
                            inittabs(posLeft);
                            /**
                             * 初始化banner
                             */
                            initBanner(posLeft);
                        }
                        rlv_Left.setLayoutManager(new LinearLayoutManager(getActivity()));
                        leftAdapter = new LeftAdapter(R.layout.item_commodity_left, leftLists, getActivity());
                        rlv_Left.setAdapter(leftAdapter);
                        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // All marks are cleared first so that exactly one item stays checked.
                            for (int i = 0; i < leftLists.size(); i++) {
                                leftLists.get(i).setCheck(false);
                            }
                            // posLeft is stored before inittabs because the tab selection that
                            // inittabs causes reaches initrights, which reads posLeft.
                            posLeft = position;
                            leftLists.get(position).setCheck(true);
                            leftAdapter.notifyDataSetChanged();
                            /**
                             * 初始化一级title下的二级title
                             */
                            inittabs(position);
                            /**
                             * 初始化banner
                             */
                            initBanner(position);
                        });


                        break;

                    default:
                        Toasty.normal(getActivity(), entry.getMsg()).show();
                        break;
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Errors only print the trace and close the dialog; the lists keep whatever they
                // held.
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });

    }
    /**
     * Runs on the main thread. Only the relogin message is handled, and it reaches the main
     * activity through its static main reference as an ErrorMessage with code 401; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(EventMessageCode eventMessage) {
        switch (eventMessage.getMessage()) {
            case "重新登录":
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setErrorCode("401");
                User_MainActivity.main.onEventMsg(errorMessage);
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initView registered, matching the guard there.
        if (EventBus.getDefault().isRegistered(this)) {
            //注销EventBus
            EventBus.getDefault().unregister(this);
        }
    }
}
