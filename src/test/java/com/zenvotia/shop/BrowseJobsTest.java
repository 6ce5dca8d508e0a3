package com.zenvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zenvotia.shop.userterminal.home.activity.GMGoodsDetail;
import com.zenvotia.shop.userterminal.home.activity.GMSearchActivity;
import com.zenvotia.shop.userterminal.home.activity.GMSearchResultActivity;
import com.zenvotia.shop.userterminal.home.fragment.GMFragmentHomeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

    private static final String BUYER = "13800000001";
    private String url;

    @Before
    public void setUp() {
        url = AppDriver.backend();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeTabShowsBannerNoticeCategoriesTheirGoodsAndTheUnreadCount() {
        ActivityController<User_MainActivity> controller = launch();
        User_MainActivity main = controller.get();
        GMHomeFragment home = (GMHomeFragment) shown(main, GMHomeFragment.class);
        AppDriver.waitFor("the first category's goods", () -> names(homeList(home, 0)).contains("烟台红富士苹果"));
        assertEquals(2, ((BGABanner) main.findViewById(R.id.home_banner)).getViews().size());
        assertTrue(AppDriver.texts(main).contains("端午节配送安排"));
        RecyclerView categories = main.findViewById(R.id.home_classification);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(names(homeList(home, 0)).toString(), 5, homeList(home, 0).size());
        assertFalse(names(homeList(home, 0)).contains("五常稻花香大米"));
        assertEquals(View.GONE, main.findViewById(R.id.home_msgnums).getVisibility());

        row(categories, 1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_home_list)).getCurrentItem());
        AppDriver.waitFor("the second category's goods", () -> names(homeList(home, 1)).contains("五常稻花香大米"));

        // a guest who opens the messages logs in first; back on the home tab the count shows
        main.findViewById(R.id.home_message).performClick();
        AppDriver.logIn(main, BUYER, "123456");
        controller.pause().resume();
        String count = get("/advices/advices-num", token()).getAsJsonObject().get("count").getAsString();
        AppDriver.waitFor("the unread count", () -> count.equals(text(main, R.id.home_msgnums)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_msgnums).getVisibility());
    }

    @Test
    public void categoriesTabListsLevelsAndAThirdLevelCategoryOpensItsGoods() {
        User_MainActivity main = loggedIn();
        main.findViewById(R.id.rl_third_layout).performClick();
        Fragment tab = waitShown(main, GMClassificationFragment.class);
        RecyclerView left = tab.getView().findViewById(R.id.classification_left);
        RecyclerView right = tab.getView().findViewById(R.id.classification_right);
        AppDriver.waitFor("the categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        assertEquals(List.of("苹果", "柑橘", "葡萄"), rightNames(right));

        row(left, 1).performClick();
        assertEquals(List.of("大米", "面粉"), rightNames(right));
        com.google.android.material.tabs.TabLayout tabs = tab.getView().findViewById(R.id.classification_tabs);
        tabs.getTabAt(1).select();
        assertEquals(List.of("花生油"), rightNames(right));

        row(right, 0).performClick();
        GMSearchResultActivity results = AppDriver.follow(main, GMSearchResultActivity.class);
        settle("the category's goods", () -> names(results(results)).equals(List.of("压榨一级花生油")));
    }

    @Test
    public void searchKeepsHistoryListsResultsInEachSortOrderAndClearsHistory() {
        User_MainActivity main = loggedIn();
        main.findViewById(R.id.home_search_goods).performClick();
        GMSearchActivity search = AppDriver.follow(main, GMSearchActivity.class);
        AppDriver.waitFor("the hot words", () -> AppDriver.texts(search).contains("大米"));
        ((TextView) search.findViewById(R.id.search_record_content)).setText("果");
        search.findViewById(R.id.search_record).performClick();
        GMSearchResultActivity results = AppDriver.follow(search, GMSearchResultActivity.class);
        settle("the results", () -> results(results).size() == 4);
        assertEquals(List.of("烟台红富士苹果", "赣南脐橙", "阳光玫瑰葡萄", "阿克苏冰糖心苹果"), names(results(results)));

        results.findViewById(R.id.commodity_sales).performClick();
        settle("ascending sales", () -> sorted(results(results), true, true));
        results.findViewById(R.id.commodity_sales).performClick();
        settle("descending sales", () -> sorted(results(results), true, false));
        results.findViewById(R.id.commodity_price).performClick();
        settle("ascending price", () -> sorted(results(results), false, true));
        results.findViewById(R.id.commodity_price).performClick();
        settle("descending price", () -> sorted(results(results), false, false));
        results.findViewById(R.id.commodity_comprehensive).performClick();
        settle("the plain order", () -> names(results(results)).equals(List.of("烟台红富士苹果", "赣南脐橙", "阳光玫瑰葡萄", "阿克苏冰糖心苹果")));

        // back on the search screen the keyword is in the history, which the trash can clears
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppDriver.waitFor("the history", () -> AppDriver.texts(search).contains("果")
                && search.findViewById(R.id.search_history).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.search_record_delete).performClick();
        AppDriver.waitFor("the history cleared", () -> search.findViewById(R.id.search_record_rl).getVisibility() == View.GONE);
        assertEquals(0, get("/search/history", token()).getAsJsonObject().getAsJsonArray("historys").size());
    }

    // ------------------------------------------------------------------ driving the app

    private static ActivityController<User_MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(User_MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<User_MainActivity> controller = Robolectric.buildActivity(User_MainActivity.class, next).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Like AppDriver.waitFor, but the main looper's clock runs on too (100 ms a round), for what the
     * app starts after a delay or as an animation (a list's automatic refresh).
     */
    private static void settle(String what, java.util.function.BooleanSupplier condition) {
        AppDriver.waitFor(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The buyer logged in from the mine tab, back on the home tab. */
    private static User_MainActivity loggedIn() {
        User_MainActivity main = launch().get();
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.logIn(main, BUYER, "123456");
        return main;
    }

    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static Fragment waitShown(FragmentActivity activity, Class<? extends Fragment> type) {
        AppDriver.waitFor(type.getSimpleName(), () -> shown(activity, type) != null && shown(activity, type).getView() != null);
        return shown(activity, type);
    }

    /** The row of a list at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The goods of the home tab's list page for a category, in order. */
    @SuppressWarnings("unchecked")
    private static List<ItemsDTO> homeList(GMHomeFragment home, int page) {
        ViewPager pager = home.getView().findViewById(R.id.viewpager_home_list);
        if (pager.getAdapter() == null) {
            return new ArrayList<>();
        }
        Fragment list = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        if (list.getView() == null) {
            return new ArrayList<>();
        }
        RecyclerView rv = list.getView().findViewById(R.id.rlv_home_list);
        return ((BaseQuickAdapter<ItemsDTO, ?>) rv.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<ItemsDTO> results(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.commodity_recycler);
        return ((BaseQuickAdapter<ItemsDTO, ?>) rv.getAdapter()).getData();
    }

    private static List<String> names(List<ItemsDTO> items) {
        List<String> out = new ArrayList<>();
        for (ItemsDTO item : items) {
            out.add(item.getName());
        }
        return out;
    }

    private static boolean sorted(List<ItemsDTO> items, boolean bySales, boolean ascending) {
        if (items.size() < 2) {
            return false;
        }
        for (int i = 1; i < items.size(); i++) {
            double a = bySales ? items.get(i - 1).getSales() : Double.parseDouble(items.get(i - 1).getSupplyPrice());
            double b = bySales ? items.get(i).getSales() : Double.parseDouble(items.get(i).getSupplyPrice());
            if (ascending ? a > b : a < b) {
                return false;
            }
        }
        return true;
    }

    private static List<String> rightNames(RecyclerView right) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) right.getAdapter()).getData()) {
            out.add(((com.zenvotia.shop.commodity.bean.CommodityRightBean) item).getName());
        }
        return out;
    }

    // ------------------------------------------------------------------ the backend over HTTP

    private static String token() {
        return PreferenceUtil.getInstance().getData("token", "").toString();
    }

    /** The data of a GET on the backend, with the token given; fails on a status other than 0. */
    private JsonElement get(String path, String token, String... params) {
        StringBuilder query = new StringBuilder("token=" + token);
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url + path + "?" + query).openConnection();
            try (InputStream in = c.getInputStream()) {
                JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(env.toString(), 0, env.get("status").getAsInt());
                return env.get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
