/*
 * Looks up every view the goods-detail screen needs from a layout root, stores each in a field of
 * the GMGoodsDetail target, and wires thirteen views to the target's single OnClick handler. The
 * constructor does all binding in one pass and ends by resolving two colour resources into the
 * target's int fields. unbind reverses this: it clears the target's view fields, detaches every
 * listener and drops the target, and it may run only once per binding. Binding must happen after
 * the target's layout is in place, because each lookup is required and fails when its view is
 * absent.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenvotia.shop.R;

public class GMGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which makes a second unbind throw.
   */
  private GMGoodsDetail target;

  /**
   * These thirteen fields keep the views that received click listeners, including views the target
   * has no field for, so unbind can remove each listener later; they are read only by unbind.
   */
  private View view7f080474;

  private View view7f080473;

  private View view7f080475;

  private View view7f080471;

  private View view7f080462;

  private View view7f080470;

  private View view7f08046d;

  private View view7f08021a;

  private View view7f08045e;

  private View view7f080461;

  private View view7f080174;

  private View view7f08026d;

  private View view7f08026c;

  @UiThread
  public GMGoodsDetail_ViewBinding(GMGoodsDetail target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMGoodsDetail_ViewBinding(final GMGoodsDetail target, View source) {
    this.target = target;

    // Reused as a scratch slot for each click source, so one found instance can be cast into the
    // target's field, kept for unbind and given its listener.
    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // source or the view has another type, so a layout change shows up at bind time rather than as
    // a later null.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.good_detail_bganner, "field 'bgaBanner'", BGABanner.class);
    target.tv_bgaPageNum = Utils.findRequiredViewAsType(source, R.id.good_detail_bganner_num, "field 'tv_bgaPageNum'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscroll_detail, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_detail_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'llTitle'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Views that are both a field and a click source are found once untyped and then cast for the
    // field, so the field and the listener share one view instance.
    view = Utils.findRequiredView(source, R.id.tv_detail_title_good, "field 'tvTitleGood' and method 'OnClick'");
    target.tvTitleGood = Utils.castView(view, R.id.tv_detail_title_good, "field 'tvTitleGood'", TextView.class);
    view7f080474 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding; every clickable view
    // in this binding calls the same OnClick, and the clicked view is the only argument it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_comment, "field 'tvTitleComment' and method 'OnClick'");
    target.tvTitleComment = Utils.castView(view, R.id.tv_detail_title_comment, "field 'tvTitleComment'", TextView.class);
    view7f080473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_pic, "field 'tvTitlePic' and method 'OnClick'");
    target.tvTitlePic = Utils.castView(view, R.id.tv_detail_title_pic, "field 'tvTitlePic'", TextView.class);
    view7f080475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvLineGood = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_good, "field 'tvLineGood'", TextView.class);
    target.tvLineComment = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_comment, "field 'tvLineComment'", TextView.class);
    target.tvLinePic = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_pic, "field 'tvLinePic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_shopselect, "field 'tvShopSelect' and method 'OnClick'");
    target.tvShopSelect = Utils.castView(view, R.id.tv_detail_shopselect, "field 'tvShopSelect'", TextView.class);
    view7f080471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.fl_line = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'fl_line'", FrameLayout.class);
    target.llShopSelect = Utils.findRequiredViewAsType(source, R.id.ll_detail_shopselect, "field 'llShopSelect'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_detail_Brand, "field 'tvBrand'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_detail_attr, "field 'tvAttr'", TextView.class);
    target.tvAttrSelect = Utils.findRequiredViewAsType(source, R.id.tv_detail_attrselect, "field 'tvAttrSelect'", TextView.class);
    target.tvSolded = Utils.findRequiredViewAsType(source, R.id.tv_detail_Solded, "field 'tvSolded'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_detail_Remaining, "field 'tvRemaining'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_detail_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_detail_guide, "field 'tvGuide'", TextView.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.good_detail_pic, "field 'll_pic'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_comment_more, "field 'tvCommentMore' and method 'OnClick'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_detail_comment_more, "field 'tvCommentMore'", TextView.class);
    view7f080462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlv_comments = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'rlv_comments'", RecyclerView.class);
    target.tvCommentTxt = Utils.findRequiredViewAsType(source, R.id.layout_detail_comment_txt, "field 'tvCommentTxt'", TextView.class);
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_gooddetail_gmb_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivGreat = Utils.findRequiredViewAsType(source, R.id.iv_gooddetail_gmb_great, "field 'ivGreat'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_detail_collect, "field 'ivCollect'", ImageView.class);
    // From here on the views are bound only for clicks: the target keeps no field for them, so the
    // binding's own field is the sole reference later used to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_reduce, "method 'OnClick'");
    view7f080470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_plus, "method 'OnClick'");
    view7f08046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'OnClick'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_add, "method 'OnClick'");
    view7f08045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_buy, "method 'OnClick'");
    view7f080461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_detail_rlattr, "method 'OnClick'");
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gooddetail_gmb_want, "method 'OnClick'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gooddetail_gmb_collect, "method 'OnClick'");
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Colours are read through the source view's context after all views are bound; ContextCompat
    // uses the theme-aware lookup on newer platforms and the older resource lookup elsewhere.
    Context context = source.getContext();
    // The stored value is a resolved colour int, not a resource id, so the target can apply it
    // directly.
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
    target.color_BDB9B8 = ContextCompat.getColor(context, R.color.color_BDB9B8);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before any other work means a repeated call hits
    // the null check and throws instead of clearing twice.
    GMGoodsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be released even while the target object lives
    // on; any use of these fields after unbind sees null.
    target.bgaBanner = null;
    target.tv_bgaPageNum = null;
    target.nestedScrollView = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.llComment = null;
    target.tvTitleGood = null;
    target.tvTitleComment = null;
    target.tvTitlePic = null;
    target.tvLineGood = null;
    target.tvLineComment = null;
    target.tvLinePic = null;
    target.tvShopSelect = null;
    target.fl_line = null;
    target.llShopSelect = null;
    target.tvName = null;
    target.tvBrand = null;
    target.tvAttr = null;
    target.tvAttrSelect = null;
    target.tvSolded = null;
    target.tvRemaining = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvGuide = null;
    target.ll_pic = null;
    target.tvCommentNum = null;
    target.tvCommentMore = null;
    target.rlv_comments = null;
    target.tvCommentTxt = null;
    target.llBottom2 = null;
    target.llBottom = null;
    target.ivGreat = null;
    target.ivCollect = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target through its captured reference.
    view7f080474.setOnClickListener(null);
    view7f080474 = null;
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
    view7f080471.setOnClickListener(null);
    view7f080471 = null;
    view7f080462.setOnClickListener(null);
    view7f080462 = null;
    view7f080470.setOnClickListener(null);
    view7f080470 = null;
    view7f08046d.setOnClickListener(null);
    view7f08046d = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f08045e.setOnClickListener(null);
    view7f08045e = null;
    view7f080461.setOnClickListener(null);
    view7f080461 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
  }
}
