/*
 * Binds GMBBankcardManagerActivity's RecyclerView field and connects the add-card view to the
 * activity's OnClick through a DebouncingOnClickListener. The one-argument constructor uses the
 * window decor view as the source. unbind clears the field and the listener and throws
 * IllegalStateException if it is called a second time.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBBankcardManagerActivity_ViewBinding implements Unbinder {
  private GMBBankcardManagerActivity target;

  /**
   * Held so unbind can detach the add view's listener and drop the reference.
   */
  private View view7f08025f;

  public GMBBankcardManagerActivity_ViewBinding(GMBBankcardManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMBBankcardManagerActivity_ViewBinding(final GMBBankcardManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bankcard, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bankcard_manager_add, "method 'OnClick'");
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBBankcardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
  }
}
