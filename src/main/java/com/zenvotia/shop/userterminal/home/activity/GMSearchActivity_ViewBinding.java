/*
 * Binds GMSearchActivity's views with Butter Knife. The constructor looks up the text box, the two
 * tag flow layouts and the history container by resource id and stores them in the activity's
 * fields. It then attaches debounced click listeners to three views, all of which forward to the
 * activity's single OnClick. unbind detaches the listeners and nulls the fields, so the views no
 * longer refer to the activity.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.TabFlowLayoutCustom;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GMSearchActivity_ViewBinding implements Unbinder {
  private GMSearchActivity target;

  /**
   * Holds the search_record view so unbind can remove its listener; the next two fields do the
   * same for the back and delete views.
   */
  private View view7f080399;

  private View view7f08039a;

  private View view7f08039c;

  /**
   * Searches from the window's decor view, so the content layout must already be set when this
   * runs.
   */
  public GMSearchActivity_ViewBinding(GMSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMSearchActivity_ViewBinding(final GMSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in the message.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.search_record_content, "field 'edit_content'", EditText.class);
    target.tfl_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'tfl_history'", TagFlowLayout.class);
    target.tfl_hot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'tfl_hot'", TabFlowLayoutCustom.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.search_record_rl, "field 'rl_history'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_record, "method 'OnClick'");
    view7f080399 = view;
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_record_back, "method 'OnClick'");
    view7f08039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_record_delete, "method 'OnClick'");
    view7f08039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMSearchActivity target = this.target;
    // Reading target and then clearing it makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;
    target.tfl_history = null;
    target.tfl_hot = null;
    target.rl_history = null;

    // Nulling each listener releases the anonymous classes that capture the activity.
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
    view7f08039a.setOnClickListener(null);
    view7f08039a = null;
    view7f08039c.setOnClickListener(null);
    view7f08039c = null;
  }
}
