/*
 * Adds a bank card by gathering the holder's name, a bank picked in GMBAccountBankActivity and a
 * card number, then sending them through MineModel_B.addBankCard. The submit button stays disabled
 * until CommonUtil.checkBankCard accepts the typed number. On submit, the three fields are
 * checked, and CommonUtil.getCardDetail is then called on a new thread whose JSON reply is parsed
 * there. The outcome is posted to a Handler, whose handleMessage either sends the card or shows an
 * invalid-number toast. cardId and cardName are filled only from the bank picker's result.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.zenvotia.shop.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GMBAddBankcardActivity extends BActivity {
    @BindView(R.id.edit_addbankcard_name)
    EditText editName;
    @BindView(R.id.edit_addbankcard_number)
    EditText editNumber;
    @BindView(R.id.tv_addbankcard_Account)
    TextView tvAccount;
    @BindView(R.id.btn_addbankcard_submit)
    Button btnSubmit;

    /**
     * Built in initEvent on the calling thread's looper, so handleMessage runs on that thread
     * while the worker thread only posts messages to it.
     */
    Handler handler;
    /**
     * Stays empty until a bank is picked, and submit stops at the bank check while it is empty.
     */
    private String cardId = "";
    private String cardName = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("添加银行卡", true, true);
        // Disabled at start because the number field begins empty and must first pass
        // checkBankCard in the text watcher.
        btnSubmit.setEnabled(false);
        btnSubmit.setFocusable(false);
    }

    @Override
    protected void initEvent() {
        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is checked again after every edit, so deleting a digit can disable a button
                // that was enabled.
                if (CommonUtil.checkBankCard(editNumber.getText().toString())) {
                    LogUtil.e("");
                    btnSubmit.setBackgroundResource(R.drawable.shape_bgbum_ff6600_corners11);
                    btnSubmit.setEnabled(true);
                    btnSubmit.setFocusable(true);
                } else {
                    LogUtil.e("");
                    btnSubmit.setBackgroundResource(R.drawable.shape_bgbum_999_corners11);
                    btnSubmit.setEnabled(false);
                    btnSubmit.setFocusable(false);
                }
            }
        });
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // 1 means the card detail said validated; any other value, including 0 from a JSON
                // error, shows the invalid-number toast.
                if (msg.what == 1) {
                    AddBankcard();
                } else {
                    Toasty.normal(GMBAddBankcardActivity.this, "银行卡号不正确").show();
                }
            }
        };
    }

    @OnClick({R.id.btn_addbankcard_submit, R.id.tv_addbankcard_Account})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addbankcard_submit:
                // The checks run in order (name, then bank, then number), and only the first one
                // that fails shows its toast.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    Toasty.normal(this, "请填写姓名").show();
                    return;
                }
                if (TextUtils.isEmpty(cardId)) {
                    Toasty.normal(this, "请选择开户行").show();
                    return;
                }
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    Toasty.normal(this, "请填写银行卡号").show();
                    return;
                }
                // The detail lookup runs on a new thread, and its outcome reaches the UI only
                // through handler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response must be JSON with a boolean "validated". If parsing
                            // fails or the key is missing, JSONException is caught and message 0
                            // is sent, which shows the invalid-number toast.
                            String res = CommonUtil.getCardDetail(editNumber.getText().toString());
                            JSONObject jsonObject = new JSONObject(res);
                            Message msg = new Message();
                            if (jsonObject.getBoolean("validated")) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                            }
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(0);
                        }
                    }
                }).start();
                break;
            case R.id.tv_addbankcard_Account:
                // Opens the bank picker with request code 1; its choice arrives in
                // onActivityResult.
                new MyIntent(this, GMBAccountBankActivity.class, 1);
                break;
        }
    }

    private void AddBankcard() {
        Map<String, String> map = new HashMap<>();
        map.put("bank_card_number", editNumber.getText().toString());
        // bank_type carries the id returned by the picker, and bank_name carries its display name.
        map.put("bank_type", cardId);
        map.put("username", editName.getText().toString());
        map.put("bank_name", cardName);
        MineModel_B.addBankCard(map, new BaseObserver<BaseEntry>(GMBAddBankcardActivity.this) {
            @Override
            protected void onSuccess(BaseEntry entry) throws Exception {
                LogUtil.e("添加银行卡：" + entry.getMsg());
                if (entry.getStatus() == 0) {
                    // Status 0 hands this activity and 2 to MyQuit; any other status shows the
                    // server message and keeps the form open.
                    new MyQuit(GMBAddBankcardActivity.this, 2);
                } else {
                    Toasty.normal(GMBAddBankcardActivity.this, entry.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and non-null data are checked, not requestCode, so any result with
        // code 1 and data sets the bank fields.
        if (resultCode == 1 && data != null) {
            cardId = data.getStringExtra("id");
            cardName = data.getStringExtra("name");
            tvAccount.setText(cardName);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_add_bankcard;
    }
}
