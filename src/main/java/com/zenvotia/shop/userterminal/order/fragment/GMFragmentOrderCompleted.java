/*
 * Shows a paged list of orders filtered by status "4", with pull-to-refresh, load-more and
 * deleting single orders. initView builds lists, the adapter and the click handlers. initData
 * attaches that adapter and fetches page 1, so initView must run before it. Refresh and load-more
 * change page and then call initDatas, whose callback appends rows and sets load-more. An action
 * tap labelled "删除订单" calls deleteOrder, which changes lists only when the server replies, so
 * fetches and deletes both edit the same list the adapter draws.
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

public class GMFragmentOrderCompleted extends BFagment {
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;
    OrderListAdapter adapter;
    /**
     * One-based page number sent with each request. Load-more raises it first, and a failed
     * request lowers it again, but never below 1.
     */
    int page = 1;
    /**
     * Rows given to the adapter. Fetches append to it, refresh clears it, and a successful delete
     * removes one entry.
     */
    List<OrderListBean.ItemsDTO> lists;
    @Override
    protected void initView() {

        lists = new ArrayList<>();
        adapter = new OrderListAdapter(R.layout.item_order_fragment, lists,getActivity());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if(view.getId() == R.id.item_order_action){
                    String tip = ((TextView)view).getText().toString();
                    // Only an action view whose text reads "删除订单" starts a delete. Any other label
                    // on that view is ignored here.
                    if(TextUtils.equals(tip,"删除订单")){
                        // Once the server answers status 0, the order of row i leaves lists and
                        // everything is redrawn. Rows after it move up one position.
                        deleteOrder(i);
                    }
                }
            }
        });

        // A tap on the row itself sends the row's status and id as strings under "type" and
        // "orderId" to GMOrderDetailActivity.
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
        // The adapter is attached before the first fetch so the callback's notifyDataSetChanged
        // has a list to redraw.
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
                // reply starts a fresh list.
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
        // Each request asks for status "4" at the current page.
        map.put("status","4");
        map.put("page", page + "");
        OrderModel.getOrderList(map,new BaseObserver<BaseEntry<OrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderListBean> beanBaseEntry) throws Exception {
                LogUtil.e("全部订单："+beanBaseEntry.getData());
                // The dialog and the header or footer close before the status is checked, so they
                // close on every successful reply.
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }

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

                    // The empty layout depends on the total row count, so an empty page 3 after
                    // two full pages leaves the list showing.
                    if(lists.size() == 0){
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    // When page reaches pageCount, load-more is off, e.g. page 2 of 2. Otherwise it
                    // is on, and missing meta leaves it unchanged.
                    if(refreshLayout != null && beanBaseEntry.getData().getMeta() != null){
                        //禁止加载更多
                        if(page >= beanBaseEntry.getData().getMeta().getPageCount()){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }else{
                    // A non-zero status leaves the rows untouched and shows the server's message.
                    Toasty.normal(getActivity(),beanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // On failure the rows stay, a failed load-more page is asked again next time, and
                // the dialog and header/footer close.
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

    /**
     * Deletes the order on the server; the row goes only after a status-0 reply.
     */
    private void deleteOrder(int pos) {
        // The row object is captured before the request, and the reply removes it with
        // remove(item), which matches by equals rather than by position. A row that has moved in
        // the meantime is still the one that goes.
        Map<String, String> map = new HashMap<>();
        OrderListBean.ItemsDTO item = lists.get(pos);
        map.put("order_id", item.getId() + "");
        // The order id is sent as "order_id" together with the action string "删除".
        OrderModel.managerOrder("删除", map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                // The server message is shown for every reply, whether or not the delete
                // succeeded.
                Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    lists.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // A failed request only prints the stack trace. The row stays and no message is
                // shown.
                e.printStackTrace();
            }
        });
    }

    /**
     * Both ids bound in GMFragmentOrderCompleted_ViewBinding must exist in this layout, because
     * that binding requires them.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }
}
