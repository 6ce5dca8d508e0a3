/*
 * Shows a bottom-anchored bank card picker. The caller passes the cards and a listener through
 * setData before the dialog is shown, onCreateDialog builds an AlertDialog around that list, and
 * onStart widens the window to the display width. Tapping a row only records its index. The submit
 * button hands that index to the listener and closes, while the add row opens the bank card
 * manager screen and closes.
 */
package com.zenvotia.shop.orderside.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.orderside.mine.activity.GMBBankcardManagerActivity;
import com.zenvotia.shop.orderside.mine.adapter.BankcardSelectAdapter;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;

import java.util.ArrayList;
import java.util.List;

public class Bankcard_Select_Dialog extends DialogFragment {
    LinearLayout ll_parent;
    RecyclerView rlv_list;
    BankcardSelectAdapter adapter;
    /**
     * Handed to the adapter in onCreateDialog; setData appends to it rather than replacing it, so
     * calling setData twice keeps the earlier cards as well.
     */
    List<BankcardManagerBean.ItemsDTO> list = new ArrayList<>();
    RelativeLayout rl_add;
    TextView tv_submit;
    OnSelectItemListener onSelectItemListener;

    public interface OnSelectItemListener {
        void onSelect(int pos);
    }

    /**
     * Submitting without tapping any row sends -1 to the listener.
     */
    int pos = -1;//默认不选中

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs each time the dialog starts; it keeps the window's current height and sets only the
        // width, to the full display width in pixels.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The system makes the sheet anew after a turn without setData, so with no rows and no
        // listener: that one closes at once.
        if (onSelectItemListener == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_bankselect_layout, null);
        // A tap on the root view itself closes the sheet; taps that a child view handles, such as
        // a row or the submit button, do not reach this listener.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_parent = inflate.findViewById(R.id.bankselect_ll);

        rlv_list = inflate.findViewById(R.id.dialog_bankselect_recycler);
        adapter = new BankcardSelectAdapter(R.layout.item_bankcard_select, list, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list.setLayoutManager(layoutManager);
        rlv_list.setAdapter(adapter);

        rl_add = inflate.findViewById(R.id.dialog_bankselect_add);
        tv_submit = inflate.findViewById(R.id.tv_bankselect_submit);

        initevent();

        builder.setView(inflate);
        AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both the window and the inner layout get a height equal to the application's screenWidth
        // value, so the sheet is as tall as the screen is wide and sits at the bottom.
        lp.height = baseApplication.instance.screenWidth;
        ll_parent.getLayoutParams().height = baseApplication.instance.screenWidth;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        return dialog;
    }

    public void setData(List<BankcardManagerBean.ItemsDTO> list, OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
        this.list.addAll(list);
    }

    private void initevent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter gets the index to mark the chosen row, and pos keeps its own copy
                // for the submit button.
                Bankcard_Select_Dialog.this.adapter.setPos(position);
                pos = position;
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bank card manager screen and closes the sheet; the list shown here is
                // not reloaded by this code.
                new MyIntent(getActivity(), GMBBankcardManagerActivity.class, 1);
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is non-null here because onCreateDialog returns before wiring these
                // buttons when it is missing.
                onSelectItemListener.onSelect(pos);
                dismiss();
            }
        });
    }
}
