/*
 * Loads the list of banks from MineModel_B.getAccountBankList, with no request parameters, and
 * shows it as a vertical list. Tapping a row marks its position in the adapter and hands the
 * chosen bank back to the caller as result code 1, with string extras "id" and "name", before
 * leaving the screen through MyQuit. The list is fetched once, when the screen starts.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.mine.adapter.AccountBankAdapter;
import com.zenvotia.shop.orderside.mine.bean.AccountBankBean;
import com.zenvotia.shop.orderside.model.MineModel_B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBAccountBankActivity extends BActivity {
    AccountBankAdapter adapter;
    /**
     * This is the list the adapter was built on, so appending to it and calling
     * notifyDataSetChanged updates the rows.
     */
    List<AccountBankBean> lists;
    @BindView(R.id.rlv_accountbank)
    RecyclerView recyclerView;
    private int page = 1;

    @Override
    protected void initView() {
        setTitle("选择银行", true,true);
        lists = new ArrayList<>();
        adapter = new AccountBankAdapter(R.layout.item_accountbank_layout,lists,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        setViewStatus(recyclerView);
        getBankLists();
    }

    @Override
    protected void initEvent() {
        if(adapter!=null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GMBAccountBankActivity.this.adapter.setPos(position);
                    // Result code 1 is the value GMBAddBankcardActivity.onActivityResult checks
                    // for. The id is sent as a string and the bank name as the name.
                    setResult(1,new Intent().putExtra("id",lists.get(position).getId()+"")
                            .putExtra("name",lists.get(position).getBankName()));
                    new MyQuit(GMBAccountBankActivity.this);
                }
            });
        }
    }
    private void getBankLists() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        MineModel_B.getAccountBankList(map, new BaseObserver<BaseEntry<List<AccountBankBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<AccountBankBean>> entry) throws Exception {
                // The success layout is shown before the status check, so a non-zero status leaves
                // an empty list with only a toast.
                statusLayoutManager.showSuccessLayout();
                dismissLoadingDialog();
                if (entry.getStatus() == 0) {
                    if (entry.getData() == null) return;
                    List<AccountBankBean> list = entry.getData();
                    if (list.size() > 0) {
                        lists.addAll(list);
                    }
                    // The empty layout is shown only when, after the append, no banks are held at
                    // all.
                    if (lists.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toasty.normal(GMBAccountBankActivity.this, entry.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                // On failure only the loading dialog is dismissed; the layout state is left as it
                // was.
                dismissLoadingDialog();
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_account_bank;
    }
}
