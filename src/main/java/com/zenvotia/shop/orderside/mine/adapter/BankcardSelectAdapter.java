/*
 * Lists bank cards by name so one can be picked, marking the row whose adapter position equals pos
 * with a check image. setPos moves the mark and rebinds all rows.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;

import java.util.List;

public class BankcardSelectAdapter extends BaseQuickAdapter<BankcardManagerBean.ItemsDTO, BaseViewHolder> {

       /**
        * The default -1 leaves every row unmarked.
        */
       int pos=-1;
    Context context;

    public BankcardSelectAdapter(int layoutResId, List<BankcardManagerBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankcardManagerBean.ItemsDTO item) {

        helper.setText(R.id.tv_bankselect_name, item.getBankName());


        // Example: after setPos(2), only the row at adapter position 2 shows the check; the other
        // rows keep its space but hide it.
        if(pos == helper.getAdapterPosition()){
            helper.getView(R.id.iv_bankselect_right).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_bankselect_right).setVisibility(View.INVISIBLE);
        }

    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
