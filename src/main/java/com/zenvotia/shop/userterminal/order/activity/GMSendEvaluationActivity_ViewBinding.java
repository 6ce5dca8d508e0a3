/*
 * Connects the review screen's fields to its layout views and wires the send button. The
 * constructor looks up each required id under the source view, casts it to the field's type and
 * assigns it on the activity. It then sets a debounced listener on the send button that calls the
 * activity's OnClick. The button has no field of its own, so only sendBtnView keeps it for unbind,
 * which clears the fields and the listener and may be called only once.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;

public class GMSendEvaluationActivity_ViewBinding implements Unbinder {
  private GMSendEvaluationActivity target;

  private View sendBtnView;

  public GMSendEvaluationActivity_ViewBinding(GMSendEvaluationActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GMSendEvaluationActivity_ViewBinding(final GMSendEvaluationActivity target, View source) {
    this.target = target;

    target.ll_star = Utils.findRequiredViewAsType(source, R.id.send_evaluation_star, "field 'll_star'", LinearLayout.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.send_evaluation_starnum, "field 'tvStarNum'", TextView.class);
    target.rlv_pic = Utils.findRequiredViewAsType(source, R.id.send_evaluation_pic, "field 'rlv_pic'", RecyclerView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.send_evaluation_edit, "field 'edit_content'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.send_evaluation_num, "field 'tvNum'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_shopImg, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_shopName, "field 'tvShopName'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.send_evaluation_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.send_evaluation_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.send_evaluation_nuit, "field 'tvGoodsUnit'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.send_evaluation_attr, "field 'tvGoodsAttr'", TextView.class);
    View view;
    // Found only to attach the click listener; its id is the one OnClick switches on to start the
    // send.
    view = Utils.findRequiredView(source, R.id.send_evaluation_btn, "method 'OnClick'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMSendEvaluationActivity target = this.target;
    // Clearing target first makes any later unbind fail here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_star = null;
    target.tvStarNum = null;
    target.rlv_pic = null;
    target.edit_content = null;
    target.tvNum = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsUnit = null;
    target.tvGoodsAttr = null;

    // Removing the listener ends the view's link to the activity through the listener's captured
    // target.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
