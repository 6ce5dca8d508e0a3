/*
 * Binds the activity's views, click handlers and colors, following ButterKnife's binder pattern.
 * The constructor looks up each id under the given root into the activity's fields, attaches
 * debounced click listeners that forward to target.OnClick, and resolves two colors. unbind nulls
 * those fields and detaches the listeners. A second unbind call throws, because target is already
 * null.
 */
package com.zenvotia.shop.orderside.instock.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenvotia.shop.R;
import com.zenvotia.shop.view.ParentRecyclerView;

/**
 * 商品详情
 */
public class GMBGoodsDetailOrdersideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private GMBGoodsDetailOrdersideActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach exactly those listeners.
   */
  private View viewTitleGood;
  private View viewTitleComment;
  private View viewTitlePic;
  private View viewCommentMore;
  private View viewBack;

  public GMBGoodsDetailOrdersideActivity_ViewBinding(GMBGoodsDetailOrdersideActivity target) {
    // With only an activity, binding uses its window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public GMBGoodsDetailOrdersideActivity_ViewBinding(final GMBGoodsDetailOrdersideActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or has the wrong type.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.good_detail_bganner, "field 'bgaBanner'", BGABanner.class);
    target.tv_bgaPageNum = Utils.findRequiredViewAsType(source,R.id.good_detail_bganner_num, "field 'tv_bgaPageNum'", TextView.class);
    target.nestedScrollView=Utils.findRequiredViewAsType(source,R.id.nestscroll_detail,"field 'nestedScrollView'",NestedScrollView.class);
    target.rlTitle=Utils.findRequiredViewAsType(source,R.id.rl_detail_title,"field 'rlTitle'", RelativeLayout.class);
    target.llTitle=Utils.findRequiredViewAsType(source,R.id.ll_detail_title,"field 'llTitle'", LinearLayout.class);
    target.llComment=Utils.findRequiredViewAsType(source,R.id.ll_comment,"field 'llComment'", LinearLayout.class);


    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_title_good, "field 'tvTitleGood' and method 'OnClick'");
    target.tvTitleGood = Utils.castView(view, R.id.tv_detail_title_good, "field 'tvTitleGood'", TextView.class);
    viewTitleGood = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous debounced
    // click is still pending, so rapid taps call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_comment, "field 'tvTitleComment' and method 'OnClick'");
    target.tvTitleComment = Utils.castView(view, R.id.tv_detail_title_comment, "field 'tvTitleComment'", TextView.class);
    viewTitleComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_pic, "field 'tvTitlePic' and method 'OnClick'");
    target.tvTitlePic = Utils.castView(view, R.id.tv_detail_title_pic, "field 'tvTitlePic'", TextView.class);
    viewTitlePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvLineGood=Utils.findRequiredViewAsType(source,R.id.tv_detail_line_good,"field 'tvLineGood'",TextView.class);
    target.tvLineComment=Utils.findRequiredViewAsType(source,R.id.tv_detail_line_comment,"field 'tvLineComment'",TextView.class);
    target.tvLinePic=Utils.findRequiredViewAsType(source,R.id.tv_detail_line_pic,"field 'tvLinePic'",TextView.class);
    target.fl_line=Utils.findRequiredViewAsType(source,R.id.layout_line,"field 'fl_line'",FrameLayout.class);
    target.tvName=Utils.findRequiredViewAsType(source,R.id.tv_detail_name,"field 'tvName'",TextView.class);
    target.tvBrand=Utils.findRequiredViewAsType(source,R.id.tv_detail_Brand,"field 'tvBrand'",TextView.class);
    target.tvGuide=Utils.findRequiredViewAsType(source,R.id.tv_detail_guide,"field 'tvGuide'",TextView.class);
    target.ll_pic=Utils.findRequiredViewAsType(source,R.id.good_detail_pic,"field 'll_pic'",LinearLayout.class);
    target.tvCommentNum=Utils.findRequiredViewAsType(source,R.id.tv_detail_comment_num,"field 'tvCommentNum'",TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_comment_more, "field 'tvCommentMore' and method 'OnClick'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_detail_comment_more, "field 'tvCommentMore'", TextView.class);
    viewCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlv_comments=Utils.findRequiredViewAsType(source,R.id.rlv_recyclerview_fill,"field 'rlv_comments'", RecyclerView.class);
    target.tvCommentTxt=Utils.findRequiredViewAsType(source,R.id.layout_detail_comment_txt,"field 'tvCommentTxt'",TextView.class);
    target.rlv_attr_info=Utils.findRequiredViewAsType(source,R.id.good_detail_attr_info,"field 'rlv_attr_info'", ParentRecyclerView.class);
    // The back icon has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Colors are resolved from the root view's context at bind time, filling the activity's
    // @BindColor fields.
    Context context = source.getContext();
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
    target.color_BDB9B8 = ContextCompat.getColor(context, R.color.color_BDB9B8);
  }

  @Override
  public void unbind() {
    GMBGoodsDetailOrdersideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a later unbind fails at the guard instead of
    // running twice.
    this.target = null;

    target.bgaBanner = null;
    target.tv_bgaPageNum=null;
    target.nestedScrollView=null;
    target.rlTitle=null;
    target.llTitle=null;
    target.llComment=null;
    target.tvTitleGood=null;
    target.tvTitleComment=null;
    target.tvTitlePic=null;
    target.tvLineGood=null;
    target.tvLineComment=null;
    target.tvLinePic=null;
    target.fl_line=null;
    target.tvName=null;
    target.tvBrand=null;
    target.tvGuide=null;
    target.ll_pic=null;
    target.tvCommentNum=null;
    target.tvCommentMore=null;
    target.rlv_comments=null;
    target.tvCommentTxt=null;
    target.rlv_attr_info=null;

    // Listeners are detached so the views no longer hold the activity through target.
    viewTitleGood.setOnClickListener(null);
    viewTitleGood = null;
    viewTitleComment.setOnClickListener(null);
    viewTitleComment = null;
    viewTitlePic.setOnClickListener(null);
    viewTitlePic = null;
    viewCommentMore.setOnClickListener(null);
    viewCommentMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
