/*
 * Binds GMPickupMsgActivity's refresh layout, recycler view and message text to views under a root
 * view. No click listeners are set here. unbind clears the three fields and may run once only.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMPickupMsgActivity_ViewBinding implements Unbinder {
  private GMPickupMsgActivity target;

  public GMPickupMsgActivity_ViewBinding(GMPickupMsgActivity target) {
    // Without an explicit root, binding searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GMPickupMsgActivity_ViewBinding(GMPickupMsgActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type. The text names the
    // field for the failure message.
    target.refresh_msg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refresh_msg'", SmartRefreshLayout.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    target.tv_Message = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'tv_Message'", TextView.class);
  }

  @Override
  public void unbind() {
    GMPickupMsgActivity target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_msg = null;
    target.rv_msg = null;
    target.tv_Message = null;
  }
}
