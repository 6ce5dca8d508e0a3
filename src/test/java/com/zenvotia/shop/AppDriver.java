package com.zenvotia.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.login.activity.GMLoginActivity;
import com.zenvotia.shop.orderside.fragment.GMBInstockFragment;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a user does in tests: the backend's stand-in on loopback with the app pointed at
 * it, activities started from the intents the app sends, the main looper drained while requests
 * run on their own threads.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Starts the backend's stand-in (once) and points the app at it before its first request; the
     * app starts as newly installed: the singletons that outlive a test (preferences, request
     * headers, the event bus, ButterKnife's click guard) are laid anew.
     */
    public static String backend() {
        String url = backend.Backend.start();
        RetrofitServiceManager.BaseUrl = url;
        WXEntryActivity.BaseUrl = url + "/";
        try {
            Field instance = PreferenceUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife ignores taps until a posted task re-arms them; a test that ended before
            // it ran would leave them ignored for the next one.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        HttpHeadParm.setTOKEN("");
        HttpHeadParm.setTYPE("");
        return url;
    }

    /** Logs in on the login screen that the current screen opened, as a user types it. */
    public static void logIn(Activity from, String mobile, String password) {
        GMLoginActivity login = follow(from, GMLoginActivity.class);
        ((TextView) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login to close", login::isFinishing);
    }

    /**
     * Drains the main looper until the condition holds; fails after ten seconds. A condition that
     * fails an assertion (a list's row not there while the list reloads) is asked again until then.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            AssertionError notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw notYet != null ? notYet : new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the answers on their way reach the screens: at the end of a test, not at the start of the next one. */
    public static void settle() {
        Dispatcher requests = RetrofitServiceManager.initOKHttp().dispatcher();
        int[] quiet = {0};
        waitFor("the requests to end", () -> {
            quiet[0] = requests.runningCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Starts the activity that an earlier screen asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + expected.getSimpleName() + ", got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** The screen turned: the system saves a followed screen, destroys it and makes it anew from what it saved. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.get(activity);
        T turned = controller.recreate().get();
        CONTROLLERS.put(turned, controller);
        shadowOf(Looper.getMainLooper()).idle();
        return turned;
    }

    /** The shop's stock tab scans: its scan button opens the scanner, where the code is typed, and the result opens the write-off. */
    public static GMBWriteOffActivity scan(OrderSide_MainActivity shop, String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shop.findViewById(R.id.rl_second_layout).performClick();
        waitFor("the stock tab", () -> shown(shop, GMBInstockFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.iv_instock_code).performClick();
        CaptureActivity capture = follow(shop, CaptureActivity.class);
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(1)).setText(content);
        shadowOf(Looper.getMainLooper()).idle();
        form.getChildAt(2).performClick();
        shadowOf(shop).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return follow(shop, GMBWriteOffActivity.class);
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Adds the texts a user sees in the view and its children to out, in layout order. */
    public static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown text view that says this text (blanks around it aside), or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The backend stand-in's in-process store, for set-ups that no screen of the app makes. */
    public static Object store() {
        return get(null, "store");
    }

    /** A field of the object (a static field of the backend's Backend when of is null). */
    public static Object get(Object of, String name) {
        try {
            Field field = (of == null ? backend.Backend.class : of.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object of, String name, Object value) {
        try {
            Field field = of.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(of, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of this type that the screen shows now, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
