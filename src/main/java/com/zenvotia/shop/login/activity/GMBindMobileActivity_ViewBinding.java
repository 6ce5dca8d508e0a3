/*
 * Wires GMBindMobileActivity's views to its fields and click handler, and undoes that wiring in
 * unbind. The constructor looks up four fields by id and attaches a debouncing listener to five
 * views, each forwarding to target.OnClick, which switches on the view id. The five View fields
 * keep those clickable views so unbind can detach their listeners.
 */
package com.zenvotia.shop.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMBindMobileActivity_ViewBinding implements Unbinder {
  private GMBindMobileActivity target;

  private View view7f0804da;

  private View view7f080098;

  private View view7f080209;

  private View view7f0804ac;

  private View view7f080495;

  public GMBindMobileActivity_ViewBinding(GMBindMobileActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public GMBindMobileActivity_ViewBinding(final GMBindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, and the message names
    // the field.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile_bindmobile, "field 'editMobile'", EditText.class);
    target.editVerifi = Utils.findRequiredViewAsType(source, R.id.edit_verifi_bindmobile, "field 'editVerifi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifi_bindmobile, "field 'tvVerifi' and method 'OnClick'");
    target.tvVerifi = Utils.castView(view, R.id.tv_verifi_bindmobile, "field 'tvVerifi'", TextView.class);
    view7f0804da = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_bindmobile, "field 'button' and method 'OnClick'");
    target.button = Utils.castView(view, R.id.btn_login_bindmobile, "field 'button'", Button.class);
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views have no field, so only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_bindmobile, "method 'OnClick'");
    view7f080209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_bindmobile, "method 'OnClick'");
    view7f0804ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_bindmobile, "method 'OnClick'");
    view7f080495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBindMobileActivity target = this.target;
    // A second unbind fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why TimeCount checks tvVerifi for null before touching it.
    target.editMobile = null;
    target.editVerifi = null;
    target.tvVerifi = null;
    target.button = null;

    // Removing the listeners stops clicks from reaching the released activity.
    view7f0804da.setOnClickListener(null);
    view7f0804da = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
    view7f0804ac.setOnClickListener(null);
    view7f0804ac = null;
    view7f080495.setOnClickListener(null);
    view7f080495 = null;
  }
}
