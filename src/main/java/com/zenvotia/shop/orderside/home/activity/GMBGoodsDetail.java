/*
 * Shows one product's detail page for the order side and lets the user pick a spec, buy it now,
 * add it to the cart, mark it as wanted or collect it. The product id and source come from a
 * deep-link URI or intent extras in initView, and initData then starts two requests: one for the
 * product detail, which fills the banner, info, comments and picture list, and one for the spec
 * list, which fills attrBean. A scroll listener fades in the top bar and highlights the section
 * tab for the current scroll position. The buy and cart actions need a sign_id, which only the
 * spec dialog's callback sets, so they open that dialog until a spec has been chosen.
 */
package com.zenvotia.shop.orderside.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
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
import com.zenvotia.shop.OrderSide_MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.orderside.home.adapter.GoodsDetailComment_B_Adapter;
import com.zenvotia.shop.orderside.home.bean.GoodDetails_B_Bean;
import com.zenvotia.shop.orderside.model.HomeModel_B;
import com.zenvotia.shop.orderside.order.activity.GMBConfirmeActivity;
import com.zenvotia.shop.userterminal.dialog.Attr_Select_Dialog;
import com.zenvotia.shop.userterminal.home.activity.GMEvaluateDetailActivity;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from getLayout; initView reads the ids, initData sends requests and initEvent
 * wires the scroll listener. getGoodInfo and getAttrList send good_id, which only initView fills
 * in, so initView has to run before initData.
 */
public class GMBGoodsDetail extends BActivity {

    @BindView(R.id.nestscroll_detail)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ll_detail_title)
    LinearLayout llTitle;      //顶部商品标题布局
    @BindView(R.id.rl_detail_title)
    RelativeLayout rlTitle;    //顶部导航的总布局
    @BindView(R.id.iv_detail_collect)
    ImageView ivCollect;

    @BindView(R.id.good_detail_bganner)
    BGABanner bgaBanner;
    @BindView(R.id.good_detail_bganner_num)
    TextView tv_bgaPageNum;   //商品banner总个数
    @BindView(R.id.good_detail_pic)
    LinearLayout ll_pic;  //商品图片详情的容器

    @BindView(R.id.ll_gooddetail_gmb_bottom1)
    LinearLayout llBottom1;
    @BindView(R.id.ll_gooddetail_gmb_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.iv_gooddetail_gmb_great)
    ImageView ivGreat;

    @BindView(R.id.tv_detail_name)
    TextView tvName;
    @BindView(R.id.tv_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_detail_Brand)
    TextView tvBrand;
    @BindView(R.id.tv_detail_Solded)
    TextView tvSolded;
    @BindView(R.id.tv_detail_Remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_detail_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_detail_attrselect)
    TextView tvAttrSelect;
    @BindView(R.id.tv_detail_attr)
    TextView tvAttr;
    @BindView(R.id.tv_detail_guide)
    TextView tvGuide;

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
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindColor(R.color.color_BDB9B8)
    int color_BDB9B8;
    @BindView(R.id.rlv_recyclerview_fill)
    RecyclerView rlv_comments;
    @BindView(R.id.layout_line)
    FrameLayout fl_line;

    @BindView(R.id.tv_detail_comment_more)
    TextView tvCommentMore; //更多评论
    @BindView(R.id.layout_detail_comment_txt)
    TextView tvCommentTxt;  //暂无评论文本

    /**
     * Starts true, so the first scroll event at or below 90 hides the top product title.
     */
    private boolean isShowTop = true;
    /**
     * Stays empty if neither the URI nor the extras carry an id; if the URI exists but has no id
     * parameter, getQueryParameter returns null and good_id becomes null.
     */
    private String good_id = "";
    private String good_attr = "";
    Location location;
    private boolean isWant = false;
    private boolean isCollect = false;
    private String source = "";
    private String source_id = "";
    /**
     * bannerBeans holds the image URLs and bannerTips holds one empty caption per image, so both
     * lists always have the same size.
     */
    List<String> bannerBeans; //关联的商品图片集合
    List<String> bannerTips;
    private GoodsDetailComment_B_Adapter commentAdapter;
    /**
     * Both start at the product's least buy count in showDetails; lastBuy is handed to the spec
     * dialog and currentBuy is replaced by the quantity the dialog returns.
     */
    int lastBuy = 0;
    int currentBuy = 0;
    /**
     * original_price is set from the detail reply and passed to the spec dialog; trade_price is
     * set only when a spec row matches in selectAttr and is sent as the settlement price on buy.
     */
    String original_price = "";
    String trade_price = "";

    /**
     * Which title tab is active, worked out on every scroll event and read right after to choose
     * the argument for changeTitleStatus.
     */
    boolean isDetailInfo = true;
    boolean isComment = false;
    boolean isDetailPic = false;
    private int comment_height = 0;
    private int pic_height = 0;
    /**
     * Empty until the spec dialog matches a row in stock; while it is empty, buy and add-to-cart
     * open the dialog instead of acting.
     */
    private String sign_id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_goods_detail;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);

        // Deep-link query parameters are read first, then intent extras overwrite them. A key
        // missing from the extras keeps the deep-link value.
        Intent intent = this.getIntent();
        // Bundle.getString with a default returns that default when the key is absent, so a value
        // from the URI survives unless an extra of the same name replaces it.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                good_id = data.getQueryParameter("id");
                source = data.getQueryParameter("source");
                source_id = data.getQueryParameter("source_id");
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            good_id = bundle.getString("id", good_id);
            source = bundle.getString("source", source);
            source_id = bundle.getString("source_id", source_id);
        }
        LogUtil.e("商品id：" + good_id);

    }

    @Override
    protected void initData() {
        // The two requests run independently and their replies can arrive in either order;
        // attrBean stays null until the spec reply succeeds, which is why the spec row click
        // checks it.
        getGoodInfo();
        getAttrList();
    }

    @Override
    protected void initEvent() {
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title shows once scrollY passes 90 and hides again at 90 or less; isShowTop
                // makes the visibility change only when the state flips.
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

                //修改商品详情顶部导航颜色的渐变--------start
                if (scrollY > 10) {
                    if (scrollY < 100) {
                        float scale = (float) scrollY / 100;
                        float alpha = scale * 255;
                        rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {
                        rlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }
                } else {
                    rlTitle.setBackgroundColor(Color.TRANSPARENT);
                }
                //修改商品详情顶部导航颜色的渐变--------end
                /**
                 * 判断滚动到了哪一个位置
                 */
                if(scrollY >= ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMBGoodsDetail.this) + 278 - DisplayUtil.dip2px(GMBGoodsDetail.this,47)){
                    isDetailInfo = false;
                    isComment = false;
                    isDetailPic = true;
                }else if(scrollY >= llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMBGoodsDetail.this) + 278){
                    isDetailInfo = false;
                    isComment = true;
                }else{
                    isDetailInfo = true;
                    isComment = false;
                    isDetailPic = false;
                }
                // The checks run in the order info, then comment, then picture, so the first flag
                // that is true decides which tab is highlighted.
                if(isDetailInfo == true){
                    changeTitleStatus(1);
                }else if(isComment == true){
                    changeTitleStatus(2);
                }else if(isDetailPic == true){
                    changeTitleStatus(3);
                }
            }
        });

    }

    /**
     * The first switch handles back and more comments with no login check. For every other id it
     * returns early when CommonUtil.isLogin is false. Back and more comments then pass through the
     * second switch, which has no cases for them.
     */
    @OnClick({R.id.tv_detail_comment_more, R.id.iv_detail_back, R.id.tv_detail_buy, R.id.tv_detail_add, R.id.tv_detail_title_good,
            R.id.tv_detail_title_comment,R.id.tv_detail_title_pic,R.id.good_detail_rlattr, R.id.ll_gooddetail_gmb_want, R.id.ll_gooddetail_gmb_collect})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:       //返回按钮
                new MyQuit(this);
                break;
            case R.id.tv_detail_comment_more:  //商品评论更多按钮
                Bundle bundle = new Bundle();
                bundle.putString("id",good_id);
                new MyIntent(GMBGoodsDetail.this, GMEvaluateDetailActivity.class, bundle);
                break;
            default:
                if (!CommonUtil.isLogin(this)) {
                    return;
                }
                break;
        }

        switch (view.getId()) {
            case R.id.tv_detail_add: //加入到购物车
                // Without a chosen spec this opens the dialog; with one, the cart request is sent
                // only when a non-empty token is stored in preferences.
                if(TextUtils.isEmpty(sign_id)){
                    selectAttr();
                }else {
                    if(!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token",""))) {
                        addShopCar();
                    }
                }
                break;
            case R.id.tv_detail_title_good:  //商品title中的分类
                nestedScrollView.smoothScrollTo(0,0);
                break;
            case R.id.tv_detail_title_comment:  //商品title中的分类
                // The target matches the comment threshold in the scroll listener, so after
                // scrolling there the listener highlights the comment tab.
                nestedScrollView.smoothScrollTo(0,llComment.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMBGoodsDetail.this) + 278);
                break;
            case R.id.tv_detail_title_pic:  //商品title中的分类
                // Uses the same offset as the picture threshold in the scroll listener, minus
                // dip2px(47).
                nestedScrollView.smoothScrollTo(0, ll_pic.getTop() + rlTitle.getHeight() + DisplayUtil.getStatusBarHeight(GMBGoodsDetail.this) + 278 - DisplayUtil.dip2px(GMBGoodsDetail.this,47));
                break;
            case R.id.tv_detail_buy:  //立即购买按钮
                // Returns after opening the dialog, so the confirm screen opens only on a later
                // tap once sign_id is set.
                if(TextUtils.isEmpty(sign_id)){
                    selectAttr();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", good_id);
                // Sends the quantity chosen in the dialog and the trade price of the matched spec
                // row, along with the source fields read in initView.
                bundle.putString("num", currentBuy + "");
                bundle.putString("sign_id", sign_id);
                bundle.putString("type", "立即购买");
                bundle.putString("price", trade_price);  //结算价
                bundle.putString("source", source);
                bundle.putString("source_id", source_id);
                new MyIntent(this, GMBConfirmeActivity.class, bundle);
                break;
            case R.id.good_detail_rlattr:
                // attrBean is null while the spec request is pending or when its reply had no
                // data.
                if (attrBean == null) {
                    Toasty.normal(this, "该商品暂无规格商品").show();
                    return;
                }
                selectAttr();
                break;
            case R.id.ll_gooddetail_gmb_want://点击我想要
                AddWant();
                break;
            case R.id.ll_gooddetail_gmb_collect://点击收藏
                AddCllect();
                break;

        }
    }

    /**
     * 改变顶部的样式
     * @param tab 1:商品，2：商品评价，3：图文详情
     */
    private void changeTitleStatus(int tab){
        tvTitleGood.setTextColor(color_BDB9B8);
        tvTitleComment.setTextColor(color_BDB9B8);
        tvTitlePic.setTextColor(color_BDB9B8);

        tvLineGood.setVisibility(View.INVISIBLE);
        tvLineComment.setVisibility(View.INVISIBLE);
        tvLinePic.setVisibility(View.INVISIBLE);

        switch (tab){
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
     * 选择规格
     */
    AttrBean attrBean;

    /**
     * Opens the spec dialog with attrBean, the original price and lastBuy. Its callback maps the
     * chosen names to a spec row and stores that row's sign_id and trade price along with the
     * quantity.
     */
    private void selectAttr() {
        Attr_Select_Dialog selectDialog = new Attr_Select_Dialog();
        selectDialog.setData(false, attrBean, new Attr_Select_Dialog.OnSelectItemListener() {
            @Override
            public void onSelect(String attr, String sign, int buyNum) {
                Log.i("TAG", "onSelect: " + attr);
                Log.i("TAG", "onSelect: " + sign);
                // The names come as one comma-joined string whose order matches each row's attr
                // list. For example, "Red,XL" gives attrs[0] = "Red" and attrs[1] = "XL", which
                // match a row whose first attr name is Red and whose second is XL.
                String[] attrs = attr.split(",");
                for (int i = 0; i < attrBean.getAttrList().size(); i++) {
                    // Rows with num of 0 or less are skipped, so a sold-out combination never sets
                    // sign_id.
                    if (attrBean.getAttrList().get(i).getNum() > 0) {
                        // The number of names compared follows attrBean.getAttr().size(). The
                        // three-name branch has no break, so if several rows in stock match, the
                        // last one wins. The two-name and one-name branches stop at the first
                        // match.
                        if (attrBean.getAttr().size() > 2) {//有3个规格
                            if (attrs[2].equals(attrBean.getAttrList().get(i).getAttr().get(2).getAttrName()) &&
                                    attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName()) &&
                                    attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                sign_id = attrBean.getAttrList().get(i).getSignId();
                                trade_price = attrBean.getAttrList().get(i).getTradePrice();
                            }
                        } else if (attrBean.getAttr().size() > 1) {//有2个规格
                            if (attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName()) &&
                                    attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                sign_id = attrBean.getAttrList().get(i).getSignId();
                                trade_price = attrBean.getAttrList().get(i).getTradePrice();
                                break;
                            }
                        } else {//有1个规格
                            if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                sign_id = attrBean.getAttrList().get(i).getSignId();
                                trade_price = attrBean.getAttrList().get(i).getTradePrice();
                                break;
                            }
                        }
                    }
                }
                // The quantity and the shown spec text are updated even when no row matched;
                // sign_id and trade_price then keep their earlier values, which are empty if no
                // match has happened yet.
                currentBuy = buyNum;

                good_attr = attr;
                tvAttrSelect.setText(good_attr);
                tvPrice.setText(trade_price);
            }
        }, this);
        selectDialog.setOriginal_price(original_price);
        selectDialog.setLastNum(lastBuy);
        selectDialog.show(getSupportFragmentManager(), "attr");
    }

    /**
     * 获取商品详情
     */
    private void getGoodInfo(){
        // The detail request is sent with good_id. A status of 0 in the reply fills the page, and
        // any other status shows the reply's message as a toast.
        Map<String, String> datas = new HashMap<>();
        datas.put("goods_id", good_id);

        HomeModel_B.getGoodsDetail(datas, new BaseObserver<BaseEntry<GoodDetails_B_Bean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GoodDetails_B_Bean> goodDetails_bBaseEntry) {
                LogUtil.e("商品详情数据："+goodDetails_bBaseEntry.getMsg());
                if(goodDetails_bBaseEntry.getStatus() == 0){
                    if(goodDetails_bBaseEntry.getData().getGoods() != null) {
                        if(goodDetails_bBaseEntry.getData().getGoods().getImages() != null){
                            // The banner is built only when an image list exists; the info and the
                            // detail pictures are shown whenever the goods object is present.
                            showBanners(goodDetails_bBaseEntry.getData().getGoods().getImages());
                        }
                        showDetails(goodDetails_bBaseEntry.getData().getGoods());
                        showPic(goodDetails_bBaseEntry.getData().getGoods().getDetails());
                    }
                    if(goodDetails_bBaseEntry.getData().getShopGoodsComment().size() > 0){
                        // The comment count arrives as a string and is parsed with
                        // Integer.parseInt, which throws NumberFormatException if the text is not
                        // a whole number.
                        getCommented(goodDetails_bBaseEntry.getData().getShopGoodsComment(),Integer.parseInt(goodDetails_bBaseEntry.getData().getCommentCount()));
                    }else{
                        // With an empty comment list, only the no-comments text is shown and the
                        // comment list is not set up.
                        tvCommentTxt.setVisibility(View.VISIBLE);
                    }

                }else{
                    Toasty.normal(GMBGoodsDetail.this,goodDetails_bBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 展示商品的banner轮播图
     */
    private void showBanners(List<String> pics) {
        // Each banner page loads its URL with Glide, center-cropped and without the fade
        // animation.
        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(this)
                .load(model)
                .centerCrop()
                .dontAnimate()
                .into(itemView));
        bannerBeans = new ArrayList();
        bannerTips = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            bannerBeans.add(pics.get(i));
            bannerTips.add("");
        }
        // Both branches give the same counter text for one image, "1/1"; with four images it
        // starts at "1/4".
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
                if (tv_bgaPageNum != null) {
                    // ViewPager positions start at 0, so showing the third of four images gives
                    // "3/4".
                    tv_bgaPageNum.setText(String.format("%d/%d", position + 1, bannerBeans.size()));   //当切换了一张图片时
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 展示商品的基本信息
     * @param goodsDTO
     */
    private void showDetails(GoodDetails_B_Bean.GoodsDTO goodsDTO) {
        //判断商品的库存，若有库存则显示立即购买和加入购物车，若无库存则显示另一个底部栏
        if (Integer.parseInt(goodsDTO.getStock()) > 0) {
            llBottom1.setVisibility(View.VISIBLE);
        } else {
            llBottom2.setVisibility(View.VISIBLE);
        }

        // The want and collect icons start selected only when the server reports 1; the flags set
        // here decide whether the toggles send status 0 or 1.
        if (goodsDTO.getWant() == 1) {
            isWant = true;
            ivGreat.setImageResource(R.mipmap.icon_great_select);
        }

        if (goodsDTO.getCollect() == 1) {
            isCollect = true;
            ivCollect.setImageResource(R.mipmap.icon_collect_select);
        }
        tvName.setText(goodsDTO.getName());
        if(goodsDTO.getBrand() != null){
            tvBrand.setText(goodsDTO.getBrand().getName());
        }
        // Shows the larger of real and display sales, e.g. sales 30 and display 100 shows "已售
        // 100/" followed by the unit.
        if(goodsDTO.getSales() > goodsDTO.getDisplaySales()){
            tvSolded.setText("已售 " + goodsDTO.getSales() + "/" + goodsDTO.getUnit());
        }else {
            tvSolded.setText("已售 " + goodsDTO.getDisplaySales() + "/" + goodsDTO.getUnit());
        }

        tvRemaining.setText("剩余 " + goodsDTO.getStock() + "/" + goodsDTO.getUnit());
        tvPrice.setText(goodsDTO.getTradePrice()+"");
        tvPriceOld.setText(goodsDTO.getOriginalPrice()+"");
        // The old price is drawn with a strike-through.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tvGuide.setText("商品介绍:" + goodsDTO.getGuide());

        // With a least buy count of 5, both fields become 5 and the spec dialog receives 5 as
        // lastBuy.
        lastBuy = currentBuy = goodsDTO.getLeastBuyCount();
        original_price = goodsDTO.getOriginalPrice();

        // These record the section tops as they are at the moment the detail reply is handled.
        comment_height = llComment.getTop();  //商品评价的
        pic_height = ll_pic.getTop();
    }

    /**
     * 设置商品的评论数
     * @param shopGoodsCommentDTOS
     * @param count
     */
    private void getCommented(List<GoodDetails_B_Bean.CommentDTO> shopGoodsCommentDTOS, int count){
        // The count shown is the server total, not the list size; more than 3 shows the more
        // button, and 3 or fewer hides it but keeps its space.
        tvCommentTxt.setVisibility(View.GONE);
        tvCommentNum.setText("商品评价("+count+")");

        if(count>3){
            tvCommentMore.setVisibility(View.VISIBLE);
        }else {
            tvCommentMore.setVisibility(View.INVISIBLE);
        }

        // The list from the reply is shown as a horizontal list.
        commentAdapter = new GoodsDetailComment_B_Adapter(R.layout.item_detail_comment, shopGoodsCommentDTOS, this);
        LinearLayoutManager models1 = new LinearLayoutManager(this);
        models1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_comments.setLayoutManager(models1);
        rlv_comments.setAdapter(commentAdapter);


    }

    /**
     * 展示商品的其他图片 details
     * @param details
     */
    private void showPic(List<String> details){
        // Each detail URL becomes a new ImageView appended to ll_pic, set to the screen width
        // stored on baseApplication.instance, with wrap-content height and FIT_CENTER, loaded by
        // Glide.
        for (int i = 0; i < details.size(); i++) {
            ImageView imageView = new ImageView(this);

            int picWidth = baseApplication.instance.screenWidth;
            ViewGroup.LayoutParams picParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            picParams.width = picWidth;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(picParams);
            Glide.with(this)
                    .load(details.get(i))
                    .into(imageView);
            ll_pic.addView(imageView);
        }
    }

    /**
     * 添加到购物车中
     */
    private void addShopCar(){
        // The price sent is the text in tvPrice, which selectAttr sets to the matched trade price,
        // and num is the quantity from the dialog.
        Map map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("num", currentBuy + "");
        map.put("source",source);
        // source comes from the intent, while source_id is sent as the fixed string "0".
        map.put("source_id","0");
        map.put("price", tvPrice.getText().toString());
        map.put("sign_id",sign_id);
        HomeModel_B.getAddShopCar(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                LogUtil.e("加入购物车"+baseEntry.getMsg());
                // On status 0 an ErrorMessage with code "4" is passed straight to the static
                // OrderSide_MainActivity.main, which must be non-null at that point; the reply's
                // message is shown as a toast in both branches.
                if(baseEntry.getStatus() == 0){
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setErrorCode("4");
                    OrderSide_MainActivity.main.onEventMsg(errorMessage);
                    Toasty.normal(GMBGoodsDetail.this,baseEntry.getMsg()).show();
                }else{
                    Toasty.normal(GMBGoodsDetail.this,baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 我想要点击
     * status必填	状态 1=加入 0=取消
     */
    private void AddWant() {
        // The status sent is the opposite of the current state: 0 cancels when the product is
        // already wanted, and 1 adds it otherwise.
        Map<String, String> datas = new HashMap<>();
        datas.put("goods_id", good_id);
        if (isWant) {//取消我想要
            datas.put("status", "0");
        } else {//加为我想要
            datas.put("status", "1");
        }
        HomeModel_B.getAddWant(datas, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("添加我想要：" + baseEntry.getMsg());
                Toasty.normal(GMBGoodsDetail.this, baseEntry.getMsg()).show();
                // The toast shows whatever the status is, but the flag and icon flip only on
                // status 0, so a failed request leaves the state unchanged.
                if (baseEntry.getStatus() == 0) {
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

            }
        });
    }

    /**
     * 点击收藏
     * status必填	状态 1=加入 0=取消
     */
    private void AddCllect() {
        // Works like AddWant: status 0 removes an existing collect, and 1 adds one.
        Map<String, String> datas = new HashMap<>();
        datas.put("goods_id", good_id);
        if (isCollect) {//取消收藏
            datas.put("status", "0");
        } else {//加为收藏
            datas.put("status", "1");
        }
        HomeModel_B.getAddCllect(datas, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("添加收藏：" + baseEntry.getMsg());
                Toasty.normal(GMBGoodsDetail.this, baseEntry.getMsg()).show();
                // Only a status-0 reply flips isCollect and swaps the icon to match.
                if (baseEntry.getStatus() == 0) {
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

            }
        });
    }

    /**
     * 查询商品规格列表
     */
    private void getAttrList(){
        // The spec list is requested with good_id; its result feeds selectAttr and the spec row
        // click.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id",good_id);
        HomeFragmentMode.getAttrList(map, new BaseObserver<BaseEntry<AttrBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<AttrBean> attrBeanBaseEntry) throws Exception {
                LogUtil.e("商品规格："+attrBeanBaseEntry.getMsg());
                // A reply with no data returns early and leaves attrBean as it was, null on the
                // first load.
                if(attrBeanBaseEntry.getData() == null){
                    return;
                }
                attrBean = attrBeanBaseEntry.getData();
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                LogUtil.e("");
            }
        });

    }

}
