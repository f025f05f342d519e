package com.dalravan.txl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the server stand-in and the app as its launcher does, and waits for their answers. */
public class Harness {

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep each make up the 10 s.
        for (int i = 0; i < 500; i++) {
            // idle runs only what is queued now. The sleep lets work on other threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The launcher, signed in as a new device, its tabs and the found update shown. */
    public static ActivityController<MainActivity> signIn(String device) throws Exception {
        // start binds only once per process, so every test may call it.
        StubServer.start();
        // This is set before the activity is built, so its sign-in sees this ID. Each test passes
        // its own ID to come in as a new device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> controller.get().pager.getAdapter() != null && ShadowDialog.getLatestDialog() != null);
        return controller;
    }

    /** Tab 0 (rules) or 1 (contacts) of the launcher. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity activity, int index) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>. A page it
        // hasn't added gives null.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }
}
