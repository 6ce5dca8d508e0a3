/*
 * Binds one shop group of the cart per row: the shop's logo, name, distance and selection
 * checkbox, plus a nested RecyclerView that lists that shop's goods through ShopCartChildAdapter.
 * Events from the nested list go to one MyOnItemClickListener with two indices: the outer shop
 * row's adapter position and the inner goods position. The receiver uses them to reach the
 * GoodCartsBean and then its GoodsDTO. Set the listener with setMyOnItemClickListener before any
 * goods row can fire an event, because the forwarding callbacks call it directly.
 */
package com.zenvotia.shop.userterminal.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.userterminal.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<GoodCartsBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Receives forwarded goods clicks and quantity edits; it is assigned only through
     * setMyOnItemClickListener.
     */
    MyOnItemClickListener myOnItemClickListener;

    public ShopCartAdapter(int layoutResId, List<GoodCartsBean> data, Context context) {
        super (layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodCartsBean item) {
        // With recycling off, each holder stays bound to one shop, so the nested adapter and
        // listeners built below are not handed to another row.
        helper.setIsRecyclable(false);

        GlideUtil.ShowCircleImg(mContext, item.getShopImages(), ((ImageView) helper.getView(R.id.item_shopcar_logo)));
        helper.setText(R.id.item_shopcar_name, item.getShopName())
                .setText(R.id.tv_shopcar_distance, item.getDistance());
        if (item.getGoods().size() > 0) {
            helper.setVisible(R.id.item_shopcar_list_child, true);
            // A new child adapter and layout manager are built on every bind, so each bind starts
            // the nested list fresh from the shop's current goods.
            ShopCartChildAdapter mShopCartChildAdapter = new ShopCartChildAdapter(
                R.layout.item_shopcart_child, item.getGoods(), mContext);
            ((RecyclerView) helper.getView(R.id.item_shopcar_list_child))
                .setLayoutManager(new LinearLayoutManager(mContext));
            ((RecyclerView) helper.getView(R.id.item_shopcar_list_child))
                .setAdapter(mShopCartChildAdapter);

            //刷新商品 数量，规格
            mShopCartChildAdapter
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                        // helper.getAdapterPosition() is read when the click happens, not at bind
                        // time, so it gives the shop row's current position; pos is the goods
                        // index within that shop.
                        myOnItemClickListener.onItemClickListener(view, helper.getAdapterPosition(), pos);
                    }
                });

            //刷新子item Edittext输入值的监听
            mShopCartChildAdapter.setOnitemClickListerner(new ShopCartChildAdapter.OnitemClickListerner() {
                @Override
                public void editChangeListener(String num, int position) {
                    // The arguments come in a different order from the click callback: outer
                    // position, then inner position, then the typed text.
                    myOnItemClickListener.onItemEditChangeListener(helper.getAdapterPosition(), position, num);
                }
            });
        } else {
            helper.setVisible(R.id.item_shopcar_list_child, false);
        }

        if (item.isCheck()) {
            ((CheckBox) helper.getView(R.id.item_shopcar_checkbox)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.item_shopcar_checkbox)).setChecked(false);
        }

        // This adapter never writes isCheck; a checkbox tap is only reported through the
        // item-child click listener, and the box shows the new state after the next bind.
        helper.addOnClickListener(R.id.item_shopcar_checkbox);

    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

}
