/*
 * Collects the details for a new shop and submits them to the server. Taps go through OnClick: the
 * two picture areas set Type and open the picker, the region label opens SelectAddressActivity,
 * and submit calls sendCreateShop. onActivityResult stores the picked media in the list chosen by
 * Type. getPicBase64 then compresses the first item with Luban, uploads it as a base64 data URI,
 * and stores the returned URL for the shop photo or the licence. The address picker's reply fills
 * the region fields and coordinates, and sendCreateShop sends all these stored values as they
 * stand, so any step not yet done sends its default.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.ui.SelectAddressActivity;
import com.zenvotia.shop.userterminal.mine.model.MineModel;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 新建店铺资料填写
 */
public class GMOrderSideInfoActivity extends BActivity {

    @BindView(R.id.tv_orderside_privence)
    TextView tvProvince;
    @BindView(R.id.iv_orderside_business)
    ImageView ivBusiness;
    @BindView(R.id.iv_orderside_pic)
    ImageView ivPic;
    @BindView(R.id.edit_orderside_name_shop)
    EditText editShopName;
    @BindView(R.id.edit_orderside_username)
    EditText editUserName;
    @BindView(R.id.edit_orderside_usermobile)
    EditText editUserMobile;
    @BindView(R.id.edit_orderside_address)
    TextView tvAddress;
    @BindView(R.id.edit_orderside_content)
    EditText editContent;

    /**
     * The region and code fields stay "" until the address picker answers, and are sent that way
     * if it never does.
     */
    private String StrProvince = "";
    private String StrCity = "";
    private String StrDistricts = "";
    private String StrAddress = "";
    private String city_code = "";
    private String ad_code = "";
    /**
     * Without a picked address, these reach the request as "0.0".
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * 1 means the shop photo and 2 the business licence; it is set before the picker opens and
     * read again when its result arrives.
     */
    private int Type = 0;

    Context context;

    List<LocalMedia> selectList_Pic = new ArrayList<>();
    /**
     * Holds the URL returned by a successful shop-photo upload, which is sent as images; it is ""
     * until then.
     */
    private String base64_Pic = "";
    private String Str_pic     = "";
    private String Str_bussiness    = "";
    /**
     * Holds the licence URL from a successful upload, which is sent as permit_images; it is ""
     * until then.
     */
    private String base64_Business = "";
    List<LocalMedia> selectList_Business = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_order_side_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        setTitle("", false, false);
        context = this;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_orderside_back, R.id.btn_orderside_submit, R.id.ll_orderside_pic, R.id.ll_orderside_business_license, R.id.tv_orderside_privence})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_orderside_back) {
            new MyQuit(this);
        } else if (id == R.id.btn_orderside_submit) {
            // No field is checked here; empty boxes are sent as "".
            sendCreateShop();
        } else if (id == R.id.ll_orderside_pic) {//上传图片
            Type = 1;
            selectPic(1);
        } else if (id == R.id.ll_orderside_business_license) {//上传执照
            Type = 2;
            selectPic(2);
        } else if (id == R.id.tv_orderside_privence) {
            // onActivityResult treats resultCode 101 with requestCode 0 as this picker's reply,
            // matching the 0 given here.
            new MyIntent(this, SelectAddressActivity.class, 0);
        }
    }

    /**
     * Both types pass 1 and the list for that type; any other value does nothing.
     */
    private void selectPic(int type) {
        if (type == 1) {
            PicUtil.selectPic((Activity) context, 1, selectList_Pic);
        } else if (type == 2) {
            PicUtil.selectPic((Activity) context, 1, selectList_Business);
        }
    }

    private void sendCreateShop() {
        Map<String, String> params = new HashMap<>();
        params.put("name", editShopName.getText().toString());
        params.put("username", editUserName.getText().toString());
        params.put("phone", editUserMobile.getText().toString());
        params.put("province", StrProvince);
        params.put("city", StrCity);
        params.put("districts", StrDistricts);
        params.put("address", tvAddress.getText().toString());
        // Concatenation with "" turns the doubles into text, so 30.5 becomes "30.5".
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        params.put("images", base64_Pic);
        params.put("permit_images", base64_Business);
        params.put("content", editContent.getText().toString());
        // Both codes come from the address picker's reply.
        params.put("city_code", city_code);
        params.put("ad_code", ad_code);
        MineModel.sendCreateShop(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry data) throws Exception {
                LogUtil.e("切换身份：" + data.getMsg());
                Toasty.normal(GMOrderSideInfoActivity.this, data.getMsg()).show();
                // The server message is shown in every case; only status 0 goes on to MyQuit with
                // 1.
                if (data.getStatus() == 0) {
                    new MyQuit(GMOrderSideInfoActivity.this, 1);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    //处理图片地址string
    private void getPicBase64() {
        File file = null;
        // Copied so that a later tap which changes Type before this upload finishes cannot send
        // the URL to the other field.
        final int uploadType = Type;
        // Only the first selected item is used, taken from its getAndroidQToPath() path, or from
        // getPath() when that is empty.
        if (Type == 1 && !TextUtils.isEmpty(selectList_Pic.get(0).getAndroidQToPath())) {
            // get(0) requires the selected list to be non-empty; onActivityResult calls here right
            // after replacing that list.
            file = new File(selectList_Pic.get(0).getAndroidQToPath());
        } else if (Type == 2 && !TextUtils.isEmpty(selectList_Business.get(0).getAndroidQToPath())) {
            file = new File(selectList_Business.get(0).getAndroidQToPath());
        } else if (Type == 1) {
            file = new File(selectList_Pic.get(0).getPath());
        } else if (Type == 2) {
            file = new File(selectList_Business.get(0).getPath());
        }
        Luban.with(this)
                .load(file)
                .ignoreBy(100)//不压缩的大小
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is encoded, not the original.
                        String base64String = UtilBox.imageToBase64(file);
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("scenario", "private");
                        // The base64 text is wrapped as a data URI with a jpeg media type, and
                        // scenario is sent as private.
                        params1.put("file", "data:image/jpeg;base64," + base64String);
                        MainModel.upload_image_base64(params1, new BaseObserver<BaseEntry<PicBeanBase>>(GMOrderSideInfoActivity.this) {
                            @Override
                            protected void onSuccess(BaseEntry<PicBeanBase> data) throws Exception {
                                if (data.getStatus() == 0) {
                                    // The Type at pick time chooses which URL field and preview
                                    // receive the result.
                                    if (uploadType == 1) {
                                        base64_Pic = data.getData().getUrl();
                                        Str_pic = base64_Pic;
                                        GlideUtil.ShowImage(context, base64_Pic, ivPic);
                                    } else if (uploadType == 2) {
                                        base64_Business = data.getData().getUrl();
                                        Str_bussiness = base64_Business;
                                        GlideUtil.ShowImage(context, base64_Business, ivBusiness);
                                    }
                                } else {
                                    // A non-zero status leaves the earlier URL and preview in
                                    // place and only shows the message.
                                    showToast(data.getMsg());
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
                }).launch();

    }
    /**
     * 图片回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so this branch never overlaps the address picker's 101 reply.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    // Type, set when the picture area was tapped, picks which list receives the
                    // new selection.
                    if (Type == 1) {
                        selectList_Pic = PictureSelector.obtainMultipleResult(data);
                        getPicBase64();
                    } else if (Type == 2) {
                        selectList_Business = PictureSelector.obtainMultipleResult(data);
                        getPicBase64();
                    }
            }

        } else if (resultCode == 101 && requestCode == 0) {
            Bundle bundle = data.getExtras();
            // Without extras, the fields keep their earlier values.
            if (bundle == null) return;

            StrProvince = bundle.getString("province");
            StrCity = bundle.getString("city");
            // The key is read as "disticts", so the picker must store it under that spelling.
            StrDistricts = bundle.getString("disticts");
            StrAddress = bundle.getString("address");
            city_code = bundle.getString("city_code");
            ad_code = bundle.getString("ad_code");
            // getDouble gives 0.0 when a key is absent.
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            tvAddress.setText(StrAddress);
            // The fields are joined with single spaces, so province P, city C and district D show
            // as "P C D".
            tvProvince.setText(StrProvince + " " + StrCity + " " + StrDistricts);
        }
    }
}
