/*
 * Shows the user's notice list from HomeFragmentMode.getMsgList and lets the user open a notice or
 * clear unread notices. initView builds the list and its click rules, then initData gives the
 * adapter an empty list and starts the first load. getList replaces beans wholesale with the
 * server's notice list and switches between success and empty layouts. sendClearMsg asks the
 * server to clear unread notices. When that succeeds it reloads through getList and posts an
 * EventMessageCode on the default EventBus, so the list and any subscriber can refresh.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.home.adapter.MsgAdapter;
import com.zenvotia.shop.userterminal.home.bean.MsgBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class GMMsgActivity extends BActivity {
    @BindView(R.id.msg_recyclerview)
    RecyclerView rlv_msg;
    /**
     * Replaced by the server's list on each successful load and also handed to the adapter, so a
     * click position indexes the same rows that are on screen.
     */
    List<MsgBean.NoticeDTO> beans;
    MsgAdapter adapter;
    @BindView(R.id.msg_delete)
    TextView tv_delete;
    /**
     * Last total count from the server, the same number shown in tv_delete's text.
     */
    private int totalMsgCount = 0;
    @BindView(R.id.msg_content)
    TextView tv_Message;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        // beans is still unassigned when initView runs; initData later gives the adapter a real
        // list through setNewData, so that call order is needed.
        adapter = new MsgAdapter(R.layout.item_msg_notice, beans, this);
        rlv_msg.setLayoutManager(new LinearLayoutManager(this));
        rlv_msg.setAdapter(adapter);

        // An activity link takes priority: it opens through IntentUtil and clears unread for that
        // notice's type, passed as text (type 2 sends "2"). Without a link, types 1, 2 and 3 each
        // open their own detail screen without a clear request, and any other type does nothing.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (!TextUtils.isEmpty(beans.get(i).getActivityHref())) {
                IntentUtil.next(this, beans.get(i).getActivityHref());
                sendClearMsg(beans.get(i).getType() + "");
            } else {
                switch (beans.get(i).getType()) {
                    case 1:
                        new MyIntent(GMMsgActivity.this, GMActivityMsgActivity.class);
                        break;
                    case 2:
                        new MyIntent(GMMsgActivity.this, GMHistoryMsgActivity.class);
                        break;
                    case 3:
                        new MyIntent(GMMsgActivity.this, GMPickupMsgActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        beans = new ArrayList<>();
        // Starts the adapter on an empty list before the request returns.
        adapter.setNewData(beans);
        setViewStatus(rlv_msg);
        // Only one request is made here; later reloads come from a successful clear in
        // sendClearMsg.
        getList();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.msg_delete, R.id.msg_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.msg_back:
                new MyQuit(GMMsgActivity.this);
                break;
            case R.id.msg_delete:
                // The confirm button sends the clear request with an empty msg_type, unlike the
                // item-click path, which sends the notice's type.
                new PwPrompt(GMMsgActivity.this, "是否要清除所有未读消息?", "确定", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View content) {
                        sendClearMsg("");
                    }
                });
                break;
        }
    }

    /**
     * Sends an empty parameter map. The result is handled in place and is not returned.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        HomeFragmentMode.getMsgList(map, new BaseObserver<BaseEntry<MsgBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<MsgBean> baseEntry) throws Exception {
                // The success layout is shown first on every response; the empty and non-zero
                // status branches below then switch to the empty layout.
                statusLayoutManager.showSuccessLayout();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null) {
                        // A null payload leaves the count, the list and the layout as they were.
                        return;
                    }
                    // A count of 5 gives the title text "消息(5)".
                    tv_delete.setText("消息(" + baseEntry.getData().getCount() + ")");
                    totalMsgCount = baseEntry.getData().getCount();
                    if (baseEntry.getData() != null) {
                        beans = baseEntry.getData().getNotice();
                        adapter.setNewData(beans);
                    }
                    // A list with no rows shows the empty layout plus the msg_content text;
                    // otherwise that text is hidden.
                    if (beans.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                        tv_Message.setVisibility(View.VISIBLE);
                    } else {
                        tv_Message.setVisibility(View.GONE);
                    }
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // On failure only the stack trace is logged; the layout and the list keep their
                // previous state.
                e.printStackTrace();
            }
        });
    }

    /**
     * 发送请求清除消息
     */
    private void sendClearMsg(String msgType) {
        // msgType goes to the server as "msg_type" text, so callers turn the int type into a
        // string.
        Map<String, String> map = new HashMap<>();
        map.put("msg_type", msgType);
        HomeFragmentMode.cleanAllMsgUnread(map, new BaseObserver<BaseEntry<String>>(this) {
            @Override
            protected void onSuccess(BaseEntry<String> baseEntry) throws Exception {
                // A non-zero status does nothing here, so the list is not reloaded and no event is
                // posted.
                if (baseEntry.getStatus() == 0) {
                    getList();//清除所有后，需要刷新列表
                    // The message text on the event is what any subscriber checking it would match
                    // on.
                    EventMessageCode event = new EventMessageCode();
                    event.setMessage("更新消息未读");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }
}
