package com.zenvotia.shop;

import android.app.Activity;
import android.content.Intent;

import com.zenvotia.shop.start.SplashAty;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a phone does (README: mvn -B -q test -Dtest=StartApp): the backend's
 * stand-in on loopback, the manifest's launcher activity, then the screen it leads to. Prints the
 * texts on screen and saves a screenshot to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppDriver.backend());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashAty.class, launch).setup().get();
        Activity home = AppDriver.follow(splash, User_MainActivity.class);
        AppDriver.waitFor("the home screen's goods", () -> AppDriver.texts(home).size() > 12);
        Thread.sleep(500);
        AppDriver.waitFor("the requests to settle", () -> true);
        System.out.println("On screen (" + home.getClass().getSimpleName() + "):");
        for (String text : AppDriver.texts(home)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screens/start.png");
        AppDriver.screenshot(home, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
