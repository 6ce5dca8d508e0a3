/*
 * Shows the user's profile (shop name, real name, phone, address, avatar and licence image) and
 * lets the user replace the avatar. initData loads the profile through getOrdersideInfo, which
 * fills the views and caches the nickname. Tapping the avatar reveals a panel whose option text
 * opens the picture picker. The pick comes back through onActivityResult, which hands the first
 * item to getPicBase64 to compress and upload; a successful upload calls updateInfo with the
 * cached nickname and the returned URL. selectList_Totu, base64_Totu and nickname are the state
 * these steps share, so the upload path depends on a pick having been stored first.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.PicBeanBase;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.userterminal.mine.model.MineModel;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.PicUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description: 个人信息
 */
public class GMBUserInfoActivity extends BActivity {

    @BindView(R.id.tv_orderside_shopname)
    TextView tvShopName;

    @BindView(R.id.tv_orderside_name)
    TextView tvName;
    @BindView(R.id.tv_orderside_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_orderside_address)
    TextView tvAddr;
    @BindView(R.id.iv_ordersideinfo_image)
    ImageView ivImage;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    /**
     * Panel toggled by OnClick: it is shown when the avatar is tapped and hidden when the panel
     * itself or its option text is tapped.
     */
    @BindView(R.id.ll_ordersideinfo_totu)
    LinearLayout ll_llTotu;
    /**
     * Holds the picker result: it is passed to PicUtil.selectPic and replaced in onActivityResult.
     * getPicBase64 reads index 0, so the list must be non-empty before that call.
     */
    List<LocalMedia> selectList_Totu = new ArrayList<>();
    /**
     * Holds the URL returned by the image upload, not base64 text. It stays empty until an upload
     * succeeds and is then sent as the avatar in updateInfo.
     */
    private String base64_Totu = "";
    /**
     * Set to 1 after a successful upload, a successful profile update, or an activity result code
     * of 1.
     */
    private int result = 0;
    /**
     * Cached from the loaded profile so updateInfo resends the current nickname with the new
     * avatar. It stays empty until the profile has loaded.
     */
    private String nickname = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_user_info;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        DisplayUtil.getWindowsWidth(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        getOrdersideInfo();
    }

    /**
     * The option text hides the panel before opening the picker, so the panel is already closed
     * when the picker returns. Tapping the panel background only hides it.
     */
    @OnClick({R.id.iv_orderside_back, R.id.ll_ordersideinfo_totu, R.id.tv_ordersideinfo_totu,R.id.iv_ordersideinfo_image})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_orderside_back:
                new MyQuit(GMBUserInfoActivity.this);
                break;
            case R.id.ll_ordersideinfo_totu:
                ll_llTotu.setVisibility(View.GONE);
                break;
            case R.id.tv_ordersideinfo_totu:
                ll_llTotu.setVisibility(View.GONE);
                selectPic();
                break;
            case R.id.iv_ordersideinfo_image:
                ll_llTotu.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // The selection is not returned here; it arrives later in onActivityResult.
        PicUtil.selectPic(GMBUserInfoActivity.this, 1,
                selectList_Totu);
    }

    //获取用户信息
    private void getOrdersideInfo() {
        Map<String, String> map = new HashMap<>();
        MainModel.getUserInfo(map, new BaseObserver<BaseEntry<UserInfoBean>>(GMBUserInfoActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<UserInfoBean> response) throws Exception {
                LogUtil.e("个人信息" + response.getMsg());
                // Status 0 is treated as success. Any other status shows the server message as a
                // toast and leaves the views unchanged.
                if (response.getStatus() == 0) {
                    if (response.getData() != null) {
                        tvShopName.setText(response.getData().getName());
                        tvName.setText(response.getData().getUserRealName());
                        nickname = response.getData().getNickname();
                        // Concatenating with an empty string turns the phone value into text, so a
                        // null phone is shown as the word null.
                        tvMobile.setText("" + response.getData().getPhone());
                        // Address parts are joined with no separator: province A, city B, district
                        // C and address D give ABCD. A null part appears as null.
                        tvAddr.setText(response.getData().getProvince() + response.getData().getCity() + response.getData().getDistricts() + response.getData().getAddress());
                        GlideUtil.ShowImage(GMBUserInfoActivity.this, response.getData().getImages(), ivImage);
                        GlideUtil.ShowImage(GMBUserInfoActivity.this, response.getData().getPermit_images(), ivBusinessLicense);
                    }
                } else {
                    Toasty.normal(GMBUserInfoActivity.this, response.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    //更新用户信息
    private void updateInfo() {
        Map<String, String> map = new HashMap<>();
        // The nickname is resent as cached, and is empty if the profile never loaded. The avatar
        // value is the uploaded URL, not image data.
        map.put("nickname", nickname);
        map.put("avatar", base64_Totu);
        MineModel.updateUserInfo(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("更新信息" + baseEntry.getMsg());
                // The server message is toasted for every reply, success or not; only status 0
                // sets result.
                Toasty.normal(GMBUserInfoActivity.this, baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    result = 1;
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    //图片编码base64
    private void getPicBase64() {
        // The Android Q path is used when present, else the plain path; with neither, nothing
        // happens. Order: compress, base64-encode, upload, then update the profile with the
        // returned URL.
        String path = selectList_Totu.get(0).getAndroidQToPath();
        if (TextUtils.isEmpty(path)) {
            path = selectList_Totu.get(0).getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // ignoreBy(100) sets the size in KB below which Luban passes the file through
            // uncompressed, so onSuccess may receive the original file.
            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String image_Base64 = UtilBox.imageToBase64(file);
                            Map<String, String> map = new HashMap<>();
                            map.put("scenario", "private");
                            // The base64 text is sent as a data URI with a JPEG media type, and
                            // the scenario is sent as private.
                            map.put("file", "data:image/jpeg;base64," + image_Base64);
                            MainModel.upload_image_base64(map, new BaseObserver<BaseEntry<PicBeanBase>>(GMBUserInfoActivity.this) {
                                @Override
                                protected void onSuccess(BaseEntry<PicBeanBase> response) throws Exception {
                                    if (response.getStatus() == 0) {
                                        // The URL is stored and shown in the avatar view before
                                        // updateInfo runs. updateInfo reads base64_Totu, so this
                                        // assignment must come before that call.
                                        base64_Totu = response.getData().getUrl();

                                        GlideUtil.ShowImage(GMBUserInfoActivity.this, base64_Totu, ivImage);
                                        result = 1;
                                        updateInfo();//更新信息
                                    } else {
                                        showToast(response.getMsg());
                                    }
                                }

                                @Override
                                protected void onError(Exception e) throws Exception {
                                    e.printStackTrace();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    })
                    .launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data and request code 188 counts as a picture pick. The new
        // list replaces the old one before getPicBase64 reads its first item.
        if (resultCode == RESULT_OK && null != data && requestCode == 188) {
            selectList_Totu = PictureSelector.obtainMultipleResult(data);
            getPicBase64();
        }

        // A result code of 1 reloads the profile, whatever the request code.
        if (resultCode == 1) {
            result = 1;
            getOrdersideInfo();
        }

    }
}
