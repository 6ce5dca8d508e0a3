/*
 * Binds GMSearchResultActivity with Butter Knife. The constructor fills the activity's eight view
 * fields from the given root and attaches one debounced click listener per clickable id, each
 * forwarding to the activity's OnClick. It also loads the three sort bitmaps and two colors
 * through the root's context. unbind clears the view fields and detaches the listeners; the
 * bitmaps and color values stay on the activity.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GMSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private GMSearchResultActivity target;

  /**
   * These five fields hold the back view, the search view and the three sort headers, in that
   * order, so unbind can remove their listeners.
   */
  private View view7f08039a;

  private View view7f080399;

  private View view7f0800cb;

  private View view7f0800d1;

  private View view7f0800cd;

  /**
   * Searches from the window's decor view, so the layout must already be set when this runs.
   */
  public GMSearchResultActivity_ViewBinding(GMSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMSearchResultActivity_ViewBinding(final GMSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class,
    // naming the field in the message. A layout that drops one of these views therefore fails here
    // at binding time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.commodity_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commodity_recycler, "field 'recyclerView'", RecyclerView.class);
    target.iv_sales = Utils.findRequiredViewAsType(source, R.id.commodity_sales_iv, "field 'iv_sales'", ImageView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.commodity_price_iv, "field 'iv_price'", ImageView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.commodity_comprehensive_tv, "field 'tv_comprehensive'", TextView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.commodity_sales_tv, "field 'tv_sales'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.commodity_price_tv, "field 'tv_price'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.search_record_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_record_back, "method 'OnClick'");
    view7f08039a = view;
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps on
    // back, search or a sort header reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_record, "method 'OnClick'");
    view7f080399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_comprehensive, "method 'OnClick'");
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_sales, "method 'OnClick'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_price, "method 'OnClick'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bitmaps and colors are resolved from the root view's context, and decodeResource creates new
    // bitmaps on each binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.icon_sort = BitmapFactory.decodeResource(res, R.mipmap.icon_sort);
    target.icon_up = BitmapFactory.decodeResource(res, R.mipmap.icon_up);
    target.icon_down = BitmapFactory.decodeResource(res, R.mipmap.icon_down);
    target.color_423E3E = ContextCompat.getColor(context, R.color.color_423E3E);
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
  }

  @Override
  public void unbind() {
    GMSearchResultActivity target = this.target;
    // Reading target and then clearing it makes a repeated unbind throw IllegalStateException
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_sales = null;
    target.iv_price = null;
    target.tv_comprehensive = null;
    target.tv_sales = null;
    target.tv_price = null;
    target.edit_content = null;

    // Nulling each listener releases the anonymous classes that capture the activity.
    view7f08039a.setOnClickListener(null);
    view7f08039a = null;
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
  }
}
