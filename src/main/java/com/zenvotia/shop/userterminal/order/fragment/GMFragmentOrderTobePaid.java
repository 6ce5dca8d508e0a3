/*
 * Lists the buyer's orders that await payment, page by page, and from a row either starts payment
 * or opens the order's detail. initDatas always sends status "1", appends each reply to lists and
 * switches load-more on or off by the reply's page count. A refresh, the payment-result event and
 * a result code of 1 from the detail screen each reset page to 1 and clear lists before calling
 * initDatas, because initDatas never clears it. The fragment registers with the default EventBus
 * in initView and unregisters in onDestroy.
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
import com.zenvotia.shop.userterminal.order.adapter.OrderListAdapter;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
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

/**
 * Order list that always asks for status "1" (awaiting payment). The "待支付" action starts the
 * payment of that order.
 */
public class GMFragmentOrderTobePaid extends BFagment {
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;
    OrderListAdapter adapter;
    /**
     * The next page to request, counted from 1; a failed request above page 1 steps it back.
     */
    int page = 1;
    /**
     * Shared with the adapter; only the reload paths clear it, never a reply.
     */
    List<OrderListBean.ItemsDTO> lists;

    @Override
    protected void initView() {
        // The check stops a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lists = new ArrayList<>();
        adapter = new OrderListAdapter(R.layout.item_order_fragment, lists, getActivity());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the action button reacts here, and only when its label reads "待支付"; other
                // labels do nothing.
                if (view.getId() == R.id.item_order_action) {
                    String tip = ((TextView) view).getText().toString();
                    if (TextUtils.equals(tip, "待支付")) {
                        // The order id goes in as text, and "1" picks WeChat payment in payOrder.
                        CommonUtil.payOrder(getActivity(), lists.get(i).getId() + "", "1");
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The detail screen gets the row's status as type and its id as orderId, both as
                // strings.
                bundle.putString("type", lists.get(i).getStatus() + "");
                bundle.putString("orderId", lists.get(i).getId() + "");
                new MyIntent(getActivity(), GMOrderDetailActivity.class, bundle, 0);
            }
        });
    }

    @Override
    protected void initData() {
        setViewStatus(refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // initDatas is first called here, after the adapter is attached.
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
                page = 1;
                // Unlike load-more, refresh empties the rows at once, so the list stays blank
                // until the page-1 reply arrives.
                lists.clear();
                adapter.notifyDataSetChanged();
                initDatas();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initDatas() {
        // The loading dialog is dismissed in both onSuccess and onError.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", page + "");
        OrderModel.getOrderList(map, new BaseObserver<BaseEntry<OrderListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderListBean> beanBaseEntry) throws Exception {
                LogUtil.e("待支付订单：" + beanBaseEntry.getData());
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }

                statusLayoutManager.showSuccessLayout();

                // An error status shows the server's message and leaves the rows and page as they
                // were.
                if (beanBaseEntry.getStatus() == 0) {
                    if (beanBaseEntry.getData() == null) {
                        return;
                    }

                    List<OrderListBean.ItemsDTO> items = beanBaseEntry.getData().getItemsX();
                    // Items are always appended: a page-1 reply adds to whatever lists still
                    // holds, which is why every reload clears it first.
                    if (items.size() > 0) {
                        lists.addAll(items);
                    }

                    if (lists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    // With a page count of 2, page 1 keeps load-more on and page 2 turns it off;
                    // any page past the count also turns it off.
                    if (beanBaseEntry.getData().getMeta() != null && refreshLayout != null) {
                        //禁止加载更多
                        if (page >= beanBaseEntry.getData().getMeta().getPageCount()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    Toasty.normal(getActivity(), beanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                dismissLoadingDialog();
                // Stepping back lets the next load-more retry the page that failed; page 1 is
                // never lowered.
                if (page > 1) {
                    page -= 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    /**
     * A paid order leaves this list, so the list is loaded again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(ErrorMessage message) {
        // Only an event carrying this exact code triggers the reload; other ErrorMessage events
        // are ignored.
        if ("刷新支付结果".equals(message.getErrorCode())) {
            page = 1;
            lists.clear();
            initDatas();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns 1 after a cancel or a payment.
        if (resultCode == 1 && lists != null) {
            // Any other result code leaves the list as it is.
            page = 1;
            lists.clear();
            initDatas();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }
}
