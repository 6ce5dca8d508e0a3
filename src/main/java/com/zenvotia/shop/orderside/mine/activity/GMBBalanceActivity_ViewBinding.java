/*
 * Connects GMBBalanceActivity's four view fields and its OnClick handler to views found under a
 * source view, and undoes this in unbind. The one-argument constructor uses the activity's window
 * decor view as the source. The back and withdraw views each get a DebouncingOnClickListener that
 * forwards to the single target.OnClick, which then switches on the view id. unbind may run only
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBBalanceActivity_ViewBinding implements Unbinder {
  private GMBBalanceActivity target;

  /**
   * Held so unbind can detach the back view's listener; view7f080444 plays the same role for the
   * withdraw view.
   */
  private View view7f08020c;

  private View view7f080444;

  public GMBBalanceActivity_ViewBinding(GMBBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMBBalanceActivity_ViewBinding(final GMBBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its message, so a required view that is missing or has
    // another type fails binding and points to the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_balance, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_trade_list, "field 'recyclerView'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_trade_balance, "field 'tvBalance'", TextView.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tv_trade_formula, "field 'tvFormula'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_balance_back, "method 'OnClick'");
    view7f08020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_withdraw, "method 'OnClick'");
    view7f080444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvBalance = null;
    target.tvFormula = null;

    // Listeners are removed so these views no longer hold the anonymous listeners that reference
    // the activity.
    view7f08020c.setOnClickListener(null);
    view7f08020c = null;
    view7f080444.setOnClickListener(null);
    view7f080444 = null;
  }
}
