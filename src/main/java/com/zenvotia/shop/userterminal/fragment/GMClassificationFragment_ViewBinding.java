/*
 * Binds the fragment's six annotated views: the constructor looks up each id in source and assigns
 * the view to the matching field of target, and unbind clears those fields again.
 * findRequiredViewAsType throws with the field name when a view is missing or of another type, so
 * the layout must contain all six ids.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.zenvotia.shop.R;

/**
 * 分类
 */
public class GMClassificationFragment_ViewBinding implements Unbinder {
  private GMClassificationFragment target;

  /**
   * target is kept so that unbind can later clear the same fragment's fields.
   */
  public GMClassificationFragment_ViewBinding(GMClassificationFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.commodity_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.classification_tabs, "field 'mTabLayout'", TabLayout.class);
    target.rlv_Left = Utils.findRequiredViewAsType(source, R.id.classification_left, "field 'rlv_Left'", RecyclerView.class);
    target.rlv_right = Utils.findRequiredViewAsType(source, R.id.classification_right, "field 'rlv_right'", RecyclerView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.classification_bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.classification_right_ll, "field 'll_right'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GMClassificationFragment target = this.target;
    // A second unbind throws because the first sets target to null. The fields are then nulled so
    // the fragment holds no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTabLayout = null;
    target.rlv_Left = null;
    target.rlv_right = null;
    target.bgaBanner = null;
    target.ll_right = null;
  }
}
