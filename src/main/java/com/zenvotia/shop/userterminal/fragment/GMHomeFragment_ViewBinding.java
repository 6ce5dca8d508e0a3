/*
 * Finds GMHomeFragment's views by id under source and stores them in the fragment's fields. It
 * gives six of those views a debouncing click listener that forwards to the fragment's OnClick,
 * and loads two bitmaps, two colors and two drawables from resources into further fields. The
 * constructor needs the fragment's inflated view tree as source, since every lookup is required.
 * unbind nulls the view fields and removes the six listeners, while the bitmap, color and drawable
 * fields keep their values.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvotia.shop.R;
import com.zenvotia.shop.view.MarqueeTextView;
import com.zenvotia.shop.view.custemView;

/**
 * Connects GMHomeFragment's fields and click handlers to the views under source. unbind()
 * undoes this. One instance serves exactly one bind and unbind pair.
 */
public class GMHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, which is how a second unbind
   * is detected.
   */
  private GMHomeFragment target;

  /**
   * Each of the six View fields keeps one clicked view so unbind can remove its listener; they are
   * assigned only in the constructor.
   */
  private View view7f0801e1;

  private View view7f0803d4;

  private View view7f0801f5;

  private View view7f0801f3;

  private View view7f0801e6;

  private View view7f0801f4;

  /**
   * Any id missing from source, or bound to a view of the wrong class, makes Utils throw with a
   * message that names the field, so a layout change can break construction.
   */
  public GMHomeFragment_ViewBinding(final GMHomeFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call; views that also take a click use the two-step
    // findRequiredView then castView pattern below.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.home_notice_classify = Utils.findRequiredViewAsType(source, R.id.home_notice_classify, "field 'home_notice_classify'", LinearLayout.class);
    target.rlvRankingClassify = Utils.findRequiredViewAsType(source, R.id.home_ranking_classify, "field 'rlvRankingClassify'", RecyclerView.class);
    target.home_new_goods = Utils.findRequiredViewAsType(source, R.id.home_new_goods, "field 'home_new_goods'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlv_center = Utils.findRequiredViewAsType(source, R.id.home_recycler_center, "field 'rlv_center'", RecyclerView.class);
    target.tvNewGoodsName = Utils.findRequiredViewAsType(source, R.id.home_center_newgoods, "field 'tvNewGoodsName'", TextView.class);
    target.ivBackground1 = Utils.findRequiredViewAsType(source, R.id.home_bg_center_background1, "field 'ivBackground1'", ImageView.class);
    target.rlBackground2 = Utils.findRequiredViewAsType(source, R.id.home_bg_center_background2, "field 'rlBackground2'", RelativeLayout.class);
    target.home_round_background = Utils.findRequiredViewAsType(source, R.id.home_round_background, "field 'home_round_background'", custemView.class);
    target.jdAdverView = Utils.findRequiredViewAsType(source, R.id.home_scrolltext, "field 'jdAdverView'", MarqueeTextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'bgaBanner'", BGABanner.class);
    target.rlv_classification = Utils.findRequiredViewAsType(source, R.id.home_classification, "field 'rlv_classification'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home_list, "field 'viewPager'", ViewPager.class);
    // The view is looked up once and then both cast into the field and kept for its listener, so
    // field and listener share the same instance.
    view = Utils.findRequiredView(source, R.id.home_message, "field 'home_message' and method 'OnClick'");
    target.home_message = Utils.castView(view, R.id.home_message, "field 'home_message'", ImageView.class);
    view7f0801e1 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has been posted, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same OnClick with the clicked view, so the fragment has to
        // tell the sources apart from the view it receives.
        target.OnClick(p0);
      }
    });
    target.home_msgnums = Utils.findRequiredViewAsType(source, R.id.home_msgnums, "field 'home_msgnums'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.home_rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.home_ll_title, "field 'll_title'", LinearLayout.class);
    target.home_msgnums_title = Utils.findRequiredViewAsType(source, R.id.home_msgnums_title, "field 'home_msgnums_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_message_title, "field 'rl_home_message_title' and method 'OnClick'");
    target.rl_home_message_title = Utils.castView(view, R.id.rl_home_message_title, "field 'rl_home_message_title'", RelativeLayout.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_title, "field 'home_search_title' and method 'OnClick'");
    target.home_search_title = Utils.castView(view, R.id.home_search_title, "field 'home_search_title'", ImageView.class);
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.ivExampleStatus = Utils.findRequiredViewAsType(source, R.id.home_example_status_iv, "field 'ivExampleStatus'", ImageView.class);
    target.tvExampleStatus = Utils.findRequiredViewAsType(source, R.id.home_example_status_tv, "field 'tvExampleStatus'", TextView.class);
    target.tvExampleContent = Utils.findRequiredViewAsType(source, R.id.home_example_status_content, "field 'tvExampleContent'", TextView.class);
    target.tvExampleSubmit = Utils.findRequiredViewAsType(source, R.id.home_example_submit, "field 'tvExampleSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_scrolltop, "field 'ivTop' and method 'OnClick'");
    target.ivTop = Utils.castView(view, R.id.home_scrolltop, "field 'ivTop'", ImageView.class);
    view7f0801f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // home_newarrival and home_search_goods get a listener but no fragment field; only this
    // binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.home_newarrival, "method 'OnClick'");
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_goods, "method 'OnClick'");
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The resources come from the context of source, so they follow that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // decodeResource creates new Bitmaps on every bind; unbind does not clear these fields.
    target.home_examine_fail = BitmapFactory.decodeResource(res, R.mipmap.home_examine_fail);
    target.home_examine_doing = BitmapFactory.decodeResource(res, R.mipmap.home_examine_doing);
    // Colors are resolved to ARGB ints once here, so later theme or configuration changes are not
    // reflected until the next bind.
    target.color_009D5D = ContextCompat.getColor(context, R.color.color_009D5D);
    target.color_C71D38 = ContextCompat.getColor(context, R.color.color_C71D38);
    target.shape_c71d38_corners13 = ContextCompat.getDrawable(context, R.drawable.shape_c71d38_corners13);
    target.shape_119961_corners13 = ContextCompat.getDrawable(context, R.drawable.shape_119961_corners13);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the nulling below after this.target is
    // cleared.
    GMHomeFragment target = this.target;
    // A second unbind, or unbind after a failed construction left target null, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // BFagment unbinds in onDestroyView, so clearing these fields drops references to a destroyed
    // view tree while the fragment object itself may live on.
    target.swipeRefreshLayout = null;
    target.home_notice_classify = null;
    target.rlvRankingClassify = null;
    target.home_new_goods = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.rlv_center = null;
    target.tvNewGoodsName = null;
    target.ivBackground1 = null;
    target.rlBackground2 = null;
    target.home_round_background = null;
    target.jdAdverView = null;
    target.bgaBanner = null;
    target.rlv_classification = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.home_message = null;
    target.home_msgnums = null;
    target.rl_title = null;
    target.ll_title = null;
    target.home_msgnums_title = null;
    target.rl_home_message_title = null;
    target.home_search_title = null;
    target.rlStatus = null;
    target.ivExampleStatus = null;
    target.tvExampleStatus = null;
    target.tvExampleContent = null;
    target.tvExampleSubmit = null;
    target.ivTop = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment through target.
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
