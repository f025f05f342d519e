/*
 * Checks the rule tab against the member level. Each test signs in through Harness as its own
 * device, writes the rule prefs city and np (and mt in the level-3 case) straight into
 * preferences, then runs a pause and resume so the screen reads them again. At the level sign-in
 * gives, the saved rule is expected to be cleared and a notice shown. At level 3 the rule is
 * expected on the tab, with its buttons opening the city and prefix pickers. The last test drives
 * the prefix picker alone and checks the list it saves.
 */
package com.dalravan.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.dalravan.txl.Harness;
import com.dalravan.txl.MainActivity;
import com.dalravan.txl.R;
import com.dalvetix.cityselecter.CitySelecter;
import com.dalvetix.numselecter.NumSelecter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RuleFragmentTest {

    @Test
    public void belowLevelThreeACustomRuleIsReset() throws Exception {
        // Each test uses a distinct device id because the server Harness starts keeps accounts by
        // device for the whole run, so a new id always begins a fresh level-1 account.
        ActivityController<MainActivity> controller = Harness.signIn("free-rule-device");
        AppUtils.savePref(controller.get(), "city", "武汉");
        AppUtils.savePref(controller.get(), "np", "130,131");
        // signIn waited for the update dialog, so clearing recorded dialogs here lets the checks
        // below see only a dialog raised by the resume.
        ShadowDialog.reset();
        // The assertions below expect the rule check to happen on resume, which is why the prefs
        // are written before this cycle.
        controller.pause().resume();
        assertEquals("", AppUtils.loadPref(controller.get(), "city"));
        assertEquals("", AppUtils.loadPref(controller.get(), "np"));
        assertEquals("会员权限不足，无法进行规则自定义，请升级会员权限，开通高级功能权限！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText());
    }

    @Test
    public void fromLevelThreeTheRuleShows() throws Exception {
        ActivityController<MainActivity> controller = Harness.signIn("paid-rule-device");
        // mt holds the member level as a string; setting it locally is the only way to reach 3,
        // since the server never raises a level.
        AppUtils.savePref(controller.get(), "mt", "3");
        AppUtils.savePref(controller.get(), "city", "武汉");
        AppUtils.savePref(controller.get(), "np", "130,131");
        ShadowDialog.reset();
        controller.pause().resume();
        RuleFragment fragment = Harness.tab(controller.get(), 0);
        assertEquals("武汉", ((Button) fragment.getView().findViewById(R.id.city)).getText());
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gridview);
        // The adapter's first two items are joined into list form so they read like the saved np
        // split on its commas.
        assertEquals("[130, 131]", "[" + grid.getAdapter().getItem(0) + ", " + grid.getAdapter().getItem(1) + "]");
        // Null means the resume raised no dialog at all, because dialogs were reset just before
        // it.
        assertEquals(null, ShadowDialog.getLatestDialog());
        fragment.getView().findViewById(R.id.city).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next check sees only the one
        // from the num click.
        assertEquals(CitySelecter.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.num).performClick();
        assertEquals(NumSelecter.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numSelecterSavesTheTickedPrefixes() {
        // This first instance only supplies a context for writing np; the second build is the one
        // under test and starts from the saved 131.
        NumSelecter selecter = Robolectric.buildActivity(NumSelecter.class).setup().get();
        AppUtils.savePref(selecter, "np", "131");
        selecter = Robolectric.buildActivity(NumSelecter.class).setup().get();
        ListView list = (ListView) selecter.findViewById(R.id.listview);
        // The checks imply row i holds prefix 130 + i: 130 at 0, 131 at 1, 139 at 9.
        assertTrue(list.isItemChecked(1));
        list.setItemChecked(0, true);
        list.setItemChecked(9, true);
        selecter.findViewById(R.id.ok).performClick();
        // Saving joins the ticked rows in list order with commas and no spaces.
        assertEquals("130,131,139", AppUtils.loadPref(selecter, "np"));
        assertTrue(selecter.isFinishing());
    }
}
