package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.orderside.fragment.GMBHomeFragment;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMClassificationFragment;
import com.zenvotia.shop.userterminal.fragment.GMHomeFragment;
import com.zenvotia.shop.userterminal.fragment.GMInStockFragment;
import com.zenvotia.shop.userterminal.fragment.GMMineFragment;
import com.zenvotia.shop.userterminal.fragment.GMShoppingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the launcher: the buyer's home with the backend's goods, the tabs, the shop side. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.backend();
    }

    @After
    public void tearDown() {
        AppDriver.settle();
    }

    private static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
    }


    @Test
    public void aGuestLandsOnTheBuyerHomeWithTheBackendsGoodsAndEveryTabOpensItsPage() {
        Activity splash = launch();
        User_MainActivity main = AppDriver.follow(splash, User_MainActivity.class);
        assertTrue(splash.isFinishing());
        AppDriver.waitFor("the home tab's goods", () -> AppDriver.texts(main).contains("烟台红富士苹果"));
        assertTrue(shown(main, GMHomeFragment.class) != null);

        main.findViewById(R.id.rl_second_layout).performClick();
        AppDriver.waitFor("the shops tab", () -> shown(main, GMInStockFragment.class) != null);

        // the other tabs need a login: a guest is sent to the login screen first
        main.findViewById(R.id.rl_four_layout).performClick();
        assertTrue(shown(main, GMShoppingFragment.class) == null);
        AppDriver.logIn(main, "13800000001", "123456");
        main.findViewById(R.id.rl_third_layout).performClick();
        AppDriver.waitFor("the categories tab", () -> shown(main, GMClassificationFragment.class) != null);
        main.findViewById(R.id.rl_four_layout).performClick();
        AppDriver.waitFor("the cart tab", () -> shown(main, GMShoppingFragment.class) != null);
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the mine tab", () -> shown(main, GMMineFragment.class) != null);
        assertFalse(shown(main, GMHomeFragment.class) != null);
    }

    @Test
    public void aStoredShopLoginStartsOnTheShopSide() {
        PreferenceUtil.getInstance().saveData("type", "2");
        Activity splash = launch();
        OrderSide_MainActivity shop = AppDriver.follow(splash, OrderSide_MainActivity.class);
        AppDriver.waitFor("the shop side's home", () -> shown(shop, GMBHomeFragment.class) != null);
        assertEquals(OrderSide_MainActivity.class, shop.getClass());
    }
}
