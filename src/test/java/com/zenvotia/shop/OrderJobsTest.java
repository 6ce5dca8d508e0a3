/*
 * Drives the buyer's order screens end to end under Robolectric against a local backend, whose
 * base address setUp takes from AppDriver. Each test reaches the state it needs in one of two
 * ways: through the UI where that behaviour is under test, or otherwise directly. order creates
 * orders over HTTP, pay edits the stored order in place, and pickUp and review call the backend as
 * the shop and the buyer would. Assertions then read both the screen, by the texts its views show,
 * and the backend's store, looked up by order number through storeOrder. Most UI helpers idle the
 * main looper after a click so that posted work runs before the next check.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.jpush.MyJPushReceiver;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteCompleteActivity;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMMineFragment;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.order.activity.GMOrderActivity;
import com.zenvotia.shop.userterminal.order.activity.GMOrderDetailActivity;
import com.zenvotia.shop.userterminal.order.activity.GMSendEvaluationActivity;
import com.zenvotia.shop.userterminal.order.activity.GMWriteoffActivity;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderAll;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderBeEvaluated;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderCompleted;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderPickedup;
import com.zenvotia.shop.userterminal.order.fragment.GMFragmentOrderTobePaid;
import com.zenvotia.shop.util.CommonUtil;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's orders: the list and its tabs, an order's detail, its pick-up code, its review; push
 * and version check. A tall screen, so that a list's newest rows are all laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderJobsTest {

    /**
     * Base address of the backend, read again before each test; every request path and every
     * expected URL in the tests is appended to it.
     */
    private String url;

    @Before
    public void setUp() {
        url = AppDriver.backend();
    }

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so whatever AppDriver.settle winds down is
        // done before the next test starts.
        AppDriver.settle();
    }

    @Test
    public void myOrdersShowsEachOrderUnderItsTabAndTheSearchFindsItByGoodsName() throws Exception {
        // Four orders are placed, one for each state: unpaid, paid, paid and picked up, and picked
        // up and reviewed; each backend call builds on the state the earlier ones left.
        User_MainActivity main = buyerOnMine();
        String unpaid = order(8);
        String paid = order(3);
        pay(paid);
        String picked = order(2);
        pay(picked);
        pickUp(picked);
        String done = order(5);
        pay(done);
        pickUp(done);
        review(done, 5);
        main.findViewById(R.id.menu_mine_order).performClick();
        GMOrderActivity orders = AppDriver.follow(main, GMOrderActivity.class);
        List<String> all = List.of(unpaid, paid, picked, done);
        // The all tab must hold all four order numbers before any tab is checked, so a later
        // absence cannot be a page that is still loading.
        AppDriver.waitFor("every order on the all tab", () -> page(orders, GMFragmentOrderAll.class).containsAll(all));
        // Each label is paired with the one order expected under it, and the classes below line up
        // with these rows by index: the paid order goes with GMFragmentOrderPickedup, the
        // picked-up one with GMFragmentOrderBeEvaluated, and so on.
        String[][] tabs = {{"待取货", paid}, {"待支付", unpaid}, {"待评价", picked}, {"已完成", done}};
        Class<?>[] pages = {GMFragmentOrderPickedup.class, GMFragmentOrderTobePaid.class, GMFragmentOrderBeEvaluated.class, GMFragmentOrderCompleted.class};
        for (int i = 0; i < tabs.length; i++) {
            String[] tab = tabs[i];
            // asSubclass is needed because the array is typed Class<?>; it throws at once if an
            // entry is not a Fragment.
            Class<? extends Fragment> type = pages[i].asSubclass(Fragment.class);
            tap(orders, tab[0]);
            AppDriver.waitFor(tab[0], () -> page(orders, type).contains(tab[1]));
            List<String> others = new ArrayList<>(all);
            others.remove(tab[1]);
            // Once the expected order shows, the page must show none of the other three; the
            // message carries the label and the page's texts.
            assertTrue(tab[0] + page(orders, type), Collections.disjoint(page(orders, type), others));
        }
        // Going back to the all tab and waiting for all four again makes the search below start
        // from a fully loaded list.
        tap(orders, "全部");
        AppDriver.waitFor("the all tab again", () -> page(orders, GMFragmentOrderAll.class).containsAll(all));
        ((TextView) orders.findViewById(R.id.order_place_content)).setText("花生油");
        orders.findViewById(R.id.order_place_search).performClick();
        // The search text matches the goods of the unpaid order (goods 8) only, so the answer has
        // arrived once that order is present and the paid one (goods 3) has dropped out; the
        // reviewed order (goods 5) must then be absent too.
        AppDriver.waitFor("the search's answer", () -> page(orders, GMFragmentOrderAll.class).contains(unpaid)
                && !page(orders, GMFragmentOrderAll.class).contains(paid));
        assertFalse(page(orders, GMFragmentOrderAll.class).contains(done));
    }

    @Test
    public void anOrdersDetailShowsItsLinesAndTimesPaysNotAndCancelsAndDeletesItInTheBackend() throws Exception {
        User_MainActivity main = buyerOnMine();
        String no = order(8);
        main.findViewById(R.id.menu_mine_order).performClick();
        GMOrderActivity orders = AppDriver.follow(main, GMOrderActivity.class);
        AppDriver.waitFor("the order", () -> page(orders, GMFragmentOrderAll.class).contains(no));
        tap(orders, no);
        // The intent that opened the detail is kept so that, after the delete, the detail's result
        // can be handed back to the list against that same request.
        Intent opened = shadowOf(orders).peekNextStartedActivity();
        GMOrderDetailActivity detail = AppDriver.follow(orders, GMOrderDetailActivity.class);
        AppDriver.waitFor("the detail", () -> AppDriver.texts(detail).contains(no));
        List<String> shown = AppDriver.texts(detail);
        // The expected texts include the creation time exactly as the store holds it, so the
        // screen must show the stored string unchanged.
        assertTrue(shown.toString(), shown.containsAll(List.of("待支付", "长安鲜果铺", "河北省石家庄市长安区中山东路128号", "压榨一级花生油x1", "¥39.90", "39.90", "订单编号", "下单时间",
                (String) get(storeOrder(no), "create_datetime"))));

        tap(detail, "支付订单");
        // The pay attempt must end at the toast the test names, and the stored status must still
        // read 0.
        AppDriver.waitFor("the pay answer", () -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, get(storeOrder(no), "status"));

        // Cancelling goes through a popup prompt; confirm taps its button by text and idles the
        // looper.
        tap(detail, "取消订单");
        confirm("确认");
        AppDriver.waitFor("the cancelled order", () -> AppDriver.texts(detail).contains("已取消"));
        // After the cancel, the store's status must read 9 and the screen must show the cancelled
        // label.
        assertEquals(9, get(storeOrder(no), "status"));
        shown = AppDriver.texts(detail);
        // The order number must appear exactly once and the pay button must be gone once the
        // screen has redrawn for the cancelled state.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, no));
        assertFalse(shown.contains("支付订单"));
        // The cancel time shown must equal the store's cancel_datetime, which only exists once the
        // backend has cancelled the order.
        assertTrue(shown.toString(), shown.containsAll(List.of("创建时间", "取消时间", (String) get(storeOrder(no), "cancel_datetime"))));

        tap(detail, "删除订单");
        confirm("确认");
        // Deleting closes the detail; the stored deleted flag is read only after isFinishing turns
        // true.
        AppDriver.waitFor("the detail to close", detail::isFinishing);
        assertTrue((Boolean) get(storeOrder(no), "deleted"));
        // The two activities were built separately, so the detail's result code is handed to the
        // list explicitly, and the list is then expected to reload.
        shadowOf(orders).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // The size check stops an unloaded page, for which page returns an empty list, from
        // passing as a list without the order.
        AppDriver.waitFor("the list without it", () -> !page(orders, GMFragmentOrderAll.class).contains(no)
                && page(orders, GMFragmentOrderAll.class).size() > 0);
    }

    @Test
    public void aPaidOrdersPickUpCodeShowsWhatTheShopScansToWriteItOff() throws Exception {
        User_MainActivity main = buyerOnMine();
        String no = order(3);
        pay(no);
        main.findViewById(R.id.menu_mine_order).performClick();
        GMOrderActivity orders = AppDriver.follow(main, GMOrderActivity.class);
        tap(orders, "待取货");
        AppDriver.waitFor("the paid order", () -> page(orders, GMFragmentOrderPickedup.class).contains(no));
        // row looks only at the laid-out children of the pickup page's list, so the paid order
        // must be among the visible rows.
        View row = row(orders, GMFragmentOrderPickedup.class, no);
        row.findViewById(R.id.item_order_action).performClick();
        GMWriteoffActivity code = AppDriver.follow(orders, GMWriteoffActivity.class);
        AppDriver.waitFor("the code", () -> AppDriver.texts(code).contains(no));
        // The code screen must show the order's pickup details, its goods line and its amount.
        assertTrue(AppDriver.texts(code).containsAll(List.of("中山东路128号", "13800000002", "阳光玫瑰葡萄x1", "59.90")));
        // The bitmap on screen is compared pixel for pixel with the one the backend draws for the
        // same content.
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_writeoff_code)).getDrawable()).getBitmap();
        // codeImage is private, so it is reached by reflection; invoking it with a null receiver
        // works because it is static.
        Method image = backend.Backend.class.getDeclaredMethod("codeImage", String.class);
        image.setAccessible(true);
        // The content joins the stored check code, the order number and the stored id with '=', so
        // check code C, number N and id 7 give C=N=7; the shop's scan below is fed the same
        // string.
        String content = get(storeOrder(no), "check_code") + "=" + no + "=" + storeId(no);
        byte[] png = (byte[]) image.invoke(null, content);
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));

        // the shop, on its own phone where no one is logged in, logs in and scans what the buyer's picture holds
        PreferenceUtil.getInstance().saveData("token", "");
        // A second launch stands for the shop's phone; because the token was emptied first, the
        // app starts logged out.
        User_MainActivity phone = start();
        phone.findViewById(R.id.rl_five_layout).performClick();
        // The shop logs in with the same account that pickUp uses against the backend.
        AppDriver.logIn(phone, "13800000002", "123456");
        // After login the app is launched again from the splash, and follow requires it to lead to
        // the shop's main screen, where the scan is given the buyer's code content.
        Activity splash = Robolectric.buildActivity(SplashAty.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        GMBWriteOffActivity writeOff = AppDriver.scan(AppDriver.follow(splash, OrderSide_MainActivity.class), content);
        AppDriver.waitFor("the order", () -> AppDriver.texts(writeOff).containsAll(List.of(no, "阳光玫瑰葡萄", "59.90")));
        // Confirming the write-off must finish this screen, open the completion screen and leave
        // the stored status at 2.
        writeOff.findViewById(R.id.write_off_confirm_b).performClick();
        AppDriver.waitFor("the write-off", writeOff::isFinishing);
        AppDriver.follow(writeOff, GMBWriteCompleteActivity.class);
        assertEquals(2, get(storeOrder(no), "status"));
    }

    @Test
    public void aPickedUpOrderIsEvaluatedWithScoreTextAndAPhotoAndTheReviewShowsUnderTheGoods() throws Exception {
        // The photo is made first, so the media store provider exists before the picker queries
        // it.
        File photo = galleryPhoto();
        User_MainActivity main = buyerOnMine();
        String no = order(2);
        pay(no);
        pickUp(no);
        main.findViewById(R.id.menu_mine_order).performClick();
        GMOrderActivity orders = AppDriver.follow(main, GMOrderActivity.class);
        tap(orders, "待评价");
        AppDriver.waitFor("the picked-up order", () -> page(orders, GMFragmentOrderBeEvaluated.class).contains(no));
        row(orders, GMFragmentOrderBeEvaluated.class, no).findViewById(R.id.item_order_action).performClick();
        GMOrderDetailActivity detail = AppDriver.follow(orders, GMOrderDetailActivity.class);
        AppDriver.waitFor("the detail", () -> AppDriver.texts(detail).contains(no));
        tap(detail, "去评价");
        GMSendEvaluationActivity send = AppDriver.follow(detail, GMSendEvaluationActivity.class);
        assertTrue(AppDriver.texts(send).toString(), AppDriver.texts(send).containsAll(List.of("长安鲜果铺", "赣南脐橙")));
        ((ViewGroup) send.findViewById(R.id.send_evaluation_star)).getChildAt(3).performClick();
        ((TextView) send.findViewById(R.id.send_evaluation_edit)).setText("橙子很甜，下次还买");
        // Tapping the fourth star (child index 3) shows 4.0, and the review text has nine
        // characters (four, a comma and four more), so the counter shows 9/200.
        assertTrue(AppDriver.texts(send).containsAll(List.of("4.0", "9/200")));

        // Permissions are granted just before the add tile is tapped, so the picker can open.
        allowPhotos();
        RecyclerView pics = send.findViewById(R.id.send_evaluation_pic);
        // Position 0 of the photo list holds the add tile; tapping it starts the picker for a
        // result, and that request is peeked now so the result can be returned to this screen
        // later.
        pics.getChildAt(0).findViewById(R.id.iv_defult_img).performClick();
        Intent pick = shadowOf(send).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = AppDriver.follow(send, PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // With one photo in the media store, the wait for more than one child and the tap on child
        // 1 select that photo; child 0 is some other tile.
        AppDriver.waitFor("the gallery", () -> grid.getChildCount() > 1);
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        TextView chosen = picker.findViewById(com.luck.picture.lib.R.id.tv_media_num);
        // The count badge must read 1 before OK is pressed, so the selection has registered.
        AppDriver.waitFor("the photo chosen", () -> chosen.isShown() && "1".equals(chosen.getText().toString()));
        picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok).performClick();
        AppDriver.waitFor("the picker's answer", picker::isFinishing);
        // The picker's result code and intent are handed back explicitly, since the two activities
        // were built separately.
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // Two adapter items: the chosen photo and the add tile.
        assertEquals(2, pics.getAdapter().getItemCount());

        send.findViewById(R.id.send_evaluation_btn).performClick();
        // Sending finishes the review screen; the detail, still open underneath, must then refresh
        // to the done state and offer deletion.
        AppDriver.waitFor("the review sent", send::isFinishing);
        AppDriver.waitFor("the order done", () -> AppDriver.texts(detail).contains("已完成"));
        assertTrue(AppDriver.texts(detail).contains("删除订单"));
        // No other comment is made after the review, so lastComment returns this one.
        Object comment = lastComment();
        assertEquals("橙子很甜，下次还买", get(comment, "comment"));
        // Score 4 matches the fourth star tapped above.
        assertEquals(4, get(comment, "score"));
        List<?> images = (List<?>) get(comment, "images");
        assertEquals(1, images.size());
        String image = (String) images.get(0);
        // The stored upload name is the last path segment of the image URL; for each name, the
        // uploads map keeps an array whose second element holds the uploaded bytes.
        byte[] uploaded = (byte[]) ((Object[]) ((Map<?, ?>) get(store(), "uploads")).get(image.substring(image.lastIndexOf('/') + 1)))[1];
        // The upload being smaller than the original file shows that the picture was compressed
        // before it was sent.
        assertTrue(uploaded.length < photo.length());

        Bundle goods = new Bundle();
        goods.putString("id", "2");
        goods.putString("shop_id", "1");
        // The goods page for goods 2 at shop 1 is opened directly with the two extras it reads,
        // and it must list the new review.
        Activity page = Robolectric.buildActivity(GMGoodsDetail.class, new Intent().putExtras(goods)).setup().get();
        AppDriver.waitFor("the review under the goods", () -> AppDriver.texts(page).contains("橙子很甜，下次还买"));
    }

    @Test
    public void aPickerLeftWithoutChoosingKeepsTheCameraTileAndAReviewNeedsTextButNoPhoto() throws Exception {
        buyerOnMine();
        String no = order(2);
        pay(no);
        pickUp(no);
        // The review screen is opened directly, with the extras the detail would pass, rather than
        // through the order list.
        GMSendEvaluationActivity send = evaluation(no, 2);
        allowPhotos();
        RecyclerView pics = send.findViewById(R.id.send_evaluation_pic);
        pics.getChildAt(0).findViewById(R.id.iv_defult_img).performClick();
        Intent pick = shadowOf(send).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = AppDriver.follow(send, PictureSelectorActivity.class);
        // Backing out of the picker returns without a selection; that empty result is still handed
        // back, as a real return would deliver it.
        picker.onBackPressed();
        AppDriver.waitFor("the picker to close", picker::isFinishing);
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pics.requestLayout(); // as when the keyboard comes up for the text
        idle();
        // After the relayout, only one child may remain, the add tile, and it must be shown.
        assertEquals(1, pics.getChildCount());
        assertTrue(pics.getChildAt(0).findViewById(R.id.iv_defult_img).isShown());

        // The upload count is taken now, so the check at the end can show that a review without a
        // photo uploads nothing.
        int uploads = ((Map<?, ?>) get(store(), "uploads")).size();
        send.findViewById(R.id.send_evaluation_btn).performClick();
        // An empty review text is refused with a toast, and the screen stays open.
        AppDriver.waitFor("the refusal", () -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        ((TextView) send.findViewById(R.id.send_evaluation_edit)).setText("新鲜");
        send.findViewById(R.id.send_evaluation_btn).performClick();
        AppDriver.waitFor("the review sent", send::isFinishing);
        Object comment = lastComment();
        assertEquals("新鲜", get(comment, "comment"));
        // Score 5 is what the review carries when no star was tapped.
        assertEquals(5, get(comment, "score"));
        assertTrue(((List<?>) get(comment, "images")).isEmpty());
        assertEquals(uploads, ((Map<?, ?>) get(store(), "uploads")).size());
    }

    @Test
    public void aTwoLineOrderOffersTheReviewOnlyForTheLineNotYetReviewed() throws Exception {
        buyerOnMine();
        // One order with two lines, goods 8 and goods 3; only goods 8 is reviewed through the
        // backend.
        String no = order(8, 3);
        pay(no);
        pickUp(no);
        review(no, 8);
        Bundle extras = new Bundle();
        extras.putString("type", "2");
        extras.putString("orderId", storeId(no) + "");
        // The detail is opened directly with a type extra of "2" and the stored order id, both as
        // strings.
        GMOrderDetailActivity detail = Robolectric.buildActivity(GMOrderDetailActivity.class, new Intent().putExtras(extras)).setup().get();
        AppDriver.waitFor("the detail", () -> AppDriver.texts(detail).contains(no));
        RecyclerView lines = detail.findViewById(R.id.order_detail_rlv);
        // Both lines must be laid out, which the tall screen configuration on the class allows.
        assertEquals(2, lines.getChildCount());
        for (int i = 0; i < 2; i++) {
            View line = lines.getChildAt(i);
            // A line counts as reviewed when it shows goods 8's line text; its review button must
            // be hidden, while the other line's button must be shown.
            boolean reviewed = find(line, "压榨一级花生油x1") != null;
            assertEquals(!reviewed, line.findViewById(R.id.item_orderdetail_evaluation).isShown());
        }
    }

    @Test
    public void aFinishedOrderIsDeletedFromTheListAndTheBackend() throws Exception {
        User_MainActivity main = buyerOnMine();
        String no = order(5);
        pay(no);
        pickUp(no);
        review(no, 5);
        main.findViewById(R.id.menu_mine_order).performClick();
        GMOrderActivity orders = AppDriver.follow(main, GMOrderActivity.class);
        tap(orders, "已完成");
        AppDriver.waitFor("the finished order", () -> page(orders, GMFragmentOrderCompleted.class).contains(no));
        // On the completed tab, the row's action button deletes the order; the row must disappear
        // and the stored deleted flag must be set.
        row(orders, GMFragmentOrderCompleted.class, no).findViewById(R.id.item_order_action).performClick();
        AppDriver.waitFor("the order gone", () -> !page(orders, GMFragmentOrderCompleted.class).contains(no));
        assertTrue((Boolean) get(storeOrder(no), "deleted"));
    }

    @Test
    public void anOpenedPushNotificationOpensItsPageForALoggedInUserOnly() {
        Application app = RuntimeEnvironment.getApplication();
        String page = url + "/doc/service";
        // The notification's extra JSON carries the page under an "Android" key; the same intent
        // is delivered twice, once logged out and once logged in.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"Android\":\"" + page + "\"}");
        new MyJPushReceiver().onReceive(app, opened);
        // While logged out, the receiver must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        buyerOnMine();
        // Activities started during login are cleared, so the next one read is the one the
        // receiver started.
        shadowOf(app).clearNextStartedActivities();
        new MyJPushReceiver().onReceive(app, opened);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), start.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView view = web.findViewById(com.zenvotia.library.R.id.webview);
        // Only the end of the loaded URL is checked: the url parameter carrying the page,
        // URI-encoded.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().endsWith("url=" + Uri.encode(page)));
    }

    @Test
    public void theStartAsksTheBackendForANewVersionAndDownloadsItWhenTheUserAgrees() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        @SuppressWarnings("unchecked")
        Map<String, Object> latest = (Map<String, Object>) get(get(store(), "seed"), "version");
        // put returns the previous value, which the finally block restores, so later tests see the
        // seed unchanged even if this one fails.
        Object was = latest.put("internal_version", CommonUtil.getVersionCode(app) + 1);
        try {
            User_MainActivity main = start();
            // Focus is given explicitly; the test then waits for the prompt that the version check
            // raises.
            main.onWindowFocusChanged(true);
            AppDriver.waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(prompt).getMessage().toString());
            assertEquals(main.getString(R.string.app_name), shadowOf(prompt).getTitle().toString());
            // Agreeing must queue exactly one download, for the release file under the backend's
            // download path.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            assertEquals(url + "/download/app-release.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            latest.put("internal_version", was);
        }
    }

    @Test
    public void anUpToDateAppIsNotPrompted() throws Exception {
        User_MainActivity main = start();
        main.onWindowFocusChanged(true);
        // The wait ends once the main screen's isCheckVersion reads true; only after the answer
        // has come back does the absence of a dialog prove anything.
        AppDriver.waitFor("the backend's version answer", () -> {
            try {
                return (Boolean) get(main, "isCheckVersion");
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed lookup is turned into an
                // assertion error.
                throw new AssertionError(e);
            }
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ------------------------------------------------------------------ the app as a user runs it

    /** From the launcher to the buyer's main screen. */
    private static User_MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The splash is launched as the launcher would launch it, and follow requires it to lead
        // to the buyer's main screen; no login takes place.
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        return AppDriver.follow(splash, User_MainActivity.class);
    }

    /** From the launcher to the mine tab, logged in as the seeded buyer. */
    private static User_MainActivity buyerOnMine() {
        User_MainActivity main = start();
        // The first tap on this tab happens while logged out, and logIn completes the login from
        // there; the second tap, after login, must show the mine fragment.
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.logIn(main, "13800000001", "123456");
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the mine tab", () -> shown(main, GMMineFragment.class) != null);
        return main;
    }

    /** The review screen of one goods of an order, opened as the order's detail opens it. */
    private GMSendEvaluationActivity evaluation(String orderNo, int goodsId) throws Exception {
        Bundle extras = new Bundle();
        // Every extra is put as a string, and the order id is the store's numeric id, not the
        // order number.
        extras.putString("goodsId", goodsId + "");
        extras.putString("orderId", storeId(orderNo) + "");
        extras.putString("shopName", "长安鲜果铺");
        extras.putString("goodName", "赣南脐橙");
        GMSendEvaluationActivity send = Robolectric.buildActivity(GMSendEvaluationActivity.class, new Intent().putExtras(extras)).setup().get();
        // Idling lets the screen's startup work finish before the screen is returned.
        idle();
        return send;
    }

    /** The user has let the app at the photos and the camera. */
    private static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A photo in the device's gallery (a media store with one picture, over 100 KB so the picker compresses it). */
    private static File galleryPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0001.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        // A fixed seed of 7 draws the same picture on every run; random opaque pixels (the OR
        // forces alpha to full) compress poorly, so the JPEG stays large.
        Random random = new Random(7);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // photo is set before the provider is registered, because every query builds its row from
        // it.
        Gallery.photo = file;
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // Opening the URI of item 1 streams the photo file, matching the _id 1 that the provider
        // reports.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        return file;
    }

    /** The device's media store, holding one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before any query, because each answered row is built from it.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle query, CancellationSignal signal) {
            // Paged queries pass a SQL limit in the bundle, and only the first page gets the
            // photo: a limit of "60 offset 0" returns the row, while "60 offset 60" returns an
            // empty cursor, so a paging reader stops after one photo.
            String limit = query == null ? null : query.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            if (limit != null && !limit.endsWith(" offset 0")) {
                return new MatrixCursor(projection);
            }
            // With no limit, or on the first page, the plain query answers, and its selection and
            // sort order are ignored.
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Map<String, Object> row = new HashMap<>();
            row.put("_id", 1L);
            row.put("_data", photo.getAbsolutePath());
            row.put("mime_type", "image/jpeg");
            row.put("width", 1200);
            row.put("height", 900);
            row.put("duration", 0L);
            row.put("_size", photo.length());
            row.put("_display_name", photo.getName());
            row.put("bucket_id", 1L);
            row.put("bucket_display_name", "Camera");
            row.put("date_added", 1700000000L);
            // A null projection means every column; any requested column the row lacks comes back
            // as null from the map.
            String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is read-only here: insert returns null, and delete and update change
            // nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The row of a page's list that shows the text. */
    private static View row(FragmentActivity activity, Class<? extends Fragment> type, String text) {
        // Only rows currently laid out are children of the RecyclerView, so a row scrolled out of
        // view is not found and raises an AssertionError.
        RecyclerView list = shown(activity, type).getView().findViewById(R.id.rlv_recyclerview_fill);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a button of the prompt on screen (PwPrompt). */
    private static void confirm(String button) {
        // The latest popup window must still be showing; the button is found by its text inside
        // the popup's content view.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        find(prompt.getContentView(), button).performClick();
        idle();
    }


    /** The texts of a page (fragment) of the screen. */
    private static List<String> page(FragmentActivity activity, Class<? extends Fragment> type) {
        List<String> out = new ArrayList<>();
        Fragment fragment = shown(activity, type);
        // A page that is not shown, or not yet inflated, gives an empty list instead of failing,
        // so waitFor keeps polling.
        if (fragment != null && fragment.getView() != null) {
            collect(fragment.getView(), out);
        }
        return out;
    }


    private static void idle() {
        // Runs everything queued on the main looper, so posted UI work finishes before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text (or its clickable parent). */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + AppDriver.texts(activity));
        }
        // Climbs from the view with the text to its nearest clickable ancestor; if no ancestor is
        // clickable, the topmost view reached is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    // ------------------------------------------------------------------ the backend

    /** A call to the backend (GET, or POST of a JSON body), which must succeed. */
    private JsonObject ask(String path, String json) throws Exception {
        // A null body makes a GET, and any JSON body makes a POST.
        Request.Builder request = new Request.Builder().url(url + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), json));
        }
        // try-with-resources closes the response; a status other than 0 fails the test with the
        // whole answer as the message.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject out = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(out.toString(), 0, out.get("status").getAsInt());
            return out;
        }
    }

    /** The logged-in buyer orders one of each goods (its first spec) at shop 1; gives the order number. */
    private String order(int... goodsIds) throws Exception {
        List<String> lines = new ArrayList<>();
        for (int goodsId : goodsIds) {
            // Goods are looked up in the store by integer id; each line takes the first spec's
            // sign_id and a quantity of 1, every value as a string.
            Object goods = ((Map<?, ?>) get(store(), "goods")).get(goodsId);
            String sign = (String) get(((List<?>) get(goods, "specs")).get(0), "sign_id");
            lines.add("{\"shop_id\":\"1\",\"goods_id\":\"" + goodsId + "\",\"num\":\"1\",\"sign_id\":\"" + sign + "\"}");
        }
        // The call carries the saved token of the logged-in buyer, so a login must come first;
        // only the first data entry's order_no is returned, even when there are several lines.
        JsonObject out = ask("/shop/order/create-order", "{\"token\":\"" + token() + "\",\"data\":[" + String.join(",", lines) + "]}");
        return out.getAsJsonArray("data").get(0).getAsJsonObject().get("order_no").getAsString();
    }

    private static String token() {
        // The saved login token, or an empty string if none is saved.
        return (String) PreferenceUtil.getInstance().getData("token", "");
    }

    /** Shop 1 hands the order over: its owner writes off the pick-up code. */
    private void pickUp(String orderNo) throws Exception {
        // Logs in as the shop account to get its token; the stored pick-up code is then sent in
        // the order_no parameter.
        JsonObject shop = ask("/login/login?mobile=13800000002&password=123456", null);
        String code = (String) get(storeOrder(orderNo), "check_code");
        ask("/buyer/order/order-checkout?order_no=" + code + "&token=" + shop.getAsJsonObject("data").get("token").getAsString(), null);
    }

    private static int storeId(String orderNo) throws Exception {
        return (Integer) get(storeOrder(orderNo), "id");
    }

    /** The buyer reviews a goods of the order (the backend's review call, as the review screen makes it). */
    private void review(String orderNo, int goodsId) throws Exception {
        // The review is made under the buyer's token with the fixed text "ok" and score 5,
        // whatever test calls it.
        ask("/shop/order/order-comment?order_id=" + storeId(orderNo) + "&goods_id=" + goodsId + "&comment=ok&score=5&token=" + token(), null);
    }

    private static Object lastComment() throws Exception {
        List<?> comments = (List<?>) get(store(), "comments");
        // With no stored comment, the index is -1 and the get throws.
        return comments.get(comments.size() - 1);
    }

    /** Test code only: the order is marked paid in the backend's store (no payment runs here). */
    private static void pay(String orderNo) throws Exception {
        // Sets status 1 and a pay time directly on the stored object; no backend request is made.
        Object order = storeOrder(orderNo);
        set(order, "status", 1);
        set(order, "pay_datetime", "2025-01-01 10:00:00");
    }

    private static Object storeOrder(String orderNo) throws Exception {
        // A linear scan of the store's orders by order number; an unknown number fails the test.
        for (Object order : (List<?>) get(store(), "orders")) {
            if (orderNo.equals(get(order, "order_no"))) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }
}
