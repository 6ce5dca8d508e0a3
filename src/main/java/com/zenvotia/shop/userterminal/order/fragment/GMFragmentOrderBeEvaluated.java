/*
 * Shows a paged list of orders filtered by status "3", drawn by OrderListAdapter over the lists
 * field, with pull-to-refresh and load-more from a SmartRefreshLayout. initView builds lists, the
 * adapter and the click handlers. initData then attaches that adapter to the RecyclerView and
 * fetches the first page, so it depends on initView having run first. initEvent makes refresh
 * reset page to 1 and clear lists, and makes load-more advance page; both then call initDatas.
 * Every fetch goes through initDatas, whose callback appends rows, switches the empty layout and
 * decides whether load-more stays enabled.
 */
package com.zenvotia.shop.userterminal.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.userterminal.order.activity.GMOrderDetailActivity;
import com.zenvotia.shop.userterminal.order.adapter.OrderListAdapter;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMFragmentOrderBeEvaluated extends BFagment {
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;
    OrderListAdapter adapter;
    /**
     * One-based page number sent with each request. It is raised before a load-more request and
     * lowered again when that request fails, so after a failure it names the last page that
     * loaded.
     */
    int page = 1;
    /**
     * Rows given to the adapter. New pages are appended, only a refresh empties it, and each
     * change is followed by notifyDataSetChanged.
     */
    List<OrderListBean.ItemsDTO> lists;

    @Override
    protected void initView() {

        lists = new ArrayList<>();
        adapter = new OrderListAdapter(R.layout.item_order_fragment, lists,getActivity());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the action view is handled, and only while its text is "去评价". The label is
                // read back from the TextView, so the text the adapter sets on each row decides
                // which rows react.
                if(view.getId() == R.id.item_order_action){
                    String tip = ((TextView)view).getText().toString();
                    if(TextUtils.equals(tip,"去评价")){
                        Bundle bundle = new Bundle();
                        // Status and id are turned into strings with +"" under the same "type" and
                        // "orderId" keys that the whole-row click below uses.
                        bundle.putString("type", lists.get(i).getStatus()+"");
                        bundle.putString("orderId", lists.get(i).getId()+"");
                        new MyIntent(getActivity(), GMOrderDetailActivity.class,bundle);
                    }
                }
            }
        });

        // A tap anywhere else on a row hands GMOrderDetailActivity the same bundle, whatever the
        // row's status.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("type", lists.get(i).getStatus()+"");
                bundle.putString("orderId", lists.get(i).getId()+"");
                new MyIntent(getActivity(), GMOrderDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The layout manager and adapter are set before initDatas so that both are in place when
        // the response callback redraws the list.
        setViewStatus(refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initDatas();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh empties the rows and redraws at once before asking for page 1, so the
                // reply is not appended to stale rows.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initDatas();
            }
        });
    }

    private void initDatas() {
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        // Each request asks for status "3" at the current page, for example page 2 after one
        // load-more.
        map.put("status","3");
        map.put("page", page + "");
        OrderModel.getOrderList(map,new BaseObserver<BaseEntry<OrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderListBean> beanBaseEntry) throws Exception {
                LogUtil.e("全部订单："+beanBaseEntry.getData());
                // The dialog and the refresh header or footer close before the status is checked,
                // so they close on every reply, including a reply with null data.
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }

                // The success layout goes up first; the empty layout replaces it below only when
                // lists is still empty after appending.
                statusLayoutManager.showSuccessLayout();

                // A status of 0 with null data returns before any redraw or load-more change.
                if(beanBaseEntry.getStatus() == 0){
                    if(beanBaseEntry.getData() == null){
                        return;
                    }

                    List<OrderListBean.ItemsDTO> items =  beanBaseEntry.getData().getItemsX();
                    if (items.size() > 0) {
                        lists.addAll(items);
                    }

                    // The check uses the total row count, not this page, so an empty later page
                    // after earlier rows keeps those rows on screen.
                    if(lists.size() == 0){
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    if(beanBaseEntry.getData().getMeta() != null && refreshLayout != null){
                        //禁止加载更多
                        if(page >= beanBaseEntry.getData().getMeta().getPageCount()){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }else{
                    // A non-zero status leaves lists as they are, steps page back and shows the
                    // message.
                    if (page > 1) {
                        page -= 1;
                    }
                    Toasty.normal(getActivity(),beanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // On failure the dialog and header/footer are closed, page steps back, and the
                // rows already shown stay.
                e.printStackTrace();
                if (page > 1) {
                    page -= 1;
                }
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }
}
