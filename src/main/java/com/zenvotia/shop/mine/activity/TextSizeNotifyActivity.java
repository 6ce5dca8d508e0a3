/*
 * Lets the user pick one of four font scales and apply it app-wide. The current scale from
 * baseApplication decides the first check mark. Taps change only the local fontScale and the mark.
 * Nothing is applied until the submit prompt is confirmed, which stores the scale and recreates
 * the activity.
 */
package com.zenvotia.shop.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.dialog.PwPrompt;

public class TextSizeNotifyActivity extends BActivity {
    private float fontScale = 1;//字体比例

    @BindView(R.id.textsize_big_icon)
    ImageView ivBig;
    @BindView(R.id.textsize_secondary_icon)
    ImageView ivSecondaryl;
    @BindView(R.id.textsize_small_icon)
    ImageView ivSmall;
    @BindView(R.id.textsize_standard_icon)
    ImageView ivStandard;

    /**
     * Scale for each option, in the index order setSelect expects: 0 small, 1 standard, 2 slightly
     * larger, 3 large.
     */
    private float[] fonts = new float[]{0.8f, 1.0f, 1.2f, 1.4f};

    @Override
    protected void initView() {
        setTitle("字体调整", true, true);
        fontScale = baseApplication.getFontScale();
        Log.i("TAG", "initView: " + fontScale);
        for (int i = 0; i < fonts.length; i++) {
            // Exact float comparison, so a stored scale that is not one of these four values, for
            // example 1.1, leaves every check mark hidden.
            if (fonts[i] == fontScale) {
                setSelect(i);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_text_size_notify;
    }


    @OnClick({R.id.textsize_small_rl, R.id.textsize_standard_rl, R.id.textsize_secondary_rl, R.id.textsize_big_rl, R.id.textsize_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textsize_small_rl://小
                fontScale = fonts[0];
                setSelect(0);
                break;
            case R.id.textsize_standard_rl://标准
                fontScale = fonts[1];
                setSelect(1);
                break;
            case R.id.textsize_secondary_rl://稍大
                fontScale = fonts[2];
                setSelect(2);
                break;
            case R.id.textsize_big_rl://大
                fontScale = fonts[3];
                setSelect(3);
                break;
            case R.id.textsize_submit://提交
                new PwPrompt(TextSizeNotifyActivity.this, "是否确定更改字体大小？", "确定", "取消", new PwPrompt.setOnDialogClickListener() {


                    @Override
                    public void onClick(View view) {
                        baseApplication.setAppFontSize(fontScale);
                        // Recreating rebuilds this screen so the new scale shows at once.
                        recreate();
                    }
                });
                break;
        }
    }

    /**
     * All four marks are hidden first, then only index i is shown; an index outside 0 to 3 leaves
     * none visible.
     */
    private void setSelect(int i) {
        ivSmall.setVisibility(View.INVISIBLE);
        ivStandard.setVisibility(View.INVISIBLE);
        ivSecondaryl.setVisibility(View.INVISIBLE);
        ivBig.setVisibility(View.INVISIBLE);
        switch (i) {
            case 0:
                ivSmall.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivStandard.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSecondaryl.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivBig.setVisibility(View.VISIBLE);
                break;
        }
    }
}
