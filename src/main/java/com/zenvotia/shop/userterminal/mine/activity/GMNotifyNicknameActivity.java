/*
 * Lets the user edit a nickname and send it to the server together with an avatar value that is
 * passed in unchanged. initView seeds the nickname and avatar from the launching intent's extras,
 * and a TextWatcher keeps the nickname field in step with the edit box. The submit click checks
 * the nickname before updateInfo posts both values through MineModel. Only a response status of 0
 * leads to MyQuit with result 1.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.mine.model.MineModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class GMNotifyNicknameActivity extends BActivity {

    @BindView(R.id.edit_nofity_nickname)
    EditText editNickName;

    /**
     * Stays 0 unless the server reports status 0; it then becomes 1 before being handed to MyQuit.
     */
    int     result   = 0;
    String nickname = "";
    String avatar = "";
    Bundle bundle = new Bundle();

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_nickname;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("修改昵称", true, true);
        // Extras can be absent, in which case nickname and avatar keep their "" defaults; a key
        // missing from a present Bundle yields null from getString.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            nickname = bundle.getString("nickname");
            avatar = bundle.getString("avatar");
            editNickName.setText(nickname);
        }
    }

    @Override
    protected void initEvent() {
        editNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copying on every edit means the submit handler reads nickname without touching
                // the view.
                nickname = s.toString();
            }
        });
    }

    @OnClick({R.id.tv_nofity_submit})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_nofity_submit) {
            // isEmpty rejects both null and "", but a nickname made only of spaces still passes.
            if (TextUtils.isEmpty(nickname)) {
                Toasty.normal(this, "昵称不能为空").show();
                return;
            }
            updateInfo();
        }
    }

    private void updateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        // The avatar is sent back exactly as it arrived in the extras; this screen never edits it.
        params.put("avatar", avatar);
        MineModel.updateUserInfo(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry data) throws Exception {
                LogUtil.e("更新信息" + data.getMsg());
                Toasty.normal(GMNotifyNicknameActivity.this, data.getMsg()).show();
                // The server message is shown whatever the status; only 0 counts as success.
                if (data.getStatus() == 0) {
                    result = 1;
                    new MyQuit(GMNotifyNicknameActivity.this, result);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }
}
