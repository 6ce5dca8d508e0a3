/*
 * Binds MainActivity's annotated fields: each view is looked up by id under a root view and cast
 * to its declared type, and colorAccent is resolved from the context. unbind nulls every view
 * field and clears the target, so the binding can be undone only once.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mFlFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragment_content, "field 'mFlFragmentContent'", FrameLayout.class);
    target.mRlFirstLayout = Utils.findRequiredViewAsType(source, R.id.rl_first_layout, "field 'mRlFirstLayout'", RelativeLayout.class);
    target.mRlSecondLayout = Utils.findRequiredViewAsType(source, R.id.rl_second_layout, "field 'mRlSecondLayout'", RelativeLayout.class);
    target.mRlThirdLayout = Utils.findRequiredViewAsType(source, R.id.rl_third_layout, "field 'mRlThirdLayout'", RelativeLayout.class);
    target.mRlFourLayout = Utils.findRequiredViewAsType(source, R.id.rl_four_layout, "field 'mRlFourLayout'", RelativeLayout.class);
    target.mRlFiveLayout = Utils.findRequiredViewAsType(source, R.id.rl_five_layout, "field 'mRlFiveLayout'", RelativeLayout.class);
    target.mIvFirstHome = Utils.findRequiredViewAsType(source, R.id.iv_first_home, "field 'mIvFirstHome'", ImageView.class);
    target.mTvFirstHome = Utils.findRequiredViewAsType(source, R.id.tv_first_home, "field 'mTvFirstHome'", TextView.class);
    target.mIvSecondMatch = Utils.findRequiredViewAsType(source, R.id.iv_second_match, "field 'mIvSecondMatch'", ImageView.class);
    target.mTvSecondMatch = Utils.findRequiredViewAsType(source, R.id.tv_second_match, "field 'mTvSecondMatch'", TextView.class);
    target.mIvThirdRecommend = Utils.findRequiredViewAsType(source, R.id.iv_third_recommend, "field 'mIvThirdRecommend'", ImageView.class);
    target.mTvThirdRecommend = Utils.findRequiredViewAsType(source, R.id.tv_third_recommend, "field 'mTvThirdRecommend'", TextView.class);
    target.mIvFourMine = Utils.findRequiredViewAsType(source, R.id.iv_four_mine, "field 'mIvFourMine'", ImageView.class);
    target.mTvFourMine = Utils.findRequiredViewAsType(source, R.id.tv_four_mine, "field 'mTvFourMine'", TextView.class);
    target.mIvFivePromotion = Utils.findRequiredViewAsType(source, R.id.iv_five_promotion, "field 'mIvFivePromotion'", ImageView.class);
    target.mTvFivePromotion = Utils.findRequiredViewAsType(source, R.id.tv_five_promotion, "field 'mTvFivePromotion'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_num'", TextView.class);
    Context context = source.getContext();
    // An int colour value, so unbind has nothing to clear for it.
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlFragmentContent = null;
    target.mRlFirstLayout = null;
    target.mRlSecondLayout = null;
    target.mRlThirdLayout = null;
    target.mRlFourLayout = null;
    target.mRlFiveLayout = null;
    target.mIvFirstHome = null;
    target.mTvFirstHome = null;
    target.mIvSecondMatch = null;
    target.mTvSecondMatch = null;
    target.mIvThirdRecommend = null;
    target.mTvThirdRecommend = null;
    target.mIvFourMine = null;
    target.mTvFourMine = null;
    target.mIvFivePromotion = null;
    target.mTvFivePromotion = null;
    target.tv_num = null;
  }
}
