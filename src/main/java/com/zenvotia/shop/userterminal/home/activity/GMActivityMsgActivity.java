/*
 * Shows a paged list of activity notices fetched with HomeFragmentMode.getNoticeAty, with
 * pull-to-refresh and load-more from SmartRefreshLayout. initView sets up the title bar, the
 * refresh listeners and the adapter, and initData requests page 1 through initList. Each request
 * sends the current page, appends the returned items to the list field, pushes that list to the
 * adapter, and uses the response meta to turn load-more on or off. On failure the page counter
 * steps back, so the next load-more asks for the same page again.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.adapter.ActivityMsgAdapter;
import com.zenvotia.shop.userterminal.home.bean.AtyNoticeBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.util.IntentUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动消息
 */
public class GMActivityMsgActivity extends BActivity {

    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refresh_msg;

    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;

    @BindView(R.id.msg_content)
    TextView tv_Message;

    /**
     * Built once in initView; later requests only swap its data with setNewData.
     */
    ActivityMsgAdapter adapter;

    /**
     * Replaced by initList for page 1 and appended to for later pages; each new instance is handed
     * to the adapter with setNewData.
     */
    List<AtyNoticeBean.ItemsDTO> list;

    /**
     * Starts at 1, is reset to 1 on pull-to-refresh and is incremented on load-more. It is sent
     * as "page" and compared with the page count in the response meta.
     */
    int page = 1;

    @Override
    protected void initView() {
        setTitle("活动通知", true, true);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F8F9FC), 0);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F8F9FC));

        refresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After the reset and clear, initList sees page 1 and swaps in a new list before
                // the request is sent.
                page = 1;
                list.clear();
                initList();
            }
        });
        refresh_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request is sent, and onError moves it back on
                // failure. For example, a failed request for page 3 leaves page at 2.
                page++;
                initList();
            }
        });

        adapter = new ActivityMsgAdapter(R.layout.adapter_aty_msg, list, this);
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped notice's picUrl. Position indexes the list field, which initList
            // replaces on each request for page 1.
            IntentUtil.next(GMActivityMsgActivity.this, list.get(position).getPicUrl());
        });

        setViewStatus(refresh_msg);
    }

    private void initList() {
        // A new empty list is created and shown before the request for page 1; later pages are
        // added to it. The response then fills this same list.
        if (page == 1) {
            list = new ArrayList<>();
            adapter.setNewData(list);
        }
        // The request carries only the page number, as a decimal string.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        HomeFragmentMode.getNoticeAty(params, new BaseObserver<BaseEntry<AtyNoticeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<AtyNoticeBean> baseEntry) throws Exception {
                // A null view means the bindings were cleared by the view binding's unbind, so the
                // response is dropped without touching the views.
                if (refresh_msg == null || tv_Message == null) {
                    return;
                }
                // Ends whichever refresh or load-more animation started this request.
                refresh_msg.closeHeaderOrFooter();
                // Status 0 is handled as success; any other status only shows the server's
                // message.
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() != null) {
                        List<AtyNoticeBean.ItemsDTO> items = baseEntry.getData().getItems();
                        if (items.size() > 0) {
                            statusLayoutManager.showSuccessLayout();
                            list.addAll(items);
                        }
                        // Any response with no items shows the empty layout and tv_Message,
                        // whichever page was asked for; otherwise tv_Message is hidden.
                        if (items.size() == 0) {
                            ((TextView) (statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title))).setText("暂无消息");
                            ((TextView) (statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title))).setTextColor(getResources().getColor(R.color.menu_text));
                            statusLayoutManager.showEmptyLayout();
                            tv_Message.setVisibility(View.VISIBLE);
                        } else {
                            tv_Message.setVisibility(View.GONE);
                        }
                        // Hands the whole accumulated list to the adapter again after appending.
                        adapter.setNewData(list);
                        if (baseEntry.getData().getMeta() != null) {
                            // Load-more is disabled once page reaches pageCount. For example, with
                            // pageCount 3 the third page stops further loading. Without meta, the
                            // load-more state is left as it was.
                            if (page >= baseEntry.getData().getMeta().getPageCount()) {
                                refresh_msg.setEnableLoadMore(false);
                            } else {
                                refresh_msg.setEnableLoadMore(true);
                            }
                        }
                    }
                } else {
                    showToast(baseEntry.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
                // Only pages above 1 are stepped back, so page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // The views are null-checked here too, because a failure can also arrive after
                // unbind.
                if (refresh_msg != null) {
                    refresh_msg.closeHeaderOrFooter();
                }
                if (tv_Message != null) {
                    tv_Message.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initData() {
        // The first load; page is still 1 here, so initList creates the list before requesting.
        initList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pickup_msg;
    }
}
