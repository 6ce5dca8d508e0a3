/*
 * Shows the user's trade records in a pull-to-refresh list loaded page by page. initView ties the
 * adapter to lists and initData makes the first request. The refresh and load-more callbacks
 * change page before calling getList. getList's reply replaces lists on page 1, appends to it on
 * later pages, and turns load-more off at the last page.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.zenvotia.shop.userterminal.mine.adapter.TransactionRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录: the user's trade list, page by page. Pages add up in lists until a pull-to-refresh
 * clears it.
 */
public class GMTransactionRecord_Activity extends BActivity {
    @BindView(R.id.rlv_transaction_record)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_transaction_record)
    SmartRefreshLayout smartRefreshLayout;

    TransactionRecordAdapter adapter;
    List<TradeBean.GoodsDTO.ItemsDTO> lists = new ArrayList<>();
    /**
     * The page to request next, counted from 1; the error path steps it back after a failed
     * load-more.
     */
    int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initView() {
        setTitle("交易记录", true, true);
        // The adapter and the later setNewData calls share this one list instance.
        adapter = new TransactionRecordAdapter(R.layout.item_transaction_record, lists, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Runs before getList, whose reply shows either the success layout or the empty layout.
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
                // Rows are not cleared here; the page-1 reply clears them, so the old rows stay
                // visible until it arrives.
                page = 1;
                getList();
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        MineModel_B.getTradeList(map, new BaseObserver<BaseEntry<TradeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<TradeBean> baseEntry) throws Exception {
                LogUtil.e("交易记录：" + baseEntry.getMsg());
                // Guarded because the layout field can be null by the time the reply arrives.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // The header or footer is closed and the success layout shown before the status is
                // checked, so an error status still ends the spinner.
                statusLayoutManager.showSuccessLayout();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null || baseEntry.getData().getGoods() == null) {
                        return;
                    }
                    List<TradeBean.GoodsDTO.ItemsDTO> items = baseEntry.getData().getGoods().getItems();
                    if (page == 1) {
                        lists.clear();
                    }
                    if (items != null && items.size() > 0) {
                        lists.addAll(items);
                    }
                    if (lists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.setNewData(lists);
                    if (baseEntry.getData().getGoods().getMeta() != null && smartRefreshLayout != null) {
                        // With a page count of 3, pages 1 and 2 leave load-more on and page 3
                        // turns it off.
                        smartRefreshLayout.setEnableLoadMore(page != baseEntry.getData().getGoods().getMeta().getPageCount());
                    }
                } else {
                    Toasty.normal(GMTransactionRecord_Activity.this, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                // If a load-more from page 2 to page 3 fails, page goes back to 2, so the next
                // pull asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }
}
