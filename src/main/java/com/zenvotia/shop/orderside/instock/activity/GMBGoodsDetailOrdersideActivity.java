/*
 * Shows one product's detail page: the product id is read from the launch intent, then two
 * independent requests fill the page, one with banner, name, brand, guide, detail images and
 * comments, the other with the attribute list. A scroll listener on the nested scroll view fades
 * in the title bar background, shows or hides the tab row, and highlights one of three tabs
 * through changeTitleStatus. Tab clicks scroll to the same offsets the listener compares against.
 * The three section flags and isShowTop carry state from one scroll event to the next.
 */
package com.zenvotia.shop.orderside.instock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.orderside.instock.adapter.GoodDetailShowAdapter;
import com.zenvotia.shop.orderside.instock.adapter.GoodsDetailShowComment_B_Adapter;
import com.zenvotia.shop.orderside.instock.bean.GoodDetailShow_B;
import com.zenvotia.shop.orderside.model.InStockModel_B;
import com.zenvotia.shop.userterminal.home.activity.GMEvaluateDetailActivity;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBGoodsDetailOrdersideActivity extends BActivity {

    @BindView(R.id.good_detail_bganner)
    BGABanner bgaBanner;
    @BindView(R.id.good_detail_bganner_num)
    TextView tv_bgaPageNum;
    @BindView(R.id.nestscroll_detail)
    NestedScrollView nestedScrollView;

    @BindView(R.id.rl_detail_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_detail_title_good)
    TextView tvTitleGood;
    @BindView(R.id.tv_detail_title_comment)
    TextView tvTitleComment;
    @BindView(R.id.tv_detail_title_pic)
    TextView tvTitlePic;
    @BindView(R.id.tv_detail_line_good)
    TextView tvLineGood;
    @BindView(R.id.tv_detail_line_comment)
    TextView tvLineComment;
    @BindView(R.id.tv_detail_line_pic)
    TextView tvLinePic;
    @BindView(R.id.layout_line)
    FrameLayout fl_line;
    @BindView(R.id.tv_detail_name)
    TextView tvName;
    @BindView(R.id.tv_detail_Brand)
    TextView tvBrand;
    @BindView(R.id.tv_detail_guide)
    TextView tvGuide;
    @BindView(R.id.good_detail_pic)
    LinearLayout ll_pic;
    @BindView(R.id.tv_detail_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_detail_comment_more)
    TextView tvCommentMore;
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView rlv_comments;
    @BindView(R.id.layout_detail_comment_txt)
    TextView tvCommentTxt;
    @BindView(R.id.good_detail_attr_info)
    ParentRecyclerView rlv_attr_info;

    /**
     * Image URLs currently in the banner; the page-change listener reads its size to print the
     * total.
     */
    List<String> bannerBeans;
    /**
     * One empty tip per image, so this list always has the same length as bannerBeans when both go
     * to setData.
     */
    List<String> bannerTips;
    GoodDetailShowAdapter adapter_attr;
    AttrBean attrBean;
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindColor(R.color.color_BDB9B8)
    int color_BDB9B8;
    /**
     * Last applied visibility of the tab row, so setVisibility runs only when scrollY crosses 90.
     * It starts true, so the first scroll event at or below 90 hides the row.
     */
    private boolean isShowTop = true;
    private GoodsDetailShowComment_B_Adapter commentAdapter;
    /**
     * Starts empty; it can become null when the launch URI has no "id" parameter and no extras
     * replace it. Both requests send it as is.
     */
    private String good_id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_goods_detail_orderside;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        Intent intent = getIntent();
        if (intent != null) {
            //接收到传过来的数据
            Uri data = intent.getData();
            if (data != null) {
                 // Uri.getQueryParameter returns null when the parameter is absent.
                 good_id = data.getQueryParameter("id");


            }
        }
        // good_id is first taken from the launch URI's "id" query parameter. Any extras then
        // override it with "good_id", and if that key is absent good_id keeps the URI value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            good_id = bundle.getString("good_id", good_id);

        }
        LogUtil.e("商品id："+good_id);
    }

    @Override
    protected void initData() {
        // The two requests are not chained and may finish in either order; each one writes to
        // different views.
        getGoodInfo();
        getAttrList();
    }

    @Override
    protected void initEvent() {
        nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Tab row appears only above 90 px of scroll. The isShowTop check skips redundant
            // setVisibility calls on every scroll event.
            if (scrollY > 90) {
                if (!isShowTop) {
                    llTitle.setVisibility(View.VISIBLE);
                }
                isShowTop = true;
            } else {
                if (isShowTop) {
                    llTitle.setVisibility(View.INVISIBLE);
                }
                isShowTop = false;
            }
            // Between 10 and 100 px the white background fades in linearly. For example, scrollY
            // 50 gives alpha 0.5 and argb(127, 255, 255, 255). At 10 or below the color int 0
            // makes it fully transparent.
            if (scrollY > 10) {
                if (scrollY < 100) {
                    float alpha = scrollY / 100f;
                    rlTitle.setBackgroundColor(Color.argb((int) (255f * alpha), 255, 255, 255));
                } else {
                    rlTitle.setBackgroundColor(Color.WHITE);
                }
            } else {
                rlTitle.setBackgroundColor(0);
            }
            // Uses exact equality with the same offsets the tab clicks scroll to, so the flags
            // change only when scrolling lands exactly on one of these positions or on 0. In
            // between, the previous flags persist.
            if (scrollY == ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278 - DisplayUtil.dip2px(this, 47)) {
                //详细图片
                isDetailInfo = false;
                isComment = false;
                isDetailPic = true;
            } else if (scrollY == llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278) {
                //商品评价
                isDetailInfo = false;
                isComment = true;
            } else if (scrollY == 0) {
                //商品详情
                isDetailInfo = true;
                isComment = false;
                isDetailPic = false;
            }
            // When several flags are true, the earlier check wins: the detail tab beats comment,
            // and comment beats picture.
            if (isDetailInfo == true) {
                changeTitleStatus(1);
            } else if (isComment == true) {
                changeTitleStatus(2);
            } else if (isDetailPic == true) {
                changeTitleStatus(3);
            }
        });
    }

    /**
     * The first switch handles back and "more". Any other bound id, meaning the three tabs, goes
     * on to the scrolling switch only if CommonUtil.isLogin passes. Back and "more" also reach the
     * second switch but match none of its cases.
     */
    @OnClick({R.id.iv_detail_back, R.id.tv_detail_comment_more, R.id.tv_detail_title_good, R.id.tv_detail_title_comment, R.id.tv_detail_title_pic})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.iv_detail_back:
                new MyQuit(this);
                break;
            case R.id.tv_detail_comment_more: {
                Bundle bundle = new Bundle();
                // The evaluate page receives the product id under key "id", not "good_id".
                bundle.putString("id", good_id);
                new MyIntent(this, GMEvaluateDetailActivity.class, bundle);
            }
            break;
            default:
                if (!CommonUtil.isLogin(this)) {
                    return;
                }
                break;

        }
        switch (v.getId()) {
            case R.id.tv_detail_title_good:
                // Scrolling to 0 lets the scroll listener select tab 1 through its scrollY == 0
                // branch.
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_detail_title_comment:
                // Equals the comment-section value tested in the scroll listener, so landing here
                // selects tab 2.
                nestedScrollView.smoothScrollTo(0, llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278);
                break;
            case R.id.tv_detail_title_pic:
                // Same base as the comment target, but from ll_pic and 47 dp higher. It matches
                // the listener's picture test, which selects tab 3.
                nestedScrollView.smoothScrollTo(0, ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278 - DisplayUtil.dip2px(this, 47));
                break;
        }
    }

    /**
     * All three tabs are reset to grey with hidden underlines first, so exactly one is
     * highlighted. Any value other than 1 to 3 leaves all of them reset.
     */
    private void changeTitleStatus(int i) {
        tvTitleGood.setTextColor(color_BDB9B8);
        tvTitleComment.setTextColor(color_BDB9B8);
        tvTitlePic.setTextColor(color_BDB9B8);
        tvLineGood.setVisibility(View.INVISIBLE);
        tvLineComment.setVisibility(View.INVISIBLE);
        tvLinePic.setVisibility(View.INVISIBLE);
        switch (i) {
            case 1:
                tvTitleGood.setTextColor(color_FF6600);
                tvLineGood.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitleComment.setTextColor(color_FF6600);
                tvLineComment.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitlePic.setTextColor(color_FF6600);
                tvLinePic.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Filled from the first goods entry in showDetails.
     */
    String original_price = "";
    String trade_price = "";
    /**
     * Detail tab starts selected, so scroll events before any section is reached keep tab 1
     * highlighted.
     */
    boolean isDetailInfo = true;
    boolean isComment = false;
    boolean isDetailPic = false;

    /**
     * Requests the detail by product id plus the shop_id stored in preferences, then renders only
     * the first goods entry and the comment block.
     */
    private void getGoodInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", good_id);
        map.put("shop_id", PreferenceUtil.getInstance().getData("shop_id","").toString());
        InStockModel_B.getGoodsDetailShow(map, new BaseObserver<BaseEntry<GoodDetailShow_B>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GoodDetailShow_B> t) {
                LogUtil.e("商品详情数据："+t.getMsg());
                // Status 0 is treated as success; any other status only shows the server message
                // as a toast.
                if (t.getStatus() == 0) {
                    // Without data or a goods list, nothing is rendered and the comment
                    // placeholder keeps its layout state.
                    if (t.getData()==null||t.getData().getShopGoods()==null){
                        return;
                    }
                    // Only the first goods entry drives the banner, text fields and detail images.
                    if (t.getData().getShopGoods().size() > 0) {
                        if (t.getData().getShopGoods() != null) {
                            showBanners(t.getData().getShopGoods().get(0).getImages());
                        }
                        showDetails(t.getData().getShopGoods().get(0));
                        showPic(t.getData().getShopGoods().get(0).getDetails());
                    }
                    if (t.getData().getShopGoodsComment().size() > 0) {
                        // The header count comes from the server's commentCount string, not from
                        // the size of the returned list.
                        getCommented(t.getData().getShopGoodsComment(), Integer.parseInt(t.getData().getCommentCount()));
                    } else {
                        // An empty comment list shows the placeholder text instead of the list.
                        tvCommentTxt.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toasty.normal(GMBGoodsDetailOrdersideActivity.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                // Failures are only printed; the page keeps its layout defaults.
                e.printStackTrace();
            }
        });
    }


    private void showBanners(List<String> images) {
        // Each banner page loads its URL with Glide, center-cropped and without a crossfade.
        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, o, position) ->
                Glide.with(this).load(o).centerCrop().dontAnimate().into(itemView)
        );
        bannerBeans = new ArrayList<>();
        bannerTips = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            bannerBeans.add(images.get(i));
            bannerTips.add("");
        }
        // Both branches start the counter at the first page: one image gives "1/1", five give
        // "1/5".
        if (bannerBeans.size() == 1) {
            tv_bgaPageNum.setText(String.format("%d/1", 1));
        } else {
            tv_bgaPageNum.setText(String.format("%d/%d", 1, bannerBeans.size()));
        }
        bgaBanner.setData(bannerBeans, bannerTips);
        bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against the callback arriving after unbind has nulled tv_bgaPageNum.
                if (tv_bgaPageNum != null) {
                    // position is zero-based, so page index 2 of 5 images shows "3/5".
                    tv_bgaPageNum.setText(String.format("%d/%d", position + 1, bannerBeans.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void showDetails(GoodDetailShow_B.ShopGoodsDTO shopGoodsDTO) {
        tvName.setText(shopGoodsDTO.getName());
        // With no brand, tvBrand keeps whatever text it already had.
        if (shopGoodsDTO.getBrand() != null) {
            tvBrand.setText(shopGoodsDTO.getBrand().getName());
        }
        tvGuide.setText("商品介绍:" + shopGoodsDTO.getGuide());
        original_price = shopGoodsDTO.getOriginalPrice();
    }

    /**
     * Hides the "no comments" placeholder, titles the section with the total count and shows the
     * comments in a horizontal list.
     */
    private void getCommented(List<GoodDetailShow_B.ShopGoodsCommentDTO> comments, int commentCount) {
        tvCommentTxt.setVisibility(View.GONE);
        tvCommentNum.setText("商品评价(" + commentCount + ")");
        // The "more" link appears only when the total exceeds 3. INVISIBLE keeps its space in the
        // layout.
        if (commentCount > 3) {
            tvCommentMore.setVisibility(View.VISIBLE);
        } else {
            tvCommentMore.setVisibility(View.INVISIBLE);
        }
        commentAdapter = new GoodsDetailShowComment_B_Adapter(R.layout.item_detail_comment, comments, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_comments.setLayoutManager(manager);
        rlv_comments.setAdapter(commentAdapter);
    }

    /**
     * Appends one ImageView per URL to ll_pic without clearing it first. Each image is screen-wide
     * with wrapped height, and FIT_CENTER scales it to that width.
     */
    private void showPic(List<String> pics) {
        for (int i = 0; i < pics.size(); i++) {
            ImageView img = new ImageView(this);
            int width = baseApplication.instance.screenWidth;
            ViewGroup.LayoutParams back_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            back_params.width = width;
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setLayoutParams(back_params);
            Glide.with(this).load(pics.get(i)).into(img);
            ll_pic.addView(img);
        }
    }

    private void getAttrList() {
        Map<String, String> map = new HashMap<>();
        // The attribute request keys the product as "goods_id", unlike the detail request's "id".
        map.put("goods_id", good_id);
        HomeFragmentMode.getAttrList(map, new BaseObserver<BaseEntry<AttrBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<AttrBean> t) throws Exception {
                LogUtil.e("商品规格：" + t.getMsg());
                // Null data leaves the attribute list without an adapter.
                if (t.getData() != null) {
                    attrBean = t.getData();
                    adapter_attr = new GoodDetailShowAdapter(R.layout.item_gooddetailshow_attr_b, attrBean.getAttrList(), GMBGoodsDetailOrdersideActivity.this);
                    // Default LinearLayoutManager orientation, so attributes stack vertically.
                    rlv_attr_info.setLayoutManager(new LinearLayoutManager(GMBGoodsDetailOrdersideActivity.this));
                    rlv_attr_info.setAdapter(adapter_attr);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                LogUtil.e("");
            }
        });

    }
}
