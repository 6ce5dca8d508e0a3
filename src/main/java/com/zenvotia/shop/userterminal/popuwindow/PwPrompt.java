/*
 * Shows a full-screen prompt popup built from pw_prompt: it inflates the layout, binds the
 * message, confirm and cancel text views through ButterKnife, fills their text and displays itself
 * centred straight from the constructor. The three constructors differ only in how the buttons
 * report back. The first calls a one-method listener on confirm. The second calls onConfime or
 * onCancel. The third hides cancel and reports confirm only. Each button dismisses the popup
 * before its listener runs, and a touch that reaches the root view dismisses it too.
 */
package com.zenvotia.shop.userterminal.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.shop.R;

public class PwPrompt extends PopupWindow{



    /**
     * These fields are package-visible rather than private because PwPrompt_ViewBinding, in the
     * same package, assigns them directly; they stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.tv_msg_prompt)
    TextView tvMsgPrompt;
    @BindView(R.id.tv_cancel_prompt)
    TextView tvCancelPrompt;
    @BindView(R.id.tv_confirm_prompt)
    TextView tvConfirmPrompt;

    public PwPrompt(Context context, String data, String confirm, String cancel, setOnDialogClickListener onDialogClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root the layout's own root size attributes are not applied; the popup's size
        // comes from the setWidth and setHeight calls further down.
        final View view = inflater.inflate(R.layout.pw_prompt, null);

        // Binding must come before any setText call, since until then all three text-view fields
        // are still null.
        ButterKnife.bind(this,view);

        tvMsgPrompt.setText(data);
        tvConfirmPrompt.setText(confirm);
        tvCancelPrompt.setText(cancel);

        tvConfirmPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is already closed when the listener runs. The listener must be
                // non-null, because it is called without a check.
                dismiss();

                onDialogClick.onClick(v);

            }
        });

        // In this constructor cancel only closes the popup; the caller's listener is not told.
        tvCancelPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        // All window settings are made before showAtLocation, because PopupWindow applies settings
        // such as focusability when it is shown.
        this.setContentView(view);
        //设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置弹窗的动画
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        // The popup shows from inside the constructor, so creating a PwPrompt is enough to display
        // it and callers never call a show method.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Any touch that is not consumed by the clickable confirm or cancel views closes the
        // popup; returning true consumes the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    public PwPrompt(Context context, String data, String confirm, String cancel, setDialogClickListener onDialogClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.pw_prompt, null);

        ButterKnife.bind(this,view);

        tvMsgPrompt.setText(data);
        tvConfirmPrompt.setText(confirm);
        tvCancelPrompt.setText(cancel);

        tvConfirmPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                // Confirm maps to onConfime here and cancel to onCancel below; both run after
                // dismiss.
                onDialogClick.onConfime(v);

            }
        });

        tvCancelPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                onDialogClick.onCancel(v);

            }
        });

        this.setContentView(view);
        //设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置弹窗的动画
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }
    public PwPrompt(Context context, String data, String confirm,setOnDialogClickListener onDialogClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.pw_prompt, null);

        ButterKnife.bind(this,view);

        tvMsgPrompt.setText(data);
        tvConfirmPrompt.setText(confirm);
        // Single-button variant: cancel is hidden and takes no space, so its listener set below
        // cannot fire while it stays GONE.
        tvCancelPrompt.setVisibility(View.GONE);

        tvConfirmPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                onDialogClick.onClick(v);

            }
        });

        tvCancelPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        this.setContentView(view);
        //设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置弹窗的动画
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    /**
     * Callback used by the first and third constructors; only the confirm button calls it.
     */
    public interface setOnDialogClickListener{

        void onClick(View view);
    }

    /**
     * Callback used by the two-button constructor, with one method for each button.
     */
    public interface setDialogClickListener{

        void onCancel(View view);
        void onConfime(View view);
    }



}
