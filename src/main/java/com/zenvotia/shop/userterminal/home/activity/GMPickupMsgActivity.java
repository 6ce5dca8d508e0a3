/*
 * Shows pickup notices page by page from HomeFragmentMode.getNoticeSys, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. All pages are gathered in the single list, which is also the
 * adapter's data. page tracks the last page requested, and initList appends that page's items.
 * Refresh resets page to 1 and clears the list; load-more raises page first. A failed load-more
 * moves page back one step. Each notice opens an order detail screen with its status and order id.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.adapter.PickupMsgAdapter;
import com.zenvotia.shop.userterminal.home.bean.PickupNoticeBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.userterminal.order.activity.GMOrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取货通知
 */
public class GMPickupMsgActivity extends BActivity {
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    PickupMsgAdapter adapter;
    /**
     * This list gathers all loaded pages; it is cleared only on refresh.
     */
    List<PickupNoticeBean.ItemsDTO> list = new ArrayList<>();
    /**
     * Pages start at 1. page is raised before a load-more request and moved back if the request
     * fails.
     */
    int page = 1;
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refresh_msg;
    @BindView(R.id.msg_content)
    TextView tv_Message;

    @Override
    protected int getLayout() {
        return R.layout.activity_pickup_msg;
    }

    @Override
    protected void initView() {
        setTitle("取货通知", true, true);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F8F9FC), 0);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F8F9FC));
        refresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request means a refresh that fails leaves the list empty.
                page = 1;
                list.clear();
                initList();
            }
        });
        refresh_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page at 2, a load-more requests page 3. If it fails, the error paths set
                // page back to 2.
                page += 1;
                initList();
            }
        });
        adapter = new PickupMsgAdapter(R.layout.adapter_pickup_msg, list, this);
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        // Both values are sent as strings, so an order id of 42 becomes "42".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", list.get(position).getStatus());
            bundle.putString("orderId", list.get(position).getOrderId() + "");
            new MyIntent(GMPickupMsgActivity.this, GMOrderDetailActivity.class, bundle);
        });
        // setViewStatus gets the refresh layout, and the later statusLayoutManager calls switch
        // its display.
        setViewStatus(refresh_msg);

    }

    private void initList() {
        // Gives the adapter the current list before the request, so rows cleared by a refresh
        // disappear at once.
        adapter.setNewData(list);
        Map<String, String> map = new HashMap<>();
        // The page number goes to the server as text, for example "3".
        map.put("page", page + "");
        HomeFragmentMode.getNoticeSys(map, new BaseObserver<BaseEntry<PickupNoticeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PickupNoticeBean> baseEntry) throws Exception {
                // The null check covers a response that arrives after the bound view fields were
                // cleared.
                if (refresh_msg != null) {
                    refresh_msg.closeHeaderOrFooter();
                }
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null) {
                        // A null payload returns after closing the header or footer, so the
                        // spinner stops but the list and layouts do not change.
                        return;
                    } else {
                        List<PickupNoticeBean.ItemsDTO> items = baseEntry.getData().getItems();
                        if (items.size() > 0) {
                            // New items are appended, so on page 2 the list holds page 1's rows
                            // followed by page 2's.
                            list.addAll(items);
                        }
                        // An empty list shows the empty layout with the title "暂无消息" and the
                        // msg_content text.
                        if (list.size() == 0) {
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setText("暂无消息");
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(R.color.menu_text));
                            statusLayoutManager.showEmptyLayout();
                            tv_Message.setVisibility(View.VISIBLE);
                        } else {
                            statusLayoutManager.showSuccessLayout();
                            tv_Message.setVisibility(View.GONE);
                        }
                        adapter.setNewData(list);
                        // Load-more turns off once page reaches the server page count. With no
                        // meta, the previous load-more setting stays as it was.
                        if (baseEntry.getData().getMeta() != null && refresh_msg != null) {
                            // With pageCount 3, a response for page 3 turns load-more off, while
                            // page 2 leaves it on.
                            if (page >= baseEntry.getData().getMeta().getPageCount()) {
                                //无更多
                                refresh_msg.setEnableLoadMore(false);
                            } else {
                                refresh_msg.setEnableLoadMore(true);
                            }
                        }
                    }
                } else {
                    // A non-zero status shows the server message and steps a load-more page back.
                    // The list stays as it was.
                    if (page > 1) {
                        // page stays at 1 or above, so a failed first-page load does not drop
                        // below 1.
                        page -= 1;
                    }
                    showToast(baseEntry.getMsg());
                }
            }

            // On a network error, page is rolled back the same way, the spinner is closed and the
            // msg_content text is shown, while the list and the status layout stay as they were.
            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                if (page > 1) {
                    page -= 1;
                }
                if (refresh_msg != null) {
                    refresh_msg.closeHeaderOrFooter();
                }
                tv_Message.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses page 1, which was set when the field was declared.
        initList();
    }

    @Override
    protected void initEvent() {

    }
}
