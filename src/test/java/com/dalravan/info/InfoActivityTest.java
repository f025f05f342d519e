/*
 * Robolectric tests of InfoActivity's two pager pages, found through the tags the support
 * FragmentPagerAdapter gives its fragments. The first page is checked for the version, the saved
 * web address, a notice text, and a protocol dialog that closes on agree. The second page is
 * checked for a list filled from the stub server, whose row buttons start a view of the item's
 * link.
 */
package com.dalravan.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.dalravan.txl.Harness;
import com.dalravan.txl.InfoActivity;
import com.dalravan.txl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private InfoActivity open() throws Exception {
        // The stub server is started before the activity is built so it is up when the pages make
        // their requests.
        StubServer.start();
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private View page(InfoActivity info, int index) {
        // FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so the
        // page is found without reaching into the adapter.
        return info.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
    }

    @Test
    public void aboutShowsVersionWebNoticeAndTheProtocol() throws Exception {
        // The web address is saved under wb before the activity opens, so the about page shows it.
        AppUtils.savePref(org.robolectric.RuntimeEnvironment.getApplication(), "wb", "https://example.com/txl");
        View about = page(open(), 0);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("https://example.com/txl", ((TextView) about.findViewById(R.id.web)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.notice)).getText().toString().contains("免责声明"));
        about.findViewById(R.id.protocalBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("软件使用协议", ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recommendationsFillFromTheServerAndOpenTheirLinks() throws Exception {
        InfoActivity info = open();
        ListView list = (ListView) page(info, 1).findViewById(R.id.listview);
        // The list fills only after the server answers, so the test waits until all three items
        // are in the adapter.
        Harness.await(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("手机清理", ((TextView) row.findViewById(R.id.title)).getText());
        // The row's button starts an activity whose data string is that item's link.
        row.findViewById(R.id.btn).performClick();
        assertEquals("https://example.com/apps/clean", shadowOf(info).getNextStartedActivity().getDataString());
    }
}
