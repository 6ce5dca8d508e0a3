/*
 * Lets the user rate a bought item and post a review with text, a star score and up to 8 pictures.
 * initView reads the order, goods and shop details from the intent extras and draws five filled
 * stars. initData shows those details and seeds the picture grid with a camera placeholder tile,
 * and initEvent keeps the character counter in step with the text box. imgList is shared by the
 * grid adapter, the picker result in onActivityResult and the delete handler, and the latter two
 * put the placeholder back at index 0 when there is room for more pictures. Pressing send uploads
 * any pictures first, then submit posts the review through one of two order models chosen by
 * HttpHeadParm's type.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.PicBean;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.orderside.model.OrderModel_B;
import com.zenvotia.shop.userterminal.order.adapter.ImgAdapter;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.PermissionUtil;
import com.zenvotia.shop.util.PicUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GMSendEvaluationActivity extends BActivity {

    /**
     * The camera tile is marked by this resource id written as a string in place of a file path,
     * and code finds the tile by comparing a path to IMG with equals.
     */
    private static String IMG = String.valueOf(R.mipmap.icon_camera);

    String goodsId = "";
    String orderId = "";
    /**
     * Starts at 5 to match the five filled stars drawn by initView; setStarLevel changes it, and
     * submit sends it as the score.
     */
    int starLevel = 5;
    Bundle bundle;

    String shopImg = "";
    String shopName = "";
    String goodImg = "";
    String goodName = "";
    String goodUnit = "";
    String goodNum = "";
    String goodAttr = "";

    @BindView(R.id.send_evaluation_star)
    LinearLayout ll_star;                           //星级列表
    @BindView(R.id.send_evaluation_starnum)
    TextView tvStarNum;                             //星级

    @BindView(R.id.send_evaluation_pic)
    RecyclerView rlv_pic;                           //图片
    private ImgAdapter imgAdapter;
    private List<LocalMedia> imgList = new ArrayList<>();

    @BindView(R.id.send_evaluation_edit)
    EditText edit_content;                           //内容信息
    @BindView(R.id.send_evaluation_num)         //计数
            TextView tvNum;

    @BindView(R.id.iv_evaluation_shopImg)
    ImageView ivShopImg;                        //店铺图片
    @BindView(R.id.tv_evaluation_shopName)
    TextView tvShopName;                        //店铺名字

    @BindView(R.id.send_evaluation_img)
    ImageView ivGoodsImg;                       //商品图片
    @BindView(R.id.send_evaluation_name)
    TextView tvGoodsName;                       //商品信息
    @BindView(R.id.send_evaluation_nuit)
    TextView tvGoodsUnit;                       //商品单位
    @BindView(R.id.send_evaluation_attr)
    TextView tvGoodsAttr;                       //商品规格


    @Override
    protected int getLayout() {
        return R.layout.activity_send_evaluation;
    }

    @Override
    protected void initView() {
        setTitle("发表评论", true, true);
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F8F9FC));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_F8F9FC));
        bundle = getIntent().getExtras();
        if (bundle != null){
            goodsId = bundle.getString("goodsId");
            orderId = bundle.getString("orderId");
            shopImg = bundle.getString("shopImg");
            shopName = bundle.getString("shopName");
            goodImg = bundle.getString("goodImg");
            goodName = bundle.getString("goodName");
            goodAttr = bundle.getString("goodAttr");
            goodNum = bundle.getString("goodNum");
            goodUnit = bundle.getString("goodUnit");
        }
        // The first argument is the filled count and the second is the total, so (5, 5) draws all
        // five stars filled.
        createStar(5, 5);
    }


    @Override
    protected void initData() {
        GlideUtil.ShowImage(this, shopImg, ivShopImg);
        tvShopName.setText(shopName);
        GlideUtil.ShowImage(this, goodImg, ivGoodsImg);
        tvGoodsName.setText(goodName);
        // With goodUnit "kg" this reads "/kg"; the line below joins the spec and quantity, so spec
        // red and quantity 2 give "规格：red   *2".
        tvGoodsUnit.setText("/"+goodUnit);
        tvGoodsAttr.setText("规格："+goodAttr + "   *"+goodNum);
        // The list is emptied before the placeholder is added, so it holds only the camera tile
        // when the adapter is built; sending with this list alone goes out with no pictures.
        imgList.clear();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(IMG);
        imgList.add(localMedia);

        imgAdapter = new ImgAdapter(R.layout.adapter_img, imgList, GMSendEvaluationActivity.this);
        // Four tiles per row, so a full set of 8 pictures fills two rows.
        rlv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rlv_pic.setAdapter(imgAdapter);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.iv_defult_img:
                        if (PermissionUtil.getPermission(GMSendEvaluationActivity.this)) {
                            // The picker gets a copy without the placeholder, so it only gets
                            // real pictures, and the tiles stay as they are when it is left
                            // without a choice. The limit is 8.
                            List<LocalMedia> chosen = new ArrayList<>(imgList);
                            if (chosen.size() != 0) {
                                if (chosen.get(0).getPath() != null && chosen.get(0).getPath().equals(IMG))
                                    chosen.remove(0);
                            }
                            UtilBox.selectPic(GMSendEvaluationActivity.this, 8, chosen);
                        }
                        break;

                    case R.id.iv_delete_img:
                        // position comes from the adapter that shows imgList, so it indexes the
                        // same list. Example: with 8 real pictures and no placeholder, deleting
                        // one leaves 7 and the placeholder is put back at index 0, giving 8 tiles.
                        // With the placeholder plus 7 pictures, a delete also leaves 7, but the
                        // first item is already the placeholder, so nothing is added.
                        imgList.remove(position);
                        if (imgList.size() == 7) {
                            // a full list carries no camera placeholder; put it back once there is room again
                            if (!(imgList.get(0).getPath() != null && imgList.get(0).getPath().equals(IMG))) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(IMG);
                                imgList.add(0, localMedia);
                            }
                        }
                        // Hands the changed list back to the adapter so the grid redraws.
                        adapter.setNewData(imgList);
                        break;
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        edit_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters after each edit, so 37 characters show "37/200".
                tvNum.setText(s.toString().length() + "/200");
            }
        });
    }

    @OnClick(R.id.send_evaluation_btn)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_evaluation_btn:
                LoadingUtil.show(this);
                // A size of 1 or less means only the camera tile or nothing, so the review goes
                // out with an empty image list; otherwise the pictures are uploaded first and
                // submit runs from the upload callback.
                if (imgList.size() <= 1) {
                    submit(new ArrayList<>());
                } else {
                    updatePic();
                }
                break;
        }
    }

    /**
     * Rebuilds the star row from scratch: the old star views are removed, then starCount views are
     * added, the first level of them filled. Example: level 3 with starCount 5 fills indices 0 to
     * 2 and leaves 3 and 4 empty.
     */
    private void createStar(int level, int starCount) {
        ll_star.removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(this);
            if (level > i) {
                imageView.setImageResource(R.mipmap.icon_star_fill);
            } else {
                imageView.setImageResource(R.mipmap.icon_star_empty);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the clicked star's index in the row by identity and turns it into a
                    // 1-based level, so tapping the second star sets level 2.
                    for (int j = 0; j < ll_star.getChildCount(); j++) {
                        if (v == (ImageView) ll_star.getChildAt(j)) {
                            setStarLevel(j + 1);
                        }
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each star gets a left margin of 24; setMargins takes pixels, not dp.
            params.setMargins(24, 0, 0, 0);
            imageView.setLayoutParams(params);
            ll_star.addView(imageView);
        }
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
        tvStarNum.setText(String.valueOf(starLevel) + ".0");
        // Redraws the row at the new level with the total fixed at 5, after tvStarNum shows, for
        // example, "4.0" for level 4.
        createStar(starLevel, 5);
    }

    /**
     * 上传图片得到图片链接
     */
    private void updatePic() {
        // PicUtil.pics builds the upload input from the whole imgList. On status 0 the returned
        // URL list goes to submit; otherwise the server message is shown and no review is posted.
        MainModel.upload_image_file(PicUtil.pics(imgList), new BaseObserver<BaseEntry<PicBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PicBean> pojo) throws Exception {
                LogUtil.e(pojo.getStatus() + "");
                if (pojo.getStatus() == 0) {
                    submit(pojo.getData().getUrl());
                } else {
                    showToast(pojo.getMsg());
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
            }
        });
    }

    /**
     * 提交评论
     */
    private void submit(List<String> images) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("goods_id", "" + goodsId);
        params.put("comment", edit_content.getText().toString());
        params.put("score", "" + starLevel);

        // Type "1" posts through OrderModel and any other type through OrderModel_B; both send the
        // same params and image URLs.
        if(HttpHeadParm.getTYPE().equals("1")){
            OrderModel.goodsEvelate(params, images, new BaseObserver<BaseEntry>(this) {
                @Override
                protected void onSuccess(BaseEntry baseEntry) throws Exception {
                    // The server's message is shown whether or not the status is 0.
                    ToastUtils.s(GMSendEvaluationActivity.this, baseEntry.getMsg());
                    if (baseEntry.getStatus() == 0) {
                        ErrorMessage errorMessage = new ErrorMessage();
                        errorMessage.setErrorCode("刷新评论");
                        // Posts an ErrorMessage coded "刷新评论" on the default EventBus so
                        // subscribers that watch for that code can refresh; the OrderModel_B path
                        // below does not make this post.
                        EventBus.getDefault().post(errorMessage);
                        new MyQuit(GMSendEvaluationActivity.this,1);
                    }
                }

                @Override
                protected void onError(Exception ex) throws Exception {

                }
            });
        }else{
            OrderModel_B.goodsEvelate(params, images, new BaseObserver<BaseEntry>(this) {
                @Override
                protected void onSuccess(BaseEntry baseEntry) throws Exception {
                    ToastUtils.s(GMSendEvaluationActivity.this, baseEntry.getMsg());
                    if (baseEntry.getStatus() == 0) {
                        new MyQuit(GMSendEvaluationActivity.this,1);
                    }
                }

                @Override
                protected void onError(Exception ex) throws Exception {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with data from the picture chooser request changes the list; a
        // cancel leaves the tiles as they were.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker's result replaces imgList outright and holds only real pictures,
                // since the placeholder was taken out of the list handed to the picker.
                imgList = PictureSelector.obtainMultipleResult(data);
                // Fewer than 8 means there is room for more, so the camera tile goes back at index
                // 0: 3 chosen pictures give 4 tiles, while 8 chosen show just the 8 pictures.
                if (imgList.size() < 8) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(IMG);
                    imgList.add(0, localMedia);
                }
                // The adapter still holds the old list object, so the new one must be handed over
                // here; the delete handler then works on this same list.
                imgAdapter.setNewData(imgList);
            }
        }

    }
}
