/*
 * Connects GMBWriteOffActivity's four annotated view fields and its confirm button to views found
 * under a source view, and reverses all of it in unbind. Each view is looked up by id and cast to
 * the field's declared type, so a missing id or a wrong view type fails when binding rather than
 * at first use.
 */
package com.zenvotia.shop.orderside.instock.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;

public class GMBWriteOffActivity_ViewBinding implements Unbinder {
  private GMBWriteOffActivity target;

  private View writeOffConfirmView;

  @UiThread
  public GMBWriteOffActivity_ViewBinding(GMBWriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBWriteOffActivity_ViewBinding(final GMBWriteOffActivity target, View source) {
    this.target = target;

    target.rlv_write = Utils.findRequiredViewAsType(source, R.id.writeoff_list, "field 'rlv_write'", ParentRecyclerView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.item_write_orderno, "field 'tvOrderno'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_write_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_write_price, "field 'tvPrice'", TextView.class);
    writeOffConfirmView = Utils.findRequiredView(source, R.id.write_off_confirm_b, "method 'OnClick'");
    writeOffConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the activity's switch on its id can dispatch.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared so the activity's view fields can still be
    // nulled afterwards; a second unbind finds this.target null and throws.
    GMBWriteOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_write = null;
    target.tvOrderno = null;
    target.tvTime = null;
    target.tvPrice = null;

    writeOffConfirmView.setOnClickListener(null);
    writeOffConfirmView = null;
  }
}
