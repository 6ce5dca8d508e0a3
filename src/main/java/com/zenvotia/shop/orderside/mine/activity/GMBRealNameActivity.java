/*
 * Collects a real name, an ID card number and photos of both card sides, then submits them for
 * identity verification. Tapping a side sets type to 1 or 2 and opens the picker; onActivityResult
 * stores the picked list for that side and calls getPicBase64, which compresses the image, uploads
 * it as a base64 data URL and keeps the returned url in base64Front or base64Negative. Every text
 * edit and every successful upload runs change(), which enables submit only when all four values
 * are present and the card number passes CommonUtil.isLegalId. sendDatas posts them and, on status
 * 0, broadcasts a refresh event and closes.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.PicBeanBase;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.orderside.model.MineModel_B;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.PicUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证
 */
public class GMBRealNameActivity extends BActivity {
    @BindView(R.id.edit_realname_name)
    EditText editName;
    @BindView(R.id.edit_realname_cardId)
    EditText editCardId;
    @BindView(R.id.ll_cardId_front)
    LinearLayout llCardIdFront;
    @BindView(R.id.ll_cardId_Negative)
    LinearLayout llCardIdNegative;
    @BindView(R.id.iv_cardId_front)
    ImageView ivCardIdFront;
    @BindView(R.id.iv_cardId_Negative)
    ImageView ivCardIdNegative;
    /**
     * Starts disabled in initView and is switched on only by change().
     */
    @BindView(R.id.btn_realname_submit)
    Button btn_submit;
    @BindView(R.id.checkbox_realname_front)
    ImageView checkbox_front;
    @BindView(R.id.checkbox_realname_negative)
    ImageView checkbox_negative;

    /**
     * The empty string is the not-uploaded state that change() tests, so submit stays disabled
     * until the upload for this side succeeds.
     */
    private String base64Front = "";//正面照片上传后的地址
    private String base64Negative = "";//反面照片上传后的地址
    /**
     * Written just before the picker opens and read again when its result returns, so it routes
     * the result to the tapped side; the default 0 falls into the reverse-side branches of
     * selectPic and onActivityResult.
     */
    private int type = 0;//1代表正面照 2代表反面照
    /**
     * Replaced by the picker's result in onActivityResult, and handed back to PicUtil.selectPic
     * the next time this side is picked.
     */
    List<LocalMedia> selectList_front = new ArrayList<>();
    List<LocalMedia> selectList_negative = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("身份证上传", true, true);
        btn_submit.setEnabled(false);
        btn_submit.setFocusable(false);
    }

    @Override
    protected void initEvent() {
        // Both watchers call change() after every edit, so the button state follows the fields as
        // the user types.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                change();
            }
        });
        editCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                change();
            }
        });
    }

    @OnClick({R.id.rl_realname_front, R.id.rl_realname_Negative, R.id.btn_realname_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_realname_front:
                // type must be set before selectPic, since selectPic and the later
                // onActivityResult both branch on it.
                type = 1;
                selectPic();
                break;
            case R.id.rl_realname_Negative:
                type = 2;
                selectPic();
                break;
            case R.id.btn_realname_submit:
                sendDatas();
                break;
            default:
                break;
        }
    }

    //进入相册选择图片
    private void selectPic() {
        if (type == 1) {
            PicUtil.selectPic(this, 1, selectList_front);
        } else {
            PicUtil.selectPic(this, 1, selectList_negative);
        }
    }

    //压缩图片 转base64后上传
    private void getPicBase64() {
        // Copied into a final local so the upload callback, which runs later, updates the side
        // chosen now even if another tap changes type meanwhile.
        final int picType = type;
        File file = null;
        if (type == 1){
            // get(0) assumes onActivityResult has just filled this list. If the Q path is empty,
            // the plain path is used instead.
            if (!TextUtils.isEmpty(selectList_front.get(0).getAndroidQToPath())){
                file = new File(selectList_front.get(0).getAndroidQToPath());
            } else {
                file = new File(selectList_front.get(0).getPath());
            }
        } else {
            if (!TextUtils.isEmpty(selectList_negative.get(0).getAndroidQToPath())){
                file = new File(selectList_negative.get(0).getAndroidQToPath());
            } else {
                file = new File(selectList_negative.get(0).getPath());
            }
        }

        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed; onSuccess receives either
        // the compressed file or the original.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file is sent inline as a JPEG data URL with scenario "private".
                        String base64Str = UtilBox.imageToBase64(file);
                        Map<String, String> params = new HashMap<>();
                        params.put("scenario", "private");
                        params.put("file", "data:image/jpeg;base64," + base64Str);
                        MainModel.upload_image_base64(params, new BaseObserver<BaseEntry<PicBeanBase>>(GMBRealNameActivity.this) {
                            @Override
                            protected void onSuccess(BaseEntry<PicBeanBase> stringBaseEntry) throws Exception {
                                // Status 0 is success: the returned url previews in the image view
                                // with 18 dp rounded corners and fills the slot that change()
                                // checks.
                                if (stringBaseEntry.getStatus() == 0) {
                                    if (picType == 1) {
                                        base64Front = stringBaseEntry.getData().getUrl();
                                        GlideUtil.ShowRoundImage(GMBRealNameActivity.this,
                                                base64Front, ivCardIdFront,
                                                DisplayUtil.dip2px(GMBRealNameActivity.this, 18));
                                    } else {
                                        base64Negative = stringBaseEntry.getData().getUrl();
                                        GlideUtil.ShowRoundImage(GMBRealNameActivity.this,
                                                base64Negative, ivCardIdNegative,
                                                DisplayUtil.dip2px(GMBRealNameActivity.this, 18));
                                    }
                                    change();
                                } else {
                                    // On any other status the server message is shown and the slot
                                    // keeps its previous value.
                                    showToast(stringBaseEntry.getMsg());
                                }
                            }

                            @Override
                            protected void onError(Exception e) throws Exception {
                                // Network errors are only logged, so the slot and the button are
                                // left as they were.
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure leaves the slot unchanged, although the check mark
                        // set in onActivityResult stays visible.
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }


    //提交实名认证信息
    private void sendDatas() {
        // Sends the stored urls, not image data, with the raw text of both fields; the button's
        // enabled state is the only thing requiring them to be filled.
        Map<String, String> params = new HashMap<>();
        params.put("identity_front", base64Front);
        params.put("identity_verso", base64Negative);
        params.put("real_name", editName.getText().toString());
        params.put("id_card", editCardId.getText().toString());
        MineModel_B.sendRealName(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("实名认证：" + baseEntry.getMsg());
                // The server message is toasted on every reply, whether or not the status is 0.
                Toasty.normal(GMBRealNameActivity.this, baseEntry.getMsg()).show();
                // On success it posts an EventMessageCode on the default EventBus for subscribers,
                // sets result code 1 for the caller, then closes through MyQuit.
                if (baseEntry.getStatus() == 0) {
                    EventMessageCode messageCode = new EventMessageCode();
                    messageCode.setMessage("刷新认证状态");
                    EventBus.getDefault().post(messageCode);
                    setResult(1);
                    new MyQuit(GMBRealNameActivity.this);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * Resets the button to disabled with the first background, then returns at the first failing
     * check, so only passing all five re-enables it. Example: name "A", a valid number, front
     * uploaded and back empty returns at the base64Negative check, and the button stays disabled.
     */
    private void change() {
        btn_submit.setEnabled(false);
        btn_submit.setFocusable(false);
        btn_submit.setBackgroundResource(R.drawable.shape_bgbum_999_corners11);

        if (TextUtils.isEmpty(editName.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(editCardId.getText().toString())) {
            return;
        }
        if (!CommonUtil.isLegalId(this, editCardId.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(base64Front)) {
            return;
        }
        if (TextUtils.isEmpty(base64Negative)) {
            return;
        }
        btn_submit.setEnabled(true);
        btn_submit.setFocusable(true);
        btn_submit.setBackgroundResource(R.drawable.shape_bgbum_ff6600_corners11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored, so the lists and check marks stay as they
        // were.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (type == 1) {
                        // The whole list is replaced, and getPicBase64 reads its first item.
                        selectList_front = PictureSelector.obtainMultipleResult(data);
                        // The check mark appears as soon as a picture is picked, before its upload
                        // finishes.
                        checkbox_front.setVisibility(View.VISIBLE);
                        checkbox_front.setImageResource(R.mipmap.checkbox_select_bank);
                    } else {
                        selectList_negative = PictureSelector.obtainMultipleResult(data);
                        checkbox_negative.setVisibility(View.VISIBLE);
                        checkbox_negative.setImageResource(R.mipmap.checkbox_select_bank);
                    }
                    getPicBase64();
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_real_name;
    }

    @Override
    protected void initData() {

    }
}
