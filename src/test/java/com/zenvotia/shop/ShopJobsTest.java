/*
 * Drives the shop side of the Android app end to end under Robolectric, as a shop user does it:
 * each test starts at the launcher through shopMain, logs in as the shop account and clicks
 * through the screens. It checks both what the views show and what the backend holds. Screen work
 * goes through AppDriver's follow, waitFor and turn, plus local helpers that find a text view, its
 * list row, a pager page or the tab fragment shown. Backend state is read and seeded with get and
 * post over HTTP against the address in url. Order states are written straight into the store
 * object that AppDriver exposes. setUp must fill url before any HTTP helper runs.
 */
package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.orderside.fragment.GMBHomeFragment;
import com.zenvotia.shop.orderside.fragment.GMBInstockFragment;
import com.zenvotia.shop.orderside.fragment.GMBMineFragment;
import com.zenvotia.shop.orderside.fragment.GMBShopcarFragment;
import com.zenvotia.shop.orderside.home.activity.GMBClassifiActivity;
import com.zenvotia.shop.orderside.home.activity.GMBGoodsDetail;
import com.zenvotia.shop.orderside.instock.activity.GMBGoodsDetailOrdersideActivity;
import com.zenvotia.shop.orderside.order.activity.GMBConfirmeActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderDetailPlaceActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderDetailSellActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderSellListActivity;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.userterminal.home.activity.GMSearchResultActivity;
import com.zenvotia.shop.userterminal.order.activity.GMSendEvaluationActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The shop side's jobs as a shop runs them: logged in from the launcher, through the
 * home, goods detail, purchase cart, buy now, placed and sold orders and stock, against the
 * backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The shop account's mobile number; shopMain logs in with it and the password that
     * token(String) also uses.
     */
    private static final String SHOP = "13800000002";
    /**
     * The buyer account's mobile number, used only by token(String) to get a buyer token for
     * placing orders the shop sells.
     */
    private static final String BUYER = "13800000001";

    /**
     * Base address of the backend; get, post and token(String) prefix every path with it, so it
     * must be set before they run.
     */
    private String url;

    @Before
    public void setUp() {
        // Read again before each test, so every test has url set before its first request.
        url = AppDriver.backend();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones too, so AppDriver's settle step always
        // runs before the next test starts.
        AppDriver.settle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeShowsBannerGoodsAndCategoriesOpensACategoryAndSearches() {
        OrderSide_MainActivity shop = shopMain();
        GMBHomeFragment home = shown(shop, GMBHomeFragment.class);
        // home::getView is called again on each poll, so a view the fragment creates late is still
        // searched.
        see("the home's goods and categories", home::getView, "生鲜水果", "粮油副食", "日用百货", "烟台红富士苹果", "薰衣草洗衣液");
        // The top banner must hold exactly two pages.
        assertEquals(2, ((BGABanner) home.getView().findViewById(R.id.banner_home_top)).getViews().size());
        // the activity pictures: two half-width ones in a row, then a full-width one, each row with its spacer
        ViewGroup activities = home.getView().findViewById(R.id.ll_home_activity);
        // The pictures are added after the home data loads, so the count is polled rather than
        // read at once.
        AppDriver.waitFor("the activity pictures", () -> activities.getChildCount() == 4);
        // The first child is the row of half-width pictures; three children are expected there.
        assertEquals(3, ((ViewGroup) activities.getChildAt(0)).getChildCount());

        // row climbs from the label to its list item, so the click reaches the item's listener and
        // not the bare text view.
        row(find(home.getView(), "粮油副食")).performClick();
        // turned while it loads, the screen keeps the chosen category
        GMBClassifiActivity classes = AppDriver.turn(AppDriver.follow(shop, GMBClassifiActivity.class));
        // root(classes) is taken again on each poll, and the turned activity is the one searched.
        see("the chosen category's sub-categories", () -> root(classes), "米面", "食用油", "大米", "面粉");
        // The sibling category's label must be absent, which shows that the chosen category
        // survived the turn.
        assertFalse(AppDriver.texts(classes).contains("水果"));
        row(find(classes, "面粉")).performClick();
        GMSearchResultActivity flour = AppDriver.follow(classes, GMSearchResultActivity.class);
        // Advances the main looper by 1000 ms, so the result screen's delayed loading runs before
        // its texts are checked.
        pass(1000);
        see("the category's goods", () -> root(flour), "高筋小麦粉");
        assertFalse(AppDriver.texts(flour).contains("五常稻花香大米"));

        home.getView().findViewById(R.id.tv_home_search).performClick();
        GMSearchActivity search = AppDriver.follow(shop, GMSearchActivity.class);
        ((TextView) search.findViewById(R.id.search_record_content)).setText("苹果");
        search.findViewById(R.id.search_record).performClick();
        GMSearchResultActivity result = AppDriver.follow(search, GMSearchResultActivity.class);
        pass(1000);
        // Two apples must match the query, and the orange check below proves the search really
        // filters.
        see("the goods found", () -> root(result), "烟台红富士苹果", "阿克苏冰糖心苹果");
        assertFalse(AppDriver.texts(result).contains("赣南脐橙"));
        row(find(result, "阿克苏冰糖心苹果")).performClick();
        GMBGoodsDetail detail = AppDriver.follow(result, GMBGoodsDetail.class);
        see("the found goods' detail", () -> root(detail), "阿克苏冰糖心苹果");
    }

    @Test
    public void goodsDetailChoosesASpecAddsToThePurchaseCartWithTheBadgeAndMarksWantAndCollect() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        GMBGoodsDetail detail = openGoods(shop, "赣南脐橙");

        // no spec chosen yet: adding opens the spec sheet first
        detail.findViewById(R.id.tv_detail_add).performClick();
        // The first add found no spec chosen and opened the sheet tagged "attr"; this picks 5斤装
        // and confirms in it.
        chooseSpec(detail.getSupportFragmentManager(), "5斤装");
        assertEquals("5斤装", ((TextView) detail.findViewById(R.id.tv_detail_attrselect)).getText().toString());
        // The price follows the spec chosen: 5斤装 shows 31.00.
        assertEquals("31.00", ((TextView) detail.findViewById(R.id.tv_detail_price)).getText().toString());
        detail.findViewById(R.id.tv_detail_add).performClick();
        // The toast text is the only sign that the add finished, so the backend cart is read only
        // after it appears.
        AppDriver.waitFor("the cart's answer", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray cart = purchaseCart();
        // The cart line is matched on goods 2 and sign "20102", the id pair the add must have
        // written.
        assertNotNull(line(cart, 2, "20102"));
        TextView badge = shop.findViewById(R.id.tv_msg_num);
        // cart is fetched once, so each poll only reads the badge; it must be visible and show the
        // cart's line count.
        AppDriver.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE && String.valueOf(cart.size()).equals(badge.getText().toString()));

        detail.findViewById(R.id.ll_gooddetail_gmb_want).performClick();
        AppDriver.waitFor("the want", () -> "已加入我想要".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.ll_gooddetail_gmb_collect).performClick();
        AppDriver.waitFor("the collect", () -> "已加入收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The want and collect lists come from the backend, not the screen, so this proves both
        // marks were stored.
        assertTrue(names(get("/buyer/want")).contains("赣南脐橙"));
        assertTrue(names(get("/buyer/collect")).contains("赣南脐橙"));

        // opened again, the detail knows the goods is wanted and collected: a click takes it back
        GMBGoodsDetail again = openGoods(shop, "赣南脐橙");
        // A click on a goods already collected must take the mark back, and the toast says so.
        again.findViewById(R.id.ll_gooddetail_gmb_collect).performClick();
        AppDriver.waitFor("the collect taken back", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        again.findViewById(R.id.ll_gooddetail_gmb_want).performClick();
        AppDriver.waitFor("the want taken back", () -> "已取消我想要".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(get("/buyer/collect")).contains("赣南脐橙"));
        assertFalse(names(get("/buyer/want")).contains("赣南脐橙"));
    }

    @Test
    public void buyNowConfirmsAndCreatesAPurchaseOrderThatStaysUnpaid() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        GMBGoodsDetail detail = openGoods(shop, "压榨一级花生油");
        detail.findViewById(R.id.tv_detail_buy).performClick();
        chooseSpec(detail.getSupportFragmentManager(), "5L");
        detail.findViewById(R.id.tv_detail_buy).performClick();
        GMBConfirmeActivity confirm = AppDriver.follow(detail, GMBConfirmeActivity.class);
        // The confirm screen must show the receiver, the shop's number, the goods, the spec with
        // its count and the price 70.0.
        see("the order to confirm", () -> root(confirm), "王芳", "13800000002", "压榨一级花生油", "规格：5L*1", "70.0");
        // Filter 1 is unpaid (status 0 plus 1); counting now lets the check below prove exactly
        // one new order.
        int before = orders(1).size();

        ((TextView) confirm.findViewById(R.id.confirm_message)).setText("上午送到");
        // Paying needs the pay client, which is absent here, so the order is created but stays
        // unpaid.
        confirm.findViewById(R.id.confirm_pay_bottom_gmb).performClick();
        AppDriver.waitFor("the confirm screen to close", confirm::isFinishing);
        AppDriver.waitFor("WeChat's answer", () -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray unpaid = orders(1);
        assertEquals(before + 1, unpaid.size());
        // orders lists newest first, so index 0 is the order just made.
        JsonObject order = unpaid.get(0).getAsJsonObject();
        assertEquals("压榨一级花生油", order.get("keyword").getAsString());
        // The backend keeps two decimals (70.00) while the screen shows one (70.0).
        assertEquals("70.00", order.get("pay_price").getAsString());
        assertEquals("上午送到", order.get("message").getAsString());
    }

    @Test
    public void purchaseCartChangesNumberAndSpecDeletesAndSettles() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        get("/buyer/cart/add-cart", "goods_id", "6", "sign_id", "60101", "num", "1");
        get("/buyer/cart/add-cart", "goods_id", "7", "sign_id", "70101", "num", "1");
        shop.findViewById(R.id.rl_third_layout).performClick();
        GMBShopcarFragment cart = shown(shop, GMBShopcarFragment.class);
        see("the cart's goods", cart::getView, "五常稻花香大米", "高筋小麦粉");

        // tap waits first, so the app's double-click guard does not drop this click.
        tap(row(find(cart.getView(), "五常稻花香大米")).findViewById(R.id.item_shopcar_plus));
        AppDriver.waitFor("the new number", () -> line(purchaseCart(), 6, "60101").get("num").getAsInt() == 2);
        AppDriver.waitFor("the cart reloaded", () -> "2".equals(((TextView) row(find(cart.getView(), "五常稻花香大米"))
                .findViewById(R.id.item_shopcar_num)).getText().toString()));

        tap(row(find(cart.getView(), "五常稻花香大米")).findViewById(R.id.item_shopcar_attr));
        // The cart opened the sheet from its own fragment, so the sheet is found in the fragment's
        // child manager.
        chooseSpec(cart.getChildFragmentManager(), "10kg");
        // Changing the spec moves the line to sign 60102 with the same count; the old line is not
        // looked for.
        AppDriver.waitFor("the new spec", () -> line(purchaseCart(), 6, "60102") != null);
        see("the cart reloaded", cart::getView, "规格：10kg");

        // delete the flour: edit, tick, delete, confirm
        tap(cart.getView().findViewById(R.id.shoppage_edit));
        tap(row(find(cart.getView(), "高筋小麦粉")).findViewById(R.id.item_shopcar_checkbox));
        tap(cart.getView().findViewById(R.id.shoppage_delete));
        confirmPrompt();
        AppDriver.waitFor("the flour deleted", () -> line(purchaseCart(), 7, "70101") == null);
        AppDriver.waitFor("the cart reloaded", () -> !texts(cart.getView()).contains("高筋小麦粉"));
        // Tapped again to leave edit mode, so the bottom button settles again.
        tap(cart.getView().findViewById(R.id.shoppage_edit));

        // settle the rice: tick, settle, the purchase confirm screen, pay
        tap(row(find(cart.getView(), "五常稻花香大米")).findViewById(R.id.item_shopcar_checkbox));
        // The label counts pieces, not lines: the rice line holds 2.
        assertEquals("结算(2)", ((TextView) cart.getView().findViewById(R.id.fg_shopcar_settlement)).getText().toString());
        // 190.0 is two pieces of the 10kg rice, so each costs 95.0.
        assertEquals("190.0", ((TextView) cart.getView().findViewById(R.id.fg_shopcar_price)).getText().toString());
        tap(cart.getView().findViewById(R.id.fg_shopcar_settlement));
        GMBConfirmeActivity confirm = AppDriver.follow(shop, GMBConfirmeActivity.class);
        see("the order to confirm", () -> root(confirm), "五常稻花香大米", "规格：10kg*2", "190.0");
        confirm.findViewById(R.id.confirm_pay_bottom_gmb).performClick();
        AppDriver.waitFor("the confirm screen to close", confirm::isFinishing);
        // A settled line leaves the backend cart.
        assertEquals(null, line(purchaseCart(), 6, "60102"));
        JsonObject order = orders(1).get(0).getAsJsonObject();
        assertEquals("五常稻花香大米", order.get("keyword").getAsString());
        // As with buy now, the backend stores the price with two decimals.
        assertEquals("190.00", order.get("pay_price").getAsString());
    }

    @Test
    public void placedOrdersListByStatusOpenCancelDeleteReceiveAndEvaluate() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        // Made through the backend as buy now makes them; each returns the new order's id.
        int unpaid = createPurchase("9", "90101", 2);
        int shipped = createPurchase("10", "100101_100201", 1);
        // Status 2 is the state shown on the 配送中 tab; no screen of the app can set it.
        setOrderStatus(shipped, 2);

        shop.findViewById(R.id.rl_four_layout).performClick();
        shown(shop, GMBMineFragment.class).getView().findViewById(R.id.menu_mine_order).performClick();
        // turned while its lists load, the screen makes its tabs anew, each with its status
        GMBOrderActivity list = AppDriver.turn(AppDriver.follow(shop, GMBOrderActivity.class));
        // Page 0 of the pager is the all tab, so both order numbers must appear there.
        see("all orders", () -> page(list, R.id.order_viewpager, 0), "订单编号：" + orderNo(unpaid), "订单编号：" + orderNo(shipped));
        tab(list, "配送中");
        // Page 3 is the 配送中 tab, and its row must offer receiving (待收货).
        see("the orders on their way", () -> page(list, R.id.order_viewpager, 3), "订单编号：" + orderNo(shipped), "待收货");
        assertFalse(texts(page(list, R.id.order_viewpager, 3)).contains("订单编号：" + orderNo(unpaid)));

        // receive the shipped order from the list
        tap(row(find(page(list, R.id.order_viewpager, 3), "订单编号：" + orderNo(shipped)), R.id.rlv_recyclerview_fill).findViewById(R.id.order_list_place_action));
        confirmPrompt();
        // Receiving moves the order to status 3 in the backend.
        AppDriver.waitFor("the receipt", () -> order(shipped).get("status").getAsInt() == 3);
        // The received order leaves the 配送中 page once that page reloads.
        AppDriver.waitFor("the list reloaded", () -> !texts(page(list, R.id.order_viewpager, 3)).contains("订单编号：" + orderNo(shipped)));

        // evaluate it from its detail
        tab(list, "全部");
        row(find(page(list, R.id.order_viewpager, 0), "订单编号：" + orderNo(shipped))).performClick();
        GMBOrderDetailPlaceActivity received = AppDriver.follow(list, GMBOrderDetailPlaceActivity.class);
        see("the detail", () -> root(received), "待评价", "薰衣草洗衣液");
        received.findViewById(R.id.item_orderdetail_evaluation).performClick();
        GMSendEvaluationActivity evaluate = AppDriver.follow(received, GMSendEvaluationActivity.class);
        ((TextView) evaluate.findViewById(R.id.send_evaluation_edit)).setText("香味清新，发货快");
        evaluate.findViewById(R.id.send_evaluation_btn).performClick();
        AppDriver.waitFor("the evaluation sent", evaluate::isFinishing);
        // Sending the evaluation moves the order to status 4.
        assertEquals(4, order(shipped).get("status").getAsInt());
        // Hands the detail the result of the screen it started for a result, with code 1, so the
        // detail reloads.
        shadowOf(received).receiveResult(shadowOf(received).getNextStartedActivityForResult().intent, 1, null);
        see("the detail reloaded", () -> root(received), "已完成", "删除订单");

        // cancel, then delete the unpaid one from its detail
        row(find(page(list, R.id.order_viewpager, 0), "订单编号：" + orderNo(unpaid))).performClick();
        GMBOrderDetailPlaceActivity detail = AppDriver.follow(list, GMBOrderDetailPlaceActivity.class);
        see("the detail", () -> root(detail), "待付款", "原木抽纸", "取消订单", "支付订单");
        // On an unpaid order this button cancels; once cancelled, the same button deletes.
        detail.findViewById(R.id.order_detail_place_cancel).performClick();
        confirmPrompt();
        see("the order cancelled", () -> root(detail), "已取消", "删除订单", "取消时间");
        // The number must appear once, so the reload after cancelling did not repeat it.
        assertEquals(1, java.util.Collections.frequency(AppDriver.texts(detail), orderNo(unpaid)));
        // Status 9 is cancelled.
        assertEquals(9, order(unpaid).get("status").getAsInt());
        // Same button, now labelled 删除订单, deletes the cancelled order.
        detail.findViewById(R.id.order_detail_place_cancel).performClick();
        confirmPrompt();
        AppDriver.waitFor("the detail closed", detail::isFinishing);
        // order returns null when no listed order has the id, which shows the backend deleted it.
        assertEquals(null, order(unpaid));

        // and searches the tab shown
        ((TextView) list.findViewById(R.id.order_place_content)).setText(orderNo(shipped));
        list.findViewById(R.id.order_place_search).performClick();
        // The search runs on the tab shown, here the all tab (page 0).
        see("the order searched", () -> page(list, R.id.order_viewpager, 0), "订单编号：" + orderNo(shipped));
    }

    @Test
    public void soldOrdersListByStatusAndOpenTheirDetail() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        // Logs the buyer in over HTTP; the screens stay logged in as the shop.
        String buyer = token(BUYER);
        int toPick = buyerOrder(buyer, "5", "50101", 1);
        int picked = buyerOrder(buyer, "3", "30101_30201_30301", 1);
        // This order keeps the status it was created with and must not show among sold orders.
        int unpaid = buyerOrder(buyer, "8", "80101", 1);
        setOrderStatus(toPick, 1);
        // Status 1 is to be picked up and 2 is picked up, as the tabs below show.
        setOrderStatus(picked, 2);

        shop.findViewById(R.id.rl_four_layout).performClick();
        shown(shop, GMBMineFragment.class).getView().findViewById(R.id.menu_mine_instock).performClick();
        // turned while its lists load, the screen makes its tabs anew, each with its status
        GMBOrderSellListActivity list = AppDriver.turn(AppDriver.follow(shop, GMBOrderSellListActivity.class));
        // Page 0 holds both placed states but not the unpaid order.
        see("the sold orders", () -> page(list, R.id.order_viewpager, 0), "订单号：" + orderNo(toPick), "订单号：" + orderNo(picked));
        assertFalse(texts(page(list, R.id.order_viewpager, 0)).contains("订单号：" + orderNo(unpaid)));
        tab(list, "已完成");
        // Page 2 is the 已完成 tab and holds only the picked-up order.
        see("the picked-up orders", () -> page(list, R.id.order_viewpager, 2), "订单号：" + orderNo(picked));
        assertFalse(texts(page(list, R.id.order_viewpager, 2)).contains("订单号：" + orderNo(toPick)));

        tab(list, "待取货");
        // Page 1 is the 待取货 tab; its rows offer the scan action (扫码核销).
        see("the orders to pick up", () -> page(list, R.id.order_viewpager, 1), "订单号：" + orderNo(toPick), "扫码核销");
        assertFalse(texts(page(list, R.id.order_viewpager, 1)).contains("订单号：" + orderNo(picked)));
        row(find(page(list, R.id.order_viewpager, 1), "订单号：" + orderNo(toPick))).performClick();
        GMBOrderDetailSellActivity detail = AppDriver.follow(list, GMBOrderDetailSellActivity.class);
        see("the detail", () -> root(detail), "待取货", "阿克苏冰糖心苹果", "扫码核销", orderNo(toPick));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void stockListsByStatusAndNameAndOpensAGoodsDetail() {
        OrderSide_MainActivity shop = shopMain();
        shop.findViewById(R.id.rl_second_layout).performClick();
        GMBInstockFragment stock = shown(shop, GMBInstockFragment.class);
        // The stock pager lives in the fragment, so page reads the fragment's child manager.
        see("the goods on sale", () -> page(stock, R.id.coupon_viewpager, 0), "烟台红富士苹果", "赣南脐橙", "阿克苏冰糖心苹果");
        assertFalse(texts(page(stock, R.id.coupon_viewpager, 0)).contains("有机小油菜"));
        assertFalse(texts(page(stock, R.id.coupon_viewpager, 0)).contains("原木抽纸"));

        ((TextView) stock.getView().findViewById(R.id.edit_instock_search)).setText("苹果");
        stock.getView().findViewById(R.id.tv_instock_search).performClick();
        // The old list already holds both apples, so see alone could pass before the search;
        // waiting for the orange to leave proves the filtered list arrived.
        AppDriver.waitFor("the apples", () -> !texts(page(stock, R.id.coupon_viewpager, 0)).contains("赣南脐橙"));
        see("the apples", () -> page(stock, R.id.coupon_viewpager, 0), "烟台红富士苹果", "阿克苏冰糖心苹果");

        // The tab strip is drawn in the shop activity's window, so the tab is looked up there.
        tab(shop, "售罄");
        see("the sold-out goods", () -> page(stock, R.id.coupon_viewpager, 1), "有机小油菜");
        assertFalse(texts(page(stock, R.id.coupon_viewpager, 1)).contains("赣南脐橙"));

        row(find(page(stock, R.id.coupon_viewpager, 1), "有机小油菜")).performClick();
        GMBGoodsDetailOrdersideActivity detail = AppDriver.follow(shop, GMBGoodsDetailOrdersideActivity.class);
        // The seller detail shows the spec line and the price with a ¥ sign.
        see("the goods' detail with its specs", () -> root(detail), "有机小油菜", "规格：500g", "¥4.00");

        // turned, the shop side makes its tabs anew
        OrderSide_MainActivity turned = AppDriver.turn(shop);
        turned.findViewById(R.id.rl_second_layout).performClick();
        see("the goods on sale, turned", () -> page(shown(turned, GMBInstockFragment.class), R.id.coupon_viewpager, 0), "赣南脐橙");
    }

    // ------------------------------------------------------------------ rules and branches the jobs rest on

    @Test
    public void purchaseCartKeepsTheLeastNumberAndAsksForAChoiceBeforeSettlingOrDeleting() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        get("/buyer/cart/add-cart", "goods_id", "4", "sign_id", "40101", "num", "2");
        shop.findViewById(R.id.rl_third_layout).performClick();
        GMBShopcarFragment cart = shown(shop, GMBShopcarFragment.class);
        see("the cart's goods", cart::getView, "有机小油菜");

        // 2 is the least number of this goods: no less is asked of the backend
        tap(row(find(cart.getView(), "有机小油菜")).findViewById(R.id.item_shopcart_reduce));
        assertEquals("已到最小购买数量", ShadowToast.getTextOfLatestToast());
        assertEquals(2, line(purchaseCart(), 4, "40101").get("num").getAsInt());

        // nothing ticked: neither settling nor deleting goes on (the cart's hints come 1.5 s apart)
        sleep(1000);
        tap(cart.getView().findViewById(R.id.fg_shopcar_settlement));
        assertEquals("请选择要结算的宝贝", ShadowToast.getTextOfLatestToast());
        tap(cart.getView().findViewById(R.id.shoppage_edit));
        sleep(1000);
        tap(cart.getView().findViewById(R.id.shoppage_delete));
        assertEquals("请选择要删除的宝贝", ShadowToast.getTextOfLatestToast());
        // Drains every activity start recorded on the shop; any start with a component means a
        // screen opened, which fails the test.
        for (Intent started = shadowOf(shop).getNextStartedActivity(); started != null; started = shadowOf(shop).getNextStartedActivity()) {
            assertTrue(started.toString(), started.getComponent() == null);
        }
        // Nothing was deleted, as no line was ticked.
        assertNotNull(line(purchaseCart(), 4, "40101"));

        // a row's own delete button deletes that row alone
        tap(row(find(cart.getView(), "有机小油菜")).findViewById(R.id.item_shopcar_delete));
        confirmPrompt();
        AppDriver.waitFor("the row deleted", () -> line(purchaseCart(), 4, "40101") == null);
        AppDriver.waitFor("the cart reloaded", () -> !texts(cart.getView()).contains("有机小油菜"));
    }

    @Test
    public void placedOrderListOffersWhatTheOrdersStateAllowsAndSearchesByOrderNumber() throws Exception {
        OrderSide_MainActivity shop = shopMain();
        int paid = createPurchase("5", "50102", 1);
        // Status 1 puts the order on the 待发货 tab (page 2).
        setOrderStatus(paid, 1);
        String no = orderNo(paid);

        shop.findViewById(R.id.rl_four_layout).performClick();
        shown(shop, GMBMineFragment.class).getView().findViewById(R.id.menu_mine_order).performClick();
        GMBOrderActivity list = AppDriver.follow(shop, GMBOrderActivity.class);
        tab(list, "待发货");
        see("the orders to ship", () -> page(list, R.id.order_viewpager, 2), "订单编号：" + no);
        // Again limited to the order list, so the whole order row is taken.
        View order = row(find(page(list, R.id.order_viewpager, 2), "订单编号：" + no), R.id.rlv_recyclerview_fill);
        // A paid, unshipped order shows its state and still offers cancelling.
        assertTrue(texts(order).containsAll(List.of("待发货", "取消订单")));

        // paid but not shipped: it may still be cancelled
        tap(order.findViewById(R.id.order_list_place_action));
        confirmPrompt();
        // Cancelling from the list sets status 9 too.
        AppDriver.waitFor("the order cancelled", () -> order(paid).get("status").getAsInt() == 9);
        AppDriver.waitFor("the list reloaded", () -> !texts(page(list, R.id.order_viewpager, 2)).contains("订单编号：" + no));

        // searched by its number, the cancelled order is the only one and can be deleted
        tab(list, "全部");
        ((TextView) list.findViewById(R.id.order_place_content)).setText(no);
        list.findViewById(R.id.order_place_search).performClick();
        // Exactly one text starts with the order number label, so the search left one order on the
        // page.
        AppDriver.waitFor("the search", () -> texts(page(list, R.id.order_viewpager, 0)).stream().filter(t -> t.startsWith("订单编号：")).count() == 1);
        see("the order found", () -> page(list, R.id.order_viewpager, 0), "订单编号：" + no, "已取消", "删除订单");
        // Only one row remains, so the 删除订单 label finds it; its action button deletes.
        tap(row(find(page(list, R.id.order_viewpager, 0), "删除订单"), R.id.rlv_recyclerview_fill).findViewById(R.id.order_list_place_action));
        confirmPrompt();
        AppDriver.waitFor("the order deleted", () -> order(paid) == null);
        AppDriver.waitFor("the list reloaded", () -> !texts(page(list, R.id.order_viewpager, 0)).contains("订单编号：" + no));
    }

    // ------------------------------------------------------------------ running the app

    /** Starts from the launcher as a guest, logs in as the shop on the mine tab and lands on the shop side. */
    private static OrderSide_MainActivity shopMain() {
        // A MAIN/LAUNCHER intent starts the splash as the launcher would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        User_MainActivity main = AppDriver.follow(splash, User_MainActivity.class);
        // The fifth tab is the mine tab, where login is offered.
        main.findViewById(R.id.rl_five_layout).performClick();
        // AppDriver.logIn enters the shop's number and the password on the main screen.
        AppDriver.logIn(main, SHOP, "123456");
        // Logging in as a shop moves the app to the shop side.
        OrderSide_MainActivity shop = AppDriver.follow(main, OrderSide_MainActivity.class);
        // Waits for the home tab, so callers can use it at once.
        shown(shop, GMBHomeFragment.class);
        return shop;
    }

    /** Opens a goods' detail from the shop's home. */
    private static GMBGoodsDetail openGoods(OrderSide_MainActivity shop, String name) {
        // Selects the first tab again, since a test may have left another tab shown.
        shop.findViewById(R.id.rl_first_layout).performClick();
        GMBHomeFragment home = shown(shop, GMBHomeFragment.class);
        // The goods list loads after the tab shows, so the name is waited for before it is
        // clicked.
        AppDriver.waitFor("the home's goods", () -> texts(home.getView()).contains(name));
        row(find(home.getView(), name)).performClick();
        GMBGoodsDetail detail = AppDriver.follow(shop, GMBGoodsDetail.class);
        AppDriver.waitFor("the detail of " + name, () -> AppDriver.texts(detail).contains(name));
        Thread.yield();
        // Waits until the detail's attrBean is set, so a later add or buy finds the specs loaded.
        AppDriver.waitFor("its specs", () -> AppDriver.get(detail, "attrBean") != null);
        return detail;
    }

    /** In the open spec sheet, picks the value (when given) and confirms. */
    private static void chooseSpec(FragmentManager fragments, String value) {
        // The sheet is added by a fragment transaction, so it may not be findable at once.
        AppDriver.waitFor("the spec sheet", () -> fragments.findFragmentByTag("attr") != null);
        DialogFragment sheet = (DialogFragment) fragments.findFragmentByTag("attr");
        assertNotNull("the spec sheet", sheet);
        AppDriver.waitFor("the sheet shown", () -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        // The sheet's views live in its dialog window, not in the activity's.
        View root = sheet.getDialog().getWindow().getDecorView();
        // With null, the sheet is confirmed with the spec it already has.
        if (value != null) {
            find(root, value).performClick();
        }
        // The sheet's confirm button has the id tv_detail_buy, the same id as the detail's buy
        // button.
        root.findViewById(R.id.tv_detail_buy).performClick();
        // Done when the dialog is gone or hidden, so the next step sees the closed sheet.
        AppDriver.waitFor("the sheet closed", () -> sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    /** Confirms the prompt window that the last action opened. */
    private static void confirmPrompt() {
        // Takes the newest popup the application shows; an older popup would be taken if the
        // action opened none.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a prompt", prompt);
        prompt.getContentView().findViewById(R.id.tv_confirm_prompt).performClick();
    }

    /** Clicks as a user does, not faster than the app's guard against double clicks lets through. */
    private static void tap(View view) {
        // 550 ms between taps lets every click past the guard.
        sleep(550);
        view.performClick();
        AppDriver.waitFor("the click handled", () -> true);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of cutting the wait short.
            throw new AssertionError(e);
        }
    }

    /** Clicks the tab titled so in the screen's sliding tab strip. */
    private static void tab(Activity activity, String title) {
        // Searched in the whole window, so the title must be unique there.
        TextView label = find(activity.getWindow().getDecorView(), title);
        ((View) label.getParent()).performClick();
        AppDriver.waitFor("the tab", () -> true);
    }

    /** The view of a pager's page (a FragmentPagerAdapter page) of an activity or a fragment. */
    private static View page(Object host, int pagerId, int position) {
        // An activity's pager keeps its pages in the activity's manager; a fragment's pager keeps
        // them in the fragment's child manager.
        FragmentManager fragments = host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager()
                : ((Fragment) host).getChildFragmentManager();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, for
        // example "android:switcher:<id>:3" for the fourth page.
        Fragment page = fragments.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        // Before the page exists this returns an empty view, so texts is empty and see and waitFor
        // keep polling.
        return page == null || page.getView() == null ? new View(RuntimeEnvironment.getApplication()) : page.getView();
    }

    /** The tab page of this type that the main screen shows (waiting for the switch). */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        AppDriver.waitFor(type.getSimpleName(), () -> shownOrNull(activity, type) != null);
        // Looked up again after the wait, so the fragment is the one now shown.
        return shownOrNull(activity, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shownOrNull(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The main screen keeps its tab fragments added and hides the others, so hidden ones
            // are skipped; the first match is returned.
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown text view that says this; there must be one. */
    private static TextView find(View root, String text) {
        // AppDriver.find returns null when no shown text matches, which becomes a failure that
        // lists the texts on screen.
        TextView found = AppDriver.find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        }
        return found;
    }

    /** The list row (the item view of the innermost list) that holds the view. */
    private static View row(View view) {
        // With id 0, the nearest RecyclerView ancestor ends the climb, so the item of the
        // innermost list is returned.
        return row(view, 0);
    }

    /** The row of the list with this id (any list when 0) that holds the view. */
    private static View row(View view, int listId) {
        View at = view;
        ViewParent parent = at.getParent();
        // Keeps climbing while the parent is not a RecyclerView or, when listId is given, is a
        // RecyclerView with another id.
        while (!(parent instanceof RecyclerView) || (listId != 0 && ((View) parent).getId() != listId)) {
            at = (View) parent;
            parent = at.getParent();
        }
        // at is the child of the matching list, that is the item view.
        return at;
    }

    /** Waits until the texts below the view hold all of these. */
    private static void see(String what, Supplier<View> where, String... wanted) {
        try {
            // where.get() runs on every poll, so views and pages made later are found; List.of
            // rejects null values.
            AppDriver.waitFor(what, () -> texts(where.get()).containsAll(List.of(wanted)));
        } catch (AssertionError e) {
            // The failure message gains the texts found, to show what was on screen.
            throw new AssertionError(e.getMessage() + "; on screen: " + texts(where.get()));
        }
    }

    /** Lets time pass on the main thread, as for the app's delayed and animated work. */
    private static void pass(long millis) {
        // Runs the main looper's tasks due within this span, timers and animations included, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts shown below a view, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // AppDriver.collect adds the texts under root to out.
        collect(root, out);
        return out;
    }


    // ------------------------------------------------------------------ the backend's state

    private String token() {
        // The app's login stores the token in preferences; "" is used when none is stored.
        return PreferenceUtil.getInstance().getData("token", "").toString();
    }

    /** A GET to the backend as the logged-in shop; the answer's data. */
    private JsonElement get(String path, String... params) throws Exception {
        // The token always comes first, so every GET acts as the logged-in shop.
        StringBuilder query = new StringBuilder("?token=" + token());
        // params are name,value pairs; a trailing name without a value is dropped. ("num","1")
        // adds &num=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Only values are URL-encoded; names are sent as given.
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return data(send(url + path + query, null));
    }

    private JsonElement post(String path, JsonObject body) throws Exception {
        return data(send(url + path, body.toString()));
    }

    private static JsonObject send(String address, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        // With no body the request stays a GET; a body makes it a JSON POST.
        if (json != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws here on an error status, so such answers fail the test as
        // exceptions.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonElement data(JsonObject answer) {
        // A status other than 0 fails the test with the whole answer in the message.
        if (answer.get("status").getAsInt() != 0) {
            throw new AssertionError("backend refused: " + answer);
        }
        return answer.get("data");
    }

    private JsonArray purchaseCart() {
        try {
            JsonArray groups = get("/buyer/cart").getAsJsonArray();
            // The cart comes grouped; only the first group's goods are read, and no group gives an
            // empty array.
            return groups.size() == 0 ? new JsonArray() : groups.get(0).getAsJsonObject().getAsJsonArray("goods");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject line(JsonArray cart, int goodsId, String signId) {
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            // A line matches only on both goods id and sign id; the sign id is compared as a
            // string.
            if (line.get("goods_id").getAsInt() == goodsId && line.get("sign_id").getAsString().equals(signId)) {
                return line;
            }
        }
        return null;
    }

    private static List<String> names(JsonElement page) {
        List<String> out = new ArrayList<>();
        // Reads the "name" of each entry of a page's items; the entry order is kept.
        for (JsonElement e : page.getAsJsonObject().getAsJsonArray("items")) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /** The shop's purchase orders with the list filter (0 all, status + 1 otherwise), newest first. */
    private JsonArray orders(int filter) throws Exception {
        // 100 per page, so one request returns the orders the tests make.
        return get("/buyer/shop-order/index", "status", String.valueOf(filter), "per-page", "100")
                .getAsJsonObject().getAsJsonArray("items");
    }

    /** The shop's purchase order, or null once deleted. */
    private JsonObject order(int id) {
        try {
            // Filter 0 lists all orders, so an order in any state is found until it is deleted.
            for (JsonElement e : orders(0)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A purchase order the shop places, as buy now does. */
    private int createPurchase(String goodsId, String signId, int num) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", token());
        // is_cart 0 with one item in data, as a buy-now order is sent.
        body.addProperty("is_cart", "0");
        body.add("data", items(null, goodsId, signId, num));
        // The answer's data is the new order, whose id is returned.
        return post("/buyer/shop-order/create-order", body).getAsJsonObject().get("id").getAsInt();
    }

    /** A buyer's order at shop 1. */
    private int buyerOrder(String buyerToken, String goodsId, String signId, int num) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", buyerToken);
        body.addProperty("is_cart", "0");
        body.add("data", items("1", goodsId, signId, num));
        // This endpoint answers with an array of orders; the first one's id is taken.
        return post("/shop/order/create-order", body).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static JsonArray items(String shopId, String goodsId, String signId, int num) {
        JsonObject item = new JsonObject();
        // Only buyer orders name the shop; the shop's own purchase orders leave shop_id out.
        if (shopId != null) {
            item.addProperty("shop_id", shopId);
        }
        item.addProperty("goods_id", goodsId);
        item.addProperty("sign_id", signId);
        // num is sent as a string, like the other values.
        item.addProperty("num", String.valueOf(num));
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
    }

    private String token(String mobile) throws Exception {
        // The mobile number is put in unencoded; the numbers here hold digits only.
        return data(send(url + "/login/login?mobile=" + mobile + "&password=123456", null)).getAsJsonObject().get("token").getAsString();
    }

    /**
     * Sets an order's state in the backend's store: what WeChat's pay notice and the platform's
     * shipping would do, which no screen of the app does (test code only).
     */
    private static void setOrderStatus(int id, int status) throws Exception {
        // The order is found first, then its status is written while holding the store's monitor.
        Object order = storedOrder(id);
        // The same monitor storedOrder holds while reading the orders list.
        synchronized (AppDriver.store()) {
            AppDriver.set(order, "status", status);
        }
    }

    private static String orderNo(int id) {
        // Reads the order_no field of the stored order; storedOrder fails when the id is unknown.
        return (String) AppDriver.get(storedOrder(id), "order_no");
    }

    private static Object storedOrder(int id) {
        Object store = AppDriver.store();
        synchronized (store) {
            // The store's orders list is read while its monitor is held.
            for (Object order : (List<?>) AppDriver.get(store, "orders")) {
                if ((int) AppDriver.get(order, "id") == id) {
                    return order;
                }
            }
        }
        // Reached only when no stored order has the id, so callers never receive null.
        throw new AssertionError("no order " + id);
    }
}
