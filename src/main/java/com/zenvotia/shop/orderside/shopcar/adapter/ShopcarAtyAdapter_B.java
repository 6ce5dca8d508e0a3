/*
 * Binds one row per shop, showing the count of its goods and a nested list that uses
 * ShopcarAdapter_B for the goods themselves. Child taps and quantity edits from the nested list
 * are passed to MyOnItemClickListener together with the shop's position and the goods position
 * inside that shop. The shop checkbox reflects the shop's check flag and is registered as a child
 * click of this adapter.
 */
package com.zenvotia.shop.orderside.shopcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.shopcar.bean.ShopcarBean_B;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.userterminal.fragment.adapter.ShopCartChildAdapter;

import java.util.List;

public class ShopcarAtyAdapter_B extends BaseQuickAdapter<ShopcarBean_B, BaseViewHolder> {
    private Context context;
    /**
     * Called from nested taps and edits with no null check, so it must be set before the user
     * interacts with any goods row.
     */
    MyOnItemClickListener myOnItemClickListener;


    public ShopcarAtyAdapter_B(int layoutResId, List<ShopcarBean_B> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopcarBean_B item) {
        List<ShopcarBean_B.GoodsDTO> child = item.getGoods();
        //店铺下的商品列表
        if (child.size() > 0) {
            // For example, a shop with 3 goods shows "共3种".
            helper.setText(R.id.item_shopcar_list_num, "共" + child.size() + "种");
            // A new nested adapter is created on each bind, so its listeners always refer to this
            // shop's row.
            ShopcarAdapter_B shopCartChildAdapter = new ShopcarAdapter_B(R.layout.item_shopcart_b, child, context);
            RecyclerView recyclerView = helper.getView(R.id.item_shopcar_list_child);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(shopCartChildAdapter);
            shopCartChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int allPosition) {
                    // The shop index is read at tap time; allPosition is the goods index within
                    // that shop.
                    myOnItemClickListener.onItemClickListener(view, helper.getAdapterPosition(), allPosition);
                }
            });

            shopCartChildAdapter.setOnitemClickListerner(new ShopCartChildAdapter.OnitemClickListerner() {
                @Override
                public void editChangeListener(String num, int allPosition) {
                    // The argument order here is shop position, goods position, then the typed
                    // quantity.
                    myOnItemClickListener.onItemEditChangeListener(helper.getAdapterPosition(), allPosition, num);
                }
            });
        }

        if (item.isCheck()) {
            ((CheckBox) (helper.getView(R.id.item_shopcar_checkbox))).setChecked(true);
        } else {
            ((CheckBox) (helper.getView(R.id.item_shopcar_checkbox))).setChecked(false);
        }

        // Checkbox taps go to this adapter's own child-click listener, apart from the nested goods
        // taps.
        helper.addOnClickListener(R.id.item_shopcar_checkbox);
    }


    /**
     * 设置recycleriew里面子部件的点击事件监听
     */
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

}
