/*
 * Connects GMTransactionRecord_Activity's list and pull-to-refresh fields to the views with ids
 * rlv_transaction_record and smartrefresh_transaction_record, found under the activity's decor
 * view or a given root, and clears both fields again in unbind.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMTransactionRecord_Activity_ViewBinding implements Unbinder {
  private GMTransactionRecord_Activity target;

  @UiThread
  public GMTransactionRecord_Activity_ViewBinding(GMTransactionRecord_Activity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMTransactionRecord_Activity_ViewBinding(GMTransactionRecord_Activity target,
      View source) {
    this.target = target;

    // Throws with the quoted field description if the id is absent under source or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_transaction_record, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_transaction_record, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMTransactionRecord_Activity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
