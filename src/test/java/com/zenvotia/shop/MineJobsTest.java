/*
 * Drives the buyer's mine tab end to end under Robolectric: each test launches the app from the
 * launcher, logs in through the real login screen, taps through the screens and then checks both
 * the views and the backend's own data. UI steps go through the private helpers, which perform a
 * click or tap and then drain the main looper. Backend steps are plain HTTP GETs or one JSON POST
 * against the URL set before each test. Some steps read or change the backend's in-memory store
 * directly through AppDriver's reflective get and set. Accounts are fresh numbers from a shared
 * counter, so tests do not see each other's coupons, orders or shops.
 */
package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.get;
import static com.zenvotia.shop.AppDriver.set;
import static com.zenvotia.shop.AppDriver.store;
import static com.zenvotia.shop.AppDriver.collect;
import static com.zenvotia.shop.AppDriver.find;

import static com.zenvotia.shop.AppDriver.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.login.activity.GMSettingPwdActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBCollectActivity;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.ui.SelectAddressActivity;
import com.zenvotia.shop.userterminal.fragment.GMMineFragment;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.mine.activity.GMCouponActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMNotifyNicknameActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMOrderSideInfoActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMPerfectActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMSettingActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMTransactionRecord_Activity;
import com.zenvotia.shop.userterminal.mine.activity.GMUserInfoActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMVipActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's mine tab and the screens it opens: profile, personal info, the application for a
 * shop, coupons, VIP cards, transaction record, collections and wants, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Shared by every test instance of the run and started at a point taken from the clock, so
     * repeated runs against the same backend tend to draw different numbers; newBuyer keeps only
     * the last four digits of each value.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 9000));

    /**
     * The backend's base URL, fetched anew before each test and prefixed to every path that ask,
     * answer and order send.
     */
    private String url;

    /**
     * Runs before each test so that every request helper has a base URL.
     */
    @Before
    public void setUp() {
        url = AppDriver.backend();
    }

    /**
     * Lets work the app left pending finish after each test, so it does not run into the next one.
     */
    @After
    public void tearDown() {
        AppDriver.settle();
    }

    /**
     * Uses the fixed account rather than a new buyer, so the name checked here comes from that
     * account's data in the backend.
     */
    @Test
    public void theMineTabShowsTheBuyersNameIdentityAndVipState() {
        // The wait covers the tab's data load; the second check runs only once the name has
        // appeared.
        User_MainActivity main = onMine("13800000001", "123456");
        AppDriver.waitFor("the buyer's name", () -> AppDriver.texts(main).contains("小明"));
        assertTrue(AppDriver.texts(main).containsAll(List.of("普通用户", "开通会员", "立即开通")));
    }

    /**
     * A VIP due time and a shop application already exist before the app starts, and the shop's
     * is_check is set to 2. The tab must then offer a renewal, show the due time and show the
     * review's result.
     */
    @Test
    public void aVipIsOfferedARenewalAndARefusedApplicationCanBeMadeAgain() throws Exception {
        // The due time and the shop are written straight into the backend's store before login, so
        // the tab's first load already sees both.
        String mobile = newBuyer();
        set(user(mobile), "vip_due_time", "2099-12-31");
        // Creates the shop through the backend's own endpoint with the buyer's token, so the user
        // gets a shop_id that shopOf can then resolve.
        ask("/buyer/shops/create?name=小张果蔬&username=张三&phone=" + mobile + "&province=河北省&address=人民广场"
                + "&images=uploads/a.jpg&permit_images=uploads/b.jpg&token=" + login(mobile));
        set(shopOf(mobile), "is_check", 2);
        User_MainActivity main = onMine(mobile, "123456");
        AppDriver.waitFor("the renewal and the refused review", () -> AppDriver.texts(main).containsAll(List.of("续费", "会员到期时间：2099-12-31", "审核失败")));
        // The identity row stays enabled in this state, and openApplication then asserts that
        // tapping it opens the form again.
        assertTrue(main.findViewById(R.id.menu_mine_identity).isEnabled());
        openApplication(main);
    }

    /**
     * Covers two separate saves: the avatar goes through the photo picker and upload, and the
     * nickname goes through its own editor. The nickname save must leave the stored avatar as it
     * was.
     */
    @Test
    public void theProfileTakesANewAvatarThroughTheUploadAndANewNickname() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.iv_mine_totu);
        GMUserInfoActivity info = AppDriver.follow(main, GMUserInfoActivity.class);
        // The profile has loaded once the buyer's mobile number shows among its texts.
        AppDriver.waitFor("the profile", () -> AppDriver.texts(info).contains(mobile));

        click(info, R.id.iv_userinfo_image);
        // The profile picture tap opens a choice, and the picker itself is opened from that
        // choice's own view.
        pickPhoto(info, () -> click(info, R.id.tv_userinfo_totu));
        // Polls the backend rather than the screen, so it passes only once the upload's path has
        // been saved to the user.
        AppDriver.waitFor("the uploaded avatar saved", () -> mine(mobile).get("avatar").getAsString().contains("/uploads/"));
        // Kept so the last assertion can prove the nickname save did not touch the avatar.
        String avatar = mine(mobile).get("avatar").getAsString();

        click(info, R.id.tv_userinfo_name);
        GMNotifyNicknameActivity nick = AppDriver.follow(info, GMNotifyNicknameActivity.class);
        // A new account's nickname is a prefix plus the last four digits of its mobile; for the
        // counter value 42 the mobile is 13700000042 and the suffix is 0042.
        assertEquals("用户" + mobile.substring(7), ((TextView) nick.findViewById(R.id.edit_nofity_nickname)).getText().toString());
        ((TextView) nick.findViewById(R.id.edit_nofity_nickname)).setText("新昵称");
        click(nick, R.id.tv_nofity_submit);
        // The editor closes only after the backend has answered the save.
        AppDriver.waitFor("the nickname editor to close", nick::isFinishing);
        // Robolectric does not hand results back between activities on its own, so the editor's
        // result code goes to the profile by hand, with no data intent.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), null);
        AppDriver.waitFor("the new nickname on the profile", () -> AppDriver.texts(info).contains("新昵称"));
        assertEquals("新昵称", mine(mobile).get("nickname").getAsString());
        assertEquals(avatar, mine(mobile).get("avatar").getAsString());
    }

    /**
     * The check runs on the device before any request, so the editor stays open and the stored
     * nickname keeps its default value.
     */
    @Test
    public void anEmptyNicknameIsRefusedOnTheScreen() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.tv_mine_name);
        GMUserInfoActivity info = AppDriver.follow(main, GMUserInfoActivity.class);
        AppDriver.waitFor("the profile", () -> AppDriver.texts(info).contains(mobile));
        click(info, R.id.iv_userinfo_editname);
        GMNotifyNicknameActivity nick = AppDriver.follow(info, GMNotifyNicknameActivity.class);
        ((TextView) nick.findViewById(R.id.edit_nofity_nickname)).setText("");
        click(nick, R.id.tv_nofity_submit);
        // No wait is needed because the toast is raised in the same pass as the click.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertEquals("用户" + mobile.substring(7), mine(mobile).get("nickname").getAsString());
    }

    /**
     * Submitting with no region is refused on the screen. The three-column picker then fills the
     * region, and a second opening of the form shows it read-only.
     */
    @Test
    public void personalInfoTakesTheRegionFromThePickerAndIsThenShownLocked() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.menu_mine_info);
        GMPerfectActivity perfect = AppDriver.follow(main, GMPerfectActivity.class);
        // The form counts as ready only when the submit button is visible and the latest dialog
        // has closed. Tapping the province before then could find no regions to pick from.
        AppDriver.waitFor("the form with the regions", () -> perfect.findViewById(R.id.btn_perfect_submit).getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) perfect.findViewById(R.id.edit_perfect_mobile)).setText(mobile);
        ((TextView) perfect.findViewById(R.id.edit_perfect_addr)).setText("东风路8号");
        click(perfect, R.id.btn_perfect_submit);
        // Mobile and street are filled in, so this refusal comes from the missing region alone.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        click(perfect, R.id.tv_perfect_province);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The columns come back in layout order, so index 0 is taken as the province, 1 as the
        // city and 2 as the district.
        List<NumberPicker> columns = pickers(picker.getWindow().getDecorView(), new ArrayList<>());
        choose(columns.get(0), "河北省");
        choose(columns.get(1), "保定市");
        choose(columns.get(2), "莲池区");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive click posts work to the main looper, and the label is only written
        // after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("河北省保定市莲池区", ((TextView) perfect.findViewById(R.id.tv_perfect_province)).getText().toString());
        click(perfect, R.id.btn_perfect_submit);
        AppDriver.waitFor("the form to close", perfect::isFinishing);
        // The form reports a result code of 1 to its caller when the save goes through.
        assertEquals(1, shadowOf(perfect).getResultCode());
        JsonObject saved = mine(mobile);
        // The saved names are checked together with their ids, which proves the picker's listener
        // stored the id of each chosen row and not only its label.
        assertEquals("河北省 130000 保定市 130600 莲池区 130606 东风路8号", String.join(" ", saved.get("province").getAsString(),
                saved.get("province_id").getAsString(), saved.get("city").getAsString(), saved.get("city_id").getAsString(),
                saved.get("districts").getAsString(), saved.get("districts_id").getAsString(), saved.get("address").getAsString()));

        // Reopening from the same main screen now loads the saved data, and the form must show it
        // locked.
        click(main, R.id.menu_mine_info);
        GMPerfectActivity again = AppDriver.follow(main, GMPerfectActivity.class);
        AppDriver.waitFor("the saved info", () -> AppDriver.texts(again).contains("河北省保定市莲池区"));
        assertFalse(again.findViewById(R.id.tv_perfect_province).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_perfect_submit).getVisibility());
    }

    /**
     * A full application: shop name, contact and mobile typed in, the address taken from the map
     * screen, two photos uploaded, then the backend's shop record and the mine tab's review state
     * checked.
     */
    @Test
    public void aBuyerAppliesForAShopWithTheAddressAndTwoPhotosAndTheMineTabShowsTheReview() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        // openApplication drains earlier starts first, so the form found here is the one the
        // identity row opened.
        GMOrderSideInfoActivity apply = openApplication(main);
        ((TextView) apply.findViewById(R.id.edit_orderside_name_shop)).setText("小张果蔬");
        ((TextView) apply.findViewById(R.id.edit_orderside_username)).setText("张三");
        ((TextView) apply.findViewById(R.id.edit_orderside_usermobile)).setText(mobile);
        // the user grants what the map screen asks for (location and phone state)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        // The permissions were granted just before this tap, so the map screen can get a location
        // and fill its search field.
        click(apply, R.id.tv_orderside_privence);
        SelectAddressActivity select = AppDriver.follow(apply, SelectAddressActivity.class);
        EditText place = select.findViewById(R.id.edit_search_addr);
        // The address is not known in advance; whatever the map screen fills in is read here and
        // later compared with what the form and the backend hold.
        AppDriver.waitFor("the place where the map stands", () -> place.getText().length() > 0);
        String address = place.getText().toString();
        // The title bar's right button confirms the place and finishes the screen with a result.
        select.getTitleRight().performClick();
        assertTrue(select.isFinishing());
        // Handed back by hand, with the data intent this time, because that intent carries the
        // address.
        shadowOf(apply).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(address, ((TextView) apply.findViewById(R.id.edit_orderside_address)).getText().toString());
        ImageView photo = apply.findViewById(R.id.iv_orderside_pic);
        ImageView licence = apply.findViewById(R.id.iv_orderside_business);
        // The drawables in place before any pick; each wait below compares by identity, so it ends
        // as soon as the view holds any new drawable.
        Drawable[] camera = {photo.getDrawable(), licence.getDrawable()};
        pickPhoto(apply, () -> click(apply, R.id.ll_orderside_pic));
        AppDriver.waitFor("the uploaded shop photo shown", () -> photo.getDrawable() != camera[0]);
        pickPhoto(apply, () -> click(apply, R.id.ll_orderside_business_license));
        AppDriver.waitFor("the uploaded licence shown", () -> licence.getDrawable() != camera[1]);
        // The form closes only when the backend has accepted the application.
        click(apply, R.id.btn_orderside_submit);
        AppDriver.waitFor("the application to close", apply::isFinishing);

        Object shop = shopOf(mobile);
        // All fields are joined and compared in one string, so a failure shows every value at
        // once; an is_check of 0 is the state a new application is saved with.
        assertEquals("小张果蔬 张三 " + mobile + " " + address + " 0", String.join(" ", (String) get(shop, "name"),
                (String) get(shop, "username"), (String) get(shop, "phone"), (String) get(shop, "address"), String.valueOf(get(shop, "is_check"))));
        assertTrue(((String) get(shop, "images")).contains("/uploads/") && ((String) get(shop, "permit_images")).contains("/uploads/"));
        // Only non-empty is checked, because the province comes from wherever the map stood.
        assertFalse(((String) get(shop, "province")).isEmpty());
        // Switching to the first tab and back to the fifth makes the mine tab load again, so it
        // can show the new application's state.
        click(main, R.id.rl_first_layout);
        click(main, R.id.rl_five_layout);
        AppDriver.waitFor("the review shown", () -> AppDriver.texts(main).contains("审核中..."));
        // While the review runs the identity row is disabled, unlike after a refusal.
        assertFalse(main.findViewById(R.id.menu_mine_identity).isEnabled());
    }

    /**
     * Two refusals from the backend: an application with no region, and a change of identity while
     * the buyer has an order open. Neither refusal may start a screen or save a shop.
     */
    @Test
    public void anIncompleteApplicationIsRefusedAndAnOpenOrderStopsTheIdentityChange() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        GMOrderSideInfoActivity apply = openApplication(main);
        ((TextView) apply.findViewById(R.id.edit_orderside_name_shop)).setText("小张果蔬");
        ((TextView) apply.findViewById(R.id.edit_orderside_username)).setText("张三");
        ((TextView) apply.findViewById(R.id.edit_orderside_usermobile)).setText(mobile);
        click(apply, R.id.btn_orderside_submit);
        // The refusal comes from the backend's answer, so the test waits for any toast before
        // checking its text.
        AppDriver.waitFor("the backend's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // No shop_id was set on the user, so shopOf finds no entry and gives null.
        assertEquals(null, shopOf(mobile));

        // Places a real order with the logged-in token and no coupon, which leaves an order open
        // for this buyer.
        order(null);
        // Clears the earlier toast so that the wait below can only be ended by the answer to the
        // identity tap.
        ShadowToast.reset();
        // Drained first so that the last check proves the tap itself started nothing.
        drain(main);
        click(main, R.id.menu_mine_identity);
        AppDriver.waitFor("the backend's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还有未完成的订单，请完成后再切换身份", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * The first list shows both coupons. After one is spent on an order and the other is made to
     * expire, the reopened screen sorts them into the used and the expired tabs.
     */
    @Test
    public void couponsAreSortedIntoToUseUsedAndExpired() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.menu_mine_coupon);
        GMCouponActivity coupons = AppDriver.follow(main, GMCouponActivity.class);
        // Each tab is a FragmentPagerAdapter page, and tab reads its texts by the fragment tag
        // that adapter gives it.
        AppDriver.waitFor("the coupons to use", () -> tab(coupons, R.id.coupon_viewpager, 0).containsAll(List.of("满减", "折扣")));

        // Orders with coupon 2 and then expires coupon 1, so afterwards neither is left to use.
        order("2");
        expire(mobile, 1);
        // Closed so that the next tap opens a fresh screen, which loads the changed lists.
        coupons.finish();
        click(main, R.id.menu_mine_coupon);
        // turned while its lists load, the screen makes its tabs anew, each with its status
        GMCouponActivity again = AppDriver.turn(AppDriver.follow(main, GMCouponActivity.class));
        // The first tab's empty-state text proves neither coupon is still counted as usable.
        AppDriver.waitFor("an empty first tab", () -> tab(again, R.id.coupon_viewpager, 0).contains("暂无数据"));
        // A page only exists once its tab has been shown, so each tab is tapped before it is read.
        tap(again, "已使用");
        AppDriver.waitFor("the used coupon", () -> tab(again, R.id.coupon_viewpager, 1).contains("折扣"));
        // The spent coupon appears in the used tab, and the one that was only expired stays out of
        // it.
        assertFalse(tab(again, R.id.coupon_viewpager, 1).contains("满减"));
        tap(again, "已过期");
        AppDriver.waitFor("the expired coupon", () -> tab(again, R.id.coupon_viewpager, 2).contains("满50.00元减10.00元"));
        assertFalse(tab(again, R.id.coupon_viewpager, 2).contains("折扣"));
    }

    /**
     * The VIP screen reached from the open button lists each card the backend sends, checked by
     * two of its prices.
     */
    @Test
    public void theVipScreenShowsTheBackendsCards() {
        User_MainActivity main = onMine("13800000001", "123456");
        click(main, R.id.tv_mine_open);
        GMVipActivity vip = AppDriver.follow(main, GMVipActivity.class);
        AppDriver.waitFor("the cards", () -> AppDriver.texts(vip).containsAll(List.of("19.90", "168.00")));
    }

    /**
     * The trade is written into the store directly and never made through the app, so this test
     * checks only how the record screen lists it.
     */
    @Test
    public void theTransactionRecordListsTheUsersTrades() throws Exception {
        String mobile = newBuyer();
        // Written before login so the record screen's first load already contains it.
        trade(mobile, "12.50", "202501010001");
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.menu_mine_transaction);
        GMTransactionRecord_Activity record = AppDriver.follow(main, GMTransactionRecord_Activity.class);
        // The amount must appear with a plus sign next to its label and its order number.
        AppDriver.waitFor("the trade", () -> AppDriver.texts(record).containsAll(List.of("订单收入", "+12.50", "202501010001")));
    }

    /**
     * Two goods are collected and one is wanted. The first tab shows only the collected ones, the
     * search narrows that tab to one, a tap opens its detail, and the second tab shows only the
     * wanted goods.
     */
    @Test
    public void collectionsAndWantsShowTheirGoodsAndTheSearchNarrowsThem() throws Exception {
        String mobile = newBuyer();
        String token = login(mobile);
        ask("/buyer/collect/goods-add?goods_id=1&token=" + token);
        ask("/buyer/collect/goods-add?goods_id=5&token=" + token);
        ask("/buyer/want/goods-add?goods_id=8&token=" + token);
        // The names are read from the backend's store, so the test does not depend on the
        // catalogue's wording.
        String[] names = {goodsName(1), goodsName(5), goodsName(8)};
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.menu_mine_collect);
        GMBCollectActivity collect = AppDriver.follow(main, GMBCollectActivity.class);
        AppDriver.waitFor("the collected goods", () -> tab(collect, R.id.collect_viewpager, 0).containsAll(List.of(names[0], names[1])));
        assertFalse(tab(collect, R.id.collect_viewpager, 0).contains(names[2]));
        ((TextView) collect.findViewById(R.id.edit_collect_search)).setText(names[1]);
        click(collect, R.id.tv_collect_search);
        // The search is done when the searched name is still listed and the other collected name
        // is gone.
        AppDriver.waitFor("the search's answer", () -> tab(collect, R.id.collect_viewpager, 0).contains(names[1])
                && !tab(collect, R.id.collect_viewpager, 0).contains(names[0]));
        // The tap is limited to the first page's view, because the same goods name could also
        // appear in the search field.
        tap(collect.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.collect_viewpager + ":0").getView(), names[1]);
        // The detail screen gets the goods id as a string extra.
        assertEquals("5", AppDriver.follow(collect, GMGoodsDetail.class).getIntent().getStringExtra("id"));
        tap(collect, "想要");
        AppDriver.waitFor("the wanted goods", () -> tab(collect, R.id.collect_viewpager, 1).contains(names[2]));
        assertFalse(tab(collect, R.id.collect_viewpager, 1).contains(names[0]));
    }

    /**
     * A mismatched confirmation is refused and keeps the session. A matching pair changes the
     * password on the backend, clears the token and goes back to the splash screen.
     */
    @Test
    public void aNewPasswordIsSetFromTheSettingsAndTheAppGoesBackToTheStart() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        click(main, R.id.iv_mine_setting);
        GMSettingActivity settings = AppDriver.follow(main, GMSettingActivity.class);
        click(settings, R.id.rl_setting_NotifyPwd_gmb);
        GMSettingPwdActivity pwd = AppDriver.follow(settings, GMSettingPwdActivity.class);
        ((TextView) pwd.findViewById(R.id.edit_setpwd_password)).setText("654321");
        ((TextView) pwd.findViewById(R.id.edit_setpwd_password_agin)).setText("654322");
        click(pwd, R.id.tv_setpwd_submit);
        // This wait only ends on a toast, so the check below proves the refusal came before any
        // other toast was shown.
        AppDriver.waitFor("the backend's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Still logged in after the refusal.
        assertFalse(PreferenceUtil.getInstance().getData("token", "").toString().isEmpty());

        ((TextView) pwd.findViewById(R.id.edit_setpwd_password_agin)).setText("654321");
        click(pwd, R.id.tv_setpwd_submit);
        // The whole main screen finishing shows that the app left for the start screen.
        AppDriver.waitFor("the start screen", main::isFinishing);
        AppDriver.follow(pwd, SplashAty.class);
        assertEquals("", PreferenceUtil.getInstance().getData("token", ""));
        // answer is used instead of ask because this login is expected to fail, with the backend's
        // message for a wrong password.
        assertEquals("密码错误", answer("/login/login?mobile=" + mobile + "&password=123456").get("msg").getAsString());
        // login goes through ask, so this line fails unless the new password is accepted.
        login(mobile, "654321");
    }

    /**
     * Confirming the logout prompt finishes both screens, opens the splash screen and empties both
     * the token and the account type in preferences.
     */
    @Test
    public void loggingOutClearsTheSessionAndGoesBackToTheStart() {
        User_MainActivity main = onMine("13800000001", "123456");
        click(main, R.id.iv_mine_setting);
        GMSettingActivity settings = AppDriver.follow(main, GMSettingActivity.class);
        click(settings, R.id.btn_setting_quite_gmb);
        // The prompt is a PopupWindow, not a dialog, so it is found through the application's
        // shadow.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("是否确认退出此账号", ((TextView) prompt.getContentView().findViewById(R.id.tv_msg_prompt)).getText().toString());
        prompt.getContentView().findViewById(R.id.tv_confirm_prompt).performClick();
        // Checked right after the click, with no wait, because the logout needs no backend answer
        // here.
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        AppDriver.follow(settings, SplashAty.class);
        assertEquals("", PreferenceUtil.getInstance().getData("token", ""));
        assertEquals("", PreferenceUtil.getInstance().getData("type", ""));
    }

    /**
     * With an order open, cancelling the account is refused and the session is kept. Once each of
     * the buyer's orders has status 3, the same steps cancel the account, clear the token and go
     * back to the start.
     */
    @Test
    public void theAccountIsCancelledOnceNoOrderIsOpenAndTheAppGoesBackToTheStart() throws Exception {
        String mobile = newBuyer();
        User_MainActivity main = onMine(mobile, "123456");
        order(null);
        click(main, R.id.iv_mine_setting);
        GMSettingActivity settings = AppDriver.follow(main, GMSettingActivity.class);
        click(settings, R.id.rl_setting_cancel);
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定注销此账号吗？", ((TextView) prompt.getContentView().findViewById(R.id.tv_msg_prompt)).getText().toString());
        prompt.getContentView().findViewById(R.id.tv_confirm_prompt).performClick();
        // This refusal's text is fixed, so the wait can end on that exact toast.
        AppDriver.waitFor("the refusal", () -> "您还有未完成的订单，无法注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        assertFalse(PreferenceUtil.getInstance().getData("token", "").toString().isEmpty());

        // Changes the backend's in-memory orders directly; only orders whose user_id matches this
        // buyer are given status 3.
        for (Object order : (List<?>) get(store(), "orders")) {
            if (get(order, "user_id").equals(get(user(mobile), "id"))) set(order, "status", 3);
        }
        // Lets pending app work finish before the second attempt starts.
        AppDriver.settle();
        click(settings, R.id.rl_setting_cancel);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm_prompt).performClick();
        AppDriver.waitFor("the start screen", main::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        AppDriver.follow(settings, SplashAty.class);
        assertEquals("", PreferenceUtil.getInstance().getData("token", ""));
        // After cancellation the mobile counts as unregistered, so logging in with the old
        // password gives the backend's unregistered message.
        assertEquals("该手机号未注册", answer("/login/login?mobile=" + mobile + "&password=123456").get("msg").getAsString());
    }

    // ------------------------------------------------------------------ the app as a user runs it

    /** From the launcher to the mine tab, logged in on the login screen the tab opens. */
    private static User_MainActivity onMine(String mobile, String password) {
        // An intent like the launcher's, so the splash screen starts the way it does for a user.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the splash screen through create, start and resume, so it runs the code
        // that leads to the main screen.
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        User_MainActivity main = AppDriver.follow(splash, User_MainActivity.class);
        // The first tap on the fifth tab, logged out, opens the login screen that AppDriver.logIn
        // completes.
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.logIn(main, mobile, password);
        // Tapped again after login, so that the tab now shows the mine fragment.
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the mine tab", () -> shown(main, GMMineFragment.class) != null);
        // The wait only proves the fragment is shown; settle then lets its first loads finish
        // before the caller reads any text.
        AppDriver.settle();
        return main;
    }


    /** Opens the shop application from the mine tab's identity row (once the backend said yes). */
    private static GMOrderSideInfoActivity openApplication(User_MainActivity main) {
        // Without this, any start that was recorded earlier would end the wait below at once.
        drain(main);
        click(main, R.id.menu_mine_identity);
        // peek leaves the start queued, so AppDriver.follow still receives it.
        AppDriver.waitFor("the application form", () -> shadowOf(main).peekNextStartedActivity() != null);
        return AppDriver.follow(main, GMOrderSideInfoActivity.class);
    }

    /** Forgets the screens started so far. */
    private static void drain(Activity activity) {
        // getNextStartedActivity removes the start it returns, so the loop stops once the queue is
        // empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // earlier starts
        }
    }

    /** The texts of a pager's page (the page of a FragmentPagerAdapter at that position). */
    private static List<String> tab(FragmentActivity activity, int pager, int position) {
        // Gives an empty list while the page or its view does not yet exist, so callers waiting on
        // its contents just keep polling.
        List<String> out = new ArrayList<>();
        // Built from the pager's view id and the position, the tag FragmentPagerAdapter gives its
        // pages; for position 1 it is "android:switcher:" then the id, then ":1".
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
        if (page != null && page.getView() != null) {
            collect(page.getView(), out);
        }
        return out;
    }


    /** Taps the view that shows the text (or its clickable parent). */
    private static void tap(Activity activity, String text) {
        // Searches the activity's whole window, tab labels included.
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Fails with an AssertionError that names the text if nothing shows it, instead of failing on
     * a null view.
     */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + root);
        }
        // A text inside a list row is often not clickable itself, so the walk climbs parents until
        // one is, and it stops at the root if none is.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Drained so that the click's posted work has run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and in child order, so the pickers come out in the order they sit in the layout;
     * the same list is filled and returned.
     */
    private static List<NumberPicker> pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Turns a picker's wheel to the item, as a user's scroll does (its listener is told). */
    private static void choose(NumberPicker picker, String item) {
        // The item is looked up by its shown text; for the values A, B and C and the item B the
        // index is 1.
        int index = List.of(picker.getDisplayedValues()).indexOf(item);
        // The message lists every shown value, so a region that is not in the column is easy to
        // spot.
        assertTrue(item + " in " + List.of(picker.getDisplayedValues()), index >= 0);
        // The old value is read before the change, so the listener is told which row it is moving
        // from.
        int old = picker.getValue();
        // setValue does not call the change listener, so the listener is called by hand below, as
        // a user's scroll would call it.
        picker.setValue(index);
        NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(picker, old, index);
        }
    }

    /** A tap on a view, then the main looper drained (bound views take one tap a pass). */
    private static void click(Activity activity, int id) {
        // Fails with a NullPointerException when the id is not in the activity's current layout.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps what opens the photo picker and hands back one photo, as the picker does. */
    private static void pickPhoto(Activity activity, Runnable tap) throws Exception {
        // Removes the earlier for-result starts, so the one read after the tap is the picker that
        // the tap opened.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the starts before the tap
        }
        Thread.sleep(800); // the picker opens at most once in 800 ms (its guard against double taps)
        tap.run();
        // A tap that opens nothing leaves this null, and the field read below then fails.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // Hands back RESULT_OK with a new PNG each time, so every pick uploads a separate file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(png()));
    }

    /** What PictureSelector hands back for one photo taken from the gallery (its copy on Android Q+). */
    private static Intent picked(File file) {
        // The content path stands for the gallery entry, while the Android Q path points at a real
        // file, which the app can read and upload.
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/1");
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        // The list is packed into an intent the same way PictureSelector packs its own results, so
        // the app's result code can read it back.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /**
     * A small real PNG, 40 by 30 pixels in one colour, kept in the app's cache directory so that
     * upload code reading the file finds valid image data.
     */
    private static File png() throws Exception {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // The stream is closed before the file is returned, so the whole image has been written by
        // then.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ------------------------------------------------------------------ the backend

    /** A newly registered buyer (password 123456), with the SMS code read from the backend's store. */
    private String newBuyer() throws Exception {
        // Always eleven digits: the counter value modulo 10000 is padded to four digits, so a
        // counter value of 10042 gives 13700000042.
        String mobile = "1370000" + String.format("%04d", MOBILES.incrementAndGet() % 10000);
        // Scenario 1 is the one register is called for, so the code is stored under the mobile
        // joined to 1 with a bar.
        ask("/sms/send?phone=" + mobile + "&scenario=1");
        Map<?, ?> sms = (Map<?, ?>) get(store(), "sms");
        // Read from the backend's store and not from any SMS, so the test needs no phone.
        String code = (String) get(sms.get(mobile + "|1"), "code");
        ask("/login/register?mobile=" + mobile + "&sms_code=" + code + "&password=123456");
        return mobile;
    }

    /** The logged-in buyer orders goods 8 at shop 1 (with the coupon, if one is given). */
    private void order(String couponId) throws Exception {
        // The goods map is keyed by Integer, so the int 8 boxes to a key that matches.
        Object goods = ((Map<?, ?>) get(store(), "goods")).get(8);
        // The first spec's sign_id is sent with the line, so the order names a spec that exists.
        String sign = (String) get(((List<?>) get(goods, "specs")).get(0), "sign_id");
        // Uses the token that the app saved at login, so the order belongs to whoever is logged in
        // on the device at that moment.
        String token = PreferenceUtil.getInstance().getData("token", "").toString();
        // The coupon field is left out entirely when couponId is null; with "2" the body gains
        // "coupon_id":"2" ahead of the data array.
        String body = "{\"token\":\"" + token + "\"," + (couponId == null ? "" : "\"coupon_id\":\"" + couponId + "\",")
                + "\"data\":[{\"shop_id\":\"1\",\"goods_id\":\"8\",\"num\":\"1\",\"sign_id\":\"" + sign + "\"}]}";
        Request request = new Request.Builder().url(url + "/shop/order/create-order")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject out = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The whole reply is the failure message, so the backend's reason shows when an order
            // is refused.
            assertEquals(out.toString(), 0, out.get("status").getAsInt());
        }
    }

    /** Test code only: the user's copy of the coupon ran out yesterday (no time passes here). */
    private static void expire(String mobile, int couponId) throws Exception {
        // Unboxed here so that each comparison below is between plain ints.
        int userId = (Integer) get(user(mobile), "id");
        // Changes each of this user's copies of the coupon, and leaves the coupon itself and other
        // users' copies as they are.
        for (Object copy : (List<?>) get(store(), "userCoupons")) {
            if ((Integer) get(copy, "user_id") == userId && (Integer) get(get(copy, "coupon"), "id") == couponId) {
                set(copy, "end_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L)));
            }
        }
    }

    /** Test code only: an income the backend booked for the user (it books them for shops' sales). */
    private static void trade(String mobile, String money, String orderNo) throws Exception {
        // Store.Trade is a nested class of the backend, so it is loaded by name and made through
        // its no-argument constructor, which is made accessible first.
        java.lang.reflect.Constructor<?> make = Class.forName("backend.Store$Trade").getDeclaredConstructor();
        make.setAccessible(true);
        Object trade = make.newInstance();
        set(trade, "user_id", get(user(mobile), "id"));
        set(trade, "type", 1);
        set(trade, "money", money);
        set(trade, "order_no", orderNo);
        set(trade, "create_datetime", "2025-01-01 10:00:00");
        // The store's list is changed in place, so the backend lists the new trade on its next
        // request.
        @SuppressWarnings("unchecked")
        List<Object> trades = (List<Object>) get(store(), "trades");
        // No id or other field is set beyond the five above, so this trade has only what the
        // record screen shows.
        trades.add(trade);
    }

    /**
     * A linear scan over every user in the store; it fails with an AssertionError that names the
     * mobile when none matches.
     */
    private static Object user(String mobile) throws Exception {
        for (Object user : ((Map<?, ?>) get(store(), "users")).values()) {
            if (mobile.equals(get(user, "mobile"))) {
                return user;
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    /** The shop the user applied for, as the backend holds it, or null. */
    private static Object shopOf(String mobile) throws Exception {
        // A user who has not applied has no entry under their shop_id, so this gives null.
        return ((Map<?, ?>) get(store(), "shops")).get(get(user(mobile), "shop_id"));
    }

    /**
     * Reads the goods name from the store, keyed by the boxed int id.
     */
    private static String goodsName(int id) throws Exception {
        return (String) get(((Map<?, ?>) get(store(), "goods")).get(id), "name");
    }

    private String login(String mobile) throws Exception {
        return login(mobile, "123456");
    }

    /**
     * Goes through ask, so a failed login ends the test, here with the backend's reply as the
     * message.
     */
    private String login(String mobile, String password) throws Exception {
        return ask("/login/login?mobile=" + mobile + "&password=" + password).getAsJsonObject("data").get("token").getAsString();
    }

    /** The user's own data as the backend holds it (the mine info endpoint, with a fresh login). */
    private JsonObject mine(String mobile) {
        // Logs in again on every call, so it does not depend on the app's session still being
        // valid.
        try {
            return ask("/shop/user-info/index?token=" + login(mobile)).getAsJsonObject("data");
        } catch (Exception e) {
            // Any failure, a non-zero status from ask included, is rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** A GET to the backend, which must succeed. */
    private JsonObject ask(String path) throws Exception {
        // The whole reply is the failure message, so a refused request shows the backend's reason.
        JsonObject out = answer(path);
        assertEquals(out.toString(), 0, out.get("status").getAsInt());
        return out;
    }

    /**
     * Returns the parsed reply whatever its status, for the checks that expect a refusal.
     */
    private JsonObject answer(String path) throws Exception {
        Request request = new Request.Builder().url(url + path).build();
        // A new client is made for each call, and the response is closed once its body has been
        // read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
