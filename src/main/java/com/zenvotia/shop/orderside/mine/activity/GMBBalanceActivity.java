/*
 * Shows the user's balance, a commission formula line and a paged list of trade items, and routes
 * the withdraw button by the stored verification flag. initView builds the adapter around the
 * shared lists field. initData, the refresh and load-more listener and onActivityResult all call
 * getList, which requests the current page and appends the results to lists. The page and lists
 * fields are shared by these callers: a reset sets page to 1 and clears lists before requesting,
 * so page-1 rows never end up after stale ones. After each successful reply, load-more is turned
 * on or off from the server's page count.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.adapter.TradeAdapter;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBBalanceActivity extends BActivity {
    @BindView(R.id.smart_balance)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlv_trade_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_trade_balance)
    TextView tvBalance;
    @BindView(R.id.tv_trade_formula)
    TextView tvFormula;
    /**
     * 1-based page number sent as the "page" parameter. Load-more increments it before requesting,
     * and refresh or a returning result resets it to 1.
     */
    private int page = 1;
    private Context context;
    /**
     * The list the adapter is built with; getList appends each page to it, so it grows across
     * load-more calls until a reset clears it.
     */
    private List<TradeBean.GoodsDTO.ItemsDTO> lists;
    TradeAdapter adapter;

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setStatusBarWrite(this);
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
        // Kept so the observer's callbacks can show a toast, since inside that anonymous class
        // "this" is the observer, not the activity.
        context = this;
        lists = new ArrayList<>();
        adapter = new TradeAdapter(R.layout.item_trade_layout, lists, this);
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
                // Incremented before the request so getList asks for the next page; if the request
                // fails, onError steps it back, for example from 3 to 2.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                lists.clear();
                // The cleared list is announced before the new request so the RecyclerView does
                // not keep showing rows that were removed while page 1 is loading.
                adapter.notifyDataSetChanged();
                getList();
            }
        });
    }

    @OnClick({R.id.iv_balance_back, R.id.tv_balance_withdraw})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_balance_back:
                new MyQuit(this);
                break;
            case R.id.tv_balance_withdraw:
                // userIsCheck: "0" under review, "1" verified, "2" rejected
                String user_is_check = PreferenceUtil.getInstance().getData("userIsCheck", "").toString();
                // An empty stored value means no verification record, so the user is sent to the
                // real-name screen first.
                if (TextUtils.isEmpty(user_is_check)) {
                    new MyIntent(this, GMBRealNameActivity.class, 1);
                } else {
                    if (user_is_check.equals("0")) {
                        Toasty.normal(this, "实名认证审核中，暂不能进行提现").show();
                    } else if (user_is_check.equals("1")) {
                        Bundle bundle = new Bundle();
                        // The amount passed on is whatever text getList last put in tvBalance, or
                        // the layout's initial text if no reply has arrived yet.
                        bundle.putString("money", tvBalance.getText().toString());
                        new MyIntent(this, GMWithdrawActivity.class, bundle,1);
                    } else if (user_is_check.equals("2")) {
                        Toasty.normal(this, "实名认证失败，请先完成实名认证").show();
                        new MyIntent(this, GMBRealNameActivity.class, 1);
                    }
                }
                break;
        }
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("page", page + "");
        MineModel_B.getTradeList(map, new BaseObserver<BaseEntry<TradeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<TradeBean> baseEntry) throws Exception {
                // The success layout is shown before the status check, so a non-zero status leaves
                // it visible and only adds a toast.
                statusLayoutManager.showSuccessLayout();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null)
                        return;
                    tvBalance.setText(baseEntry.getData().getUserBalance().getBalance() + "");
                    tvFormula.setText("佣金收益：" + baseEntry.getData().getUserBalance().getFormula());
                    List<TradeBean.GoodsDTO.ItemsDTO> dto = baseEntry.getData().getGoods().getItems();
                    if (dto.size() > 0)
                        lists.addAll(dto);
                    // The empty layout appears only when no rows have been gathered across all
                    // loaded pages, not just when the current page is empty.
                    if (lists.size() == 0)
                        statusLayoutManager.showEmptyLayout();
                    adapter.setNewData(lists);
                    // Without meta, the load-more setting stays as the previous reply left it.
                    if (baseEntry.getData().getGoods().getMeta() == null)
                        return;
                    // Load-more stops when the requested page reaches the page count. For example,
                    // page 3 of 3 disables it and page 2 of 3 keeps it on.
                    if (page >= baseEntry.getData().getGoods().getMeta().getPageCount())
                        smartRefreshLayout.setEnableLoadMore(false);
                    else
                        smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    Toasty.normal(context, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                // The page is rolled back only above 1, so a failed first load keeps page at 1.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result reloads from page 1, whatever the request and result codes are,
        // so the balance and list are fetched again.
        page = 1;
        lists.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_balance;
    }
}
