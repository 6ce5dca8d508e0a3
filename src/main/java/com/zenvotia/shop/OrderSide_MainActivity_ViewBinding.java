/*
 * Copies views from an inflated layout into the fields of OrderSide_MainActivity and clears them
 * again on unbind. The one-argument constructor searches from the activity window's decor view, so
 * it finds the views only after the activity's content view is set. The two-argument constructor
 * accepts any root view. Each lookup uses Butter Knife's required-view helper, which throws when
 * an id is absent or the view has another type, so the layout and the field types must stay in
 * step. The accent color is resolved from resources once, at bind time.
 */
package com.zenvotia.shop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderSide_MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private OrderSide_MainActivity target;

  public OrderSide_MainActivity_ViewBinding(OrderSide_MainActivity target) {
    // Delegates with the decor view as the root, so every id below must exist somewhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSide_MainActivity_ViewBinding(OrderSide_MainActivity target, View source) {
    this.target = target;

    // The quoted text names the target field in the exception raised when this id is missing or
    // the view is not a FrameLayout.
    target.mFlFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFlFragmentContent'", FrameLayout.class);
    target.mRlFirstLayout = Utils.findRequiredViewAsType(source, R.id.rl_first_layout, "field 'mRlFirstLayout'", RelativeLayout.class);
    target.mRlSecondLayout = Utils.findRequiredViewAsType(source, R.id.rl_second_layout, "field 'mRlSecondLayout'", RelativeLayout.class);
    target.mRlThirdLayout = Utils.findRequiredViewAsType(source, R.id.rl_third_layout, "field 'mRlThirdLayout'", RelativeLayout.class);
    target.mRlFourLayout = Utils.findRequiredViewAsType(source, R.id.rl_four_layout, "field 'mRlFourLayout'", RelativeLayout.class);
    target.mIvFirstHome = Utils.findRequiredViewAsType(source, R.id.iv_first_home, "field 'mIvFirstHome'", ImageView.class);
    target.mTvFirstHome = Utils.findRequiredViewAsType(source, R.id.tv_first_home, "field 'mTvFirstHome'", TextView.class);
    target.mIvSecondMatch = Utils.findRequiredViewAsType(source, R.id.iv_second_match, "field 'mIvSecondMatch'", ImageView.class);
    target.mTvSecondMatch = Utils.findRequiredViewAsType(source, R.id.tv_second_match, "field 'mTvSecondMatch'", TextView.class);
    target.mIvThirdRecommend = Utils.findRequiredViewAsType(source, R.id.iv_third_recommend, "field 'mIvThirdRecommend'", ImageView.class);
    target.mTvThirdRecommend = Utils.findRequiredViewAsType(source, R.id.tv_third_recommend, "field 'mTvThirdRecommend'", TextView.class);
    target.mIvFourMine = Utils.findRequiredViewAsType(source, R.id.iv_four_mine, "field 'mIvFourMine'", ImageView.class);
    target.mTvFourMine = Utils.findRequiredViewAsType(source, R.id.tv_four_mine, "field 'mTvFourMine'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_num'", TextView.class);

    // The color is read through the source view's context, so that context's theme decides the
    // resolved value.
    Context context = source.getContext();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  public void unbind() {
    OrderSide_MainActivity target = this.target;
    // A second call to unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // colorAccent is an int and is left unchanged; only the view references are dropped, so the
    // activity stops referencing the released views.
    target.mFlFragmentContent = null;
    target.mRlFirstLayout = null;
    target.mRlSecondLayout = null;
    target.mRlThirdLayout = null;
    target.mRlFourLayout = null;
    target.mIvFirstHome = null;
    target.mTvFirstHome = null;
    target.mIvSecondMatch = null;
    target.mTvSecondMatch = null;
    target.mIvThirdRecommend = null;
    target.mTvThirdRecommend = null;
    target.mIvFourMine = null;
    target.mTvFourMine = null;
    target.tv_num = null;
  }
}
