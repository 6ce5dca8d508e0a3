/*
 * Shows one status tab of sold orders as a paged, pull-to-refresh list and starts QR-code
 * write-off from it. initView builds the adapter and its clicks, initData loads page 1, and
 * initEvent wires refresh and load-more. getList sends page, status index and the host activity's
 * keyword. The write-off button checks permission and opens the scanner; onActivityResult splits
 * the scanned text and opens the write-off screen with its order number and id. A result code of 1
 * reloads from page 1.
 */
package com.zenvotia.shop.orderside.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.orderside.mine.bean.GMBOrderSellBean;
import com.zenvotia.shop.orderside.model.OrderModel_B;
import com.zenvotia.shop.orderside.order.activity.GMBOrderDetailSellActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderSellListActivity;
import com.zenvotia.shop.orderside.order.adapter.GMBOrderListSellAdapter;
import com.zenvotia.shop.util.PermissionUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBOrderSellFragment extends BFagment {

    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh_order)
    SmartRefreshLayout refreshLayout;

    GMBOrderListSellAdapter adapter;
    List<GMBOrderSellBean.ItemsDTO> datas;
    /**
     * Request code that picks out the scanner's result in onActivityResult.
     */
    private final int REQUEST_CODE_SCAN = 111;

    /**
     * One-based page of the latest request. It is raised by load-more and stepped back when that
     * load fails.
     */
    int page = 1;
    /**
     * Status filter for this tab, taken from the arguments in initView.
     */
    int index;

    /**
     * The index is also kept in the arguments, from which a fragment that the system makes anew
     * takes it back.
     */
    public GMBOrderSellFragment(int index) {
        this.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; index is then read from the saved arguments.
     */
    public GMBOrderSellFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // requireArguments throws if the fragment was made by the no-argument constructor without
        // arguments set.
        index = requireArguments().getInt("index");
        datas = new ArrayList<>();
        adapter = new GMBOrderListSellAdapter(R.layout.item_orderlist_b, datas, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.order_list_place_action) {
                    TextView actionT = (TextView) view.findViewById(R.id.order_list_place_action);
                    String actionStr = actionT.getText().toString();
                    // Only the write-off label acts. The tapped position is not used, so the order
                    // comes from the scanned code, not from the row.
                    if (actionStr.equals("扫码核销")){

                        initerCode();

                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen here is keyed by order number, not by id as in the
                // placed-order list.
                bundle.putString("order_no", datas.get(position).getOrderNo());
                new MyIntent(getActivity(), GMBOrderDetailSellActivity.class, bundle, 0);
            }
        });

    }

    @Override
    protected void initData() {
        setViewStatus(refreshLayout);
        getList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and clears the shown rows before asking for page 1.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
    }

    /**
     * Resets to page 1, empties the list and fetches again with the host's current keyword.
     */
    public void search() {
        page = 1;
        datas.clear();
        getList();
    }

    private void getList() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("status", index + "");
        // The cast requires the host activity to be GMBOrderSellListActivity; any other host
        // throws ClassCastException.
        map.put("keyword", ((GMBOrderSellListActivity) getActivity()).getContent());
        OrderModel_B.OrderSellList(map, new BaseObserver<BaseEntry<GMBOrderSellBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<GMBOrderSellBean> entry) throws Exception {
                // The dialog and refresh indicators are closed before the status is read, so they
                // stop for any server answer.
                statusLayoutManager.showSuccessLayout();
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
                if (entry.getStatus() == 0) {
                    if (null == entry.getData()) {
                        // With no data, the list and the load-more state stay unchanged.
                        return;
                    }
                    List<GMBOrderSellBean.ItemsDTO> item = entry.getData().getItems();
                    if (item.size() > 0) {
                        datas.addAll(item);
                    }
                    // The empty layout shows only when nothing has loaded across all pages.
                    if (datas.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();

                    if (entry.getData().getMeta() != null && refreshLayout != null) {
                        // page reaching pageCount marks the last page: page 2 of 2 disables
                        // load-more.
                        if (page >= entry.getData().getMeta().getPageCount()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                } else {
                    // Example: a failed page 3 puts page back to 2, so the next load-more requests
                    // page 3 again; page 1 is never lowered.
                    if (page > 1) page--;
                    Toasty.normal(getActivity(), entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Same rollback on a network error, without a message.
                if (page > 1) page--;
                e.printStackTrace();
                dismissLoadingDialog();
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    private void initerCode() {

        // The scanner opens only if PermissionUtil.getPermission returns true. The host must be a
        // BActivity for this cast.
        if (PermissionUtil.getPermission((BActivity) getActivity())) {

            Intent intent = new Intent(getActivity(), CaptureActivity.class);

            ZxingConfig zxingConfig = new ZxingConfig();

            // Requests a scan view that is not full screen; the config reaches the scanner under
            // the key zxingConfig.
            zxingConfig.setFullScreenScan(false);

            intent.putExtra("zxingConfig", zxingConfig);

            // Started from the fragment, so the result returns to this onActivityResult tagged
            // with REQUEST_CODE_SCAN.
            startActivityForResult(intent, REQUEST_CODE_SCAN);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // scanned content holds the order number and id as '='-separated parts
                String[] dataString = content.split("=");
                // At least three parts are needed so that indexes 1 and 2 exist; part 0 is
                // ignored. Example: "a=X=Y" gives order number X and id Y. Text with fewer than
                // two '=' does nothing.
                if (dataString.length > 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", dataString[1]);
                    bundle.putString("id", dataString[2]);

                    new MyIntent(getActivity(), GMBWriteOffActivity.class, bundle, 0);

                }

            }
        }

        // Checked apart from the scan branch: any result code 1 reloads from page 1, whatever the
        // request code.
        if (resultCode == 1){
            search();
        }

    }

}
