/*
 * Robolectric tests that drive the buyer side of the shop app from the splash screen through the
 * home, categories and shops tabs, search, goods detail and reviews. Each test starts the app
 * through launch() and logs in through the UI with loggedIn() where it needs a buyer. It then
 * checks the screens against what the backend answers over HTTP through get() and send(). Some
 * tests also change the backend's in-process store directly through AppDriver's reflection helpers
 * to seed data. Those changes are undone in finally blocks, and tearDown resets the static search
 * tag, so every test starts from the same seed.
 */
package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMClassificationFragment;
import com.zenvotia.shop.userterminal.fragment.GMHomeFragment;
import com.zenvotia.shop.userterminal.fragment.GMInStockFragment;
import com.zenvotia.shop.userterminal.home.activity.GMEvaluateDetailActivity;
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.userterminal.home.activity.GMSearchResultActivity;
import com.zenvotia.shop.userterminal.instock.activity.GMShopDetails;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The buyer's browsing jobs from the launcher: the home tab, the categories tab, search, the shops
 * tab and a goods' detail, against the backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Mobile number of the seeded buyer, used both for the UI login and for HTTP logins; every
     * login in this class uses the password "123456".
     */
    private static final String BUYER = "13800000001";
    /**
     * Base URL of the backend, read again before each test; send() prefixes every path with it,
     * and review() builds picture URLs from it.
     */
    private String url;

    @Before
    public void setUp() {
        url = AppDriver.backend();
    }

    /** The search screen keeps its last tag in a static, which the shops tab filters by: not past a test. */
    @After
    public void tearDown() {
        AppDriver.settle();
        GMSearchActivity.StrSearch = "";
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeTabShowsBannerNoticeCategoriesTheirGoodsAndTheUnreadCount() {
        // Starting through the splash screen gives the main screen the intent the launcher would,
        // not one built by hand.
        ActivityController<User_MainActivity> controller = launch();
        User_MainActivity main = controller.get();
        GMHomeFragment home = (GMHomeFragment) shown(main, GMHomeFragment.class);
        // The home lists load asynchronously, so the test waits for a known goods of the first
        // category before it asserts any counts.
        AppDriver.waitFor("the first category's goods", () -> names(homeList(home, 0)).contains("烟台红富士苹果"));
        assertEquals(2, ((BGABanner) main.findViewById(R.id.home_banner)).getViews().size());
        assertTrue(AppDriver.texts(main).contains("端午节配送安排"));
        RecyclerView categories = main.findViewById(R.id.home_classification);
        assertEquals(3, categories.getAdapter().getItemCount());
        // The names go into the failure message, so a wrong count shows which goods were listed.
        assertEquals(names(homeList(home, 0)).toString(), 5, homeList(home, 0).size());
        // A goods of the second category must not leak into the first category's page.
        assertFalse(names(homeList(home, 0)).contains("五常稻花香大米"));
        // A guest has no unread count, so the badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.home_msgnums).getVisibility());

        // Tapping a category row moves the pager to the page at that row's index.
        row(categories, 1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_home_list)).getCurrentItem());
        AppDriver.waitFor("the second category's goods", () -> names(homeList(home, 1)).contains("五常稻花香大米"));

        // a guest who opens the messages logs in first; back on the home tab the count shows
        main.findViewById(R.id.home_message).performClick();
        AppDriver.logIn(main, BUYER, "123456");
        // Pausing and resuming is how the test brings the main screen back to the front after the
        // login screen.
        controller.pause().resume();
        // The expected count comes from the backend, using the token the UI login stored in
        // preferences.
        String count = get("/advices/advices-num", token()).getAsJsonObject().get("count").getAsString();
        AppDriver.waitFor("the unread count", () -> count.equals(text(main, R.id.home_msgnums)));
        // A count of "0" keeps the badge hidden; any other count shows it.
        assertEquals(count.equals("0") ? View.GONE : View.VISIBLE, main.findViewById(R.id.home_msgnums).getVisibility());

        // turned, the home's category pages come back, each with its category's goods
        User_MainActivity turned = controller.recreate().get();
        List<String> second = new ArrayList<>();
        AppDriver.waitFor("the second category's goods, turned", () -> {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
            // page restored after recreate is found by that tag and not built anew.
            Fragment page = shown(turned, GMHomeFragment.class).getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager_home_list + ":1");
            // The lambda runs again each round, so the list is cleared to stop texts from earlier
            // rounds piling up.
            second.clear();
            if (page != null && page.getView() != null) AppDriver.collect(page.getView(), second);
            return second.contains("五常稻花香大米");
        });
        // The restored second page must hold only its own category's goods.
        assertFalse(second.contains("烟台红富士苹果"));
    }

    @Test
    public void categoriesTabListsLevelsAndAThirdLevelCategoryOpensItsGoods() {
        User_MainActivity main = loggedIn();
        // the third first-level category comes with no sub-categories this time
        Object daily = ((List<?>) AppDriver.get(AppDriver.get(AppDriver.store(), "seed"), "categories")).get(2);
        // The original sub-categories are kept so that they can be put back.
        Object sons = AppDriver.get(daily, "son");
        // The change is made before the tab opens, because the tab requests its categories when it
        // is shown.
        AppDriver.set(daily, "son", new ArrayList<>());
        main.findViewById(R.id.rl_third_layout).performClick();
        Fragment tab = waitShown(main, GMClassificationFragment.class);
        RecyclerView left = tab.getView().findViewById(R.id.classification_left);
        RecyclerView right = tab.getView().findViewById(R.id.classification_right);
        try {
            // The seed is restored in finally as soon as the categories have loaded, even if the
            // wait fails, so later requests see the normal seed.
            AppDriver.waitFor("the categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        } finally {
            AppDriver.set(daily, "son", sons);
        }
        // With the first left row selected, the right column lists that category's children.
        assertEquals(List.of("苹果", "柑橘", "葡萄"), rightNames(right));

        row(left, 1).performClick();
        assertEquals(List.of("大米", "面粉"), rightNames(right));
        com.google.android.material.tabs.TabLayout tabs = tab.getView().findViewById(R.id.classification_tabs);
        // Selecting the second tab switches the right column to that second-level category's
        // children.
        tabs.getTabAt(1).select();
        assertEquals(List.of("花生油"), rightNames(right));

        // Tapping a third-level category opens the search results filtered to it.
        row(right, 0).performClick();
        GMSearchResultActivity results = AppDriver.follow(main, GMSearchResultActivity.class);
        // settle is used rather than waitFor because the result list fills through a refresh that
        // runs on the looper's clock.
        settle("the category's goods", () -> names(results(results)).equals(List.of("压榨一级花生油")));
        row(results.findViewById(R.id.commodity_recycler), 0).performClick();
        GMGoodsDetail detail = AppDriver.follow(results, GMGoodsDetail.class);
        AppDriver.waitFor("the goods", () -> "压榨一级花生油".equals(text(detail, R.id.tv_detail_name)));

        // a category with no sub-categories hides the right column, the last one's grid with it
        row(left, 2).performClick();
        // The third category's sub-categories were emptied at load time, so selecting it hides the
        // right column.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.classification_right_ll).getVisibility());
    }

    @Test
    public void searchKeepsHistoryListsResultsInEachSortOrderAndClearsHistory() {
        User_MainActivity main = loggedIn();
        main.findViewById(R.id.home_search_goods).performClick();
        GMSearchActivity search = AppDriver.follow(main, GMSearchActivity.class);
        // The hot words come from the backend, so the screen is ready once "大米" is among them.
        AppDriver.waitFor("the hot words", () -> AppDriver.texts(search).contains("大米"));
        ((TextView) search.findViewById(R.id.search_record_content)).setText("果");
        search.findViewById(R.id.search_record).performClick();
        GMSearchResultActivity results = AppDriver.follow(search, GMSearchResultActivity.class);
        // The keyword "果" matches four goods in the seed.
        settle("the results", () -> results(results).size() == 4);
        assertEquals(List.of("烟台红富士苹果", "赣南脐橙", "阳光玫瑰葡萄", "阿克苏冰糖心苹果"), names(results(results)));

        // Each tap on the same sort button flips its direction, and the first tap sorts ascending.
        results.findViewById(R.id.commodity_sales).performClick();
        settle("ascending sales", () -> sorted(results(results), true, true));
        results.findViewById(R.id.commodity_sales).performClick();
        settle("descending sales", () -> sorted(results(results), true, false));
        results.findViewById(R.id.commodity_price).performClick();
        settle("ascending price", () -> sorted(results(results), false, true));
        results.findViewById(R.id.commodity_price).performClick();
        settle("descending price", () -> sorted(results(results), false, false));
        results.findViewById(R.id.commodity_comprehensive).performClick();
        // The comprehensive button brings back the backend's plain order, the same one the first
        // load showed.
        settle("the plain order", () -> names(results(results)).equals(List.of("烟台红富士苹果", "赣南脐橙", "阳光玫瑰葡萄", "阿克苏冰糖心苹果")));

        // back on the search screen the keyword is in the history, which the trash can clears
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppDriver.waitFor("the history", () -> AppDriver.texts(search).contains("果")
                && search.findViewById(R.id.search_history).getVisibility() == View.VISIBLE);
        // a hot word searches for itself, once
        View hot = ((android.view.ViewGroup) search.findViewById(R.id.search_hot)).getChildAt(hotWords(search).indexOf("大米"));
        hot.performClick();
        List<String> searched = new ArrayList<>();
        // The loop drains every activity started since the tap and keeps only the result screens,
        // so a double start shows up as two keywords.
        for (Intent started = shadowOf(search).getNextStartedActivity(); started != null; started = shadowOf(search).getNextStartedActivity()) {
            if (started.getComponent() != null && GMSearchResultActivity.class.getName().equals(started.getComponent().getClassName())) {
                searched.add(started.getStringExtra("keyword"));
            }
        }
        assertEquals(List.of("大米"), searched);

        search.findViewById(R.id.search_record_delete).performClick();
        // An empty history hides the whole record section on screen.
        AppDriver.waitFor("the history cleared", () -> search.findViewById(R.id.search_record_rl).getVisibility() == View.GONE);
        // The backend's history must be emptied as well, not only the screen's.
        assertEquals(0, get("/search/history", token()).getAsJsonObject().getAsJsonArray("historys").size());
    }

    @Test
    public void shopsTabListsShopsNearestFirstAndAShopShowsItsDetailAndGoods() {
        // the phone stands by shop 3 (裕华社区生活馆), and the app may read the location
        System.setProperty("tencent.location.latitude", "38.0100");
        System.setProperty("tencent.location.longitude", "114.5600");
        // Granting both location permissions lets the app read the position without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            User_MainActivity main = launch().get();
            main.findViewById(R.id.rl_second_layout).performClick();
            Fragment tab = waitShown(main, GMInStockFragment.class);
            RecyclerView shops = tab.getView().findViewById(R.id.shoppage_list);
            // The seed has three shops, and the list waits until all of them are bound.
            AppDriver.waitFor("the shops", () -> shops.getAdapter().getItemCount() == 3);
            assertEquals("裕华社区生活馆", text(row(shops, 0), R.id.item_instock_name));
            assertEquals("长安鲜果铺", text(row(shops, 1), R.id.item_instock_name));
            assertEquals("桥西便民百货", text(row(shops, 2), R.id.item_instock_name));
            // The nearest shop's distance is shown in metres; the full text is the failure
            // message.
            assertTrue(text(row(shops, 0), R.id.item_instock_distanc), text(row(shops, 0), R.id.item_instock_distanc).endsWith("m"));

            // The button on the second row opens that shop's detail.
            row(shops, 1).findViewById(R.id.item_instock_btn).performClick();
            GMShopDetails shop = AppDriver.follow(main, GMShopDetails.class);
            // The expected detail is fetched from the backend for shop_id 1, the shop shown in row
            // 1.
            JsonObject expected = get("/shop/shop/shop-detail", "", "shop_id", "1").getAsJsonObject();
            AppDriver.waitFor("the shop's detail", () -> AppDriver.texts(shop).contains("长安鲜果铺"));
            // The count text is built from goods_count exactly as the screen should show it.
            assertEquals("商品数量：" + expected.get("goods_count").getAsInt() + "件", text(shop, R.id.tv_shopdetail_num));
            assertEquals("简介：新鲜水果每日到店，支持到店自提", text(shop, R.id.tv_shopdetail_content));
            RecyclerView goods = shop.findViewById(R.id.rlv_recyclerview_fill);
            // All of the shop's goods appear on one page, so the row count equals goods_count.
            AppDriver.waitFor("the shop's goods", () -> goods.getAdapter().getItemCount() == expected.get("goods_count").getAsInt());
            String first = get("/shop/shop/shop-goods", "", "shop_id", "1").getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString();
            assertEquals(first, text(row(goods, 0), R.id.sgl_title));

            row(goods, 0).performClick();
            GMGoodsDetail detail = AppDriver.follow(shop, GMGoodsDetail.class);
            AppDriver.waitFor("the goods", () -> first.equals(text(detail, R.id.tv_detail_name)));
            // A goods opened from a shop's list already has its shop, so the shop picker row is
            // hidden.
            assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_shopselect).getVisibility());
        } finally {
            System.clearProperty("tencent.location.latitude");
            System.clearProperty("tencent.location.longitude");
        }
    }

    @Test
    public void goodsDetailShowsTheGoodsTakesAShopAndASpecAndCollects() {
        User_MainActivity main = loggedIn();
        GMHomeFragment home = (GMHomeFragment) shown(main, GMHomeFragment.class);
        AppDriver.waitFor("the home tab's goods", () -> names(homeList(home, 0)).contains("烟台红富士苹果"));
        RecyclerView list = homePage(home, 0).findViewById(R.id.rlv_home_list);
        // The row index is looked up by name, so the test does not depend on where the apple sits
        // in the list.
        row(list, names(homeList(home, 0)).indexOf("烟台红富士苹果")).performClick();
        GMGoodsDetail detail = AppDriver.follow(main, GMGoodsDetail.class);
        AppDriver.waitFor("the goods", () -> "烟台红富士苹果".equals(text(detail, R.id.tv_detail_name)));
        assertEquals("果园直供", text(detail, R.id.tv_detail_Brand));
        // The price is shown with two decimals.
        assertEquals("39.90", text(detail, R.id.tv_detail_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_bottom).getVisibility());

        // no shop came with the goods: the buyer picks the nearest shop that has it
        detail.findViewById(R.id.tv_detail_shopselect).performClick();
        // The shop sheet is the dialog fragment tagged "shopslist"; dialog() waits until it is
        // showing.
        android.app.Dialog shops = dialog(detail, "shopslist");
        RecyclerView shopRows = shops.findViewById(R.id.dialog_shopselect_recycler);
        assertEquals("长安鲜果铺", text(row(shopRows, 0), R.id.item_shopselect_amount));
        row(shopRows, 0).performClick();
        // Picking a row writes that shop's name into the detail's shop row.
        assertEquals("长安鲜果铺", text(detail, R.id.tv_detail_shopselect));

        // the spec: 10斤装 and 85mm
        android.app.Dialog specs = specs(detail);
        // The second option of each group is chosen, which is 10斤装 and 85mm.
        row(specs.findViewById(R.id.rlv_color), 1).findViewById(R.id.tv_select_item).performClick();
        row(specs.findViewById(R.id.rlv_capacity), 1).findViewById(R.id.tv_select_item).performClick();
        specs.findViewById(R.id.tv_detail_buy).performClick();
        AppDriver.waitFor("the spec dialog to close", () -> !specs.isShowing());
        // The chosen spec values are joined with a comma and no space.
        assertEquals("10斤装,85mm", text(detail, R.id.tv_detail_attrselect));

        // collect, then take it back
        toggleTwice(detail, R.id.ll_gooddetail_gmb_collect, R.id.iv_detail_collect, R.mipmap.icon_collect_select, R.mipmap.icon_collect_nor, "/buyer/collect", "烟台红富士苹果");

        // a sheet open as the screen turns closes, and the turned screen opens it again
        detail.findViewById(R.id.tv_detail_shopselect).performClick();
        dialog(detail, "shopslist");
        // AppDriver.turn recreates the activity with an open sheet, and the next line checks that
        // the sheet is not restored.
        GMGoodsDetail turned = AppDriver.turn(detail);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("shopslist"));
        AppDriver.waitFor("the goods", () -> "烟台红富士苹果".equals(text(turned, R.id.tv_detail_name)));
        turned.findViewById(R.id.tv_detail_shopselect).performClick();
        row(dialog(turned, "shopslist").findViewById(R.id.dialog_shopselect_recycler), 0).performClick();
        specs(turned);
        // The spec sheet is not restored across a turn either.
        assertNull(AppDriver.turn(turned).getSupportFragmentManager().findFragmentByTag("attr"));
    }

    @Test
    public void aSoldOutGoodsTakesAWantInsteadOfAnOrder() {
        // shop 2 buys the platform's whole stock of 有机小油菜 (its order is cancelled afterwards)
        String shop = login("13800000003");
        // The first spec of goods 4, whose "num" is the whole stock that the shop then orders.
        JsonObject spec = get("/shop/cart/attr-list", "", "goods_id", "4").getAsJsonObject().getAsJsonArray("attr_list").get(0).getAsJsonObject();
        String purchase = "{\"data\":[{\"goods_id\":\"4\",\"sign_id\":\"" + spec.get("sign_id").getAsString() + "\",\"num\":\"" + spec.get("num").getAsInt() + "\"}]}";
        // This endpoint returns a single order object; its id is kept so the order can be
        // cancelled in finally, which returns the stock.
        String order = send("POST", "/buyer/shop-order/create-order", shop, purchase).getAsJsonObject().get("id").getAsString();
        try {
            // Only the login's side effect is needed here; goodsDetail builds its own screen.
            loggedIn();
            // No shop id is passed, as a list that is not a shop's opens it.
            GMGoodsDetail detail = goodsDetail("4", null);
            AppDriver.waitFor("the goods", () -> "有机小油菜".equals(text(detail, R.id.tv_detail_name)));
            // With no stock, the want bar replaces the order bar and the sold-out text shows.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_gooddetail_gmb_bottom2).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_bottom).getVisibility());
            assertTrue(AppDriver.texts(detail).contains("已售罄"));

            toggleTwice(detail, R.id.ll_gooddetail_gmb_want, R.id.iv_gooddetail_gmb_great, R.mipmap.icon_great_select, R.mipmap.icon_great_nor, "/buyer/want", "有机小油菜");
        } finally {
            get("/buyer/shop-order/cancel", shop, "order_id", order);
        }
    }

    @Test
    public void reviewsOpenFromTheGoodsDetailAndTheirPicturesShowBig() {
        // four reviews of 原木抽纸 bought at shop 2, the newest with two pictures
        String buyer = login(BUYER);
        String shop = login("13800000003");
        // The reviews are written oldest first, so the last one, with two pictures, is the newest.
        review(buyer, shop, "还会再买");
        review(buyer, shop, "发货快");
        review(buyer, shop, "包装完好", url + "/img/review-3.png");
        review(buyer, shop, "纸很柔软", url + "/img/review-1.png", url + "/img/review-2.png");
        // Both totals are read from the backend rather than fixed, so the assertions follow
        // whatever reviews goods 9 already had.
        int all = get("/shop/comment/index", "", "goods_id", "9").getAsJsonObject().getAsJsonObject("_meta").get("totalCount").getAsInt();
        int withPictures = get("/shop/comment/index", "", "goods_id", "9", "is_img", "1").getAsJsonObject().getAsJsonObject("_meta").get("totalCount").getAsInt();

        // The reviews are viewed as a guest; launch() only brings up the main screen first.
        launch();
        GMGoodsDetail detail = goodsDetail("9", null);
        // The heading shows the total count in brackets.
        AppDriver.waitFor("the reviews", () -> ("商品评价(" + all + ")").equals(text(detail, R.id.tv_detail_comment_num)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_detail_comment_more).getVisibility());
        detail.findViewById(R.id.tv_detail_comment_more).performClick();
        GMEvaluateDetailActivity reviews = AppDriver.follow(detail, GMEvaluateDetailActivity.class);
        RecyclerView allList = reviews.findViewById(R.id.evaluate_recycler_all);
        // The review list shows at most 20 rows on its first page.
        AppDriver.waitFor("all reviews", () -> allList.getAdapter().getItemCount() == Math.min(all, 20));
        // The newest review comes first.
        assertEquals("纸很柔软", text(row(allList, 0), R.id.item_evaluate_content));

        reviews.findViewById(R.id.evaluate_media).performClick();
        RecyclerView pictured = reviews.findViewById(R.id.evaluate_recycler_media);
        AppDriver.waitFor("the reviews with pictures", () -> pictured.getAdapter().getItemCount() == Math.min(withPictures, 20));
        // The second pictured row is the review with one picture, the one before the newest.
        assertEquals("包装完好", text(row(pictured, 1), R.id.item_evaluate_content));
        // Tapping the second picture of the newest review opens the picture viewer on that
        // picture.
        row(row(pictured, 0).findViewById(R.id.prlv_evaluate), 1).performClick();
        android.app.Dialog big = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        // The viewer's content view holds a ViewPager as its first child, with one page per
        // picture of that review.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void listsLoadMorePagesUntilTheLastPage() {
        // 25 more leaf vegetables in the catalogue for this test: category 1 holds 30 goods
        List<Integer> added = addCopiesOfGoods4(25);
        try {
            User_MainActivity main = loggedIn();
            GMHomeFragment home = (GMHomeFragment) shown(main, GMHomeFragment.class);
            AppDriver.waitFor("the first page", () -> homeList(home, 0).size() == 20);
            com.scwang.smart.refresh.layout.SmartRefreshLayout homeRefresh = homePage(home, 0).findViewById(R.id.home_smart);
            // autoLoadMore is expected to start a load while more pages remain and to decline once
            // the last page is in.
            assertTrue(homeRefresh.autoLoadMore());
            settle("the second page", () -> homeList(home, 0).size() == 30);
            assertFalse(homeRefresh.autoLoadMore());

            main.findViewById(R.id.home_search_goods).performClick();
            GMSearchActivity search = AppDriver.follow(main, GMSearchActivity.class);
            ((TextView) search.findViewById(R.id.search_record_content)).setText("小油菜");
            search.findViewById(R.id.search_record).performClick();
            GMSearchResultActivity results = AppDriver.follow(search, GMSearchResultActivity.class);
            settle("the first page", () -> results(results).size() == 20);
            com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = results.findViewById(R.id.commodity_smartrefresh);
            assertTrue(refresh.autoLoadMore());
            settle("the second page", () -> results(results).size() == 26);
            assertFalse(refresh.autoLoadMore());
        } finally {
            // The copies are removed in finally, before the notices part runs, so later tests see
            // the normal catalogue.
            removeGoods(added);
        }

        // 20 more activity notices: 22, of which the second page holds 2
        List<Object> notices = (List<Object>) AppDriver.get(AppDriver.get(AppDriver.store(), "seed"), "activities");
        // The seeded count marks where the added notices start, so finally can trim them.
        int seeded = notices.size();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (int i = 1; i <= 20; i++) {
            // A Gson round trip makes an independent copy of the first notice, so changing its
            // content leaves the original alone.
            Object copy = gson.fromJson(gson.toJson(notices.get(0)), notices.get(0).getClass());
            AppDriver.set(copy, "content", "活动" + i);
            notices.add(copy);
        }
        try {
            com.zenvotia.shop.userterminal.home.activity.GMActivityMsgActivity activities =
                    Robolectric.buildActivity(com.zenvotia.shop.userterminal.home.activity.GMActivityMsgActivity.class).setup().get();
            // The screen's list field is read by reflection, because no view count is asserted
            // here.
            settle("the first page", () -> ((List<?>) AppDriver.get(activities, "list")).size() == 20);
            com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = activities.findViewById(R.id.refresh_msg);
            assertTrue(refresh.autoLoadMore());
            settle("the second page after the first", () -> ((List<?>) AppDriver.get(activities, "list")).size() == 22);
        } finally {
            // Clearing the tail subList removes only the added notices.
            notices.subList(seeded, notices.size()).clear();
        }
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyPageAndANewKeywordReplacesTheResults() {
        loggedIn();
        // "榴莲" is not stocked, so the screen opened directly with it shows the empty page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMSearchResultActivity.class).putExtra("keyword", "榴莲");
        GMSearchResultActivity results = Robolectric.buildActivity(GMSearchResultActivity.class, intent).setup().get();
        settle("the empty page", () -> AppDriver.texts(results).contains("暂无数据"));

        ((TextView) results.findViewById(R.id.search_record_content)).setText("果");
        results.findViewById(R.id.search_record).performClick();
        // The recycler may be missing while the empty page is up, hence the null check before
        // counting.
        settle("the results", () -> results.findViewById(R.id.commodity_recycler) != null && results(results).size() == 4);
        assertFalse(AppDriver.texts(results).contains("暂无数据"));
        ((TextView) results.findViewById(R.id.search_record_content)).setText("苹果");
        results.findViewById(R.id.search_record).performClick();
        // The second keyword's results replace the first's instead of being appended.
        settle("the new results alone", () -> names(results(results)).equals(List.of("烟台红富士苹果", "阿克苏冰糖心苹果")));
    }

    @Test
    public void anUnreadCountOver99ShowsAs99Plus() {
        // a new account (WeChat sign-in) whose 48 orders, each placed and cancelled, left 96 notices
        String fresh = get("/login/wechat-login", "", "open_id", "browse-" + System.nanoTime()).getAsJsonObject().get("token").getAsString();
        String sign = get("/shop/cart/attr-list", "", "goods_id", "9", "shop_id", "2").getAsJsonObject()
                .getAsJsonArray("attr_list").get(0).getAsJsonObject().get("sign_id").getAsString();
        for (int i = 0; i < 48; i++) {
            // This order endpoint returns an array of orders, one per shop, and the test takes the
            // first.
            String id = send("POST", "/shop/order/create-order", fresh,
                    "{\"data\":[{\"shop_id\":\"2\",\"goods_id\":\"9\",\"sign_id\":\"" + sign + "\",\"num\":\"1\"}]}")
                    .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
            get("/shop/order/order-cancel", fresh, "order_id", id);
        }
        // The count is checked on the backend first, so a failure here points at the seed and not
        // at the badge.
        assertTrue(get("/advices/advices-num", fresh).getAsJsonObject().get("count").getAsInt() > 99);
        // stored as the login screen stores a buyer's login
        PreferenceUtil.getInstance().saveData("token", fresh);
        PreferenceUtil.getInstance().saveData("type", "1");

        User_MainActivity main = launch().get();
        AppDriver.waitFor("the unread count", () -> "99+".equals(text(main, R.id.home_msgnums)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_msgnums).getVisibility());
    }

    // ------------------------------------------------------------------ driving the app

    private static ActivityController<User_MainActivity> launch() {
        // The launcher intent is what the splash screen sees on a cold start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        // The splash screen must start the main screen next, and its intent is reused to build the
        // main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(User_MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<User_MainActivity> controller = Robolectric.buildActivity(User_MainActivity.class, next).setup();
        // Idling the main looper runs the work the main screen posted during setup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Like AppDriver.waitFor, but the main looper's clock runs on too (100 ms a round), for what the
     * app starts after a delay or as an animation (a list's automatic refresh).
     */
    private static void settle(String what, java.util.function.BooleanSupplier condition) {
        // Each round moves the looper's clock on 100 ms before the check, so delayed work gets to
        // run.
        AppDriver.waitFor(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
        // One more second after success lets trailing animations and posted work finish before the
        // next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The goods detail as the lists open it: the goods id, and the shop when the list is a shop's. */
    private static GMGoodsDetail goodsDetail(String id, String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMGoodsDetail.class).putExtra("id", id);
        if (shopId != null) {
            intent.putExtra("shop_id", shopId);
        }
        GMGoodsDetail detail = Robolectric.buildActivity(GMGoodsDetail.class, intent).setup().get();
        // Idling runs the detail screen's posted work before the caller starts waiting on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return detail;
    }

    /** The buyer logged in from the mine tab, back on the home tab. */
    private static User_MainActivity loggedIn() {
        User_MainActivity main = launch().get();
        // Tapping the mine tab as a guest brings up the login that AppDriver.logIn completes.
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.logIn(main, BUYER, "123456");
        return main;
    }


    private static Fragment waitShown(FragmentActivity activity, Class<? extends Fragment> type) {
        // Waits for the fragment and its view both, since a shown fragment may not have created
        // its view yet.
        AppDriver.waitFor(type.getSimpleName(), () -> shown(activity, type) != null && shown(activity, type).getView() != null);
        return shown(activity, type);
    }

    /** The row of a list at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the list bind the row, because findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.scrollToPosition(position);
        AppDriver.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The resource an image view shows. */
    private static int icon(Activity activity, int id) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which lets icons be compared by id.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The view of the home tab's list page for a category. */
    private static View homePage(GMHomeFragment home, int page) {
        ViewPager pager = home.getView().findViewById(R.id.viewpager_home_list);
        // Returns the view of the fragment that the adapter's getItem gives for that position.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The spec dialog, opened from the spec row once the shop's specs are loaded. */
    private static android.app.Dialog specs(GMGoodsDetail detail) {
        AppDriver.waitFor("the shop's specs", () -> {
            // The tap repeats each round until the spec data is there, and
            // executePendingTransactions makes the committed sheet visible to findFragmentByTag.
            detail.findViewById(R.id.good_detail_rlattr).performClick();
            detail.getSupportFragmentManager().executePendingTransactions();
            return detail.getSupportFragmentManager().findFragmentByTag("attr") != null;
        });
        return dialog(detail, "attr");
    }

    /** The dialog that a dialog fragment of the screen shows, once it is up. */
    private static android.app.Dialog dialog(FragmentActivity activity, String tag) {
        AppDriver.waitFor("the dialog " + tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment is added before its dialog exists and shows, so all three are checked.
            return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The goods of the home tab's list page for a category, in order. */
    @SuppressWarnings("unchecked")
    private static List<ItemsDTO> homeList(GMHomeFragment home, int page) {
        ViewPager pager = home.getView().findViewById(R.id.viewpager_home_list);
        // An empty list is returned while the pager or page view is not ready, so waitFor
        // conditions return false instead of throwing.
        if (pager.getAdapter() == null) {
            return new ArrayList<>();
        }
        Fragment list = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        if (list.getView() == null) {
            return new ArrayList<>();
        }
        RecyclerView rv = list.getView().findViewById(R.id.rlv_home_list);
        // getData hands back the adapter's own list, so it shows the goods as currently bound.
        return ((BaseQuickAdapter<ItemsDTO, ?>) rv.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<ItemsDTO> results(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.commodity_recycler);
        return ((BaseQuickAdapter<ItemsDTO, ?>) rv.getAdapter()).getData();
    }

    /**
     * Maps goods to their names, keeping the list's order.
     */
    private static List<String> names(List<ItemsDTO> items) {
        List<String> out = new ArrayList<>();
        for (ItemsDTO item : items) {
            out.add(item.getName());
        }
        return out;
    }

    /** The hot words of the search screen, in order. */
    private static List<String> hotWords(Activity search) {
        List<String> out = new ArrayList<>();
        android.view.ViewGroup hot = search.findViewById(R.id.search_hot);
        for (int i = 0; i < hot.getChildCount(); i++) {
            // Each hot word child holds its text in a TextView with the id flowlayout_hot.
            out.add(((TextView) hot.getChildAt(i).findViewById(R.id.flowlayout_hot)).getText().toString());
        }
        return out;
    }

    private static boolean sorted(List<ItemsDTO> items, boolean bySales, boolean ascending) {
        // Fewer than two items counts as not sorted, so a list that is still loading cannot pass a
        // settle check.
        if (items.size() < 2) {
            return false;
        }
        for (int i = 1; i < items.size(); i++) {
            // Sales are numeric, while the supply price is a string parsed as a double; for
            // example "39.90" becomes 39.9.
            double a = bySales ? items.get(i - 1).getSales() : Double.parseDouble(items.get(i - 1).getSupplyPrice());
            double b = bySales ? items.get(i).getSales() : Double.parseDouble(items.get(i).getSupplyPrice());
            // Only a strict inversion fails, so equal neighbours pass both directions; sales 3, 5,
            // 5 pass ascending and 5, 5, 3 pass descending.
            if (ascending ? a > b : a < b) {
                return false;
            }
        }
        return true;
    }

    private static List<String> rightNames(RecyclerView right) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) right.getAdapter()).getData()) {
            // The right column's items are category beans, and their names are compared in order.
            out.add(((com.zenvotia.shop.commodity.bean.CommodityRightBean) item).getName());
        }
        return out;
    }

    // ------------------------------------------------------------------ the backend over HTTP

    private static String token() {
        // The token the UI login saved, or an empty string before any login.
        return PreferenceUtil.getInstance().getData("token", "").toString();
    }

    /** A token of the account, logged in over HTTP. */
    private String login(String mobile) {
        // Logs in over HTTP with an empty token, which get() always puts first in the query.
        return get("/login/login", "", "mobile", mobile, "password", "123456").getAsJsonObject().get("token").getAsString();
    }

    /**
     * A review of 原木抽纸 by the buyer: ordered at shop 2, paid (marked in the backend's store, as
     * no WeChat app pays here), picked up at the shop, then reviewed with the pictures given.
     */
    private void review(String buyer, String shop, String text, String... pictures) {
        // The first spec of goods 9 at shop 2, the spec each review's order is placed with.
        String sign = get("/shop/cart/attr-list", "", "goods_id", "9", "shop_id", "2").getAsJsonObject()
                .getAsJsonArray("attr_list").get(0).getAsJsonObject().get("sign_id").getAsString();
        JsonObject order = send("POST", "/shop/order/create-order", buyer,
                "{\"data\":[{\"shop_id\":\"2\",\"goods_id\":\"9\",\"sign_id\":\"" + sign + "\",\"num\":\"1\"}]}")
                .getAsJsonArray().get(0).getAsJsonObject();
        // The order is marked paid in the store, since no payment runs in these tests.
        markPaid(order.get("id").getAsInt());
        get("/buyer/order/order-checkout", shop, "order_no", order.get("order_no").getAsString());
        List<String> params = new ArrayList<>(List.of("order_id", order.get("id").getAsString(), "goods_id", "9", "comment", text, "score", "5"));
        for (String picture : pictures) {
            // Each picture is sent as a repeated "images[]" parameter.
            params.add("images[]");
            params.add(picture);
        }
        get("/shop/order/order-comment", buyer, params.toArray(new String[0]));
    }

    /** Copies of goods 4 (有机小油菜, category 121) put into the backend's store; returns their ids. */
    @SuppressWarnings("unchecked")
    private static List<Integer> addCopiesOfGoods4(int count) {
        List<Integer> ids = new ArrayList<>();
        // The goods are copied through reflection because the store's goods class is known here
        // only at runtime.
        try {
            Object store = AppDriver.store();
            java.util.Map<Integer, Object> goods = (java.util.Map<Integer, Object>) AppDriver.get(store, "goods");
            // The store's monitor is held while its goods map changes; removeGoods and markPaid
            // take the same lock.
            synchronized (store) {
                Object original = goods.get(4);
                for (int i = 1; i <= count; i++) {
                    // Each copy is made with the class's no-argument constructor, made accessible
                    // in case it is private.
                    java.lang.reflect.Constructor<?> make = original.getClass().getDeclaredConstructor();
                    make.setAccessible(true);
                    Object copy = make.newInstance();
                    // Instance fields are copied one by one, so a copy shares any objects the
                    // original refers to.
                    for (java.lang.reflect.Field f : original.getClass().getDeclaredFields()) {
                        if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            f.set(copy, f.get(original));
                        }
                    }
                    // Ids start at 1001; with a count of 25 they run from 1001 to 1025, and each
                    // name gets the same suffix.
                    AppDriver.set(copy, "id", 1000 + i);
                    AppDriver.set(copy, "name", "有机小油菜" + i);
                    goods.put(1000 + i, copy);
                    ids.add(1000 + i);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure turns into a test failure.
            throw new AssertionError(e);
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static void removeGoods(List<Integer> ids) {
        Object store = AppDriver.store();
        synchronized (store) {
            ((java.util.Map<Integer, Object>) AppDriver.get(store, "goods")).keySet().removeAll(ids);
        }
    }

    /** Marks an order paid in the backend's in-process store (test set-up: nothing pays here). */
    private static void markPaid(int orderId) {
        Object store = AppDriver.store();
        synchronized (store) {
            for (Object order : (List<?>) AppDriver.get(store, "orders")) {
                // equals boxes orderId to an Integer, so an order matches only if its id field
                // holds an Integer.
                if (AppDriver.get(order, "id").equals(orderId)) {
                    AppDriver.set(order, "status", 1);
                }
            }
        }
    }

    /**
     * Taps a collect or want button twice: each tap turns the mark over, on screen (the icon) and in
     * the buyer's list in the backend.
     */
    private void toggleTwice(GMGoodsDetail detail, int button, int image, int onIcon, int offIcon, String list, String name) {
        // The starting mark is taken from the backend, and the icon must agree with it before any
        // tap.
        boolean marked = marked(list, name);
        assertEquals(marked ? onIcon : offIcon, icon(detail, image));
        for (int tap = 1; tap <= 2; tap++) {
            // The first tap expects the mark flipped and the second expects it back, so the
            // buyer's list ends as it began.
            boolean now = tap == 1 ? !marked : marked;
            detail.findViewById(button).performClick();
            AppDriver.waitFor("the mark turned over", () -> icon(detail, image) == (now ? onIcon : offIcon));
            // After the icon turns, the backend list must agree with the screen.
            assertEquals(now, marked(list, name));
        }
    }

    /** Whether the buyer's list of collected (or wanted) goods holds the goods of that name. */
    private boolean marked(String path, String name) {
        // Queried with the token of the UI's login, so it reads that buyer's list.
        for (JsonElement item : get(path, token()).getAsJsonObject().getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("name").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The data of a GET on the backend, with the token given; fails on a status other than 0. */
    private JsonElement get(String path, String token, String... params) {
        // The token always comes first, even when it is empty; for example ("goods_id", "9") with
        // no token gives "token=&goods_id=9".
        StringBuilder query = new StringBuilder("token=" + token);
        try {
            // Parameters are read in name and value pairs, so a trailing name with no value is
            // ignored.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Names and values are URL-encoded, so Chinese text and spaces survive the query.
                query.append('&').append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        // The token is already in the query, so send gets null and does not append a second "?".
        return send("GET", path + "?" + query, null, null);
    }

    /** The data of a request to the backend (a JSON body when given); fails on a status other than 0. */
    private JsonElement send(String method, String path, String token, String json) {
        try {
            // A given token is appended as the only query parameter, which suits paths that have
            // none.
            HttpURLConnection c = (HttpURLConnection) new URL(url + path + (token == null ? "" : "?token=" + token)).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // A JSON body, when given, is written as UTF-8 before the response is read.
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // The backend wraps every answer in an envelope whose status must be 0, and the
                // whole envelope is shown on failure.
                assertEquals(env.toString(), 0, env.get("status").getAsInt());
                return env.get("data");
            }
        } catch (java.io.IOException e) {
            // I/O errors, including an HTTP error status raised by getInputStream, turn into test
            // failures.
            throw new AssertionError(e);
        }
    }
}
