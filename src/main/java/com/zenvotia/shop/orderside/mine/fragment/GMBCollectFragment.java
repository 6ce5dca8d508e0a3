/*
 * Shows a two-column staggered grid of goods loaded page by page from "/buyer/collect" when Type
 * is 0 or from "/buyer/want" for any other Type, optionally filtered by a name. Each page is
 * appended to `lists`, the same list object the adapter holds. Refresh, a new search and any
 * return from a started activity reset the page to 1 and clear the list before fetching again.
 * Load-more increments the page first, and a failed request steps it back. Every response closes
 * the refresh header or footer and the loading dialog, and meta.pageCount decides whether
 * load-more stays on.
 */
package com.zenvotia.shop.orderside.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.home.activity.GMBGoodsDetail;
import com.zenvotia.shop.orderside.mine.adapter.CollectAdapter;
import com.zenvotia.shop.orderside.mine.bean.CollectBean;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBCollectFragment extends BFagment {
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smart_collect)
    SmartRefreshLayout smartRefreshLayout;
    CollectAdapter adapter;
    List<CollectBean.ItemsDTO> lists;
    private int page = 1;
    /**
     * Reused for every tap. It is cleared first so that "source" and "source_id" from an earlier
     * tap are not carried into a GMGoodsDetail launch.
     */
    Bundle bundle = new Bundle();

    private int Type;//0 收藏  其他：我的想要

    private String searchContent;

    /**
     * The type is also kept in the arguments, from which a fragment that the system makes anew
     * takes it back.
     */
    public GMBCollectFragment(int type) {
        Type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public GMBCollectFragment() {
    }


    @Override
    protected void initView() {
        // Type is read back from the arguments. requireArguments throws IllegalStateException when
        // none were set, so a fragment built directly with the no-arg constructor fails here.
        Type = requireArguments().getInt("type");
        lists = new ArrayList<>();
        adapter = new CollectAdapter(R.layout.item_home_b_list, lists, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bundle.clear();
                // String concatenation turns the goods id into a string whatever its numeric type.
                bundle.putString("id", "" + lists.get(position).getGoodsId());
                // The stored "type" preference defaults to "1" when unset. "1" opens GMGoodsDetail
                // with just the id, and any other value opens GMBGoodsDetail with source and
                // source_id both "0".
                if (PreferenceUtil.getInstance().getData("type", "1").toString().equals("1")) {
                    new MyIntent(getActivity(), GMGoodsDetail.class, bundle, 1);
                } else {
                    bundle.putString("source", "0");
                    bundle.putString("source_id", "0");
                    new MyIntent(getActivity(), GMBGoodsDetail.class, bundle, 1);
                }
            }
        });
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Runs before the first fetch, which getLists starts straight away.
        setViewStatus(smartRefreshLayout);
        getLists();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent. onError and a non-zero status step it
                // back, so the next load-more asks for the same page again.
                page++;
                getLists();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Cleared and redrawn before the request so stale rows disappear while page 1
                // loads.
                lists.clear();
                adapter.notifyDataSetChanged();
                getLists();
            }
        });
    }

    /**
     * Must only be called after initView, because it uses `lists`. A null or empty string drops
     * the "name" filter. The list is cleared without notifying the adapter, so old rows stay
     * visible until the response calls setNewData.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.page = 1;
        lists.clear();
        getLists();
    }


    private void getLists() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Only 0 selects the collect endpoint; every other Type value selects the want endpoint.
        String url = Type == 0 ? "/buyer/collect" : "/buyer/want";
        if (!TextUtils.isEmpty(searchContent)) map.put("name", searchContent);
        MineModel_B.getCollectList(url, map,
                new BaseObserver<BaseEntry<CollectBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntry<CollectBean> baseBean) throws Exception {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.closeHeaderOrFooter();
                        }
                        dismissLoadingDialog();
                        LogUtil.e((Type == 0 ? "收藏列表：" : "想要列表") + baseBean.getMsg());
                        if (baseBean.getStatus() == 0) {
                            // Null data returns after the loaders close but before the adapter
                            // update, so the list and load-more state stay as they were.
                            if (baseBean.getData() == null) return;
                            List<CollectBean.ItemsDTO> list = baseBean.getData().getItems();
                            // A non-empty page is appended without switching layouts. An empty
                            // page shows the empty layout only when nothing is accumulated; for
                            // example, an empty page 3 after 20 rows shows the success layout.
                            if (list.size() > 0) {
                                lists.addAll(list);
                            } else {
                                if (lists.size() == 0)
                                    statusLayoutManager.showEmptyLayout();
                                else
                                    statusLayoutManager.showSuccessLayout();
                            }
                            // The fragment's own list is passed, so the adapter and the fragment
                            // keep sharing one list object.
                            adapter.setNewData(lists);
                            if (baseBean.getData().getMeta() == null || smartRefreshLayout == null) return;
                            // Load-more turns off once page reaches pageCount. Without
                            // meta, or once the views are gone, the previous load-more
                            // setting stays.
                            if (page >= baseBean.getData().getMeta().getPageCount()) {
                                // For example, page 2 with pageCount 2 turns load-more off, and a
                                // pageCount of 0 turns it off even on page 1.
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // A non-zero status shows the server message, steps the page back
                            // and keeps the list.
                            if (page > 1) page--;
                            Toasty.normal(getActivity(), baseBean.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onError(Exception e) throws Exception {
                        // A failure steps the page back and shows no message, and the rows already
                        // loaded stay.
                        if (page > 1) page--;
                        e.printStackTrace();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.closeHeaderOrFooter();
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 for every result, whatever the requestCode or resultCode, so changes
        // made on a detail screen show up on return.
        lists.clear();
        page = 1;
        getLists();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect;
    }
}
