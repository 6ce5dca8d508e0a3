package com.zenvotia.shop.orderside.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

/**
 * Binds the activity's single LinearLayout field to the fragment container view and clears it
 * again in unbind.
 */
public class GMBClassifiActivity_ViewBinding implements Unbinder {
  private GMBClassifiActivity target;

  public GMBClassifiActivity_ViewBinding(GMBClassifiActivity target) {
    // Using the window's decor view lets the lookup find the view anywhere in the activity's
    // content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GMBClassifiActivity_ViewBinding(GMBClassifiActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.classifi_b_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GMBClassifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
