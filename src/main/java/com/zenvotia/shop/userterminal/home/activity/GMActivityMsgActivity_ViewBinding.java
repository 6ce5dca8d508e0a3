/*
 * ButterKnife binder that fills GMActivityMsgActivity's three @BindView fields from the view tree
 * and later clears them. The one-argument constructor looks the views up under the window's decor
 * view. findRequiredViewAsType fails if an id is missing or holds a view of another type. unbind
 * sets the fields to null, which the activity's response callbacks check for; calling it a second
 * time throws IllegalStateException.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMActivityMsgActivity_ViewBinding implements Unbinder {
  private GMActivityMsgActivity target;

  public GMActivityMsgActivity_ViewBinding(GMActivityMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMActivityMsgActivity_ViewBinding(GMActivityMsgActivity target, View source) {
    this.target = target;

    target.refresh_msg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refresh_msg'", SmartRefreshLayout.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    target.tv_Message = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'tv_Message'", TextView.class);
  }

  @Override
  public void unbind() {
    GMActivityMsgActivity target = this.target;
    // target is set to null after the first unbind, which makes a repeated call detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_msg = null;
    target.rv_msg = null;
    target.tv_Message = null;
  }
}
