/*
 * Shows the phone-number prefixes from a resource array as a multiple-choice list and stores the
 * ticked ones, comma-joined, under the preference key np. onCreate restores the ticks by splitting
 * the saved string and checking each array entry it contains. The OK button rebuilds the string
 * from the checked positions in array order and closes the screen.
 */
package com.dalvetix.numselecter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.util.AppUtils;
import com.dalravan.txl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 号段选择器: the ticked prefixes are saved comma-joined under "np".
 */
public class NumSelecter extends Activity implements View.OnClickListener {
    private ListView numListView;
    private String[] prefixes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.numselecter);
        prefixes = getResources().getStringArray(R.array.num_prefixes);
        numListView = (ListView) findViewById(R.id.listview);
        numListView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, prefixes));
        // An unset preference reads as the empty string, which splits to one empty element that
        // matches no non-empty prefix, so nothing starts ticked.
        List<String> chosen = Arrays.asList(AppUtils.loadPref(this, "np").split(","));
        for (int i = 0; i < prefixes.length; i++) {
            numListView.setItemChecked(i, chosen.contains(prefixes[i]));
        }
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<String> chosen = new ArrayList<String>();
        for (int i = 0; i < prefixes.length; i++) {
            if (numListView.isItemChecked(i)) {
                chosen.add(prefixes[i]);
            }
        }
        // With nothing ticked this saves an empty string, which the next onCreate restores as no
        // ticks.
        AppUtils.savePref(this, "np", TextUtils.join(",", chosen));
        finish();
    }
}
