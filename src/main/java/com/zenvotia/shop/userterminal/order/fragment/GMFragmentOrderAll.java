/*
 * Shows orders a page at a time in a pull-to-refresh RecyclerView. It reloads from the first page
 * on refresh, search, a payment-refresh event or a result code of 1, and it appends the next page
 * on load-more. The fields page, keyword and lists are the shared state: each load sends page and
 * keyword with a fixed status and appends the reply to lists. The adapter displays lists, and the
 * click handlers index it by position. Row buttons are told apart by their displayed text and open
 * the pickup code, payment, review, or a confirm prompt before delete.
 */
package com.zenvotia.shop.userterminal.order.fragment;

import android.content.Intent;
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
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.userterminal.order.activity.GMOrderDetailActivity;
import com.zenvotia.shop.userterminal.order.activity.GMWriteoffActivity;
import com.zenvotia.shop.userterminal.order.adapter.OrderListAdapter;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMFragmentOrderAll extends BFagment{

    @BindView(R.id.rlv_recyclerview_fill)               RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)          SmartRefreshLayout  refreshLayout;

    OrderListAdapter             adapter;
    /**
     * Handed to the adapter at construction, and the click handlers read it by adapter position.
     * Every change to it must therefore be matched by a redraw, or positions stop lining up with
     * what is on screen.
     */
    List<OrderListBean.ItemsDTO> lists;
    /**
     * Page numbers start at 1. Load-more advances page before the request, and a failed load steps
     * it back.
     */
    int                          page    = 1;
    /**
     * Kept across refresh and load-more, so a search term stays in force until search() is called
     * again.
     */
    String                       keyword = "";


    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so this guard keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        lists   = new ArrayList<>();
        adapter = new OrderListAdapter(R.layout.item_order_fragment,lists, getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the action button is handled. The branches match its visible text exactly,
                // so changing a label string anywhere else stops that action from firing.
                if (view.getId() == R.id.item_order_action) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(tv.getText().toString(), "取货码")) {
                        Bundle b = new Bundle();
                        b.putString("order_no", lists.get(position).getOrderNo());
                        // Concatenating with "" turns the value into text whatever its type; a
                        // null becomes the text "null".
                        b.putString("shop_id", lists.get(position).getShopId() + "");
                        new MyIntent(getActivity(), GMWriteoffActivity.class, b);
                    } else if (TextUtils.equals(tv.getText().toString(), "待支付"))
                        CommonUtil.payOrder(getActivity(), lists.get(position).getId() + "", "1");
                    else if (TextUtils.equals(tv.getText().toString(), "去评价")) {
                        Bundle b = new Bundle();
                        b.putString("type", lists.get(position).getStatus() + "");
                        b.putString("orderId", lists.get(position).getId() + "");
                        new MyIntent(getActivity(), GMOrderDetailActivity.class, b,0);
                    } else if (TextUtils.equals(tv.getText().toString(), "删除订单")) {
                        new PwPrompt(getActivity(), "确认删除该订单吗？", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position comes from click time; deleteOrder keeps the order
                                // it points to and removes that order once the delete reply
                                // arrives.
                                deleteOrder(position);
                            }
                        });
                    }
                }
            }
        });
        // A tap on the row itself opens the same detail screen as the review button, passing the
        // same status and id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                b.putString("type", lists.get(position).getStatus() + "");
                b.putString("orderId", lists.get(position).getId() + "");
                new MyIntent(getActivity(), GMOrderDetailActivity.class, b,0);
            }
        });
    }

    @Override
    protected void initData() {
        setViewStatus(refreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // First load runs with page 1 and an empty keyword, after the adapter is attached so the
        // reply has somewhere to show.
        initDatas();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout){
                // For example, with page 2 shown, load-more asks for page 3. If that fails, page
                // returns to 2, so the next load-more asks for 3 again.
                page++;
                initDatas();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1 ;
                // Clears and redraws before the request, so rows from the old pages are not shown
                // while the reply is awaited.
                lists.clear();
                adapter.notifyDataSetChanged();
                initDatas();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so the bus holds no reference to
        // a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void initDatas() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("status", "0");
        map.put("keyword", keyword);
        map.put("page", page + "");
        OrderModel.getOrderList(map, new BaseObserver<BaseEntry<OrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderListBean> orderListBean) throws Exception {
                LogUtil.e("全部订单："+orderListBean.getData());
                dismissLoadingDialog();
                // Ends the spinner for whichever gesture started this load, refresh or load-more,
                // before the reply is examined.
                if (refreshLayout != null) refreshLayout.closeHeaderOrFooter();
                statusLayoutManager.showSuccessLayout();
                if (orderListBean.getStatus() == 0) {
                    // A success reply without data returns here, leaving lists and the load-more
                    // setting as they were.
                    if (orderListBean.getData() == null) return;
                    List<OrderListBean.ItemsDTO> itemsX = orderListBean.getData().getItemsX();
                    // An empty page shows the empty layout only when nothing has been loaded at
                    // all. For example, an empty page 2 after ten rows keeps the ten rows on
                    // screen.
                    if (itemsX.size() > 0) lists.addAll(itemsX);
                    else {
                        if (lists.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    if(orderListBean.getData().getMeta()!=null && refreshLayout != null){
                        // Load-more turns off once page reaches pageCount. For example, with
                        // pageCount 3 it turns off after page 3.
                        if (page >= orderListBean.getData().getMeta().getPageCount())
                            refreshLayout.setEnableLoadMore(false);
                        else
                            refreshLayout.setEnableLoadMore(true);
                    }
                }else {
                    // A non-zero status means no rows were added for this page, so page is stepped
                    // back and the server's message is shown.
                    if (page > 1) page--;
                    Toasty.normal(getActivity(),orderListBean.getMsg()).show();
                }
            }
            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                dismissLoadingDialog();
                if (refreshLayout != null)  refreshLayout.closeHeaderOrFooter();
                // Same rollback as a failed status, so a retried load-more asks for the same page.
                if (page > 1) page--;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteOrder(int pos) {
        Map map = new HashMap();
        // The item is captured now, so the success handler removes this order even if lists has
        // changed while the request was in flight.
        final OrderListBean.ItemsDTO item = lists.get(pos);
        map.put("order_id", item.getId()+"");
        OrderModel.managerOrder("删除", map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("删除订单："+baseEntry.getMsg());
                // The server message is shown whatever the status; the row is removed only when
                // the status is 0.
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    // remove(Object) removes this order wherever it now sits, if still present.
                    lists.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * Starts a new search from page 1 with the given term. The term is stored in the field, so
     * later refreshes and load-mores keep using it.
     */
    public void search(String keyword){
        this.keyword = keyword;
        page = 1;
        lists.clear();
        initDatas();
    }


    /**
     * Delivered on the main thread, so touching lists and the adapter here is allowed. Only the
     * one matching error code triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(ErrorMessage message){
        if ( message.getErrorCode().equals("刷新支付结果")){
            page = 1;
            lists.clear();
            initDatas();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any request code returning 1 reloads the list from the
        // first page.
        if (resultCode==1){
            page = 1;
            lists.clear();
            initDatas();
        }
    }
}
