/*
 * Connects GMBHomeFragment's annotated fields to the views of its inflated layout and undoes that
 * on unbind. The constructor looks up each view by id, fails if one is absent or of the wrong
 * type, and routes search taps to the fragment's OnClick. unbind clears every field and the
 * listener, so the fragment holds no views afterwards.
 */
package com.zenvotia.shop.orderside.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMBHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; kept only so unbind can clear them.
   */
  private GMBHomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  private View tvSearchView;

  @UiThread
  public GMBHomeFragment_ViewBinding(final GMBHomeFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_home_b, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_home_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner_home_top, "field 'bgaBanner'", BGABanner.class);
    target.rlvClassi = Utils.findRequiredViewAsType(source, R.id.rlv_classi_home, "field 'rlvClassi'", RecyclerView.class);
    target.prlvLists = Utils.findRequiredViewAsType(source, R.id.prlv_home_list, "field 'prlvLists'", ParentRecyclerView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_home_activity, "field 'llActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBHomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvSearch = null;
    target.bgaBanner = null;
    target.rlvClassi = null;
    target.prlvLists = null;
    target.llActivity = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
