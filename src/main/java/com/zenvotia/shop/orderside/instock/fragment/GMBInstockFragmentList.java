/*
 * Shows in-stock goods of one status type, optionally filtered by name, as a paged two-column grid
 * that grows as pages arrive. The fields page, StrSearch and goodsLists hold the state shared by
 * the fetch, refresh and search paths. Pull-to-refresh resets page to 1 and clears the list,
 * load-more raises page by one, and setStrSearch resets both before fetching. Every successful
 * fetch appends the returned items to goodsLists, and the adapter shows that same list. The list
 * and adapter built in initView are used by the refresh listener and by setStrSearch, and tapping
 * an item opens the goods detail screen with that item's goods id.
 */
package com.zenvotia.shop.orderside.instock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.instock.activity.GMBGoodsDetailOrdersideActivity;
import com.zenvotia.shop.orderside.instock.adapter.GMBInstockAdapter;
import com.zenvotia.shop.orderside.instock.bean.InStockbean_B;
import com.zenvotia.shop.orderside.model.InStockModel_B;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBInstockFragmentList extends BFagment {

    /**
     * One-based page number sent as "page". It is raised before a load-more request and lowered
     * again, never below 1, when that request fails or returns a non-zero status, so the same page
     * is asked for next time.
     */
    private int page = 1;
    /**
     * Name filter; it is sent as "name" only when non-empty, so an empty search lists all goods of
     * this status.
     */
    private String StrSearch = "";
    String type;
    /**
     * Holds items from every page fetched since the last reset; the adapter is built over this
     * same list, and item clicks index into it by position.
     */
    List<InStockbean_B.GoodsDTO.ItemsDTO> goodsLists;
    GMBInstockAdapter adapter;
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smart_instock)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * type is sent as the "status" request parameter and is also passed to the adapter. It is also
     * kept in the arguments, from which a fragment that the system makes anew takes it back.
     */
    public GMBInstockFragmentList(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Arguments with a "type" key must be set before initView runs, because requireArguments()
     * throws IllegalStateException when a fragment has none.
     */
    public GMBInstockFragmentList() {
    }

    @Override
    protected void initView() {
        // type is read back from the arguments rather than the field, so a fragment made through
        // the no-argument constructor still gets it.
        type = requireArguments().getString("type");
        goodsLists = new ArrayList<>();
        adapter = new GMBInstockAdapter(R.layout.item_instock_b_list,goodsLists, getActivity(),type);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods id is turned into a string because the bundle key carries a String.
                bundle.putString("good_id",goodsLists.get(position).getGoodsId()+"");
                new MyIntent(getActivity(), GMBGoodsDetailOrdersideActivity.class,bundle);
            }
        });
    }
    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
        getGoodsList();

    }

    @Override
    protected void initEvent() {
        if(smartRefreshLayout!=null){
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    page++;
                    getGoodsList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    // The list is cleared and the adapter told before the fetch, so old rows are
                    // gone while page 1 loads instead of staying until the reply.
                    goodsLists.clear();
                    adapter.notifyDataSetChanged();
                    getGoodsList();
                }
            });
        }
    }
    /**
     * Starts a new search at page 1 and empties the accumulated list, so the results replace the
     * earlier ones instead of being appended to them.
     */
    public void setStrSearch(String search){
        StrSearch = search;
        page = 1;
        goodsLists.clear();
        getGoodsList();
    }
    private void getGoodsList() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("status",type);
        if(!TextUtils.isEmpty(StrSearch)){
            map.put("name",StrSearch);
        }
        // The callback appends to goodsLists, so the order of replies decides the order of rows.
        InStockModel_B.getInstockLists(map, new BaseObserver<BaseEntry<InStockbean_B>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<InStockbean_B> entry) throws Exception {
                LogUtil.e("在售列表：" + entry.getMsg());
                dismissLoadingDialog();
                if(smartRefreshLayout!=null){
                    // Ends whichever animation is running, the refresh header or the load-more
                    // footer.
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
                // Status 0 means success; any other status shows the server message and undoes the
                // page increment.
                if (entry.getStatus() == 0) {
                    if (entry.getData() == null) return;
                    List<InStockbean_B.GoodsDTO.ItemsDTO> list = entry.getData().getGoods().getItems();
                    if (list.size() > 0) {
                        goodsLists.addAll(list);
                    }
                    // The empty layout is shown only when nothing has been gathered at all. For
                    // example, an empty page 1 shows it, while an empty page 3 leaves the rows of
                    // pages 1 and 2 in view.
                    if (goodsLists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.setNewData(goodsLists);

                    if (entry.getData().getGoods().getMeta() != null && smartRefreshLayout != null) {
                        // Load-more is switched off once the current page reaches pageCount. For
                        // example, with pageCount 3 the footer is disabled after page 3 arrives.
                        // If meta is null, the load-more state is left as it was.
                        if (page >= entry.getData().getGoods().getMeta().getPageCount()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                } else {
                    Toasty.normal(getActivity(), entry.getMsg()).show();
                    if (page > 1) page--;
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                // Undoes the load-more increment: if page went from 2 to 3 and the request failed,
                // page is 2 again, so the next load-more asks for 3 once more.
                if (page > 1) page--;
                dismissLoadingDialog();
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_instock_list;
    }
}
