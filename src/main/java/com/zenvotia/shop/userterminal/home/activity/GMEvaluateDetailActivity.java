/*
 * Shows a goods item's reviews in two switchable lists, one fetched with is_img 0 and one with
 * is_img 1, and both share a single pull-to-refresh layout. initView reads the goods id from the
 * intent extras and gives each RecyclerView its own list and adapter, and initData then loads page
 * 1 of the first list. A tap on either tab view sets tabIndex and is_img, shows that tab's list,
 * and fetches only if that list is still empty. Refresh and load-more act on the current tab.
 * initDatas appends each page to the list of the tab that was current when the request was sent,
 * and records that tab's page count.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.adapter.EvaluateDetailAdapter;
import com.zenvotia.shop.userterminal.home.bean.EvaluateDetailBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.util.UtilBox;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMEvaluateDetailActivity extends BActivity {

    @BindView(R.id.evaluate_recycler_all)
    RecyclerView rlv_all;
    @BindView(R.id.evaluate_recycler_media)
    RecyclerView rlv_media;
    @BindView(R.id.evaluate_all)
    TextView tv_All;
    @BindView(R.id.evaluate_media)
    TextView tv_Media;
    @BindView(R.id.evaluate_smart_all)
    SmartRefreshLayout smartRefresh_all;
    @BindView(R.id.evaluate_nodata)
    TextView tvNoData;

    List<EvaluateDetailBean.ItemsDTO> list_all = new ArrayList<>();
    List<EvaluateDetailBean.ItemsDTO> list_pic = new ArrayList<>();

    EvaluateDetailAdapter adapter_all;
    EvaluateDetailAdapter adapter_pic;

    @BindColor(R.color.color_4B4848)
    int color_4B4848;
    @BindColor(R.color.white)
    int color_fff;
    @BindDrawable(R.drawable.shape_eaeaea_corners12)
    Drawable shape_eaeaea_corners12;
    @BindDrawable(R.drawable.shape_2ea374_corners12)
    Drawable shape_2ea374_corners12;

    /**
     * Holds one of the two labels set by OnClick; every branch compares against the first label,
     * so any other value is handled as the picture tab.
     */
    private String tabIndex = "全部";
    /**
     * Sent as the is_img request parameter; OnClick keeps it in step with tabIndex, 0 for the
     * first tab and 1 for the second.
     */
    private String is_img = "0";
    /**
     * Last page requested for each tab, counted from 1; load-more stops once it reaches the
     * matching page count.
     */
    private int page_all = 1;
    private int page_pic = 1;
    /**
     * Both start at 1, so a load-more before any response has set a page count just closes the
     * footer.
     */
    private int page_all_count = 1;
    private int page_pic_count = 1;

    /**
     * Stays an empty string when the intent has no extras, and is sent as goods_id on every
     * request.
     */
    private String goods_id = "";
    Bundle bundle;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        setTitle("全部评价", true, true);
        //获取传递的数据
        Intent intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("id");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_all.setLayoutManager(manager);
        adapter_all = new EvaluateDetailAdapter(R.layout.item_evaluate_layout, list_all, this);
        rlv_all.setAdapter(adapter_all);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_media.setLayoutManager(manager1);
        adapter_pic = new EvaluateDetailAdapter(R.layout.item_evaluate_layout, list_pic, this);
        rlv_media.setAdapter(adapter_pic);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefresh_all);
        initDatas(page_all);
    }

    @Override
    protected void initEvent() {
        smartRefresh_all.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page_all 2 and page_all_count 3, page_all becomes 3 and page 3 is
                // requested; at 3 of 3 the footer is closed and nothing is sent.
                if (tabIndex.equals("全部")) {
                    if (page_all >= page_all_count) {
                        smartRefresh_all.finishLoadMore();
                        return;
                    }
                    page_all = page_all + 1;
                } else {
                    if (page_pic >= page_pic_count) {
                        smartRefresh_all.finishLoadMore();
                        return;
                    }
                    page_pic = page_pic + 1;
                }

                initDatas(tabIndex.equals("全部") ? page_all : page_pic);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets only the current tab to page 1 and empties its list before refetching, so
                // the other tab keeps the pages it has loaded.
                if (tabIndex.equals("全部")) {
                    page_all = 1;
                    list_all.clear();
                    adapter_all.notifyDataSetChanged();
                } else {
                    page_pic = 1;
                    list_pic.clear();
                    adapter_pic.notifyDataSetChanged();
                }

                initDatas(tabIndex.equals("全部") ? page_all : page_pic);
            }
        });
    }

    @OnClick({R.id.evaluate_all,R.id.evaluate_media})
    public void OnClick(View view){
        int id = view.getId();
        if (id == R.id.evaluate_all) {
            tabIndex = "全部";
            is_img = "0";
            rlv_all.setVisibility(View.VISIBLE);
            rlv_media.setVisibility(View.GONE);


            // Only an empty list triggers a fetch, at that tab's current page counter; a tab that
            // already holds items is just shown again.
            if (list_all.size() == 0){
                initDatas(page_all);
            }

        } else if (id == R.id.evaluate_media){
            rlv_all.setVisibility(View.GONE);
            rlv_media.setVisibility(View.VISIBLE);

            tabIndex = "有图";
            is_img = "1";

            if (list_pic.size() == 0){
                initDatas(page_pic);
            }

        }

        // Hidden on every switch, even when no fetch follows; a later empty page-1 response can
        // show it again.
        tvNoData.setVisibility(View.GONE);
        changeTable();

    }


    /**
     * Sends the is_img value current at call time. The response is filed under the tab that was
     * selected at call time.
     */
    private void initDatas(final int page){
        final String tab = tabIndex;
        Map<String, String> map = new HashMap<>();
        map.put("goods_id",goods_id);
        map.put("page",page+"");
        map.put("is_img",is_img);
        // The observer is given this activity; onSuccess closes the refresh header or footer and
        // shows the success layout before it looks at the status.
        HomeFragmentMode.getEvaluate(map, new BaseObserver<BaseEntry<EvaluateDetailBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<EvaluateDetailBean> stringBaseEntry) throws Exception {
                if (smartRefresh_all != null) {
                    smartRefresh_all.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
                // Only status 0 changes lists or page counts; any other status leaves the data as
                // it is, with the header or footer already closed.
                if (stringBaseEntry.getStatus() == 0) {
                    if (stringBaseEntry.getData() == null) return;
                    List<EvaluateDetailBean.ItemsDTO> items = stringBaseEntry.getData().getItems();
                    // A non-empty page is appended, and the whole list is handed to setNewData
                    // again.
                    if (items.size() > 0){
                        //有数据则隐藏暂无数据状态
                        tvNoData.setVisibility(View.GONE);
                        if (tab.equals("全部")) {
                            list_all.addAll(items);
                            adapter_all.setNewData(list_all);
                        } else {
                            list_pic.addAll(items);
                            adapter_pic.setNewData(list_pic);
                        }
                    }else {
                        // An empty page 1 shows the empty layout, and if the tab's counter is
                        // still 1 its list is cleared and tvNoData shown; an empty later page
                        // leaves the loaded items in place.
                        if (page == 1) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        if (tab.equals("全部")){
                            if (page_all == 1){
                                list_all.clear();
                                adapter_all.setNewData(list_all);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (page_pic == 1){
                                list_pic.clear();
                                adapter_pic.setNewData(list_pic);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    // The page count is taken from meta whether or not the page had items, and it
                    // is stored only for the tab captured when the request was sent.
                    if (stringBaseEntry.getData().getMeta() != null) {
                        if (tab.equals("全部")){
                            page_all_count = stringBaseEntry.getData().getMeta().getPageCount();
                        } else {
                            page_pic_count = stringBaseEntry.getData().getMeta().getPageCount();
                        }
                    }
                }
            }

            @Override
            protected void onError(Exception t) throws Exception {
                t.printStackTrace();
                // A failed later page is requested again on the next load-more.
                if (page > 1) {
                    if (tab.equals("全部")) {
                        if (page_all == page) page_all = page - 1;
                    } else if (page_pic == page) {
                        page_pic = page - 1;
                    }
                }
                // Both finish calls run, so a failure ends whichever refresh or load-more
                // animation was showing.
                smartRefresh_all.finishLoadMore();
                smartRefresh_all.finishRefresh();
            }
        });
    }

    //显示大图
    private void getaVoid(List<String> pics, int i) {
        UtilBox.showBigPic(this, pics, i);
    }

    /**
     * Resets both tab views to the unselected color and shape, then paints the current tab with
     * white text on the selected shape.
     */
    private void changeTable(){
        tv_All.setTextColor(color_4B4848);
        tv_Media.setTextColor(color_4B4848);

        tv_All.setBackground(shape_eaeaea_corners12);
        tv_Media.setBackground(shape_eaeaea_corners12);

        if (tabIndex.equals("全部")){
            tv_All.setTextColor(color_fff);
            tv_All.setBackground(shape_2ea374_corners12);
        } else {
            tv_Media.setTextColor(color_fff);
            tv_Media.setBackground(shape_2ea374_corners12);
        }
    }
}
