/*
 * Binds a list of banks to rows that show each bank's name and logo. At most one row is marked
 * with a check image: the one whose adapter position equals pos.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.AccountBankBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class AccountBankAdapter extends BaseQuickAdapter<AccountBankBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is marked until setPos is called.
     */
    private int pos=-1;

   private Context context;

    public AccountBankAdapter(int layoutResId, List<AccountBankBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBankBean item) {

        helper.setText(R.id.tv_accountbank_name, item.getBankName());


        // With no logo URL, nothing is loaded and the image view is cleared.
        if(!TextUtils.isEmpty(item.getBankLogo())){
            GlideUtil.ShowImage(context,item.getBankLogo(), (ImageView) helper.getView(R.id.iv_accountbank_img));
        }else{
            ((ImageView) helper.getView(R.id.iv_accountbank_img)).setImageDrawable(null);
        }

        // INVISIBLE rather than GONE keeps the image's space, so marking a row does not shift its
        // layout.
        if(helper.getAdapterPosition()==pos){
            helper.getView(R.id.iv_accountbank_right).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_accountbank_right).setVisibility(View.INVISIBLE);
        }

    }

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds every row, because the row that was marked before must also be cleared.
        notifyDataSetChanged();
    }
}
