/*
 * Finds the real-name screen's views in a root view and assigns them to the activity. It also
 * routes clicks on the submit button and both card-side rows to the activity's single OnClick. The
 * click views are kept here so unbind can detach their listeners; unbind may run once, and a
 * second call throws.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBRealNameActivity_ViewBinding implements Unbinder {
  private GMBRealNameActivity target;

  private View rlFrontView;
  private View rlNegativeView;
  private View btnSubmitView;

  public GMBRealNameActivity_ViewBinding(GMBRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can forward to target.OnClick, which tells the
   * views apart by id.
   */
  public GMBRealNameActivity_ViewBinding(final GMBRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_realname_name, "field 'editName'", EditText.class);
    target.editCardId = Utils.findRequiredViewAsType(source, R.id.edit_realname_cardId, "field 'editCardId'", EditText.class);
    target.llCardIdFront = Utils.findRequiredViewAsType(source, R.id.ll_cardId_front, "field 'llCardIdFront'", LinearLayout.class);
    target.llCardIdNegative = Utils.findRequiredViewAsType(source, R.id.ll_cardId_Negative, "field 'llCardIdNegative'", LinearLayout.class);
    target.ivCardIdFront = Utils.findRequiredViewAsType(source, R.id.iv_cardId_front, "field 'ivCardIdFront'", ImageView.class);
    target.ivCardIdNegative = Utils.findRequiredViewAsType(source, R.id.iv_cardId_Negative, "field 'ivCardIdNegative'", ImageView.class);
    target.checkbox_front = Utils.findRequiredViewAsType(source, R.id.checkbox_realname_front, "field 'checkbox_front'", ImageView.class);
    target.checkbox_negative = Utils.findRequiredViewAsType(source, R.id.checkbox_realname_negative, "field 'checkbox_negative'", ImageView.class);
    // The submit button is looked up once, stored in btn_submit after a checked cast, and kept in
    // btnSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_realname_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_realname_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener hands the click to doClick only while ButterKnife's debounce
    // allows it, so rapid repeat taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two row views have no field on the activity; they are kept only here so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_realname_front, "method 'OnClick'");
    rlFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_realname_Negative, "method 'OnClick'");
    rlNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a later unbind throws instead of clearing fields twice.
    this.target = null;

    target.editName = null;
    target.editCardId = null;
    target.llCardIdFront = null;
    target.llCardIdNegative = null;
    target.ivCardIdFront = null;
    target.ivCardIdNegative = null;
    target.checkbox_front = null;
    target.checkbox_negative = null;
    target.btn_submit = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlFrontView.setOnClickListener(null);
    rlFrontView = null;
    rlNegativeView.setOnClickListener(null);
    rlNegativeView = null;
  }
}
