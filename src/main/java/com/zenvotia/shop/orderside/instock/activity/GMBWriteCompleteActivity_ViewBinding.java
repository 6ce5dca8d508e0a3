/*
 * Wires the tv_complete view of GMBWriteCompleteActivity to the activity's no-argument OnClick
 * through a debouncing listener, and undoes that wiring in unbind. The one-argument constructor
 * binds against the window's decor view, so the activity's layout must already be set when it
 * runs.
 */
package com.zenvotia.shop.orderside.instock.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

/**
 * Binds GMBWriteCompleteActivity's complete button to its no-argument OnClick. unbind may be called
 * only once per binding.
 */
public class GMBWriteCompleteActivity_ViewBinding implements Unbinder {
  private GMBWriteCompleteActivity target;

  private View writeOffConfirmView;

  @UiThread
  public GMBWriteCompleteActivity_ViewBinding(GMBWriteCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMBWriteCompleteActivity_ViewBinding(final GMBWriteCompleteActivity target, View source) {
    this.target = target;

    // findRequiredView throws if tv_complete is absent from source, and the description string
    // names the bound method in that error.
    writeOffConfirmView = Utils.findRequiredView(source, R.id.tv_complete, "method 'OnClick'");
    writeOffConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous listener's captured reference to the activity,
    // which nulling target alone does not reach.
    writeOffConfirmView.setOnClickListener(null);
    writeOffConfirmView = null;
  }
}
