/*
 * Shows a completion screen with a transparent status bar. Its only action is the tv_complete
 * click, which calls MyQuit with this activity and the argument 1.
 */
package com.zenvotia.shop.orderside.instock.activity;

import butterknife.OnClick;

import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;

/**
 * 录入完成
 */
public class GMBWriteCompleteActivity extends BActivity {




    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_write_complete;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        setTitle("", false, false);
    }

    /**
     * Nothing to load; the screen is static.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_complete})
    public void OnClick() {

        new MyQuit(this, 1);

    }
}
