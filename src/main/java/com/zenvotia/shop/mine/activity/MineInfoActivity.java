/*
 * A shop-information form screen: the user enters shop name, phone, real name, region and detailed
 * address, and picks up to eight shop photos plus two ID-card images and an avatar. Every image
 * pick first stores SelsectType, then opens the picker through selectPic. When the picker result
 * arrives, onActivityResult routes it to the list that matches that type and uploads it at once.
 * Shop photos go up as files and their URLs land in ListPics. Each single image is compressed,
 * sent as base64, and its URL is kept in a base64_* field. Submit runs only after IsSubmit passes;
 * it posts the form with those URLs, then registers push alias and tags, broadcasts "更新信息" and
 * quits.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.MessageCode;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.MyQuit;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.GlideUtil;
import com.zenvotia.shop.Util.PermissionUtil;
import com.zenvotia.shop.Util.PicUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.PicBean;
import com.zenvotia.shop.bean.PicBeanBase;
import com.zenvotia.shop.home.bean.ShopInfoBean;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.mine.adapter.PictureAdapter;
import com.zenvotia.shop.mine.bean.MineInfoBean;
import com.zenvotia.shop.mine.model.MineModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * SelsectType is the only link between starting a pick and handling its result, so it must not
 * change while the picker is open.
 */
public class MineInfoActivity extends BActivity {

    @BindView(R.id.iv_mine_back)
    ImageView iv_back;
    @BindView(R.id.tv_mineInfo_submit)
    TextView tv_submit;
    @BindView(R.id.tv_mine_city)
    TextView tv_City;
    @BindView(R.id.rlv_shopPic)
    RecyclerView rlv_shopPic;

    @BindView(R.id.tv_info_twon)
    TextView tv_twon;
    @BindView(R.id.IDPic_just)
    TextView tvIDPic_just;
    @BindView(R.id.IDPic_back)
    TextView tvIDPic_back;
    @BindView(R.id.iv_mine_totu)
    ImageView iv_totu;
    @BindView(R.id.infopic_just)
    ImageView iv_IDPic_just;
    @BindView(R.id.infopic_back)
    ImageView iv_IDpic_back;
    @BindView(R.id.edit_addr)
    EditText edit_addr;
    @BindView(R.id.edit_shopName)
    EditText edit_shopName;
    @BindView(R.id.edit_shopPhone)
    EditText edit_shopPhone;
    @BindView(R.id.edit_realName)
    EditText edit_realName;

    /**
     * Used as the status bar colour in initView.
     */
    @BindColor(R.color.color_EA4133)
    int colorAccent;

    /**
     * Shared by the city and town selector screens; onActivityResult tells them apart by result
     * code, 102 for city and 103 for town.
     */
    private final int REQUEST_CODE = 101;

    /**
     * Avatar URL loaded by getInfo; it is copied into base64_Totu so an edit without a new avatar
     * pick still submits the current one.
     */
    private String imgTotu;

    PictureAdapter rlv_adapter_shop;
    /**
     * When it holds fewer than eight real photos, index 0 is a placeholder whose path is
     * "default"; tapping grid position 0 is what opens the picker.
     */
    List<LocalMedia> selectList_shop = new ArrayList<>();
    List<LocalMedia> selectList_IDjust = new ArrayList<>();
    List<LocalMedia> selectList_IDback = new ArrayList<>();
    List<LocalMedia> selectList_Totu = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_info;
    }

    /**
     * An empty value means nothing has been uploaded for that slot; Submit always sends both
     * ID-card keys, even empty, but sends the avatar key only when it is non-empty.
     */
    String base64_IDjust="";
    String base64_IDback="";
    String base64_Totu="";

    /**
     * Must hold the same value from selectPic until onActivityResult, because result routing reads
     * it.
     */
    private int SelsectType = 0;// 1:店铺 2：证明正 3：证明反 4：头图
    // set on every pick: 8 for type 1, 1 for the single-image types
    private int MaxSelector = 1;

    @Override
    protected void initView() {
        setTitle("我的信息", false, false);
        StatusBarUtil.setStatusBarDarkMode(this);
        StatusBarUtil.setColor(this, colorAccent, 0);

        // The "from" extra sets the screen mode: "注册" and "登录" only set the button text, "修改"
        // loads the saved shop info, and any other value leaves both untouched.
        if ("注册".equals(getIntent().getStringExtra("from"))) {
            tv_submit.setText("提交");
        } else if ("登录".equals(getIntent().getStringExtra("from"))) {
            tv_submit.setText("提交"+"");
        } else if ("修改".equals(getIntent().getStringExtra("from"))) {
            getInfo();
        }

        GridLayoutManager Managershop = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rlv_shopPic.setLayoutManager(Managershop);
        // The adapter is built on the current list object; onActivityResult later assigns a new
        // list to selectList_shop, which is why setNewData is called after each change.
        rlv_adapter_shop = new PictureAdapter(R.layout.item_mine_info_pic, selectList_shop, this,1,1);
        rlv_shopPic.setAdapter(rlv_adapter_shop);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        rlv_adapter_shop.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;

                    case R.id.item_iv_infopic:
                        // Only the first grid cell opens the picker, and only this path is gated
                        // by the permission check.
                        if (position == 0) {
                            SelsectType = 1;
                            if (PermissionUtil.getPermission(MineInfoActivity.this)) {
                                selectPic();
                            }

                        }
                        break;

                    case R.id.item_iv_info_delete:
                        // The placeholder comes back only when the grid drops from full. For
                        // example, eight real photos with no placeholder lose one, leaving seven
                        // real ones, so "default" is reinserted at index 0. With a placeholder
                        // plus seven photos, a delete also leaves seven items, but index 0 is
                        // already "default", so nothing is added.
                        selectList_shop.remove(position);
                        if (selectList_shop.size() == 7) {
                            if (selectList_shop.get(0).getPath() != null&& !selectList_shop.get(0).getPath().equals("default")) {
                                LocalMedia media = new LocalMedia();
                                media.setPath("default");
                                selectList_shop.add(0, media);
                            }

                        }
                        rlv_adapter_shop.setNewData(selectList_shop);
                        // The whole remaining list is uploaded again, so ListPics is replaced with
                        // URLs for the photos still shown.
                        getPicShop();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_mine_back, R.id.iv_mine_totu, R.id.infopic_just, R.id.infopic_back, R.id.tv_mine_city, R.id.tv_info_twon, R.id.tv_mineInfo_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            default:
                break;

            case R.id.iv_mine_back:
                new MyQuit(this);
                break;

            case R.id.tv_mine_city:
                // The city choice returns with result code 102 and supplies districtId, which the
                // town selector needs.
                new MyIntent(this, AddrCitySelectorActivity.class, REQUEST_CODE);
                break;

            case R.id.tv_mineInfo_submit:
                if (IsSubmit()) {
                    Submit();
                }
                break;

            case R.id.tv_info_twon:
                // The town selector is scoped to a district, so it cannot open until a city has
                // been chosen.
                if (TextUtils.isEmpty(districtId)) {
                    showToast("请先选择城市");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("districtId", districtId);
                new MyIntent(this, AddrTownSelectorActivity.class, bundle, REQUEST_CODE);
                break;
            case R.id.infopic_just:
                SelsectType = 2;
                selectPic();

                break;
            case R.id.infopic_back:
                SelsectType = 3;
                selectPic();

                break;
            case R.id.iv_mine_totu:
                SelsectType = 4;
                selectPic();

                break;

        }
    }

    /**
     * Status 0 means success. On success this fills only the avatar, shop name, phone and real
     * name from the server; a null data object is ignored silently, and any other status shows the
     * server message.
     */
    private void getInfo() {
        MineModel.getShopInfo( new BaseObserver<BaseEntry<ShopInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ShopInfoBean> t) {
                if (t.getStatus() == 0) {
                    if (t.getData() == null)  return;

                    imgTotu = t.getData().getShopAvatar();
                    base64_Totu = imgTotu;
                    // The avatar is drawn as a rounded image with radius 180.
                    GlideUtil.ShowRoundImage(MineInfoActivity.this, imgTotu, iv_totu, 180);

                    edit_shopName.setText(t.getData().getShopName());
                    edit_shopPhone.setText(t.getData().getShopPhone());
                    edit_realName.setText(t.getData().getShopTrueName());

                } else {
                    Toasty.normal(MineInfoActivity.this, t.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * URLs of the uploaded shop photos. Each successful getPicShop replaces this list rather than
     * appending to it, and Submit sends it alongside the form map.
     */
    private List<String> ListPics = new ArrayList<String>();

    private void Submit() {
        Map<String, Object> mMapTiJiao = new HashMap<String, Object>();
        // A missing avatar is left out of the request instead of being sent empty.
        if (!TextUtils.isEmpty(base64_Totu)) mMapTiJiao.put("shop_avatar", base64_Totu);

        mMapTiJiao.put("shop_name", edit_shopName.getText().toString());
        mMapTiJiao.put("shop_phone", edit_shopPhone.getText().toString());

        mMapTiJiao.put("shop_true_name", edit_realName.getText().toString());
        // villageId comes from the town selector result and stays empty until one is chosen.
        mMapTiJiao.put("village_id", villageId);
        mMapTiJiao.put("detail_address", edit_addr.getText().toString());
        mMapTiJiao.put("shop_id_card_front", base64_IDjust);
        mMapTiJiao.put("shop_id_card_back", base64_IDback);

        MineModel.add_Shop(mMapTiJiao,ListPics, new BaseObserver<BaseEntry<MineInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<MineInfoBean> t) {
                showToast(t.getMsg());
                // The server message is shown whatever the status; the steps below run only when
                // the status is 0.
                if (t.getStatus() != 0) return;

                // Marks the shop's review state as "0" in preferences before leaving the screen.
                PreferenceUtil.getInstance().saveData("shop_is_review", "0");
                try {
                    if (t.getData() != null) {
                        // Sets the push alias to the returned shop id and sets tags to "2" plus
                        // the five region ids. Because the tags go into a set, duplicate ids
                        // collapse. Any exception here is swallowed, so the event post and quit
                        // below still run.
                        JPushUtils.init(MineInfoActivity.this);
                        JPushUtils.resumePush(MineInfoActivity.this);
                        JPushUtils.setAlias(MineInfoActivity.this, "" + t.getData().getId());

                        Set<String> set = new ArraySet<>();
                        set.add("2");
                        set.add(t.getData().getProvinceId());
                        set.add(t.getData().getCityId());
                        set.add(t.getData().getDistrictId());
                        set.add(t.getData().getTownId());
                        set.add(t.getData().getVillageId());
                        JPushUtils.setTags(MineInfoActivity.this, 0, set);
                    }

                } catch (Exception e) {
                }

                // Any subscriber to this event refreshes its data, including Message below while
                // this instance is registered.
                MessageCode messageCode = new MessageCode();
                messageCode.setState("更新信息");
                EventBus.getDefault().post(messageCode);
                new MyQuit(MineInfoActivity.this, 2);
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast and returns
     * false; true is returned only when every check passes.
     */
    private boolean IsSubmit() {
        if (TextUtils.isEmpty(edit_shopName.getText().toString())) {
            Toasty.normal(this, "请填写店铺名称").show();
        } else if (!CommonUtil.isMobile(edit_shopPhone.getText().toString())) {
            Toasty.normal(this, "手机号格式不正确").show();
        } else if (TextUtils.isEmpty(edit_realName.getText().toString())) {
            Toasty.normal(this, "请填写真实姓名").show();

        } else if (TextUtils.isEmpty(tv_City.getText().toString())) {
            Toasty.normal(this, "请选择所在城市").show();

        } else if (TextUtils.isEmpty(tv_twon.getText().toString())) {
            Toasty.normal(this, "请选择所在村镇").show();

        } else if (TextUtils.isEmpty(edit_addr.getText().toString())) {
            Toasty.normal(this, "请填写详细地址").show();

        }   else if (selectList_shop.size() == 1) {
            Toasty.normal(this, "请上传店铺照片").show();

        } else if (TextUtils.isEmpty(base64_Totu) && getIntent().getStringExtra("from").equals("注册")) {
            Toasty.normal(this, "请上传头像照片").show();

        } else return true;

        return false;
    }

    /**
     * Maps SelsectType to the list and the picker limit: 8 for shop photos, 1 for each
     * single-image slot.
     */
    private void selectPic() {
        // Shop photos are copied into a new list so that removing the placeholder does not change
        // the adapter's data; for the single-image types, the field lists themselves are passed.
        List<LocalMedia> list = new ArrayList<>();
        switch (SelsectType) {
            case 1:
                MaxSelector = 8;
                list = new ArrayList<>(selectList_shop);
                break;
            case 2:
                MaxSelector = 1;
                list = selectList_IDjust;
                break;
            case 3:
                MaxSelector = 1;
                list = selectList_IDback;
                break;

            case 4:
                MaxSelector = 1;
                list = selectList_Totu;
                break;
        }

        // Only the first "default" entry is removed, so the picker receives the real photos only.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath().equals("default")) {
                list.remove(i);
                break;
            }
        }

        // MaxSelector caps how many images the picker returns: eight for shop photos, one
        // otherwise.
        UtilBox.selectPic(this, MaxSelector, list);
    }

    /**
     * Uploads every entry of selectList_shop as files through PicUtil.pics; on status 0 the
     * returned URLs become ListPics, otherwise the server message is shown.
     */
    private void getPicShop() {
        MineModel.upload_image_file( PicUtil.pics(selectList_shop), new BaseObserver<BaseEntry<PicBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PicBean> t) {
                if (t.getStatus() == 0) {
                    ListPics = t.getData().getUrl();
                } else {
                    showToast(t.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void getPicBase64() {
        File file = null;
        // A final local lets the async callbacks read the type and keeps it fixed even if
        // SelsectType changes before the upload returns.
        final int type = SelsectType;

        if (SelsectType == 2) {
            // Only index 0 is read because these types are picked with a limit of one. The Android
            // Q copy path is preferred, with the plain path as fallback; if both are empty, file
            // stays null.
            if (!TextUtils.isEmpty(selectList_IDjust.get(0).getAndroidQToPath())) {
                file = new File(selectList_IDjust.get(0).getAndroidQToPath());
            } else if (!TextUtils.isEmpty(selectList_IDjust.get(0).getPath())) {
                file = new File(selectList_IDjust.get(0).getPath());
            }

        } else if (SelsectType == 3) {
            if (!TextUtils.isEmpty(selectList_IDback.get(0).getAndroidQToPath())) {
                file = new File(selectList_IDback.get(0).getAndroidQToPath());
            } else if (!TextUtils.isEmpty(selectList_IDback.get(0).getPath())) {
                file = new File(selectList_IDback.get(0).getPath());
            }

        } else if (SelsectType == 4) {
            if (!TextUtils.isEmpty(selectList_Totu.get(0).getAndroidQToPath())) {
                file = new File(selectList_Totu.get(0).getAndroidQToPath());
            } else if (!TextUtils.isEmpty(selectList_Totu.get(0).getPath())) {
                file = new File(selectList_Totu.get(0).getPath());
            }
        }

        // The image is compressed with Luban; ignoreBy(100) passes files under about 100 KB
        // through unchanged. The start and error callbacks do nothing, so a failed compression
        // uploads nothing and the slot keeps its previous value.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String base64 = UtilBox.imageToBase64(file);
                        Map<String, Object> mMap = new HashMap<String, Object>();
                        mMap.put("scenario", "private");
                        // The image is sent as a JPEG data URI with scenario "private".
                        mMap.put("file", "data:image/jpeg;base64," + base64);

                        MineModel.upload_image_base64(mMap, new BaseObserver<BaseEntry<PicBeanBase>>(MineInfoActivity.this) {
                            @Override
                            protected void onSuccess(BaseEntry<PicBeanBase> t) throws Exception {
                                // The URL goes to a field by the SelsectType captured when the
                                // upload started. Despite their
                                // names, the base64_* fields hold server URLs from here on.
                                if (t.getStatus() == 0) {
                                    if(type == 2) {
                                        base64_IDjust = t.getData().getUrl();
                                        GlideUtil.ShowImage(MineInfoActivity.this,base64_IDjust,iv_IDPic_just);
                                    }else if(type == 3) {
                                        base64_IDback = t.getData().getUrl();
                                        GlideUtil.ShowImage(MineInfoActivity.this,base64_IDback,iv_IDpic_back);
                                    }
                                    else if(type == 4) {
                                        base64_Totu = t.getData().getUrl();
                                        GlideUtil.ShowImage(MineInfoActivity.this,base64_Totu,iv_totu);
                                    }
                                } else {
                                    showToast(t.getMsg());
                                }
                            }

                            @Override
                            protected void onError(Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is treated as a picker result, and
        // SelsectType picks the list it fills.
        if (resultCode == RESULT_OK && null != data && requestCode == 188) {
            if (SelsectType == 1) {
                selectList_shop = PictureSelector.obtainMultipleResult(data);
                // A placeholder is added whenever fewer than eight photos come back. For example,
                // three picked photos give four items with "default" at index 0, while eight
                // picked give eight items and no add cell.
                if (selectList_shop.size() != 8) {
                    LocalMedia media = new LocalMedia();
                    media.setPath("default");
                    selectList_shop.add(0, media);
                }
                rlv_adapter_shop.setNewData(selectList_shop);
                getPicShop();

            } else if(SelsectType == 2) {
                selectList_IDjust = PictureSelector.obtainMultipleResult(data);
                // The single-image types each start one compress-and-upload of their first picked
                // item.
                getPicBase64();

            }else if(SelsectType == 3) {
                selectList_IDback = PictureSelector.obtainMultipleResult(data);
                getPicBase64();

            }else if(SelsectType == 4) {
                selectList_Totu = PictureSelector.obtainMultipleResult(data);
                getPicBase64();

            }

        }

        if (null != data && requestCode == REQUEST_CODE && resultCode == 102) {
            // The city label joins province, city and district; districtId is kept so the town
            // selector can be opened.
            tv_City.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("district"));
            districtId = data.getStringExtra("districtId");
        }

        if (null != data && requestCode == REQUEST_CODE && resultCode == 103) {
            // The town label joins town and village; villageId is what Submit sends as village_id.
            tv_twon.setText(data.getStringExtra("town") + data.getStringExtra("village"));
            villageId = data.getStringExtra("villageId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(MessageCode messageCode) {
        switch (messageCode.getState()) {
            case "更新信息":
                getInfo();
                break;

        }
    }
    /**
     * Empty until a city result arrives; the town click handler checks it before opening the town
     * selector.
     */
    private String districtId = "";
    private String villageId = "";

}
