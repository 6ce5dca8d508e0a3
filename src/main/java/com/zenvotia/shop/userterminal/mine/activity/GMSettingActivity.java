package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.activity.GMBSettingActivity;
import com.zenvotia.shop.userterminal.mine.model.MineModel;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;

import java.util.HashMap;

/**
 * The buyer's settings: the shop side's settings screen and logout, plus the row that cancels the
 * account.
 */
public class GMSettingActivity extends GMBSettingActivity {

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.rl_setting_cancel).setVisibility(View.VISIBLE);
    }

    //注销账号
    @OnClick(R.id.rl_setting_cancel)
    public void onCancellation() {
        // The server's message is shown whatever the status; only status 0 logs out.
        new PwPrompt(this, "确定注销此账号吗？", "确定", "取消", view ->
                MineModel.getCancellation(new HashMap<>(), new BaseObserver<BaseEntry>(this) {
                    @Override
                    protected void onSuccess(BaseEntry t) {
                        Toasty.normal(GMSettingActivity.this, t.getMsg()).show();
                        if (t.getStatus() == 0) {
                            Next();
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        e.printStackTrace();
                    }
                }));
    }
}
