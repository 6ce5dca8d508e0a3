/*
 * Shows one product's detail page and drives the path from viewing to adding to cart or buying.
 * initView reads the product id, and optionally a shop id, from the launching intent. initData
 * requests the product detail, which fills the banner, info text, comments and detail images, and
 * requests the spec list when a shop is already known. Cart and buy clicks need three values in
 * order: shop_id from the extras or the shop dialog, attrBean from getAttrList for that shop, and
 * sign_id picked in the spec dialog. A scroll listener fades in the title bar and highlights the
 * matching tab.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.login.activity.GMBindMobileActivity;
import com.zenvotia.shop.orderside.model.HomeModel_B;
import com.zenvotia.shop.userterminal.dialog.Attr_Select_Dialog;
import com.zenvotia.shop.userterminal.dialog.Shop_Select_Dialog;
import com.zenvotia.shop.userterminal.home.adapter.GoodsDetailCommentAdapter;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.bean.DetailsShopListBean;
import com.zenvotia.shop.userterminal.home.bean.GoodsDetailBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.userterminal.order.activity.GMConfirmeOrderActivity;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：商品详情页面
 */
public class GMGoodsDetail extends BActivity {

    /**
     * The three title tabs each have an underline view below them, and changeTitleStatus
     * highlights exactly one pair at a time.
     */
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
    @BindView(R.id.ll_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.nestscroll_detail)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_detail_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_detail_comment_more)
    TextView tvCommentMore;
    @BindView(R.id.layout_detail_comment_txt)
    TextView tvCommentTxt;
    @BindView(R.id.tv_detail_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView rlv_comments;
    @BindView(R.id.good_detail_pic)
    LinearLayout ll_pic;

    /**
     * changeTitleStatus first paints every tab in color_BDB9B8, then paints the active tab in
     * color_FF6600.
     */
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindColor(R.color.color_BDB9B8)
    int color_BDB9B8;

    /**
     * Remembers whether llTitle was last made visible, so that setVisibility is only called when
     * the scroll crosses the 90 px threshold.
     */
    private boolean isShowTop = true;

    private GoodsDetailCommentAdapter commentAdapter;

    /**
     * Sent as "id" or "goods_id" in every request on this page. It becomes null if a deep link has
     * no "id" query parameter, because Uri.getQueryParameter returns null for a missing key.
     */
    private String good_id = "";

    /**
     * Stays empty until the extras supply it or the shop dialog sets it. While it is empty, the
     * add, buy and spec clicks open the shop list instead.
     */
    private String shop_id = "";

    /**
     * The comma-joined spec names returned by the spec dialog, shown in tvAttrSelect. It is
     * cleared when the shop changes.
     */
    private String good_attr = "";

    @BindView(R.id.good_detail_bganner)
    BGABanner bgaBanner;
    @BindView(R.id.good_detail_bganner_num)
    TextView tv_bgaPageNum;
    @BindView(R.id.iv_gooddetail_gmb_great)
    ImageView ivGreat;
    @BindView(R.id.iv_detail_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_detail_name)
    TextView tvName;
    @BindView(R.id.tv_detail_Brand)
    TextView tvBrand;
    @BindView(R.id.tv_detail_Solded)
    TextView tvSolded;
    @BindView(R.id.tv_detail_Remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_detail_attr)
    TextView tvAttr;

    @BindView(R.id.tv_detail_guide)
    TextView tvGuide;
    @BindView(R.id.ll_detail_shopselect)
    LinearLayout llShopSelect;
    @BindView(R.id.tv_detail_shopselect)
    TextView tvShopSelect;
    @BindView(R.id.tv_detail_attrselect)
    TextView tvAttrSelect;

    /**
     * Only one of the two bottom bars is made visible: llBottom when the product stock is
     * non-zero, llBottom2 when the stock is 0.
     */
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_gooddetail_gmb_bottom2)
    LinearLayout llBottom2;

    /**
     * Mirrors the server's "want" state. It is seeded by showDetails and flipped only after a
     * toggle request succeeds. AddWant sends status "0" while the flag is true and "1" while it is
     * false.
     */
    private boolean isWant = false;

    /**
     * Same rules as isWant, applied to the collect toggle in AddCllect.
     */
    private boolean isCollect = false;

    //商品最少购买不数,商品数量
    int lastBuy = 0;
    /**
     * currentBuy is the quantity sent to the cart and order requests, and lastBuy is passed to the
     * spec dialog as setLastNum. showDetails sets both to the least buy count, and the dialog's
     * buy_number then replaces currentBuy.
     */
    int currentBuy = 0;
    /**
     * Filled from the product detail and passed unchanged to the spec dialog.
     */
    String original_price = "";

    //当前显示详情
    boolean isDetailInfo = true;
    boolean isComment = false;
    boolean isDetailPic = false;

    @BindView(R.id.layout_line)
    FrameLayout fl_line;

    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    private int comment_height = 0;
    private int pic_height = 0;
    /**
     * Identifies the chosen spec combination and is sent with cart and order requests. An empty
     * value means nothing is chosen yet, and the add and buy clicks then open the spec dialog.
     */
    private String sign_id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);

        Intent intent = getIntent();
        // A deep link supplies the id as a query parameter. When extras carry an "id", it is read
        // second and wins.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                good_id = data.getQueryParameter("id");
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("id")) {
                good_id = extras.getString("id");
            }
            // A missing "shop_id" extra makes getString return null, which TextUtils.isEmpty
            // treats as empty, so the shop picker row and its divider are shown. When there are no
            // extras at all, this block is skipped and the row keeps its layout visibility.
            if (!TextUtils.isEmpty(extras.getString("shop_id"))) {
                shop_id = extras.getString("shop_id");
            } else {
                llShopSelect.setVisibility(View.VISIBLE);
                fl_line.setVisibility(View.VISIBLE);
            }
        }

        LogUtil.e("商品id：" + good_id);
    }

    @Override
    protected void initData() {
        // getAttrList sends shop_id, so it is only called once a shop is known; otherwise it runs
        // after the shop dialog picks one. The two requests run concurrently and their responses
        // may arrive in either order.
        if (!TextUtils.isEmpty(shop_id)) {
            getAttrList();
        }
        getGoodInfo();
    }

    @Override
    protected void initEvent() {
        //Api23以上才有
        if (Build.VERSION.SDK_INT >= 23) {
            nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The tab row is shown above 90 px of scroll and hidden at 90 px or less.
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
                // Between 11 and 99 px the white title background fades in with alpha 255 *
                // scrollY / 100, e.g. scrollY 50 gives (int) 127.5 = 127. At 10 or less it is
                // transparent. From 100 up it is white.
                if (scrollY > 10) {
                    float ff = (float) scrollY / (float) 100;
                    if (scrollY < 100) {
                        rlTitle.setBackgroundColor(Color.argb((int) (255 * ff), 255, 255, 255));
                    }
                    if (scrollY >= 100) {
                        if (ff < 200) {
                            rlTitle.setBackgroundColor(Color.WHITE);
                        }
                    }
                } else {
                    rlTitle.setBackgroundColor(Color.TRANSPARENT);
                }
                // These are the same targets the tab clicks scroll to, and the comparison is exact
                // equality. Tab state therefore changes only when the scroll lands exactly on one
                // of those offsets or at 0; in between, the previous state stays. The comment
                // branch does not clear isDetailPic, but the comment check runs before the pic
                // check.
                if (scrollY == ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278 - DisplayUtil.dip2px(this, 47)) {
                    isDetailInfo = false;
                    isComment = false;
                    isDetailPic = true;
                } else if (scrollY == llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(this) + 278) {
                    isDetailInfo = false;
                    isComment = true;
                } else if (scrollY == 0) {
                    isDetailInfo = true;
                    isComment = false;
                    isDetailPic = false;
                }
                if (isDetailInfo == true) {
                    changeTitleStatus(1);
                } else if (isComment == true) {
                    changeTitleStatus(2);
                } else if (isDetailPic == true) {
                    changeTitleStatus(3);
                }
            });
        }
    }

    @OnClick({2131231856, 2131231853, 2131231857, 2131231842, 2131231258, 2131231838, 2131231860, 2131231859,
            2131231861, 2131231841, 2131231092, 2131231341, 2131231340})
    public void OnClick(View v) {
        // The click is handled in two passes. The first switch handles back and "more comments"
        // without any login check. Every other id goes through CommonUtil.isLogin, and a false
        // result returns before the second switch runs.
        switch (v.getId()) {
            case R.id.iv_detail_back:
                new MyQuit(this);
                break;
            case R.id.tv_detail_comment_more:   //更多评价
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", good_id);
                new MyIntent(this, GMEvaluateDetailActivity.class, bundle1);
                break;
            default:
                //判断登录状态
                if (!CommonUtil.isLogin(this)) {
                    return;
                }
                break;
        }

        switch (v.getId()) {
            case R.id.tv_detail_shopselect: //选择门店
                getShopsList();
                break;
            case R.id.tv_detail_add:    //加入购物车
                // A "set_mobile" preference of "0", which is also the default when it is absent,
                // sends the user to bind a mobile number first. Otherwise the steps go shop, then
                // spec, then cart: an empty shop_id opens the shop list, an empty sign_id opens
                // the spec dialog, and the request is sent only with a non-empty token.
                if (PreferenceUtil.getInstance().getData("set_mobile", "0").toString().equals("0")) {
                    new MyIntent(this, GMBindMobileActivity.class);
                } else {
                    if (TextUtils.isEmpty(shop_id)) {
                        getShopsList();
                    } else {
                        if (TextUtils.isEmpty(sign_id)) {
                            selectAttr();
                        } else {
                            //添加购物车
                            if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
                                addShopCar();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_detail_title_good:
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_detail_title_comment:      //商品评论
                // The comment target is llComment's top plus the title bar height, the status bar
                // height and a fixed 278 px. The pic target uses ll_pic's top and also subtracts
                // 47 dp. The scroll listener compares against these same expressions.
                nestedScrollView.smoothScrollTo(0, llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMGoodsDetail.this) + 278);
                break;
            case R.id.tv_detail_title_pic:      //商品详情
                nestedScrollView.smoothScrollTo(0, ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMGoodsDetail.this) + 278 - DisplayUtil.dip2px(this, 47));
                break;
            case R.id.tv_detail_buy:        //立即购买
                // Uses the same bind-mobile, then shop, then spec checks as the add-to-cart case.
                // Only once all of them pass does it open order confirmation.
                if (PreferenceUtil.getInstance().getData("set_mobile", "0").toString().equals("0")) {
                    new MyIntent(this, GMBindMobileActivity.class);
                } else {
                    if (TextUtils.isEmpty(shop_id)) {
                        getShopsList();
                    } else {
                        if (TextUtils.isEmpty(sign_id)) {
                            selectAttr();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId", shop_id);
                            bundle.putString("goodsId", good_id);
                            // Converted to a string, so a currentBuy of 2 is sent as "2".
                            bundle.putString("num", "" + currentBuy);
                            bundle.putString("sign_id", sign_id);
                            bundle.putString("type", "立即购买");
                            new MyIntent(this, GMConfirmeOrderActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.good_detail_rlattr:   //选择规格
                if (TextUtils.isEmpty(shop_id)) {
                    getShopsList();
                } else {
                    // attrBean is null until getAttrList returns data, and again right after a
                    // shop change until the reload returns.
                    if (attrBean == null) {
                        Toasty.normal(this, "该商品暂无规格商品").show();
                    } else {
                        selectAttr();
                    }
                }
                break;
            case R.id.ll_gooddetail_gmb_want:       //我想要
                AddWant();
                break;
            case R.id.ll_gooddetail_gmb_collect:        //收藏
                AddCllect();
                break;
        }
    }

    /**
     * Set by getAttrList when a response carries non-null data, and set to null when a different
     * shop is picked.
     */
    AttrBean attrBean;

    /**
     * The dialog returns the chosen attribute names joined by commas, in attribute order. An
     * in-stock entry of getAttrList() matches when each part equals that entry's name at the
     * same index, e.g. "红色,XL" with two attributes picks the entry named 红色 and XL. sign_id is
     * assigned only on a match, otherwise it is left empty. Without attrBean nothing opens.
     */
    private void selectAttr() {
        if (attrBean == null) {
            Toasty.normal(this, "该商品暂无规格商品").show();
            return;
        }
        Attr_Select_Dialog dialog = new Attr_Select_Dialog();
        dialog.setData(false, attrBean, new Attr_Select_Dialog.OnSelectItemListener() {
            @Override
            public void onSelect(String result, String select_sign, int buy_number) {
                //规格数量不足，不考虑
                Log.i("TAG", "onSelect: " + result);
                Log.i("TAG", "onSelect: " + select_sign);

                // attrs must hold at least as many parts as attrBean.getAttr() has entries. With
                // fewer parts, an index below throws ArrayIndexOutOfBoundsException.
                String[] attrs = result.split(",");
                sign_id = "";

                for (int i = 0; i < attrBean.getAttrList().size(); i++) {
                    //规格大于0
                    if (attrBean.getAttrList().get(i).getNum() > 0) {
                        //三种属性
                        if (attrBean.getAttr().size() > 2) {
                            if (attrs[2].equals(attrBean.getAttrList().get(i).getAttr().get(2).getAttrName())) {
                                if (attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName())) {
                                    if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                        sign_id = attrBean.getAttrList().get(i).getSignId();
                                        //已找到
                                    }
                                }
                            }
                        }
                        //两种属性
                        else if (attrBean.getAttr().size() > 1) {
                            if (attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName())) {
                                if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                    sign_id = attrBean.getAttrList().get(i).getSignId();
                                    //已找到
                                    break;
                                }
                            }
                        }
                        //一种属性
                        else {
                            if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                sign_id = attrBean.getAttrList().get(i).getSignId();
                                //已找到
                                break;
                            }
                        }
                    }
                }

                // The quantity and the displayed spec text are updated even when no entry matched
                // and sign_id stayed empty.
                currentBuy = buy_number;
                good_attr = result;
                tvAttrSelect.setText(good_attr);
            }
        }, this);
        dialog.setOriginal_price(original_price);
        dialog.setLastNum(lastBuy);
        dialog.show(getSupportFragmentManager(), "attr");
    }

    /**
     * All tabs are reset first. A value of 1, 2 or 3 then highlights the info, comment or pic tab;
     * any other value leaves every tab grey with no underline.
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
     * 获取商品详情
     */
    private void getGoodInfo() {
        Map map = new HashMap();
        // "type" comes from preferences and defaults to "1". Coordinates are added only when the
        // application's latitude is non-zero.
        map.put("type", String.valueOf(PreferenceUtil.getInstance().getData("type", "1")));

        if (baseApplication.instance.getLatitude() != 0) {
            map.put("latitude", "" + baseApplication.instance.getLatitude());
            map.put("longitude", "" + baseApplication.instance.getLongitude());
        }

        map.put("id", good_id);

        HomeFragmentMode.getGoodsDetail(map, new BaseObserver<BaseEntry<GoodsDetailBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GoodsDetailBean> o) {
                LogUtil.e("商品详情数据：" + o.getMsg());
                // Only status 0 is treated as success, and any other status shows the server
                // message. Images are checked for null, but getDetails() is passed straight to
                // showPic, which iterates over it.
                if (o.getStatus() == 0) {
                    //商品信息
                    if (o.getData().getGoods() != null) {
                        //商品资料
                        if (o.getData().getGoods().getImages() != null) {
                            showBanners(o.getData().getGoods().getImages());
                        }
                        showDetails(o.getData().getGoods());
                        showPic(o.getData().getGoods().getDetails());

                        if (o.getData().getGoods().getStock() != 0) {
                            llBottom.setVisibility(View.VISIBLE);
                        } else {
                            llBottom2.setVisibility(View.VISIBLE);
                        }
                    }

                    //评论
                    if (Integer.parseInt(o.getData().getCommentCount()) > 0) {
                        getCommented(o.getData().getComment(), Integer.parseInt(o.getData().getCommentCount()));
                    } else {
                        tvCommentTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 添加我想要
     */
    private void AddWant() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("goods_id", good_id);

        // The flag is sent as it is now, before the request; the local flag flips only on success.
        if (isWant) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        HomeModel_B.getAddWant(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry o) throws Exception {
                LogUtil.e("添加我想要：" + o.getMsg());
                // The server message is shown whether or not the toggle succeeded.
                Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                if (o.getStatus() == 0) {
                    // A failed status leaves both the flag and the icon unchanged, so the next
                    // click sends the same status again.
                    isWant = !isWant;
                    if (isWant) {
                        ivGreat.setImageResource(R.mipmap.icon_great_select);
                    } else {
                        ivGreat.setImageResource(R.mipmap.icon_great_nor);
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * 添加收藏
     */
    private void AddCllect() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("goods_id", good_id);

        if (isCollect) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        HomeModel_B.getAddCllect(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry o) throws Exception {
                LogUtil.e("添加收藏：" + o.getMsg());
                Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                if (o.getStatus() == 0) {
                    isCollect = !isCollect;
                    if (isCollect) {
                        ivCollect.setImageResource(R.mipmap.icon_collect_select);
                    } else {
                        ivCollect.setImageResource(R.mipmap.icon_collect_nor);
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    /*****************Banner滑动*******************/
    List<String> bannerBeans;
    List<String> bannerTips;

    private void showBanners(List<String> banners) {
        // Each model is an image URL that Glide loads center-cropped into the banner's ImageView.
        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(GMGoodsDetail.this)
                .load(model)
                .centerCrop()
                .dontAnimate()
                .into(itemView));

        // One empty tip is added per image, so bannerBeans and bannerTips always have the same
        // size. For example, 3 images give the counter "1/3", and selecting position 2 shows
        // "3/3". An empty list shows "1/0".
        bannerBeans = new ArrayList<>();
        bannerTips = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            bannerBeans.add(banners.get(i));
            bannerTips.add("");
        }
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
                // The null check guards the counter view when a page change arrives.
                if (tv_bgaPageNum != null) {
                    tv_bgaPageNum.setText(String.format("%d/%d", position + 1, bannerBeans.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 显示商品资料
     */
    private void showDetails(ItemsDTO goods) {
        tvName.setText(goods.getName());
        if (goods.getBrand() != null) {
            tvBrand.setText(goods.getBrand().getName());
        }
        //售出数
        if (goods.getSales() > goods.getDisplaySales()) {
            tvSolded.setText("已售 " + goods.getSales() + "/" + goods.getUnit());
        } else {
            tvSolded.setText("已售 " + goods.getDisplaySales() + "/" + goods.getUnit());
        }

        //我想要
        if (goods.getWant() == 1) {
            isWant = true;
            ivGreat.setImageResource(R.mipmap.icon_great_select);
        }
        //加入收藏
        if (goods.getCollect() == 1) {
            isCollect = true;
            ivCollect.setImageResource(R.mipmap.icon_collect_select);
        }
        //剩余库存
        tvRemaining.setText("剩余 " + goods.getStock() + "/" + goods.getUnit());
        //零售价格
        if (!TextUtils.isEmpty(goods.getRetailPrice())) {
            // The price view is left untouched when the retail price is null or empty.
            tvPrice.setText("" + goods.getRetailPrice());
        }
        // The old price is always hidden, whatever original_price holds.
        tvPriceOld.setVisibility(View.GONE);

        //指南
        tvGuide.setText("商品介绍:" + goods.getGuide());

        // With a least buy count of 3, the spec dialog receives 3 as lastNum, and cart or buy
        // requests send num "3" until the dialog returns another number.
        currentBuy = lastBuy = goods.getLeastBuyCount();
        original_price = goods.getOriginalPrice();

        comment_height = llComment.getTop();
        pic_height = ll_pic.getTop();
    }


    /**
     * 商品评论
     */
    private void getCommented(final List<GoodsDetailBean.CommentDTO> comment, int commentCount) {
        // With more than 3 comments the "more" link is shown. Otherwise it is INVISIBLE, so it
        // still takes up its layout space.
        tvCommentNum.setText("商品评价(" + commentCount + ")");
        tvCommentTxt.setVisibility(View.GONE);
        if (commentCount > 3) {
            tvCommentMore.setVisibility(View.VISIBLE);
        } else {
            tvCommentMore.setVisibility(View.INVISIBLE);
        }
        commentAdapter = new GoodsDetailCommentAdapter(R.layout.item_detail_comment, comment, GMGoodsDetail.this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The comment preview list scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_comments.setLayoutManager(manager);
        rlv_comments.setAdapter(commentAdapter);
    }


    /**
     * 显示商品图片详情
     */
    private void showPic(List<String> pics) {
        // Each detail image gets its own ImageView, as wide as the screen and with wrapped height,
        // appended to ll_pic. Views are added, never replaced, so each call adds its images after
        // those already there.
        for (int i = 0; i < pics.size(); i++) {
            ImageView iv = new ImageView(this);
            int screenWidth = baseApplication.instance.screenWidth;
            ViewGroup.LayoutParams MyListParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MyListParams.width = screenWidth;
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setLayoutParams(MyListParams);

            Glide.with(this).load(pics.get(i)).into(iv);
            ll_pic.addView(iv);
        }
    }


    /**
     * 添加购物车
     */
    private void addShopCar() {
        // The quantity is sent as a string, and sign_id must already be set by the spec dialog,
        // which the click handler checks.
        Map hashMap = new HashMap<>();
        hashMap.put("goods_id", good_id);
        hashMap.put("num", "" + currentBuy);
        hashMap.put("shop_id", shop_id);
        hashMap.put("sign_id", sign_id);
        HomeFragmentMode.addShopCar(hashMap, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry o) {
                LogUtil.e("加入购物车" + o.getMsg());
                if (o.getStatus() == 0) {
                    // On success, an ErrorMessage with code "4" is passed to
                    // User_MainActivity.main.onEventMsg before the server message is shown.
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setErrorCode("4");
                    User_MainActivity.main.onEventMsg(errorMessage);

                    Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                } else {
                    Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    List<DetailsShopListBean.ItemsDTO> shops;

    /**
     * 获取商品门店列表
     */
    private void getShopsList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", good_id);

        // When the application's latitude is 0, the request falls back to a fixed pair of
        // coordinates instead of omitting them.
        if (baseApplication.instance.getLatitude() != 0) {
            params.put("longitude", "" + baseApplication.instance.getLongitude());
            params.put("latitude", "" + baseApplication.instance.getLatitude());
        } else {
            params.put("longitude", "114.561309");
            params.put("latitude", "38.049146");
        }
        HomeFragmentMode.getGoodsDetailShops(params, new BaseObserver<BaseEntry<DetailsShopListBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<DetailsShopListBean> o) {
                if (o.getStatus() == 0) {
                    // When status is 0 but data or items are null, no dialog and no toast appear.
                    shops = new ArrayList<>();
                    if (o.getData() != null) {
                        if (o.getData().getItems() != null) {
                            shops = o.getData().getItems();
                            if (shops.size() == 0) {
                                Toasty.normal(GMGoodsDetail.this, "该商品没有店铺在售").show();
                            } else {
                                Shop_Select_Dialog dialog = new Shop_Select_Dialog();
                                dialog.setData(shops, new Shop_Select_Dialog.OnSelectItemListener() {
                                    @Override
                                    public void onSelect(String result, String shop_name) {
                                        // sign ids belong to one shop's attribute list, so the
                                        // chosen spec is cleared and reloaded for the new shop.
                                        // Until that returns, attrBean is empty.
                                        shop_id = result;
                                        tvShopSelect.setText(shop_name);
                                        sign_id = "";
                                        good_attr = "";
                                        tvAttrSelect.setText(good_attr);
                                        attrBean = null;
                                        getAttrList();
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "shopslist");
                            }
                        }
                    }
                } else {
                    Toasty.normal(GMGoodsDetail.this, o.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * attrBean is replaced only when the response carries non-null data. On an error or null data
     * it keeps its previous value, which is null after a shop change, so the spec dialog then
     * reports that no spec exists.
     */
    private void getAttrList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("goods_id", good_id);
        hashMap.put("shop_id", shop_id);
        HomeFragmentMode.getAttrList(hashMap, new BaseObserver<BaseEntry<AttrBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<AttrBean> o) throws Exception {
                LogUtil.e("商品规格：" + o.getMsg());
                if (o.getData() != null) {
                    attrBean = o.getData();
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
