package com.zenvotia.shop.base;

import android.os.Bundle;

import com.zenvotia.library.activity.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's screens: the base screen, with the page's views bound by ButterKnife before
 * initView, initData and initEvent run in that order.
 */
public abstract class BActivity extends BaseActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
