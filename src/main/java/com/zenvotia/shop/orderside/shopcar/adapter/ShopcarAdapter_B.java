/*
 * Binds one cart goods row: thumbnail, full-buy badge, name, spec, price, quantity and checkbox
 * state. It registers the row's buttons as child-click ids for the adapter's child-click listener.
 * A TextWatcher on the quantity box reports each non-empty typed value and the row's position to
 * the listener given through setOnitemClickListerner. Each watcher is stored in the box's tag so a
 * recycled row removes it before the quantity text is set; a new watcher is attached only
 * afterwards, so binding never reports a change itself.
 */
package com.zenvotia.shop.orderside.shopcar.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.shopcar.bean.ShopcarBean_B;
import com.zenvotia.shop.userterminal.fragment.adapter.ShopCartChildAdapter;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ShopcarAdapter_B extends BaseQuickAdapter<ShopcarBean_B.GoodsDTO, BaseViewHolder> {
    private Context context;
    /**
     * Typed as the other adapter's listener interface, not the one nested here, and called with no
     * null check, so it must be set before the user edits any quantity.
     */
    ShopCartChildAdapter.OnitemClickListerner onitemClickListerner;


    public ShopcarAdapter_B(int layoutResId, List<ShopcarBean_B.GoodsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopcarBean_B.GoodsDTO item) {
        // An empty thumbnail clears the image so a recycled row does not keep the previous goods
        // picture.
        if (!TextUtils.isEmpty(item.getThumbImage())) {
            GlideUtil.ShowImage(context, item.getThumbImage(), (ImageView) helper.getView(R.id.item_shopcar_img));
        }else{
            ((ImageView) helper.getView(R.id.item_shopcar_img)).setImageDrawable(null);
        }

        // Only a value of exactly 1 shows the badge; 0 or any other value hides it.
        if(item.getFullbuy()==1){
            helper.getView(R.id.item_shopcar_fullbug).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.item_shopcar_fullbug).setVisibility(View.GONE);
        }

        EditText numEdit = helper.getView(R.id.item_shopcar_num);
        // The tag is keyed by the box's own id, so it holds only this adapter's watcher.
        Object oldWatcher = numEdit.getTag(R.id.item_shopcar_num);
        if (oldWatcher instanceof TextWatcher) {
            numEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // The quantity is set while no watcher is attached, so this text change is not reported.
        helper.setText(R.id.item_shopcar_goodsname, item.getGoodsName())
                .setText(R.id.item_shopcar_attr, "规格：" + item.getAttrName())
                .setText(R.id.item_shopcar_price, item.getPrice()).
                setText(R.id.item_shopcar_num, item.getNum());
        // Taps on these ids reach whatever OnItemChildClickListener the owner registers.
        helper.addOnClickListener(R.id.item_shopcart_reduce)
                .addOnClickListener(R.id.item_shopcar_plus)
                .addOnClickListener(R.id.item_shopcar_attr)
                .addOnClickListener(R.id.item_shopcar_checkbox)
                .addOnClickListener(R.id.item_shopcar_delete);

        // Both branches are needed because recycled rows keep the previous item's checkbox state.
        if (item.isCheck()) {
            ((CheckBox) (helper.getView(R.id.item_shopcar_checkbox))).setChecked(true);
        } else {
            ((CheckBox) (helper.getView(R.id.item_shopcar_checkbox))).setChecked(false);
        }

        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box is not reported, so clearing the field before typing a new number
                // sends nothing.
                if (s.length() != 0) {
                    ((EditText) (helper.getView(R.id.item_shopcar_num))).setSelection(s.toString().length());
                    // The position is read when the edit happens, not when the row was bound, so
                    // it follows the row after list changes.
                    onitemClickListerner.editChangeListener(s.toString(), helper.getAdapterPosition());
                }
            }
        };
        numEdit.addTextChangedListener(numWatcher);
        // Saved so the next bind of this view can remove it.
        numEdit.setTag(R.id.item_shopcar_num, numWatcher);

    }

    /**
     * 设置数量输入框内容变化的监听
     */
    public void setOnitemClickListerner(ShopCartChildAdapter.OnitemClickListerner onitemClickListerner) {
        this.onitemClickListerner = onitemClickListerner;
    }

    public interface OnitemClickListerner {
        void editChangeListener(String content, int position);
    }


}
