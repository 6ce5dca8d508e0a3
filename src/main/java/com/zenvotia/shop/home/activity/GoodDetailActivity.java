/*
 * Shows one product's details. The product id and type come from a deep link or from intent
 * extras. It then asks FragmentMode for the product, its recommendations and its reviews, and asks
 * for the cart count when a token is stored. The detail reply fills the banner, price, stock and
 * shop views, and stores the price, unit, minimum count and stock that the quantity dialog later
 * uses for add-to-cart or buy-now. Detail pictures are measured over HTTP on worker threads, and
 * each computed height is sent to a main-thread Handler that adds one ImageView per picture.
 * onDestroy clears queued Handler messages and interrupts both worker threads.
 */
package com.zenvotia.shop.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.example.library.util.MyQuit;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.DialogUtils;
import com.zenvotia.shop.Util.GlideUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.bean.FullReduceBean;
import com.zenvotia.shop.dialog.Detail_addcommodityDialog;
import com.zenvotia.shop.event.EventShopCar;
import com.zenvotia.shop.fragment.bean.GoodsDetailsBean;
import com.zenvotia.shop.fragment.mode.FragmentMode;
import com.zenvotia.shop.home.adapter.DetailCommodityAdapter;
import com.zenvotia.shop.home.adapter.GoodDetailevaluateAdapter;
import com.zenvotia.shop.home.bean.EvaluateDetailBean;
import com.zenvotia.shop.home.bean.RecommendBean;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.order.OrderModel;
import com.zenvotia.shop.shop.activity.ShopActivity;
import com.zenvotia.shop.shopcart.activity.ConfirmeOrderActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
* 
商品详情
* */
public class GoodDetailActivity extends BActivity {

    @BindView(R.id.good_detail_money)
    TextView tvMoney;
    @BindView(R.id.good_detail_money_old)
    TextView tv_MondyOld;

    @BindView(R.id.good_detail_describe)
    TextView tvDescribe;
    @BindView(R.id.good_detail_stock)
    TextView tvStock;
    @BindView(R.id.good_detail_available_num)
    TextView tvAvailableNum;

    @BindView(R.id.good_detail_Sold)
    TextView tv_Sold;
    @BindView(R.id.good_detail_fresh)
    TextView tv_Fresh;

    @BindView(R.id.good_detail_cart_num)
    TextView tvCartNum;
    @BindView(R.id.good_detail_bganner)
    BGABanner bgaBanner;
    @BindView(R.id.good_detail_companyTotu)
    ImageView ivCompanyTotu;
    @BindView(R.id.good_detail_companyName)
    TextView tv_CompanyName;

    @BindView(R.id.good_detail_recommend_line)
    TextView good_detail_recommend_line;
    @BindView(R.id.good_detail_recommend)
    RecyclerView rlv_recommend;
    @BindView(R.id.good_detail_evaluate)
    RecyclerView rlv_evaluate;
    @BindView(R.id.good_detail_rl_recommed)
    RelativeLayout good_detail_rl_recommed;


    @BindView(R.id.good_detail_addcart)
    TextView good_detail_addcart;

    //最小起购数量
    @BindView(R.id.good_detail_lowest)
    TextView tv_lowest;

    @BindView(R.id.good_detail_name) TextView tvName;
    @BindView(R.id.good_detail_evaluate_num) TextView tvEvaluateNums;

    @BindView(R.id.good_detail_bganner_num) TextView tv_bgaPageNum;

    @BindView(R.id.item_shopcar_Full_reduction)
    RelativeLayout item_shopcar_Full_reduction;

    @BindView(R.id.good_detail_collection)
    TextView tv_collection;

    @BindView(R.id.good_detail_more)
    TextView tvGuessLikeMore; //更多推荐

    /**
     * Adapter for the horizontal recommendation list. Its click listener reads beanLists by
     * position, and initRecommend hands the same list object to this adapter, so positions line
     * up.
     */
    DetailCommodityAdapter adapter;
    List<RecommendBean.ItemsDTO> beanLists = new ArrayList<>();

    GoodDetailevaluateAdapter adapter_evaluate;
    /**
     * Receives at most three reviews per initEvaluate reply, appended rather than replaced. The
     * child-click handler indexes this list by review position.
     */
    List<EvaluateDetailBean.ItemsDTO> EvaluateBeans = new ArrayList<>();

    /**
     * Worker that measures and queues the detail pictures. thread_pic starts it once details is
     * set; stop() nulls it after the last picture, so a later initDatas builds a fresh MyThread.
     */
    MyThread thread = new MyThread();

    @BindView(R.id.good_detail_pic)
    LinearLayout ll_pic;

    /**
     * Parallel lists of banner image URLs and empty captions, kept the same length. The page
     * listener reads bannerBeans' size for the counter.
     */
    List<String> bannerBeans, bannerTips;

    /**
     * Filled by showDetail and read later by the quantity dialogs and nowBuy. Until the detail
     * reply arrives, it keeps 0 here.
     */
    private int least_buy_count=0;
    /**
     * Shared by every navigation in this activity. Each use clears it first, so keys meant for one
     * target never reach another.
     */
    Bundle bundle1 =new Bundle();
    /**
     * Mirrors the server's follow state. It is set from followed_id in showDetail and flipped only
     * after a collection reply with status 0.
     */
    private boolean isCollection = false;
    private String good_id="";
    /**
     * Stays empty until showDetail runs, so the shop buttons and getFullReduce depend on the
     * detail reply having arrived.
     */
    private String shop_id="";
    String img="";
    String price="";
    String unit="";
    /**
     * Holds the stock count assigned in showDetail. It goes to the quantity dialog alongside
     * least_buy_count.
     */
    long sort=0;
    String miaosha_id="";
    String categoryId="";
    /**
     * "is_miaosha" switches pricing to the flash-sale price and hides add-to-cart; "is_promote" is
     * sent as the request type.
     */
    String goodType="";

    @Override
    protected int getLayout() {
        // Layout that the ButterKnife bindings above are resolved against.
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initView() {
        // Runs before initData in the detail flow, since the request parameters depend on good_id
        // read here.
        setTitle("",false,false);
        StatusBarUtil.setTransparentForImageView(this,null);
        StatusBarUtil.setStatusBarWrite(this);

        // A deep link supplies id and goodType as Uri query parameters. goodType is only
        // overwritten when the parameter exists, so it otherwise stays the empty default.
        Intent intent=getIntent();
        if(intent!=null){
            Uri intentData=intent.getData();
            if(intentData!=null) {
                good_id = intentData.getQueryParameter("id");
                if(intentData.getQueryParameter("goodType")!=null) {
                    goodType = intentData.getQueryParameter("goodType");
                }
            }
        }
        // Extras are read after the deep link and override it. An extras bundle without "id"
        // keeps the deep-link id.
        Bundle b = getIntent().getExtras();
        if(b!=null){
            good_id= b.getString("id", good_id);
        }

        // Recommendations scroll sideways, while the review list below keeps the default vertical
        // orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new DetailCommodityAdapter(R.layout.item_commodity_list, beanLists, this);
        rlv_recommend.setLayoutManager(layoutManager);
        rlv_recommend.setAdapter(adapter);
        // Opens another GoodDetailActivity for the tapped recommendation by passing its id through
        // bundle1.
        adapter.setOnItemClickListener((adapter,view,position) -> {
            bundle1.clear();
            bundle1.putString("id", beanLists.get(position).getId()+"");
            new MyIntent(this, GoodDetailActivity.class, bundle1);
        });


        LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
        adapter_evaluate = new GoodDetailevaluateAdapter(R.layout.item_gooddetail_evaluate, EvaluateBeans, this);
        rlv_evaluate.setLayoutManager(layoutManagers);
        rlv_evaluate.setAdapter(adapter_evaluate);
        // Any review row opens the full review list for this product, not just the tapped review.
        adapter_evaluate.setOnItemClickListener((adapter,view,position) -> {
            bundle1.clear();
            bundle1.putString("id", good_id);
            new MyIntent(this, EvaluateDetailActivity.class, bundle1);
        });

        // pos picks the review in EvaluateBeans, and position is passed with that review's image
        // list to UtilBox.showBigPic.
        adapter_evaluate.setOnChildItemClick(new GoodDetailevaluateAdapter.onChildItemClick() {
            @Override
            public void onchilcClick(int position, int pos) {
                UtilBox.showBigPic(GoodDetailActivity.this,EvaluateBeans.get(pos).getCommentImage(),position);
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // All three requests are issued one after another without waiting for replies. Until the
        // detail reply lands, categoryId and shop_id stay empty for the "more" and shop buttons.
        initDatas();
        initRecommend();
        initEvaluate();
        // The cart count is fetched only when a non-empty token is stored, i.e. for a logged-in
        // user.
        if(!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token",""))){
            getCartNum();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with JPushUtils.stopPage in onDestroy.
        JPushUtils.startPage(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping queued messages stops picture inserts from reaching the views after destroy. If
        // the worker is still looping, its next handler.sendMessage throws on the null handler,
        // and the catch in MyThread.run ends the loop.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        // Also called from the worker itself after its last picture, so this method runs on either
        // thread.
        stop();

        JPushUtils.stopPage(this);
    }
    private void stop(){
        // Interrupts and nulls each thread that is non-null and not already flagged. Nulling
        // thread is what lets initDatas create a new MyThread later.
        if(thread!=null&&!thread.isInterrupted()){
            thread.interrupt();
            thread=null;
        }
        if(thread_pic!=null&&!thread_pic.isInterrupted()){
            thread_pic.interrupt();
            thread_pic=null;
        }
    }


    @OnClick({R.id.good_detail_back,R.id.good_detail_shopcar,R.id.good_detail_addcart,
            R.id.good_detail_buy,R.id.good_detail_more,R.id.good_detail_evaluate_more,
            R.id.good_detail_goin,R.id.good_detail_shop,R.id.good_detail_collection,R.id.full_reduction_more})
    public void OnClick(View view) {
        // Collection, cart, add-to-cart and buy-now act only when CommonUtil.isLogin returns true.
        // The other buttons navigate without that check.
        switch (view.getId()) {
            case R.id.good_detail_back:
                new MyQuit(this);
                break;
            case R.id.good_detail_collection:
                //加入收藏
                if(CommonUtil.isLogin(this)){
                    doCollection();
                }
                break;
            case R.id.good_detail_shopcar:
                //进入购物车
                if(CommonUtil.isLogin(this)){

                    // CLEAR_TOP returns to an existing MainActivity, and the "toCart" extra tells
                    // it which tab to show.
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("toCart","1"));

                }

                break;
            case R.id.good_detail_addcart:
                //弹出窗 加入购物车
                if(CommonUtil.isLogin(this)) {
                    // Mode 0 is add-to-cart. The dialog gets the price, unit, minimum count and
                    // stock stored by showDetail, and its callback value goes to addCar as the
                    // quantity.
                    new Detail_addcommodityDialog(img, price, unit, least_buy_count, sort, 0, (dialog, money1) -> {
                        addCar(money1);
                    }).show(this.getSupportFragmentManager(), "Tag");
                }

                break;
            case R.id.good_detail_buy:

                //立即购买
                if(CommonUtil.isLogin(this)) {
                    // Mode 1 is buy-now. The same dialog's callback value goes to nowBuy instead.
                    new Detail_addcommodityDialog(img, price, unit, least_buy_count, sort, 1, (dialog, money1) -> {
                        nowBuy(money1);
                    }).show(this.getSupportFragmentManager(), "Tag");
                }
                break;
            case R.id.good_detail_more:
                bundle1.clear();
                bundle1.putString("categoryId",categoryId);
                bundle1.putString("title","推荐更多");
                new MyIntent(GoodDetailActivity.this, Commodity_classification_Activity.class,bundle1);
                break;
            case R.id.good_detail_evaluate_more:
                bundle1.clear();
                bundle1.putString("id",good_id);
                new MyIntent(GoodDetailActivity.this, EvaluateDetailActivity.class,bundle1);
                break;
            case R.id.full_reduction_more:
                // fullReduceBean is non-null only after getFullReduce has succeeded, so a tap
                // before then gets a wait toast.
                if(fullReduceBean!=null){
                    DialogUtils.showFullDialog(fullReduceBean,getSupportFragmentManager());
                }else{
                    Toasty.normal(this,"活动内容正在加载请稍等").show();
                }
                break;
            case R.id.good_detail_goin:
            // Both shop entry points open ShopActivity with shop_id from the detail reply.
            case R.id.good_detail_shop:
                //进店看看
                bundle1.clear();
                bundle1.putString("shopId",shop_id);
                new MyIntent(GoodDetailActivity.this, ShopActivity.class,bundle1);
                break;
        }
    }

    private void nowBuy(long money1) {

        // No server call is made here; the confirm screen gets the ids and the count as a string.
        // miaosha_id stays empty unless showDetail took the flash-sale branch.
        startActivity(new Intent(GoodDetailActivity.this,ConfirmeOrderActivity.class)
                .putExtra("goods",good_id)
                .putExtra("type",goodType)
                .putExtra("miaosha_id",miaosha_id)
                .putExtra("num",money1+""));

    }

    /**
     * On success it toasts the server message, posts EventShopCar for other listeners, reloads the
     * detail so stock reflects the change, and refreshes the cart badge. On error it only hides
     * the loader.
     */
    private void addCar(long money1) {
        LoadingUtil.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("num", money1+"");
        map.put("supplier_id", shop_id);

        FragmentMode.addCar(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                Toasty.normal(GoodDetailActivity.this,baseEntry.getMsg()).show();
                LoadingUtil.dismiss();
                EventBus.getDefault().post(new EventShopCar("购物车"));
                //重新请求接口
                initDatas();
                //更新小红点
                getCartNum();
            }

            @Override
            protected void onError(Exception e) {
                LoadingUtil.dismiss();
            }
        });
    }


    private void initDatas() {
        showLoadingDialog();

        // A non-empty "goodType" extra replaces the deep-link value. Text containing 秒杀 maps to
        // is_miaosha, text containing 促销 maps to is_promote, and anything else maps to empty. For
        // example, "限时秒杀" gives is_miaosha. An empty extra keeps the current goodType.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("goodType"))){
            if(getIntent().getStringExtra("goodType").contains("秒杀")){
                goodType="is_miaosha";
            }else if(getIntent().getStringExtra("goodType").contains("促销")){
                goodType="is_promote";
            }else{
                goodType="";
            }
        }
        //处理秒杀商品
        if(TextUtils.equals(goodType,"is_miaosha")){
            // INVISIBLE keeps the button's layout space. Nothing in this class makes it visible
            // again, so flash-sale items keep only buy-now.
            good_detail_addcart.setVisibility(View.INVISIBLE);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("type", goodType);
        map.put("id", good_id);

        // Status 0 is the success case. Any other status only toasts the server message and leaves
        // the views unchanged.
        FragmentMode.detail_goods(map, new BaseObserver<BaseEntry<GoodsDetailsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GoodsDetailsBean> entry) {
                dismissLoadingDialog();
                if (entry.getStatus() == 0) {
                    if(entry.getData().getImage()!=null&&entry.getData().getImage().size()>0){
                        initBanners(entry.getData().getImage());
                    }
                    if(entry.getData().getDetail()!=null&&entry.getData().getDetail().size()>0){
                        // Cleared before new pictures are added, so a reload after addCar does not
                        // stack a second copy.
                        ll_pic.removeAllViews();
                        // details is assigned inside thread_pic before thread.start(), so the
                        // worker reads this reply's list.
                        thread_pic = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                details = entry.getData().getDetail();
                                if(details.size()>0){
                                    // thread is null only after stop() has run. Starting a Thread
                                    // that was already started throws IllegalThreadStateException,
                                    // which the empty catch absorbs.
                                    if(thread==null){
                                        thread = new MyThread();

                                    }
                                    try {
                                        thread.start(); //多线程开始

                                    }catch (Exception e){

                                    }
                                }
                            }
                        });

                        //多线程开启
                        thread_pic.start();
                    }
                    // Runs on the main thread right away, independent of the picture threads.
                    showDetail(entry.getData());

                } else {
                    showToast(entry.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
                e.printStackTrace();
            }
        });

    }


    //初始化轮播
    private void initBanners(List<String> banner_images){
        //轮播展示
        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) ->
                Glide.with(GoodDetailActivity.this).load(model).placeholder(R.mipmap.bg_mine).error(R.mipmap.bg_mine).centerCrop().dontAnimate().into(itemView)
        );

        // Rebuilt fresh on each call, so a reload replaces the previous banner data instead of
        // adding to it.
        bannerBeans = new ArrayList<>();
        bannerTips = new ArrayList<>();
        for (int i = 0; i < banner_images.size(); i++) {
            bannerBeans.add(banner_images.get(i));
            bannerTips.add("");
        }

        // The counter starts on page one; for example, five images show "1/5", and a single image
        // shows "1/1".
        if (bannerBeans.size() == 1)
            tv_bgaPageNum.setText(String.format("%d/1", 1));
        else
            tv_bgaPageNum.setText(String.format("%d/%d", 1, bannerBeans.size()));

        bgaBanner.setData(bannerBeans, bannerTips);
        bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // position is zero-based, so the third page shows "3/5". The null check guards
                // against an unbound view.
                if (tv_bgaPageNum != null)
                    tv_bgaPageNum.setText(String.format("%d/%d", position + 1, bannerBeans.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //商品详情
    private void showDetail(GoodsDetailsBean data) {
        // These fields feed the quantity dialogs. img is the first banner image, or empty when
        // there are none.
        least_buy_count = data.getLeast_buy_count();
        img = data.getImage()!=null&&data.getImage().size()>0?data.getImage().get(0):"";
        sort = data.getStock_count();
        unit = data.getUnit();
        // Set before getFullReduce below runs, since that request sends shop_id as
        // supplier_shop_id.
        shop_id = data.getShop_id()+"";

        tvName.setText(data.getName());
        tvStock.setText("库存："+data.getStock_count()+"("+data.getUnit()+")");
        if (!TextUtils.isEmpty(data.getSpecification()))
            tvDescribe.setText("规格:"+data.getSpecification());
        else
            tvDescribe.setVisibility(View.GONE);

        tv_lowest.setText("起购数量："+data.getLeast_buy_count()+"("+data.getUnit()+")"+"起批");

        // The full-reduction row is touched only when is_shop_activity and the token are both
        // non-empty. "1" shows it and fetches the tiers, any other value hides it, and otherwise
        // the layout default stands.
        if(!TextUtils.isEmpty(data.getIs_shop_activity())&&!TextUtils.isEmpty(PreferenceUtil.getInstance().getData("token","").toString())){
            item_shopcar_Full_reduction.setVisibility(data.getIs_shop_activity().equals("1")?View.VISIBLE:View.GONE);

           if(data.getIs_shop_activity().equals("1")){
               getFullReduce();
           }
        }


        //商品价格
        if (data.getIs_promote() == 1&&data.getIs_promote_review().equals("1")) {
            // For a reviewed promotion, members whose stored is_recharge_member is "1" pay
            // recharge_member_price with the normal price struck through. Everyone else pays the
            // normal price, with the member price shown as the comparison line.
            if(PreferenceUtil.getInstance().getData("is_recharge_member","").toString().equals("1")){
                price=data.getRecharge_member_price()+"";
                tvMoney.setText(UtilBox.formatPrice(price));
                //标注线-原价
                tv_MondyOld.setText("价格¥"+UtilBox.formatPrice(data.getPrice()));
                tv_MondyOld.setVisibility(View.VISIBLE);
                tv_MondyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                // price is kept unformatted for the dialogs, while the label gets the formatted
                // text.
                price=data.getPrice()+"";
                tvMoney.setText(UtilBox.formatPrice(data.getPrice()));
                //标注线-原价
                tv_MondyOld.setVisibility(View.VISIBLE);
                tv_MondyOld.setText("价格¥"+UtilBox.formatPrice(data.getRecharge_member_price()));

            }
            UtilBox.setTextLine(tv_MondyOld);

        }else{

            // The flash-sale branch uses ms_price and records miaosha_id for nowBuy. Otherwise the
            // plain price applies, and no comparison price is shown in either case.
            if(TextUtils.equals(goodType,"is_miaosha")){
                tvMoney.setText(UtilBox.formatPrice(data.getMs_price()+""));
                price=data.getMs_price()+"";
                miaosha_id=data.getMiaosha_id();
                tv_MondyOld.setVisibility(View.GONE);
            }else{
                tvMoney.setText(UtilBox.formatPrice(data.getPrice()+""));
                price=data.getPrice()+"";
                tv_MondyOld.setVisibility(View.GONE);
            }
        }

        // Read by the "more recommendations" button.
        categoryId=data.getCategory_id();

        tv_Sold.setText("已售："+data.getSold_count()+"("+data.getUnit()+")");
        //店信息
        GlideUtil.ShowRoundImage(this, data.getShop_avatar(),ivCompanyTotu, 10);
        tv_CompanyName.setText(data.getShop_name());
        if (data.getShop_num()!=null)//在售商品数量
            tvAvailableNum.setText("在售商品种类："+data.getShop_goods_num()+"种");

        Drawable drawable;
        //设置收藏
        if (!(isCollection =!data.getFollowed_id().equals("0"))){
            // isCollection was set in the condition above: it is true unless followed_id is "0",
            // and the icon follows it.
            drawable = getResources().getDrawable(R.mipmap.detail_collection_nor);
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        else{
            drawable = getResources().getDrawable(R.mipmap.detail_collection);
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        // A null description shows "--" instead of the labelled text.
        if(data.getFresh()!=null){
            tv_Fresh.setText("商品描述："+CommonUtil.isEmptyStr(data.getFresh()));
        }else{
            tv_Fresh.setText("--");
        }

    }
    //获取猜你喜欢
    private void initRecommend() {

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", good_id);
        FragmentMode.getGuessLike(map, new BaseObserver<BaseEntry<RecommendBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<RecommendBean> baseEntry) {
                if (baseEntry.getStatus() == 0) {
                    // The field is replaced by the reply's list, and the same list goes to
                    // setNewData, so the click listener indexes what is shown.
                    beanLists = baseEntry.getData().getItems();
                    if (beanLists.size() > 0) {
                        good_detail_rl_recommed.setVisibility(View.VISIBLE);
                        rlv_recommend.setVisibility(View.VISIBLE);
                        good_detail_recommend_line.setVisibility(View.VISIBLE);
                        //大于5 取前5个
                        for(int i=beanLists.size()-1;i>=5;i--){
                            // Removing from the end keeps lower indices valid. With 8 items, i
                            // runs 7, 6, 5, leaving indices 0 to 4.
                            beanLists.remove(i);
                        }
                        adapter.setNewData(beanLists);
                    } else {
                        rlv_recommend.setVisibility(View.GONE);
                        good_detail_rl_recommed.setVisibility(View.GONE);
                        good_detail_recommend_line.setVisibility(View.GONE);
                    }
                } else {
                    showToast(baseEntry.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();

            }
        });
    }
    //商品评价
    private void initEvaluate() {

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", good_id);

        FragmentMode.getEvaluate(map, new BaseObserver<BaseEntry<EvaluateDetailBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<EvaluateDetailBean> baseEntry) {
                // A null data object returns silently, leaving the header text untouched.
                if (baseEntry.getStatus() == 0) {
                    if(baseEntry.getData()==null){
                        return;
                    }
                    List<EvaluateDetailBean.ItemsDTO> lists=baseEntry.getData().getItems();
                    if (lists.size() > 0) {
                        // The header shows the server's total, while at most three rows are
                        // listed. For example, 12 reviews show "评论（12）" above three rows.
                        tvEvaluateNums.setText("评论（"+baseEntry.getData().getMeta().getTotalCount()+"）");
                        rlv_evaluate.setVisibility(View.VISIBLE);
                        // Rows are appended to EvaluateBeans without clearing it first. In this
                        // class, initEvaluate is called only from initData.
                        if(lists.size()>3){
                            for(int i=0;i<3;i++){
                                EvaluateBeans.add(lists.get(i));
                            }
                        }else{
                            EvaluateBeans.addAll(lists);
                        }


                        adapter_evaluate.setNewData(EvaluateBeans);
                    } else {
                        tvEvaluateNums.setText("评论（0）");
                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Null until a getFullReduce reply with status 0 and data arrives.
     */
    FullReduceBean fullReduceBean;
    @BindView(R.id.full_txt_content)
    TextView full_txt_content;
    @BindView(R.id.full_reduction_more)
    TextView full_reduction_more;
    /**
     * Called from showDetail only when the shop runs an activity and a token is stored.
     */
    private void getFullReduce() {

        Map<String, Object> map = new HashMap<>();
        map.put("supplier_shop_id", shop_id);

        OrderModel.getFullReduceList(map, new BaseObserver<BaseEntry<FullReduceBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<FullReduceBean> baseEntry) {
                if(baseEntry.getStatus()==0){
                    if(baseEntry.getData()==null){
                        return;
                    }
                    fullReduceBean=baseEntry.getData();
                    // Joins the tiers with commas and leaves no trailing comma. Two levels read
                    // 满<full1>减<reduce1>,满<full2>减<reduce2>, with amounts formatted by
                    // UtilBox.moneyFormat.
                    if(baseEntry.getData().getLevel()!=null&&baseEntry.getData().getLevel().size()>0){
                        StringBuilder sb=new StringBuilder();
                        for(int i=0;i<baseEntry.getData().getLevel().size();i++){
                            FullReduceBean.LevelDTO levelDTO=baseEntry.getData().getLevel().get(i);
                            sb.append("满");
                            sb.append(UtilBox.moneyFormat(levelDTO.getFull_amount()));
                            sb.append("减");
                            sb.append(UtilBox.moneyFormat(levelDTO.getReduce_amout()));
                            if(i!=baseEntry.getData().getLevel().size()-1){
                                sb.append(",");
                            }
                        }
                        full_txt_content.setText(sb);
                    }
                }
                // Shown on every onSuccess except when data is null, which returns earlier,
                // including replies with a non-zero status.
                full_reduction_more.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onError(Exception e) {
            }
        });
    }

//商品收藏功能
private void doCollection() {
    // Sends the opposite of the current state: "0" to un-follow when collected, "1" otherwise. The
    // icon and isCollection change only on status 0, but the server message is toasted either way.
    showLoadingDialog();

    Map<String, Object> map = new HashMap<>();
    map.put("followed_goods_id", good_id);
    LogUtil.e("dddddMyDetail    ", good_id);
    if (isCollection)
        map.put("is_follow", "0");
    else
        map.put("is_follow", "1");

    FragmentMode.sendCollection(map, new BaseObserver<BaseEntry>(this) {
        @Override
        protected void onSuccess(BaseEntry baseEntry) {
            dismissLoadingDialog();
            if (baseEntry.getStatus() == 0) {
                Drawable drawable;
                isCollection = !isCollection;
                if (isCollection){
                    drawable = getResources().getDrawable(R.mipmap.detail_collection);
                    tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }else{
                    drawable = getResources().getDrawable(R.mipmap.detail_collection_nor);
                    tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            }
            showToast(baseEntry.getMsg());
        }

        @Override
        protected void onError(Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    });
    // Runs right after the request is issued and before any reply, so the caller receives result
    // code 0x02 whether or not the change succeeds.
    setResult(0x02);

}
    //商城购物车数量
    private void getCartNum() {
         // The reply must be a numeric string for parseInt. A positive count shows the badge with
         // that text, and zero or less hides it. MainActivity.main is then sent an ErrorMessage
         // with code "4".
         FragmentMode.getShopCarNum(new BaseObserver<BaseEntry<String>>(this) {
             @Override
             protected void onSuccess(BaseEntry<String> baseEntry) throws Exception {
                if(baseEntry.getStatus()==0){

                    String cartNum=baseEntry.getData();
                    if(Integer.parseInt(cartNum)>0){
                        tvCartNum.setVisibility(View.VISIBLE);
                        tvCartNum.setText(cartNum);
                    }else {
                        tvCartNum.setVisibility(View.GONE);
                    }

                    ErrorMessage messageDot = new ErrorMessage();
                    messageDot.setErrorCode("4");
                    MainActivity.main.onEventMsg(messageDot);

                }
             }

             @Override
             protected void onError(Exception e) throws Exception {

             }
         });
    }



    //采用其他线程处理详情图片,采用回调函数减少主线程耗时
    Handler handler =new Handler(){
        // Created with the no-argument constructor during activity construction, so messages are
        // handled on the main thread, one at a time in queue order. msg.what indexes details and
        // msg.obj carries the pixel height.
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // Each picture spans the screen width. Its height is the value computed in
                // showPic, or 0 when its size couldn't be read.
                ImageView imageView= new ImageView(GoodDetailActivity.this);
                int screen_width=baseApplication.instance.screenWidth;
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width=screen_width;
                params.height=(int)msg.obj;
                LogUtil.e("(int)msg.obj："+(int)msg.obj);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(params);
                // After destroy the load is cleared and the view is never added. Any exception in
                // this path is absorbed by the empty catch.
                if(isDestroyed()){
                    Glide.with(GoodDetailActivity.this).clear(imageView);
                }else{
                    Glide.with(GoodDetailActivity.this).load(details.get(msg.what)).into(imageView);
                    ll_pic.addView(imageView);
                }
            }catch (Exception e){

            }

        }
    };
    Thread thread_pic;
    /**
     * run hands the current details list to showPic. Any exception is swallowed, which quietly
     * ends picture loading for that reply.
     */
    class  MyThread extends Thread{
        public MyThread(){

        }

        public void run(){
            super.run();
            try {
                showPic(details);
            }catch (Exception e){

            }
        }

    }
    private List<String> details;
    //采用线程加载商品图片
    private void showPic( List<String> details){
        // Runs on the worker thread because each size lookup is a blocking network download.
        int screen_width = baseApplication.instance.screenWidth;//宽
        for(int i= 0;i< details.size();i++){

            // Returns {width, height}, or {0,0} for an empty URL or a failed download.
            int[] size=loadLargeImage(details.get(i));
            Message msg= new Message();
            msg.what=i;//第几张图片
            // Default height when the width is unknown, so the picture is still queued in order.
            msg.obj=0;
            if(size[0]>0){
                // Height equals screen width times height over width, and the integer part comes
                // from splitting the product at the decimal point. For example, a 1080-pixel
                // screen and a 750×1500 image give 1080 × 2.0 = "2160.0", so 2160. A string
                // without a point is parsed whole.
                String num=CommonUtil.multiply(screen_width+"",(float)size[1]/size[0]+"");
                String[] nums=num.split("\\.");
                msg.obj=Integer.parseInt(nums[0]);
                LogUtil.e("计算的图片高度："+Integer.parseInt(nums[0]));
            }
            // One message per picture, queued in index order, so the Handler adds pictures in list
            // order.
            handler.sendMessage(msg);//把当前详情图片加进 handle

            // After the last picture is queued, stop() nulls both thread fields from this worker,
            // so the next initDatas builds a new MyThread.
            if(i== details.size()-1){
                stop();
            }
        }
    }

    /**
     * 获取网络图片的宽高，地址为空或读取失败时返回{0,0}
     */
    private int[] loadLargeImage(String imagePath) {
        // A new int[2] is {0,0}, which is what an empty path returns.
        int[] imgSize = new int[2];
        if (TextUtils.isEmpty(imagePath)) {
            return imgSize;
        }
        // Any exception leaves imgSize at its {0,0} start value.
        try {
            imgSize = getImgWH(imagePath);
            if (imgSize.length > 0) {
                imgSize[0] = imgSize[0];
                imgSize[1] = imgSize[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgSize;
    }


    /**
     * 根据网络图片url获得宽高。
     * 步骤是：
     * 1：打开图片的网络输入流；
     * 2：把输入流解码成Bitmap ；
     * 3：获取Bitmap的宽高。
     * 失败时返回{0,0}。
     */
    public static int[] getImgWH(String imgUrl) throws Exception {
        //先获取该网络图片的输入流
        URL url = null;
        int[] wh = new int[2];
        try {
            // The whole image is downloaded and decoded just to read its size. The finally block
            // closes the stream and disconnects even when decoding fails.
            url = new URL(imgUrl);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setDoInput(true);
            httpConn.connect();
            InputStream netInputStreamTmp = httpConn.getInputStream();
            try {
                // A null decode makes getWidth throw before either slot is written, and the catch
                // below then returns {0,0}.
                Bitmap bm = BitmapFactory.decodeStream(netInputStreamTmp);
                int imgWidth = bm.getWidth();
                int imgHeight = bm.getHeight();
                wh[0] = imgWidth;
                wh[1] = imgHeight;
                bm.recycle();
            } finally {
                netInputStreamTmp.close();
                httpConn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wh;
    }



}
