/*
 * Connects LoginMobileActivity to its layout. The constructor finds the two edit fields and the
 * code button, and routes clicks on four views to LoginMobileActivity.OnClickView. unbind clears
 * those fields and listeners and refuses a second call.
 */
package com.zenvotia.shop.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class LoginMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second call finds it null and throws.
     */
    private LoginMobileActivity target;
    /**
     * The four clicked views are kept only so unbind can remove their listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Searches from the window's decor view, so the layout must already be set.
     */
    public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or has the wrong type; the quoted text names the field in
        // that error.
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'editAccount'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_verifi, "field 'editPwd'", EditText.class);
        View view;
        // The code button serves both as the tvVerifi field and as a click target, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.txt_verifi_loginmobile, "field 'tvVerifi' and method 'OnClickView'");
        target.tvVerifi = Utils.castView(view, R.id.txt_verifi_loginmobile, "field 'tvVerifi'", TextView.class);
        view1 = view;
        // Debounced, so a rapid double tap sends only one code request or login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_other_loginmobile, "method 'OnClickView'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_submit, "method 'OnClickView'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_login, "method 'OnClickView'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAccount = null;
        target.editPwd = null;
        target.tvVerifi = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity through the listeners.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
