/*
 * Binds the activity's views, colors and drawables from a root view, and sends clicks on the two
 * tab views to its OnClick method. The one-argument constructor uses the window's decor view as
 * that root. Each view is looked up as required through butterknife's Utils. unbind clears the
 * view fields and both click listeners, and it can run only once per instance.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMEvaluateDetailActivity_ViewBinding implements Unbinder {
  private GMEvaluateDetailActivity target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  private View evaluateAllView;
  private View evaluateMediaView;

  public GMEvaluateDetailActivity_ViewBinding(GMEvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMEvaluateDetailActivity_ViewBinding(final GMEvaluateDetailActivity target, View source) {
    this.target = target;

    target.smartRefresh_all = Utils.findRequiredViewAsType(source, R.id.evaluate_smart_all, "field 'smartRefresh_all'", SmartRefreshLayout.class);
    target.rlv_all = Utils.findRequiredViewAsType(source, R.id.evaluate_recycler_all, "field 'rlv_all'", RecyclerView.class);
    target.rlv_media = Utils.findRequiredViewAsType(source, R.id.evaluate_recycler_media, "field 'rlv_media'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.evaluate_all, "field 'tv_All' and method 'OnClick'");
    target.tv_All = Utils.castView(view, R.id.evaluate_all, "field 'tv_All'", TextView.class);
    evaluateAllView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps
    // reach OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_media, "field 'tv_Media' and method 'OnClick'");
    target.tv_Media = Utils.castView(view, R.id.evaluate_media, "field 'tv_Media'", TextView.class);
    evaluateMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.evaluate_nodata, "field 'tvNoData'", TextView.class);

    // Colors and drawables are resolved from the root view's context after the views are bound,
    // and unbind does not reset them.
    Context context = source.getContext();
    target.color_4B4848 = ContextCompat.getColor(context, R.color.color_4B4848);
    target.color_fff = ContextCompat.getColor(context, R.color.white);
    target.shape_eaeaea_corners12 = ContextCompat.getDrawable(context, R.drawable.shape_eaeaea_corners12);
    target.shape_2ea374_corners12 = ContextCompat.getDrawable(context, R.drawable.shape_2ea374_corners12);
  }

  @Override
  public void unbind() {
    GMEvaluateDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh_all = null;
    target.rlv_all = null;
    target.rlv_media = null;
    target.tv_All = null;
    target.tv_Media = null;
    target.tvNoData = null;

    evaluateAllView.setOnClickListener(null);
    evaluateAllView = null;
    evaluateMediaView.setOnClickListener(null);
    evaluateMediaView = null;
  }
}
