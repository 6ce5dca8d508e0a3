/*
 * Binds SysMsgActivity's refresh layout and recycler view fields by id, using the window's decor
 * view when only the activity is given, and sets no click listeners. unbind() nulls both fields
 * and throws if it is called a second time.
 */
package com.zenvotia.shop.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SysMsgActivity_ViewBinding implements Unbinder {
  private SysMsgActivity target;

  public SysMsgActivity_ViewBinding(SysMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysMsgActivity_ViewBinding(SysMsgActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or holds a different view type.
    target.refresh_msg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refresh_msg'", SmartRefreshLayout.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SysMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_msg = null;
    target.rv_msg = null;
  }
}
