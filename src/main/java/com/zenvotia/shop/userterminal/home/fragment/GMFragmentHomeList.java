/*
 * Shows the goods of one category in a two-column staggered grid, loaded a page at a time through
 * HomeFragmentMode.getHomeGoodsList. initView reads the category id, starts the first request and
 * wires the adapter to lists. initEvent adds pull-to-refresh, which restarts at page 1, and
 * load-more, which asks for the next page. Each response appends to lists, and tapping an item
 * opens GMGoodsDetail with its id. The page counter mPage is shared by both listeners and by the
 * response callbacks, which step it back when a request fails.
 */
package com.zenvotia.shop.userterminal.home.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.home.adapter.HomeListAdapter;
import com.zenvotia.shop.userterminal.home.bean.HomeListBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMFragmentHomeList extends BFagment {
    @BindView(R.id.rlv_home_list)
    RecyclerView recyclerView;
    HomeListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every change to it needs a
     * notifyDataSetChanged call before the grid shows it.
     */
    List<ItemsDTO> lists;
    @BindView(R.id.home_smart)
    SmartRefreshLayout smartRefreshLayout;
    private int ClassificationId = 0;
    /**
     * Reused for every detail launch and cleared first, so no key from an earlier tap survives.
     */
    private Bundle bundle = new Bundle();
    /**
     * The category id is also kept in the arguments, from which a fragment that the system makes
     * anew takes it back.
     */
    public GMFragmentHomeList(int ClassificationId){
        this.ClassificationId=ClassificationId;
        Bundle args = new Bundle();
        args.putInt("c_id", ClassificationId);
        setArguments(args);
    }

    /**
     * With this constructor, arguments holding c_id must be set before initView runs, because
     * requireArguments throws IllegalStateException when there are none.
     */
    public GMFragmentHomeList(){
    }
    @Override
    protected void initView() {
        ClassificationId = requireArguments().getInt("c_id");
        initList(ClassificationId);
        lists=new ArrayList<>();
        adapter=new HomeListAdapter(R.layout.item_home_list,lists,getActivity(), new HomeListAdapter.OnChildClick() {
            @Override
            public void onItemChildClickListener(int position) {
                goDetail(lists.get(position).getId());
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewStatus(smartRefreshLayout);
    }

    @Override
    protected void initEvent() {
        // Load-more stays off until a response shows that more pages remain.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage=1;
            // The list is cleared before the request, and the adapter is told at once, because the
            // grid is still showing the shared list.
            lists.clear();
            adapter.notifyDataSetChanged();
            initList(ClassificationId);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The counter moves ahead before the request; the callbacks move it back if that page
            // fails.
            mPage++;
            initList(ClassificationId);
        });
    }
    private void goDetail(int id) {
        bundle.clear();
        // The id is passed as text, together with type 1.
        bundle.putString("id", id+"");
        bundle.putString("type", "1");
        new MyIntent(getActivity(), GMGoodsDetail.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(ErrorMessage errorMessage) {
        String errorCode = errorMessage.getErrorCode();
        switch (errorCode) {

            case "401":
                break;
        }
    }
    private void initList(int ClassificationId){
        showLoadingDialog();
        Map<String,String> param=new HashMap<>();
        param.put("c_id",ClassificationId+"");
        param.put("page",mPage+"");
        HomeFragmentMode.getHomeGoodsList(param, new BaseObserver<BaseEntry<HomeListBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<HomeListBean> t) throws Exception {
                dismissLoadingDialog();
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // Status 0 is success. Any other status shows the server's message, steps the page
                // back and leaves the list unchanged.
                if (t.getStatus()==0){
                    HomeListBean homeListBean=t.getData();
                    if (homeListBean==null){
                        // Returning here leaves the list, the empty view and the load-more state
                        // as they were; the header or footer has already been closed above.
                        return;
                    }
                    lists.addAll(t.getData().getItems());
                    if (lists.size()==0){
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                    // For example, with pageCount 3, page 3 turns load-more off and page 2 leaves
                    // it on; a missing meta also leaves it on.
                    if (smartRefreshLayout!=null&&t.getData().getMeta()!=null&&mPage>=t.getData().getMeta().getPageCount()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }else if (smartRefreshLayout!=null) {
                        smartRefreshLayout.setEnableLoadMore(true);

                    }
                }else {
                    if (mPage > 1) mPage--;
                    Toasty.normal(getActivity(), t.getMsg()).show();

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Stepping back keeps the counter in line with what was loaded: if page 3 fails,
                // mPage returns to 2, so the next load-more asks for page 3 again. The counter is
                // never stepped below 1.
                if (mPage > 1) mPage--;
                // On failure the list keeps its current contents, and the loaders are closed.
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
        return R.layout.fragment_homelist;
    }
}
