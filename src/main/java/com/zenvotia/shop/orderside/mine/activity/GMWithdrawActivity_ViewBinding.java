/*
 * Connects a GMWithdrawActivity to its layout. Three views are looked up and stored in the
 * activity's fields, and five views get click listeners that all forward to the activity's single
 * OnClick method. A constructor must run before the activity uses those fields. unbind undoes this
 * once; afterwards the fields are null and the taps do nothing.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMWithdrawActivity_ViewBinding implements Unbinder {
  private GMWithdrawActivity target;

  /**
   * References to the five clickable views are kept so that unbind can detach their listeners.
   */
  private View ivWithdrawBack;

  private View tvWithdrawSubmit;

  private View tvWithdrawHistory;

  private View tvAllWithdraw;

  private View llBankcardWithdraw;

  public GMWithdrawActivity_ViewBinding(GMWithdrawActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GMWithdrawActivity_ViewBinding(final GMWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the member in that error.
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.exit_money_withdraw, "field 'edit_money'", EditText.class);
    target.tvCurrentMonty = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvCurrentMonty'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bankcard, "field 'tvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_withdraw_back, "method 'OnClick'");
    ivWithdrawBack = view;
    // Each listener is debounced, so rapid repeated taps are collapsed. Every one passes the
    // tapped view to OnClick, which must tell the five views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_submit, "method 'OnClick'");
    tvWithdrawSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_history, "method 'OnClick'");
    tvWithdrawHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'OnClick'");
    tvAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankcard_withdraw, "method 'OnClick'");
    llBankcardWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMWithdrawActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_money = null;
    target.tvCurrentMonty = null;
    target.tvBankCard = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivWithdrawBack.setOnClickListener(null);
    ivWithdrawBack = null;
    tvWithdrawSubmit.setOnClickListener(null);
    tvWithdrawSubmit = null;
    tvWithdrawHistory.setOnClickListener(null);
    tvWithdrawHistory = null;
    tvAllWithdraw.setOnClickListener(null);
    tvAllWithdraw = null;
    llBankcardWithdraw.setOnClickListener(null);
    llBankcardWithdraw = null;
  }
}
