/*
 * Renders each GoodsDTO of one shop as a cart line with a picture, name, price, attribute label,
 * editable quantity and checkbox. Taps on the minus, plus, row, checkbox, attribute and delete
 * views are reported as item-child clicks to the listener the parent adapter registers. Typed
 * quantity text goes through the nested OnitemClickListerner interface instead. The adapter only
 * displays state: it reads the quantity and the check flag from the GoodsDTO and never writes
 * them.
 */
package com.zenvotia.shop.userterminal.fragment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ShopCartChildAdapter extends
        BaseQuickAdapter<GoodCartsBean.GoodsDTO, BaseViewHolder> {

    Context mContext;

    OnitemClickListerner onitemClickListerner;

    public ShopCartChildAdapter(int layoutResId, List<GoodCartsBean.GoodsDTO> data,
                                Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodCartsBean.GoodsDTO item) {
        // With recycling off, the TextWatcher added below stays with this row's holder and is not
        // reused for another goods line.
        helper.setIsRecyclable(false);

        GlideUtil.ShowRoundImage(mContext, item.getImages(), (ImageView) helper.getView(R.id.item_cart_pic), 10);
        // num is already a String, so concatenating it with "" shows it exactly as received.
        helper.setText(R.id.item_product_num, "" + item.getNum())
                .setText(R.id.item_product_name, item.getGoodsName())
                .setText(R.id.item_product_price, "¥" + item.getRetailPrice())
                .setText(R.id.item_product_attr, "规格：" + item.getAttrName());

        ((EditText) helper.getView(R.id.item_product_num))
                .setSelection(item.getNum().length());
        // The minus icon switches to the second resource when the quantity is 1 or less. For
        // example, "3" shows icon_reduce and "1" shows icon_reduce_nor. num must parse as an int
        // here.
        if (Integer.parseInt(item.getNum()) > 1) {
            ((ImageView) (helper.getView(R.id.item_product_reduce)))
                    .setImageResource(R.mipmap.icon_reduce);
        } else {
            ((ImageView) (helper.getView(R.id.item_product_reduce)))
                    .setImageResource(R.mipmap.icon_reduce_nor);
        }

        if (item.isCheck()) {
            ((CheckBox) helper.getView(R.id.item_cart_checkBox)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.item_cart_checkBox)).setChecked(false);
        }

        // These six ids are the views that the parent's OnItemChildClickListener receives as view.
        helper.addOnClickListener(R.id.item_product_reduce)
                .addOnClickListener(R.id.item_product_plus)
                .addOnClickListener(R.id.item_cart_linear)
                .addOnClickListener(R.id.item_cart_checkBox)
                .addOnClickListener(R.id.item_product_attr)
                .addOnClickListener(R.id.item_cart_delete);

        //Edittext输入值的监听
        ((EditText) helper.getView(R.id.item_product_num)).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as a field cleared before a new number is typed, is not
                // reported, so the listener only ever gets non-empty quantity text.
                if (!TextUtils.isEmpty(s.toString())) {
                    ((EditText) helper.getView(R.id.item_product_num)).setSelection(s
                            .toString().length());
                    // The position is read when the text changes, so it is this goods line's
                    // current index in the adapter.
                    onitemClickListerner.editChangeListener(s.toString(),
                            helper.getAdapterPosition());
                }
            }
        });

    }

    public void setOnitemClickListerner(OnitemClickListerner onitemClickListerner) {
        this.onitemClickListerner = onitemClickListerner;
    }

    /**
     * Callback for quantity text typed in a row. num is the raw non-empty text, unparsed, and
     * position is the goods index in this adapter.
     */
    public interface OnitemClickListerner {
        void editChangeListener(String num, int position);
    }

}
