/*
 * Robolectric tests that start the shop app from its launcher, log a buyer in, and click through
 * the goods detail, spec dialogs, cart tab, order confirmation and message screens. Each check
 * looks at what the views show and at the backend's state over HTTP. Most tests call buyerHome
 * first: the backend helpers send the token that login stores in preferences, so they only see the
 * buyer's data after it. Screens load asynchronously, so every read of a loaded view goes through
 * AppDriver.waitFor, and taps are followed by AppDriver.settle. The helpers share one backend base
 * url, set before each test, and copyCartLine edits the backend's in-memory store directly by
 * reflection.
 */
package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.get;
import static com.zenvotia.shop.AppDriver.store;
import static com.zenvotia.shop.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.luck.picture.lib.tools.ToastUtils;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMShoppingFragment;
import com.zenvotia.shop.userterminal.home.activity.GMActivityMsgActivity;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.home.activity.GMHistoryMsgActivity;
import com.zenvotia.shop.userterminal.home.activity.GMMsgActivity;
import com.zenvotia.shop.userterminal.home.activity.GMPickupMsgActivity;
import com.zenvotia.shop.userterminal.order.activity.GMConfirmeOrderActivity;
import com.zenvotia.shop.userterminal.order.activity.GMOrderDetailActivity;
import com.zenvotia.shop.util.CommonUtil;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying: add to cart from the goods detail, the cart tab, confirm and create an order, messages. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {

    /**
     * Base address of the test backend, read fresh for each test and prefixed to every path that
     * call and newOrder request.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test resolves the backend address from AppDriver again.
        url = AppDriver.backend();
    }

    @After
    public void tearDown() {
        // Settling after each test lets work still queued from its last taps finish before the
        // next test starts.
        AppDriver.settle();
    }

    @Test
    public void addingToTheCartFromTheDetailGrowsTheBackendsCartAndTheTabBadge() throws Exception {
        User_MainActivity main = buyerHome();
        emptyCart();
        // The cart is emptied first so the later counts of exactly one line and a badge of "1" do
        // not depend on earlier tests.
        GMGoodsDetail detail = openGoods(main, "烟台红富士苹果");

        // The first add tap brings up the shop list because no shop is chosen yet. The second,
        // after a shop is picked, brings up the spec dialog. Only the third, with a spec chosen,
        // adds to the cart.
        detail.findViewById(R.id.tv_detail_add).performClick();
        tap(dialog(detail, "shopslist"), "长安鲜果铺");
        detail.findViewById(R.id.tv_detail_add).performClick();
        dialog(detail, "attr").findViewById(R.id.tv_detail_buy).performClick();
        assertEquals("5斤装,75mm", ((TextView) detail.findViewById(R.id.tv_detail_attrselect)).getText().toString());
        detail.findViewById(R.id.tv_detail_add).performClick();

        // The toast comes from an asynchronous request, so it is polled rather than read at once.
        AppDriver.waitFor("the toast", () -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("5斤装,75mm", line("烟台红富士苹果").get("attr_name").getAsString());
        assertEquals(1, cartLines());
        TextView badge = main.findViewById(R.id.tv_msg_num);
        AppDriver.waitFor("the badge", () -> badge.isShown() && badge.getText().toString().equals("1"));
    }

    @Test
    public void theCartTabListsTheLinesChangesNumberAndSpecDeletesTheCheckedOnesAndTotalsThem() throws Exception {
        // addLine seeds goods 1 (the apple line) with one unit and goods 2 (the orange line) with
        // two, both at shop 1 with each goods' first spec.
        User_MainActivity main = buyerHome();
        emptyCart();
        addLine(1, 0, 1);
        addLine(2, 0, 2);
        View cart = cartTab(main);
        AppDriver.waitFor("the cart's lines", () -> find(cart, "赣南脐橙") != null && find(cart, "烟台红富士苹果") != null);
        assertEquals("购物车(2)", text(cart, R.id.tv_shoppage_goodsnum));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_msg_num));

        // With both lines checked, the totals fit 1 + 2 = 3 units and 39.90 + 2 × 29.90 = 99.7.
        // The per-unit prices match the apple's 75mm price in the spec test and the 59.8 the
        // confirm screen shows for two oranges.
        click(cart.findViewById(R.id.fg_shopcar_allselect));
        assertEquals("结算(3)", text(cart, R.id.fg_shopcar_settlement));
        assertEquals("99.7", text(cart, R.id.fg_shopcar_price));

        click(row(cart, "烟台红富士苹果").findViewById(R.id.item_product_plus));
        AppDriver.waitFor("the new number", () -> "2".equals(text(row(cart, "烟台红富士苹果"), R.id.item_product_num)));
        assertEquals("2", line("烟台红富士苹果").get("num").getAsString());
        ((TextView) row(cart, "烟台红富士苹果").findViewById(R.id.item_product_num)).setText("3");
        AppDriver.waitFor("the typed number", () -> "3".equals(text(row(cart, "烟台红富士苹果"), R.id.item_product_num)));
        assertEquals("3", line("烟台红富士苹果").get("num").getAsString());

        click(row(cart, "烟台红富士苹果").findViewById(R.id.item_product_attr));
        // A spec dialog opened from a cart row lives in the cart fragment's child fragment
        // manager, not the activity's, which is why cartDialogs is used here.
        View attr = dialog(cartDialogs(main), "attr");
        tap(attr, "85mm");
        attr.findViewById(R.id.tv_detail_buy).performClick();
        AppDriver.waitFor("the new spec", () -> "规格：5斤装,85mm".equals(text(row(cart, "烟台红富士苹果"), R.id.item_product_attr)));
        assertEquals("5斤装,85mm", line("烟台红富士苹果").get("attr_name").getAsString());

        click(row(cart, "赣南脐橙").findViewById(R.id.item_cart_checkBox));
        assertEquals("结算(2)", text(cart, R.id.fg_shopcar_settlement));
        assertEquals("59.8", text(cart, R.id.fg_shopcar_price));
        // Delete is tapped only after the edit toggle, and it asks for confirmation through a
        // popup window, which popup() reads.
        click(cart.findViewById(R.id.shoppage_edit));
        click(cart.findViewById(R.id.shoppage_delete));
        tap(popup(), "确认");
        AppDriver.waitFor("the line to go", () -> find(cart, "赣南脐橙") == null);
        assertEquals(null, line("赣南脐橙"));
        assertEquals(1, cartLines());
    }

    @Test
    public void settlingCheckedCartLinesCreatesAnUnpaidOrderAndTakesThemOutOfTheCart() throws Exception {
        User_MainActivity main = buyerHome();
        emptyCart();
        addLine(1, 0, 1);
        addLine(2, 0, 2);
        int orders = orders();
        View cart = cartTab(main);
        AppDriver.waitFor("the cart's lines", () -> find(cart, "赣南脐橙") != null);
        click(row(cart, "赣南脐橙").findViewById(R.id.item_cart_checkBox));
        // Only the orange line is checked, so the settlement must carry it alone to the confirm
        // screen while the apple line stays in the cart.
        click(cart.findViewById(R.id.fg_shopcar_settlement));

        GMConfirmeOrderActivity confirm = AppDriver.follow(main, GMConfirmeOrderActivity.class);
        AppDriver.waitFor("the order to confirm", () -> AppDriver.texts(confirm).contains("赣南脐橙x2"));
        assertFalse(AppDriver.texts(confirm).contains("烟台红富士苹果x1"));
        assertEquals("合计:(2件)", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_num));
        assertEquals("59.8", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_price));

        confirm.findViewById(R.id.tv_confirme_pay).performClick();
        // Under Robolectric no WeChat client is installed, so paying ends in this toast. The order
        // must already exist unpaid (status 0) by then.
        AppDriver.waitFor("the pay answer", () -> "您的设备未安装微信客户端".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(confirm.isFinishing());
        assertEquals(orders + 1, orders());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("status").getAsInt());
        // The backend reports the pay price with two decimals (59.80), while the screen shows
        // 59.8.
        assertEquals("59.80", order.get("pay_price").getAsString());
        assertEquals("赣南脐橙", order.get("keyword").getAsString());
        assertEquals(null, line("赣南脐橙"));
        assertNotNull(line("烟台红富士苹果"));
    }

    @Test
    public void buyingNowFromTheDetailCreatesAnUnpaidOrderAtTheChosenShop() throws Exception {
        User_MainActivity main = buyerHome();
        int orders = orders();
        GMGoodsDetail detail = openGoods(main, "赣南脐橙");
        // As with adding to the cart, the first buy tap asks for a shop and the second opens the
        // spec dialog.
        detail.findViewById(R.id.tv_detail_buy).performClick();
        tap(dialog(detail, "shopslist"), "长安鲜果铺");
        detail.findViewById(R.id.tv_detail_buy).performClick();
        View attr = dialog(detail, "attr");
        tap(attr, "5斤装");
        // Pressing the dialog's plus once raises the count from 1 to 2. The total 91.8 is then 2 ×
        // 45.90 for the chosen spec.
        attr.findViewById(R.id.tv_detail_goods_add).performClick();
        attr.findViewById(R.id.tv_detail_buy).performClick();
        // This third buy tap, with shop and spec set, is the one that moves on to the confirm
        // screen.
        detail.findViewById(R.id.tv_detail_buy).performClick();

        GMConfirmeOrderActivity confirm = AppDriver.follow(detail, GMConfirmeOrderActivity.class);
        AppDriver.waitFor("the order to confirm", () -> AppDriver.texts(confirm).contains("长安鲜果铺"));
        assertEquals("合计:(2件)", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_num));
        assertEquals("91.8", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_price));
        confirm.findViewById(R.id.tv_confirme_pay).performClick();
        AppDriver.waitFor("the pay answer", () -> "您的设备未安装微信客户端".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(orders + 1, orders());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(1, order.get("shop_id").getAsInt());
        assertEquals("91.80", order.get("pay_price").getAsString());
        assertEquals("5斤装", order.getAsJsonArray("order_detail").get(0).getAsJsonObject().get("goods_attr").getAsString());
    }

    @Test
    public void theMessagesClearTheUnreadAndOpenTheirThreeLists() throws Exception {
        User_MainActivity main = buyerHome();
        // Creating an order through the backend is what produces the pick-up message for this
        // order number, so the unread count is expected above zero.
        String orderNo = newOrder();
        int unread = call("/advices/advices-num").getAsJsonObject("data").get("count").getAsInt();
        assertTrue(unread > 0);
        // Switching to another tab and back to home comes before the wait on the home's unread
        // count, which must equal the count the backend reported.
        main.findViewById(R.id.rl_second_layout).performClick();
        main.findViewById(R.id.rl_first_layout).performClick();
        TextView homeCount = main.findViewById(R.id.home_msgnums);
        AppDriver.waitFor("the home's unread count", () -> homeCount.isShown() && homeCount.getText().toString().equals("" + unread));
        main.findViewById(R.id.home_message).performClick();
        GMMsgActivity msg = AppDriver.follow(main, GMMsgActivity.class);
        AppDriver.waitFor("the message groups", () -> AppDriver.texts(msg).contains("取货提醒"));
        assertTrue(AppDriver.texts(msg).containsAll(Arrays.asList("消息(" + unread + ")", "活动通知", "系统公告",
                "订单" + orderNo + "已提交，支付后凭取货码到店自提")));

        // Clearing all messages must set the count to zero both on the screen and in the backend,
        // and hide the home's counter.
        msg.findViewById(R.id.msg_delete).performClick();
        tap(popup(), "确定");
        AppDriver.waitFor("the cleared count", () -> AppDriver.texts(msg).contains("消息(0)"));
        assertEquals(0, call("/advices/advices-num").getAsJsonObject("data").get("count").getAsInt());
        AppDriver.waitFor("the home's unread count to go", () -> !homeCount.isShown());

        tap(msg.getWindow().getDecorView(), "活动通知");
        GMActivityMsgActivity activities = AppDriver.follow(msg, GMActivityMsgActivity.class);
        AppDriver.waitFor("the activities", () -> AppDriver.texts(activities).contains("鲜果节全场满50减10，快来抢购！"));
        tap(msg.getWindow().getDecorView(), "系统公告");
        GMHistoryMsgActivity notices = AppDriver.follow(msg, GMHistoryMsgActivity.class);
        AppDriver.waitFor("the notices", () -> AppDriver.texts(notices).contains("端午节配送安排"));
        tap(msg.getWindow().getDecorView(), "取货提醒");
        GMPickupMsgActivity pickups = AppDriver.follow(msg, GMPickupMsgActivity.class);
        AppDriver.waitFor("the pick-up notices", () -> AppDriver.texts(pickups).contains("订单编号：" + orderNo));
        assertTrue(AppDriver.texts(pickups).contains("赣南脐橙 x 1"));
        tap(pickups.getWindow().getDecorView(), "订单编号：" + orderNo);
        // The started intent is read from the shadow instead of following it, because only its
        // target class and its orderId extra are checked.
        Intent detail = shadowOf(pickups).getNextStartedActivity();
        assertEquals(GMOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra must hold the backend's internal id of the order, as a string, not its order
        // number.
        assertEquals("" + get(order(orderNo), "id"), detail.getExtras().getString("orderId"));
    }

    @Test
    public void aSoldOutSpecCannotBeChosen() throws Exception {
        User_MainActivity main = buyerHome();
        emptyCart();
        GMGoodsDetail detail = openGoods(main, "烟台红富士苹果");
        detail.findViewById(R.id.tv_detail_add).performClick();
        tap(dialog(detail, "shopslist"), "长安鲜果铺");
        detail.findViewById(R.id.tv_detail_add).performClick();
        View attr = dialog(detail, "attr");
        // Once the heavier weight is chosen, the 85mm size turns disabled and 75mm stays enabled.
        // Choosing it with the buy button then shows that pair on the detail.
        tap(attr, "10斤装");
        assertFalse(find(attr, "85mm").isEnabled());
        assertTrue(find(attr, "75mm").isEnabled());
        attr.findViewById(R.id.tv_detail_buy).performClick();
        assertEquals("10斤装,75mm", ((TextView) detail.findViewById(R.id.tv_detail_attrselect)).getText().toString());
        detail.findViewById(R.id.tv_detail_add).performClick();
        AppDriver.waitFor("the toast", () -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("10斤装,75mm", line("烟台红富士苹果").get("attr_name").getAsString());
    }

    @Test
    public void aOneLevelSpecShowsItsOwnPrice() throws Exception {
        // The flour has a single level of specs, so its dialog shows a price before anything is
        // tapped (25.90), and tapping the 5kg option replaces it with 45.90.
        View attr = specs(buyerHome(), "高筋小麦粉", "桥西便民百货");
        assertEquals("25.90", ((TextView) attr.findViewById(R.id.dialog_attr_price)).getText().toString());
        tap(attr, "5kg");
        assertEquals("45.90", ((TextView) attr.findViewById(R.id.dialog_attr_price)).getText().toString());
    }

    @Test
    public void aTwoLevelSpecShowsThePriceOfTheChosenWeightAndSize() throws Exception {
        // With two levels, the price follows the chosen size under the default weight: 39.90 for
        // 75mm, 45.90 for 85mm.
        View attr = specs(buyerHome(), "烟台红富士苹果", "长安鲜果铺");
        tap(attr, "75mm");
        assertEquals("39.90", ((TextView) attr.findViewById(R.id.dialog_attr_price)).getText().toString());
        tap(attr, "85mm");
        assertEquals("45.90", ((TextView) attr.findViewById(R.id.dialog_attr_price)).getText().toString());
    }

    @Test
    public void theTabBadgeShowsNinetyNinePlusOverNinetyNineLines() throws Exception {
        buyerHome();
        emptyCart();
        // The finally block empties the cart again so the hundred lines never reach the next test.
        try {
            addLine(1, 0, 1);
            // One real line plus 99 copies gives 100 lines. That is over 99, so the badge must
            // read "99+" rather than a number.
            copyCartLine(99);
            // A fresh launch is needed so the home reads the cart count after the copies were made
            // in the store.
            User_MainActivity main = AppDriver.follow(launch(), User_MainActivity.class);
            TextView badge = main.findViewById(R.id.tv_msg_num);
            AppDriver.waitFor("the badge", () -> badge.isShown() && "99+".equals(badge.getText().toString()));
            assertEquals(100, cartLines());
        } finally {
            emptyCart();
        }
    }

    @Test
    public void theCartRefusesADeleteOrSettlementWithNothingCheckedAndANumberBelowTheLeastBuyCountAndEmptiesWithItsLastLine() throws Exception {
        User_MainActivity main = buyerHome();
        emptyCart();
        addLine(1, 0, 1);
        View cart = cartTab(main);
        AppDriver.waitFor("the cart's line", () -> find(cart, "烟台红富士苹果") != null);

        click(cart.findViewById(R.id.fg_shopcar_settlement));
        assertEquals("请选择要结算的宝贝", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent and fails if any targets the confirm screen. An intent with
        // no component is compared as an empty class name.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), GMConfirmeOrderActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
        click(cart.findViewById(R.id.shoppage_edit));
        click(cart.findViewById(R.id.shoppage_delete));
        assertEquals("请选择要删除的宝贝", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The line holds one unit, which is the least buy count, so reducing it is refused and the
        // backend still holds 1.
        click(row(cart, "烟台红富士苹果").findViewById(R.id.item_product_reduce));
        assertEquals("已到最小购买数量", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartLines());
        assertEquals("1", line("烟台红富士苹果").get("num").getAsString());

        // the last line checked and deleted: the cart is empty and the tab's badge goes
        click(row(cart, "烟台红富士苹果").findViewById(R.id.item_cart_checkBox));
        click(cart.findViewById(R.id.shoppage_delete));
        tap(popup(), "确认");
        AppDriver.waitFor("the empty cart", () -> "购物车(0)".equals(text(cart, R.id.tv_shoppage_goodsnum)));
        assertEquals(null, find(cart, "烟台红富士苹果"));
        assertFalse(main.findViewById(R.id.tv_msg_num).isShown());
        assertEquals(0, cartLines());
    }

    // ------------------------------------------------------------------ helpers

    /** The buyer's home from the launcher, logged in through the login screen the cart tab opens. */
    private static User_MainActivity buyerHome() {
        // The splash screen leads to the main screen, and tapping the cart tab brings up the
        // login, which AppDriver.logIn fills with the test buyer's account.
        User_MainActivity main = AppDriver.follow(launch(), User_MainActivity.class);
        main.findViewById(R.id.rl_four_layout).performClick();
        AppDriver.logIn(main, "13800000001", "123456");
        return main;
    }

    private static Activity launch() {
        // A launcher intent makes the splash start as it does from the device's home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
    }

    /** Opens a goods of the home tab's list as a user taps it. */
    private static GMGoodsDetail openGoods(User_MainActivity main, String name) {
        main.findViewById(R.id.rl_first_layout).performClick();
        // The home tab's goods load asynchronously, so the tap waits until the name is on screen.
        AppDriver.waitFor("the home tab's goods", () -> AppDriver.texts(main).contains(name));
        tap(main.getWindow().getDecorView(), name);
        GMGoodsDetail detail = AppDriver.follow(main, GMGoodsDetail.class);
        // The detail is ready only once its name field shows the requested goods, which rules out
        // a half-loaded screen.
        AppDriver.waitFor("the goods' details", () -> name.equals(((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString()));
        return detail;
    }

    /** The spec dialog of a goods at a shop, opened from its detail as a buyer adds it to the cart. */
    private static View specs(User_MainActivity main, String goods, String shop) {
        // Tapping add twice, with a shop picked in between, is the same path the add-to-cart test
        // walks to reach the spec dialog.
        GMGoodsDetail detail = openGoods(main, goods);
        detail.findViewById(R.id.tv_detail_add).performClick();
        tap(dialog(detail, "shopslist"), shop);
        detail.findViewById(R.id.tv_detail_add).performClick();
        return dialog(detail, "attr");
    }

    /** The content of a dialog fragment the screen shows. */
    private static View dialog(FragmentActivity activity, String tag) {
        // Looks the tag up in the activity's own fragment manager; dialogs nested under a fragment
        // need the FragmentManager overload.
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    private static View dialog(FragmentManager fm, String tag) {
        // Passes only when the fragment exists, has created its dialog, and the dialog is showing,
        // so the returned view is the live dialog's window.
        AppDriver.waitFor("the dialog " + tag, () -> {
            DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static FragmentManager cartDialogs(User_MainActivity main) {
        // Searches only the activity's top-level fragments for the cart fragment. If the cart tab
        // has not been opened yet, none matches and the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GMShoppingFragment) {
                return f.getChildFragmentManager();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** Taps the text shown under root (or the row holding it), as a finger does. */
    private static void tap(View root, String text) {
        // The text view itself often has no click listener, so the tap climbs to the nearest
        // ancestor that has one. If no ancestor has one, the topmost view is clicked.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settling after the tap lets the click's queued work run before the caller reads the
        // screen.
        AppDriver.settle();
    }

    /** Opens the cart tab as a user taps it. */
    private static View cartTab(User_MainActivity main) {
        main.findViewById(R.id.rl_four_layout).performClick();
        // The cart fragment's view may not exist yet right after the tab tap, so existence and
        // visibility are both polled.
        AppDriver.waitFor("the cart tab", () -> main.findViewById(R.id.fg_shopcar_commodity) != null
                && main.findViewById(R.id.fg_shopcar_commodity).isShown());
        AppDriver.settle();
        // Returns the window's root, so later lookups reach the cart's lists and buttons wherever
        // they sit in the window.
        return main.findViewById(R.id.fg_shopcar_commodity).getRootView();
    }

    /** The cart's row of a goods. */
    private static View row(View cart, String name) {
        // Settling first lets a list refresh finish, so the row found belongs to the current
        // adapter data.
        AppDriver.settle();
        View v = find(cart, name);
        assertNotNull("no line of " + name, v);
        // Climbs from the goods name to the row container, whose children hold the row's checkbox,
        // number and spec views.
        while (v.getId() != R.id.item_cart_linear) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String text(View root, int id) {
        // Assumes the view exists and is a TextView; a wrong id fails with an exception rather
        // than an assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A tap after a pause, as a user taps: the screens' guard against quick repeated clicks and the
     * toast helper's guard against quick repeated toasts let it through.
     */
    private static void click(View v) throws Exception {
        // Both debounce timestamps are static fields. Zeroing them makes this click and any toast
        // it raises count as well after the previous one.
        AppDriver.settle();
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field toast = ToastUtils.class.getDeclaredField("lastToastTime");
        toast.setAccessible(true);
        toast.setLong(null, 0L);
        v.performClick();
        AppDriver.settle();
    }

    /** The content of the prompt window shown last. */
    private static View popup() {
        // The application's shadow keeps the most recently shown popup window, which is where the
        // delete and clear prompts appear.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w != null && w.isShowing());
        return w.getContentView();
    }

    /** Empties the buyer's cart in the backend. */
    private void emptyCart() throws Exception {
        // Gathers the ids of every line under every shop, joined with commas (a trailing comma
        // included), into one delete request. An empty cart sends no request.
        StringBuilder ids = new StringBuilder();
        for (JsonElement shop : call("/shop/cart/index").getAsJsonArray("data")) {
            for (JsonElement g : shop.getAsJsonObject().getAsJsonArray("goods")) {
                ids.append(g.getAsJsonObject().get("id").getAsString()).append(',');
            }
        }
        if (ids.length() > 0) {
            call("/shop/cart/goods-cart-delete", "id", ids.toString());
        }
    }

    /** Puts a goods' spec (by its place in the spec list) into the buyer's cart at shop 1. */
    private void addLine(int goodsId, int spec, int num) throws Exception {
        // The spec index picks an entry of the backend's spec list for that goods at shop 1; its
        // sign_id identifies the spec in add-cart.
        JsonObject specs = call("/shop/cart/attr-list", "goods_id", "" + goodsId, "shop_id", "1").getAsJsonObject("data");
        String sign = specs.getAsJsonArray("attr_list").get(spec).getAsJsonObject().get("sign_id").getAsString();
        call("/shop/cart/add-cart", "goods_id", "" + goodsId, "shop_id", "1", "sign_id", sign, "num", "" + num);
    }

    /** Creates an order of one goods at shop 1 in the backend (no cart): its order number. */
    private String newOrder() throws Exception {
        JsonObject specs = call("/shop/cart/attr-list", "goods_id", "2", "shop_id", "1").getAsJsonObject("data");
        String sign = specs.getAsJsonArray("attr_list").get(0).getAsJsonObject().get("sign_id").getAsString();
        // The order is posted as JSON with the token inside the body. is_cart is "0" and the data
        // holds one unit of goods 2 at shop 1 with its first spec.
        String body = "{\"is_cart\":\"0\",\"token\":\"" + PreferenceUtil.getInstance().getData("token", "")
                + "\",\"data\":[{\"goods_id\":2,\"num\":1,\"shop_id\":1,\"sign_id\":\"" + sign + "\"}]}";
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/shop/order/create-order").openConnection();
        // Enabling output makes HttpURLConnection send a POST with the JSON body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any status other than 0 fails the test, with the whole envelope in the message.
            assertEquals(env.toString(), 0, env.get("status").getAsInt());
            return env.getAsJsonArray("data").get(0).getAsJsonObject().get("order_no").getAsString();
        }
    }

    /** The backend's order of a number, from its store. */
    private static Object order(String orderNo) throws Exception {
        // Reads the backend's in-memory orders through AppDriver's field access and matches on
        // order_no. This gives the internal id that the list API is not asked for.
        for (Object o : (List<?>) get(store(), "orders")) {
            if (orderNo.equals(get(o, "order_no"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** The number of the buyer's orders in the backend. */
    private int orders() throws Exception {
        // Uses the list's paging metadata, so the count covers all orders and not just the first
        // page.
        return call("/shop/order/list").getAsJsonObject("data").getAsJsonObject("_meta").get("totalCount").getAsInt();
    }

    /** The buyer's newest order in the backend. */
    private JsonObject newestOrder() throws Exception {
        // Takes the first item of the list, which these tests read as the order they just created.
        return call("/shop/order/list").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    /** Test set-up only: copies the newest cart line in the backend's store, as no screen can add so many lines. */
    @SuppressWarnings("unchecked")
    private static void copyCartLine(int copies) throws Exception {
        Object store = store();
        // Holds the store's lock while editing its list, so requests the backend serves on another
        // thread do not see it half changed.
        synchronized (store) {
            List<Object> carts = (List<Object>) get(store, "carts");
            Method seq = store.getClass().getDeclaredMethod("seq", String.class);
            seq.setAccessible(true);
            // Every copy is made from the last line in the list, which here is the one addLine
            // just made.
            Object newest = carts.get(carts.size() - 1);
            for (int i = 0; i < copies; i++) {
                Constructor<?> make = newest.getClass().getDeclaredConstructor();
                make.setAccessible(true);
                Object copy = make.newInstance();
                for (Field f : newest.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    // Each copy gets a fresh id from the store's own sequence for carts; every
                    // other field declared on the line's class is copied as it is.
                    f.set(copy, f.getName().equals("id") ? seq.invoke(store, "cart") : f.get(newest));
                }
                carts.add(copy);
            }
        }
    }

    /** The buyer's cart line of a goods in the backend, or null. */
    private JsonObject line(String name) throws Exception {
        // Walks every shop's goods and returns the first line whose goods_name matches; null means
        // no line of that goods remains.
        for (JsonElement shop : call("/shop/cart/index").getAsJsonArray("data")) {
            for (JsonElement g : shop.getAsJsonObject().getAsJsonArray("goods")) {
                if (name.equals(g.getAsJsonObject().get("goods_name").getAsString())) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A backend call with the logged-in buyer's token: the envelope's data. */
    private JsonObject call(String path, String... kv) throws Exception {
        // Every request carries the stored token in the query. Only the values that follow are
        // URL-encoded.
        StringBuilder q = new StringBuilder("?token=").append(PreferenceUtil.getInstance().getData("token", ""));
        // Arguments are read as key and value pairs; an odd last key with no value is ignored.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url + path + q).openConnection();
        try (InputStream in = c.getInputStream()) {
            JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The whole envelope is returned after its status is checked to be 0, so callers pick
            // out data themselves.
            assertEquals(env.toString(), 0, env.get("status").getAsInt());
            return env;
        }
    }

    private int cartLines() throws Exception {
        // Asks the backend's cart-count endpoint rather than counting lines in the cart listing.
        return call("/shop/cart/cart-num").getAsJsonObject("data").get("goods_num").getAsInt();
    }
}
