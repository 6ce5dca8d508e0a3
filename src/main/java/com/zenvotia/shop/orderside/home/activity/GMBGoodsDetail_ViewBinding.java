/*
 * Binds the GMBGoodsDetail activity's views into its fields, routes ten clickable views to the
 * activity's single OnClick handler through debouncing listeners, and resolves two colors; unbind
 * reverses this. Thirty-one views are stored on the activity. Four of the clickable ones are among
 * them, while the other six are kept only in this object's view fields because the activity has no
 * field for them. The constructor needs the full layout already set, and unbind may be called
 * once; a second call throws.
 */
package com.zenvotia.shop.orderside.home.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class GMBGoodsDetail_ViewBinding implements Unbinder {
  private GMBGoodsDetail target;

  /**
   * These ten fields each hold one view that has a click listener; they are set in the constructor
   * and nulled in unbind after the listener is removed.
   */
  private View view7f080474;

  private View view7f080473;

  private View view7f080475;

  private View view7f08021a;

  private View view7f08045e;

  private View view7f080462;

  private View view7f08026d;

  private View view7f08026c;

  private View view7f080461;

  private View view7f080174;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * content; this only works once setContentView has run.
   */
  public GMBGoodsDetail_ViewBinding(GMBGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source or the view
   * has another type; the quoted text only names the field and method for that message, so a
   * layout that lacks an id fails here at bind time rather than later with a null field.
   */
  public GMBGoodsDetail_ViewBinding(final GMBGoodsDetail target, View source) {
    this.target = target;

    // One local is reused: every clickable view is found untyped, cast into an activity field
    // where there is one, and then parked in its own field for unbind.
    View view;
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.good_detail_bganner, "field 'bgaBanner'", BGABanner.class);
    target.tv_bgaPageNum = Utils.findRequiredViewAsType(source, R.id.good_detail_bganner_num, "field 'tv_bgaPageNum'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscroll_detail, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_detail_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'llTitle'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_title_good, "field 'tvTitleGood' and method 'OnClick'");
    target.tvTitleGood = Utils.castView(view, R.id.tv_detail_title_good, "field 'tvTitleGood'", TextView.class);
    view7f080474 = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable it
    // posted to the main thread has run, so a fast double tap reaches OnClick once; since all ten
    // views share OnClick, the handler must branch on p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_comment, "field 'tvTitleComment' and method 'OnClick'");
    target.tvTitleComment = Utils.castView(view, R.id.tv_detail_title_comment, "field 'tvTitleComment'", TextView.class);
    view7f080473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_title_pic, "field 'tvTitlePic' and method 'OnClick'");
    target.tvTitlePic = Utils.castView(view, R.id.tv_detail_title_pic, "field 'tvTitlePic'", TextView.class);
    view7f080475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three line views and fl_line get no listener, so unbind only has to null them.
    target.tvLineGood = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_good, "field 'tvLineGood'", TextView.class);
    target.tvLineComment = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_comment, "field 'tvLineComment'", TextView.class);
    target.tvLinePic = Utils.findRequiredViewAsType(source, R.id.tv_detail_line_pic, "field 'tvLinePic'", TextView.class);
    target.fl_line = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'fl_line'", FrameLayout.class);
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
    // Like the three title views above, this view is both stored on the activity and given a
    // listener, so it appears in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.tv_detail_comment_more, "field 'tvCommentMore' and method 'OnClick'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_detail_comment_more, "field 'tvCommentMore'", TextView.class);
    view7f080462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rlv_comments is looked up by the id rlv_recyclerview_fill, so the layout id and the field
    // name differ; renaming either side means changing this line.
    target.rlv_comments = Utils.findRequiredViewAsType(source, R.id.rlv_recyclerview_fill, "field 'rlv_comments'", RecyclerView.class);
    target.tvCommentTxt = Utils.findRequiredViewAsType(source, R.id.layout_detail_comment_txt, "field 'tvCommentTxt'", TextView.class);
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_gooddetail_gmb_bottom1, "field 'llBottom1'", LinearLayout.class);
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_gooddetail_gmb_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.ivGreat = Utils.findRequiredViewAsType(source, R.id.iv_gooddetail_gmb_great, "field 'ivGreat'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_detail_collect, "field 'ivCollect'", ImageView.class);
    // From here on, views are bound for clicks only: the activity gets no field for them, so the
    // matching view fields are the only references this class keeps for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'OnClick'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_add, "method 'OnClick'");
    view7f08045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gooddetail_gmb_want, "method 'OnClick'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gooddetail_gmb_collect, "method 'OnClick'");
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_buy, "method 'OnClick'");
    view7f080461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_detail_rlattr, "method 'OnClick'");
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both colors come from the source view's context and are stored as resolved ints; unbind
    // leaves them alone since they hold no view references.
    Context context = source.getContext();
    target.color_FF6600 = ContextCompat.getColor(context, R.color.color_FF6600);
    target.color_BDB9B8 = ContextCompat.getColor(context, R.color.color_BDB9B8);
  }

  @Override
  public void unbind() {
    GMBGoodsDetail target = this.target;
    // target is cleared before any field is touched, so this check rejects a second unbind even
    // after the first call has returned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be collected with the layout even if the
    // activity object lives on.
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
    target.fl_line = null;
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
    target.llBottom1 = null;
    target.llBottom2 = null;
    target.ivGreat = null;
    target.ivCollect = null;

    // Each listener is removed before its field is dropped, because the anonymous listeners
    // capture the activity and a view that outlives unbind would otherwise keep it reachable.
    view7f080474.setOnClickListener(null);
    view7f080474 = null;
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
    view7f080462.setOnClickListener(null);
    view7f080462 = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f08045e.setOnClickListener(null);
    view7f08045e = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
    view7f080461.setOnClickListener(null);
    view7f080461 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
  }
}
