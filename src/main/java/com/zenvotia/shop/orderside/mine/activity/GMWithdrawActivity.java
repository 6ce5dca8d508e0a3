/*
 * Lets the user withdraw balance to a bank card. The balance arrives as the money extra of the
 * starting intent; it is shown on screen and also fills the amount for a full withdrawal.
 * getBankList loads the cards into lists and sets isHave. Tapping the card row opens the card
 * manager when there are no cards, or else shows a dialog that records the chosen card's id and
 * name. Submitting requires a chosen card and sends the typed amount; on success the screen closes
 * through MyQuit with 1. Any returned activity result reloads the card list.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.dialog.Bankcard_Select_Dialog;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;
import com.zenvotia.shop.orderside.model.MineModel_B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 提现
 */
public class GMWithdrawActivity extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_gm_withdraw;
    }

    @BindView(R.id.tv_withdraw_balance)
    TextView tvCurrentMonty;

    @BindView(R.id.exit_money_withdraw)
    EditText edit_money;
    @BindView(R.id.tv_withdraw_bankcard)
    TextView tvBankCard;
    /**
     * Empty until a card is picked in the dialog; submit is blocked while it is empty.
     */
    private String bankId = "";
    private String bankName = "";
    private String currentMoney = "";
    List<BankcardManagerBean.ItemsDTO> lists = new ArrayList<>();

    /**
     * Reflects whether the last successful card load returned any cards. It starts false, so
     * before the first load finishes the card row opens the manager.
     */
    private boolean isHave = false;//是否有银行卡

    Bundle bundle;

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
        // Without extras, currentMoney stays empty and the balance label keeps its layout text.
        bundle = getIntent().getExtras();//获取余额
        if (bundle != null) {
            currentMoney = bundle.getString("money");
            tvCurrentMonty.setText("当前余额" + currentMoney);
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getBankList();
    }

    @OnClick({R.id.iv_withdraw_back, R.id.tv_withdraw_submit, R.id.tv_withdraw_history, R.id.tv_all_withdraw, R.id.ll_bankcard_withdraw})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_withdraw_back:
                new MyQuit(GMWithdrawActivity.this);
                break;
            case R.id.tv_withdraw_submit://提现
                if (TextUtils.isEmpty(bankId)) {
                    Toasty.normal(this, "请选择银行卡").show();
                    return;
                }
                submit();//提现
                break;
            case R.id.tv_withdraw_history://提现记录
                new MyIntent(this, GMBWithdrawHistoryActivity.class);
                break;
            case R.id.tv_all_withdraw://全部提现
                // Fills the amount with the balance text as given and puts the cursor after it.
                // For example, a balance of 120.50 leaves the cursor at index 6.
                edit_money.setText(currentMoney);
                edit_money.setSelection(currentMoney.length());
                break;
            case R.id.ll_bankcard_withdraw://选择银行卡
                if (!isHave) {
                    // With no cards, the manager screen is opened with 1. Returning from it
                    // triggers onActivityResult, which reloads the cards.
                    new MyIntent(this, GMBBankcardManagerActivity.class, 1);
                } else {
                    Bankcard_Select_Dialog selectDialog = new Bankcard_Select_Dialog();
                    selectDialog.setData(lists, new Bankcard_Select_Dialog.OnSelectItemListener() {
                        @Override
                        public void onSelect(int position) {
                            // position indexes the same lists that was passed to the dialog, so
                            // the stored id and name match the tapped row.
                            tvBankCard.setText(lists.get(position).getBankName());
                            bankId = "" + lists.get(position).getId();
                            bankName = lists.get(position).getBankName();
                        }
                    });
                    selectDialog.show(getSupportFragmentManager(), "");
                }

                break;
        }
    }


    //提现
    private void submit() {
        Map<String, String> map = new HashMap<>();
        // The amount is sent exactly as typed; this class does not compare it with the balance.
        map.put("money", edit_money.getText().toString());
        map.put("bank_card_id", bankId);
        map.put("bank_name", bankName);
        MineModel_B.sendReflect(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry response) throws Exception {
                LogUtil.e("提现：" + response.getMsg());
                Toasty.normal(GMWithdrawActivity.this, response.getMsg()).show();
                if (response.getStatus() == 0) {
                    // On success, the server message is shown and then the screen closes via
                    // MyQuit with 1.
                    new MyQuit(GMWithdrawActivity.this, 1);
                } else {
                    Toasty.normal(GMWithdrawActivity.this, response.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    //获取银行卡列表
    private void getBankList() {
        Map<String, String> map = new HashMap<>();
        MineModel_B.getBankList(map, new BaseObserver<BaseEntry<BankcardManagerBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BankcardManagerBean> response) throws Exception {
                LogUtil.e("银行卡列表：" + response.getMsg());
                if (response.getStatus() == 0) {
                    if (response.getData() == null) {
                        return;
                    }
                    // The server list replaces the field, and later dialogs use it. Null data
                    // returns early and leaves the previous list and isHave as they were.
                    lists = response.getData().getItems();
                    if (lists.size() == 0) {
                        isHave = false;

                    } else {
                        isHave = true;
                    }
                } else {
                    Toasty.normal(GMWithdrawActivity.this, response.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, so cards added in the manager appear the next
        // time the row is tapped.
        getBankList();
    }
}
