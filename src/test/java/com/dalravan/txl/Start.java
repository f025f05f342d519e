package com.dalravan.txl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start (mvn -q test -Dtest=Start): the server stand-in on this machine, then the
 * launcher under Robolectric, its host here; prints what the main screen shows after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void show() throws Exception {
        // There is no assertion here, so this only fails if sign-in or printing throws.
        MainActivity activity = Harness.signIn("readme-device").get();
        System.out.println(activity.getString(R.string.app_name) + ", signed in as " + AppUtils.loadPref(activity, "ue"));
        for (int i = 0; i < activity.pager.getAdapter().getCount(); i++) {
            System.out.println("== " + activity.pager.getAdapter().getPageTitle(i));
            print(Harness.tab(activity, i).getView(), "  ");
        }
        System.out.println("== dialog");
        // signIn waits for a dialog, so the latest one exists here.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
    }

    /**
     * Prints every TextView, buttons included, depth first. Other leaf views are skipped, and the
     * indent never grows.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
