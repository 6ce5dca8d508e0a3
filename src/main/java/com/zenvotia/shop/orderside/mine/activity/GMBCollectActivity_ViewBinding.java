/*
 * Binds GMBCollectActivity's tab bar, pager and search field, and sends taps on the search and
 * back views to the activity's OnClick through DebouncingOnClickListener instances. The
 * one-argument constructor looks the views up under the window decor view. unbind clears the three
 * fields, detaches both listeners and drops the stored views, and a second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvotia.shop.R;

public class GMBCollectActivity_ViewBinding implements Unbinder {
  private GMBCollectActivity target;

  /**
   * Stored search view so unbind can remove its listener; view7f080213 does the same for the back
   * view.
   */
  private View view7f08044c;

  private View view7f080213;

  public GMBCollectActivity_ViewBinding(GMBCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMBCollectActivity_ViewBinding(final GMBCollectActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes this lookup fail, with the field name in
    // the message.
    target.slideTab = Utils.findRequiredViewAsType(source, R.id.collect_slide, "field 'slideTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'viewPager'", ViewPager.class);
    target.exit_search = Utils.findRequiredViewAsType(source, R.id.edit_collect_search, "field 'exit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_search, "method 'OnClick'");
    view7f08044c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_back, "method 'OnClick'");
    view7f080213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMBCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideTab = null;
    target.viewPager = null;
    target.exit_search = null;

    view7f08044c.setOnClickListener(null);
    view7f08044c = null;
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
  }
}
