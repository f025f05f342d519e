/*
 * Robolectric tests for the app's preference, JSON, expiry, config, dialog and share helpers, all
 * run against one set-up Activity. They check that preferences are stored encoded yet read back as
 * saved, and that plan lists survive a JSON round trip. They also check how a member-level string
 * maps to an expiry level and a saved date. Each dialog is checked for its texts, for closing when
 * its button is clicked, and for the activity or share chooser it then starts.
 */
package com.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalravan.txl.IPaytab;
import com.dalravan.txl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Each test instance builds a fresh created and resumed Activity, which serves as both the
     * Context and the dialog host.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRoundTripEncoded() {
        AppUtils.savePref(activity, "ue", "用户@example.com");
        assertEquals("用户@example.com", AppUtils.loadPref(activity, "ue"));
        String stored = activity.getSharedPreferences("chdat", Context.MODE_PRIVATE).getString("ue", null);
        // The raw value in the chdat preferences differs from the plain text, yet StringCodec
        // decodes it back to the original bytes, so savePref encodes what it writes.
        assertNotEquals("用户@example.com", stored);
        assertEquals("用户@example.com", new String(StringCodec.decode(stored)));
        AppUtils.savePref(activity, "ue", "");
        // An empty value and a key never written both read back as the empty string, not null.
        assertEquals("", AppUtils.loadPref(activity, "ue"));
        assertEquals("", AppUtils.loadPref(activity, "never-set"));
    }

    @Test
    public void plansRoundTripThroughJson() {
        List<HashMap<String, Object>> plans = AppUtils.fromJson("[{\"type\":\"3\",\"show\":\"1\"}]");
        assertEquals("3", plans.get(0).get("type"));
        // Serialising and parsing again yields a list of maps equal to the first.
        assertEquals(plans, AppUtils.fromJson(AppUtils.toJson(plans)));
    }

    @Test
    public void checkExpiryAndItsDate() {
        // A level string with no bracketed date gives 0 and stores an empty xdate. One that ends
        // in a bracketed date gives 1 or 2 by level and stores that date, brackets included.
        assertEquals(0, AppUtils.checkExpiry(activity, "免费会员"));
        assertEquals("", AppUtils.loadPref(activity, "xdate"));
        assertEquals(1, AppUtils.checkExpiry(activity, "初级会员[2030-01-01 00:00:00]"));
        assertEquals("[2030-01-01 00:00:00]", AppUtils.loadPref(activity, "xdate"));
        // The earlier [x] is passed over: only the bracketed part after the level text becomes
        // xdate.
        assertEquals(2, AppUtils.checkExpiry(activity, "a[x]永久会员[2099-12-31 23:59:59]"));
        assertEquals("[2099-12-31 23:59:59]", AppUtils.loadPref(activity, "xdate"));
    }

    @Test
    public void channelAndTableValues() {
        // With no rc preference the channel reads official; once rc is saved, readChannel returns
        // that value instead.
        assertEquals("official", AppConfig.readChannel(activity));
        AppUtils.savePref(activity, "rc", "market");
        assertEquals("market", AppConfig.readChannel(activity));
        assertEquals(100, AppConfig.getNumericValue());
        AppConfig.setServiceContact("qq");
        assertEquals("qq", AppConfig.getServiceContact());
        // The contact is set back to empty so the static value does not carry into other tests.
        AppConfig.setServiceContact("");
    }

    @Test
    public void messageDialogButtonsAndTheirDefaults() {
        // With nulls in the remaining arguments, the dialog shows the default upgrade message and
        // hides the agree button, and clicking refuse dismisses it.
        Dialog dialog = AppUtils.createMessageDialog(activity, null, "标题", "取消", null, null, null);
        assertEquals("标题", text(dialog, R.id.alertTitle));
        assertEquals("会员权限不足，请升级到高级会员，开启无限制超强高级功能！", text(dialog, R.id.message));
        assertEquals(View.GONE, dialog.findViewById(R.id.agree).getVisibility());
        dialog.findViewById(R.id.refuse).performClick();
        assertFalse(dialog.isShowing());
        // showUpgradeDialog shows its dialog itself, so the test fetches it as the latest dialog;
        // agreeing dismisses it and starts IPaytab.
        AppUtils.showUpgradeDialog(activity, "升级吧");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级提示", text(dialog, R.id.alertTitle));
        assertEquals("马上升级", text(dialog, R.id.agree));
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(IPaytab.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrDialogSavesTheImageAndShares() {
        // Clicking share on the QR dialog closes it, writes a non-empty image file under the
        // camera folder, and opens a chooser.
        AppUtils.showQrDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享给好友", text(dialog, R.id.agree));
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        File saved = new File("/sdcard/DCIM/Camera/07232229.jpg");
        assertTrue(saved.length() > 0);
        saved.delete();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real share intent in EXTRA_INTENT; that intent is plain text
        // starting with the app's share line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("通讯录生成器,"));
    }

    @Test
    public void shareAttachesAnExistingFile() throws Exception {
        Context context = activity;
        File image = File.createTempFile("share", ".jpg");
        // An existing path makes an image share with the file's URI as EXTRA_STREAM; a path to no
        // file gives a share with no type.
        AppUtils.shareContent(context, "t", "s", "c", image.getPath());
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        AppUtils.shareContent(context, "t", "s", "c", image.getPath() + ".missing");
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, share.getType());
        image.delete();
    }
}
