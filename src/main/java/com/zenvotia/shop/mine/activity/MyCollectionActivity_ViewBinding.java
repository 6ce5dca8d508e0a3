/*
 * Connects a MyCollectionActivity to its layout through ButterKnife: it finds the views, attaches
 * click listeners that forward to OnClick, decodes the icon bitmaps and resolves the two colors
 * into the activity's fields. The one-argument constructor searches the window's decor view, and
 * the two-argument one can search any source view. unbind() removes listeners and clears view
 * references, and it can run once per binding.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() sets it to null, so a second call can detect it.
   */
  private MyCollectionActivity target;

  /**
   * Kept only so unbind() can detach the click listeners from these four cells.
   */
  private View comprehensiveView;
  private View salesView;
  private View priceView;
  private View screenView;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception thrown when the view is missing or has another
    // type, so a layout lacking any of these ids fails here at bind time.
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.commodity_recycler, "field 'rlv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.commodity_smartrefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.iv_sales = Utils.findRequiredViewAsType(source, R.id.commodity_sales_iv, "field 'iv_sales'", ImageView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.commodity_price_iv, "field 'iv_price'", ImageView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.commodity_comprehensive_tv, "field 'tv_comprehensive'", TextView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.commodity_sales_tv, "field 'tv_sales'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.commodity_price_tv, "field 'tv_price'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.commodity_screen_tv, "field 'tv_screen'", TextView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.commodity_screen_iv, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commodity_comprehensive, "method 'OnClick'");
    comprehensiveView = view;
    // The debouncing listener drops repeated clicks that arrive right after an accepted one; all
    // four cells call the same OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_sales, "method 'OnClick'");
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_price, "method 'OnClick'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_screen, "method 'OnClick'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Bitmaps and colors come from the source view's context resources, decoded once per binding
    // rather than on each repaint.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.icon_delete = BitmapFactory.decodeResource(res, R.mipmap.icon_delete);
    target.icon_sort = BitmapFactory.decodeResource(res, R.mipmap.icon_sort);
    target.icon_up = BitmapFactory.decodeResource(res, R.mipmap.icon_up);
    target.icon_down = BitmapFactory.decodeResource(res, R.mipmap.icon_down);
    target.icon_screen_select = BitmapFactory.decodeResource(res, R.mipmap.icon_screen_select);
    target.icon_screen_nor = BitmapFactory.decodeResource(res, R.mipmap.icon_screen_nor);
    target.color_413E3E = ContextCompat.getColor(context, R.color.color_413E3E);
    target.color_E52212 = ContextCompat.getColor(context, R.color.color_E52212);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the decoded bitmaps and colors stay on the activity.
    target.rlv_list = null;
    target.smartRefresh = null;
    target.iv_sales = null;
    target.iv_price = null;
    target.tv_comprehensive = null;
    target.tv_sales = null;
    target.tv_price = null;
    target.tv_screen = null;
    target.iv_screen = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    comprehensiveView.setOnClickListener(null);
    comprehensiveView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
