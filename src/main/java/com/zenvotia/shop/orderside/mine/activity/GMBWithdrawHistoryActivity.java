/*
 * Displays the paged withdrawal history in a RecyclerView with pull-to-refresh and load-more. The
 * adapter is built over the same list that getList appends to, so each fetch adds that page's
 * items and then notifies the adapter. page is the shared cursor: load-more advances it, refresh
 * resets it to 1 after clearing the list, and a failed fetch past page 1 steps it back. The
 * server's page count decides whether load-more stays enabled.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.adapter.WithdrawHistoryAdapter;
import com.zenvotia.shop.orderside.mine.bean.WithdrawHistoryBean;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 提现记录
 */
public class GMBWithdrawHistoryActivity extends BActivity {

    WithdrawHistoryAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_withdraw_history;
    }

    @BindView(R.id.smart_withdraw_history)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;

    /**
     * 1-based page number sent with each request. It names the page being fetched or, after a
     * failed fetch, the last page loaded.
     */
    private int page = 1;//页码
    List<WithdrawHistoryBean.ItemsDTO> lists;

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
        lists = new ArrayList<>();
        // lists is handed to the adapter here. Afterwards it is only changed in place, and each
        // change is followed by notifyDataSetChanged.
        adapter = new WithdrawHistoryAdapter(R.layout.item_withdraw_history, lists, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
        getList();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so the new
                // page 1 is not appended to the old contents.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
    }

    @OnClick({R.id.iv_withdrawhistory_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_withdrawhistory_back:
                new MyQuit(this);
                break;
        }
    }

    //获取提现记录
    private void getList() {
        Map<String,String> map = new HashMap<>();
        map.put("page",""+page);
        MineModel_B.withDrawHistory(map, new BaseObserver<BaseEntry<WithdrawHistoryBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<WithdrawHistoryBean> response) throws Exception {
                // The refresh header or load-more footer is closed on every reply, and the status
                // view is reset to content before the reply is inspected.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
                LogUtil.e("提现记录：" + response.getMsg());
                if (response.getStatus() == 0) {
                    if (response.getData() == null) {
                        return;
                    }
                    List<WithdrawHistoryBean.ItemsDTO> itemsDTOS = response.getData().getItems();
                    // Items are appended to what is already shown. The empty view appears only
                    // when the whole list is still empty, for example when the first page has no
                    // items.
                    if (itemsDTOS .size()>0) {
                        lists.addAll(itemsDTOS);
                    }
                    if (lists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    if (response.getData().getMeta() != null && smartRefreshLayout != null) {
                        // With pageCount 3, pages 1 and 2 keep load-more on and page 3 turns it
                        // off. Without meta, the previous setting is kept.
                        if (page>=response.getData().getMeta().getPageCount()) {
                            smartRefreshLayout.setEnableLoadMore(false);//禁止上啦加载
                        }else
                        {
                            smartRefreshLayout.setEnableLoadMore(true);//启用上啦加载
                        }
                    }
                } else {
                    Toasty.normal(GMBWithdrawHistoryActivity.this, response.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // Steps back a failed load-more so the next pull asks for the same page again. For
                // example, if page 2 fails, page returns to 1 and the next load-more requests 2.
                if (page > 1) {
                    page--;
                }
                statusLayoutManager.showSuccessLayout();
            }
        });
    }

}
