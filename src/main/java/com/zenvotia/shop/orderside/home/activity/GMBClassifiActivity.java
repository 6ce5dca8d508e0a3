/*
 * Sets up a screen whose initView styles the title bar and status bar, reads an optional "content"
 * extra from the launching intent, and hosts a GMClassificationFragment in the classifi_b_layout
 * container, passing it that value. The fragment is created only when the container does not
 * already hold one, so a recreated activity keeps the instance the fragment manager restored.
 */
package com.zenvotia.shop.orderside.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.fragment.GMClassificationFragment;

public class GMBClassifiActivity extends BActivity {
    @BindView(R.id.classifi_b_layout)
    LinearLayout linearLayout;
    GMClassificationFragment fragment;
    Bundle bundle;
    String content = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_b_classifi;
    }

    @Override
    protected void initView() {
        setTitle("商品分类", true, true);
        setbgColor(getResources().getColor(R.color.color_F5F5F5));
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
        StatusBarUtil.setTransparentForImageView(this, getTitles());
        StatusBarUtil.setStatusBarWrite(this);

        // With no extras, content stays the empty string; with extras but no "content" key,
        // getString yields null, which is then passed to the fragment as is.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            content = bundle.getString("content");
            // TextUtils.equals is null-safe here, and only this one literal is mapped to an empty
            // string before reaching the fragment.
            if (TextUtils.equals(content, "更多分类")) {
                content = "";
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.classifi_b_layout) instanceof GMClassificationFragment) {
            // A fragment restored by the fragment manager is reused instead of adding another.
            fragment = (GMClassificationFragment) fragmentManager.findFragmentById(R.id.classifi_b_layout);
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A new fragment is added only when the container does not already hold one.
            fragment = new GMClassificationFragment(false, content);
            transaction.add(R.id.classifi_b_layout, fragment);
            transaction.commit();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

}
