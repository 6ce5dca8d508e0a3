/*
 * Shows the shops as a full-width list dialog anchored at the bottom, its height equal to the
 * screen width. setData must come before showing: it stores the listener and appends the rows to
 * the list the adapter reads, and onCreateDialog builds the view only when a listener is present.
 * A row tap passes that row's shop id and name to the listener and then dismisses; the close icon
 * and taps on the root view only dismiss.
 */
package com.zenvotia.shop.userterminal.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.userterminal.home.adapter.ShopSelsectAdapter;
import com.zenvotia.shop.userterminal.home.bean.DetailsShopListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店: bottom sheet listing the shops that sell the goods; a tap on a row reports that shop's
 * id and name to the listener given in setData and closes the sheet.
 */
public class Shop_Select_Dialog extends DialogFragment {
    LinearLayout ll_parent;
    RecyclerView rlv_list;
    ImageView ic_close;
    ShopSelsectAdapter adapter;
    List<DetailsShopListBean.ItemsDTO> list = new ArrayList<>();
    OnSelectItemListener onSelectItemListener;

    public interface OnSelectItemListener {
        void onSelect(String shop_id, String shop_name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, widening the window to the display's full pixel width
        // while keeping the height set in onCreateDialog.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The system makes the sheet anew after a turn without setData, so with no rows and no
        // listener: that one closes at once.
        if (onSelectItemListener == null) {
            dismissAllowingStateLoss();
            // Still returns a dialog, since onCreateDialog must not return null, while the
            // dismissal goes through.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_shopselect_layout, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_parent = inflate.findViewById(R.id.shopselect_ll);
        ic_close = inflate.findViewById(R.id.dialog_shopselect_close);

        rlv_list = inflate.findViewById(R.id.dialog_shopselect_recycler);
        // The adapter is given the list field itself, the one setData fills.
        adapter = new ShopSelsectAdapter(R.layout.item_shopselect, list, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list.setLayoutManager(layoutManager);
        rlv_list.setAdapter(adapter);

        // initevent reads adapter and ic_close, so it must follow their setup above.
        initevent();

        builder.setView(inflate);
        AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen width in pixels taken at app start; e.g. on a 1080-pixel-wide
        // screen both the window and the content layout are 1080 pixels tall.
        lp.height = baseApplication.instance.screenWidth;
        ll_parent.getLayoutParams().height = baseApplication.instance.screenWidth;
        // Anchors the window to the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        return dialog;
    }

    public void setData(List<DetailsShopListBean.ItemsDTO> list, OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
        // Rows from each call are appended, so earlier rows stay in the list.
        this.list.addAll(list);
    }

    private void initevent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same list the adapter shows; concatenating the empty string
                // passes the shop id as text, e.g. an id of 12 becomes "12".
                onSelectItemListener.onSelect(list.get(position).getShopId() + "", list.get(position).getName());
                dismiss();
            }
        });
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
