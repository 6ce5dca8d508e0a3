/*
 * Binds GMUserInfoActivity's five view fields to the views with the matching ids and routes clicks
 * on six views to the activity's OnClick. Each clickable view is also kept in its own field here
 * so unbind can remove its listener. tv_userinfo_name, iv_userinfo_image and ll_userinfo_totu
 * serve both as fields and as click sources, while the back, totu and edit-name views only receive
 * listeners.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private GMUserInfoActivity target;

  private View tvNameView;
  private View ivImageView;
  private View llTotuView;
  private View backView;
  private View totuView;
  private View editNameView;

  @UiThread
  public GMUserInfoActivity_ViewBinding(GMUserInfoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMUserInfoActivity_ViewBinding(final GMUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tv_userinfo_name, "field 'tvName' and method 'OnClick'");
    // Checks that the found view is a TextView before assigning it, throwing with the field
    // description otherwise.
    target.tvName = Utils.castView(view, R.id.tv_userinfo_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener drops any click, from any debounced view, that arrives before the
    // main thread has run the reset posted by the previous click, so a quick double tap calls
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_mobiile, "field 'tvMobile'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_userinfo_image, "field 'ivImage' and method 'OnClick'");
    target.ivImage = Utils.castView(view, R.id.iv_userinfo_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userinfo_totu, "field 'llTotu' and method 'OnClick'");
    target.llTotu = Utils.castView(view, R.id.ll_userinfo_totu, "field 'llTotu'", LinearLayout.class);
    llTotuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userinfo_totu, "method 'OnClick'");
    totuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo_editname, "method 'OnClick'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GMUserInfoActivity target = this.target;
    // Calling unbind twice fails here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvAddr = null;
    target.ivImage = null;
    target.llTotu = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // field is nulled.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    llTotuView.setOnClickListener(null);
    llTotuView = null;
    backView.setOnClickListener(null);
    backView = null;
    totuView.setOnClickListener(null);
    totuView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
  }
}
