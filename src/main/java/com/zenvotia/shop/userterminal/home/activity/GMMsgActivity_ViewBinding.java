/*
 * Wires GMMsgActivity's fields and click handler to views in a given root view. Construction finds
 * each required view, casts it, stores it in the activity and attaches debounced listeners. unbind
 * reverses this and may run only once. Both msg_delete and msg_back send their clicks to the same
 * OnClick method, which tells them apart by view id.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMMsgActivity_ViewBinding implements Unbinder {
  private GMMsgActivity target;

  /**
   * The view is kept so unbind can detach its listener.
   */
  private View msgDeleteView;

  private View msgBackView;

  public GMMsgActivity_ViewBinding(GMMsgActivity target) {
    // With no root given, binding searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GMMsgActivity_ViewBinding(final GMMsgActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method, so the failure message that findRequiredView gives for
    // a missing id can point to them.
    view = Utils.findRequiredView(source, R.id.msg_delete, "field 'tv_delete' and method 'OnClick'");
    target.tv_delete = Utils.castView(view, R.id.msg_delete, "field 'tv_delete'", TextView.class);
    msgDeleteView = view;
    // The debouncing listener forwards the click to OnClick. The same view is both the tv_delete
    // field and a click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlv_msg = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'rlv_msg'", RecyclerView.class);
    target.tv_Message = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'tv_Message'", TextView.class);
    // msg_back is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.msg_back, "method 'OnClick'");
    msgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMMsgActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete = null;
    target.rlv_msg = null;
    target.tv_Message = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // this binding's callbacks.
    msgDeleteView.setOnClickListener(null);
    msgDeleteView = null;
    msgBackView.setOnClickListener(null);
    msgBackView = null;
  }
}
