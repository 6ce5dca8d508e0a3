/*
 * Finds the notice screen's refresh layout, list and message view in a layout root and stores them
 * in the GMHistoryMsgActivity target; unbind clears those three fields and the target, and throws
 * if called twice. The single-argument constructor searches the window's decor view, so the
 * content view must be set first.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMHistoryMsgActivity_ViewBinding implements Unbinder {
  private GMHistoryMsgActivity target;

  @UiThread
  public GMHistoryMsgActivity_ViewBinding(GMHistoryMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMHistoryMsgActivity_ViewBinding(GMHistoryMsgActivity target, View source) {
    this.target = target;

    target.refresh_msg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refresh_msg'", SmartRefreshLayout.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    // The field is tv_Message while its id is msg_content; binding fails at once if that id is
    // missing from the layout.
    target.tv_Message = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'tv_Message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMHistoryMsgActivity target = this.target;
    // Clearing this.target right after this check makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_msg = null;
    target.rv_msg = null;
    target.tv_Message = null;
  }
}
