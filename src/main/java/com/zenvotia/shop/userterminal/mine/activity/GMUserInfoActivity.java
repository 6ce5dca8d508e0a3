/*
 * Shows the user's profile as returned by MainModel.getUserInfo and lets the user change the
 * nickname on GMNotifyNicknameActivity or replace the avatar. getUserInfo fills the text views and
 * the nickname and avatar fields. Picking a picture leads through onActivityResult to
 * getPicBase64, which compresses the file and uploads it as a Base64 data URI; a successful upload
 * then calls updateInfo to save the new avatar url with the current nickname. The result field
 * records whether anything changed and is handed to MyQuit on the back button. A result code of 1
 * from a returning screen reloads the profile.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenvotia.library.util.MyIntent;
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

public class GMUserInfoActivity extends BActivity {


    @BindView(R.id.tv_userinfo_name)
    TextView tvName;
    @BindView(R.id.tv_userinfo_mobiile)
    TextView tvMobile;
    @BindView(R.id.tv_userinfo_addr)
    TextView tvAddr;
    @BindView(R.id.iv_userinfo_image)
    ImageView ivImage;
    /**
     * Panel shown by tapping the avatar and hidden by tapping the panel or its tv_userinfo_totu
     * entry; the entry also opens the picker.
     */
    @BindView(R.id.ll_userinfo_totu)
    LinearLayout llTotu;


    /**
     * Replaced by the picker result; getPicBase64 reads only its first item.
     */
    List<LocalMedia> selectList_Totu = new ArrayList<>();
    /**
     * Empty until a successful upload, then holds the url from the upload response, which
     * updateInfo sends as the avatar.
     */
    private String base64_Totu = "";
    /**
     * Kept from the last profile load; sent to the nickname screen and with each update.
     */
    private String nickname = "";
    private String avatar = "";
    /**
     * 0 until a profile change succeeds, then 1; set by a successful update or upload or by a
     * result code of 1, and never set back to 0.
     */
    private int result = 0;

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
        getUserInfo();
    }


    @OnClick({R.id.iv_userinfo_back, R.id.iv_userinfo_editname, R.id.tv_userinfo_name,R.id.tv_userinfo_totu, R.id.iv_userinfo_image, R.id.ll_userinfo_totu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userinfo_back:
                // Hands the change flag result to MyQuit.
                new MyQuit(this, result);
                break;
            case R.id.iv_userinfo_image:
                llTotu.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_userinfo_totu:
                llTotu.setVisibility(View.GONE);
                break;
            case R.id.tv_userinfo_totu:
                llTotu.setVisibility(View.GONE);
                selectPic();
                break;
            case R.id.iv_userinfo_editname:
            case R.id.tv_userinfo_name:
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                bundle.putString("avatar", avatar);
                // Passes the current nickname and avatar in the bundle, with 1, to MyIntent; a
                // result code of 1 on return reloads the profile in onActivityResult.
                new MyIntent(this,GMNotifyNicknameActivity.class,bundle,1);
                break;
        }
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        MainModel.getUserInfo(new HashMap<>(), new BaseObserver<BaseEntry<UserInfoBean>>(GMUserInfoActivity.this) {


            @Override
            protected void onSuccess(BaseEntry<UserInfoBean> userInfoBean) throws Exception {
                LogUtil.e("个人信息" + userInfoBean.getMsg());
                // Status 0 is treated as success; any other status only shows the server's message
                // and leaves the views unchanged.
                if (userInfoBean.getStatus() == 0) {
                    if (userInfoBean.getData() != null) {
                        tvName.setText(userInfoBean.getData().getNickname());
                        nickname = userInfoBean.getData().getNickname();
                        // Appending an empty string turns the value into a String whatever its
                        // type, so setText receives text.
                        tvMobile.setText(userInfoBean.getData().getMobile() + "");
                        tvAddr.setText(userInfoBean.getData().getAddress());
                        GlideUtil.ShowImage(GMUserInfoActivity.this, userInfoBean.getData().getAvatar(), ivImage);
                        // Kept so the nickname screen receives the current avatar address.
                        avatar = userInfoBean.getData().getAvatar();
                    }
                } else {
                    Toasty.normal(GMUserInfoActivity.this, userInfoBean.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Failures are only logged; the views keep their previous text.
                e.printStackTrace();
            }
        });

    }


    private void selectPic() {
        PicUtil.selectPic(this, 1, selectList_Totu);
    }


    /**
     * 用户信息更新
     */
    private void updateInfo() {
        // Called only after a successful upload, so the avatar entry carries the new url rather
        // than the empty default.
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("avatar", base64_Totu);
        MineModel.updateUserInfo(map, new BaseObserver<BaseEntry>(GMUserInfoActivity.this) {

            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("更新信息" + baseEntry.getMsg());
                Toasty.normal(GMUserInfoActivity.this, baseEntry.getMsg()).show();
                // The message is shown for every status, but only status 0 marks the profile
                // changed.
                if(baseEntry.getStatus()==0){
                    result = 1;
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    /**
     * 图片压缩获取Base64
     */
    private void getPicBase64() {
        // Uses only the first picked item, so selectList_Totu must not be empty. The Android Q
        // path is used when present, else the plain path; with neither, the upload is skipped
        // without any message.
        String path = selectList_Totu.get(0).getAndroidQToPath();
        if (TextUtils.isEmpty(path)) {
            path = selectList_Totu.get(0).getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is Base64-encoded and sent with a JPEG data URI
                            // prefix under the private scenario.
                            String pic = UtilBox.imageToBase64(file);
                            Map map = new HashMap<String, String>();
                            map.put("scenario", "private");
                            map.put("file", "data:image/jpeg;base64," + pic);
                            MainModel.upload_image_base64(map, new BaseObserver<BaseEntry<PicBeanBase>>(GMUserInfoActivity.this) {
                                @Override
                                protected void onSuccess(BaseEntry<PicBeanBase> picBeanBase) throws Exception {

                                    if (picBeanBase.getStatus() == 0) {
                                        // The returned url replaces both the avatar shown and the
                                        // one updateInfo sends, and the profile is marked changed
                                        // before saving.
                                        base64_Totu = picBeanBase.getData().getUrl();
                                        avatar = base64_Totu;
                                        GlideUtil.ShowImage(GMUserInfoActivity.this, base64_Totu, ivImage);
                                        result = 1;
                                        updateInfo();
                                    } else {
                                        // A failed upload keeps the old avatar and does not call
                                        // updateInfo.
                                        showToast(picBeanBase.getMsg());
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
                            e.printStackTrace();
                            // A compression failure ends the flow with a short message; nothing is
                            // uploaded.
                            Toasty.normal(GMUserInfoActivity.this, "图片压缩失败").show();
                        }
                    })
                    .launch();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled, and only for request 188; everything else
        // falls through to the check below.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    switch (requestCode) {
                        case 188:
                            // 图片选择结果回调
                            selectList_Totu = PictureSelector.obtainMultipleResult(data);
                            // The new selection has replaced any earlier one before it is
                            // compressed and uploaded.
                            getPicBase64();
                            break;
                    }
                }
                break;

        }
        // Checked for any request code, and distinct from RESULT_OK, which is -1; a 1 marks the
        // profile changed and reloads it from the server.
        if(resultCode==1){
            result = 1;
            getUserInfo();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }
}
