/*
 * Exercises the city picker activity directly, without sign-in. It shows a city list sorted and
 * grouped by letter, with a hot-city grid in a header row above it, a search box that filters the
 * list, and a side bar of letters that scrolls it. A pick is expected to be saved in the city pref
 * and to finish the activity, while going back leaves the pref as it was.
 */
package com.dalvetix.cityselecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.dalravan.txl.R;
import com.dalvetix.cityselecter.model.CityModel;
import com.dalvetix.cityselecter.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySelecterTest {
    /**
     * JUnit builds a new test object for each method, so every test gets its own freshly set-up
     * activity.
     */
    private final CitySelecter selecter = Robolectric.buildActivity(CitySelecter.class).setup().get();

    /**
     * Joins the names the adapter currently holds, so a filter result can be compared as one
     * space-separated string.
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < selecter.cityAdapter.getCount(); i++) {
            names.append(((CityModel) selecter.cityAdapter.getItem(i)).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void picksACityFromTheListOrTheHotCities() {
        // The list view counts one more row than the adapter's 22 cities: the header at position
        // 0.
        assertEquals(22, selecter.cityListView.getCount() - 1);
        // Clicking the header picks nothing, so the activity stays open.
        selecter.cityListView.performItemClick(null, 0, 0);
        assertFalse(selecter.isFinishing());
        selecter.cityListView.performItemClick(null, 1, 1);
        // List position 1 maps to adapter item 0, shifted by one by the header.
        assertEquals(((CityModel) selecter.cityAdapter.getItem(0)).getName(), AppUtils.loadPref(selecter, "city"));
        assertTrue(selecter.isFinishing());
        CitySelecter again = Robolectric.buildActivity(CitySelecter.class).setup().get();
        // The hot grid is looked up inside the list view because it lives in the header row.
        GridView hot = (GridView) again.cityListView.findViewById(R.id.id_gv_remen);
        hot.performItemClick(null, 1, 1);
        assertEquals("孝感", AppUtils.loadPref(again, "city"));
        CitySelecter back = Robolectric.buildActivity(CitySelecter.class).setup().get();
        // Going back is expected to finish without saving; the pref still holds the previous pick
        // because prefs outlive each activity instance.
        back.findViewById(R.id.back).performClick();
        assertTrue(back.isFinishing());
        assertEquals("孝感", AppUtils.loadPref(back, "city"));
    }

    @Test
    public void theListIsSortedByLetterWithHeaders() {
        String last = "";
        for (int i = 0; i < selecter.cityAdapter.getCount(); i++) {
            String letter = ((CityModel) selecter.cityAdapter.getItem(i)).getSortLetters();
            // Sort letters must never decrease down the list; starting from the empty string lets
            // the first row pass.
            assertTrue(last.compareTo(letter) <= 0);
            View row = selecter.cityAdapter.getView(i, null, null);
            // The catalog header shows only on the first row of each letter group and is hidden on
            // the rows that repeat a letter.
            assertEquals(letter.equals(last) ? View.GONE : View.VISIBLE, row.findViewById(R.id.catalog).getVisibility());
            last = letter;
        }
    }

    @Test
    public void filtersByNamePinyinOrListsSubRegions() {
        // A Chinese character matches any name containing it, here four cities ending in 州.
        selecter.searchEdit.setText("州");
        assertEquals("广州 杭州 苏州 温州", names());
        // Latin letters match the pinyin, so wu finds 武汉.
        selecter.searchEdit.setText("wu");
        assertEquals("武汉", names());
        // An exact city name lists that city's districts instead of the city itself.
        selecter.searchEdit.setText("武汉");
        assertEquals("洪山区 江岸区 武昌区", names());
        selecter.searchEdit.setText("");
        assertEquals(22, selecter.cityAdapter.getCount());
    }

    @Test
    public void aSideBarLetterMovesTheList() {
        // getPositionForSection gives the adapter index of the first city under a letter, or -1
        // when no city has it, as for I.
        int w = selecter.cityAdapter.getPositionForSection('W');
        assertEquals("W", ((CityModel) selecter.cityAdapter.getItem(w)).getSortLetters());
        // The city just before the first W has the letter T, which confirms W starts a new group
        // there.
        assertEquals("T", ((CityModel) selecter.cityAdapter.getItem(w - 1)).getSortLetters());
        assertEquals(-1, selecter.cityAdapter.getPositionForSection('I'));
        SideBar bar = (SideBar) selecter.findViewById(R.id.sidrbar);
        // A 270-pixel height split over 27 letters gives 10 pixels each, so y 225 falls in slot 22
        // counting from 0.
        bar.layout(0, 0, 30, 270);
        long now = SystemClock.uptimeMillis();
        // the 23rd of 27 letters: W
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 225, 0));
        assertEquals("W", ((TextView) selecter.findViewById(R.id.dialog)).getText());
        // The list selects w + 1 because the header row shifts list positions one past adapter
        // items.
        assertEquals(w + 1, selecter.cityListView.getSelectedItemPosition());
    }
}
