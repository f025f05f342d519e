/*
 * Drives the launcher through Harness.signIn and checks what sign-in leaves behind: the account
 * prefs written from the server's answer, both tabs with their views, and the update dialog whose
 * agree button opens the download address. A second test clicks the options menu entries and reads
 * which activity each one starts.
 */
package com.dalravan.txl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.dalravan.tabs.ContactsFragment;
import com.dalravan.tabs.RuleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void signsInThenShowsBothTabsAndTheFoundUpdate() throws Exception {
        ActivityController<MainActivity> controller = Harness.signIn("main-device");
        MainActivity activity = controller.get();
        // The server creates every account at level 1 with no uses today, hence mt 1 and usd 0;
        // its sign-in answer carries no xdate, so that pref is expected empty.
        assertEquals("1", AppUtils.loadPref(activity, "mt"));
        assertEquals("0", AppUtils.loadPref(activity, "usd"));
        assertEquals("", AppUtils.loadPref(activity, "xdate"));
        // pi holds the server's plan list as a JSON string, decoded here to count its entries.
        assertEquals(5, AppUtils.fromJson(AppUtils.loadPref(activity, "pi")).size());
        assertNotNull(AppUtils.loadPref(activity, "token"));
        assertEquals("规则设置", activity.pager.getAdapter().getPageTitle(0));
        assertEquals("通讯录", activity.pager.getAdapter().getPageTitle(1));
        assertNotNull(Harness.<RuleFragment>tab(activity, 0).getView());
        assertNotNull(Harness.<ContactsFragment>tab(activity, 1).getView());
        // the update check at launch finds the stand-in's newer version
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1：生成联系人更快更稳定。", ((TextView) update.findViewById(R.id.message)).getText().toString());
        // 马上升级 opens the new version's address, once the check has saved it
        Harness.await(() -> !activity.getSharedPreferences("update", Context.MODE_PRIVATE).getString("data", "").isEmpty());
        update.findViewById(R.id.agree).performClick();
        // The agree button is expected to dismiss the dialog as well as start the viewer.
        assertFalse(update.isShowing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/txl/txl-1.1.apk", view.getDataString());
        // leaving and showing the screen again goes through the page tracking
        controller.pause().resume();
    }

    @Test
    public void menuOpensPlansAndInfo() throws Exception {
        // Only the activity is kept, since this test never cycles the lifecycle.
        MainActivity activity = Harness.signIn("menu-device").get();
        // clickMenuItem takes the menu item id: 1 for the plans screen, 2 for the info screen.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(IPaytab.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
