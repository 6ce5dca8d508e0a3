/*
 * Shows one status tab of placed orders as a paged, pull-to-refresh list and lets the user act on
 * each order. initView builds the list and its click handlers, initData loads page 1, and
 * initEvent wires refresh and load-more. Every load goes through getList, which sends the tab
 * index as status, the host activity's text as keyword, and the current page. Order actions go
 * through a prompt into OrderManager. A successful action, or a result code of 1 from a launched
 * screen, calls search to reload from page 1.
 */
package com.zenvotia.shop.orderside.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zenvotia.shop.orderside.model.OrderModel_B;
import com.zenvotia.shop.orderside.order.activity.GMBOrderActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderDetailPlaceActivity;
import com.zenvotia.shop.orderside.order.adapter.GMBOrderListPlaceAdapter;
import com.zenvotia.shop.orderside.order.bean.GMBOrderListBean;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBFragmentOrderAll extends BFagment {


    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;

    private GMBOrderListPlaceAdapter adapter;
    /**
     * Backing list shared with the adapter. Results are appended to it, and it is cleared only on
     * refresh or search, so it holds every page loaded so far.
     */
    private List<GMBOrderListBean.ItemsDTO> datas;

    /**
     * One-based page of the latest request. It is raised before load-more and stepped back when
     * that load fails.
     */
    int page = 1;
    /**
     * Order status filter sent to the server for this tab. initView restores it from the
     * arguments.
     */
    private int index = 0;

    /**
     * The index is also kept in the arguments, from which a fragment that the system makes anew
     * takes it back.
     */
    public GMBFragmentOrderAll(int index) {
        this.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; index then comes from the saved arguments.
     */
    public GMBFragmentOrderAll() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // Reading the index back from the arguments lets a recreated fragment keep its tab.
        // requireArguments throws if the fragment was built by the no-argument constructor without
        // arguments.
        index = requireArguments().getInt("index");
        datas = new ArrayList<>();
        adapter = new GMBOrderListPlaceAdapter(R.layout.item_orderlist_b, datas, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the action button is handled, and its visible text decides which operation
                // runs. Changing the label strings shown by the adapter therefore changes this
                // dispatch.
                if (view.getId() == R.id.order_list_place_action) {
                    TextView actionT = (TextView) view.findViewById(R.id.order_list_place_action);
                    String actionStr = actionT.getText().toString();
                    if (TextUtils.equals(actionStr, "支付订单")){

                        // Payment goes straight to CommonUtil.payOrder; the other three labels go
                        // through showTip first.
                        CommonUtil.payOrder(getActivity(), datas.get(position).getId() + "", "1");

                    }else if (TextUtils.equals(actionStr, "确认收货")){

                        // The second argument is the type that OrderManager hands to
                        // OrderModel_B.OrderManager to choose the operation.
                        showTip(datas.get(position).getId() + "", "收货", "确认要收货吗？");

                    }else if (TextUtils.equals(actionStr, "取消订单")){

                        showTip(datas.get(position).getId() + "", "取消", "确认要取消该订单？");

                    }else if (TextUtils.equals(actionStr, "删除订单")){

                        showTip(datas.get(position).getId() + "", "删除", "确认要删除该订单？");

                    }
                    // Runs for every click on the action button, including labels that match no
                    // branch.
                    Toasty.normal(getActivity(), actionStr).show();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", datas.get(position).getId() + "");
                // Opens the detail screen for the tapped order, passing its id as order_id.
                new MyIntent(getActivity(), GMBOrderDetailPlaceActivity.class, bundle, 0);
            }
        });

    }

    /**
     * The prompt's click listener calls OrderManager with the same order id and type.
     */
    private void showTip(String orderid, String type, String content){

        new PwPrompt(getActivity(), content, "确认", "取消", new PwPrompt.setOnDialogClickListener() {
            @Override
            public void onClick(View view) {

                OrderManager(orderid , type);

            }
        });

    }

    @Override
    protected void initData() {
        // Sets up the status layout before the first load, because getList's callbacks switch it
        // between success and empty.
        setViewStatus(refreshLayout);
        getList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, load-more asks for page 3. If that fails, the
                // callbacks step back to 2, so the next attempt asks for 3 again.
                page ++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing and redrawing before the request keeps old rows from staying beside the
                // new page 1.
                datas.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
    }

    private void getList() {
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("status", index + "");
        // The cast requires the host activity to be GMBOrderActivity; any other host throws
        // ClassCastException here.
        map.put("keyword", ((GMBOrderActivity) getActivity()).getContent());
        map.put("page", page + "");
        OrderModel_B.OrderList_Place(map, new BaseObserver<BaseEntry<GMBOrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<GMBOrderListBean> entry) throws Exception {
                // Success layout, dialog and refresh indicators are closed before the status is
                // read, so they stop whatever the server answered.
                statusLayoutManager.showSuccessLayout();
                dismissLoadingDialog();
                if (recyclerView != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
                if (entry.getStatus() == 0) {
                    if (null == entry.getData()) {
                        // With no data, the list and the load-more state are left as they were.
                        return;
                    }
                    List<GMBOrderListBean.ItemsDTO> item = entry.getData().getItems();
                    if (item.size() > 0) {
                        datas.addAll(item);
                    }
                    // The empty layout appears only when no page has yielded rows, not when a
                    // later page comes back empty.
                    if (datas.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();

                    if (entry.getData().getMeta() != null && refreshLayout != null) {
                        // Example: with pageCount 3, load-more stays on for pages 1 and 2 and
                        // turns off at page 3.
                        if (page >= entry.getData().getMeta().getPageCount()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                } else {
                    // Undoes the increment from onLoadMore so the failed page can be requested
                    // again; page 1 is never lowered.
                    if (page > 1) page--;
                    Toasty.normal(getActivity(), entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Same rollback as for a status error, but no message is shown and the status
                // layout is not touched.
                if (page > 1) page--;
                e.printStackTrace();
                dismissLoadingDialog();
                if (recyclerView != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    /**
     * Sends order_id to the operation chosen by type. The server's message is shown either way,
     * and status 0 reloads the list from page 1.
     */
    private void OrderManager(String orderId, String type){

        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);

        OrderModel_B.OrderManager(type, map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry entry) throws Exception {
                LogUtil.e("取消订货订单：" + entry.getMsg());
                Toasty.normal(getActivity(), entry.getMsg()).show();
                if (entry.getStatus() == 0) {

                    search();

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 on result code 1, whatever the request code.
        if (resultCode == 1){
            search();
        }

    }

    /**
     * Public reload with the current keyword: it resets to page 1, empties the list and fetches
     * again.
     */
    public void search(){
        page = 1;
        datas.clear();
        getList();
    }

}
