/*
 * Shows a paged list of shops and reloads it on pull-to-refresh, load-more or a tap on the empty
 * layout, each time through initDatas. initDatas builds the query from GMSearchActivity.StrSearch,
 * the page counter and the location held by baseApplication, and sends it through InstockModel.
 * The callback replaces the list on page 1 and appends on later pages. It then switches between
 * the empty and success layouts and turns load-more on or off from the reported page count.
 * isFirst keeps initDatas from sending anything until initData has run.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.userterminal.instock.activity.GMShopDetails;
import com.zenvotia.shop.userterminal.instock.adapter.Instock_Adapter;
import com.zenvotia.shop.userterminal.instock.bean.InstockBean;
import com.zenvotia.shop.userterminal.instock.model.InstockModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged shop list with pull-to-refresh and load-more. Results are filtered by the search text held
 * in GMSearchActivity.StrSearch.
 */
public class GMInStockFragment extends BFagment {

    //首次加载
    private boolean isFirst = true;

    public static Fragment newInstance() {
        return new GMInStockFragment();
    }

    @BindView(R.id.shoppage_list)
    RecyclerView rlv_shops;

    @BindView(R.id.shoppage_smart)
    SmartRefreshLayout smartRefreshLayout;

    Instock_Adapter adapter;

    /**
     * Backing list handed to the adapter; goShop indexes it by adapter position, so it must stay
     * in step with what the adapter shows.
     */
    List<InstockBean.ItemsDTO> lists = new ArrayList<>();

    /**
     * 1-based page sent as "page": reset to 1 on refresh, raised on load-more, and lowered again
     * when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.fg_shoppage;
    }

    @Override
    protected void initView() {
        adapter = new Instock_Adapter(R.layout.item_shop_list, lists, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rlv_shops.setLayoutManager(manager);
        rlv_shops.setAdapter(adapter);

        //点击店铺
        adapter.setOnItemClickListener((adapter, view, i) -> goShop(i));
        //进店按钮
        adapter.setOnItemChildClickListener((adapter, view, i) -> goShop(i));

        // Runs last in initView, after the list and its adapter are in place.
        setViewStatus(smartRefreshLayout);


    }

    /**
     * Builds a bundle with the shop's id as text under "shopId" and passes it, with GMShopDetails,
     * to MyIntent.
     */
    private void goShop(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", "" + lists.get(i).getId());
        new MyIntent(getActivity(), GMShopDetails.class, bundle);
    }

    @Override
    protected void initData() {
        //首次加载
        isFirst = false;
        // Starts on whatever page is current with the loading dialog shown; isFirst must be
        // cleared first or the call would return at once.
        initDatas(1, 1);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, the callbacks lower it so the
                // next load-more asks for the same page again.
                page++;
                initDatas(1, 0);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing here empties the screen while the first page loads; the success
                // callback clears again on page 1 anyway.
                lists.clear();
                adapter.notifyDataSetChanged();
                initDatas(1, 0);
            }
        });
    }


    /**
     * @param selectRadio  0 时重置到第一页
     * @param isShowDialog 0是不显示dialog 1是显示
     */
    public void initDatas(int selectRadio, int isShowDialog) {
        //initData 执行之前不加载
        if (isFirst) {
            return;
        }
        // Any value other than 0 keeps the current page, which is how load-more reaches page 2 and
        // beyond.
        if (selectRadio == 0) {
            page = 1;
        }

        String string_search = GMSearchActivity.StrSearch;
        Map<String, String> map = new HashMap<>();
        // No shop_name is sent when the search text is null or empty, so the server's unfiltered
        // list is returned.
        if (!TextUtils.isEmpty(string_search)) {
            map.put("shop_name", string_search);
        }
        map.put("page", "" + page);
        // 已定位时按当前位置算距离
        if (baseApplication.getApplication().getLatitude() != 0 || baseApplication.getApplication().getLongitude() != 0) {
            map.put("latitude", "" + baseApplication.getApplication().getLatitude());
            map.put("longitude", "" + baseApplication.getApplication().getLongitude());
        }

        if (isShowDialog == 1) {
            showLoadingDialog();
        }

        InstockModel.getInstockShop(map, new BaseObserver<BaseEntry<InstockBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<InstockBean> baseEntry) {
                // The view may be gone by the time the reply arrives, hence the null check before
                // closing the refresh header or footer.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                dismissLoadingDialog();
                if (baseEntry.getStatus() == 0) {
                    // A null payload returns before the list, the status layout or load-more are
                    // touched.
                    if (baseEntry.getData() == null) {
                        return;
                    }
                    List<InstockBean.ItemsDTO> list_datas = baseEntry.getData().getItems();
                    if (list_datas.size() > 0) {
                        // Page 1 replaces the contents and later pages append, e.g. 10 items then
                        // 10 more give 20 rows.
                        if (page == 1) {
                            lists.clear();
                        }
                        lists.addAll(list_datas);
                    } else {
                        if (page == 1) {
                            lists.clear();
                        }
                    }
                    // The empty layout depends on the whole list, not on the page just received,
                    // so an empty page 3 still shows the success layout.
                    if (lists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                    adapter.setNewData(lists);

                    if (baseEntry.getData().getMeta() != null && smartRefreshLayout != null) {
                        int pageCount = baseEntry.getData().getMeta().getPageCount();
                        // Load-more is off once the current page reaches pageCount; with pageCount
                        // 3 it stops after page 3. Without meta the setting is left as it was.
                        smartRefreshLayout.setEnableLoadMore(page < pageCount);
                    }

                } else {
                    // A failed page 3 drops the counter to 2, so the next load-more asks for page
                    // 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(baseEntry.getMsg());
                }

            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
                // Same rollback as a non-zero status, but no message is shown and the status
                // layout is left as it was.
                if (page > 1) {
                    page--;
                }
                dismissLoadingDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }


    @Override
    protected void setOnEmptyChildClick(View emptyChildView) {
        super.setOnEmptyChildClick(emptyChildView);

        // Retries with the dialog shown and keeps the current page value.
        initDatas(1, 1);
    }
}
