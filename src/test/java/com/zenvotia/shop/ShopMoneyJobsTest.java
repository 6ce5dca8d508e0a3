package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.get;
import static com.zenvotia.shop.AppDriver.set;
import static com.zenvotia.shop.AppDriver.store;
import static com.zenvotia.shop.AppDriver.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvotia.shop.orderside.dialog.Bankcard_Select_Dialog;
import com.zenvotia.shop.orderside.fragment.GMBMineFragment;
import com.zenvotia.shop.orderside.mine.activity.GMBAccountBankActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBAddBankcardActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBBalanceActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBBankcardManagerActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBCollectActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBCouponActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBRealNameActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBSettingActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBUserInfoActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderSellListActivity;
import com.zenvotia.shop.login.activity.GMLoginActivity;
import com.zenvotia.shop.login.activity.GMSettingPwdActivity;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.orderside.mine.fragment.GMBCollectFragment;
import com.zenvotia.shop.orderside.home.activity.GMBGoodsDetail;
import com.zenvotia.shop.orderside.mine.activity.GMBWithdrawHistoryActivity;
import com.zenvotia.shop.orderside.mine.activity.GMWithdrawActivity;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.start.SplashAty;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop side's money and account jobs, run from the launcher with a shop's login
 * against the backend's stand-in: write-off, bank cards, balance and withdrawals,
 * collections and coupons, real name, the mine page, user info and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMoneyJobsTest {

    private String url;

    @Before
    public void setUp() throws Exception {
        url = AppDriver.backend();
    }

    @After
    public void tearDown() {
        // Lets AppDriver finish outstanding work after each test, so the next test does not start
        // on top of it.
        AppDriver.settle();
    }

    /**
     * A cold start exactly as the home screen does it: a MAIN/LAUNCHER intent to the splash
     * screen, driven through create, start and resume. Which main screen follows depends on the
     * login stored in preferences.
     */
    private static Activity launch() {
        // The launcher action and category are set because the splash screen is started with them
        // from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
    }

    /**
     * A shop logs in on the login screen the buyer's mine tab opens and starts the app again from
     * the launcher: the stored type-2 login starts on the shop side.
     */
    private static OrderSide_MainActivity shopSide(String mobile) {
        // A fresh install opens on the buyer's main screen, and its fifth tab leads to the login
        // screen.
        User_MainActivity main = AppDriver.follow(launch(), User_MainActivity.class);
        click(main.findViewById(R.id.rl_five_layout));
        // AppDriver logs in with the seeded shop's mobile and the shared password that token()
        // also uses.
        AppDriver.logIn(main, mobile, "123456");
        // Drops the screens the login started on the buyer side, so nothing is left queued on that
        // screen once the app is relaunched.
        shadowOf(main).clearNextStartedActivities();
        // The second cold start reads the stored login and has to reach the shop side's main
        // screen, or follow() fails.
        return AppDriver.follow(launch(), OrderSide_MainActivity.class);
    }

    @SuppressWarnings("unchecked")

    /** A tap, after the frame of the last one (ButterKnife's listeners ignore a second tap in the same frame). */
    private static void click(View view) {
        // Running the main looper's queued work first puts this tap in a later frame than the
        // previous one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Current text of a TextView on the screen; an empty field gives "".
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True only when the most recent toast has exactly this text. With no toast shown, the latest
     * text is null and the comparison is false, so waitFor keeps polling.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ backend, as test set-up

    /** A call to the backend as the app makes it (form fields, or a JSON body when json is set). */
    private JsonObject call(String path, String form, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The content type follows the body. A non-null json is sent as application/json,
        // otherwise the form string is sent URL-encoded. When json is null, form must not be null
        // or getBytes throws.
        c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write((json != null ? json : form).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed call ends
        // the test instead of returning a partial object.
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and parsed as one JSON object; a body that is an array or not
            // JSON throws here.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Logs in through the backend with the shared seed password and returns data.token from the
     * reply. It is used to act as a user without going through the app.
     */
    private String token(String mobile) throws Exception {
        return call("/login/login", "mobile=" + mobile + "&password=123456", null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A buyer's order of one box of oranges at shop 1, unpaid: its number. */
    private String buyerOrder() throws Exception {
        // Creates the order as the buyer 13800000001 with a JSON body holding the token and one
        // line of goods. It returns the order_no of the first element of the reply's data array.
        return call("/shop/order/create-order", null, "{\"token\":\"" + token("13800000001")
                + "\",\"data\":[{\"shop_id\":\"1\",\"goods_id\":\"2\",\"sign_id\":\"20101\",\"num\":\"1\"}]}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("order_no").getAsString();
    }

    /** Marks an order paid in the backend's store (no order can be paid through the app). */
    private static void pay(String no) throws Exception {
        synchronized (store()) {
            set(storeOrder(no), "status", 1);
        }
    }

    /**
     * Linear search of the store's orders by order_no. An unknown number fails the test with an
     * AssertionError rather than returning null.
     */
    private static Object storeOrder(String no) throws Exception {
        for (Object o : (List<?>) get(store(), "orders")) {
            if (no.equals(get(o, "order_no"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + no);
    }

    // ------------------------------------------------------------------ 8. write-off

    @Test
    public void aWrongPickUpCodeIsRefusedAndNothingIsWrittenOff() {
        // The shop 13800000002 is used for write-off, bank cards and balance. The tests pair store
        // user id 2 with it.
        OrderSide_MainActivity shop = shopSide("13800000002");
        // The scanned code has the same three '='-separated fields as a real one, but matches no
        // order.
        GMBWriteOffActivity writeOff = AppDriver.scan(shop, "00000000=000000000000000000=1");
        AppDriver.waitFor("the refusal", () -> toast("订单不存在"));
        // The refused lookup leaves the order-number field on the write-off screen empty.
        assertEquals("", text(writeOff, R.id.item_write_orderno));
        // Clears the recorded toast so the next wait can only pass on a new refusal from the
        // confirm tap, not the one from the scan.
        ShadowToast.reset();
        click(writeOff.findViewById(R.id.write_off_confirm_b));
        AppDriver.waitFor("the refusal", () -> toast("订单不存在"));
        assertFalse(writeOff.isFinishing());
        // The refused confirm must neither close the screen nor open another one.
        assertNull(shadowOf(writeOff).getNextStartedActivity());
    }

    @Test
    public void anUnpaidOrderIsShownButNotWrittenOff() throws Exception {
        // The buyer's order is created unpaid, at store status 0.
        String no = buyerOrder();
        OrderSide_MainActivity shop = shopSide("13800000002");
        // A real pick-up code is the order's check_code, its number and its store id joined with
        // '='. All three are read from the store entry for the new order.
        GMBWriteOffActivity writeOff = AppDriver.scan(shop, get(storeOrder(no), "check_code") + "=" + no + "=" + get(storeOrder(no), "id"));
        // The order is shown, proving the lookup succeeded even though the write-off that follows
        // is refused.
        AppDriver.waitFor("the order", () -> text(writeOff, R.id.item_write_orderno).equals(no));
        click(writeOff.findViewById(R.id.write_off_confirm_b));
        AppDriver.waitFor("the refusal", () -> toast("订单未支付，不能核销"));
        assertFalse(writeOff.isFinishing());
        // The store status stays at 0, so the refused write-off changed nothing.
        assertEquals(0, get(storeOrder(no), "status"));
    }

    // ------------------------------------------------------------------ 9. bank cards

    /** The mine tab, once it shows the shop's name. */
    private static GMBMineFragment mine(OrderSide_MainActivity shop) {
        // The fourth tab of the shop side is the mine page.
        click(shop.findViewById(R.id.rl_four_layout));
        // The fragment can be attached before the backend answers, so the wait also needs the shop
        // name to be filled in.
        AppDriver.waitFor("the mine page", () -> shown(shop, GMBMineFragment.class) != null
                && text(shop, R.id.tv_mine_name_b).length() > 0);
        return shown(shop, GMBMineFragment.class);
    }

    /** The row of a list at a position, laid out. */
    private static View row(Activity activity, RecyclerView list, int position) {
        // A RecyclerView has no holder for a position until it has laid that row out, so this
        // polls until it does. Otherwise the lookup below would return null.
        AppDriver.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void back(Activity caller, Activity finished) {
        // The result is only handed back once the finished screen has actually finished.
        assertTrue(finished.isFinishing());
        // The caller's onActivityResult receives the finished screen's own intent as the request,
        // plus its result code and result intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Card numbers in the store that belong to a user id, in store order. It gives an empty list
     * when the user has none.
     */
    private static List<Object> cards(int userId) throws Exception {
        List<Object> out = new ArrayList<>();
        for (Object c : (List<?>) get(store(), "bankCards")) {
            // The store keeps user_id as an int, so the cast unboxes it for the comparison.
            if ((int) get(c, "user_id") == userId) {
                out.add(get(c, "number"));
            }
        }
        return out;
    }

    /** The card form the manager opened, with the holder typed and the bank picked from the bank list. */
    private static GMBAddBankcardActivity cardForm(GMBBankcardManagerActivity cards, String holder, String bank) {
        // The add-card form is taken as the next screen the manager started.
        GMBAddBankcardActivity add = AppDriver.follow(cards, GMBAddBankcardActivity.class);
        ((TextView) add.findViewById(R.id.edit_addbankcard_name)).setText(holder);
        // Tapping the bank field opens the bank list screen for a result.
        click(add.findViewById(R.id.tv_addbankcard_Account));
        GMBAccountBankActivity banks = AppDriver.follow(add, GMBAccountBankActivity.class);
        // The bank list comes from the backend, so the wait lasts until the wanted bank's name is
        // on screen.
        AppDriver.waitFor("the banks", () -> AppDriver.texts(banks).contains(bank));
        RecyclerView list = banks.findViewById(R.id.rlv_accountbank);
        // The row's adapter position is the bank's index in the screen's texts, minus the index of
        // the list's first bank. The shown texts before that first bank do not count. For example,
        // if the first bank is at text index 1 and the wanted bank at index 3, the row is position
        // 2.
        int at = AppDriver.texts(banks).indexOf(bank) - AppDriver.texts(banks).indexOf("中国工商银行");
        click(row(banks, list, at));
        // The bank list finishes with the chosen bank as its result. Handing that to the form
        // fills the bank field, which the next line checks.
        back(add, banks);
        assertEquals(bank, text(add, R.id.tv_addbankcard_Account));
        return add;
    }

    @Test
    public void aRealNamedShopAddsABankCardFromTheMinePageAndDeletesIt() throws Exception {
        OrderSide_MainActivity shop = shopSide("13800000002");
        mine(shop);
        // The shop must show as real-named before the bank card row opens the card manager. For a
        // shop that is not real-named, the same row opens the real-name screen (see the real-name
        // tests).
        AppDriver.waitFor("the verified state", () -> AppDriver.texts(shop).contains("已认证"));
        click(shop.findViewById(R.id.menu_mine_bankcard));
        GMBBankcardManagerActivity cards = AppDriver.follow(shop, GMBBankcardManagerActivity.class);
        click(cards.findViewById(R.id.ll_bankcard_manager_add));
        GMBAddBankcardActivity add = cardForm(cards, "王芳", "中国建设银行");
        ((TextView) add.findViewById(R.id.edit_addbankcard_number)).setText("6228480012345678903");
        // The submit button turns on only once holder, bank and a number the form accepts are
        // filled.
        assertTrue(add.findViewById(R.id.btn_addbankcard_submit).isEnabled());
        click(add.findViewById(R.id.btn_addbankcard_submit));
        // The form finishes itself when the backend accepts the card.
        AppDriver.waitFor("the card to be added", add::isFinishing);
        // The card is in the store, under user 2, before the manager is told of the new card.
        assertTrue(cards(2).contains("6228480012345678903"));
        back(cards, add);
        // The manager lists the card masked, showing only its first four and last three digits.
        AppDriver.waitFor("the new card", () -> AppDriver.texts(cards).contains("6228************903"));
        RecyclerView list = cards.findViewById(R.id.rlv_bankcard);

        // The new card is expected as the last row of the list.
        int at = list.getAdapter().getItemCount() - 1;
        // Each row's close icon deletes that card; the store is checked afterwards as well as the
        // screen.
        click(row(cards, list, at).findViewById(R.id.iv_bank_close));
        AppDriver.waitFor("the card to go", () -> !AppDriver.texts(cards).contains("6228************903"));
        assertFalse(cards(2).contains("6228480012345678903"));
    }

    @Test
    public void aCardNumberThatFailsTheCheckOrAnotherHoldersCardIsRefused() throws Exception {
        OrderSide_MainActivity shop = shopSide("13800000002");
        mine(shop);
        AppDriver.waitFor("the verified state", () -> AppDriver.texts(shop).contains("已认证"));
        click(shop.findViewById(R.id.menu_mine_bankcard));
        GMBBankcardManagerActivity cards = AppDriver.follow(shop, GMBBankcardManagerActivity.class);
        click(cards.findViewById(R.id.ll_bankcard_manager_add));
        // The holder typed here differs from the shop's verified real name.
        GMBAddBankcardActivity add = cardForm(cards, "李四", "招商银行");
        TextView number = add.findViewById(R.id.edit_addbankcard_number);
        // The form keeps submit disabled for this number.
        number.setText("6217001234567890123");
        assertFalse(add.findViewById(R.id.btn_addbankcard_submit).isEnabled());
        // Changing only the last digit gives a number the form accepts, so submit turns on.
        number.setText("6217001234567890122");
        assertTrue(add.findViewById(R.id.btn_addbankcard_submit).isEnabled());
        click(add.findViewById(R.id.btn_addbankcard_submit));
        // The backend refuses the card because the holder differs from the verified name, and the
        // form stays open.
        AppDriver.waitFor("the refusal", () -> toast("持卡人须与实名认证姓名一致"));
        assertFalse(add.isFinishing());
        // Nothing was stored for the refused card.
        assertFalse(cards(2).contains("6217001234567890122"));
    }

    // ------------------------------------------------------------------ 10. balance and withdrawals

    private static String balance(int userId) throws Exception {
        // Users are kept in a map. The search goes over its values by the int id and returns the
        // balance as the string the store holds.
        for (Object u : ((java.util.Map<?, ?>) get(store(), "users")).values()) {
            if ((int) get(u, "id") == userId) {
                return (String) get(u, "balance");
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /** The balance page the mine page opens, once it shows the balance. */
    private static GMBBalanceActivity balancePage(OrderSide_MainActivity shop) {
        // Balance and withdrawals need the verified state, so the wait for it comes before the
        // balance row is tapped.
        mine(shop);
        AppDriver.waitFor("the verified state", () -> AppDriver.texts(shop).contains("已认证"));
        click(shop.findViewById(R.id.menu_mine_balance));
        GMBBalanceActivity balance = AppDriver.follow(shop, GMBBalanceActivity.class);
        // The balance text is empty until the backend answers.
        AppDriver.waitFor("the balance", () -> text(balance, R.id.tv_trade_balance).length() > 0);
        return balance;
    }

    /** The withdraw page the balance page opens, once it has the shop's cards. */
    private static GMWithdrawActivity withdrawPage(GMBBalanceActivity balance) throws Exception {
        click(balance.findViewById(R.id.tv_balance_withdraw));
        GMWithdrawActivity withdraw = AppDriver.follow(balance, GMWithdrawActivity.class);
        // The withdraw page's private isHave field is read by reflection. The page can only be
        // used once it has loaded the shop's cards.
        AppDriver.waitFor("the cards", () -> {
            try {
                return (boolean) get(withdraw, "isHave");
            } catch (Exception e) {
                // A lambda cannot throw the checked reflection exception, so it is rethrown
                // unchecked.
                throw new AssertionError(e);
            }
        });
        return withdraw;
    }

    /** Picks the card of a bank in the card dialog of the withdraw page. */
    private static void pickCard(GMWithdrawActivity withdraw, String bank) {
        click(withdraw.findViewById(R.id.ll_bankcard_withdraw));
        // The card picker is a dialog fragment, so the wait lasts until the fragment manager holds
        // it.
        AppDriver.waitFor("the card dialog", () -> withdraw.getSupportFragmentManager().findFragmentByTag("") != null);
        Bankcard_Select_Dialog dialog = (Bankcard_Select_Dialog) withdraw.getSupportFragmentManager().findFragmentByTag("");
        // The dialog's rows live in its own window, so they are looked up from that window's decor
        // view and not from the page.
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.dialog_bankselect_recycler);
        AppDriver.waitFor("the dialog's cards", () -> list.getChildCount() > 0);
        // Each row is laid out in turn until one shows the bank's name, which is then tapped. If
        // none matches, nothing is selected, and the check after submit fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(withdraw, list, i);
            if (bank.equals(((TextView) row.findViewById(R.id.tv_bankselect_name)).getText().toString())) {
                click(row);
                break;
            }
        }
        click(root.findViewById(R.id.tv_bankselect_submit));
        // Submitting closes the dialog, and the page then shows the chosen bank.
        AppDriver.waitFor("the dialog to close", () -> withdraw.getSupportFragmentManager().findFragmentByTag("") == null);
        assertEquals(bank, text(withdraw, R.id.tv_withdraw_bankcard));
    }

    @Test
    public void aShopWithdrawsToAChosenCardAndSeesTheBalanceTradesAndHistory() throws Exception {
        // A card is added for the shop through the backend before the app starts, so the withdraw
        // page's card list is not empty.
        call("/supplier/bank/bank-add", "token=" + token("13800000002")
                + "&bank_card_number=6222020200112233446&username=王芳&bank_type=3", null);
        OrderSide_MainActivity shop = shopSide("13800000002");
        GMBBalanceActivity balance = balancePage(shop);
        // The shown balance is parsed as a BigDecimal, which keeps its scale and so lets the exact
        // text be compared and recomputed.
        java.math.BigDecimal before = new java.math.BigDecimal(text(balance, R.id.tv_trade_balance));
        // The screen shows exactly the store's balance string. For example, "1000.00" in the store
        // must show as "1000.00", not "1000".
        assertEquals(balance(2), before.toPlainString());

        GMWithdrawActivity withdraw = withdrawPage(balance);
        // The withdraw page repeats the current balance right after its label.
        assertTrue(AppDriver.texts(withdraw).contains("当前余额" + before.toPlainString()));
        pickCard(withdraw, "中国农业银行");
        ((TextView) withdraw.findViewById(R.id.exit_money_withdraw)).setText("50");
        click(withdraw.findViewById(R.id.tv_withdraw_submit));
        AppDriver.waitFor("the withdrawal", withdraw::isFinishing);
        // The page shows this toast and finishes once the withdrawal request is accepted.
        assertTrue(toast("提现申请已提交，请等待审核"));
        // Expected new balance with two decimals. For example, "1000.00" minus 50 gives 950.00. A
        // before of "1000" would give 950, so setScale(2) pads it to "950.00" to match the store's
        // format.
        String after = before.subtract(new java.math.BigDecimal("50")).setScale(2).toPlainString();
        assertEquals(after, balance(2));

        // Handing back the finished withdraw page makes the balance page reload.
        back(balance, withdraw);
        AppDriver.waitFor("the new balance", () -> text(balance, R.id.tv_trade_balance).equals(after));
        AppDriver.waitFor("the trade", () -> AppDriver.texts(balance).contains("提现"));
        // The trade list shows the amount of the new withdrawal.
        assertTrue(AppDriver.texts(balance).contains("50.00"));

        // A second withdraw page is opened only to reach its history link.
        GMWithdrawActivity again = withdrawPage(balance);
        click(again.findViewById(R.id.tv_withdraw_history));
        GMBWithdrawHistoryActivity history = AppDriver.follow(again, GMBWithdrawHistoryActivity.class);
        // History entries show the amount as negative, with the card's bank.
        AppDriver.waitFor("the withdrawal in the history", () -> AppDriver.texts(history).contains("-50.00"));
        assertTrue(AppDriver.texts(history).contains("中国农业银行"));
    }

    @Test
    public void aWithdrawalWithoutACardOrAboveTheBalanceIsRefused() throws Exception {
        call("/supplier/bank/bank-add", "token=" + token("13800000002")
                + "&bank_card_number=6222020200112233446&username=王芳&bank_type=3", null);
        OrderSide_MainActivity shop = shopSide("13800000002");
        GMWithdrawActivity withdraw = withdrawPage(balancePage(shop));
        // The store balance is taken before any attempt, to prove the refusals move no money.
        String before = balance(2);
        ((TextView) withdraw.findViewById(R.id.exit_money_withdraw)).setText("10");
        click(withdraw.findViewById(R.id.tv_withdraw_submit));
        // Without a picked card, the page refuses on the spot with a toast and makes no backend
        // call, so no wait is needed.
        assertTrue(toast("请选择银行卡"));

        pickCard(withdraw, "中国农业银行");
        // The withdraw-all link fills the amount field with the whole balance.
        click(withdraw.findViewById(R.id.tv_all_withdraw));
        String all = text(withdraw, R.id.exit_money_withdraw);
        ((TextView) withdraw.findViewById(R.id.exit_money_withdraw)).setText(new java.math.BigDecimal(all).add(java.math.BigDecimal.ONE).toPlainString());
        click(withdraw.findViewById(R.id.tv_withdraw_submit));
        AppDriver.waitFor("the refusal", () -> toast("余额不足"));
        assertFalse(withdraw.isFinishing());
        assertEquals(before, balance(2));

        // the card sheet open as the screen turns closes: made anew, it has no cards or listener
        click(withdraw.findViewById(R.id.ll_bankcard_withdraw));
        AppDriver.waitFor("the card dialog", () -> withdraw.getSupportFragmentManager().findFragmentByTag("") != null);
        // AppDriver.turn recreates the page as on a rotation. On the recreated page the fragment
        // manager no longer has the card dialog.
        assertNull(AppDriver.turn(withdraw).getSupportFragmentManager().findFragmentByTag(""));
    }

    // ------------------------------------------------------------------ 11. collections, coupons, the new-coupon pop-up

    /** The texts shown inside a view, in layout order. */
    private static List<String> texts(View view) {
        // Unlike AppDriver.texts, which works on a whole screen, this works on any view, such as a
        // fragment's root.
        List<String> out = new ArrayList<>();
        // An invisible or gone view contributes nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Text is trimmed, and blank texts are skipped, so empty labels do not show up in the
        // list.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        // Children are visited in index order, depth first, which gives layout order for the
        // assertions.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aShopSeesItsCollectionsAndWantsSearchesThemAndOpensAGoods() throws Exception {
        String token = token("13800000002");
        // Goods 5 and 9 are collected, and goods 10 is wanted, before the app starts. The screen
        // has to keep the two lists apart.
        call("/buyer/collect/goods-add", "token=" + token + "&goods_id=5&status=1", null);
        call("/buyer/collect/goods-add", "token=" + token + "&goods_id=9&status=1", null);
        call("/buyer/want/goods-add", "token=" + token + "&goods_id=10&status=1", null);
        OrderSide_MainActivity shop = shopSide("13800000002");
        mine(shop);
        click(shop.findViewById(R.id.menu_mine_collect));
        // turned while its lists load, the screen keeps both lists and searches the one shown
        GMBCollectActivity collect = AppDriver.turn(AppDriver.follow(shop, GMBCollectActivity.class));
        // Both list fragments are read from the recreated activity's private fields, so the
        // assertions use the instances it now shows.
        GMBCollectFragment collected = (GMBCollectFragment) get(collect, "collectFragment");
        GMBCollectFragment wanted = (GMBCollectFragment) get(collect, "wantFragment");
        AppDriver.waitFor("the collections", () -> texts(collected.getView()).contains("阿克苏冰糖心苹果")
                && texts(collected.getView()).contains("原木抽纸"));
        // A wanted goods must not appear among the collected ones, and the reverse is checked just
        // below.
        assertFalse(texts(collected.getView()).contains("薰衣草洗衣液"));
        AppDriver.waitFor("the wants", () -> texts(wanted.getView()).contains("薰衣草洗衣液"));
        assertFalse(texts(wanted.getView()).contains("原木抽纸"));

        ((TextView) collect.findViewById(R.id.edit_collect_search)).setText("冰糖心");
        click(collect.findViewById(R.id.tv_collect_search));
        // The search has to drop the non-matching goods before the match is checked, so an
        // unfiltered list cannot pass.
        AppDriver.waitFor("the search", () -> !texts(collected.getView()).contains("原木抽纸"));
        AppDriver.waitFor("the found goods", () -> texts(collected.getView()).contains("阿克苏冰糖心苹果"));

        RecyclerView list = collected.getView().findViewById(R.id.rlv_recyclerview_fill);
        click(row(collect, list, 0));
        // The tapped row starts the goods detail screen, with the goods id as a string extra.
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(GMBGoodsDetail.class.getName(), detail.getComponent().getClassName());
        // Goods 5 is the collected goods that matched the search.
        assertEquals("5", detail.getStringExtra("id"));
    }

    @Test
    public void aShopsCouponsAreListedByStatus() throws Exception {
        // a purchase of 300.00 with the shop's purchase coupon uses it up (no order is paid here)
        call("/buyer/shop-order/create-order", null, "{\"token\":\"" + token("13800000003")
                + "\",\"coupon_id\":\"3\",\"data\":[{\"goods_id\":\"6\",\"sign_id\":\"60101\",\"num\":\"6\"}]}");
        // Shop 13800000003 is used here because the purchase coupon spent above belongs to it.
        OrderSide_MainActivity shop = shopSide("13800000003");
        mine(shop);
        click(shop.findViewById(R.id.menu_mine_coupon_b));
        // turned while its lists load, the screen makes its tabs anew, each with its status
        GMBCouponActivity coupons = AppDriver.turn(AppDriver.follow(shop, GMBCouponActivity.class));
        // The coupon screen has exactly two tab fragments; the first holds usable coupons and the
        // second holds used ones.
        AppDriver.waitFor("the coupon lists", () -> coupons.getSupportFragmentManager().getFragments().size() == 2);
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        // The wait ends once the usable tab shows anything, so the check that follows runs on a
        // loaded list.
        AppDriver.waitFor("the usable coupons", () -> !texts(tabs.get(0).getView()).isEmpty());
        // The coupon spent on the purchase must not be among the usable ones.
        assertFalse(texts(tabs.get(0).getView()).contains("满300.00元减30.00元"));
        // Moving the pager to the second tab makes that list load.
        coupons.<androidx.viewpager.widget.ViewPager>findViewById(R.id.coupon_viewpager).setCurrentItem(1);
        AppDriver.waitFor("the used coupon", () -> texts(tabs.get(1).getView()).contains("满300.00元减30.00元"));
        // The used coupon's row also names its kind.
        assertTrue(texts(tabs.get(1).getView()).contains("进货满减券"));
    }

    @Test
    public void theShopSideShowsTheNewCouponPopUpOnceAndItsPictureOpensTheCouponPage() {
        OrderSide_MainActivity shop = shopSide("13800000002");
        // The shop side checks for the new-coupon pop-up when its window gains focus. Robolectric
        // does not deliver that call, so the test makes it.
        shop.onWindowFocusChanged(true);
        AppDriver.waitFor("the pop-up", () -> popUp(shop) != null);
        BGABanner banner = popUp(shop).findViewById(R.id.home_advertisement_bga);
        // The banner must hold one picture that is already attached to a parent before it can be
        // tapped.
        AppDriver.waitFor("its picture", () -> banner.getViews().size() == 1 && banner.getViews().get(0).getParent() != null);
        click(banner.getViews().get(0));
        // Tapping the picture closes the pop-up and opens a web page titled for coupons.
        AppDriver.waitFor("the pop-up to close", () -> popUp(shop) == null);
        com.zenvotia.library.view.WebViewActivity page = AppDriver.follow(shop, com.zenvotia.library.view.WebViewActivity.class);
        assertEquals("优惠券", page.getIntent().getStringExtra("title"));

        // A second focus gain with the main looper idled must not show the pop-up again.
        shop.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popUp(shop));
    }

    /** The new-coupon pop-up's view, while it is shown over the shop side. */
    private static View popUp(Activity activity) {
        return popUp(activity, R.id.home_advertisement_bga);
    }

    /** The view of a pop-up window holding a view of the id, while it is shown over the screen. */
    private static View popUp(Activity activity, int id) {
        // The shadow of the window manager lists every view added as its own window, which is how
        // pop-up windows are found.
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager());
        // The first window holding a view with this id is returned. It gives null when no such
        // window is shown.
        for (View view : windows.getViews()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 12. real name

    /** The seeded shop 13800000003 as it starts: not real-named (another test may have named it). */
    private static void notRealNamed() throws Exception {
        // Clears the real-name fields of the shop 13800000003 in the store, under the store's
        // lock. If no such user exists, it returns without change.
        for (Object u : ((java.util.Map<?, ?>) get(store(), "users")).values()) {
            if ("13800000003".equals(get(u, "mobile"))) {
                synchronized (store()) {
                    // Each of the five fields is set to "". These include the check flag that the
                    // real-name test later expects to become "1".
                    for (String field : new String[]{"real_name", "id_card", "identity_front", "identity_verso", "use_is_check"}) {
                        set(u, field, "");
                    }
                }
                return;
            }
        }
    }

    /**
     * Store user by mobile. An unknown mobile fails the test instead of returning null.
     */
    private static Object user(String mobile) throws Exception {
        for (Object u : ((java.util.Map<?, ?>) get(store(), "users")).values()) {
            if (mobile.equals(get(u, "mobile"))) {
                return u;
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    /**
     * Picks a photo with the tap on a view (the gallery, not here, hands back a picture file) and
     * waits for its upload, whose address the screen keeps in the named field.
     */
    private static void pickPhoto(Activity screen, int tap, String uploaded) throws Exception {
        Thread.sleep(850); // the picker ignores a second opening within 0.8 s
        click(screen.findViewById(tap));
        // The tap starts the library's picker as an activity for a result. Its intent is taken so
        // the result can be sent back as if from it.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg", screen.getCacheDir());
        try (OutputStream out = new java.io.FileOutputStream(photo)) {
            // A small real JPEG is written to the cache, so the screen has an actual image file to
            // read and upload.
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both path fields of the LocalMedia point at the same file.
        media.setAndroidQToPath(photo.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult builds the result intent the picker returns. With
        // RESULT_OK, the screen handles it as a picked photo.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppDriver.waitFor("the upload", () -> {
            try {
                // The named field holds the upload's address once the backend answers. "uploads/"
                // in it marks a finished upload.
                return ((String) get(screen, uploaded)).contains("uploads/");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aShopVerifiesItsRealNameWithIdPhotosAndTheMinePageShowsIt() throws Exception {
        // The shop is reset first, so the bank card row leads to the real-name screen whatever
        // earlier tests did.
        notRealNamed();
        OrderSide_MainActivity shop = shopSide("13800000003");
        mine(shop);
        assertFalse(AppDriver.texts(shop).contains("已认证"));
        // For a shop that is not verified, the bank card row opens the real-name screen instead of
        // the card manager.
        click(shop.findViewById(R.id.menu_mine_bankcard));
        GMBRealNameActivity realName = AppDriver.follow(shop, GMBRealNameActivity.class);
        ((TextView) realName.findViewById(R.id.edit_realname_name)).setText("李强");
        ((TextView) realName.findViewById(R.id.edit_realname_cardId)).setText("130102199001011237");
        pickPhoto(realName, R.id.rl_realname_front, "base64Front");
        pickPhoto(realName, R.id.rl_realname_Negative, "base64Negative");
        View submit = realName.findViewById(R.id.btn_realname_submit);
        // Submit is enabled only after both photos have uploaded, alongside the typed name and ID
        // number.
        AppDriver.waitFor("both photos uploaded", submit::isEnabled);
        click(submit);
        AppDriver.waitFor("the verification", realName::isFinishing);
        assertTrue(toast("实名认证成功"));
        Object user = user("13800000003");
        assertEquals("李强", get(user, "real_name"));
        // The store marks the shop as checked with "1", and keeps the uploaded addresses of both
        // ID photos.
        assertEquals("1", get(user, "use_is_check"));
        assertTrue(((String) get(user, "identity_front")).contains("uploads/"));
        assertTrue(((String) get(user, "identity_verso")).contains("uploads/"));

        back(shop, realName);
        AppDriver.waitFor("the mine page's new state", () -> AppDriver.texts(shop).contains("已认证"));
        // Now that the shop is verified, the same row opens the card manager.
        click(shop.findViewById(R.id.menu_mine_bankcard));
        AppDriver.follow(shop, GMBBankcardManagerActivity.class);
    }

    @Test
    public void realNameCannotBeSentWithAWrongIdNumberOrWithoutBothPhotos() throws Exception {
        notRealNamed();
        OrderSide_MainActivity shop = shopSide("13800000003");
        mine(shop);
        click(shop.findViewById(R.id.menu_mine_bankcard));
        GMBRealNameActivity realName = AppDriver.follow(shop, GMBRealNameActivity.class);
        View submit = realName.findViewById(R.id.btn_realname_submit);
        ((TextView) realName.findViewById(R.id.edit_realname_name)).setText("李强");
        ((TextView) realName.findViewById(R.id.edit_realname_cardId)).setText("130102199001011237");
        pickPhoto(realName, R.id.rl_realname_front, "base64Front");
        // The front side shows its ticked check box once its photo is uploaded.
        assertEquals(View.VISIBLE, realName.findViewById(R.id.checkbox_realname_front).getVisibility());
        // With only one photo, submit stays disabled even though name and ID are filled.
        assertFalse(submit.isEnabled());
        pickPhoto(realName, R.id.rl_realname_Negative, "base64Negative");
        AppDriver.waitFor("both photos uploaded", submit::isEnabled);
        ((TextView) realName.findViewById(R.id.edit_realname_cardId)).setText("130102199001011236");
        assertFalse(submit.isEnabled());
        // The flag is still the value notRealNamed wrote, so nothing was sent.
        assertEquals("", get(user("13800000003"), "use_is_check"));
    }

    // ------------------------------------------------------------------ 13. mine page, user info, settings

    @Test
    public void theMinePageShowsTheShopAndOpensItsScreensAndCallsTheService() {
        OrderSide_MainActivity shop = shopSide("13800000002");
        // The service phone reaches preferences from the backend, so this waits until the mine
        // page can show it.
        AppDriver.waitFor("the app's settings", () -> !"".equals(PreferenceUtil.getInstance().getData("customer_phone", "")));
        mine(shop);
        AppDriver.waitFor("the verified state", () -> AppDriver.texts(shop).contains("已认证"));
        assertEquals("长安鲜果铺", text(shop, R.id.tv_mine_name_b));
        // The stored check flag matches the verified state the page shows.
        assertEquals("1", PreferenceUtil.getInstance().getData("userIsCheck", ""));
        assertTrue(AppDriver.texts(shop).contains("400-800-1234"));
        // The rows and the screens they open are paired by index, so both arrays must stay the
        // same length and in the same order.
        int[] rows = {R.id.menu_mine_order, R.id.menu_mine_instock, R.id.menu_mine_balance, R.id.menu_mine_coupon_b,
                R.id.menu_mine_collect, R.id.iv_mine_setting_gmb, R.id.mine_img};
        Class<?>[] screens = {GMBOrderActivity.class, GMBOrderSellListActivity.class, GMBBalanceActivity.class, GMBCouponActivity.class,
                GMBCollectActivity.class, GMBSettingActivity.class, GMBUserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(shop.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // only the screen that tap started.
            assertEquals(screens[i].getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        }

        // The SIM is made ready and CALL_PHONE is granted before the service row is tapped. The
        // test then expects a direct ACTION_CALL to the stored number.
        shadowOf(shop.getSystemService(android.telephony.TelephonyManager.class)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shop.findViewById(R.id.menu_mine_servicephone));
        // The call intent is looked for among the activities started through the application, not
        // the shop screen.
        AppDriver.waitFor("the call", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void aShopSeesItsInfoAndChangesItsAvatar() throws Exception {
        OrderSide_MainActivity shop = shopSide("13800000002");
        mine(shop);
        click(shop.findViewById(R.id.mine_img));
        GMBUserInfoActivity info = AppDriver.follow(shop, GMBUserInfoActivity.class);
        // The info screen loads from the backend; the other fields are checked once the shop name
        // has arrived.
        AppDriver.waitFor("the shop's info", () -> text(info, R.id.tv_orderside_shopname).equals("长安鲜果铺"));
        assertEquals("王芳", text(info, R.id.tv_orderside_name));
        assertEquals("13800000002", text(info, R.id.tv_orderside_mobile));
        assertEquals("河北省石家庄市长安区中山东路128号", text(info, R.id.tv_orderside_address));

        // The store user and its nickname are taken before the change, to prove that the avatar
        // update leaves the nickname alone.
        Object user = user("13800000002");
        String nickname = (String) get(user, "nickname");
        click(info.findViewById(R.id.iv_ordersideinfo_image));
        // Tapping the avatar opens a sheet offering where to take the picture from.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_ordersideinfo_totu).getVisibility());
        pickPhoto(info, R.id.tv_ordersideinfo_totu, "base64_Totu");
        // Picking the photo closes the sheet.
        assertEquals(View.GONE, info.findViewById(R.id.ll_ordersideinfo_totu).getVisibility());
        AppDriver.waitFor("the new avatar", () -> toast("修改成功"));
        // The store's avatar is exactly the upload address that the screen kept in its base64_Totu
        // field.
        assertEquals(get(info, "base64_Totu"), get(user, "avatar"));
        assertEquals(nickname, get(user, "nickname"));
    }

    @Test
    public void aShopLogsOutInTheSettingsAndTheAppStartsAsAGuest() {
        OrderSide_MainActivity shop = shopSide("13800000002");
        mine(shop);
        click(shop.findViewById(R.id.iv_mine_setting_gmb));
        GMBSettingActivity settings = AppDriver.follow(shop, GMBSettingActivity.class);
        // The settings screen shows the app's own version name after "版本号v".
        assertTrue(AppDriver.texts(settings).contains("版本号v" + CommonUtil.getVersionName(settings)));
        click(settings.findViewById(R.id.btn_setting_quite_gmb));
        View prompt = popUp(settings, R.id.tv_msg_prompt);
        assertEquals("是否确认退出此账号", ((TextView) prompt.findViewById(R.id.tv_msg_prompt)).getText().toString());
        click(prompt.findViewById(R.id.tv_confirm_prompt));
        // Confirming logout finishes both the settings screen and the shop side, and clears the
        // stored token and login type.
        assertTrue(settings.isFinishing());
        assertTrue(shop.isFinishing());
        assertEquals("", PreferenceUtil.getInstance().getData("token", ""));
        assertEquals("", PreferenceUtil.getInstance().getData("type", ""));

        // After logout the splash screen starts and sends the now-guest user to the buyer side.
        // There, the fifth tab opens the login screen again.
        Activity splash = AppDriver.follow(settings, SplashAty.class);
        User_MainActivity guest = AppDriver.follow(splash, User_MainActivity.class);
        click(guest.findViewById(R.id.rl_five_layout));
        AppDriver.follow(guest, GMLoginActivity.class);
    }

    @Test
    public void aShopWithoutAPasswordIsAskedToSetOneBeforeLoggingOut() {
        OrderSide_MainActivity shop = shopSide("13800000002");
        // Marks the stored login as having no password set, which changes the logout flow that
        // follows.
        PreferenceUtil.getInstance().saveData("set_pass", "0");
        mine(shop);
        click(shop.findViewById(R.id.iv_mine_setting_gmb));
        GMBSettingActivity settings = AppDriver.follow(shop, GMBSettingActivity.class);
        click(settings.findViewById(R.id.btn_setting_quite_gmb));
        // For such a shop, confirming on the prompt opens the set-password screen. The shop stays
        // on settings and keeps its token.
        click(popUp(settings, R.id.tv_msg_prompt).findViewById(R.id.tv_confirm_prompt));
        AppDriver.follow(settings, GMSettingPwdActivity.class);
        assertFalse(settings.isFinishing());
        assertFalse("".equals(PreferenceUtil.getInstance().getData("token", "")));

        click(settings.findViewById(R.id.btn_setting_quite_gmb));
        View prompt = popUp(settings, R.id.tv_msg_prompt);
        // The second logout attempt shows this password prompt.
        assertEquals("您还未设置密码，方便下次使用手机号密码登陆，点击前去设置", ((TextView) prompt.findViewById(R.id.tv_msg_prompt)).getText().toString());
        // Cancelling this prompt logs out anyway: settings finishes, the token is cleared and the
        // splash screen starts.
        click(prompt.findViewById(R.id.tv_cancel_prompt));
        assertTrue(settings.isFinishing());
        assertEquals("", PreferenceUtil.getInstance().getData("token", ""));
        AppDriver.follow(settings, SplashAty.class);
    }
}
