/*
 * Loading dialog built on ProgressDialog that shows a custom layout with a spinning image. The
 * layout and animation are set up in onCreate, which Dialog runs on the first show. Until then
 * loadingImg is still null. dismiss stops the animation once the dialog has closed.
 */
package com.zenvotia.shop.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.shop.R;

/**
 * 自定义Loading弹框;
 */
public class LoadingView extends ProgressDialog {
    ImageView loadingImg;
    TextView loadingText;

    public LoadingView(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The back key can close the dialog, but touches outside it are ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.loading_layout);
        loadingImg = (ImageView)findViewById(R.id.loading_img);

        //旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(360f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        // setAnimation only attaches the animation, which starts when the image is next drawn
        // after the dialog is shown.
        loadingImg.setAnimation(rotateAnimation);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation stops the infinite rotation once the dialog is gone.
        loadingImg.clearAnimation();
    }
}
