/*
 * Shows coupons in a vertical list, loaded page by page through getCouponList_B. A type of "0"
 * sends no status filter, and any other value is sent as coupon_status. Pages are appended to
 * `lists`, the list object the adapter shares. Refresh clears the list and restarts at page 1, and
 * load-more increments currentPage first. Failures step the page back. The last pageCount from
 * meta is kept in totalPage and decides whether load-more stays enabled.
 */
package com.zenvotia.shop.orderside.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.mine.adapter.GMBCoupon_Adapter;
import com.zenvotia.shop.orderside.mine.bean.GMBCouponBean;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBCouponFragment extends BFagment {
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_coupon)
    SmartRefreshLayout smartRefreshLayout;
    List<GMBCouponBean.ItemsDTO> lists;
    GMBCoupon_Adapter adapter;
    int currentPage = 1;
    /**
     * Starts at 1 and is overwritten from meta.pageCount on each successful response that carries
     * meta.
     */
    int totalPage = 1;
    private String type;//"0" 全部，其他值作为 coupon_status 传给接口


    /**
     * type must not be null, because getLists calls type.equals on it. It is also kept in the
     * arguments, from which a fragment that the system makes anew takes it back.
     */
    public GMBCouponFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public GMBCouponFragment() {
    }

    @Override
    protected void initView() {
        // Taking the value from the arguments rather than the field gives a fragment the system
        // recreates the same filter.
        type = requireArguments().getString("type");
        lists = new ArrayList<>();
        adapter = new GMBCoupon_Adapter(R.layout.item_coupon, lists, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置滚动方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
        getLists();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request. A failed request or a non-zero status moves it
                // back, so the same page is retried.
                currentPage++;
                getLists();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Cleared and redrawn before the request so stale coupons vanish while page 1
                // loads.
                lists.clear();
                adapter.notifyDataSetChanged();
                getLists();
            }
        });
    }

    private void getLists() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // For example, type "1" on the first page sends {coupon_status=1, page=1}, while type "0"
        // sends only {page=1}.
        if (!type.equals("0")) map.put("coupon_status", type);
        map.put("page", currentPage + "");
        MineModel_B.getCouponList_B(map, new BaseObserver<BaseEntry<GMBCouponBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<GMBCouponBean> baseBean) throws Exception {
                // Runs on every response, including a non-zero status, before the empty check
                // below can switch to the empty layout.
                statusLayoutManager.showSuccessLayout();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                dismissLoadingDialog();
                if (baseBean.getStatus() == 0) {
                    if (baseBean.getData() == null)
                        return;
                    if (baseBean.getData() == null)
                        return;
                    GMBCouponBean welfareBean = baseBean.getData();
                    List<GMBCouponBean.ItemsDTO> list = welfareBean.getItems();
                    if (list.size() > 0)
                        lists.addAll(list);
                    // Checked after appending, so only an empty first result shows the empty
                    // layout; an empty later page keeps the loaded rows shown.
                    if (lists.size() == 0) statusLayoutManager.showEmptyLayout();
                    adapter.setNewData(lists);
                    if (baseBean.getData().getMeta() == null || smartRefreshLayout == null)
                        return;
                    {
                        totalPage = baseBean.getData().getMeta().getPageCount();
                        // For example, page 3 of 3 turns load-more off, and page 1 of 3 keeps it
                        // on.
                        if (currentPage >= totalPage) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    // A non-zero status shows the server message, steps the page back and keeps the
                    // list.
                    if (currentPage > 1) currentPage--;
                    Toasty.normal(getActivity(), baseBean.getMsg()).show();
                }
            }

            // An error steps the page back, closes the loaders and leaves the list as it is.
            @Override
            protected void onError(Exception e) throws Exception {
                if (currentPage > 1) currentPage--;
                dismissLoadingDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                e.printStackTrace();

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon_list;
    }
}
