/*
 * Shows a paged list of orders filtered by status "2", with pull-to-refresh and load-more. The
 * action labelled "取货码" hands the row's order number and shop id to GMWriteoffActivity, and a row
 * tap goes to GMOrderDetailActivity. initView must run before initData, which attaches the adapter
 * it built and fetches page 1. Refresh and load-more adjust page and call initDatas. Its callback
 * appends rows to lists, shows the empty layout and sets whether load-more stays on.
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
import com.zenvotia.shop.userterminal.order.activity.GMWriteoffActivity;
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

public class GMFragmentOrderPickedup extends BFagment {

    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;
    OrderListAdapter adapter;
    /**
     * One-based page number sent with each request. A failed request lowers it by one, but never
     * below 1.
     */
    int page = 1;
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
                    // Only an action view whose text reads "取货码" reacts. The order number is
                    // passed as returned, and the shop id is made a string with "".
                    if(TextUtils.equals(tip,"取货码")){
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no", lists.get(i).getOrderNo());
                        bundle.putString("shop_id", ""+lists.get(i).getShopId());
                        new MyIntent(getActivity(), GMWriteoffActivity.class,bundle);
                    }
                }
            }
        });

        // A tap on the row itself sends the status and id as strings under "type" and "orderId" to
        // GMOrderDetailActivity.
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
        // The adapter is attached before the first fetch so the callback's redraw reaches the
        // RecyclerView.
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
                // A refresh clears the rows and redraws before asking for page 1, so the reply is
                // not appended to old rows.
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
        // Each request asks for status "2" at the current page.
        map.put("status","2");
        map.put("page", page + "");
        OrderModel.getOrderList(map,new BaseObserver<BaseEntry<OrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderListBean> beanBaseEntry) throws Exception {
                LogUtil.e("全部订单："+beanBaseEntry.getData());
                // The dialog and the header or footer close on every successful reply, before the
                // status is read.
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
                    // The empty layout is considered only when this page came back empty. For
                    // example, a first page with 0 items and no earlier rows shows it, while an
                    // empty page 2 after rows does not.
                    if (items.size() > 0) {
                        lists.addAll(items);
                    }else{
                        if(lists.size() == 0){
                            statusLayoutManager.showEmptyLayout();
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // With pageCount 2, page 2 turns load-more off. A refresh to page 1 turns it
                    // back on, and missing meta leaves it as it was.
                    if(beanBaseEntry.getData().getMeta() != null && refreshLayout != null){
                        //禁止加载更多
                        if(page >= beanBaseEntry.getData().getMeta().getPageCount()){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }else{
                    // A non-zero status leaves page and rows as they are and shows the server's
                    // message.
                    Toasty.normal(getActivity(),beanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                dismissLoadingDialog();
                // If load-more from page 2 to 3 fails, page returns to 2, so the next load-more
                // asks for page 3 again.
                if (page > 1) {
                    page -= 1;
                }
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
