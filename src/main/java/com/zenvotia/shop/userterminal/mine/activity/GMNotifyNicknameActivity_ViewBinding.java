/*
 * Binds GMNotifyNicknameActivity's nickname box and routes taps on the submit view to its OnClick.
 * It keeps the submit view so that unbind can detach the listener and clear the field.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMNotifyNicknameActivity_ViewBinding implements Unbinder {
    private GMNotifyNicknameActivity target;

    private View tvNofitySubmitView;

    public GMNotifyNicknameActivity_ViewBinding(GMNotifyNicknameActivity target) {
        // The single-argument form binds against the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GMNotifyNicknameActivity_ViewBinding(final GMNotifyNicknameActivity target, View source) {
        this.target = target;

        View view;
        target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nofity_nickname, "field 'editNickName'", EditText.class);
        // findRequiredView throws with "method 'OnClick'" in its message when the layout lacks the
        // view, rather than returning null.
        view = Utils.findRequiredView(source, R.id.tv_nofity_submit, "method 'OnClick'");
        tvNofitySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GMNotifyNicknameActivity target = this.target;
        // A second unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNickName = null;

        tvNofitySubmitView.setOnClickListener(null);
        tvNofitySubmitView = null;
    }
}
