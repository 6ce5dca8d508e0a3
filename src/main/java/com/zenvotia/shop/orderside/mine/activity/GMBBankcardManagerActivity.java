/*
 * Lists the user's bank cards, deletes a card when its close icon is tapped, and allows adding a
 * card depending on the stored verification flag. user_is_check is read in initView and read again
 * only when a result with code 1 comes back; a result with code 2 clears lists and fetches the
 * cards again. getBankList appends the server items to lists, which the adapter was built with.
 * deleteBankCard removes the tapped row only after a reply with status 0.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.adapter.AddBankCardAdapter;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;
import com.zenvotia.shop.orderside.model.MineModel_B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBBankcardManagerActivity extends BActivity {
    @BindView(R.id.rlv_bankcard)
    RecyclerView recyclerView;
    /**
     * Cached "userIsCheck" value. Starting as "" matches none of the OnClick branches, so adding a
     * card does nothing until a known value is stored.
     */
    private String user_is_check = "";
    private int page = 1;
    List<BankcardManagerBean.ItemsDTO> lists;
    AddBankCardAdapter adapter;

    @Override
    protected void initView() {
        setTitle("银行卡管理", true, true);
        user_is_check = PreferenceUtil.getInstance().getData("userIsCheck", "").toString();
        lists = new ArrayList<>();
        adapter = new AddBankCardAdapter(R.layout.item_add_bankcard_layout, lists, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        setViewStatus(recyclerView);
        getBankList();
    }

    @Override
    protected void initEvent() {
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the close icon's id is handled; clicks on other child views fall
                    // through the switch.
                    switch (view.getId()) {
                        case R.id.iv_bank_close:
                            deleteBankCard(position);
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_bankcard_manager_add)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bankcard_manager_add:
                // Only "0", "1" and "2" lead anywhere; an empty or unknown value leaves the tap
                // with no effect.
                if (user_is_check.equals("0")) {
                    Toasty.normal(this, "实名认证审核中，暂不可添加银行卡").show();
                } else if (user_is_check.equals("1")) {
                    new MyIntent(this, GMBAddBankcardActivity.class, 1);
                } else if (user_is_check.equals("2")) {
                    Toasty.normal(this, "实名认证审核失败,请重新提交后再添加银行卡").show();
                    new MyIntent(this, GMBRealNameActivity.class, 1);
                }
                break;
        }
    }

    private void getBankList() {
        // The request carries an empty map, and the whole card list comes in one reply with no
        // paging.
        MineModel_B.getBankList(new HashMap<>(), new BaseObserver<BaseEntry<BankcardManagerBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BankcardManagerBean> baseEntry) throws Exception {
                statusLayoutManager.showSuccessLayout();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null)
                        return;
                    List<BankcardManagerBean.ItemsDTO> dtos = baseEntry.getData().getItems();
                    // The items are appended rather than replacing the list, so anyone refetching
                    // must clear lists first, as the result-code-2 branch does.
                    if (dtos.size() > 0)
                        lists.addAll(dtos);
                    if (lists.size() == 0)
                        statusLayoutManager.showEmptyLayout();
                    adapter.notifyDataSetChanged();
                } else {
                    Toasty.normal(GMBBankcardManagerActivity.this, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    private void deleteBankCard(int position) {
        Map map = new HashMap<>();
        // The card id is read from the row at the tapped position and sent as a string.
        map.put("id", lists.get(position).getId() + "");
        MineModel_B.deleteBankCard(map, new BaseObserver<BaseEntry>(GMBBankcardManagerActivity.this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("删除银行卡：" + baseEntry.getMsg());
                // The server message is shown for every reply, whether the delete succeeded or
                // not.
                Toasty.normal(GMBBankcardManagerActivity.this, baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    // The position captured at tap time is used once the reply arrives, so it
                    // indexes the list as it was when the user tapped.
                    lists.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 rereads the verification flag, code 2 reloads the cards, and any other
        // code is ignored.
        if (resultCode == 1) {
            user_is_check = PreferenceUtil.getInstance().getData("userIsCheck", "").toString();
        } else if (resultCode == 2) {
            lists.clear();
            getBankList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_bankcard_manager;
    }
}
