/*
 * Lists goods that match a keyword or category in a two-column staggered grid, with three sort
 * headers and pull-to-refresh paging. A header tap goes through OnClick to changes, which recolors
 * the headers, sets ScreenSort and calls autoRefresh. The refresh listener registered in initEvent
 * then resets page and lists and calls initDatas. initDatas sends the category, keyword, page and
 * sort to HomeFragmentMode.getSearchResult. On success it appends the items to lists, which the
 * adapter shares, and stores the page count that gates further loads.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.orderside.home.activity.GMBGoodsDetail;
import com.zenvotia.shop.userterminal.home.adapter.HomeListAdapter;
import com.zenvotia.shop.userterminal.home.bean.HomeListBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 搜索商品
 */

public class GMSearchResultActivity extends BActivity {

    @BindView(R.id.commodity_smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.commodity_recycler)
    RecyclerView recyclerView;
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
    @BindView(R.id.search_record_content)
    EditText edit_content;
    @BindBitmap(R.mipmap.icon_sort)
    Bitmap icon_sort;
    @BindBitmap(R.mipmap.icon_up)
    Bitmap icon_up;
    @BindBitmap(R.mipmap.icon_down)
    Bitmap icon_down;
    @BindColor(R.color.color_423E3E)
    int color_423E3E;
    @BindColor(R.color.color_FF6600)
    int color_FF6600;

    //综合：不传、销量：sales、价格：supply_price
    String ScreenType = "综合", ScreenSort = "";

    //默认都是true->根据第一次的箭头
    private boolean isPriceUp = true, isSalesUp = true;
    /**
     * page is 1-based. It is advanced before a load-more request and stepped back if that request
     * fails. pageCount stays 0 until the first successful response.
     */
    private int page = 1, pageCount = 0;
    HomeListAdapter adapter;
    private Bundle bundle;
    /**
     * Id holds the categoryId extra and is cleared in both callbacks of initDatas, so the category
     * filter goes with the first request only. Strkeyword follows the text box through the
     * watcher.
     */
    private String Id = "", Strkeyword = "";
    /**
     * The same list instance is handed to the adapter and changed in place, so its contents are
     * what the grid shows.
     */
    List<ItemsDTO> lists = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarDarkMode(this);
        changes("综合");
        bundle = getIntent().getExtras();
        if (null != bundle) {
            if (null != bundle.getString("categoryId")) {
                Id = bundle.getString("categoryId");
            }
            // A keyword extra fills the box, and the cursor is placed after its last character.
            if (null != bundle.getString("keyword")) {
                Strkeyword = bundle.getString("keyword");
                edit_content.setText(Strkeyword);
                edit_content.setSelection(Strkeyword.length());
            }
        }
        // The callback's position indexes lists directly because the adapter draws from that same
        // list.
        adapter = new HomeListAdapter(R.layout.item_home_list, lists, this, new HomeListAdapter.OnChildClick() {
            @Override
            public void onItemChildClickListener(int position) {
                goDetail(lists.get(position).getGoods_id(), "60");
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and empties the grid first, so results from an
                // earlier sort or keyword are not mixed in.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initDatas();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: if the first response reports 3 pages, pulls for pages 2 and 3 go
                // through; the next pull sees 3 >= 3 and only shows the toast. Before any success
                // pageCount is 0, so every load-more is refused.
                if (page >= pageCount) {//当page等于总页数时不再加载
                    showToast("没有更多数据了");
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                page++;
                initDatas();
            }
        });
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Strkeyword = editable.toString();
            }
        });
    }

    @OnClick({R.id.search_record_back, R.id.search_record, R.id.commodity_comprehensive, R.id.commodity_sales, R.id.commodity_price})
    public void OnClick(View viewId) {
        switch (viewId.getId()) {
            case R.id.search_record_back:
                new MyQuit(this);
                return;
            case R.id.search_record:
                // The search button restarts at page 1 with the current keyword and sort. The grid
                // is redrawn by setNewData once the response arrives.
                page = 1;
                lists.clear();
                initDatas();
                return;
            case R.id.commodity_comprehensive:
                ScreenType = "综合";
                break;
            case R.id.commodity_sales:
                // The first tap on sales only selects it and keeps the last direction; a tap while
                // sales is already selected flips the direction. Example: from the default, a tap
                // gives sort sales with the up icon, and a second tap gives -sales with the down
                // icon. After choosing price and returning, the sort is still -sales. Price works
                // the same way.
                if (ScreenType.equals("销量")) {
                    isSalesUp = !isSalesUp;
                } else ScreenType = "销量";
                break;
            case R.id.commodity_price:
                if (ScreenType.equals("价格")) {
                    isPriceUp = !isPriceUp;
                } else ScreenType = "价格";
                break;
        }
        changes(ScreenType);
    }

    /**
     * Resets all three headers to the neutral color and sort icon, then highlights only the
     * selected one, so at most one header is marked.
     */
    private void changes(String type) {
        tv_comprehensive.setTextColor(color_423E3E);
        tv_sales.setTextColor(color_423E3E);
        tv_price.setTextColor(color_423E3E);
        iv_sales.setImageBitmap(icon_sort);
        iv_price.setImageBitmap(icon_sort);
        // ScreenSort becomes the request's sort value: empty for the default header, sales or
        // supply_price while the flag is up, and the same name with a leading minus, shown with
        // the down icon, while it is down.
        switch (type) {
            case "综合":
                tv_comprehensive.setTextColor(color_FF6600);
                ScreenSort = "";
                break;
            case "销量":
                tv_sales.setTextColor(color_FF6600);
                if (isSalesUp) {
                    ScreenSort = "sales";
                    iv_sales.setImageBitmap(icon_up);
                } else {
                    ScreenSort = "-sales";
                    iv_sales.setImageBitmap(icon_down);
                }
                break;
            case "价格":
                tv_price.setTextColor(color_FF6600);
                if (isPriceUp) {
                    ScreenSort = "supply_price";
                    iv_price.setImageBitmap(icon_up);
                } else {
                    ScreenSort = "-supply_price";
                    iv_price.setImageBitmap(icon_down);
                }
                break;
        }
        // Every sort change therefore reloads from page 1 through the refresh listener.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * classify_id is sent only while Id is non-empty; name, page and sort are always sent, with
     * page as a string.
     */
    private void initDatas() {
        showLoadingDialog();
        Map parm = new HashMap();
        if (!TextUtils.isEmpty(Id))
            parm.put("classify_id", "" + Id);
        parm.put("name", Strkeyword);
        parm.put("page", "" + page);
        parm.put("sort", ScreenSort);

        HomeFragmentMode.getSearchResult(parm, new BaseObserver<BaseEntry<HomeListBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<HomeListBean> data) throws Exception {
                // Clearing Id here means later pages and re-sorts search by keyword alone. The
                // null checks cover a response that arrives after unbind has cleared the view
                // fields.
                Id = "";
                dismissLoadingDialog();
                if (null != smartRefreshLayout)
                    smartRefreshLayout.closeHeaderOrFooter();
                // A status of 0 is handled as success. Any other status shows the server's message
                // and steps the page back.
                if (data.getStatus() == 0) {
                    HomeListBean bean = data.getData();
                    // A null payload returns before pageCount and the adapter are touched, but
                    // after the dialog and header are closed.
                    if (null == bean) return;
                    List<ItemsDTO> items = bean.getItems();
                    LogUtil.e("itemsDTOS: " + items.size());
                    if (items.size() > 0) {
                        lists.addAll(items);
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        // An empty page shows the empty layout only when nothing has loaded yet;
                        // on a later page the items already shown stay visible.
                        if (lists.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }
                    // Load-more is switched off once the current page reaches the reported count,
                    // for example page 2 of 2, and switched back on otherwise.
                    int _pageCount = data.getData().getMeta().getPageCount();
                    pageCount = _pageCount;
                    if (null != smartRefreshLayout) {
                        if (page >= _pageCount) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                    adapter.setNewData(lists);
                } else {
                    // A rejected load-more rolls page back so the next pull asks for the same page
                    // again; page 1 is never decremented.
                    if (page > 1) page--;
                    Toasty.normal(GMSearchResultActivity.this, data.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Failure mirrors the rejected-status branch: Id is dropped, the header or footer
                // is closed, and a failed load-more page is rolled back.
                Id = "";
                if (null != smartRefreshLayout)
                    smartRefreshLayout.closeHeaderOrFooter();
                dismissLoadingDialog();
                if (page > 1) page--;
                showToast("加载失败");
                e.printStackTrace();
            }
        });
    }

    //详情
    private void goDetail(int id, String from) {
        // The bundle read in initView is reused and cleared before each launch, so categoryId and
        // keyword are not passed to the detail screen.
        if (null == bundle) bundle = new Bundle();
        String TYPE = HttpHeadParm.getTYPE();
        // An empty TYPE or "1" opens GMGoodsDetail with the id only. "2" opens GMBGoodsDetail with
        // the id and with source and source_id set to "0". Any other value opens nothing.
        if (!TextUtils.isEmpty(TYPE) && !TextUtils.equals(TYPE, "1")) {
            if (!TextUtils.isEmpty(TYPE) && TextUtils.equals(TYPE, "2")) {//订货商
                PreferenceUtil.getInstance().getData("shop_id", "").toString();
                bundle.clear();
                bundle.putString("id", "" + id);
                bundle.putString("source", "0");
                bundle.putString("source_id", "0");
                new MyIntent(GMSearchResultActivity.this, GMBGoodsDetail.class, bundle);
            }
        } else {//用户终端
            bundle.clear();
            bundle.putString("id", "" + id);
            new MyIntent(GMSearchResultActivity.this, GMGoodsDetail.class, bundle);
        }
    }
}
