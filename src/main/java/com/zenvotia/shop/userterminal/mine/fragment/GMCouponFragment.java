package com.zenvotia.shop.userterminal.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.userterminal.mine.adapter.Coupon_Adapter;
import com.zenvotia.shop.userterminal.mine.bean.CouponBean;
import com.zenvotia.shop.userterminal.mine.model.MineModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one page-by-page coupon list filtered by the type given at construction. Pages add up in
 * lists until a pull-to-refresh clears it.
 */
public class GMCouponFragment extends BFagment {

    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView recyclerView;

    @BindView(R.id.smartrefresh_coupon)
    SmartRefreshLayout smartRefreshLayout;

    Coupon_Adapter adapter;

    List<CouponBean.ItemsDTO> lists;

    int currentPage = 1;
    int totalPage = 1;

    private String type;

    /**
     * pType is sent unchanged as the "coupon_status" request parameter on every page load. It is
     * also kept in the arguments, from which a fragment that the system makes anew takes it back.
     */
    public GMCouponFragment(String pType) {
        this.type = pType;
        Bundle args = new Bundle();
        args.putString("type", pType);
        setArguments(args);
    }

    public GMCouponFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView() {
        type = requireArguments().getString("type");
        // lists is handed to the adapter here and again after every successful load through
        // setNewData.
        lists = new ArrayList<>();
        adapter = new Coupon_Adapter(R.layout.item_coupon,lists,getActivity());
        LinearLayoutManager manager =new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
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
                // The page number goes up before the request so getLists sends the next page. A
                // failed request rolls it back.
                currentPage++;
                getLists();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 and empty the list before the request, so refreshed items
                // replace the old ones instead of being added after them.
                currentPage=1;
                lists.clear();
                adapter.notifyDataSetChanged();
                getLists();
            }
        });
    }

    private void getLists(){
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // BaseModel.publicReq puts the user type under "type", so the tab goes as coupon_status.
        params.put("coupon_status",type);
        params.put("page",currentPage+"");

        // Both callbacks close the refresh header or footer and dismiss the loading dialog, so a
        // pull always ends whatever the outcome.
        MineModel.getCouponLists(params, new BaseObserver<BaseEntry<CouponBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<CouponBean> baseEntry) throws Exception {
                // unbind sets smartRefreshLayout to null, so a response arriving after the view is
                // gone must check it.
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                dismissLoadingDialog();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData()==null){
                        return;
                    }
                    if (baseEntry.getData().getItems()==null){
                        return;
                    }
                    List<CouponBean.ItemsDTO> itemsDTOList = baseEntry.getData().getItems();

                    // A non-empty page is added to the list and shows the success layout. An empty
                    // page shows the empty layout only when nothing was loaded before.
                    if (itemsDTOList.size()>0){
                        lists.addAll(itemsDTOList);
                        statusLayoutManager.showSuccessLayout();
                    }else if (lists.size()==0){
                        statusLayoutManager.showEmptyLayout();
                    }else {
                        statusLayoutManager.showSuccessLayout();
                    }

                    adapter.setNewData(lists);

                    if (baseEntry.getData()!=null && baseEntry.getData().getMeta()!=null && smartRefreshLayout!=null){
                        // Load-more turns off once currentPage reaches the page count.
                        // With a page count of 3, it stops on page 3.
                        totalPage = baseEntry.getData().getMeta().getPageCount();
                        if (currentPage>=totalPage){
                            smartRefreshLayout.setEnableLoadMore(false);
                        }else{
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    if (currentPage > 1) currentPage--;
                    Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                if (currentPage > 1) currentPage--;
                dismissLoadingDialog();
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                e.printStackTrace();
            }
        });
    }
}
