/*
 * Shows one shop's header details and a paged, searchable two-column grid of that shop's goods.
 * The shop id comes from the launching intent's extras under "shopId". initView builds the list
 * and adapter, initData loads the first goods page and the shop header, and initEvent wires
 * pull-to-refresh and load-more. Paging state lives in page and totalPage: refresh and the search
 * button reset page to 1 and clear the list before reloading, load-more increments page, and a
 * failed goods request steps it back. Tapping a card opens GMGoodsDetail with that goods id and
 * shop id.
 */
package com.zenvotia.shop.userterminal.instock.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.instock.adapter.InstockListAdapter;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailBean;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailGoodsBean;
import com.zenvotia.shop.userterminal.instock.model.InstockModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMShopDetails extends BActivity {

    @BindView(R.id.shopdetail_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_shopdetail_num)
    TextView tvNum;
    @BindView(R.id.tv_shopdetail_distance)
    TextView tvDistance;
    @BindView(R.id.tv_shopdetail_content)
    TextView tvContent;
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.edit_shopdetail_search)
    EditText editSearch;
    InstockListAdapter adapter;
    /**
     * The one backing list shared with the adapter; pages are appended to it, so every clear is
     * followed by notifyDataSetChanged to keep the grid in step.
     */
    List<ShopDetailGoodsBean.ItemsDTO> lists;
    /**
     * First holds the launch extras, then is cleared and reused in goDetail to carry arguments to
     * the goods detail screen.
     */
    Bundle bundle = new Bundle();
    private String title = "";
    /**
     * Stays "" when the intent has no extras, and is sent as-is with both requests.
     */
    private String shop_id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initView() {
        setTitle("店铺详情", true, true);
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F5F5F5), 0);
        // getExtras can return null, which replaces the initial Bundle; goDetail recreates one in
        // that case.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            shop_id = bundle.getString("shopId");
        }
        lists = new ArrayList<>();
        adapter = new InstockListAdapter(R.layout.item_home_list, lists, this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // position indexes lists directly, which works because the adapter was given this same
        // list instance.
        adapter.setOnItemClickListener((adapter, view, position) -> goDetail(lists.get(position).getId(), lists.get(position).getShopId()));
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
        initLists();
        getShopInfo();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request; onError steps it back so the next load-more
                // asks for the same page again.
                page++;
                initLists();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the request makes the response start a fresh list instead of
                // being appended after the old pages.
                lists.clear();
                adapter.notifyDataSetChanged();
                initLists();
            }
        });
    }

    /**
     * 1-based page number sent as the "page" parameter; totalPage is taken from the response meta
     * pageCount.
     */
    int page = 1;
    int totalPage = 1;

    @OnClick(R.id.tv_shopdetail_search)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_shopdetail_search) {
            page = 1;
            lists.clear();
            adapter.notifyDataSetChanged();
            initLists();
        }
    }

    private void goDetail(int id, int shopId) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Clearing drops the launch extras such as "shopId"; shop_id was already copied out in
        // initView, so later loads keep working.
        bundle.clear();
        bundle.putString("id", "" + id);
        bundle.putString("shop_id", "" + shopId);
        new MyIntent(GMShopDetails.this,GMGoodsDetail.class,bundle);
    }

    private void initLists() {
        // Both callbacks dismiss this dialog.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        // Fixed coordinates are sent with every goods request, the same pair getShopInfo uses.
        map.put("latitude", "38.042646");
        map.put("longitude", "114.549326");
        map.put("page", page + "");
        // The keyword is added only when the search box has text; otherwise the request omits it.
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            map.put("keyword", editSearch.getText().toString());
        }
        InstockModel.getShopGoodList(map, new BaseObserver<BaseEntry<ShopDetailGoodsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ShopDetailGoodsBean> t) {
                LogUtil.e("店铺内商品" + t.getMsg());
                dismissLoadingDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // Status 0 is treated as success; any other status shows the server message as a
                // toast and leaves the list unchanged.
                if (t.getStatus() == 0) {
                    if (t.getData() != null && t.getData().getItems() != null) {
                        List<ShopDetailGoodsBean.ItemsDTO> list = t.getData().getItems();
                        // An empty page adds nothing; setNewData is passed the same accumulated
                        // list so the adapter redraws all pages.
                        if (list.size() > 0) {
                            lists.addAll(list);
                            adapter.setNewData(lists);
                        }
                        // The empty layout appears only when the accumulated list is empty, so an
                        // empty later page keeps the existing grid.
                        if (lists.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                        if (t.getData().getMeta() != null && smartRefreshLayout != null) {
                            totalPage = t.getData().getMeta().getPageCount();
                            // Load-more stays on until page reaches pageCount. For example, with
                            // pageCount 3 it turns off once page 3 has loaded. A response without
                            // meta keeps the previous setting.
                            if (page >= totalPage) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                } else {
                    Toasty.normal(GMShopDetails.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
                // Undoes the load-more increment; page 1 stays at 1. For example, a failed load of
                // page 3 sets page back to 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Fills the header texts and title; initData calls it once, and refresh or search do not call
     * it again.
     */
    private void getShopInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("latitude", "38.042646");
        map.put("longitude", "114.549326");
        InstockModel.getShopDetail(map, new BaseObserver<BaseEntry<ShopDetailBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ShopDetailBean> t) throws Exception {
                LogUtil.e("店铺详情：" + t.getMsg());
                if (t.getStatus() == 0) {
                    // With no data the header views keep their layout defaults.
                    if (t.getData() == null) return;
                    tvContent.setText("简介：" + t.getData().getContent());
                    tvNum.setText("商品数量：" + t.getData().getGoodsCount() + "件");
                    tvDistance.setText(t.getData().getDistance());
                    title = t.getData().getName();
                    setTitle(title, true, true);
                } else {
                    Toasty.normal(GMShopDetails.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }
}
