/*
 * Shows a paged list of past notices with pull-to-refresh and load-more. initView wires the
 * refresh callbacks and an adapter over the shared beanlist, then initData asks for page 1; each
 * later request goes through initList with the current page number. The network callback replaces
 * the list for page 1 and appends for later pages, toggles load-more from the server's page count,
 * and switches between the list and an empty-message state. The page counter is shared between the
 * listeners and the callbacks, and a failed load-more step is rolled back.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.adapter.HistoryMsgAdapter;
import com.zenvotia.shop.userterminal.home.bean.HistoryNoticeBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMHistoryMsgActivity extends BActivity {

    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refresh_msg;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    @BindView(R.id.msg_content)
    TextView tv_Message;
    HistoryMsgAdapter adapter;
    /**
     * The adapter is built over this same list instance, so clearing or appending here changes
     * what it shows once setNewData is called.
     */
    List<HistoryNoticeBean.ItemsDTO> beanlist = new ArrayList<>();
    /**
     * One-based number of the page to request; refresh resets it to 1 and load-more advances it
     * before the request is sent.
     */
    int page = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_pickup_msg;
    }

    @Override
    protected void initView() {
        setTitle("历史公告", true, true);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_F8F9FC), 0);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F8F9FC));

        refresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initList();
            }
        });
        refresh_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so with pages 1 and 2 loaded this asks for page 3.
                page++;
                initList();
            }
        });
        adapter = new HistoryMsgAdapter(R.layout.adapter_hty_msg, beanlist, this);
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        setViewStatus(refresh_msg);
    }


    private void initList() {
        adapter.setNewData(beanlist);
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Captured so the callback works with the page this request asked for; a refresh started
        // meanwhile sets page to 1 and must not change how this response is merged.
        final int requestPage = page;
        HomeFragmentMode.getNoticeHistory(map, new BaseObserver<BaseEntry<HistoryNoticeBean>>(GMHistoryMsgActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<HistoryNoticeBean> entry) throws Exception {
                // The binding nulls this field when its bindings are cleared, so a response
                // arriving after that skips closing the header or footer.
                if (refresh_msg != null) {
                    refresh_msg.closeHeaderOrFooter();
                }
                statusLayoutManager.showSuccessLayout();
                // Status 0 counts as success; any other status leaves the list untouched and shows
                // the server's message.
                if (entry.getStatus() == 0) {
                    if (entry.getData() != null) {
                        List<HistoryNoticeBean.ItemsDTO> items = entry.getData().getItems();
                        // Page 1 replaces the list, so a refresh drops old rows; for page 2 and
                        // later the new items are appended, e.g. 20 rows plus 10 gives 30.
                        if (requestPage == 1) {
                            beanlist.clear();
                        }
                        if (items.size() > 0) {
                            beanlist.addAll(items);
                        }

                        // An empty list after merging sets the empty-state title and shows the
                        // message view; a non-empty list hides the message view.
                        if (beanlist.size() == 0) {
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setText("暂无消息");
                            ((TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(R.color.menu_text));
                            statusLayoutManager.getEmptyLayout();
                            tv_Message.setVisibility(View.VISIBLE);
                        } else {
                            tv_Message.setVisibility(View.GONE);
                        }
                        adapter.setNewData(beanlist);

                        if (entry.getData().getMeta() != null) {
                            // Load-more turns off when the requested page reaches the server's page
                            // count, e.g. page 3 of pageCount 3. With no meta, the previous
                            // setting stays.
                            if (refresh_msg != null) {
                                if (requestPage >= entry.getData().getMeta().getPageCount()) {
                                    refresh_msg.setEnableLoadMore(false);

                                } else {
                                    refresh_msg.setEnableLoadMore(true);
                                }
                            }
                        }
                    }
                } else {
                    showToast(entry.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                // On failure the current list stays as it is and a failed load-more page is
                // taken back, so the next load-more asks for it again.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                // The message view is shown on failure whatever the list holds.
                tv_Message.setVisibility(View.VISIBLE);
                if (refresh_msg != null) {
                    refresh_msg.closeHeaderOrFooter();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The first load; page is still 1 here, so the response replaces whatever the list holds.
        initList();
    }

    @Override
    protected void initEvent() {

    }
}
