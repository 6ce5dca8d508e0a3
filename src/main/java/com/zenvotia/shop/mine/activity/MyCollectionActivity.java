/*
 * Shows the user's collected goods in a two-column staggered grid, with a sort bar and paging by
 * pull-to-refresh and load-more. The sort-bar fields (sort, ScreenType) and the filter fields
 * (category_id, low_price, high_price) together with page make up the query that initDatas sends.
 * Each change to them goes through changes() or onActivityResult, which reset page to 1 and
 * reload. Each response replaces the list on page 1 or appends to it on later pages, and sets
 * maxPage, which bounds load-more.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.home.activity.GoodDetailActivity;
import com.zenvotia.shop.mine.adapter.MyCollectionAdapter;
import com.zenvotia.shop.mine.bean.MyCollectionBean;
import com.zenvotia.shop.mine.model.MineModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BActivity {
    @BindView(R.id.commodity_recycler)
    RecyclerView rlv_list;
    @BindView(R.id.commodity_smartrefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.commodity_sales_iv)
    ImageView iv_sales;
    @BindView(R.id.commodity_price_iv)
    ImageView iv_price;
    @BindView(R.id.commodity_comprehensive_tv)
    TextView tv_comprehensive;
    @BindView(R.id.commodity_sales_tv)
    TextView tv_sales;
    @BindView(R.id.commodity_price_tv)
    TextView tv_price;
    @BindView(R.id.commodity_screen_tv)
    TextView tv_screen;
    @BindView(R.id.commodity_screen_iv)
    ImageView iv_screen;
    @BindBitmap(R.mipmap.icon_delete) Bitmap icon_delete;
    @BindBitmap(R.mipmap.icon_sort) Bitmap icon_sort;
    @BindBitmap(R.mipmap.icon_up) Bitmap icon_up;
    @BindBitmap(R.mipmap.icon_down) Bitmap icon_down;
    @BindBitmap(R.mipmap.icon_screen_select) Bitmap icon_screen_select;
    @BindBitmap(R.mipmap.icon_screen_nor) Bitmap icon_screen_nor;
    @BindColor(R.color.color_413E3E) int color_413E3E;
    @BindColor(R.color.color_E52212) int color_E52212;

    /**
     * Built over beanLists, so the adapter and the response handlers share one list.
     */
    MyCollectionAdapter adapter;
    List<MyCollectionBean.ItemsDTO> beanLists = new ArrayList<>();
    private final int REQUEST_CODE = 1;

    /**
     * 1-based page to request next; paging resets it to 1, load-more raises it and a failed
     * request lowers it.
     */
    int page = 1;
    /**
     * Page count from the last response's meta; load-more requests a page only while page is below
     * it.
     */
    int maxPage = 1;
    String category_id = "";
    String low_price = "";
    String high_price = "";
    String sort = "";
    /**
     * Holds one of the four tab labels that changes() matches to pick the highlighted tab; it must
     * use exactly those strings or no tab is highlighted.
     */
    String ScreenType = "综合";

    @Override
    protected void initView() {
        setTitle("我的收藏",true,true);

        // Paints the default "综合" tab and, through changes(), makes the first page request.
        changes(ScreenType);

        setViewStatus(smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initDatas();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and maxPage 3, page becomes 3 and is fetched; once page reaches 3
                // only the footer is closed.
                if (page < maxPage) {
                    page++;
                    initDatas();
                } else {
                    smartRefresh.closeHeaderOrFooter();
                }
            }
        });

        adapter = new MyCollectionAdapter(R.layout.item_commodity_list,beanLists, this);
        // Two columns stacked vertically, so cells of differing heights pack without gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_list.setLayoutManager(manager);
        rlv_list.setAdapter(adapter);
        //设置对应状态控件
        setViewStatus(smartRefresh);
    }

    @Override
    protected void initData() {
        initDatas();
        initClass();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is sent as a string, and goodType is left empty.
                bundle.putString("id", "" + beanLists.get(position).getId());
                bundle.putString("goodType", "");
                LogUtil.e("dddddMyCollection    ", "" + beanLists.get(position).getId());
                // Passes REQUEST_CODE, the value onActivityResult checks before it reloads the
                // list from page 1.
                new MyIntent(MyCollectionActivity.this, GoodDetailActivity.class, bundle, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void setOnEmptyChildClick(View view) {
        super.setOnEmptyChildClick(view);
        page = 1;
        initDatas();
    }

    /**
     * Sends the current filter, sort and page state to MineModel.shop_goods_follow with type fixed
     * at "2". The loading dialog shown here is closed in both callbacks, and the refresh header or
     * footer is closed in both too.
     */
    private void initDatas() {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("low_price", low_price);
        map.put("high_price", high_price);
        map.put("sort", sort);
        map.put("page", "" + page);
        map.put("type", "2");
        MineModel.shop_goods_follow(map, new BaseObserver<BaseEntry<MyCollectionBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<MyCollectionBean> baseEntry) throws Exception {
                dismissLoadingDialog();
                // Items are kept only on status 0; page 1 replaces the list, and later pages are
                // appended to it.
                if (baseEntry.getStatus() == 0) {
                    if (page == 1)
                        beanLists.clear();
                    beanLists.addAll(baseEntry.getData().getItems());
                    adapter.setNewData(beanLists);
                }

                maxPage = baseEntry.getData().get_meta().getPageCount();
                // The empty layout is chosen from the total list size, so an empty later page
                // still shows the items loaded before it.
                if (beanLists.size() <= 0) {
                    getStatusLayoutManager().showEmptyLayout();
                } else {
                    getStatusLayoutManager().showSuccessLayout();
                }
                if (smartRefresh != null) {
                    smartRefresh.closeHeaderOrFooter();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Undoes the increment from load-more: if page 3 fails, page goes back to 2, so
                // the next load-more asks for page 3 again.
                if (page > 1) page--;
                e.printStackTrace();
                dismissLoadingDialog();
                if (smartRefresh != null) {
                    smartRefresh.closeHeaderOrFooter();
                }
            }
        });
    }

    /**
     * Shared handler for the four sort-bar cells; each case sets sort and ScreenType, and
     * changes() then repaints the bar and reloads.
     */
    @OnClick({R.id.commodity_comprehensive, R.id.commodity_sales, R.id.commodity_price, R.id.commodity_screen})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_comprehensive:
                sort = "";
                ScreenType = "综合";
                break;
            case R.id.commodity_sales:
                ScreenType = "销量";
                // Clicking sales again switches between "sold_count" and "-sold_count"; coming
                // from any other sort it starts at "sold_count".
                if (sort.equals("sold_count")) {
                    sort = "-sold_count";
                } else {
                    sort = "sold_count";
                }
                break;
            case R.id.commodity_price:
                ScreenType = "价格";
                // Same switching as sales: "price", then "-price", then "price" again.
                if (sort.equals("price")) {
                    sort = "-price";
                } else {
                    sort = "price";
                }
                break;
            case R.id.commodity_screen:
                ScreenType = "筛选";
                // Filter values come back through onActivityResult under request code 11.
                Intent intent = new Intent(MyCollectionActivity.this, SelectActivity.class);
                startActivityForResult(intent, 11);
                break;
        }
        changes(ScreenType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result replaces all three filter fields with the returned extras and reloads
        // from page 1.
        if (data != null && requestCode == 11) {
            low_price = data.getStringExtra("low_price");
            high_price = data.getStringExtra("high_price");
            category_id = data.getStringExtra("category_id");
            page = 1;
            initDatas();
        }

        // Any return from the detail screen reloads from page 1, whatever the result code or data.
        if(requestCode == REQUEST_CODE){
            page = 1;
            initDatas();
        }
    }


    /**
     * 改变筛选元素的颜色
     */
    private void changes(String type) {
        // Resets every cell to the plain color and icons first, so only the chosen tab stays
        // highlighted.
        tv_comprehensive.setTextColor(color_413E3E);
        tv_sales.setTextColor(color_413E3E);
        tv_price.setTextColor(color_413E3E);
        tv_screen.setTextColor(color_413E3E);
        iv_sales.setImageBitmap(icon_sort);
        iv_price.setImageBitmap(icon_sort);
        iv_screen.setImageBitmap(icon_screen_nor);
        switch (type) {
            case "综合":
                tv_comprehensive.setTextColor(color_E52212);
                break;
            case "销量":
                tv_sales.setTextColor(color_E52212);
                // The up icon marks the plain "sold_count" value, and the down icon marks
                // "-sold_count" or anything else.
                if (sort.equals("sold_count")) {
                    iv_sales.setImageBitmap(icon_up);
                } else {
                    iv_sales.setImageBitmap(icon_down);
                }
                break;
            case "价格":
                tv_price.setTextColor(color_E52212);
                if (sort.equals("price")) {
                    iv_price.setImageBitmap(icon_up);
                } else {
                    iv_price.setImageBitmap(icon_down);
                }
                break;
            case "筛选":
                tv_screen.setTextColor(color_E52212);
                iv_screen.setImageBitmap(icon_screen_select);
                break;
        }
        // Every tab change reloads from the first page so the new sort does not mix with pages
        // fetched under the old one.
        page = 1;
        initDatas();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    private void initClass() {
    }
}
