/*
 * Connects LoginActivity to its layout. The constructor finds the two edit fields, the checkbox
 * and the submit image, and routes clicks on four views to LoginActivity.OnClick. It also decodes
 * the two mipmap bitmaps into the activity's fields. unbind reverses the view and listener work
 * and may run only once.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private LoginActivity target;
    /**
     * The clicked views are kept so unbind can remove their listeners later.
     */
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'edit_account'", EditText.class);
        target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'edit_pwd'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_login_eye, "field 'checkBox'", CheckBox.class);
        View view;
        // The submit image is both stored in a field and given a click listener, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_login_submit, "field 'iv_submit' and method 'OnClick'");
        target.iv_submit = Utils.castView(view, R.id.iv_login_submit, "field 'iv_submit'", ImageView.class);
        view2 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not send two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'OnClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "method 'OnClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_login, "method 'OnClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // Both bitmaps are decoded eagerly at bind time, and unbind does not clear them.
        target.btn_sign = BitmapFactory.decodeResource(res, R.mipmap.login_btn_sign);
        target.btn_unsign = BitmapFactory.decodeResource(res, R.mipmap.login_btn_unsign);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_account = null;
        target.edit_pwd = null;
        target.checkBox = null;
        target.iv_submit = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity through the listeners.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
