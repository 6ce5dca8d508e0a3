/*
 * Shows a paged list of system notices. initView wires pull-to-refresh, which resets to page 1,
 * and load-more, which asks for the next page, to initList. initList posts the current page number
 * and merges the result into the shared list behind the adapter. A failure rolls the page back, so
 * the next load-more asks for the same page again. Tapping a notice opens the order details for
 * its order id.
 */
package com.zenvotia.shop.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.fragment.mode.FragmentMode;
import com.zenvotia.shop.home.bean.SysNoticeBean;
import com.zenvotia.shop.mine.adapter.SysMsgAdapter;
import com.zenvotia.shop.order.activity.OrderDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMsgActivity extends BActivity {
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refresh_msg;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    /**
     * Backing list handed to the adapter and changed in place: page 1 replaces its contents, later
     * pages append.
     */
    List<SysNoticeBean.ItemsDTO> list = new ArrayList<>();
    SysMsgAdapter adapter;
    /**
     * Page number sent to the server, counted from 1. It is raised before a load-more request and
     * restored when that request fails.
     */
    int page = 1;

    @Override
    protected void initView() {
        setTitle("系统通知", true, true);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F8F9FC), 0);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F8F9FC));
        refresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initList();
            }
        });

        refresh_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the failure paths in initList undo it.
                page++;
                initList();
            }
        });

        adapter = new SysMsgAdapter(R.layout.adapter_sys_msg, list, SysMsgActivity.this);
        rv_msg.setLayoutManager(new LinearLayoutManager(SysMsgActivity.this));
        rv_msg.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, p) -> {
            Bundle bundle = new Bundle();
            // The item is looked up in list by adapter position, so list and adapter must stay in
            // step.
            bundle.putString("orderId", list.get(p).getOrderId() + "");
            new MyIntent(SysMsgActivity.this, OrderDetailsActivity.class, bundle);
        });
        setViewStatus(refresh_msg);
    }

    private void initList() {
        // Shown on every request, including refresh and load-more; both callbacks switch back to
        // the content layout.
        statusLayoutManager.showLoadingLayout();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        FragmentMode.getNoticeSys(params, new BaseObserver<BaseEntry<SysNoticeBean>>(SysMsgActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<SysNoticeBean> responseBeanEntry) throws Exception {
                // The field is null once the view binding has been cleared, hence the check.
                if (null != refresh_msg) {
                    refresh_msg.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
                if (responseBeanEntry.getStatus() == 0) {
                    if (responseBeanEntry.getData() != null) {
                        // The list is cleared only when a new first page arrives, so a failed
                        // refresh keeps the old items.
                        if (page == 1) {
                            list.clear();
                        }
                        List<SysNoticeBean.ItemsDTO> items = responseBeanEntry.getData().getItems();
                        if (items.size() > 0) {
                            list.addAll(items);
                        }
                        // An empty first page shows the empty layout with the "暂无消息" title.
                        if (items.size() == 0 && page == 1) {
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setText("暂无消息");
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(R.color.menu_text));
                            statusLayoutManager.showEmptyLayout();
                        }
                        // Gives the same, now updated list back to the adapter so it redraws.
                        adapter.setNewData(list);
                        if (responseBeanEntry.getData().getMeta() != null && refresh_msg != null) {
                            // Load-more is switched off once the current page reaches pageCount.
                            // For example, with pageCount 3 it is off after page 3. Without meta,
                            // the setting stays as it was.
                            refresh_msg.setEnableLoadMore(!(page >= responseBeanEntry.getData().getMeta().getPageCount()));
                        }
                    }
                } else {
                    // For example, a failed page 3 sets page back to 2, so the next load-more asks
                    // for page 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(responseBeanEntry.getMsg());
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
                // Same rollback as a non-zero status, so a network error can also be retried.
                if (page > 1) {
                    page--;
                }
                if (null != refresh_msg) {
                    refresh_msg.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
            }
        });
    }

    @Override
    protected void initData() {
        initList();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sys_msg;
    }
}
